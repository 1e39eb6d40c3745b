/*
 * Describes a client-to-server build request made of two corner positions, a build mode and a
 * block type. The stream codec writes these four values in that order and rebuilds the record
 * through its canonical constructor; the nested enum supplies its own one-byte codec and a cycling
 * helper.
 */
package com.belmerix.easybuildwand.network;

import com.belmerix.easybuildwand.EasyBuildWand;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BuildRequestPayload(
        class_2338 pos1,
        class_2338 pos2,
        BuildMode buildMode,
        class_2248 blockType
) implements class_8710 {
    public static final class_8710.class_9154<BuildRequestPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(EasyBuildWand.MOD_ID, "build_request"));
    /**
     * The getter pairs must follow the constructor's parameter order, because decoding feeds the
     * values to BuildRequestPayload::new positionally.
     */
    public static final class_9139<class_9129, BuildRequestPayload> CODEC = class_9139.method_56905(class_2338.field_48404, BuildRequestPayload::pos1, class_2338.field_48404, BuildRequestPayload::pos2, BuildMode.PACKET_CODEC, BuildRequestPayload::buildMode, class_9135.method_56365(class_7923.field_41175.method_46765()), BuildRequestPayload::blockType, BuildRequestPayload::new);

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static enum BuildMode {
        FILL,
        HOLLOW,
        WALLS_ONLY;

        // Encoded as a single byte holding the ordinal; unknown values fall back to FILL
        public static final class_9139<ByteBuf, BuildMode> PACKET_CODEC = new class_9139<ByteBuf, BuildMode>() {
            @Override
            public BuildMode decode(ByteBuf buf) {
                // readByte is signed, so a byte of 0xFF reads as -1.
                int ordinal = buf.readByte();
                BuildMode[] values = BuildMode.values();
                return ordinal >= 0 && ordinal < values.length ? values[ordinal] : BuildMode.FILL;
            }

            @Override
            public void encode(ByteBuf buf, BuildMode value) {
                // The wire value is the ordinal, so reordering the constants changes what existing
                // byte values mean.
                buf.writeByte(value.ordinal());
            }
        };

        public BuildMode next() {
            BuildMode[] values = values();
            // Wraps around after the last constant: for WALLS_ONLY, (2 + 1) % 3 = 0, which gives
            // FILL.
            return values[(this.ordinal() + 1) % values.length];
        }
    }
}
