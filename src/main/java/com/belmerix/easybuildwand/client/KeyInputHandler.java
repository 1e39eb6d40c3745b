/*
 * Registers two client key bindings and polls them at the end of every client tick. Build-key
 * presses go to ClientLogic. A settings-key press opens BuildModeScreen for the main-hand stack
 * when WandInputHandler.isWand accepts it; otherwise it shows a red warning with the overlay flag
 * set. register must run before the tick callback fires, because the callback dereferences the
 * static fields it assigns.
 */
package com.belmerix.easybuildwand.client;

import com.belmerix.easybuildwand.input.WandInputHandler;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public class KeyInputHandler {
    /**
     * Assigned only by register, so both bindings stay null until it has run.
     */
    public static class_304 buildKey;
    public static class_304 settingsKey;

    private static final String KEYBIND_CATEGORY = "key.category.easybuildwand";

    public static void register() {
        // Both bindings share KEYBIND_CATEGORY. Their defaults are N for building and V for
        // settings.
        buildKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.easybuildwand.build",         // Translation key
                class_3675.class_307.field_1668,   // Key type
                GLFW.GLFW_KEY_N,                   // Default key
                KEYBIND_CATEGORY                   // Category name
        ));

        // Register the Settings Key
        settingsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.easybuildwand.settings_v2",    // Translation key
                class_3675.class_307.field_1668,  // Key type
                GLFW.GLFW_KEY_V,                  // Default key
                KEYBIND_CATEGORY                  // Category name
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Handle Keybinds
            while (buildKey.method_1436()) {

                ClientLogic.onBuildKeyPressed();
            }
            while (settingsKey.method_1436()){
                class_746 player = client.field_1724;
                // Presses that arrive while there is no player are still drained but do nothing.
                if (player != null){
                    class_1799 mainHandStack = player.method_6047();
                    // Only the main hand is checked, so a wand held in the off hand gets the
                    // warning instead.
                    if ( WandInputHandler.isWand(mainHandStack)){
                        client.method_1507(new BuildModeScreen(mainHandStack));
                    } else {
                        player.method_7353(
                                class_2561.method_43470("❌ Hold the EasyBuild Wand to configure it!")
                                        .method_27692(class_124.field_1061),
                                true
                        );
                    }
                }
            }
        });
    }

}
