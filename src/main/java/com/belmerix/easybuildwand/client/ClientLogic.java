package com.belmerix.easybuildwand.client;

import com.belmerix.easybuildwand.input.WandInputHandler;
import com.belmerix.easybuildwand.network.BuildRequestPayload;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Client-side state and logic for build operations.
 */
public class ClientLogic {
    
    /**
     * Holds at most two positions. A HashSet collapses duplicates, so selecting the same block
     * twice leaves a single marker.
     */
    private static final Set<class_2338> startMarkers = new HashSet<>();
    private static BuildRequestPayload.BuildMode currentMode = BuildRequestPayload.BuildMode.FILL;
    
    /**
     * Adds a start marker at the given position.
     */
    public static void addStartMarker(class_2338 pos) {
        // If already have 2 markers, reset
        if (startMarkers.size() >= 2) {
            // A third selection discards both old markers and starts a new pair with this one.
            startMarkers.clear();
        }
        startMarkers.add(pos);
        
        // Show feedback
        class_310 client = class_310.method_1551();
        if (client.field_1705 != null) {
            client.field_1705.method_1758(
                class_2561.method_43470("📍 Marker Set: " + pos.method_23854()).method_27692(class_124.field_1054), 
                true
            );
        }
    }
    
    /**
     * Adjusts the nearest existing marker to the new position.
     * Does NOT add a new marker.
     */
    public static void trimToMarker(class_2338 newPos) {
        if (startMarkers.isEmpty()) {
            // Fallback: If no markers, treat as new
            addStartMarker(newPos);
            return;
        }

        // Find nearest marker
        class_2338 nearest = null;
        double minDistance = Double.MAX_VALUE;
        
        for (class_2338 pos : startMarkers) {
            // Only a strictly smaller distance replaces the current pick, so ties keep whichever
            // marker the set iterates first.
            double dist = pos.method_10262(newPos);
            if (dist < minDistance) {
                minDistance = dist;
                nearest = pos;
            }
        }
        
        if (nearest != null) {
            startMarkers.remove(nearest);
            // If newPos equals the other marker, the set shrinks to one and a second point is
            // needed again.
            startMarkers.add(newPos);
            
            // Visual feedback for "Adjusted"
            class_310 client = class_310.method_1551();
            if (client.field_1705 != null) {
                client.field_1705.method_1758(
                    class_2561.method_43470("✂ Marker Adjusted").method_27692(class_124.field_1061), 
                    true
                );
            }
        }
    }
    
    /**
     * Gets all current start markers.
     */
    public static Set<class_2338> getStartMarkers() {
        // A read-only view backed by the live set. Callers see later changes but cannot mutate it.
        return Collections.unmodifiableSet(startMarkers);
    }
    
    /**
     * Gets the current build mode.
     */
    public static BuildRequestPayload.BuildMode getMode() {
        return currentMode;
    }
    
    /**
     * Sets the current build mode.
     */
    public static void setMode(BuildRequestPayload.BuildMode mode) {
        currentMode = mode;
    }
    
    /**
     * Called when the build key is pressed. Sends the build request to the server.
     */
    public static void onBuildKeyPressed() {
        // The markers are cleared right after the request is sent, with no reply awaited. Whatever
        // the server does, the next build needs a fresh selection.
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        
        if (player == null) return;
        
        // Check if player is holding the wand
        if (!WandInputHandler.isWand(player.method_6047())) {
            player.method_7353(
                class_2561.method_43470("❌ You must hold the EasyBuild Wand!").method_27692(class_124.field_1061),
                true
            );
            return;
        }
        
        // Check for 2 points
        if (startMarkers.size() < 2) {
            player.method_7353(
                class_2561.method_43470("❌ Select 2 points first!").method_27692(class_124.field_1061),
                true
            );
            return;
        }
        
        // Get the two points
        class_2338[] positions = startMarkers.toArray(new class_2338[0]);
        if (positions.length < 2) return; // Safety check
        
        // pos1 and pos2 come out in HashSet iteration order, not in the order they were selected.
        class_2338 pos1 = positions[0];
        class_2338 pos2 = positions[1];
        
        // Use the block held in the off hand, stone otherwise
        class_2248 blockType = class_2246.field_10340; // Default
        if (player.method_6079().method_7909() instanceof class_1747 blockItem) {
            blockType = blockItem.method_7711();
        }
        
        // Send the build request packet
        ClientPlayNetworking.send(new BuildRequestPayload(pos1, pos2, currentMode, blockType));
        
        // Provide feedback
        player.method_7353(
            class_2561.method_43470("🚀 Sending build request...").method_27692(class_124.field_1060),
            true
        );
        
        // Clear markers
        startMarkers.clear();
    }
}
