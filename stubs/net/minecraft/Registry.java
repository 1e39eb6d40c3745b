// Stand-in for the game's registry: entries by id, in the order they were registered.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> {
    final Map<String, T> byId = new LinkedHashMap<>();

    public Key<T> method_46765() {
        return new Key<>(this);
    }

    public record Key<T>(Registry<T> registry) {
    }
}
