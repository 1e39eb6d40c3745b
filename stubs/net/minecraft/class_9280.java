// Stand-in for the game's custom model data component.
package net.minecraft;

import java.util.List;

public record class_9280(List<Float> floats, List<Boolean> flags, List<String> strings, List<Integer> colors) {
    public Float method_65362(int index) {
        return index < floats.size() ? floats.get(index) : null;
    }
}
