/*
 * Lombok bean for one position sent to the web side and filled by LocationInfoUtil; coordinates
 * are in degrees, times in epoch seconds.
 */
package com.zw.common.domain.message;

import com.zw.common.domain.t808.body.f3.ObdInfo;
import lombok.Data;

/**
 * 转发给web端的定位信息
 */
@Data
public class LocationStromInfo {
    private String monitorId;
    private Integer alarm;
    private Integer status;
    /**
     * 经纬度(度)
     */
    private Double longitude;
    private Double latitude;
    private Double gpsSpeed;
    private Integer direction;
    private Double gpsMileage;
    /**
     * 定位时间、上传时间(秒)
     */
    private Long gpsTime;
    private Long uploadtime;
    private Integer locationType;
    private String allPushAlarmSet;
    /**
     * Set only by getHzObdLocation; Kks locations leave it null.
     */
    private ObdInfo obd;
}
