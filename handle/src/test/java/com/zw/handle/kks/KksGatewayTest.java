/*
 * Exercises the kks listener end to end. Frames go to port 7101 over TCP, and the tests check the
 * 10-byte acknowledgements, the JSON lines forwarded to the web client and the heart_no_locate
 * entries in Redis. Two tests instead feed frames straight into KksDecoder and the real handler on
 * an EmbeddedChannel to inspect channel state or catch exceptions. Each test starts with a bound
 * IMEI and no heart entry.
 */
package com.zw.handle.kks;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.GatewayTestSupport;
import com.zw.common.domain.kks.KksMsg;
import com.zw.handle.ChannelManager;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.IOException;
import java.net.Socket;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class KksGatewayTest extends GatewayTestSupport {

    private static final String IMEI = "868120145233604";

    /**
     * 2026-12-12 10:20:30, 30.654321N 120.123456E, 60 km/h, fixed, course 90
     */
    private static final String GPS = "1a0c0c0a141ec50349f2310ce34a0c3c145a";

    @Autowired
    private KksMsgHandler kksMsgHandler;

    @BeforeEach
    void bind() {
        // The binding key uses type 6, the same protocol type that handlerChannel gives its
        // decoder; deleting the heart entry lets each test observe a fresh write.
        redis.opsForValue().set("device:6:" + IMEI, "{\"deviceNumber\":\"" + IMEI
                + "\",\"deviceType\":6,\"identification\":\"kks-test\",\"monitorId\":\"kks-m1\"}");
        redis.opsForValue().set("monitor:kks-m1", "{\"monitorId\":\"kks-m1\"}");
        redis.delete("heart_no_locate:kks-m1");
    }

    private static ByteBuf frame(int msgId, String content, int msgSn) {
        // Length byte = content bytes + 5; a login with 8 content bytes gives length 13 and an
        // 18-byte frame.
        final ByteBuf frame = Unpooled.buffer().writeShort(0x7878).writeByte(content.length() / 2 + 5).writeByte(msgId)
                .writeBytes(ByteBufUtil.decodeHexDump(content)).writeShort(msgSn);
        // The CRC covers everything from the length byte through the serial, the same span
        // KksEncoder uses.
        return frame.writeShort(KksEncoder.crc(frame, 2, frame.writerIndex() - 2)).writeShort(0x0D0A);
    }

    private static String reply(Socket device) throws IOException {
        // Every acknowledgement is exactly 10 bytes, so this takes one whole reply and leaves the
        // next for the following call.
        return ByteBufUtil.hexDump(device.getInputStream().readNBytes(10));
    }

    private static Socket login() throws IOException {
        final Socket device = connect(7101);
        // Prefixing 0 makes 16 hex digits, the 8 BCD bytes the decoder expects.
        send(device, frame(1, "0" + IMEI, 1));
        // CRC-ITU of 05 01 00 01 is D9DC
        assertEquals("787805010001d9dc0d0a", reply(device));
        return device;
    }

    @Test
    void loginIsAcknowledgedAndUnknownImeiIsClosed() throws IOException {
        login().close();
        try (Socket device = connect(7101)) {
            // No device:6 key exists for this IMEI, so the server is expected to close the
            // connection.
            send(device, frame(1, "0868120145233699", 1));
            assertClosed(device);
        }
    }

    private EmbeddedChannel handlerChannel() {
        // No frame decoder is needed because each write is one whole frame. With no encoder,
        // replies stay as KksMsg objects in the outbound queue, and writeInbound rethrows
        // exceptions raised in the pipeline.
        return new EmbeddedChannel(new KksDecoder(6), new SimpleChannelInboundHandler<KksMsg>() {
            @Override
            protected void channelRead0(ChannelHandlerContext ctx, KksMsg msg) throws Exception {
                kksMsgHandler.handle(ctx, msg);
            }
        });
    }

    @Test
    void oldLoginSetsVersion0AndNewLoginVersion1() {
        final EmbeddedChannel channel = handlerChannel();
        channel.writeInbound(frame(1, "0" + IMEI, 1));
        assertEquals(0, ChannelManager.getSingleDevice(channel).getVersion());
        // Four extra bytes make the content 12 bytes, enough for the decoder to read
        // identification and time zone.
        channel.writeInbound(frame(1, "0" + IMEI + "22080032", 2));
        assertEquals(1, ChannelManager.getSingleDevice(channel).getVersion());
    }

    @Test
    void positionIsForwardedInDegrees() throws IOException {
        try (Socket device = login()) {
            // After the 18-byte GPS block come 8 skipped cell bytes, ACC 1, two skipped bytes,
            // then mileage 0x3039 = 12345.
            send(device, frame(0x22, GPS + "01cc00252f000e57" + "010000" + "00003039", 2));
            final JSONObject line = forwarded();
            final JSONObject body = line.getJSONObject("msgBody");
            assertEquals(30.654321, body.getDoubleValue("latitude"), 1e-6);
            assertEquals(120.123456, body.getDoubleValue("longitude"), 1e-6);
            // gpsTime is expected as the epoch seconds of the device time, read in the JVM's
            // default zone.
            assertEquals(LocalDateTime.of(2026, 12, 12, 10, 20, 30).atZone(ZoneId.systemDefault()).toEpochSecond(),
                    body.getLongValue("gpsTime"));
            assertEquals(12345, body.getIntValue("gpsMileage"));
            assertEquals("kks-m1", body.getString("monitorId"));
            assertEquals(IMEI, line.getString("deviceNumber"));
            assertTrue(line.getBooleanValue("sendToClbs"));
        }
    }

    @Test
    void heartbeatIsAcknowledgedAndRefreshesHeartNoLocateAfterLoginOrSilence() throws Exception {
        try (Socket device = login()) {
            // Protocol 0x13 has no decoder case, so it arrives with no body; the reply echoes its
            // protocol and serial.
            send(device, frame(0x13, "4006040002", 2));
            assertTrue(reply(device).startsWith("787805130002"));
            Thread.sleep(300);
            assertEquals("kks-m1", JSON.parseObject(redis.opsForValue().get("heart_no_locate:kks-m1")).getString("monitorId"));
            redis.delete("heart_no_locate:kks-m1");
            // A position gets no reply, so the next reply read belongs to the heartbeat with
            // serial 4.
            send(device, frame(0x12, GPS + "01cc00252f000e57", 3));
            send(device, frame(0x13, "4006040002", 4));
            assertTrue(reply(device).startsWith("787805130004"));
            Thread.sleep(300);
            assertNull(redis.opsForValue().get("heart_no_locate:kks-m1"));
            // silent longer than heartTimeSeconds (1)
            Thread.sleep(2000);
            // The pause above exceeds heartTimeSeconds, so this heartbeat is expected to write the
            // entry again.
            send(device, frame(0x13, "4006040002", 5));
            assertTrue(reply(device).startsWith("787805130005"));
            Thread.sleep(300);
            final JSONObject heart = JSON.parseObject(redis.opsForValue().get("heart_no_locate:kks-m1"));
            assertEquals("kks-m1", heart.getString("monitorId"));
            assertEquals(6, heart.getIntValue("deviceType"));
        }
    }

    @Test
    void message25IsAnsweredWith38() throws IOException {
        try (Socket device = login()) {
            // 0x19 (25) with empty content has length 5 and is expected to be answered with
            // protocol 0x26 (38).
            send(device, frame(0x19, "", 2));
            assertTrue(reply(device).startsWith("787805260002"));
        }
    }

    @Test
    void alarm44IsForwardedWithPushAlarmSetAndAcknowledged() throws IOException {
        try (Socket device = login()) {
            // Trailing bytes: terminal info 0x06 (ACC bit set), voltage skipped, signal 4, alarm
            // 0x2C = 44, language left unread.
            send(device, frame(0x26, GPS + "0801cc00252f000e57" + "0604042c02", 4));
            final JSONObject line = forwarded();
            assertEquals("19711", line.getJSONObject("msgBody").getString("allPushAlarmSet"));
            assertEquals(44, line.getJSONObject("msgBody").getIntValue("alarm"));
            assertFalse(line.getBooleanValue("sendToClbs"));
            assertTrue(reply(device).startsWith("787805260004"));
        }
    }

    @Test
    void lbsIsForwardedWithTheServedCellsLocation() throws IOException {
        // 60 zero hex digits are five 6-byte cells with LAC 0, which the decoder drops, leaving
        // two cells; locationType 1 is expected here, where GPS parsing sets 0.
        try (Socket device = login()) {
            // served cell 460,0,9520,3671 (in stubs/cells.txt), one unknown neighbour, five empty
            send(device, frame(0x28, "1a0c0c0a141e01cc00" + "2530000e5732" + "2530000f0120" + "0".repeat(60), 5));
            final JSONObject body = forwarded().getJSONObject("msgBody");
            assertEquals(120.123456, body.getDoubleValue("longitude"), 1e-6);
            assertEquals(30.654321, body.getDoubleValue("latitude"), 1e-6);
            assertEquals(1, body.getIntValue("locationType"));
        }
    }

    @Test
    void lbsOfAnUnknownCellIsDroppedWithoutError() {
        final EmbeddedChannel channel = handlerChannel();
        // 72 zero digits are six empty cells; the assertion checks that writeInbound rethrows
        // nothing.
        channel.writeInbound(frame(1, "0" + IMEI, 1));
        // the stand-in answers no location for cell 460,0,9520,65535
        assertDoesNotThrow(() -> channel.writeInbound(frame(0x28, "1a0c0c0a141e01cc00" + "253000ffff32" + "0".repeat(72), 2)));
    }
}
