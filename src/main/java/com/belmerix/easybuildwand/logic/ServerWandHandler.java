package com.belmerix.easybuildwand.logic;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public class ServerWandHandler {

    // Centralized Wand Definition
    private static final String WAND_NAME = "EasyBuild Wand";
    public static final int MAX_DURABILITY = 250; // Reference for durability management

    public static void register() {
        // Run this logic at the END of every server tick
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Iterate through all players on the server
            for (class_3222 player : server.method_3760().method_14571()) {

                // Check Main Hand
                class_1799 mainHand = player.method_6047();
                checkAndFixWand(mainHand);

                // Check Off Hand
                class_1799 offHand = player.method_6079();
                checkAndFixWand(offHand);
            }
        });
    }

    private static void checkAndFixWand(class_1799 stack) {
        if (isWand(stack)) {
            boolean hasData = stack.method_57826(class_9334.field_49637);
            int currentMode = hasData ? getMode(stack) : 0;

            // Force Mode 1 (Normal) if data is missing OR invalid (less than 1)
            if (!hasData || currentMode < 1) {
                setMode(stack, 1);
            }

            // Fix missing durability components
            if (!stack.method_57826(class_9334.field_50072)) {
                stack.method_57379(class_9334.field_50072, MAX_DURABILITY);
                stack.method_57379(class_9334.field_49629, 0);
            }
        }
    }

    // Helper: Check if item is the Wand
    private static boolean isWand(class_1799 stack) {
        if (stack.method_7909() != class_1802.field_8600) return false;
        if (!stack.method_57826(class_9334.field_49631)) return false;

        String name = stack.method_7964().getString().trim();
        return name.equalsIgnoreCase(WAND_NAME);
    }

    // Helper: Get current mode (first float of the custom model data)
    private static int getMode(class_1799 stack) {
        class_9280 data = stack.method_58694(class_9334.field_49637);
        if (data != null) {
            Float val = data.method_65362(0);
            if (val != null) {
                return val.intValue();
            }
        }
        return 1;
    }

    // Helper: Set mode
    private static void setMode(class_1799 stack, int mode) {
        if (mode < 1) mode = 1;

        class_9280 data = new class_9280(List.of(Float.valueOf(mode)), List.of(), List.of(), List.of());
        stack.method_57379(class_9334.field_49637, data);
    }
}
