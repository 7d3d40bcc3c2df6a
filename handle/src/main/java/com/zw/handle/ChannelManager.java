/*
 * Keeps device-to-channel bindings in two places: the OnlineDevice stored as an attribute of its
 * own channel, and a static map from device identification to its authenticated channel.
 */
package com.zw.handle;

import com.zw.common.domain.device.OnlineDevice;

import io.netty.channel.Channel;
import io.netty.util.AttributeKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备与通道的绑定
 */
public class ChannelManager {

    private static final AttributeKey<OnlineDevice> DEVICE = AttributeKey.valueOf("device");

    /**
     * 设备标识 -> 已认证通道
     */
    private static final Map<String, Channel> authChannels = new ConcurrentHashMap<>();

    public static OnlineDevice getSingleDevice(Channel channel) {
        return channel.attr(DEVICE).get();
    }

    public static void setSingleDevice(Channel channel, OnlineDevice device) {
        channel.attr(DEVICE).set(device);
    }

    public static void updateAuthChannel(OnlineDevice device, Channel channel) {
        // A later put for the same identification replaces the earlier channel; a null
        // identification makes ConcurrentHashMap throw.
        authChannels.put(device.getIdentification(), channel);
    }
}
