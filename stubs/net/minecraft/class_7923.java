// Stand-in for the game's registries: field_41175 the blocks.
package net.minecraft;

public class class_7923 {
    public static final Registry<class_2248> field_41175 = new Registry<>();
}
