// Stand-in for the game's items: the stick, and the air of an empty stack.
package net.minecraft;

public class class_1802 {
    public static final Item AIR = new Item("air");
    public static final Item field_8600 = new Item("stick");
}
