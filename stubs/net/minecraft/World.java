// Stand-in for the game's world: the blocks that the client world and the server world share, and sound.
package net.minecraft;

import java.util.Map;

public class World {
    final Map<class_2338, class_2680> blocks;
    private final boolean client;

    World(Map<class_2338, class_2680> blocks, boolean client) {
        this.blocks = blocks;
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    public void method_8396(Player player, class_2338 pos, class_3417.Sound sound, class_3419 category, float volume, float pitch) {
        Game.show("[sound] " + sound.name() + " pitch " + pitch);
    }
}
