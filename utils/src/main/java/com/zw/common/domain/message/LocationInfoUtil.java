/*
 * Turns Kks position reports and Hangzhou OBD GPS entries into LocationStromInfo records. Both
 * public methods start from the private location helper, which copies the monitor id, parses the
 * yyMMddHHmmss device time into epoch seconds and stamps the current time as upload time. Each
 * method then fills in alarm, status, coordinates in degrees, speed, mileage and location type.
 */
package com.zw.common.domain.message;

import com.zw.common.domain.MonitorInfo;
import com.zw.common.domain.kks.KksGpsInfo;
import com.zw.common.domain.obd.hangzhou.ObdGpsInfo;
import com.zw.common.utils.DateTimeUtil;

public class LocationInfoUtil {

    /**
     * 康凯斯定位(经纬度为百万分之一度)
     */
    public static LocationStromInfo getKksLocation(KksGpsInfo gpsInfo, MonitorInfo monitorInfo) {
        final LocationStromInfo info = location(monitorInfo, gpsInfo.getTime());
        info.setAlarm(gpsInfo.getAlarm());
        info.setStatus(gpsInfo.getStatus());
        // Dividing by a double keeps the fraction: a raw 116397128 becomes 116.397128 degrees.
        info.setLongitude(gpsInfo.getLongitude() / 1000000.0);
        info.setLatitude(gpsInfo.getLatitude() / 1000000.0);
        info.setGpsSpeed(gpsInfo.getSpeed().doubleValue());
        info.setDirection(gpsInfo.getDirection());
        info.setGpsMileage(gpsInfo.getMileage() == null ? null : gpsInfo.getMileage().doubleValue());
        info.setLocationType(gpsInfo.getLocationType());
        return info;
    }

    /**
     * 杭州OBD定位: 定位状态 bit0 无效, bit1 南纬, bit2 西经; 里程为0.1km
     */
    public static LocationStromInfo getHzObdLocation(ObdGpsInfo.GpsInfo gpsInfo, MonitorInfo monitorInfo) {
        final LocationStromInfo info = location(monitorInfo, gpsInfo.getTime());
        final int status = gpsInfo.getStatus();
        info.setAlarm(0);
        info.setStatus(status);
        // Bit 2 (mask 4) makes longitude west and negative. Status 5 with a raw 116397128 gives
        // -116.397128. Bit 1 does the same for south latitude.
        info.setLongitude(((status & 4) == 0 ? 1 : -1) * gpsInfo.getLongitude() / 1000000.0);
        info.setLatitude(((status & 2) == 0 ? 1 : -1) * gpsInfo.getLatitude() / 1000000.0);
        info.setGpsSpeed(gpsInfo.getSpeed());
        // Raw mileage is in 0.1 km, so 1234 becomes 123.4.
        info.setGpsMileage(gpsInfo.getMileage() / 10.0);
        info.setLocationType(0);
        info.setObd(gpsInfo.getObd());
        return info;
    }

    private static LocationStromInfo location(MonitorInfo monitorInfo, String time) {
        final LocationStromInfo info = new LocationStromInfo();
        info.setMonitorId(monitorInfo.getMonitorId());
        info.setGpsTime(DateTimeUtil.convertToSecondTimestamp(time));
        info.setUploadtime(DateTimeUtil.getNowSecondTimestamp());
        return info;
    }
}
