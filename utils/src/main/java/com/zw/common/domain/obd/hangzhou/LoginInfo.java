/*
 * Hangzhou OBD login data: only the SIM card ICCID, held in simNo.
 */
package com.zw.common.domain.obd.hangzhou;

import lombok.Data;

@Data
public class LoginInfo {
    /**
     * SIM卡ICCID
     */
    private String simNo;
}
