/*
 * Checks the rules under the wand's jobs: which item counts as the wand, how marks move, when a
 * build is refused, what each mode leaves as air and how the wand wears. Most tests script a game
 * through the JobsTest helpers and read its lines. Two tests call mod classes directly in the
 * test's own class loader: one fires the tick event by hand, and the other runs the payload codecs
 * on a buffer.
 */
package com.belmerix.easybuildwand;

import static com.belmerix.easybuildwand.JobsTest.lines;
import static com.belmerix.easybuildwand.JobsTest.newGame;
import static com.belmerix.easybuildwand.JobsTest.play;
import static com.belmerix.easybuildwand.JobsTest.wandGame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belmerix.easybuildwand.input.WandInputHandler;
import com.belmerix.easybuildwand.logic.ServerWandHandler;
import com.belmerix.easybuildwand.network.BuildRequestPayload;
import com.belmerix.easybuildwand.network.BuildRequestPayload.BuildMode;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.Player;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9129;
import net.minecraft.class_9280;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest {

    @Test
    void wandIsAStickRenamedInAnyCaseWithOuterSpaces() throws Exception {
        // Neither the plain stick nor the renamed dirt marks anything, but the stick named '
        // easybuild WAND ' does, so the name check ignores case and outer spaces. Game's rename
        // strips just 'rename ' and keeps the two leading spaces, which inv then shows.
        assertEquals(List.of("[inv] main hand: stick 1", "[inv] main hand: dirt 1 \"EasyBuild Wand\"",
                "[action bar] 📍 Marker Set: 0, 64, 0", "[inv] main hand: stick 1 \"  easybuild WAND \" damage 0/250 model 1.0"),
                play(newGame(), "hand stick", "use 0 63 0 up", "inv", "hand dirt", "rename EasyBuild Wand", "use 0 63 0 up",
                        "inv", "hand stick", "rename   easybuild WAND ", "use 0 63 0 up", "inv").stream()
                        .filter(line -> line.startsWith("[inv] main") || line.startsWith("[action bar]")).toList());
    }

    @Test
    void serverTickKeepsTheOffHandWandAndLiftsAModeBelowOne() {
        // No action puts a renamed stick in the off hand, or a mode below 1 on it.
        ServerWandHandler.register();
        // This is a stick carrying the wand's name and a model value of 0, below the lowest mode,
        // with neither damage value set.
        class_1799 wand = new class_1799(class_1802.field_8600, 1);
        wand.method_57379(class_9334.field_49631, class_2561.method_43470("EasyBuild Wand"));
        wand.method_57379(class_9334.field_49637, new class_9280(List.of(0f), List.of(), List.of(), List.of()));
        Player.Inventory inventory = new Player.Inventory();
        // Slot 36 is the off hand of this inventory.
        inventory.set(36, wand);
        MinecraftServer server = new MinecraftServer();
        // The player has no world, and the tick listener reaches it through the server's player
        // list.
        server.method_3760().method_14571().add(new class_3222(inventory, null));
        // register adds the listener to the event in this test's own class loader, and the event
        // is fired here by hand instead of by a game's tick.
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(server));
        // The tick lifts the mode to 1 and sets the pair that describe prints as damage to 0/250.
        assertEquals(1, WandInputHandler.getMode(wand));
        assertEquals(250, wand.method_58694(class_9334.field_50072));
        assertEquals(0, wand.method_58694(class_9334.field_49629));
    }

    @Test
    void plainUseMovesTheNearerMarkAndSneakStartsANewPair() throws Exception {
        Function<String, List<String>> game = wandGame();
        // The marks are 0, 64, 0 and 1, 64, 0. A plain use marking 1, 65, 1 then moves the nearer
        // one: 1, 64, 0 lies √2 away against √3 for the other. The box therefore runs from 0, 64,
        // 0 to 1, 65, 1, which is 2 × 2 × 2 = 8 blocks.
        play(game, "use 0 63 0 up", "use 1 63 0 up", "use 1 64 1 up", "press N");
        assertEquals(List.of("[count] stone 8"), lines(game, "[count]", "count 0 64 0 1 65 1"));
        // The first two action bar lines come from the two uses after the build. With sneak on,
        // the use at 7, 63, 7 starts a new pair holding one mark, so N refuses.
        assertEquals(List.of("[action bar] 📍 Marker Set: 7, 64, 7", "[action bar] ❌ Select 2 points first!"),
                lines(game, "[action bar]", "use 5 63 5 up", "use 6 63 6 up", "sneak on", "use 7 63 7 up", "press N")
                        .subList(2, 4));
    }

    @Test
    void buildKeyRefusesWithoutWandOrTwoMarksAndBuildsStoneForANonBlockOffHand() throws Exception {
        Function<String, List<String>> game = wandGame();
        // With one mark, N refuses. After a second mark at 0, 64, 1, a non-wand main hand refuses
        // too, and air 2 shows nothing was placed. The ❌ filter also hides the marker lines.
        assertEquals(List.of("[action bar] ❌ Select 2 points first!", "[action bar] ❌ You must hold the EasyBuild Wand!",
                "[count] air 2"), play(game, "use 0 63 0 up", "press N", "use 0 63 1 up", "hand dirt", "press N",
                "count 0 64 0 0 64 1").stream().filter(line -> line.contains("❌") || line.startsWith("[count]")).toList());
        // The two marks are still set. With a stick in the off hand, give puts the stone into slot
        // 1, the first empty slot, and the build then places stone.
        play(game, "hand stick", "rename EasyBuild Wand", "offhand stick", "give stone 64", "press N");
        assertEquals(List.of("[count] stone 2"), lines(game, "[count]", "count 0 64 0 0 64 1"));
    }

    @Test
    void payloadCodecMakesTheRoundTripAndReadsUnknownModesAsFill() {
        // Byte 7 matches no mode and decodes as FILL.
        assertEquals(BuildMode.FILL, BuildMode.PACKET_CODEC.decode(Unpooled.buffer().writeByte(7)));
        BuildRequestPayload sent = new BuildRequestPayload(new class_2338(1, 2, 3), new class_2338(-4, 5, -6),
                BuildMode.WALLS_ONLY, class_2246.field_10340);
        class_9129 buf = new class_9129();
        BuildRequestPayload.CODEC.encode(buf, sent);
        // The bytes are written to and read from the same buffer, and assertEquals compares the
        // decoded payload with the sent one through its equals.
        assertEquals(sent, BuildRequestPayload.CODEC.decode(buf));
    }

    @Test
    void hollowLeavesTheInsideAirAndWallsLeaveFloorAndCeilingAir() throws Exception {
        Function<String, List<String>> game = wandGame();
        // The click at 240, 150 picks HOLLOW for the box 0..2 × 64..66 × 0..2, and the click at
        // 375, 150 picks WALLS for 10..12 × 64..66 × 0..2.
        play(game, "press V", "click 240 150", "use 0 63 0 up", "use 2 65 2 up", "press N",
                "press V", "click 375 150", "use 10 63 0 up", "use 12 65 2 up", "press N");
        // Hollow leaves only the centre 1, 65, 1 of the 27 as air. Walls leave the column 11,
        // 64..66, 1 as air, 3 of 27. Counts list ids in sorted order, so air comes first.
        assertEquals(List.of("[count] air 1, stone 26", "[count] air 1", "[count] air 3, stone 24", "[count] air 3"),
                lines(game, "[count]", "count 0 64 0 2 66 2", "count 1 65 1 1 65 1",
                        "count 10 64 0 12 66 2", "count 11 64 1 11 66 1"));
    }

    @Test
    void serverRefusesLargeOrObstructedAreasButBuildsOverShortGrass() throws Exception {
        Function<String, List<String>> game = wandGame();
        // 0, 64, 0 to 100, 164, 100 is 101³ = 1,030,301 blocks, over 500000. Dirt at 1, 64, 1
        // inside the 3 × 1 × 3 box blocks the build, while short grass there does not, and 9 stone
        // are placed. The '[c' prefix keeps both chat and count lines.
        assertEquals(List.of("[chat] ❌ Area too large! Max 500000 blocks.", "[chat] ❌ Build area blocked by existing blocks!",
                "[chat] ✅ Built 9 blocks (FILL)", "[count] stone 9"),
                lines(game, "[c", "use 0 63 0 up", "use 100 163 100 up", "press N",
                        "setblock 1 64 1 dirt", "use 0 63 0 up", "use 2 63 2 up", "press N",
                        "setblock 1 64 1 short_grass", "use 0 63 0 up", "use 2 63 2 up", "press N", "count 0 64 0 2 64 2"));
    }

    @Test
    void tooFewBlocksRefusesAndTakesNothing() throws Exception {
        Function<String, List<String>> game = wandGame();
        // The box 0..4 × 64..68 × 0..4 needs 5³ = 125 stone against 64 held. Nothing is placed,
        // and the off hand keeps all 64.
        assertEquals(List.of("[chat] ❌ Not enough blocks! Need 125", "[count] air 125", "[inv] off hand: stone 64"),
                lines(game, "[", "use 0 63 0 up", "use 4 67 4 up", "press N", "count 0 64 0 4 68 4", "inv").stream()
                        .filter(line -> line.startsWith("[c") || line.startsWith("[inv] off")).toList());
    }

    @Test
    void blocksInUnloadedChunksAreNotPlaced() throws Exception {
        Function<String, List<String>> game = wandGame();
        // Of the six positions x 125 to 130, three are placed and three stay air, and the chat
        // reports only the three placed.
        assertEquals(List.of("[chat] ✅ Built 3 blocks (FILL)", "[count] air 3, stone 3"),
                lines(game, "[c", "use 125 63 0 up", "use 130 63 0 up", "press N", "count 125 64 0 130 64 0"));
    }

    @Test
    void creativeTakesNoBlocksAndNoDurability() throws Exception {
        Function<String, List<String>> game = wandGame();
        // In creative mode the build leaves damage at 0 and the off hand at 64.
        assertEquals(List.of("[inv] main hand: stick 1 \"EasyBuild Wand\" damage 0/250 model 1.0", "[inv] off hand: stone 64"),
                lines(game, "[inv]", "gamemode creative", "use 0 63 0 up", "use 2 65 2 up", "press N", "inv"));
    }

    @Test
    void wandBreaksAtItsMaximumDamage() throws Exception {
        Function<String, List<String>> game = wandGame();
        // 500 stone covers 250 builds of two blocks each.
        game.apply("offhand stone 500");
        List<String> shown = List.of();
        // Each build marks two positions one layer higher, at y 64 + build, so no earlier block is
        // in the way. Each build adds one damage, so the 250th reaches 250/250. shown keeps only
        // the last round's lines.
        for (int build = 0; build < 250; build++) {
            shown = play(game, "use 0 " + (63 + build) + " 0 up", "use 0 " + (63 + build) + " 1 up", "press N");
        }
        assertTrue(shown.contains("[chat] 💥 Your EasyBuild Wand broke!"), shown.toString());
        assertTrue(shown.contains("[sound] item_break pitch 1.0"), shown.toString());
        assertEquals(List.of("[inv] main hand: empty"), lines(game, "[inv] main", "inv"));
    }

    @Test
    void previewFollowsTheModeTurnsYellowWhenBlockedAndNeedsTheWand() throws Exception {
        Function<String, List<String>> game = wandGame();
        // In HOLLOW mode over the 3 × 3 × 3 box, the mark and edge colours differ from FILL's
        // 33FF55 and 00E5FF.
        play(game, "press V", "click 240 150", "use 0 63 0 up", "use 2 65 2 up");
        assertEquals(List.of("[particles] dust FF3333 scale 1.0 x10, dust FF9800 scale 0.7 x84"), lines(game, "[particles]", "tick 3"));
        // A block set at 1, 65, 1 inside the box turns the edge colour from FF9800 to FFEE11.
        game.apply("setblock 1 65 1 dirt");
        assertEquals(List.of("[particles] dust FF3333 scale 1.0 x10, dust FFEE11 scale 0.7 x84"), lines(game, "[particles]", "tick 3"));
        // With dirt in the main hand, no preview is drawn.
        assertEquals(List.of(), lines(game, "[particles]", "hand dirt", "tick 3"));
    }
}
