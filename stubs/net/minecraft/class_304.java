// Stand-in for the game's key binding: counts the presses of its key not yet taken.
package net.minecraft;

public class class_304 {
    private final int code;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public class_2561 method_16007() {
        return class_2561.method_43470(String.valueOf((char) code));
    }

    void press() {
        presses++;
    }
}
