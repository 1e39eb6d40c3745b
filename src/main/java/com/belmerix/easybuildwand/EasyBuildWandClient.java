/*
 * Runs once when the client starts: it registers the wand input, key binding and ghost particle
 * handlers, then hooks the join event to print a short how-to in chat. The how-to appears at most
 * once per game launch. The flag that gates it is a static field that is set on the first join and
 * never reset, so later joins in the same session print nothing.
 */
package com.belmerix.easybuildwand;

import com.belmerix.easybuildwand.client.GhostBlockHandler;
import com.belmerix.easybuildwand.client.KeyInputHandler;
import com.belmerix.easybuildwand.input.WandInputHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class EasyBuildWandClient implements ClientModInitializer {

    /**
     * Static, so it lives for the whole client process; only the join callback reads or writes it.
     */
    private static boolean welcomeShown = false;

    @Override
    public void onInitializeClient() {
        EasyBuildWand.LOGGER.info("Initializing EasyBuild Wand Client...");

        WandInputHandler.register();
        KeyInputHandler.register();
        GhostBlockHandler.register();
        
        // One-time welcome message on first client join
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (!welcomeShown) {
                // Set before the message task is scheduled, so any later join callback sees true
                // and does not queue a second copy.
                welcomeShown = true;
                // The chat lines are built inside client.execute, and the player field is checked
                // again there because it may be null when the task runs.
                client.execute(() -> {
                    if (client.field_1724 != null) {
                        // Key names are read when the message is built, so a rebound key shows its
                        // current binding in the text.
                        String buildKey = KeyInputHandler.buildKey.method_16007().getString();
                        String settingsKey = KeyInputHandler.settingsKey.method_16007().getString();
                        
                        // An empty text is sent first, giving a blank line above the banner.
                        client.field_1724.method_7353(class_2561.method_43473(), false);
                        client.field_1724.method_7353(class_2561.method_43470("⚡ EasyBuild Wand").method_27695(class_124.field_1065, class_124.field_1067), false);
                        client.field_1724.method_7353(class_2561.method_43470("  Rename any Stick to \"").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470("EasyBuild Wand").method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470("\" in an Anvil to create the wand.").method_27692(class_124.field_1080)), false);
                        client.field_1724.method_7353(class_2561.method_43470("  [" + settingsKey + "]").method_27692(class_124.field_1075)
                            .method_10852(class_2561.method_43470(" Modes  ").method_27692(class_124.field_1080))
                            .method_10852(class_2561.method_43470("[" + buildKey + "]").method_27692(class_124.field_1060))
                            .method_10852(class_2561.method_43470(" Build  ").method_27692(class_124.field_1080))
                            .method_10852(class_2561.method_43470("[Sneak+Click]").method_27692(class_124.field_1076))
                            .method_10852(class_2561.method_43470(" Select").method_27692(class_124.field_1080)), false);
                        client.field_1724.method_7353(class_2561.method_43470("  Keybinds can be changed in Options > Controls > EasyBuild Wand").method_27695(class_124.field_1063, class_124.field_1056), false);
                    }
                });
            }
        });

        EasyBuildWand.LOGGER.info("EasyBuild Wand Client initialized!");
    }
}
