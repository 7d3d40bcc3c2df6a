/*
 * Lombok holder of monitorId and vehicleVin; LocationInfoUtil reads only monitorId.
 */
package com.zw.common.domain;

import lombok.Data;

@Data
public class MonitorInfo {
    private String monitorId;
    private String vehicleVin;
}
