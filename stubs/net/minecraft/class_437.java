// Stand-in for the game's screen: its title, size, text renderer and children, which take clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected int field_22789, field_22790;
    protected class_327 field_22793;
    final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    /**
     * Draws only the added buttons, while the game's screen also draws its background first.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25421() {
        return true;
    }

    void click(int x, int y) {
        for (class_4185 child : List.copyOf(children)) {
            if (child.isMouseOver(x, y)) child.onPress.accept(child);
        }
    }
}
