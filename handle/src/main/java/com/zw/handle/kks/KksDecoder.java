/*
 * Turns one complete frame, already split by the length-field decoder, into a KksMsg. The message
 * carries the protocol number, the serial number, the port's protocol type and a body chosen by
 * protocol number. Header and serial are read by absolute index, while each body parser reads the
 * content slice in sequence, so its fields must be read in wire order. Protocols without a parser
 * still produce a message with no body, so the handler sees every frame.
 */
package com.zw.handle.kks;

import com.zw.common.domain.kks.EnclosureAlarm;
import com.zw.common.domain.kks.KksGpsInfo;
import com.zw.common.domain.kks.KksLogin;
import com.zw.common.domain.kks.KksMsg;
import com.zw.common.domain.t808.body.LbsMsg;
import com.zw.common.domain.t808.body.f3.LbsData;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

/**
 * 康凯斯消息解码: 78 78 | 长度 | 协议号 | 信息内容 | 序列号(2) | CRC(2) | 0D 0A
 */
public class KksDecoder extends MessageToMessageDecoder<ByteBuf> {

    private final Integer protocolType;

    public KksDecoder(Integer protocolType) {
        this.protocolType = protocolType;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf frame, List<Object> out) {
        final int length = frame.getUnsignedByte(2);
        // Length counts from the protocol number through the CRC, so the content is length minus 5
        // (protocol 1, serial 2, CRC 2), starting after the protocol byte; length 13 gives 8
        // content bytes at index 4.
        final ByteBuf content = frame.slice(4, length - 5);
        final KksMsg msg = new KksMsg();
        msg.setMsgId((int) frame.getUnsignedByte(3));
        // The serial starts at 4 + (length - 5) = length - 1; with length 5 and empty content that
        // is index 4.
        msg.setMsgSn(frame.getUnsignedShort(length - 1));
        msg.setProtocolType(protocolType);
        switch (msg.getMsgId()) {
            case 0x01: {
                // 8 bytes dump to 16 hex digits, and dropping the first leaves a 15-digit number.
                final KksLogin login = new KksLogin();
                // IMEI: 8字节BCD, 去掉首位0
                login.setDeviceNumber(ByteBufUtil.hexDump(content, 0, 8).substring(1));
                // 新版本设备带类型识别码和时区语言
                if (content.readableBytes() >= 12) {
                    // Runs only when the content, still unread, holds at least 12 bytes; an 8-byte
                    // login leaves identification and time zone unset.
                    login.setIdentification(ByteBufUtil.hexDump(content, 8, 2));
                    login.setTimeZone(content.getUnsignedShort(10));
                }
                msg.setBody(login);
                break;
            }
            case 0x12:
            case 0x22: {
                final KksGpsInfo gpsInfo = gps(content, new KksGpsInfo());
                // 0x12 stops after the 18-byte GPS block and leaves any remaining bytes unread.
                if (msg.getMsgId() == 0x22) {
                    // MCC(2) MNC(1) LAC(2) CELL ID(3), ACC, 上传模式, 补传
                    content.skipBytes(8);
                    gpsInfo.setAcc((int) content.readUnsignedByte());
                    content.skipBytes(2);
                    gpsInfo.setMileage(content.readUnsignedInt());
                }
                msg.setBody(gpsInfo);
                break;
            }
            case 0x26:
            case 0x27: {
                final EnclosureAlarm alarm = gps(content, new EnclosureAlarm());
                // LBS长度(1) + 基站(8), 终端信息(bit1 ACC), 电压, GSM信号, 报警, 语言
                content.skipBytes(9);
                // >> binds tighter than &, so this is bit 1 of the terminal info byte: 0x06 gives
                // 1.
                alarm.setAcc(content.readUnsignedByte() >> 1 & 1);
                content.skipBytes(1);
                alarm.setSignalStrength((int) content.readUnsignedByte());
                alarm.setAlarm((int) content.readUnsignedByte());
                msg.setBody(alarm);
                break;
            }
            case 0x28: {
                // 时间, MCC, MNC, 主基站和6个邻近基站(LAC(2) CELL ID(3) RSSI(1), LAC为0表示无)
                final LbsData lbsData = new LbsData();
                final String time = time(content);
                final int mcc = content.readUnsignedShort();
                final int mnc = content.readUnsignedByte();
                // Takes 6-byte cell records while at least 6 bytes remain; a shorter tail is
                // ignored.
                while (content.readableBytes() >= 6) {
                    final LbsMsg lbsMsg = new LbsMsg();
                    lbsMsg.setMcc(mcc);
                    lbsMsg.setMnc(mnc);
                    lbsMsg.setLac(content.readUnsignedShort());
                    lbsMsg.setCellId(content.readUnsignedMedium());
                    lbsMsg.setRSSI((int) content.readUnsignedByte());
                    lbsMsg.setTime(time);
                    // Zero-filled cells have LAC 0, so padding records add nothing to the list.
                    if (lbsMsg.getLac() != 0) {
                        lbsData.getLbsMsg().add(lbsMsg);
                    }
                }
                msg.setBody(lbsData);
                break;
            }
            default:
                break;
        }
        out.add(msg);
    }

    /**
     * 时间, 卫星数, 纬度, 经度(/1800000为度), 速度, 航向状态(bit10 北纬, bit11 西经, bit12 已定位, 低10位航向)
     */
    private static <T extends KksGpsInfo> T gps(ByteBuf content, T gpsInfo) {
        // Reads 18 bytes in order: time 6, satellites 1, latitude 4, longitude 4, speed 1, course
        // and status 2.
        gpsInfo.setTime(time(content));
        content.skipBytes(1);
        // Dividing raw 1/1800000-degree units by 1.8 gives millionths of a degree: 55177778 / 1.8
        // rounds to 30654321.
        final long latitude = Math.round(content.readUnsignedInt() / 1.8);
        final long longitude = Math.round(content.readUnsignedInt() / 1.8);
        gpsInfo.setSpeed((int) content.readUnsignedByte());
        final int courseStatus = content.readUnsignedShort();
        // The hemisphere bits only choose the sign; the magnitude comes from the raw value.
        gpsInfo.setLatitude((courseStatus & 0x400) != 0 ? latitude : -latitude);
        gpsInfo.setLongitude((courseStatus & 0x800) != 0 ? -longitude : longitude);
        gpsInfo.setDirection(courseStatus & 0x3FF);
        // Status keeps the six bits above the course, e.g. 0x145A gives direction 90 and status
        // 0x05.
        gpsInfo.setStatus(courseStatus >> 10);
        gpsInfo.setAlarm(0);
        gpsInfo.setLocationType(0);
        return gpsInfo;
    }

    /**
     * Formats six bytes as two-digit decimal fields; bytes 26,12,12,10,20,30 give "261212102030",
     * with a two-digit year.
     */
    private static String time(ByteBuf content) {
        return String.format("%02d%02d%02d%02d%02d%02d", content.readByte(), content.readByte(),
                content.readByte(), content.readByte(), content.readByte(), content.readByte());
    }
}
