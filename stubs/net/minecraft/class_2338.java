// Stand-in for the game's block position.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public record class_2338(int x, int y, int z) {
    public static final class_9139<ByteBuf, class_2338> field_48404 = new class_9139<>() {
        @Override
        public class_2338 decode(ByteBuf buf) {
            return new class_2338(buf.readInt(), buf.readInt(), buf.readInt());
        }

        @Override
        public void encode(ByteBuf buf, class_2338 pos) {
            buf.writeInt(pos.x).writeInt(pos.y).writeInt(pos.z);
        }
    };

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10093(Side side) {
        return new class_2338(x + side.dx, y + side.dy, z + side.dz);
    }

    public double method_10262(class_2338 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public String method_23854() {
        return x + ", " + y + ", " + z;
    }

    /**
     * Builds a list of new positions, whereas the game's version yields one mutable position that
     * it reuses at each step.
     */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        List<class_2338> box = new ArrayList<>();
        for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++)
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
                for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++)
                    box.add(new class_2338(x, y, z));
        return box;
    }
}
