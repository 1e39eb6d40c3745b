// Stand-in for the game's block item.
package net.minecraft;

public class class_1747 extends Item {
    private final class_2248 block;

    class_1747(String id, class_2248 block) {
        super(id);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }
}
