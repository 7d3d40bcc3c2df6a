/*
 * Kks login data: device number, identification that older devices lack, and time zone.
 */
package com.zw.common.domain.kks;

import lombok.Data;

@Data
public class KksLogin {
    private String deviceNumber;
    /**
     * 类型识别码、时区语言(老版本设备没有)
     */
    private String identification;
    private Integer timeZone;
}
