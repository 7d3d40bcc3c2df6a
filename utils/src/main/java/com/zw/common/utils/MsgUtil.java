/*
 * Builds a 0x0200 position report header with the given serial number; mobile and deviceType stay
 * null.
 */
package com.zw.common.utils;

import com.zw.common.domain.t808.T808MsgHead;

public class MsgUtil {

    /**
     * 位置信息汇报(0x0200)消息头
     */
    public static T808MsgHead getGpsMsgHead(Integer swiftNumber) {
        final T808MsgHead head = new T808MsgHead();
        head.setMsgID(0x0200);
        head.setMsgSN(swiftNumber);
        return head;
    }
}
