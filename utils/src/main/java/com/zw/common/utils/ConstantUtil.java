package com.zw.common.utils;

public class ConstantUtil {
    /**
     * 定位类型: GPS为0, 基站定位为1
     */
    public static final int LOCATION_TYPE_LBS = 1;
}
