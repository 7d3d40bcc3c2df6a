/*
 * Lombok bean for a Hangzhou OBD real-time or resent report: collect time, serial number, two
 * StreamObd lists, GpsInfo entries and a flag for stream data.
 */
package com.zw.common.domain.obd.hangzhou;

import com.zw.common.domain.t808.body.f3.ObdInfo;
import com.zw.common.domain.t808.body.f3.StreamObd;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时/补发信息上报
 */
@Data
public class ObdGpsInfo {
    private String collectTime;
    private Integer msgSn;
    /**
     * OBD信息、补充数据流
     */
    private List<StreamObd> sign01 = new ArrayList<>();
    private List<StreamObd> sign80 = new ArrayList<>();
    /**
     * 每个数据流信息一条
     */
    private List<GpsInfo> gpsInfos = new ArrayList<>();
    /**
     * 是否含数据流信息
     */
    private boolean location;

    /**
     * One position entry, which getHzObdLocation maps using the status bits for hemisphere and 0.1
     * km mileage units.
     */
    @Data
    public static class GpsInfo {
        /**
         * yyMMddHHmmss
         */
        private String time;
        private Integer swiftNumber;
        /**
         * 经纬度(百万分之一度), 速度(km/h), 里程(0.1km), 定位状态
         */
        private Long longitude;
        private Long latitude;
        private Double speed;
        private Long mileage;
        private Integer status;
        /**
         * Starts empty rather than null, so the obd copied into LocationStromInfo is never null by
         * default.
         */
        private ObdInfo obd = new ObdInfo();
    }
}
