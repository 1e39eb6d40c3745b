// Stand-in for the game's block state: its block, whether it is air (method_26215), whether it is
// replaceable (method_45474).
package net.minecraft;

public record class_2680(class_2248 block, boolean method_26215, boolean method_45474) {
}
