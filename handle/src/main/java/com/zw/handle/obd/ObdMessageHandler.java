/*
 * Receives decoded T808 messages from OBD devices, logs each one, and dispatches on the message
 * id. Id 1 binds the channel to a device, ids 2 and 3 carry location batches, and id 4 closes the
 * channel. The sign01 and sign80 stream lists arrive apart from positions, so the latest non-empty
 * list per device identification is kept in static maps shared by every channel and cleared on
 * registration. Each location batch appends the cached lists to every fix's stream list. It then
 * retimes the fixes to consecutive seconds and forwards them one by one, with only the last one
 * flagged.
 */
package com.zw.handle.obd;

import com.alibaba.fastjson.JSON;
import com.zw.common.config.SystemConfig;
import com.zw.common.domain.MonitorInfo;
import com.zw.common.domain.device.OnlineDevice;
import com.zw.common.domain.message.LocationInfoUtil;
import com.zw.common.domain.message.LocationStromInfo;
import com.zw.common.domain.obd.hangzhou.LoginInfo;
import com.zw.common.domain.obd.hangzhou.ObdGpsInfo;
import com.zw.common.domain.t808.T808Message;
import com.zw.common.domain.t808.T808MsgHead;
import com.zw.common.domain.t808.body.f3.StreamObd;
import com.zw.common.utils.DateTimeUtil;
import com.zw.common.utils.MsgUtil;
import com.zw.component.RedisCacheUtil;
import com.zw.handle.ChannelManager;
import com.zw.handle.DeviceManager;
import com.zw.handle.RegisterManager;
import com.zw.handle.web.WebClientManager;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 监听OBD消息
 **/
@Component
public class ObdMessageHandler {

    private static final Logger logger = LoggerFactory.getLogger(ObdMessageHandler.class);

    /**
     * Each map holds the most recent non-empty list per identification and is replaced whole on
     * each update. The synchronized wrapper makes single get, put and remove calls atomic across
     * channel threads.
     */
    private static final Map<String, List<StreamObd>> sign01Cache = Collections.synchronizedMap(new HashMap<>());
    private static final Map<String, List<StreamObd>> sign80Cache = Collections.synchronizedMap(new HashMap<>());

    @Autowired
    private RegisterManager registerManager;

    @Autowired
    private DeviceManager deviceManager;

    @Autowired
    private WebClientManager webClientManager;

    @Autowired
    private RedisCacheUtil redisCacheUtil;

    @Autowired
    private SystemConfig systemConfig;

    /**
     * 处理消息
     *
     * @param ctx ctx
     * @param msg 消息
     */
    public void handle(ChannelHandlerContext ctx, T808Message msg) {
        String protocolTitle = "";
        try {
            final T808MsgHead head = msg.getMsgHead();
            final String deviceType = head.getDeviceType();
            // The device type only picks the log label: "97" gives one label and anything else the
            // other.
            protocolTitle = Objects.equals(deviceType, "97") ? "国标OBD" : "杭州OBD";
            final Integer msgId = head.getMsgID();
            final Channel channel = ctx.channel();
            OnlineDevice device = ChannelManager.getSingleDevice(channel);
            // Logging runs before dispatch, so a register message is still logged against an
            // unbound channel.
            log(msg, protocolTitle, head, msgId, device);
            switch (msgId) {
                case 1: {
                    final LoginInfo loginInfo = (LoginInfo) msg.getMsgBody();
                    final String simNo = loginInfo.getSimNo();
                    // The head's mobile field is used as the VIN here, and the body's SIM number
                    // is used for the device lookup.
                    final String vin = head.getMobile();
                    register(channel, simNo, vin, deviceType, device);
                    break;
                }
                case 2:
                case 3: {
                    gpsInfo(ctx, msg, protocolTitle, device);
                    break;
                }
                case 4: {
                    // The channel closes at once on logout. No binding or cache cleanup happens
                    // here.
                    ctx.close();
                    logger.info("{}-设备注销:{}|{}|{}",
                            protocolTitle, head.getMobile(), device == null ? null : device.getMonitorName(),
                            device == null ? null : device.getSimcardNumber());
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            logger.error("{}异常:{}", protocolTitle, ex.getMessage(), ex);
        }
    }

    /**
     * Reuses the device bound to the channel, or looks it up by SIM number and device type, and
     * closes the channel if none is found. Stream caches are cleared on each registration so
     * streams from an earlier session are not attached to new fixes. The stored chassis number is
     * updated only when the reported VIN differs, and then Redis is refreshed with the device's
     * own type.
     */
    private void register(Channel channel, String simNo, String vin, String deviceType, OnlineDevice device) {
        if (device == null) {
            device = deviceManager.getDevice(simNo, deviceType);
            if (device == null) {
                logger.info("OBD-注册失败：监控对象【{}】未找到", simNo);
                channel.close();
                return;
            }
        }
        ChannelManager.updateAuthChannel(device, channel);
        ChannelManager.setSingleDevice(channel, device);
        removeCache(device.getIdentification());
        final MonitorInfo monitorInfo = device.getMonitorInfo();
        if (!Objects.equals(monitorInfo.getVehicleVin(), vin)) {
            registerManager.updateChassisNumber(monitorInfo.getMonitorId(), vin);
        }
        //更新 Redis 缓存的心跳先不定位的 value
        redisCacheUtil.updateHeartNoLocate(monitorInfo, device.getDeviceType());
    }

    public void removeCache(String identification) {
        sign01Cache.remove(identification);
        sign80Cache.remove(identification);
    }

    /**
     * An unbound device logs the full message with the head's mobile. Position messages log a
     * compact summary, and all other ids log the full JSON with the monitor name and SIM.
     */
    private void log(T808Message msg, String protocolTitle, T808MsgHead head, Integer msgId, OnlineDevice device) {
        if (device == null) {
            logger.info("{}接收数据:{}|{}", protocolTitle, JSON.toJSONString(msg), head.getMobile());
            return;
        }
        switch (msgId) {
            case 2:
            case 3: {
                final ObdGpsInfo obdGpsInfo = (ObdGpsInfo) msg.getMsgBody();
                logGpsInfo(protocolTitle, device, obdGpsInfo);
                break;
            }
            default:
                logger.info("{}接收数据:{}|{}|{}",
                        protocolTitle, JSON.toJSONString(msg), device.getMonitorName(), device.getSimcardNumber());
                break;
        }
    }

    private void logGpsInfo(String protocolTitle, OnlineDevice device, ObdGpsInfo obdGpsInfo) {
        StringBuilder logStr = new StringBuilder();
        logStr.append("采集时间:").append(obdGpsInfo.getCollectTime());
        logStr.append(";流水号:").append(obdGpsInfo.getMsgSn());
        logStr.append(";OBD信息:").append(obdGpsInfo.getSign01().size());
        logStr.append(";数据流信息:").append(obdGpsInfo.getGpsInfos().size()).append("组");
        logStr.append(";补充数据流:").append(obdGpsInfo.getSign80().size());
        logger.info("{}接收数据:{}|{}|{}",
                protocolTitle, logStr, device.getMonitorName(), device.getSimcardNumber());
    }

    /**
     * A device with no monitor info has its channel closed. Caching happens before the location
     * check, so a message without a position still supplies streams for later positions.
     */
    private void gpsInfo(ChannelHandlerContext ctx, T808Message msg, String protocolTitle, OnlineDevice device) {
        MonitorInfo monitorInfo = device.getMonitorInfo();
        if (monitorInfo == null) {
            ctx.close();
            return;
        }
        ObdGpsInfo obdGpsInfo = (ObdGpsInfo) msg.getMsgBody();
        String identification = device.getIdentification();
        if (!CollectionUtils.isEmpty(obdGpsInfo.getSign01()))
            sign01Cache.put(identification, obdGpsInfo.getSign01());
        if (!CollectionUtils.isEmpty(obdGpsInfo.getSign80()))
            sign80Cache.put(identification, obdGpsInfo.getSign80());
        if (!obdGpsInfo.isLocation())  return;

        // The cached lists are appended to every fix, and the same lists keep being reused until a
        // newer non-empty list replaces them.
        final List<StreamObd> sign01 = sign01Cache.getOrDefault(identification, new ArrayList<>());
        final List<StreamObd> sign80 = sign80Cache.getOrDefault(identification, new ArrayList<>());
        final int gpsInfoCount = obdGpsInfo.getGpsInfos().size();
        // Atomic holders give the lambda mutable state. The first fix that converts to a time of
        // at least 1 sets the base, and fix i gets base plus i seconds. For example, three fixes
        // whose first time is 10:00:00 become 10:00:00, 10:00:01 and 10:00:02, whatever their own
        // times were.
        final AtomicLong gpsTime = new AtomicLong();
        final AtomicInteger gpsIndex = new AtomicInteger();
        obdGpsInfo.getGpsInfos().forEach(gpsInfo -> {
            gpsInfo.getObd().getStreamList().addAll(sign01);
            gpsInfo.getObd().getStreamList().addAll(sign80);
            gpsInfo.getObd().setStreamSum(gpsInfo.getObd().getStreamList().size());
            if (gpsTime.get() < 1) {
                gpsTime.set(DateTimeUtil.convertToSecondTimestamp(gpsInfo.getTime()));
            }
            // 设置每条定位时间
            gpsInfo.setTime(DateTimeUtil.formatSecondsToBCD(gpsTime.get() + gpsIndex.get()));
            final LocationStromInfo stromInfo = LocationInfoUtil.getHzObdLocation(gpsInfo, monitorInfo);
            // 是否打印详细信息
            if (systemConfig.isShowLogDetailsEnable()) {
                logger.info("{}接收数据:{}|{}|{}",
                        protocolTitle, JSON.toJSONString(stromInfo), device.getMonitorName(), device.getSimcardNumber());
            } else {
                StringBuilder logStr = new StringBuilder();
                logStr.append("alarm(").append(stromInfo.getAlarm()).append(")").append("|");
                logStr.append("status(").append(stromInfo.getStatus()).append(")").append("|");
                logStr.append(stromInfo.getLongitude()).append("|");
                logStr.append(stromInfo.getLatitude()).append("|");
                logStr.append(stromInfo.getGpsSpeed()).append("|");
                logStr.append(stromInfo.getGpsTime()).append("|");
                logStr.append(stromInfo.getUploadtime());
                logger.info("{}接收数据:{}|{}|{}",
                        protocolTitle, logStr, device.getMonitorName(), device.getSimcardNumber());
            }
            T808MsgHead t808MsgHead = MsgUtil.getGpsMsgHead(gpsInfo.getSwiftNumber());
            // 是否是最后一条数据
            boolean isSendToClbs = gpsIndex.get() >= gpsInfoCount - 1;
            webClientManager.sendLocationToWeb(device, stromInfo, t808MsgHead, isSendToClbs);
            gpsIndex.incrementAndGet();
        });
    }
}
