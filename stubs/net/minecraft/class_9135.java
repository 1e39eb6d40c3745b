// Stand-in for the game's packet codecs: a registry's entries by their raw id, the registration order.
package net.minecraft;

import java.util.List;

public class class_9135 {
    public static <T> class_9139<class_9129, T> method_56365(Registry.Key<T> key) {
        return new class_9139<>() {
            @Override
            public T decode(class_9129 buf) {
                return List.copyOf(key.registry().byId.values()).get(buf.readInt());
            }

            @Override
            public void encode(class_9129 buf, T value) {
                buf.writeInt(List.copyOf(key.registry().byId.values()).indexOf(value));
            }
        };
    }
}
