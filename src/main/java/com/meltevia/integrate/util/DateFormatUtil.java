/*
 * Formats dates with a caller-given pattern, and renders the device's current UTC offset as a
 * "GMT" label with whole hours.
 */
package com.meltevia.integrate.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期格式化工具
 * 
 */
public final class DateFormatUtil {

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String getGmtOffsetString() {
		TimeZone timeZone = TimeZone.getDefault();
		// 毫秒转小时
		int gmtOffset = timeZone.getOffset(System.currentTimeMillis()) / (1000 * 3600);
		// Integer division truncates toward zero and drops minutes, so +5:30 gives "GMT+5" and
		// -3:30 gives "GMT-3"; a negative value carries its own minus sign.
		if (gmtOffset >= 0) {
			return "GMT+" + gmtOffset;
		} else {
			return "GMT" + gmtOffset;
		}
	}

}
