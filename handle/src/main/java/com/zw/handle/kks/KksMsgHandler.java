/*
 * Takes decoded messages from one device protocol on a Netty channel and turns them into replies
 * and position reports for the web side. It first finds the device bound to the channel, binding
 * one on login, and then dispatches on the message id. The id selects a GPS position, an alarm, a
 * heartbeat, a reply-only message, or a cell-tower lookup against an HTTP location service. Every
 * position path ends in WebClientManager.sendLocationToWeb with a head built from the message
 * serial number. The device's lastTime links the calls: most messages stamp it with the current
 * time, login backdates it, and heartbeats only read it to decide whether Redis must be refreshed.
 */
package com.zw.handle.kks;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.common.domain.MonitorInfo;
import com.zw.common.domain.db.LbsInterfaceRequest;
import com.zw.common.domain.device.OnlineDevice;
import com.zw.common.domain.kks.EnclosureAlarm;
import com.zw.common.domain.kks.KksGpsInfo;
import com.zw.common.domain.kks.KksLogin;
import com.zw.common.domain.kks.KksMsg;
import com.zw.common.domain.message.LocationInfoUtil;
import com.zw.common.domain.message.LocationStromInfo;
import com.zw.common.domain.t808.body.LbsMsg;
import com.zw.common.domain.t808.body.f3.LbsData;
import com.zw.common.utils.ConstantUtil;
import com.zw.common.utils.DateTimeUtil;
import com.zw.common.utils.MsgUtil;
import com.zw.component.RedisCacheUtil;
import com.zw.gould.HttpConnection;
import com.zw.handle.ChannelManager;
import com.zw.handle.DeviceManager;
import com.zw.handle.web.WebClientManager;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 康凯斯设备消息处理
 */
@Component
public class KksMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(KksMsgHandler.class);

    @Autowired
    private RedisCacheUtil redisCacheUtil;

    @Autowired
    private WebClientManager webClientManager;

    @Autowired
    private DeviceManager deviceManager;

    /**
     * Threshold in seconds. A heartbeat that arrives more than this long after the recorded
     * lastTime refreshes the Redis heartbeat-without-location entry.
     */
    @Value("${heartTimeSeconds}")
    private Integer heartTimeSeconds;

    /**
     * 消息处理
     *
     * @param ctx ctx
     * @param msg 消息
     * @throws Exception 异常
     */
    public void handle(ChannelHandlerContext ctx, KksMsg msg) throws Exception {
        final int msgId = msg.getMsgId();
        // The label only feeds the log line below. Protocol type 6 selects the first label and
        // every other value, including a missing one, selects the second.
        String msgType;
        if (Objects.equals("6", String.valueOf(msg.getProtocolType())))
            msgType = "康凯斯-有线";
        else
            msgType = "康凯斯-EV25";
        log.info("{}-服务器接收到消息：{}", msgType,JSON.toJSONString(msg));
        OnlineDevice device = ChannelManager.getSingleDevice(ctx.channel());
        // Login runs before the null check because a new connection has no device bound yet. The
        // device it binds is read back, so a first login also sets lastTime below.
        if (msgId == 1) {
            login(ctx, msg, device);
            device = ChannelManager.getSingleDevice(ctx.channel());
        }
        // A channel that is still unbound here gets no reply and no lastTime update. This covers a
        // failed login and any other message sent before login.
        if (device == null) return;
        MonitorInfo monitorInfo = device.getMonitorInfo();
        switch (msgId) {
            // These ids carry a GPS body that handlePosition maps onto KksGpsInfo.
            case 18:
            case 34: {
                position(device, msg, monitorInfo);
                break;
            }
            case 19: {
                // The heartbeat is acknowledged with the same id and serial number.
                sendKKSMsg(ctx, 19, msg.getMsgSn(), msg.getProtocolType());
                break;
            }
            case 25: {
                // The reply id is 38, not the request id.
                sendKKSMsg(ctx, 38, msg.getMsgSn(), msg.getProtocolType());
                break;
            }
            // 告警通知
            case 38:
            case 39: {
                enclosureAlarm(device, msg, monitorInfo);
                // 告警确认
                sendKKSMsg(ctx, 38, msg.getMsgSn(), msg.getProtocolType());
                break;
            }
            // Cell-tower data has no coordinates of its own, so LBSToPosition resolves them over
            // HTTP first.
            case 40: {
                LBSToPosition(device, msg,monitorInfo);
                break;
            }
            default:
                break;
        }
        // 更新心跳时间
        if (msgId == 19) {
            try {
                Long lastTime = device.getLastTime();
                long time = DateTimeUtil.getNowSecondTimestamp() - lastTime;
                if (time > heartTimeSeconds) {
                    redisCacheUtil.updateHeartNoLocate(monitorInfo,
                            msg.getProtocolType());
                }
                return;
            } catch (Exception ignored) {
            }
        }

        if (msgId == 1) {
            // 注册时回退最后时间，使之后的心跳更新心跳不定位缓存
            device.setLastTime(DateTimeUtil.getNowSecondTimestamp() - heartTimeSeconds - 100L);
        } else {
            device.setLastTime(DateTimeUtil.getNowSecondTimestamp());
        }
    }

    /**
     * Reuses the device already bound to the channel, or else looks it up by device number and the
     * protocol type as a string. An unknown device gets its channel closed with no reply. On
     * success the channel and device are bound both ways, and only then is the login acknowledged.
     * The version becomes 1 only when the login carries both identification and time zone.
     */
    private void login(ChannelHandlerContext ctx, KksMsg msg, OnlineDevice device) {
        final KksLogin login = (KksLogin) msg.getBody();
        final String deviceNumber = login.getDeviceNumber();
        final String deviceType = String.valueOf(msg.getProtocolType());
        final Channel channel = ctx.channel();

        if (device == null) {
            device = deviceManager.getDevice(deviceNumber, deviceType);
            if (device == null) {
                ctx.close();
                log.info("康凯斯-未找到平台绑定关系【{}】", deviceNumber);
                return;
            }
        }
        ChannelManager.updateAuthChannel(device, channel);
        ChannelManager.setSingleDevice(channel, device);
        //判断是否为最新版本
        if (login.getIdentification() == null || login.getTimeZone() == null) {
            device.setVersion(0);
        } else {
            device.setVersion(1);
        }
        sendKKSMsg(ctx, 1, msg.getMsgSn(), msg.getProtocolType());
    }

    /**
     * Builds a reply with an empty body that echoes the serial number and protocol type. With the
     * void promise the write result can't be awaited or observed here.
     */
    private void sendKKSMsg(ChannelHandlerContext ctx, Integer msgId, Integer msgSn, Integer protocolType) {
        final KksMsg kksMsg = new KksMsg();
        kksMsg.setMsgId(msgId);
        kksMsg.setProtocolType(protocolType);
        kksMsg.setMsgSn(msgSn);
        kksMsg.setBody(null);
        ctx.writeAndFlush(kksMsg, ctx.voidPromise());
    }


    /**
     * Converts the alarm body into a location record and forwards it with the final flag set to
     * false. Alarm code 44 also gets a fixed all-push alarm set.
     */
    public void enclosureAlarm(OnlineDevice device, KksMsg msg, MonitorInfo monitorInfo) {
        EnclosureAlarm enclosureAlarm = (EnclosureAlarm) msg.getBody();
        LocationStromInfo locationStromInfo = LocationInfoUtil.getKksLocation(enclosureAlarm, monitorInfo);
        if (enclosureAlarm.getAlarm() == 44) {
            locationStromInfo.setAllPushAlarmSet("19711");
        }
        webClientManager.sendLocationToWeb(device,
                locationStromInfo,
                MsgUtil.getGpsMsgHead(msg.getMsgSn()),
                false);
    }

    /**
     * Posts the cell data as a UTF-8 form, reads the coordinates from result.location in the JSON
     * reply, and builds a GPS-shaped JSONObject with zero speed, direction and ACC. It replaces
     * the message body with that object and passes it to handlePosition, so it is forwarded like
     * an ordinary position.
     */
    private void LBSToPosition(OnlineDevice device, KksMsg msg, MonitorInfo monitorInfo) {
        final LbsData lbsData = (LbsData) msg.getBody();
        final String url = "http://apilocate.amap.com/position";
        final HttpConnection connection = new HttpConnection(url);
        UrlEncodedFormEntity entity = null;

        try {
            entity = new UrlEncodedFormEntity(this.getLbsParams(this.getLbsInterfaceRequest
                    (device,lbsData.getLbsMsg())), "utf-8");
        } catch (UnsupportedEncodingException e) {
            log.error(e.getMessage());
        }
        final String resp = connection.request(entity);
        log.info("康凯斯-LBS基站经纬度：" + resp);
        if (resp == null) {
            log.info("康凯斯-LBS基站经纬度获取异常：" + JSONObject.toJSONString(lbsData));
            return;
        }
        final JSONObject baseInfo = new JSONObject();
        // 获取LBS信息
        int signal = 0;
        List<LbsMsg> list=lbsData.getLbsMsg();
        // This keeps the strongest RSSI, and the later entry wins on ties. For example, RSSI 10,
        // 25, 18 gives 25. If every RSSI is negative, signalStrength is never set.
        for (LbsMsg lbsMsg:list){
            if (signal<=lbsMsg.getRSSI()) {
                baseInfo.put("signalStrength",lbsMsg.getRSSI());
                signal = lbsMsg.getRSSI();
            }
        }
        final JSONObject location = JSONObject.parseObject(resp);
        // 经度,纬度
        final JSONObject result = location.getJSONObject("result");
        String longAndLatStr = result == null ? null : result.getString("location");
        // Without a position (unknown cell, error status) nothing is forwarded.
        if (longAndLatStr == null) {
            log.info("康凯斯-LBS基站经纬度获取异常：" + JSONObject.toJSONString(lbsData));
            return;
        }
        baseInfo.put("alarm", 0);
        baseInfo.put("status", 0);
        // 纬度
        double latitude = Double.parseDouble(longAndLatStr.split(",")[1]) * 1000000;
        double longitude = Double.parseDouble(longAndLatStr.split(",")[0]) * 1000000;
        baseInfo.put("latitude", (long) latitude);
        // 经度
        baseInfo.put("longitude", (long) longitude);
        baseInfo.put("speed", 0);
        baseInfo.put("direction", 0);
        // The time comes from the first cell entry, so the list must not be empty.
        // getLbsInterfaceRequest needs the same.
        baseInfo.put("time", lbsData.getLbsMsg().get(0).getTime());
        //里程
        baseInfo.put("mileage", 0);
        //ACC状态
        baseInfo.put("acc", 0);
        //报警
        baseInfo.put("alarm", 0);
        //定位类型
        baseInfo.put("locationType", ConstantUtil.LOCATION_TYPE_LBS);
        //IMEI
        baseInfo.put("imei", device.getDeviceNumber());

        // A single attachment item with id 1, length 4 and a fixed mileage of 1000 goes with every
        // cell-tower position.
        final JSONArray gpsAttachInfoList = new JSONArray();
        final JSONObject mileage = new JSONObject();
        mileage.put("gpsAttachInfoID", 1);
        mileage.put("gpsAttachInfoLen", 4);
        // 里程
        mileage.put("mileage", 1000);
        gpsAttachInfoList.add(mileage);
        baseInfo.put("gpsAttachInfoList", gpsAttachInfoList);
        // The body is swapped so that the JSON round trip in handlePosition maps these keys onto
        // KksGpsInfo.
        msg.setBody(baseInfo);
        handlePosition(msg, device, monitorInfo);
    }

    /**
     * Maps the request fields one-to-one onto the form parameter names the location service
     * expects. The cdma value is built by string concatenation.
     */
    private List<NameValuePair> getLbsParams(LbsInterfaceRequest request) {
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("key",request.getKey()));
        params.add(new BasicNameValuePair("accesstype",String.valueOf(request.getAccessWay())));
        params.add(new BasicNameValuePair("imei",request.getImei()));
        params.add(new BasicNameValuePair("cdma",request.getIsCdma()+""));
        params.add(new BasicNameValuePair("network",request.getWirelessType()));
        params.add(new BasicNameValuePair("bts",request.getAccessInfo()));
        params.add(new BasicNameValuePair("nearbts",request.getVicinityInfo()));
        params.add(new BasicNameValuePair("output",request.getFormatType()));
        return params;
    }
    /**
     * The first entry is treated as the serving cell and the rest as nearby cells joined with "|".
     * For example, entries A, B, C give bts A and nearbts "B|C". A single entry A gives bts A and
     * nearbts "A", because flag is then 0.
     */
    private LbsInterfaceRequest getLbsInterfaceRequest(OnlineDevice device, List<LbsMsg> list) {
        LbsMsg lm = list.get(0);
        final StringBuilder vicinityInfo = new StringBuilder();
        // 处理附近基站信息
        int flag = list.size() == 1 ? 0 : 1;
        for (int i = flag; i < list.size(); i++) {
            vicinityInfo.append(list.get(i).toString());
            if (i < list.size() - 1)
                vicinityInfo.append("|");
        }

        final LbsInterfaceRequest request = new LbsInterfaceRequest();
        // 接入方式[0-LAC/CID; 1-MAC]
        request.setAccessWay(0);
        // 设备IMEI
        request.setImei(device.getDeviceNumber());
        // 是否是CDMA网络[0-GSM; 1-CDMA]
        request.setIsCdma(0);
        // 基站信息
        request.setAccessInfo(lm.toString());
        // 附近基站信息，用“|”分隔
        request.setVicinityInfo(vicinityInfo.toString());
        return request;
    }

    private void position(OnlineDevice device, KksMsg msg, MonitorInfo monitorInfo) {
        handlePosition(msg, device, monitorInfo);
    }

    /**
     * Serialising the body and parsing it back lets this accept both a decoded GPS body and the
     * JSONObject built by LBSToPosition. It uses the three-argument sendLocationToWeb, unlike
     * enclosureAlarm.
     */
    private void handlePosition(KksMsg msg, OnlineDevice device, MonitorInfo monitorInfo) {
        final KksGpsInfo kksgpsInfo = JSON.parseObject(JSON.toJSONString(msg.getBody()), KksGpsInfo.class);
        LocationStromInfo locationStromInfo = LocationInfoUtil.getKksLocation(kksgpsInfo,monitorInfo);
        webClientManager.sendLocationToWeb(device,
                locationStromInfo,
                MsgUtil.getGpsMsgHead(msg.getMsgSn()));
    }

}
