// Stand-in for the game's block: one state, one item, registered by id.
package net.minecraft;

public class class_2248 {
    final String id;
    private final class_2680 state;
    private final Item item;

    class_2248(String id, boolean air, boolean replaceable) {
        this.id = id;
        this.state = new class_2680(this, air, replaceable);
        this.item = air ? class_1802.AIR : new class_1747(id, this);
        class_7923.field_41175.byId.put(id, this);
    }

    public class_2680 method_9564() {
        return state;
    }

    public Item method_8389() {
        return item;
    }
}
