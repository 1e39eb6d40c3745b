// Stand-in for Fabric API's server networking: decodes a received payload and hands it, with the sending
// player, to its receiver.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return receivers.putIfAbsent(id, handler) == null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(MinecraftServer server, class_8710.class_9154<?> id, class_9129 buf) {
        // Unlike Fabric API, this stub always treats the server's first listed player as the
        // sender and runs the receiver at once on the calling thread.
        T payload = PayloadTypeRegistry.playC2S().<T>codec(id).decode(buf);
        ((PlayPayloadHandler<T>) receivers.get(id)).receive(payload, new Context(server, server.method_3760().method_14571().get(0)));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
