// Stand-in for Fabric Loader and the game around the mod (the start): it reads fabric.mod.json, calls the
// entrypoints, makes the world and the player, joins, then takes the player's actions from standard input,
// one a line, runs a tick after each and prints what the player would see or hear.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.invoke.MethodHandles;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.function.Function;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.server.MinecraftServer;

/** Each line given to apply is one action of the player; it answers with the lines shown meanwhile. */
public class Game implements Function<String, List<String>> {
    private static final List<String> shown = new ArrayList<>();
    private final class_310 client = class_310.method_1551();
    private final MinecraftServer server = new MinecraftServer();
    private final Player.Inventory inventory = new Player.Inventory();
    private final class_3218 world;
    private final class_3222 player;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) game.apply(line);
    }

    public Game() throws ReflectiveOperationException {
        // The game loads its blocks, and with them their items, before any mod.
        MethodHandles.lookup().ensureInitialized(class_2246.class);
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();

        // Both worlds here read one shared block map, so a block the server sets is seen by the
        // client at once. In the game, each side keeps its own copy, kept in step by packets.
        Map<class_2338, class_2680> blocks = new HashMap<>();
        world = new class_3218(blocks);
        player = new class_3222(inventory, world);
        server.method_3760().method_14571().add(player);
        client.server = server;
        client.field_1687 = new class_638(blocks);
        client.field_1724 = new class_746(inventory);
        join();
    }

    /**
     * Only a plain class name with a public no-argument constructor works here. Fabric Loader also
     * takes entrypoints that name a static field or method.
     */
    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString(), true, Game.class.getClassLoader()).getConstructor().newInstance();
    }

    static void show(String line) {
        shown.add(line);
        System.out.println(line);
    }

    @Override
    public List<String> apply(String line) {
        shown.clear();
        int ticks = 1;
        try {
            ticks += act(line.trim().split("\\s+"), line);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            show("? " + line);
        }
        for (int i = 0; i < ticks; i++) tick();
        Map<String, Integer> particles = client.field_1713.spawned;
        StringJoiner counts = new StringJoiner(", ", "[particles] ", "");
        particles.forEach((effect, count) -> counts.add(effect + " x" + count));
        if (!particles.isEmpty()) show(counts.toString());
        particles.clear();
        return List.copyOf(shown);
    }

    /** Does one action; answers how many more ticks it asks for. */
    private int act(String[] words, String line) {
        switch (words[0]) {
            case "hand" -> inventory.set(0, stack(words));
            case "offhand" -> inventory.set(Player.Inventory.OFF_HAND, stack(words));
            case "give" -> {
                int slot = 0;
                while (inventory.slots[slot].method_7947() > 0) slot++;
                inventory.set(slot, stack(words));
            }
            case "rename" -> player.method_6047().method_57379(class_9334.field_49631,
                    class_2561.method_43470(line.replaceFirst("^\\s*rename ", "")));
            case "sneak" -> player.sneaking = client.field_1724.sneaking = words[1].equals("on");
            case "gamemode" -> player.creative = client.field_1724.creative = words[1].equals("creative");
            case "setblock" -> world.method_8501(pos(words, 1), block(words[4]).method_9564());
            // A use fires the callbacks only once here, on the client side with the client player
            // and world. In the game, the server fires them again when the use reaches it.
            case "use" -> {
                BlockHitResult hit = new BlockHitResult(pos(words, 1), Side.valueOf(words[4].toUpperCase()));
                for (UseBlockCallback callback : UseBlockCallback.EVENT.listeners) {
                    if (callback.interact(client.field_1724, client.field_1687, Player.Hand.MAIN, hit) != class_1269.field_5811) break;
                }
            }
            case "press" -> {
                for (class_304 key : KeyBindingHelper.CONTROLS) {
                    if (key.method_16007().getString().equalsIgnoreCase(words[1])) key.press();
                }
            }
            case "click" -> {
                if (client.screen != null) client.screen.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            }
            case "screen" -> {
                if (client.screen != null) client.screen.method_25394(new class_332(), 0, 0, 0);
            }
            case "join" -> join();
            case "tick" -> {
                return Integer.parseInt(words[1]);
            }
            case "count" -> {
                Map<String, Integer> counts = new TreeMap<>();
                for (class_2338 pos : class_2338.method_10097(pos(words, 1), pos(words, 4))) {
                    counts.merge(world.method_8320(pos).block().id, 1, Integer::sum);
                }
                show("[count] " + counts.toString().replaceAll("[{}]", "").replace('=', ' '));
            }
            case "inv" -> {
                show("[inv] main hand: " + describe(inventory.slots[0]));
                show("[inv] off hand: " + describe(inventory.slots[Player.Inventory.OFF_HAND]));
                for (int slot = 1; slot < Player.Inventory.OFF_HAND; slot++) {
                    if (inventory.slots[slot].method_7947() > 0) show("[inv] slot " + slot + ": " + describe(inventory.slots[slot]));
                }
            }
            default -> throw new IllegalArgumentException(words[0]);
        }
        return 0;
    }

    private void join() {
        for (ClientPlayConnectionEvents.Join listener : ClientPlayConnectionEvents.JOIN.listeners) listener.onPlayReady(null, null, client);
    }

    /**
     * Both sides tick here on the calling thread, client first. In the game, the integrated server
     * ticks on a thread of its own.
     */
    private void tick() {
        client.runTasks();
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(client);
        server.runTasks();
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners) listener.onEndTick(server);
    }

    private static class_1799 stack(String[] words) {
        Item item = Item.BY_ID.get(words[1]);
        if (item == null || item == class_1802.AIR) throw new IllegalArgumentException(words[1]);
        return new class_1799(item, words.length > 2 ? Integer.parseInt(words[2]) : 1);
    }

    private static class_2248 block(String id) {
        class_2248 block = class_7923.field_41175.byId.get(id);
        if (block == null) throw new IllegalArgumentException(id);
        return block;
    }

    private static class_2338 pos(String[] words, int first) {
        return new class_2338(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private static String describe(class_1799 stack) {
        if (stack.method_7947() == 0) return "empty";
        StringJoiner text = new StringJoiner(" ").add(stack.method_7909().id).add(String.valueOf(stack.method_7947()));
        if (stack.method_57826(class_9334.field_49631)) text.add("\"" + stack.method_7964().getString() + "\"");
        if (stack.method_57826(class_9334.field_50072)) {
            text.add("damage " + stack.method_58694(class_9334.field_49629) + "/" + stack.method_58694(class_9334.field_50072));
        }
        class_9280 model = stack.method_58694(class_9334.field_49637);
        if (model != null) text.add("model " + model.method_65362(0));
        return text.toString();
    }
}
