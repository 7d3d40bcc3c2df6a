/*
 * Looks up a device's platform binding in Redis and attaches the monitored object it points to;
 * both are stored as JSON strings.
 */
package com.zw.handle;

import com.alibaba.fastjson.JSON;
import com.zw.common.domain.MonitorInfo;
import com.zw.common.domain.device.OnlineDevice;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class DeviceManager {

    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * 平台绑定关系: device:<设备类型>:<设备号> (康凯斯为IMEI, OBD为SIM卡ICCID), 监控对象: monitor:<监控对象id>
     *
     * @return 未绑定返回null
     */
    public OnlineDevice getDevice(String number, String deviceType) {
        // Key example: type "6" and number 868120145233604 give device:6:868120145233604.
        final String binding = redisTemplate.opsForValue().get("device:" + deviceType + ":" + number);
        if (binding == null) {
            return null;
        }
        final OnlineDevice device = JSON.parseObject(binding, OnlineDevice.class);
        // The second lookup uses monitorId from the binding JSON, so the binding must carry that
        // field.
        final String monitor = redisTemplate.opsForValue().get("monitor:" + device.getMonitorId());
        device.setMonitorInfo(JSON.parseObject(monitor, MonitorInfo.class));
        return device;
    }
}
