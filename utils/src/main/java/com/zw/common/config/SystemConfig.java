/*
 * Spring bean carrying the showLogDetailsEnable switch, filled from the property of the same name
 * at startup.
 */
package com.zw.common.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Data
@Component
public class SystemConfig {

    /**
     * 是否打印定位详细信息
     */
    @Value("${showLogDetailsEnable}")
    private boolean showLogDetailsEnable;
}
