/*
 * Broadcasts each location to every connected web client as one newline-terminated JSON line, with
 * the device number and a sendToClbs flag beside head and body.
 */
package com.zw.handle.web;

import com.alibaba.fastjson.JSONObject;
import com.zw.common.domain.device.OnlineDevice;
import com.zw.common.domain.message.LocationStromInfo;
import com.zw.common.domain.t808.T808MsgHead;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.nio.charset.StandardCharsets;

import org.springframework.stereotype.Component;

/**
 * web端连接, 每条定位转发为一行JSON
 */
@Component
public class WebClientManager {

    /**
     * DefaultChannelGroup drops a channel once it closes, so disconnected clients need no removal
     * here.
     */
    private final ChannelGroup channels = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);

    public void addChannel(Channel channel) {
        channels.add(channel);
    }

    public void sendLocationToWeb(OnlineDevice device, LocationStromInfo info, T808MsgHead head) {
        sendLocationToWeb(device, info, head, true);
    }

    public void sendLocationToWeb(OnlineDevice device, LocationStromInfo info, T808MsgHead head, boolean isSendToClbs) {
        final JSONObject message = new JSONObject();
        message.put("msgHead", head);
        message.put("msgBody", info);
        message.put("deviceNumber", device.getDeviceNumber());
        message.put("sendToClbs", isSendToClbs);
        // With no web client connected, the line goes nowhere; the newline lets clients split
        // messages with a line reader.
        channels.writeAndFlush(Unpooled.copiedBuffer(message.toJSONString() + "\n", StandardCharsets.UTF_8));
    }
}
