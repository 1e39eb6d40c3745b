// Stand-in for the game's server world: sets blocks from y -64 to 319; chunks -8..7 on both axes are loaded.
package net.minecraft;

import java.util.Map;

public class class_3218 extends World {
    class_3218(Map<class_2338, class_2680> blocks) {
        super(blocks, false);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (method_31606(pos)) return false;
        blocks.put(pos, state);
        return true;
    }

    public boolean method_31606(class_2338 pos) {
        return pos.method_10264() < -64 || pos.method_10264() > 319;
    }

    public Chunks method_14178() {
        return new Chunks();
    }

    public static class Chunks {
        public boolean method_12123(int chunkX, int chunkZ) {
            return chunkX >= -8 && chunkX <= 7 && chunkZ >= -8 && chunkZ <= 7;
        }
    }
}
