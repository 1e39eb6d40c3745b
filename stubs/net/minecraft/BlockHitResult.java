// Stand-in for the game's block hit result: the clicked block (method_17777) and side (method_17780).
package net.minecraft;

public record BlockHitResult(class_2338 method_17777, Side method_17780) {
}
