/*
 * Draws colored dust particles around the wand selection kept in ClientLogic. A client tick hook
 * calls spawnParticles on every fourth tick while a world and player exist. Nothing is drawn
 * unless at least one marker is set and the main hand holds the wand. Each marker gets a small
 * plus of particles in the mode's marker color. Once two or more markers exist, the twelve edges
 * of their block-aligned bounding box are traced, in the mode's box color or in yellow when
 * checkForObstructions finds a block inside.
 */
package com.belmerix.easybuildwand.client;

import com.belmerix.easybuildwand.input.WandInputHandler;
import com.belmerix.easybuildwand.network.BuildRequestPayload;

import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Renders particle effects to visualize build areas.
 */
public class GhostBlockHandler {

    // Colors for the dust particles (ARGB)
    private static final int GREEN_COLOR  = 0xFF33FF55;
    private static final int RED_COLOR    = 0xFFFF3333;
    private static final int BLUE_COLOR   = 0xFF3333FF;
    private static final int CYAN_COLOR   = 0xFF00E5FF;
    private static final int ORANGE_COLOR = 0xFFFF9800;
    private static final int PURPLE_COLOR = 0xFFBB66FF;
    private static final int YELLOW_COLOR = 0xFFFFEE11;
    
    // Pre-instantiated particle effects to avoid allocations per tick
    private static final class_2390 GREEN_DUST  = new class_2390(GREEN_COLOR, 1.0f);
    /**
     * Marker dusts use scale 1.0 and box dusts 0.7, so the markers stand out from the outline.
     */
    private static final class_2390 RED_DUST    = new class_2390(RED_COLOR, 1.0f);
    private static final class_2390 BLUE_DUST   = new class_2390(BLUE_COLOR, 1.0f);
    private static final class_2390 CYAN_DUST   = new class_2390(CYAN_COLOR, 0.7f);
    private static final class_2390 ORANGE_DUST = new class_2390(ORANGE_COLOR, 0.7f);
    private static final class_2390 PURPLE_DUST = new class_2390(PURPLE_COLOR, 0.7f);
    private static final class_2390 YELLOW_DUST = new class_2390(YELLOW_COLOR, 0.7f);

    /**
     * Only advances on ticks where the world and player are present. It resets to 0 on reaching
     * PARTICLE_INTERVAL, so particles appear on the 4th, 8th, 12th such tick and so on.
     */
    private static int tickCounter = 0;
    private static final int PARTICLE_INTERVAL = 4; // Every 4 ticks (~5 times per second)

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 == null || client.field_1724 == null) return;
            
            tickCounter++;
            if (tickCounter < PARTICLE_INTERVAL) return;
            tickCounter = 0;
            
            spawnParticles(client);
        });
    }

    private static void spawnParticles(class_310 client) {
        // A read-only view of ClientLogic's live marker set, so a marker set or cleared there
        // shows up at the next spawn.
        Set<class_2338> markers = ClientLogic.getStartMarkers();
        
        if (markers.isEmpty()) return;
        if (client.field_1724 == null) return;

        if (!WandInputHandler.isWand(client.field_1724.method_6047())) {
            return;
        }

        BuildRequestPayload.BuildMode mode = ClientLogic.getMode();
        class_2390 markerParticle = getMarkerParticle(mode);
        class_2390 boxParticle = getBoxParticle(mode);

        // Draw small particles at each marker position
        for (class_2338 pos : markers) {
            spawnMarkerParticles(client, pos, markerParticle);
        }

        // If 2 markers exist, draw box outline
        if (markers.size() >= 2) {
            // The bounds are taken over all markers, so this works for any count of two or more,
            // though ClientLogic keeps at most two.
            int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
            
            for (class_2338 pos : markers) {
                minX = Math.min(minX, pos.method_10263());
                minY = Math.min(minY, pos.method_10264());
                minZ = Math.min(minZ, pos.method_10260());
                maxX = Math.max(maxX, pos.method_10263());
                maxY = Math.max(maxY, pos.method_10264());
                maxZ = Math.max(maxZ, pos.method_10260());
            }
            
            // The max corner gets +1 so the box wraps the far blocks whole: markers (0,64,0) and
            // (2,66,5) give a box from (0,64,0) to (3,67,6).
            class_238 box = new class_238(minX, minY, minZ, maxX + 1, maxY + 1, maxZ + 1);
            // An obstruction swaps only the outline color to yellow; the marker plus signs keep
            // the mode color.
            boolean obstructed = checkForObstructions(client, box);
            
            spawnBoxParticles(client, box, obstructed ? YELLOW_DUST : boxParticle);
        }
    }

    private static class_2390 getMarkerParticle(BuildRequestPayload.BuildMode mode) {
        return switch (mode) {
            case FILL -> GREEN_DUST;
            case HOLLOW -> RED_DUST;
            case WALLS_ONLY -> BLUE_DUST;
        };
    }

    private static class_2390 getBoxParticle(BuildRequestPayload.BuildMode mode) {
        return switch (mode) {
            case FILL -> CYAN_DUST;
            case HOLLOW -> ORANGE_DUST;
            case WALLS_ONLY -> PURPLE_DUST;
        };
    }

    /**
     * Spawns a small "+" pattern of particles at a marker position.
     */
    private static void spawnMarkerParticles(class_310 client, class_2338 pos, class_2394 particle) {
        // Particles are centered in the block by adding 0.5. The four arms sit 0.25 out along X
        // and Z and pass 0.02 as their y velocity, while the center one is still.
        double cx = pos.method_10263() + 0.5;
        double cy = pos.method_10264() + 0.5;
        double cz = pos.method_10260() + 0.5;
        
        client.field_1713.method_3056(particle, cx, cy, cz, 0, 0, 0);
        client.field_1713.method_3056(particle, cx + 0.25, cy, cz, 0, 0.02, 0);
        client.field_1713.method_3056(particle, cx - 0.25, cy, cz, 0, 0.02, 0);
        client.field_1713.method_3056(particle, cx, cy, cz + 0.25, 0, 0.02, 0);
        client.field_1713.method_3056(particle, cx, cy, cz - 0.25, 0, 0.02, 0);
    }

    /**
     * Spawns particles along all 12 edges of a box.
     */
    private static void spawnBoxParticles(class_310 client, class_238 box, class_2394 particle) {
        double x0 = box.field_1323;
        double y0 = box.field_1322;
        double z0 = box.field_1321;
        double x1 = box.field_1320;
        double y1 = box.field_1325;
        double z1 = box.field_1324;
        
        // Adjust density for large boxes
        double size = Math.max(x1 - x0, Math.max(y1 - y0, z1 - z0));
        // Density is particles per block of edge length and is chosen from the longest side; above
        // 20 blocks it drops to 1 to keep the particle count down.
        double density = size > 20 ? 1.0 : 2.0;
        
        // Bottom face (y0)
        spawnLine(client, x0,y0,z0, x1,y0,z0, particle, density);
        spawnLine(client, x1,y0,z0, x1,y0,z1, particle, density);
        spawnLine(client, x1,y0,z1, x0,y0,z1, particle, density);
        spawnLine(client, x0,y0,z1, x0,y0,z0, particle, density);
        
        // Top face (y1)
        spawnLine(client, x0,y1,z0, x1,y1,z0, particle, density);
        spawnLine(client, x1,y1,z0, x1,y1,z1, particle, density);
        spawnLine(client, x1,y1,z1, x0,y1,z1, particle, density);
        spawnLine(client, x0,y1,z1, x0,y1,z0, particle, density);
        
        // Vertical pillars
        spawnLine(client, x0,y0,z0, x0,y1,z0, particle, density);
        spawnLine(client, x1,y0,z0, x1,y1,z0, particle, density);
        spawnLine(client, x1,y0,z1, x1,y1,z1, particle, density);
        spawnLine(client, x0,y0,z1, x0,y1,z1, particle, density);
    }

    /**
     * Spawns a line of particles between two points.
     */
    private static void spawnLine(class_310 client, double x1, double y1, double z1, double x2, double y2, double z2, class_2394 particle, double density) {
        double dist = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) + (z2 - z1) * (z2 - z1));
        // steps is at least 1 and the loop is inclusive, so every line gets steps + 1 particles,
        // both ends included. An edge of length 3 at density 2 gets 6 steps, which is 7 particles
        // 0.5 blocks apart, and a zero-length edge still puts two particles on the same point.
        int steps = Math.max(1, (int) (dist * density));
        
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = x1 + (x2 - x1) * t;
            double y = y1 + (y2 - y1) * t;
            double z = z1 + (z2 - z1) * t;
            
            client.field_1713.method_3056(particle, x, y, z, 0, 0, 0);
        }
    }

    private static boolean checkForObstructions(class_310 client, class_238 box) {
        if (client.field_1687 == null) return false;
        
        class_638 world = client.field_1687;
        // The box is turned back into inclusive block corners by undoing the +1 on the max side;
        // the int casts are exact because the box was built from whole numbers.
        class_2338 min = new class_2338((int) box.field_1323, (int) box.field_1322, (int) box.field_1321);
        class_2338 max = new class_2338((int) box.field_1320 - 1, (int) box.field_1325 - 1, (int) box.field_1324 - 1);
        
        // Every position in the volume is visited until the first state for which both
        // method_26215 and method_45474 return false. A 10x10x10 selection therefore checks up to
        // 1000 states each time this runs.
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            class_2680 state = world.method_8320(pos);
            if (!state.method_26215() && !state.method_45474()) {
                return true;
            }
        }
        return false;
    }
}
