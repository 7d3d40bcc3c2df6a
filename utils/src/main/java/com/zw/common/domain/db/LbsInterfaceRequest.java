/*
 * Lombok request bean for the cell-location interface; wirelessType starts as GSM and formatType
 * as json unless set.
 */
package com.zw.common.domain.db;

import lombok.Data;

/**
 * 基站定位接口请求参数
 */
@Data
public class LbsInterfaceRequest {
    private String key;
    private Integer accessWay;
    private String imei;
    private Integer isCdma;
    private String wirelessType = "GSM";
    private String accessInfo;
    private String vicinityInfo;
    private String formatType = "json";
}
