/*
 * Thin wrappers over DateFormatUtil that give the current time as "yyyy-MM-dd HH:mm:ss", any date
 * in a given pattern, and the GMT offset string.
 */
package com.renlara.sdk.common.utils_base.utils;

import com.meltevia.integrate.util.DateFormatUtil;

import java.util.Date;

public class DateUtil {

    public static String getCurrentTimeFormat() {
        return DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String getTimeStringFormat(Date date, String pattern) {
        return DateFormatUtil.formatDate(date, pattern);
    }

    public static String getTz() {
        return DateFormatUtil.getGmtOffsetString();
    }
}
