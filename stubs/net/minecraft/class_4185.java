// Stand-in for the game's button: a box that runs its press action when clicked.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

public class class_4185 {
    protected static final UnaryOperator<class_2561> field_40754 = UnaryOperator.identity();
    private final int x, y, width, height;
    final Consumer<class_4185> onPress;
    private boolean hovered;

    /**
     * The message and narration arguments are dropped here, whereas the game's button keeps its
     * message and draws it.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, Consumer<class_4185> onPress, UnaryOperator<class_2561> narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.onPress = onPress;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = isMouseOver(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    // The stand-in's plain button draws nothing of its own.
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
    }

    boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public boolean method_49606() {
        return hovered;
    }
}
