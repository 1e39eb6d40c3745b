// Stand-in for the game's draw context: it shows each drawn text as a [screen] line; fills draw nothing.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        Game.show("[screen] " + text.getString());
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        Game.show("[screen] " + text.getString());
    }
}
