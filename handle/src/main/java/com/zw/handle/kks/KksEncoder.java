/*
 * Encodes every KksMsg as a fixed 10-byte acknowledgement that echoes its protocol number and
 * serial number.
 */
package com.zw.handle.kks;

import com.zw.common.domain.kks.KksMsg;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 康凯斯应答: 78 78 05 协议号 序列号(2) CRC-ITU(2) 0D 0A
 */
public class KksEncoder extends MessageToByteEncoder<KksMsg> {

    @Override
    protected void encode(ChannelHandlerContext ctx, KksMsg msg, ByteBuf out) {
        out.writeShort(0x7878).writeByte(5).writeByte(msg.getMsgId()).writeShort(msg.getMsgSn());
        // The CRC is read by absolute index from bytes 2-5 (length, protocol, serial), so out must
        // hold only this reply from index 0.
        out.writeShort(crc(out, 2, 4)).writeShort(0x0D0A);
    }

    /**
     * CRC-ITU (X.25)
     */
    static int crc(ByteBuf buf, int from, int length) {
        int crc = 0xFFFF;
        for (int i = from; i < from + length; i++) {
            crc ^= buf.getUnsignedByte(i);
            for (int bit = 0; bit < 8; bit++) {
                // Shifts LSB first with 0x8408, the bit-reversed 0x1021, starting from 0xFFFF; the
                // result is complemented.
                crc = (crc & 1) != 0 ? crc >>> 1 ^ 0x8408 : crc >>> 1;
            }
        }
        return ~crc & 0xFFFF;
    }
}
