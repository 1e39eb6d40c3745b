// Stand-in for the game's client: its player, world, HUD, particles, open screen and task queue, and the
// single-player server that payloads go to.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_310 extends TaskQueue {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public final Hud field_1705 = new Hud();
    public final Particles field_1713 = new Particles();
    public MinecraftServer server;
    class_437 screen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 next) {
        if (screen != null && next == null) Game.show("[screen] closed");
        screen = next;
        if (next != null) {
            // Gives every screen a fixed 480 by 250 size, where the game uses the scaled window
            // size, and never calls removed on the old screen.
            next.field_22789 = 480;
            next.field_22790 = 250;
            next.field_22793 = new class_327();
            next.children.clear();
            next.method_25426();
            Game.show("[screen] opened " + next.field_22785.getString());
        }
    }

    public static class Hud {
        public void method_1758(class_2561 text, boolean tinted) {
            Game.show("[action bar] " + text.getString());
        }
    }

    public static class Particles {
        final Map<String, Integer> spawned = new LinkedHashMap<>();

        public void method_3056(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
            spawned.merge(effect.toString(), 1, Integer::sum);
        }
    }
}
