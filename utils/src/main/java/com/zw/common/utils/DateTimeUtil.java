/*
 * Converts between yyMMddHHmmss strings and epoch seconds in the JVM's default time zone, and
 * gives the current time in seconds.
 */
package com.zw.common.utils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class DateTimeUtil {

    /**
     * When parsing, the two-digit yy is read as a year from 2000 to 2099.
     */
    private static final DateTimeFormatter BCD_FORMAT = DateTimeFormatter.ofPattern("yyMMddHHmmss");

    public static long getNowSecondTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * yyMMddHHmmss 转秒时间戳(系统时区)
     */
    public static long convertToSecondTimestamp(String time) {
        // Malformed text throws DateTimeParseException, and because the host zone is used, the
        // same string can give different seconds on different servers.
        return LocalDateTime.parse(time, BCD_FORMAT).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * 秒时间戳转 yyMMddHHmmss(系统时区)
     */
    public static String formatSecondsToBCD(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).format(BCD_FORMAT);
    }
}
