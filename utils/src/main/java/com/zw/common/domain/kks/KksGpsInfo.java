/*
 * Lombok holder for one decoded Kks position report, which LocationInfoUtil.getKksLocation turns
 * into a LocationStromInfo.
 */
package com.zw.common.domain.kks;

import com.alibaba.fastjson.JSONArray;
import lombok.Data;

@Data
public class KksGpsInfo {
    private Integer alarm;
    private Integer status;
    /**
     * 经纬度(百万分之一度)
     */
    private Long latitude;
    private Long longitude;
    private Integer speed;
    private Integer direction;
    /**
     * yyMMddHHmmss
     */
    private String time;
    /**
     * May be null: getKksLocation passes null mileage through as null, which it does not do for
     * speed or coordinates.
     */
    private Long mileage;
    private Integer acc;
    private Integer locationType;
    private String imei;
    private Integer signalStrength;
    private JSONArray gpsAttachInfoList;
}
