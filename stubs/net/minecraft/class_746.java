// Stand-in for the game's client player.
package net.minecraft;

public class class_746 extends Player {
    class_746(Inventory inventory) {
        super(inventory);
    }
}
