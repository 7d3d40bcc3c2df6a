/*
 * Generic Kks message envelope: id, protocol type, serial number and an untyped body.
 */
package com.zw.common.domain.kks;

import lombok.Data;

@Data
public class KksMsg {
    private Integer msgId;
    /**
     * 端口对应的协议类型
     */
    private Integer protocolType;
    private Integer msgSn;
    private Object body;
}
