/*
 * Runs a build request on the server from start to finish. It checks the player's world and the
 * two corners, normalises them into an inclusive box, and rejects boxes that are too large or
 * obstructed. When method_68878 is false it charges matching inventory items, then places blocks
 * in the chosen shape, reports the count and wears the main-hand wand by one. The shape rules
 * appear in each builder loop and again in countBlocksForMode, so the cost uses the same faces as
 * the placement. Items are taken before any block is placed.
 */
package com.belmerix.easybuildwand.logic;

import com.belmerix.easybuildwand.EasyBuildWand;
import com.belmerix.easybuildwand.input.WandInputHandler;
import com.belmerix.easybuildwand.network.BuildRequestPayload;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side block building execution.
 * Handles area validation, item consumption, and block placement.
 */
public class BuildingLogic {

    // Safety limit: max 500k blocks per build
    private static final int MAX_BUILD_VOLUME = 500000;

    /**
     * Each failed check sends a red message and returns before any item or block changes, so a
     * rejected request has no side effects.
     */
    public static void processBuildRequest(class_3222 player, MinecraftServer server,
                                           class_2338 pos1, class_2338 pos2,
                                           BuildRequestPayload.BuildMode mode, class_2248 block) {
        // Get player's dimension world
        class_3218 world = player.method_51469();

        if (world == null) {
            player.method_7353(
                    class_2561.method_43470("❌ Could not access your dimension!").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        // Validate Positions
        if (pos1 == null || pos2 == null) {
            player.method_7353(class_2561.method_43470("❌ Invalid positions!").method_27692(class_124.field_1061), false);
            return;
        }

        // Sort bounds
        int minX = Math.min(pos1.method_10263(), pos2.method_10263());
        int maxX = Math.max(pos1.method_10263(), pos2.method_10263());
        int minY = Math.min(pos1.method_10264(), pos2.method_10264());
        int maxY = Math.max(pos1.method_10264(), pos2.method_10264());
        int minZ = Math.min(pos1.method_10260(), pos2.method_10260());
        int maxZ = Math.max(pos1.method_10260(), pos2.method_10260());

        // Casting the first factor to long makes the whole product long, so large spans cannot
        // wrap to a small or negative int. For example, corners (0,0,0) and (9,4,9) give 10*5*10 =
        // 500.
        long volume = (long)(maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1);
        if (volume > MAX_BUILD_VOLUME) {
            player.method_7353(
                    class_2561.method_43470("❌ Area too large! Max " + MAX_BUILD_VOLUME + " blocks.")
                            .method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        // Check obstruction (fast pre-check)
        if (checkObstruction(world, minX, maxX, minY, maxY, minZ, maxZ)) {
            player.method_7353(
                    class_2561.method_43470("❌ Build area blocked by existing blocks!").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        // Calculate needed blocks and check inventory
        if (!player.method_68878()) {
            // Only cells in the shape that are still empty are counted, so a partly filled area
            // costs less.
            int needed = countBlocksForMode(world, minX, maxX, minY, maxY, minZ, maxZ, mode);
            if (!hasEnoughItems(player, block, needed)) {
                player.method_7353(
                        class_2561.method_43470("❌ Not enough blocks! Need " + needed).method_27692(class_124.field_1061),
                        false
                );
                return;
            }
            // Items leave the inventory here, before placement. The final placed count can end up
            // lower than needed, for example when a cell's chunk is not loaded.
            consumeItems(player, block, needed);
        }

        // Execute Build
        class_2680 state = block.method_9564();
        // This is a switch expression over all three modes with no default, so any new BuildMode
        // constant must be handled here and in countBlocksForMode before the code compiles.
        int placed = switch (mode) {
            case FILL -> buildFill(world, state, minX, maxX, minY, maxY, minZ, maxZ);
            case HOLLOW -> buildHollow(world, state, minX, maxX, minY, maxY, minZ, maxZ);
            case WALLS_ONLY -> buildWallsOnly(world, state, minX, maxX, minY, maxY, minZ, maxZ);
        };

        // Feedback
        world.method_8396(null, player.method_24515(), class_3417.field_14574, class_3419.field_15245, 1.0f, 1.0f);
        // Reports placed, which counts successful placements rather than items charged.
        player.method_7353(
                class_2561.method_43470("✅ Built " + placed + " blocks (" + mode.name() + ")").method_27692(class_124.field_1060),
                false
        );

        EasyBuildWand.LOGGER.info("Player {} built {} blocks in {} mode",
                player.method_5477().getString(), placed, mode);

        // Damage Wand
        if (!player.method_68878()) {
            // The wand is read from the main hand after placement and takes one point of damage
            // per build, whatever the build's size.
            class_1799 wand = player.method_6047();
            if (WandInputHandler.isWand(wand)) {
                boolean broke = WandInputHandler.damageWand(wand, 1);
                if (broke) {
                    player.method_7353(class_2561.method_43470("💥 Your EasyBuild Wand broke!").method_27692(class_124.field_1061), false);
                    world.method_8396(null, player.method_24515(), class_3417.field_15075.comp_349(), class_3419.field_15248, 1.0f, 1.0f);
                }
            }
        }
    }

    // --- BUILDERS ---

    private static int buildFill(class_3218 world, class_2680 state, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        // Every cell of the box is attempted, and only successful placements are counted.
        int count = 0;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (tryPlaceBlock(world, pos, state)) count++;
                }
            }
        }
        return count;
    }

    private static int buildHollow(class_3218 world, class_2680 state, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        int count = 0;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // Place only on the outer faces (Shell)
                    boolean isEdge = (x == minX || x == maxX) || (y == minY || y == maxY) || (z == minZ || z == maxZ);
                    if (isEdge) {
                        class_2338 pos = new class_2338(x, y, z);
                        if (tryPlaceBlock(world, pos, state)) count++;
                    }
                }
            }
        }
        return count;
    }

    private static int buildWallsOnly(class_3218 world, class_2680 state, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        int count = 0;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // Place only on vertical faces (Walls), skip top/bottom floors
                    boolean isWall = (x == minX || x == maxX) || (z == minZ || z == maxZ);
                    if (isWall) {
                        class_2338 pos = new class_2338(x, y, z);
                        if (tryPlaceBlock(world, pos, state)) count++;
                    }
                }
            }
        }
        return count;
    }

    // --- HELPERS ---

    private static boolean tryPlaceBlock(class_3218 world, class_2338 pos, class_2680 state) {
        // Shifting by 4 turns block coordinates into chunk coordinates, so x 17 gives chunk 1 and
        // x -1 gives chunk -1. The cell is skipped and not counted when the chunk manager's check
        // on those coordinates fails.
        if (!world.method_14178().method_12123(pos.method_10263() >> 4, pos.method_10260() >> 4)) return false;

        class_2680 existing = world.method_8320(pos);
        // Only place if air or replaceable (water, grass, etc)
        if (existing.method_26215() || existing.method_45474()) {
            // The boolean returned by the placement call decides whether the cell counts.
            return world.method_8501(pos, state);
        }
        return false;
    }

    private static boolean checkObstruction(class_3218 world, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        // Check if ANY non-replaceable block exists in the whole box, for every mode.
        // The user must clear the whole area first.
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2680 state = world.method_8320(new class_2338(x, y, z));
                    // Stops at the first cell that is neither air nor replaceable.
                    if (!state.method_26215() && !state.method_45474()) return true;
                }
            }
        }
        return false;
    }

    private static int countBlocksForMode(class_3218 world, int minX, int maxX, int minY, int maxY, int minZ, int maxZ, BuildRequestPayload.BuildMode mode) {
        // Only count blocks that actually need to be placed (empty spaces in that mode)
        int count = 0;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // Check if shape matches
                    boolean inShape = switch (mode) {
                        case FILL -> true;
                        case HOLLOW -> (x == minX || x == maxX) || (y == minY || y == maxY) || (z == minZ || z == maxZ);
                        case WALLS_ONLY -> (x == minX || x == maxX) || (z == minZ || z == maxZ);
                    };

                    if (inShape) {
                        class_2680 s = world.method_8320(new class_2338(x, y, z));
                        // A cell is charged only when it is air or replaceable and
                        // world.method_31606 returns false for it. Placement itself does not
                        // repeat that second test.
                        if ((s.method_26215() || s.method_45474()) && !world.method_31606(new class_2338(x, y, z))) count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Sums the matching stacks across every inventory slot and returns as soon as the total covers
     * count, so a count of 0 is always satisfied.
     */
    private static boolean hasEnoughItems(class_3222 player, class_2248 block, int count) {
        int found = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == block.method_8389()) {
                found += stack.method_7947();
                if (found >= count) return true;
            }
        }
        return found >= count;
    }

    /**
     * Takes from slots in index order. Needing 70 with two stacks of 64, it takes 64 from the
     * first stack and 6 from the second. The caller checks hasEnoughItems first, so remaining
     * reaches 0.
     */
    private static void consumeItems(class_3222 player, class_2248 block, int count) {
        int remaining = count;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (remaining <= 0) break;
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == block.method_8389()) {
                int take = Math.min(remaining, stack.method_7947());
                stack.method_7934(take);
                remaining -= take;
            }
        }
    }
}
