/*
 * Base for gateway tests: boots the full application with heartTimeSeconds forced to 1 and keeps
 * one web client socket open for each test. It offers helpers to connect devices, send raw frames,
 * read forwarded JSON lines and detect closed sockets.
 */
package com.zw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * The started gateway (ports from application.properties) on the Redis server at localhost, with a
 * web client on the web port.
 */
@SpringBootTest(properties = "heartTimeSeconds=1")
public abstract class GatewayTestSupport {

    @Autowired
    protected StringRedisTemplate redis;

    private Socket web;

    private BufferedReader webLines;

    @BeforeEach
    void connectWeb() throws Exception {
        // 7100 must be the configured webPort.
        web = connect(7100);
        webLines = new BufferedReader(new InputStreamReader(web.getInputStream(), StandardCharsets.UTF_8));
        // The pause gives the server time to add this channel to the broadcast group before a test
        // sends data.
        Thread.sleep(200);
    }

    @AfterEach
    void closeWeb() throws IOException {
        web.close();
    }

    protected static Socket connect(int port) throws IOException {
        final Socket socket = new Socket("localhost", port);
        // Reads time out after 5 s, so a missing forward or reply fails the test instead of
        // hanging it.
        socket.setSoTimeout(5000);
        return socket;
    }

    protected static void send(Socket socket, ByteBuf frame) throws IOException {
        socket.getOutputStream().write(ByteBufUtil.getBytes(frame));
    }

    protected JSONObject forwarded() throws IOException {
        return JSON.parseObject(webLines.readLine());
    }

    protected static void assertClosed(Socket socket) throws IOException {
        // read returns -1 only at end of stream, once the server has closed the connection.
        assertEquals(-1, socket.getInputStream().read());
    }
}
