/*
 * Exercises the OBD listener on port 7201 over TCP: login with a bound ICCID, forwarding of
 * position units to the web client, and logout. Each test starts with a type-97 binding that
 * points at monitor obd-m1, whose vehicleVin is OLD so a login's VIN update shows, and with no
 * heart entry.
 */
package com.zw.handle.obd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.GatewayTestSupport;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ObdGatewayTest extends GatewayTestSupport {

    private static final String ICCID = "89860012345678901234";

    private static final String VIN = "LSVAA4182E2000002";

    @BeforeEach
    void bind() {
        redis.opsForValue().set("device:97:" + ICCID,
                "{\"deviceNumber\":\"obd-test\",\"deviceType\":97,\"identification\":\"obd-test\",\"monitorId\":\"obd-m1\"}");
        redis.opsForValue().set("monitor:obd-m1", "{\"monitorId\":\"obd-m1\",\"vehicleVin\":\"OLD\"}");
        redis.delete("heart_no_locate:obd-m1");
    }

    /**
     * Collected 2026-12-12 10:20:30.
     */
    private static ByteBuf frame(int command, int msgSn, ByteBuf units) {
        final ByteBuf data = Unpooled.buffer().writeBytes(new byte[] {26, 12, 12, 10, 20, 30}).writeShort(msgSn).writeBytes(units);
        // Header fields in decoder order: 23 23, command, VIN, version and encryption 0x0101, data
        // length, data, then a BCC of 0.
        return Unpooled.buffer().writeShort(0x2323).writeByte(command).writeBytes(VIN.getBytes(StandardCharsets.US_ASCII))
                .writeShort(0x0101).writeShort(data.readableBytes()).writeBytes(data).writeByte(0);
    }

    private static ByteBuf dataStream(ByteBuf units, int longitude, int latitude) {
        // One 0x02 unit: speed 60*256, which decodes to 60.0, then 22 zero bytes for the stream
        // items, status 0, longitude, latitude and mileage 1000.
        return units.writeByte(2).writeShort(60 * 256).writeZero(22).writeByte(0).writeInt(longitude).writeInt(latitude).writeInt(1000);
    }

    private static Socket login() throws Exception {
        final Socket device = connect(7201);
        // The login body is the 20-character ICCID, which the decoder reads as the SIM number.
        send(device, frame(1, 1, Unpooled.copiedBuffer(ICCID, StandardCharsets.US_ASCII)));
        // The test reads no reply here, so the pause gives the handler time to update Redis first.
        Thread.sleep(500);
        return device;
    }

    private static String streams(JSONObject line) {
        return line.getJSONObject("msgBody").getJSONObject("obd").getJSONArray("streamList").toJSONString();
    }

    @Test
    void loginUpdatesVinAndHeartNoLocateAndUnknownIccidIsClosed() throws Exception {
        try (Socket device = login()) {
            // The VIN from the frame header is expected to replace OLD, and the heart entry to
            // carry device type 97.
            assertEquals(VIN, JSON.parseObject(redis.opsForValue().get("monitor:obd-m1")).getString("vehicleVin"));
            assertEquals(97, JSON.parseObject(redis.opsForValue().get("heart_no_locate:obd-m1")).getIntValue("deviceType"));
        }
        try (Socket device = connect(7201)) {
            // No device:97 key exists for this ICCID, so the connection is expected to be closed.
            send(device, frame(1, 1, Unpooled.copiedBuffer("89860000000000000000", StandardCharsets.US_ASCII)));
            assertClosed(device);
        }
    }

    @Test
    void positionsAreRetimedAndCarryCachedSigns() throws Exception {
        try (Socket device = login()) {
            // OBD info unit: type 1, protocol 1, MIL 0, 4 zero bytes for support and readiness,
            // the VIN, then 72 zero bytes for calibration ID, CVN and IUPR, and no fault codes.
            final ByteBuf obdInformation = Unpooled.buffer().writeByte(1).writeByte(1).writeByte(0).writeZero(4)
                    .writeBytes(VIN.getBytes(StandardCharsets.US_ASCII)).writeZero(72).writeByte(0);
            // One frame carries the info unit and two positions, giving two forwarded lines.
            send(device, frame(2, 7, dataStream(dataStream(obdInformation, 120100000, 30200000), 120200000, 30300000)));
            final JSONObject first = forwarded();
            final JSONObject last = forwarded();
            final long collected = LocalDateTime.of(2026, 12, 12, 10, 20, 30).atZone(ZoneId.systemDefault()).toEpochSecond();
            assertEquals(collected, first.getJSONObject("msgBody").getLongValue("gpsTime"));
            // Both units share one collection time, yet the second is expected one second later,
            // and only the last one with sendToClbs true.
            assertEquals(collected + 1, last.getJSONObject("msgBody").getLongValue("gpsTime"));
            assertEquals(30.3, last.getJSONObject("msgBody").getDoubleValue("latitude"), 1e-6);
            // Expected scaling of the raw values: latitude 30300000 as 30.3 and mileage 1000 as
            // 100.
            assertEquals(100, last.getJSONObject("msgBody").getDoubleValue("gpsMileage"), 1e-6);
            assertFalse(first.getBooleanValue("sendToClbs"));
            assertTrue(last.getBooleanValue("sendToClbs"));
            assertTrue(first.toJSONString().contains(VIN) && last.toJSONString().contains(VIN));

            // no data-stream unit: nothing is forwarded, but its supplement joins the next position
            send(device, frame(2, 8, Unpooled.buffer().writeByte(0x80).writeZero(17)));
            // Command 3 also takes the non-login branch, so this position decodes like one sent
            // with command 2.
            send(device, frame(3, 9, dataStream(Unpooled.buffer(), 120100000, 30200000)));
            final JSONObject next = forwarded();
            // The line is expected to carry the serial of the frame holding the position, not the
            // serial of the supplement frame.
            assertEquals(9, next.getJSONObject("msgHead").getIntValue("msgSN"));
            assertTrue(streams(next).contains(VIN) && streams(next).contains("ureaTotal"));
        }
    }

    @Test
    void logoutClosesTheChannel() throws Exception {
        try (Socket device = login()) {
            // Command 4 with only time and serial decodes to an ObdGpsInfo without units.
            send(device, frame(4, 2, Unpooled.buffer()));
            assertClosed(device);
        }
    }
}
