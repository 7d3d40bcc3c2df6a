package com.zw.common.domain.kks;

/**
 * 告警信息(定位数据加报警类型)
 */
public class EnclosureAlarm extends KksGpsInfo {
}
