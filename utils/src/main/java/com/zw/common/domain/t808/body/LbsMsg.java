/*
 * One cell reading (mcc, mnc, lac, cellId, RSSI) with its yyMMddHHmmss time.
 */
package com.zw.common.domain.t808.body;

import lombok.Data;

@Data
public class LbsMsg {
    private Integer mcc;
    private Integer mnc;
    private Integer lac;
    private Integer cellId;
    private Integer RSSI;
    /**
     * yyMMddHHmmss
     */
    private String time;

    /**
     * 基站定位接口的基站格式: mcc,mnc,lac,cellid,signal
     */
    @Override
    public String toString() {
        // Time is left out, and a null field prints as the text null.
        return mcc + "," + mnc + "," + lac + "," + cellId + "," + RSSI;
    }
}
