// Stand-in for the game's item stack: an item, a count (0 is empty) and its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    private final Item item;
    private int count;
    private final Map<class_9334.Type<?>, Object> components = new HashMap<>();

    public class_1799(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item method_7909() {
        return count > 0 ? item : class_1802.AIR;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    /**
     * Without a custom name this gives the item's id as literal text, whereas the game gives the
     * item's translated name.
     */
    public class_2561 method_7964() {
        return method_57826(class_9334.field_49631) ? method_58694(class_9334.field_49631) : class_2561.method_43470(item.id);
    }

    public boolean method_57826(class_9334.Type<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9334.Type<T> type) {
        return (T) components.get(type);
    }

    public <T> void method_57379(class_9334.Type<T> type, T value) {
        components.put(type, value);
    }
}
