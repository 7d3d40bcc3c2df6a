/*
 * Lombok record of one connected device: its number, type, SIM and identification strings, bound
 * monitor, last time and version.
 */
package com.zw.common.domain.device;

import com.zw.common.domain.MonitorInfo;
import lombok.Data;

@Data
public class OnlineDevice {
    private String deviceNumber;
    private Integer deviceType;
    private String simcardNumber;
    private String identification;
    private String monitorName;
    /**
     * 绑定的监控对象id
     */
    private String monitorId;
    private MonitorInfo monitorInfo;
    private Long lastTime;
    private Integer version;
}
