// Stand-in for the game's particle effect.
package net.minecraft;

public interface class_2394 {
}
