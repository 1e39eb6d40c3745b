// Stand-in for the game's client world.
package net.minecraft;

import java.util.Map;

public class class_638 extends World {
    class_638(Map<class_2338, class_2680> blocks) {
        super(blocks, true);
    }
}
