/*
 * Static date helpers that use the device's default time zone and a new SimpleDateFormat on each
 * call. parseDate tries several layouts in turn, and dateDiff and getDayDiffStr build on it and on
 * diffDate. diffDate compares local wall-clock times, so a daylight-saving shift does not change
 * whole-day counts.
 */
package com.drabevo.frcltravel.app.common.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具：格式化、解析、加减天数和相差时间
 */
public class DateUtils {

	private static final String DATE_PATTERN = "yyyy-MM-dd";

	private static final long SECOND = 1000L;
	private static final long MINUTE = 60 * SECOND;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	// parseDate(String)依次尝试的格式
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd HH:mm", DATE_PATTERN };

	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * 格式化为yyyy-MM-dd
	 */
	public static String format(Date date) {
		return format(date, DATE_PATTERN);
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 依次按"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-ddTHH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd"解析字符串开头部分
	 * 
	 * @return 都不匹配返回null
	 */
	public static Date parseDate(String str) {
		if (str == null) {
			return null;
		}
		for (String pattern : PATTERNS) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			sdf.setLenient(false);
			// Parsing with a ParsePosition returns null instead of throwing and ignores text after
			// the match. A string with only hours and minutes fails the first two patterns and
			// matches the third.
			Date date = sdf.parse(str, new ParsePosition(0));
			if (date != null) {
				return date;
			}
		}
		return null;
	}

	/**
	 * @return 解析失败返回null
	 */
	public static Date parseDate(String str, String pattern) {
		try {
			// This overload stays lenient, so out-of-range fields roll over instead of failing.
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 加减天数
	 */
	public static Date addDate(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_MONTH, days);
		return cal.getTime();
	}

	/**
	 * days天之后的日期
	 */
	public static Date getAfterDate(Date date, int days) {
		return addDate(date, days);
	}

	/**
	 * 两个时间相差多少（end - start）
	 * 
	 * @return {天, 时, 分, 秒}，end早于start时为负数
	 */
	public static long[] dateDiff(String start, String end) {
		// An unparseable string makes parseDate return null, and diffDate then throws
		// NullPointerException.
		long diff = diffDate(parseDate(end), parseDate(start));
		// Truncating division gives every field the sign of diff: 90061000 ms gives {1, 1, 1, 1}
		// and -90061000 gives {-1, -1, -1, -1}.
		return new long[] { diff / DAY, diff % DAY / HOUR, diff % HOUR / MINUTE, diff % MINUTE / SECOND };
	}

	/**
	 * a - b的毫秒数（按本地时间计，夏令时不影响整天数）
	 */
	public static long diffDate(Date a, Date b) {
		TimeZone tz = TimeZone.getDefault();
		return (a.getTime() + tz.getOffset(a.getTime())) - (b.getTime() + tz.getOffset(b.getTime()));
	}

	/**
	 * 相对今天的说法：今天、明天、后天，其他日子为星期，如"周三"
	 */
	public static String getDayDiffStr(Date date) {
		// Both dates are cut to yyyy-MM-dd first, so the time of day is ignored. Past days, and
		// days three or more ahead, fall through to the weekday name.
		long days = dateDiff(format(new Date()), format(date))[0];
		if (days == 0) {
			return "今天";
		} else if (days == 1) {
			return "明天";
		} else if (days == 2) {
			return "后天";
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return getWeekStr(cal.get(Calendar.DAY_OF_WEEK));
	}

	/**
	 * @param dayOfWeek
	 *            Calendar.DAY_OF_WEEK，1为周日
	 */
	public static String getWeekStr(int dayOfWeek) {
		return WEEKS[dayOfWeek - 1];
	}

	/**
	 * @return 该日期的Calendar.DAY_OF_WEEK（1为周日）
	 */
	public static int getCurrentDayOfWeek(String date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(parseDate(date));
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 某年第一天 00:00:00
	 */
	public static Date getYearFirst(int year) {
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the milliseconds that set() leaves untouched, so the result falls exactly
		// on the second.
		cal.clear();
		cal.set(year, Calendar.JANUARY, 1, 0, 0, 0);
		return cal.getTime();
	}

	/**
	 * 某年最后一天 23:59:59
	 */
	public static Date getYearLast(int year) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
		return cal.getTime();
	}

}
