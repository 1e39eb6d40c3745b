// Stand-in for the game's blocks: stone, and the air, dirt and short grass that the start knows by id.
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = new class_2248("air", true, true);
    public static final class_2248 field_10340 = new class_2248("stone", false, false);
    public static final class_2248 DIRT = new class_2248("dirt", false, false);
    public static final class_2248 SHORT_GRASS = new class_2248("short_grass", false, true);
}
