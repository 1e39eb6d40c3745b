/*
 * Drives whole games through text actions and checks the lines they show, with one job of the mod
 * per test. newGame loads Game afresh in a class loader that skips the application loader, so each
 * game starts with empty static state: listener lists, key bindings, payload codecs and shown
 * lines. As a result the entrypoints register exactly once per game. play feeds actions to
 * Game.apply in order and gathers what they show, lines keeps those with a prefix, and wandGame
 * readies a held wand with 64 stone in the off hand. RulesTest reuses these helpers.
 */
package com.belmerix.easybuildwand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/** One test a job of the mod, each in a new game driven by the player's actions as the start takes them. */
class JobsTest {

    /** A new game in its own class loader, as a new game process would be. */
    @SuppressWarnings("unchecked")
    static Function<String, List<String>> newGame() throws Exception {
        List<URL> classPath = new ArrayList<>();
        // Each class path entry becomes a URL, so the new loader finds the same classes and
        // resources as the test, fabric.mod.json included.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(Path.of(entry).toUri().toURL());
        }
        // With the platform loader as parent, only JDK classes are shared, so Game, the mod and
        // the other net.minecraft and Fabric classes load again. A second game then fills fresh
        // listener lists instead of adding to those an earlier game already filled.
        ClassLoader loader = new URLClassLoader(classPath.toArray(URL[]::new), ClassLoader.getPlatformClassLoader());
        // The test cannot name this newly loaded Game class, so the cast goes through Function, a
        // JDK type that both loaders share. The constructor runs the entrypoints and the join.
        return (Function<String, List<String>>) loader.loadClass("net.minecraft.Game").getConstructor().newInstance();
    }

    /** A new game, past the welcome, whose player holds the wand and 64 stone in the off hand. */
    static Function<String, List<String>> wandGame() throws Exception {
        Function<String, List<String>> game = newGame();
        // The welcome that the join leads to is shown during these actions and dropped with their
        // output.
        play(game, "hand stick", "rename EasyBuild Wand", "offhand stone 64");
        return game;
    }

    static List<String> play(Function<String, List<String>> game, String... actions) {
        List<String> shown = new ArrayList<>();
        // Each apply answers only its own action's lines, because Game clears its list first, so
        // appending them keeps the actions in order.
        for (String action : actions) shown.addAll(game.apply(action));
        return shown;
    }

    /** The lines starting with prefix that the actions show. */
    static List<String> lines(Function<String, List<String>> game, String prefix, String... actions) {
        return play(game, actions).stream().filter(line -> line.startsWith(prefix)).toList();
    }

    @Test
    void loadingCallsMainThenClientEntrypoint() throws Exception {
        // The start-up log messages are read from standard error. It is swapped for a buffer while
        // the constructor runs the entrypoints, and the finally block restores it even if loading
        // throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            newGame();
        } finally {
            System.setErr(err);
        }
        String text = log.toString(StandardCharsets.UTF_8);
        assertTrue(text.contains("EasyBuild Wand initialized successfully!"), text);
        // Game runs every main entrypoint before any client one, so the main start-up message must
        // come first.
        assertTrue(text.indexOf("Initializing EasyBuild Wand v1.0.0...") < text.indexOf("Initializing EasyBuild Wand Client..."), text);
        assertTrue(text.contains("EasyBuild Wand Client initialized!"), text);
    }

    @Test
    void welcomeShowsOnTheFirstJoinOnly() throws Exception {
        Function<String, List<String>> game = newGame();
        // 'tick 1' runs two ticks, one for the action and one asked for. The welcome is five chat
        // lines, and the fourth is the key hint.
        List<String> chat = lines(game, "[chat]", "tick 1");
        assertEquals(5, chat.size());
        assertEquals("[chat]   [V] Modes  [N] Build  [Sneak+Click] Select", chat.get(3));
        // A second join shows nothing at all, so the welcome is kept to the first join.
        assertEquals(List.of(), play(game, "join", "tick 1"));
    }

    @Test
    void renamedStickGetsModeAndDurability() throws Exception {
        // describe prints damage and model only when the stack carries them, so their presence
        // shows that renaming a held stick gains them.
        assertEquals(List.of("[inv] main hand: stick 1 \"EasyBuild Wand\" damage 0/250 model 1.0"),
                lines(newGame(), "[inv] main", "hand stick", "rename EasyBuild Wand", "inv"));
    }

    @Test
    void usingFacesMarksThenAdjustsWithAChime() throws Exception {
        Function<String, List<String>> game = wandGame();
        // A use on an up face marks the block above, so clicking y 63 marks y 64. The plain third
        // use moves the nearer mark instead of adding one. Particle lines are dropped because two
        // marks start the preview.
        assertEquals(List.of("[action bar] 📍 Marker Set: 0, 64, 0", "[sound] chime pitch 1.2",
                "[action bar] 📍 Marker Set: 2, 64, 2", "[sound] chime pitch 1.2",
                "[action bar] ✂ Marker Adjusted", "[sound] chime pitch 1.2"),
                lines(game, "[", "use 0 63 0 up", "use 2 63 2 up", "use 2 65 2 up").stream()
                        .filter(line -> !line.startsWith("[particles]")).toList());
    }

    @Test
    void modesScreenShowsCardsAndAClickWritesTheMode() throws Exception {
        Function<String, List<String>> game = wandGame();
        // The click at 240, 150 picks HOLLOW and closes the screen. The mode written onto the wand
        // reads back as model 2.0, and as Current: HOLLOW once the screen is reopened.
        List<String> shown = play(game, "press V", "screen", "click 240 150", "inv");
        for (String line : List.of("[screen] opened EasyBuild Wand", "[screen] Current: FILL", "[screen] ● FILL",
                "[screen] HOLLOW", "[screen] WALLS", "[screen] Build only the",
                "[screen] Sneak + Click = New Selection    N = Build    V = Modes", "[screen] closed",
                "[inv] main hand: stick 1 \"EasyBuild Wand\" damage 0/250 model 2.0")) {
            assertTrue(shown.contains(line), line + " in " + shown);
        }
        assertTrue(play(game, "press V", "screen").contains("[screen] Current: HOLLOW"));
        // Without the wand in hand, V refuses with an action bar line instead of opening the
        // screen.
        assertEquals(List.of("[action bar] ❌ Hold the EasyBuild Wand to configure it!"),
                lines(game, "[action bar]", "click 0 0", "hand dirt", "press V"));
    }

    @Test
    void buildKeySendsMarksModeAndOffHandBlockThenClearsMarks() throws Exception {
        Function<String, List<String>> game = wandGame();
        // The off hand now holds dirt, and the marks 0, 64, 0 and 1, 64, 1 span 2 × 1 × 2 = 4
        // blocks.
        List<String> shown = play(game, "offhand dirt 64", "use 0 63 0 up", "use 1 63 1 up", "press N");
        assertTrue(shown.contains("[action bar] 🚀 Sending build request..."), shown.toString());
        assertTrue(shown.contains("[chat] ✅ Built 4 blocks (FILL)"), shown.toString());
        assertEquals(List.of("[count] dirt 4"), lines(game, "[count]", "count 0 64 0 1 64 1"));
        // The marks are cleared by the build, so a second N finds none.
        assertEquals(List.of("[action bar] ❌ Select 2 points first!"), lines(game, "[action bar]", "press N"));
    }

    @Test
    void serverBuildsTakesBlocksAndWearsTheWand() throws Exception {
        Function<String, List<String>> game = wandGame();
        // Marks 0, 64, 0 and 2, 66, 2 span 3 × 3 × 3 = 27 blocks, so 64 − 27 = 37 stone stay in
        // the off hand, and the one build adds one damage.
        List<String> shown = play(game, "use 0 63 0 up", "use 2 65 2 up", "press N", "count 0 64 0 2 66 2", "inv");
        for (String line : List.of("[sound] build pitch 1.0", "[chat] ✅ Built 27 blocks (FILL)", "[count] stone 27",
                "[inv] main hand: stick 1 \"EasyBuild Wand\" damage 1/250 model 1.0", "[inv] off hand: stone 37")) {
            assertTrue(shown.contains(line), line + " in " + shown);
        }
    }

    @Test
    void previewDrawsMarksAndBoxEdges() throws Exception {
        Function<String, List<String>> game = wandGame();
        // The marks make a 3 × 3 × 3 box. In the check below, 'tick 3' runs four ticks, because
        // apply adds one for the action itself.
        play(game, "use 0 63 0 up", "use 2 65 2 up");
        // Four ticks hold exactly one preview, drawn every fourth tick.
        assertEquals(List.of("[particles] dust 33FF55 scale 1.0 x10, dust 00E5FF scale 0.7 x84"), lines(game, "[particles]", "tick 3"));
    }
}
