/*
 * Turns one framed OBD packet into a T808Message. The header takes the command, the 17-character
 * VIN as mobile and the port's device type, and the data part starts with a collection time and a
 * serial number. Command 1 yields a LoginInfo holding the SIM number; every other command yields
 * an ObdGpsInfo filled from the typed units that follow. Each unit's fields are read strictly in
 * order, so the name tables' order and sizes fix the wire layout.
 */
package com.zw.handle.obd;

import com.zw.common.domain.obd.hangzhou.LoginInfo;
import com.zw.common.domain.obd.hangzhou.ObdGpsInfo;
import com.zw.common.domain.t808.T808Message;
import com.zw.common.domain.t808.T808MsgHead;
import com.zw.common.domain.t808.body.f3.StreamObd;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * OBD消息解码: 23 23 | 命令 | VIN(17) | 软件版本 | 加密方式 | 数据长度(2) | 数据 | BCC
 */
public class ObdDecoder extends MessageToMessageDecoder<ByteBuf> {

    /**
     * 数据流信息中定位以外的数据项(名称:字节数)
     */
    private static final String[] DATA_STREAM = {"airPressure:1", "engineTorque:1", "frictionTorque:1",
        "engineSpeed:2", "fuelFlow:2", "noxUpstream:2", "noxDownstream:2", "reagentLevel:1", "intakeFlow:2",
        "scrInletTemperature:2", "scrOutletTemperature:2", "dpfPressure:2", "coolantTemperature:1", "fuelLevel:1"};

    /**
     * 补充数据流
     */
    private static final String[] SUPPLEMENT = {"torqueMode:1", "acceleratorPedal:1", "fuelTotal:4",
        "ureaTemperature:1", "ureaDose:4", "ureaTotal:4", "dpfExhaustTemperature:2"};

    private final String deviceType;

    public ObdDecoder(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf frame, List<Object> out) {
        final T808MsgHead head = new T808MsgHead();
        head.setMsgID((int) frame.getUnsignedByte(2));
        head.setMobile(frame.toString(3, 17, StandardCharsets.US_ASCII));
        head.setDeviceType(deviceType);
        // The data length sits at bytes 22-23 and the data starts at 24; the BCC after it is not
        // read.
        final ByteBuf data = frame.slice(24, frame.getUnsignedShort(22));
        final String time = String.format("%02d%02d%02d%02d%02d%02d", data.readByte(), data.readByte(),
                data.readByte(), data.readByte(), data.readByte(), data.readByte());
        // All units in a frame share this time and serial; each position unit below copies them.
        head.setMsgSN(data.readUnsignedShort());
        final T808Message msg = new T808Message();
        msg.setMsgHead(head);
        if (head.getMsgID() == 1) {
            final LoginInfo loginInfo = new LoginInfo();
            loginInfo.setSimNo(text(data, 20));
            msg.setMsgBody(loginInfo);
        } else {
            // 实时、补发信息上报由信息类型标志和信息体组成; 登出只有时间和流水号
            final ObdGpsInfo obdGpsInfo = new ObdGpsInfo();
            obdGpsInfo.setCollectTime(time);
            obdGpsInfo.setMsgSn(head.getMsgSN());
            // Units repeat until the data runs out; an unknown type byte ends the loop and the
            // bytes after it are ignored. A logout has no units, so it yields an empty ObdGpsInfo.
            while (data.isReadable()) {
                final int type = data.readUnsignedByte();
                if (type == 0x01) {
                    // The fixed part is 96 bytes, plus 4 for each fault code.
                    final List<StreamObd> sign01 = obdGpsInfo.getSign01();
                    read(data, sign01, "protocol:1", "mil:1", "diagnosisSupport:2", "readiness:2");
                    sign01.add(new StreamObd("vin", text(data, 17)));
                    sign01.add(new StreamObd("calibrationId", text(data, 18)));
                    sign01.add(new StreamObd("cvn", text(data, 18)));
                    sign01.add(new StreamObd("iupr", ByteBufUtil.hexDump(data.readSlice(36))));
                    final int faultCount = data.readUnsignedByte();
                    sign01.add(new StreamObd("faultCount", faultCount));
                    for (int i = 0; i < faultCount; i++) {
                        sign01.add(new StreamObd("fault", ByteBufUtil.hexDump(data.readSlice(4))));
                    }
                } else if (type == 0x02) {
                    final ObdGpsInfo.GpsInfo gpsInfo = new ObdGpsInfo.GpsInfo();
                    gpsInfo.setTime(time);
                    gpsInfo.setSwiftNumber(head.getMsgSN());
                    // Speed is in 1/256 steps: 15360 gives 60.0.
                    gpsInfo.setSpeed(data.readUnsignedShort() / 256.0);
                    // The 14 DATA_STREAM items take 22 bytes before the status byte.
                    read(data, gpsInfo.getObd().getStreamList(), DATA_STREAM);
                    gpsInfo.setStatus((int) data.readUnsignedByte());
                    gpsInfo.setLongitude(data.readUnsignedInt());
                    gpsInfo.setLatitude(data.readUnsignedInt());
                    gpsInfo.setMileage(data.readUnsignedInt());
                    obdGpsInfo.getGpsInfos().add(gpsInfo);
                    // Each further 0x02 unit adds another GpsInfo; the flag only records that one
                    // was present.
                    obdGpsInfo.setLocation(true);
                } else if (type == 0x80) {
                    // The SUPPLEMENT items take 17 bytes.
                    read(data, obdGpsInfo.getSign80(), SUPPLEMENT);
                } else {
                    break;
                }
            }
            msg.setMsgBody(obdGpsInfo);
        }
        out.add(msg);
    }

    /**
     * Reads each name:size item in order into list; size 1 reads a byte, 2 a short, and any other
     * size an unsigned 4-byte int.
     */
    private static void read(ByteBuf data, List<StreamObd> list, String... items) {
        for (String item : items) {
            final String[] nameSize = item.split(":");
            final int size = Integer.parseInt(nameSize[1]);
            final long value = size == 1 ? data.readUnsignedByte() : size == 2 ? data.readUnsignedShort() : data.readUnsignedInt();
            list.add(new StreamObd(nameSize[0], value));
        }
    }

    private static String text(ByteBuf data, int length) {
        // trim strips padding at both ends, including NUL bytes, so a zero-filled field becomes an
        // empty string.
        return data.readCharSequence(length, StandardCharsets.US_ASCII).toString().trim();
    }
}
