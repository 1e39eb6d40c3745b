// Stand-in for the game's item, registered by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class Item {
    static final Map<String, Item> BY_ID = new HashMap<>();
    final String id;

    Item(String id) {
        this.id = id;
        BY_ID.put(id, this);
    }
}
