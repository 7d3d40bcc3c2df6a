/*
 * Records in Redis that a monitored object sent a heartbeat without a position, as one JSON string
 * for each object.
 */
package com.zw.component;

import com.alibaba.fastjson.JSONObject;
import com.zw.common.domain.MonitorInfo;
import com.zw.common.utils.DateTimeUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class RedisCacheUtil {

    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * 心跳不定位: heart_no_locate:<监控对象id>
     */
    public void updateHeartNoLocate(MonitorInfo monitorInfo, Integer deviceType) {
        final JSONObject value = new JSONObject();
        value.put("monitorId", monitorInfo.getMonitorId());
        value.put("deviceType", deviceType);
        // The value is whatever DateTimeUtil.getNowSecondTimestamp returns at the moment of the
        // call.
        value.put("time", DateTimeUtil.getNowSecondTimestamp());
        // Plain set with no expiry: each call overwrites the previous entry for the same
        // monitorId.
        redisTemplate.opsForValue().set("heart_no_locate:" + monitorInfo.getMonitorId(), value.toJSONString());
    }
}
