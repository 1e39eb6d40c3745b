// Stand-in for the game's server player: a player in the server world.
package net.minecraft;

public class class_3222 extends Player {
    private final class_3218 world;

    public class_3222(Inventory inventory, class_3218 world) {
        super(inventory);
        this.world = world;
    }

    public class_3218 method_51469() {
        return world;
    }
}
