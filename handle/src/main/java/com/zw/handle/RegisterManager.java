/*
 * Rewrites one field of a monitored object's JSON record in Redis.
 */
package com.zw.handle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class RegisterManager {

    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * 更新监控对象的车架号
     */
    public void updateChassisNumber(String monitorId, String vin) {
        final String key = "monitor:" + monitorId;
        // Read-modify-write: the whole record is parsed and stored again, so other fields are kept
        // and only vehicleVin changes; a write by another caller between the get and the set is
        // lost.
        final JSONObject monitor = JSON.parseObject(redisTemplate.opsForValue().get(key));
        monitor.put("vehicleVin", vin);
        redisTemplate.opsForValue().set(key, monitor.toJSONString());
    }
}
