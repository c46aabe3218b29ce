// Stand-in for the host type net.minecraft.network.codec.ByteBufCodecs (Minecraft 1.21 / NeoForge): the stream codecs of plain values.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.Utf8String;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);

    static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
        return StreamCodec.of((buffer, value) -> Utf8String.write(buffer, value, maxLength),
                buffer -> Utf8String.read(buffer, maxLength));
    }
}
