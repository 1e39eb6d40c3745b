// Stand-in for the game's single-player server: its task queue and its players.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.TaskQueue;
import net.minecraft.class_3222;

public class MinecraftServer extends TaskQueue {
    private final PlayerList players = new PlayerList();

    public PlayerList method_3760() {
        return players;
    }

    public static class PlayerList {
        private final List<class_3222> players = new ArrayList<>();

        public List<class_3222> method_14571() {
            return players;
        }
    }
}
