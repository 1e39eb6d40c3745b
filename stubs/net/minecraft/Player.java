// Stand-in for the game's player: the client player and the server player share one inventory (36 slots,
// slot 0 the main hand, then the off hand at 36), sneaking and game mode.
package net.minecraft;

import java.util.Arrays;

public class Player {
    private final Inventory inventory;
    boolean sneaking, creative;

    Player(Inventory inventory) {
        this.inventory = inventory;
    }

    public class_1799 method_5998(Hand hand) {
        return hand == Hand.MAIN ? method_6047() : method_6079();
    }

    public class_1799 method_6047() {
        return inventory.slots[0];
    }

    public class_1799 method_6079() {
        return inventory.slots[Inventory.OFF_HAND];
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_2338 method_24515() {
        return new class_2338(0, 64, 0);
    }

    public void method_7353(class_2561 text, boolean overlay) {
        Game.show((overlay ? "[action bar] " : "[chat] ") + text.getString());
    }

    public class_2561 method_5477() {
        return class_2561.method_43470("Player");
    }

    public Inventory method_31548() {
        return inventory;
    }

    public boolean method_68878() {
        return creative;
    }

    public enum Hand {
        MAIN, OFF
    }

    public static class Inventory {
        /**
         * Here the off hand is slot 36 and the main hand is always slot 0. The game's player
         * inventory puts the off hand at 40 and follows the selected hotbar slot.
         */
        static final int OFF_HAND = 36;
        final class_1799[] slots = new class_1799[37];

        public Inventory() {
            Arrays.fill(slots, new class_1799(class_1802.AIR, 0));
        }

        public int method_5439() {
            return slots.length;
        }

        public class_1799 method_5438(int slot) {
            return slots[slot];
        }

        public void set(int slot, class_1799 stack) {
            slots[slot] = stack;
        }
    }
}
