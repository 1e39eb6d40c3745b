// Stand-in for the game's item stack component types.
package net.minecraft;

public class class_9334 {
    public static final Type<class_9280> field_49637 = new Type<>();
    public static final Type<Integer> field_50072 = new Type<>();
    public static final Type<Integer> field_49629 = new Type<>();
    public static final Type<class_2561> field_49631 = new Type<>();

    public static final class Type<T> {
    }
}
