// Stand-in for the game's sound events; field_15075 is a registry entry whose comp_349 is the sound.
package net.minecraft;

public class class_3417 {
    public static final Sound field_26980 = new Sound("chime");
    public static final Sound field_14574 = new Sound("build");
    public static final Entry field_15075 = new Entry(new Sound("item_break"));

    public record Sound(String name) {
    }

    public record Entry(Sound comp_349) {
    }
}
