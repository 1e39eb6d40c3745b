/*
 * Recognises the wand item and keeps its mode and durability in item components, exposing static
 * helpers that other code calls. A block-use callback turns wand clicks on the client into marker
 * edits in ClientLogic and plays a pitch chosen by the mode. A client tick callback repairs a held
 * wand that lacks mode or durability data. damageWand adds wear and empties the stack once wear
 * reaches the maximum.
 */
package com.belmerix.easybuildwand.input;

import com.belmerix.easybuildwand.client.ClientLogic;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public class WandInputHandler {

    private static final String WAND_NAME = "EasyBuild Wand";
    public static final int MAX_DURABILITY = 250;

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            class_1799 stack = player.method_5998(hand);

            // Non-wand stacks return the other result at once, so only wand clicks are claimed.
            if (!isWand(stack)) return class_1269.field_5811;

            // Handle logic on CLIENT side
            if (world.method_8608()) {
                // The marker goes in the cell touching the clicked face, not in the clicked block
                // itself.
                class_2338 targetPos = hitResult.method_17777()
                        .method_10093(hitResult.method_17780());

                int markerCount = ClientLogic.getStartMarkers().size();
                boolean isSneaking = player.method_5715();

                // Until two markers exist, every click adds one. After that, a plain click trims
                // to the clicked cell, while a sneaking click keeps adding.
                if (isSneaking || markerCount < 2) {
                    ClientLogic.addStartMarker(targetPos);
                } else {
                    ClientLogic.trimToMarker(targetPos);
                }

                // Sound
                int mode = getMode(stack);
                // Mode 1 plays at pitch 1.2, and every other mode plays at 0.8.
                float pitch = (mode == 1) ? 1.2f : 0.8f;

                world.method_8396(player, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.5f, pitch);

            }

            // Reached on both sides for any wand, so the click is claimed on the server too, even
            // though only the client edits markers.
            return class_1269.field_5812;
        });

        // Enforce mode/power and auto-fix state
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;

            class_1799 stack = client.field_1724.method_6047();

            if (isWand(stack)) {
                boolean hasData = stack.method_57826(class_9334.field_49637);
                // Without the component the mode is taken as 0, so the next check rewrites it. A
                // stored 0.0 or a negative float leads to the same rewrite.
                int currentMode = hasData ? getMode(stack) : 0;

                // Force Mode 1 if missing or invalid
                if (!hasData || currentMode < 1) {
                    setMode(stack, 1);
                }

                // Fix missing durability data
                if (!stack.method_57826(class_9334.field_50072)) {
                    // Max and current damage are written together, so a wand missing both starts
                    // at 0 of 250.
                    stack.method_57379(class_9334.field_50072, MAX_DURABILITY);
                    stack.method_57379(class_9334.field_49629, 0);
                }
            }
        });
    }

    /**
     * A wand is the specific item carrying the field_49631 component whose display name, trimmed,
     * equals WAND_NAME ignoring case, so " easybuild WAND " qualifies.
     */
    public static boolean isWand(class_1799 stack) {
        if (stack.method_7909() != class_1802.field_8600) return false;
        if (!stack.method_57826(class_9334.field_49631)) return false;

        String name = stack.method_7964().getString().trim();
        return name.equalsIgnoreCase(WAND_NAME);
    }

    public static int getMode(class_1799 stack) {
        // The mode is stored as the first float of the custom model data
        class_9280 data = stack.method_58694(class_9334.field_49637);
        if (data != null) {
            Float val = data.method_65362(0);
            if (val != null) {
                // intValue truncates toward zero, so a stored 2.9 reads as mode 2.
                return val.intValue();
            }
        }
        // Returned when the component or its first float is absent.
        return 1; // Default
    }
    public static void setMode(class_1799 stack, int mode) {
        if (mode < 1) mode = 1;  // clamp floor

        // Replaces the whole component with a single float and empty lists, which drops any other
        // values it held.
        class_9280 data = new class_9280(List.of(Float.valueOf(mode)), List.of(), List.of(), List.of());
        stack.method_57379(class_9334.field_49637, data);
    }

    public static boolean damageWand(class_1799 stack, int amount) {
        if (!isWand(stack)) return false;

        // Missing values fall back to MAX_DURABILITY and 0, the same values the tick fixer writes.
        int maxDmg = stack.method_57826(class_9334.field_50072)
                ? stack.method_58694(class_9334.field_50072)
                : MAX_DURABILITY;

        int currentDmg = stack.method_57826(class_9334.field_49629)
                ? stack.method_58694(class_9334.field_49629)
                : 0;

        int newDmg = currentDmg + amount;

        // With max 250 and damage 249, an amount of 1 gives 250 and breaks the wand, so the stored
        // damage always stays below the max.
        if (newDmg >= maxDmg) {
            // Destroy the item completely (Set count to 0)
            stack.method_7939(0);

            return true; // Signal that it broke
        } else {
            stack.method_57379(class_9334.field_49629, newDmg);
            return false; // Signal that it survived
        }
    }
}
