/*
 * Static helpers for an Android travel app: they turn loosely typed values into strings and
 * numbers, do date arithmetic and comparisons on "yyyy-MM-dd"-style strings, query the device,
 * network and screen, build styled text, and keep a recent-search list in preferences. The date
 * helpers build on each other: checkDateTimeIsSmallerThan splits its inputs with getDatePart and
 * then calls checkDateIsSmallerThan and checkTimeIsSmallerThan; isToday compares against getToday;
 * dateToWholeCn takes its weekday from getDayOfWeek. The class holds no fields, and each call
 * makes its own calendar or formatter. Most parsing helpers catch the exception and return a
 * fallback ("", 0, "0" or a message string) instead of throwing. getFlightCompanyList and
 * setRecentInput share the "userData" preferences file.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公共方法类
 * 
 * 
 */
public class Common {
	/** 使用方法说明，1、此类的方法都为公共方法，是静态方法，不需要实例化，直接使用Common.XXX()调用，其它用法都一致。 */
	/**
	 * 如果该数据为null,则返回空字符串
	 * 
	 * @param value
	 * @return
	 */
	public static String ObjectToString(Object value) {
		// Both null and an object whose text is the literal "null" collapse to "", so JSON nulls
		// that were turned into text read as empty.
		String re = "";
		if (value == null) {
			return re;
		}
		if ("null".equals(value.toString())) {
			return re;
		}
		re = value.toString();
		return re;
	}

	/**
	 * String获取Int
	 */
	public static int ObjectToInt(Object obj) {
		// Null, an empty text and unparsable text all yield 0. For example "12" gives 12, while
		// "1.5" fails Integer.parseInt and also gives 0.
		int result = 0;

		if (obj != null && !"".equals(obj.toString())) {
			String str = obj.toString();
			// 字符串转化成Int的类型
			try {
				result = Integer.parseInt(str);
			} catch (Exception e) {

			}
		}
		return result;
	}

	/**
	 * String获取Double
	 */
	public static double ObjectToDouble(Object obj) {
		// Same fallbacks as ObjectToInt: null, "" or unparsable text gives 0.0, so a caller can't
		// tell a real zero from a failed parse.
		double result = 0.0D;

		if (obj != null && !"".equals(obj.toString())) {
			String str = obj.toString();
			// 字符串转化成Double的类型
			try {
				result = Double.parseDouble(str);
			} catch (Exception e) {

			}
		}
		return result;
	}

	/**
	 * 某字段是否为空
	 * 
	 * @param value
	 *            如果value内有值，则表示不为空
	 * @return boolean
	 */
	public static boolean IsStringNull(Object value) {
		// Only null or the text "null" count as empty here; an empty string returns false. Use
		// IsStringNo to also treat "" and "anyType{}" as empty.
		if (value == null) {
			return true;
		}
		if ("null".equals(value.toString())) {
			return true;
		}
		if (value.toString() == null) {
			return true;
		}
		return false;
	}

	/**
	 * value是否返回了没有数据
	 * 
	 * @param value
	 *            如情况属于服务器返回数据时，不为Anytype{}或""，则表示有数据。否则没有数据
	 * @return boolean
	 */
	public static boolean IsStringNo(Object value) {
		// Extends IsStringNull with the web-service placeholder "anyType{}" and the empty string.
		// Nothing is trimmed, so " " counts as having data.
		if (value == null) {
			return true;
		}
		if ("null".equals(value.toString())) {
			return true;
		}
		if (value.toString() == null) {
			return true;
		}
		if ("anyType{}".equals(value.toString())) {
			return true;
		}
		if ("".equals(value.toString())) {
			return true;
		}

		return false;
	}

	/** 日期相关处理开始 */
	/**
	 * 取出日期的星期数--默认返回中文
	 * 
	 * @param date
	 *            格式:2013-01-02
	 * @return String 中文：一、二、三、四、五、六、日，当date为非yyyy-MM-dd格式时返回"日期不符合yyyy-MM-dd格式"
	 */
	public static String getDayOfWeek(String date) {
		// The empty type selects the Chinese-character weekday in the two-argument overload.
		return getDayOfWeek(date, "");
	}

	/**
	 * 取出日期的星期数
	 * 
	 * @param date
	 *            格式:2013-01-02
	 * @param type
	 *            返回的星期类型
	 *            <ul>
	 *            <li>(empty) --> 值为中文：一、二、三、四、五、六、日</li>
	 *            <li>intvalue --> 值为整数：1、2、3、4、5、6、7</li>
	 *            <ul>
	 * @return 当参数中的日期为非yyyy-MM-dd格式时返回"日期不符合yyyy-MM-dd格式"，类型不符时返回空字符串
	 */
	public static String getDayOfWeek(String date, String type) {
		// Starts out as the format-error message. Any exception from split or parseInt (including
		// a null date or fewer than three parts) leaves that message as the result. A null or
		// unknown type falls to the last branch and returns "".
		String re = "日期不符合yyyy-MM-dd格式";
		try {
			String[] temp = date.split("-");
			if ("".equals(type)) {
				// Example: "2013-01-02" splits to 2013, 1, 2, which is a Wednesday, so this branch
				// gives "三" and the "intvalue" branch gives "3".
				re = getDayOfWeek(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]),
						Integer.parseInt(temp[2]));
			} else if ("intvalue".equals(type)) {
				re = getDayOfWeekIntValue(Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]), Integer.parseInt(temp[2]));
			} else {
				re = "";
			}

		} catch (Exception e) {
		}
		return re;
	}

	/**
	 * 取出日期的星期数--默认返回中文
	 * 
	 * @return String 一、二、三、四、五、六、日
	 */
	public static String getDayOfWeek(int year, int month, int date) {
		// Calendar months are zero-based, hence month - 1. GregorianCalendar is lenient by
		// default, so an out-of-range month or day rolls over rather than failing.
		Calendar cal = new GregorianCalendar(year, month - 1, date);
		int iWeekDay = cal.get(Calendar.DAY_OF_WEEK);
		String strWeekDay = "";

		// DAY_OF_WEEK counts Sunday as 1, so case 1 maps to "日" and cases 2 to 7 map to Monday
		// through Saturday.
		switch (iWeekDay) {
		case 1:
			strWeekDay = "日";
			break;
		case 2:
			strWeekDay = "一";
			break;
		case 3:
			strWeekDay = "二";
			break;
		case 4:
			strWeekDay = "三";
			break;
		case 5:
			strWeekDay = "四";
			break;
		case 6:
			strWeekDay = "五";
			break;
		case 7:
			strWeekDay = "六";
			break;
		}

		return strWeekDay;
	}

	/**
	 * 取出日期的星期数
	 * 
	 * @return String 整型：1、2、3、4、5、6、7
	 */
	public static String getDayOfWeekIntValue(int year, int month, int date) {
		Calendar cal = new GregorianCalendar(year, month - 1, date);
		int iWeekDay = cal.get(Calendar.DAY_OF_WEEK);
		// Remaps Calendar's Sunday-first numbering to a Monday-first 1 to 7, with Sunday as "7".
		// The "-1" default can't survive the switch, because DAY_OF_WEEK is always 1 to 7.
		String strWeekDay = "-1";

		switch (iWeekDay) {
		case 1:
			strWeekDay = "7";
			break;
		case 2:
			strWeekDay = "1";
			break;
		case 3:
			strWeekDay = "2";
			break;
		case 4:
			strWeekDay = "3";
			break;
		case 5:
			strWeekDay = "4";
			break;
		case 6:
			strWeekDay = "5";
			break;
		case 7:
			strWeekDay = "6";
			break;
		}

		return strWeekDay;
	}

	/**
	 * 取得相对指定日期的指定时间、日期、月份、年份的日期 如：getDate("2013-04-01", 3, GregorianCalendar
	 * .HOUR)-->日期加上3小时的日期 如果输入非yyyy-MM-dd格式日期则返回"日期不符合yyyy-MM-dd格式"
	 * 
	 * @param date
	 *            要计算的日期时间，格式为yyyy-MM-dd,如为其它格式则返回"日期不符合yyyy-MM-dd格式"
	 * @param add
	 *            表示要添加的时间或日期、月份、年份
	 * @param cal
	 *            为GregorianCalendar的字段或常量：
	 *            <ul>
	 *            <li>GregorianCalendar.DAY_OF_MONTH --> 日</li>
	 *            <li>GregorianCalendar.MONTH --> 月</li>
	 *            <li>GregorianCalendar.HOUR --> 小时</li>
	 *            <ul>
	 * @return 加或减后的日期
	 */
	public static String getDate(String date, int add, int cal) {
		String result = "日期不符合yyyy-MM-dd格式";
		try {
			String[] temp = date.split("-");
			// The calendar starts at midnight of the given day, so adding hours only moves the
			// result past midnight into a later date. Only the date is printed.
			GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(temp[0]),
					Integer.parseInt(temp[1]) - 1, Integer.parseInt(temp[2]));
			// Calendar.add carries into the larger fields. Adding 1 DAY_OF_MONTH to 2013-01-31
			// gives 2013-02-01, and adding 1 MONTH clamps to 2013-02-28. A negative add moves
			// backwards.
			gc.add(cal, add);

			String month = String.valueOf(gc.get(GregorianCalendar.MONTH) + 1);
			String day = String.valueOf(gc.get(GregorianCalendar.DAY_OF_MONTH));
			// Month and day get a leading zero when they are a single digit, so the output matches
			// the "yyyy-MM-dd" form the other date helpers split on "-".
			result = String.valueOf(gc.get(GregorianCalendar.YEAR)) + "-"
					+ (month.length() == 1 ? "0" + month : month) + "-"
					+ (day.length() == 1 ? "0" + day : day);

		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * 取得相对指定日期的日期 如果输入非yyyy-MM-dd格式日期则返回"日期不符合yyyy-MM-dd格式"
	 * 
	 * @param date
	 *            要计算的日期时间，格式为yyyy-MM-dd,如为其它格式则返回"日期不符合yyyy-MM-dd格式"
	 * @param days
	 *            表示要添加的天数
	 * 
	 * @return 加或减后的日期
	 */
	public static String getDate(String date, int days) {
		return getDate(date, days, GregorianCalendar.DAY_OF_MONTH);
	}

	/**
	 * 取出系统当前时间：yyyy-MM-dd HH:mm:ss
	 * 
	 * @return String 例：2013-04-24 16:01:15
	 */
	public static String getTodayWithTime() {
		// 显示系统时间
		String year, month, date, hour, minute, second;
		GregorianCalendar gc = new GregorianCalendar();
		year = String.valueOf(gc.get(GregorianCalendar.YEAR));
		month = String.valueOf(gc.get(GregorianCalendar.MONTH) + 1);
		date = String.valueOf(gc.get(GregorianCalendar.DAY_OF_MONTH));
		hour = String.valueOf(gc.get(GregorianCalendar.HOUR_OF_DAY));
		minute = String.valueOf(gc.get(GregorianCalendar.MINUTE));
		second = String.valueOf(gc.get(GregorianCalendar.SECOND));

		// Each field is zero-padded to two digits; the year is left as is. Example: 2013, month
		// index 3 (+1 = 4), day 24, 16:01:15 gives "2013-04-24 16:01:15".
		return String.valueOf(year) + "-" + (month.length() == 1 ? "0" + month : month)
				+ "-" + (date.length() == 1 ? "0" + date : date) + " "
				+ (hour.length() == 1 ? "0" + hour : hour) + ":"
				+ (minute.length() == 1 ? "0" + minute : minute) + ":"
				+ (second.length() == 1 ? "0" + second : second);
	}

	/**
	 * 取出系统当前时间总戳：yyyy-MM-dd HH:mm:ss,SSS(毫秒)
	 * 
	 * @return String 例：2013-04-24 16:08:14,234
	 */
	public static String getTodayTotal() {
		// 显示系统时间
		String year, month, date, hour, minute, second, millisecond;
		GregorianCalendar gc = new GregorianCalendar();
		year = String.valueOf(gc.get(GregorianCalendar.YEAR));
		month = String.valueOf(gc.get(GregorianCalendar.MONTH) + 1);
		date = String.valueOf(gc.get(GregorianCalendar.DAY_OF_MONTH));
		hour = String.valueOf(gc.get(GregorianCalendar.HOUR_OF_DAY));
		minute = String.valueOf(gc.get(GregorianCalendar.MINUTE));
		second = String.valueOf(gc.get(GregorianCalendar.SECOND));
		// Milliseconds are padded to three digits with %03d, so 5 ms gives "005" rather than "5".
		millisecond = String.format("%03d", gc.get(GregorianCalendar.MILLISECOND));

		return String.valueOf(year) + "-" + (month.length() == 1 ? "0" + month : month)
				+ "-" + (date.length() == 1 ? "0" + date : date) + " "
				+ (hour.length() == 1 ? "0" + hour : hour) + ":"
				+ (minute.length() == 1 ? "0" + minute : minute) + ":"
				+ (second.length() == 1 ? "0" + second : second) + "," + millisecond;
	}

	/**
	 * 取出系统当前时间(yyyy-MM-dd)
	 * 
	 * @return String 例：2013-04-24
	 */
	public static String getToday() {
		String year, month, date;
		GregorianCalendar gc = new GregorianCalendar();
		year = String.valueOf(gc.get(GregorianCalendar.YEAR));
		month = String.valueOf(gc.get(GregorianCalendar.MONTH) + 1);
		date = String.valueOf(gc.get(GregorianCalendar.DAY_OF_MONTH));
		return String.valueOf(year) + "-" + (month.length() == 1 ? "0" + month : month)
				+ "-" + (date.length() == 1 ? "0" + date : date);
	}

	/**
	 * 判断传入日期是否是今天
	 * 
	 * @param date
	 *            要判断的日期，格式：yyyy-MM-dd HH:mm:ss,SSS(毫秒) 或 yyyy-MM-dd HH:mm:ss 或
	 *            yyyy-MM-dd
	 * @return boolean
	 */
	public static boolean isToday(String date) {
		// Anything longer than 10 characters is cut to its "yyyy-MM-dd" prefix. The result stays
		// true only when the date is not after today and today is not after the date, both checked
		// with equal=true, which leaves only the same day.
		boolean b = true;
		if (date.length() >= 10) {
			date = date.substring(0, 10);
		}

		if (checkDateIsSmallerThan(date, getToday(), true)) {
			if (!checkDateIsSmallerThan(getToday(), date, true)) {
				b = false;
			}
		} else {
			b = false;
		}
		return b;
	}

	/**
	 * 获取航班公司列表
	 * 
	 * @param mContext
	 * @return
	 */
	public static ArrayList<String> getFlightCompanyList(Context mContext) {
		// 读取航班配置信息
		PreferencesHelper mPreferencesHelper = new PreferencesHelper(mContext, "userData");
		// Reads a JSON array of company objects from the "userData" preferences. The element at
		// index 0 is skipped, and each later element contributes its "companyname". Any failure
		// (bad JSON, a missing key, a non-object element) returns null rather than a partial list.
		ArrayList<String> mStringsCompanys = null;
		try {
			mStringsCompanys = new ArrayList<String>();
			JSONArray companyJSA = new JSONArray(
					mPreferencesHelper.getValue("flight_company_data"));
			for (int i = 0; i < companyJSA.length(); i++) {
				if (i != 0) {
					JSONObject companyJSO = (JSONObject) companyJSA.get(i);
					mStringsCompanys.add(companyJSO.getString("companyname"));
				}
			}

		} catch (Exception e) {
			mStringsCompanys = null;
		}

		return mStringsCompanys;
	}

	/**
	 * 取得当前的时间部分
	 * 
	 * @param part
	 *            表示要取出的部分，如：取出当前的小时部分，则传入"hh"即可
	 * @return(表示当前指定的时间部分的数字)
	 */
	public static int getCurrentTimePart(String part) {
		// Only "hh" is recognised and gives the 24-hour hour (0 to 23). Any other part returns -1.
		int re = -1;
		GregorianCalendar gc = new GregorianCalendar();
		if ("hh".equals(part)) {
			re = gc.get(GregorianCalendar.HOUR_OF_DAY);
		}
		return re;
	}

	/**
	 * 获取当前的年份
	 * 
	 * @return int
	 */
	public static int getCurrentYear() {
		GregorianCalendar gc = new GregorianCalendar();
		return gc.get(GregorianCalendar.YEAR);
	}

	/**
	 * 获取当前的月
	 * 
	 * @return int
	 */
	public static int getCurrentMonth() {
		GregorianCalendar gc = new GregorianCalendar();
		// Unlike getToday, this returns the zero-based Calendar month, so January is 0.
		return gc.get(GregorianCalendar.MONTH);
	}

	/**
	 * 获取当前的日
	 * 
	 * @return int
	 */
	public static int getCurrentDayOfMonth() {
		GregorianCalendar gc = new GregorianCalendar();
		return gc.get(GregorianCalendar.DAY_OF_MONTH);
	}

	/**
	 * 取得日期时间中指定位置的字符串
	 * 
	 * @param date
	 *            日期时间,(如：yyyy-MM-dd 或yyyy-MM-dd HH:ss 或yyyy-MM-dd
	 *            HH:ss:mm,SSS)
	 * @param beginIndex
	 *            开始位置
	 * @param endIndex
	 *            结束位置
	 * @return String 如：getDatePart("2013-04-24 17:11",11,16)-->17:11
	 *         getDatePart("2013-04-24 17:11:12,123",11,16)-->17:11
	 */
	public static String getDatePart(String date, int beginIndex, int endIndex) {
		// An index out of range, or a null date, gives "" instead of throwing. Example:
		// getDatePart("2013-04-24 17:11:12", 11, 16) is "17:11".
		String re = "";
		try {

			re = date.substring(beginIndex, endIndex);

		} catch (Exception e) {
		}
		return re;
	}

	/**
	 * 日期转换为中国格式
	 * 
	 * @param date
	 *            如：2013-04-29 00:06:21
	 * @return String 如：04月29日
	 */
	public static String dateToCn(String date) {
		// Trace for "2013-04-29 00:06:21" (19 characters): substring(5) gives "04-29 00:06:21",
		// the first "-" becomes "月", the first space becomes "日", giving "04月29日00:06:21", and the
		// last 3 characters are cut to "04月29日00:06". A bare "2013-04-29" gives "04月29" with no
		// "日", and input shorter than 10 characters is returned unchanged.
		String re = "";
		if (date == null) {
			date = "";
		}
		if (date.length() >= 10) {
			if (date.length() >= 10) {
				re = date.substring(5, date.length());
				re = re.replaceFirst("-", "月");
				re = re.replaceFirst(" ", "日");
				if (date.length() == 19) {
					re = re.substring(0, re.length() - 3);// 除时间的秒部分
				}

				return re;
			}

			return date;
		}
		return date;
	}

	/**
	 * 日期转换为中国格式
	 * 
	 * @param date
	 *            如：2013-04-29 00:06:21
	 * @return String 如：2013年04月29日 星期一
	 */
	public static String dateToWholeCn(String date) {
		// Trace for "2013-04-29": the weekday is looked up first, while the dashes are still there
		// ("一"). Every "-" then becomes "月", giving "2013月04月29", the first "月" becomes "年", and
		// the suffix makes "2013年04月29日 星期一".
		String re = "";
		if (date == null) {
			date = "";
		}
		if (date.length() >= 10) {
			if (date.length() >= 10) {
				re = date.substring(0, 10);

				// 取出星期
				String week = getDayOfWeek(re);

				re = re.replace("-", "月");
				re = re.replaceFirst("月", "年");
				re = re + "日 星期" + week;

				return re;
			}

			return date;
		}
		return date;
	}

	/**
	 * 日期转换
	 * 
	 * @param date
	 *            如：2013-04-29 00:06:21、2013/04/29 00:06:21
	 * @return String 如：04-29
	 */
	public static String dateToMonthDay(String date) {
		// The length check uses the trimmed text, but the slice is taken from the untrimmed text,
		// at characters 5 to 10. The separator is kept from the input, so "2013/04/29 00:06:21"
		// gives "04/29".
		if (date == null) {
			date = "";
		}
		if (date.trim().length() >= 10) {
			return date.substring(5, 10);
		}
		return date;
	}

	/**
	 * Keeps the first n characters and appends "..", so ("abcdef", 3) gives "abc..". A string of n
	 * characters or fewer is returned whole. A null str throws.
	 */
	public static String getFirstNString(String str, int n) {
		if (str.length() > n) {
			return str.substring(0, n) + "..";
		}
		return str;
	}

	/** 日期相关处理结束 */

	/**
	 * 获取不带星期的日期部分值
	 * 
	 * @param date
	 *            带星期的日期，星期在最后面
	 * @param weekdayCharactersNum
	 *            表示星期部分的字数
	 * @return String 2013-01-05 周三 经过处理后为：2013-01-05
	 */
	public static String getDateWithoutWeekday(String date, int weekdayCharactersNum) {
		// Drops the weekday and the one separator character before it. Example: "2013-01-05 周三"
		// with 2 has length 13 > 3, so it keeps 13 - 3 = 10 characters, "2013-01-05". Input that
		// is too short gives "".
		if (date.length() > weekdayCharactersNum + 1) {
			date = date.substring(0, date.length() - (weekdayCharactersNum + 1));
			return date;
		}

		return "";
	}

	/**
	 * 将带小数点的字符串转成整形
	 * 
	 * @param strDouble
	 * @return string 如：9.0 --> 9
	 */
	public static String getIntStrFromDoubleStr(String strDouble) {
		String strR = "0";
		try {
			// The cast truncates toward zero: "9.7" gives "9" and "-9.7" gives "-9". Unparsable or
			// null input keeps the "0" default.
			int myInt = (int) Double.parseDouble(strDouble);
			strR = String.valueOf(myInt);
		} catch (Exception e) {

		}
		return strR;
	}

	/** 时间处理相关开始 */
	/**
	 * 比较2个时间大小，返回true表示小于，false表示不小于
	 * 
	 * @param time1
	 * @param time2
	 * @param equal
	 *            表示当两个时间相等时返回什么
	 * @return
	 */
	public static boolean checkTimeIsSmallerThan(String time1, String time2, boolean equal) {
		boolean b = false;
		try {
			// Only the hour and minute parts are used, and they are joined as digits: "09:05"
			// becomes 905 and "10:30" becomes 1030. This ordering holds only when minutes are two
			// digits. Any split or parse failure returns false.
			String[] times1 = time1.split(":");
			String[] times2 = time2.split(":");

			int intTime1 = Integer.parseInt(times1[0] + times1[1]);
			int intTime2 = Integer.parseInt(times2[0] + times2[1]);

			if (intTime1 <= intTime2) {
				if (intTime1 < intTime2) {
					b = true;
				} else if (equal) {
					b = true;
				}
			}
		} catch (Exception e) {
		}
		return b;
	}

	/**
	 * 判断开始日期是否比结束日期小
	 * 
	 * @param startDate
	 *            开始日期， 格式：yyyy-MM-dd
	 * @param endDate
	 *            结束日期，格式：yyyy-MM-dd 返回true表示小于，false表示不小于
	 */
	public static boolean checkDateIsSmallerThan(String startDate, String endDate,
			boolean equal) {
		boolean b = false;

		// There is no catch here, so an input with fewer than three dash-separated parts throws.
		// The joined digits, such as "20130401", are compared by FormatValidate.isValidTimeZone
		// with the same equal flag.
		String[] sds = startDate.split("-");
		String[] eds = endDate.split("-");

		String sd = sds[0] + sds[1] + sds[2];
		String ed = eds[0] + eds[1] + eds[2];

		b = FormatValidate.isValidTimeZone(sd, ed, equal);

		return b;
	}

	/**
	 * 判断开始日期时间是否比结束日期时间小
	 * 
	 * @param startDatetime
	 *            开始日期时间，格式：yyyy-MM-dd HH:mm:ss
	 * @param endDatetime
	 *            结束日期时间，格式：yyyy-MM-dd HH:mm:ss
	 * @param equal
	 *            false-2个日期时间相同时返回false(不小于),true-相同时返回true
	 * @return Boolean true表示小于，false表示不小于
	 */
	public static boolean checkDateTimeIsSmallerThan(String startDatetime,
			String endDatetime, boolean equal) {
		boolean b = false;

		// Only the first 10 characters (the date) and characters 11 to 16 (HH:mm) are read, so
		// seconds and milliseconds never affect the result.
		String startDate = Common.getDatePart(startDatetime, 0, 10);
		String endDate = Common.getDatePart(endDatetime, 0, 10);
		// 判断日期是否符合规则
		if (Common.checkDateIsSmallerThan(startDate, endDate, true)) {
			if (Common.checkDateIsSmallerThan(startDate, endDate, false)) {
				b = true;
			} else {
				// 再判断时间是否符合规则
				String startTime = Common.getDatePart(startDatetime, 11, 16);
				String endTime = Common.getDatePart(endDatetime, 11, 16);
				b = Common.checkTimeIsSmallerThan(startTime, endTime, equal);
			}
		}
		return b;
	}

	/**
	 * 比较2个日期相差多少天,不足1天按0计算 注:都是按当天的0点算
	 * 
	 * @param startDay
	 *            开始日期，格式：yyyy-MM-dd
	 * @param endDay
	 *            结束日期，格式：yyyy-MM-dd
	 * @return 相差的天数
	 */
	public static int daysBetween(String startDay, String endDay) {
		int day = 0;
		try {
			// Parsing with "yyyy-MM-dd" yields midnight in the default time zone. Example:
			// 2013-03-01 to 2013-03-04 gives 3 days, and swapping the two gives -3.
			SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
			Date date = sfd.parse(startDay);
			Date endDateD = sfd.parse(endDay);
			Calendar cal = Calendar.getInstance();
			Calendar endDateC = Calendar.getInstance();
			// 先搞0点，再搞0点
			cal.setTime(date);
			endDateC.setTime(endDateD);
			setTimeToMidnight(cal);
			setTimeToMidnight(endDateC);

			long startDays = cal.getTimeInMillis();
			long endDays = endDateC.getTimeInMillis();

			long milis = (endDays - startDays);
			// Rounded to whole days, so the hour a daylight saving change adds or drops between the
			// two midnights doesn't count. An end date before the start gives a negative count. A
			// parse failure returns 0, the same as two equal dates.
			day = millisecondsToDays(milis);
		} catch (Exception e) {
		}
		return day;
	}

	/** 按天计算 */
	private static int millisecondsToDays(long intervalMs) {
		// Divides by the milliseconds in 24 hours and rounds to the nearest day. A 23-hour or
		// 25-hour span across a daylight saving change therefore still counts as 1.
		return (int) Math.round(intervalMs / (1000.0 * 86400));
	}

	/** 凌晨 */
	private static void setTimeToMidnight(Calendar calendar) {
		// Clears hour, minute and second but leaves milliseconds as they were. Dates parsed by
		// daysBetween already have zero milliseconds.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
	}

	/** 时间处理相关结束 */

	/**
	 * 根据窗口高度设置窗口大小
	 * 
	 * @param activity
	 * @param percent
	 *            (例设置为：0.7、0.8、0.9)
	 * @param contentHeight
	 *            (表示activity的布局内容高度)
	 */
	public static void setWindowHeight(Activity activity, double percent, int contentHeight) {
		// 当contentHeight的高度为显示全部内容时的高度，其值不会大于screenHeight
		int[] screenSize = com.drabevo.frcltravel.app.common.utils.Common
				.getScreenResolution(activity);
		// Shrinks the window only when the content is at least percent of the screen height.
		// Example: a 1920 px screen with 0.8 gives a 1536 px cap, so 1600 px of content gets a
		// 1536 px window, while 1000 px of content leaves the window unchanged.
		if (contentHeight >= (int) (screenSize[1] * percent)) {
			// 设置窗口大小
			WindowManager.LayoutParams pl = activity.getWindow().getAttributes();
			pl.height = (int) (screenSize[1] * percent);
			activity.getWindow().setAttributes(pl);
		}
	}

	/**
	 * 取手机号码
	 * 
	 * @param context
	 * @return 取不出来则返回空字符串
	 */
	public static String getTelephoneNumber(Context context) {
		String phoneNum;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// When ObjectIsNull.check flags the value returned by getLine1Number, "" is returned in
		// its place.
		phoneNum = tm.getLine1Number();
		if (ObjectIsNull.check(phoneNum)) {
			phoneNum = "";
		}
		return phoneNum;
	}

	/**
	 * 取当前手机的IP地址
	 * 
	 * @return 没有非回环地址时返回空字符串
	 */
	public static String getLocalIpAddress() {
		String ipAddress = "";
		try {
			// Walks every interface and returns the first non-loopback address in enumeration
			// order, which can be IPv4 or IPv6. If none is found the result is "". On
			// SocketException the result is the exception message, or "无法获取IP" when
			// ObjectIsNull.check flags that message.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
						.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ipAddress = inetAddress.getHostAddress().toString();
						return ipAddress;
					}
				}
			}
		} catch (SocketException ex) {
			ipAddress = ObjectIsNull.check(ex.getMessage()) ? "无法获取IP" : ex
					.getMessage();
		}

		return ipAddress;
	}

	/**
	 * 获取手机系统标识(IMEI码)
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMEICode(Context context) {
		String code = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the TelephonyManager device id as is, with no fallback to "".
		code = tm.getDeviceId();

		return code;
	}

	/**
	 * 获取运营商名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getOperatorName(Context context) {
		String str = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		str = tm.getNetworkOperatorName();

		return str;
	}

	/**
	 * 获取手机制造商
	 * 
	 * @return
	 */
	public static String getManufacturer() {
		String str = "";
		str = Build.MANUFACTURER;
		return str;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public static String getModel() {
		String str = "";
		str = Build.MODEL;
		return str;
	}

	/**
	 * 获取系统版本号
	 * 
	 * @return
	 */
	public static String getSystemVersion() {
		String str = "";
		str = Build.VERSION.RELEASE;
		return str;
	}

	/**
	 * 获取网络连接类型
	 * 
	 * @param context
	 * @return
	 */
	public static String getConnectionType(Context context) {
		String str = "";
		try {
			android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network, getActiveNetworkInfo returns null and the next line throws;
			// that exception, like any other, is caught and gives "".
			android.net.NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			str = networkInfo.getTypeName().toLowerCase();
			// Wi-Fi returns "wifi". Any other type returns the lower-cased extra info of the
			// network instead of its type name.
			if (!"wifi".equals(str)) {
				String cName = networkInfo.getExtraInfo().toLowerCase();
				str = cName;
			}
		} catch (Exception e) {
			str = "";
		}
		return str;
	}

	/**
	 * 检测网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no active network; otherwise the result follows isAvailable
		// of that network.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			return info.isAvailable();
		}
		return false;
	}

	/**
	 * 取到手机分辨率
	 * 
	 * @param context
	 * @return [0]--->width;[1]--->height;[2]--->density
	 */
	@SuppressWarnings("deprecation")
	public static int[] getScreenResolution(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		// getWindowManager()是Activity里的方法才能用
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The array order is width, height, densityDpi; setWindowHeight reads index 1 as the
		// screen height.
		return new int[] { dm.widthPixels, dm.heightPixels, dm.densityDpi };
	}

	/**
	 * 分享
	 * 
	 * @param context
	 * @param title
	 *            -->分享提示框标题
	 * @param body
	 *            -->分享内容
	 */
	public static void shareToOthers(Context context, String title, String body) {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, body);
		// The chooser lets the user pick the target app, and title is shown as its heading. Only
		// plain text in EXTRA_TEXT is sent.
		context.startActivity(Intent.createChooser(shareIntent, title));
	}

	/**
	 * 通过echo服务(端口7)检测服务器是否可达
	 */
	public static boolean isServerReachable(String ip) {
		boolean b = false;
		Socket socket = null;
		try {
			// Connects to the echo service on port 7, sends the line "Hello" and reads one line
			// back. Only an exact echo counts as reachable; a connection or I/O failure returns
			// false. The socket is closed in finally whatever the outcome.
			socket = new Socket(ip, 7);
			DataInputStream input = new DataInputStream(socket.getInputStream());
			PrintStream out = new PrintStream(socket.getOutputStream());
			out.println("Hello");
			if ("Hello".equals(input.readLine())) {
				b = true;
			} else {
				b = false;
			}
		} catch (IOException e) {
			b = false;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (Exception e) {
				}
			}
		}
		return b;
	}

	/**
	 * 下载远程xml文件到本地
	 * 
	 * @param filename
	 *            -->输出的文件名（含绝对路径）
	 * @param xmlurl
	 *            -->xml的url
	 */
	public static void downloadXML(String filename, String xmlurl) {
		try {
			URL url = new URL(xmlurl); // 创建URL
			URLConnection conn = url.openConnection(); // 试图连接并取得返回状态码
			// The cast requires an http or https URL. Any other scheme throws ClassCastException,
			// which is caught and printed like every other failure, so the caller gets no signal.
			int code = ((HttpURLConnection) conn).getResponseCode();
			boolean file = false;
			// Only status 200 writes the file, which is created or overwritten at the given
			// absolute path. Any other status leaves the file system untouched.
			if (code == 200)
				file = true; // 如果返回值正常，数据在网络中是存在的
			if (file) {
				InputStream in = ((HttpURLConnection) conn).getInputStream();
				// 本地存储
				File f = new File(filename);
				FileOutputStream output = new FileOutputStream(f);
				byte buffer[] = new byte[1024];
				int len;
				// Copies the body in 1 KB chunks until read returns -1 at end of stream.
				while ((len = in.read(buffer)) != -1) {
					output.write(buffer, 0, len);
				}
				output.close();
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断两个时间大小(s1大于或等于s2返回true，否则false)
	 * 
	 * @param s1
	 *            (字符串格式为(xx:xx)-->hh:mm)
	 * @param s2
	 *            (字符串格式为(xx:xx)-->hh:mm)
	 * @return s1 >= s2;
	 */
	public static boolean compareTime(String s1, String s2) {
		// Both times parse onto the same epoch day, so only hours and minutes are compared.
		// Example: ("10:30", "09:15") is true and ("09:15", "09:15") is also true.
		DateFormat df = new SimpleDateFormat("HH:mm");
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();

		try {
			c1.setTime(df.parse(s1));
			c2.setTime(df.parse(s2));
		} catch (ParseException e) {
			System.err.println("no correct");
		}
		int result = c1.compareTo(c2);
		if (result >= 0)
			return true;
		else
			return false;
	}

	/**
	 * 获取整型数字的中文表示，数字最多到12
	 * 
	 * @param decimal
	 *            整型数字(必须为1-12、否则返回空字符串)
	 * @return String 一、二、三、四、五、六、七、八、九、十、十一、十二
	 */
	public static String intToCnString(int decimal) {
		String re = "";
		// Values outside 1 to 12 match no case and return "".
		switch (decimal) {
		case 1:
			re = "一";
			break;
		case 2:
			re = "二";
			break;
		case 3:
			re = "三";
			break;
		case 4:
			re = "四";
			break;
		case 5:
			re = "五";
			break;
		case 6:
			re = "六";
			break;
		case 7:
			re = "七";
			break;
		case 8:
			re = "八";
			break;
		case 9:
			re = "九";
			break;
		case 10:
			re = "十";
			break;
		case 11:
			re = "十一";
			break;
		case 12:
			re = "十二";
			break;
		}
		return re;
	}

	/**
	 * 执行Linux命令行语句(android也是基于linux内核)
	 * 
	 * @param command
	 *            String[] command = { "/system/bin/sh", "-c",
	 *            "cmd /c adb devices" };
	 * @return 错误输出与标准输出的内容
	 */
	public static String execLinuxCommand(String[] command) {
		String result = "";

		// The result is the stderr bytes, one newline, then the stdout bytes, decoded with the
		// platform default charset. On any exception the result is "".
		ProcessBuilder processBuilder = new ProcessBuilder(command);
		Process process = null;
		InputStream errIs = null;
		InputStream inIs = null;

		try {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			process = processBuilder.start();
			// stdout is read on its own thread while stderr is read here, so a child that fills
			// one pipe while the other is being read doesn't block.
			inIs = process.getInputStream();
			final InputStream stdout = inIs;
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			Thread outReader = new Thread(new Runnable() {
				@Override
				public void run() {
					int read;
					try {
						while ((read = stdout.read()) != -1) {
							out.write(read);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
			outReader.start();
			errIs = process.getErrorStream();
			int read = -1;
			// Reads stderr to its end here. Only after that, and after joining the reader thread,
			// is stdout appended, so the two streams are never interleaved.
			while ((read = errIs.read()) != -1) {
				baos.write(read);
			}
			baos.write('\n');

			// join makes sure the reader thread has finished writing into out before out is
			// copied.
			outReader.join();
			out.writeTo(baos);
			byte[] data = baos.toByteArray();
			result = new String(data);
			return result;

		} catch (IOException e) {
			e.printStackTrace();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		} finally {
			try {
				if (errIs != null)
					errIs.close();

				if (inIs != null)
					inIs.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The process is destroyed in finally, after both streams are closed, whether or not
			// the command succeeded.
			if (process != null) {
				process.destroy();
			}
		}
	}

	/**
	 * 将文字的某部分设置为指定大小（用于TextView中文字部分大小的不一致显示）
	 * 
	 * @param text
	 *            要设置的文字
	 * @param secondPartStartIndex
	 *            第二部分开始位置
	 * @param length
	 *            文字总长度
	 * @param sizeSecondPart
	 *            第二部分文字的大小
	 * @return
	 */
	public static SpannableString getTwoPartSizeText(String text,
			int secondPartStartIndex, int length, int sizeSecondPart) {
		// The span covers characters from secondPartStartIndex up to length, with length
		// exclusive, and the one-argument AbsoluteSizeSpan takes pixels. Example: "123元" with 3, 4
		// sizes only "元". Indices out of range make setSpan throw.
		SpannableString ss = new SpannableString(text);
		// 将第二部分的字体设置为指定大小
		ss.setSpan(new AbsoluteSizeSpan(sizeSecondPart), secondPartStartIndex, length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * 字符串中某部分支持点击事件功能
	 * 
	 * @param clickText
	 *            点击的文字
	 * @param start
	 *            可点击的文字始位置
	 * @param end
	 *            可点击的文字终位置
	 * @param listener
	 *            点击触发事件
	 * @return
	 */
	public static SpannableString getParticalClickableText(String clickText,
			int start, int end, View.OnClickListener listener) {
		// 实例化SpannableString
		SpannableString spanableInfo = new SpannableString(clickText);
		// The listener is wrapped in Clickable and attached to characters start up to end, with
		// end exclusive.
		Clickable clickableSpan = new Clickable(listener);
		spanableInfo.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}

	/**
	 * Holds a flight company's name, id and logo bitmap.
	 */
	public static class FlightCompanyByCode {
		private String companyname;
		private String companyid;
		private Bitmap bt;

		public String getCompanyname() {
			return companyname;
		}

		public String getCompanyid() {
			return companyid;
		}

		public void setCompanyid(String companyid) {
			this.companyid = companyid;
		}

		public void setCompanyname(String companyname) {
			this.companyname = companyname;
		}

		public Bitmap getBt() {
			return bt;
		}

		public void setBt(Bitmap bt) {
			this.bt = bt;
		}

	}

	/**
	 * 取出日期时间中的时分部分
	 * 
	 * @param date
	 *            格式：yyyy-MM-dd'T'HH:mm:ss
	 * @return String 如：09:05，解析失败返回空字符串
	 */
	public static String getTimeOfDate(String date) {
		java.util.Date dat;
		String time = "";
		try {
			// DateFormat.parse reads from the start and ignores trailing text, so an input with
			// extra text after the seconds still parses. Example: "2013-04-24T09:05:00" gives
			// "09:05". A parse failure is printed and returns "".
			dat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
			time = (String.valueOf(dat.getHours()).length() == 1 ? "0" + dat.getHours()
					: String.valueOf(dat.getHours())) + ":"
					+ (String.valueOf(dat.getMinutes()).length() == 1 ? "0"
							+ dat.getMinutes() : String.valueOf(dat.getMinutes()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;

	}

	public static long getFlightCostOfDate(String date) {
		java.util.Date dat;
		long time = 0;
		try {
			// Returns epoch milliseconds for a local "yyyy-MM-dd HH:mm:ss" time in the default
			// time zone. A parse failure gives 0.
			dat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
			time = dat.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;

	}

	public static String getFlightDayOfDate(String date) {
		String time = "";
		try {
			// 先校验格式，再取出日期部分
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
			time = date.substring(0, 10);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;

	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// plus 0.5 gives 5, and 10 dp at 1.5 is 15.5, which gives 16.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 设置航班行程、酒店搜索城市的最近输入
	 * 
	 * @param mContext
	 * @param input
	 * @return null-->存储成功；非null--->需要显示最近使用记录
	 */
	public static ArrayList<String> setRecentInput(String input, Context mContext) {
		try {
			// The list lives under the "RECENT_HOTEL_SEARCH" key of "userData" as a JSON array. A
			// missing value reads as an empty array.
			PreferencesHelper mPreferencesHelper = new PreferencesHelper(mContext, "userData");
			// 在这里获取配置文件中的搜索历史
			JSONArray MJARR = new JSONArray(mPreferencesHelper.getValue(
					"RECENT_HOTEL_SEARCH", new JSONArray().toString()));
			// 将用户输入的关键词存入配置文件中
			JSONArray MJARRs = new JSONArray();
			// A non-null input is saved. The stored list is rebuilt without any copy of input, and
			// input is appended last, so the newest entry is at the end and appears only once.
			// Nothing here trims the list's length.
			if (input != null) {
				for (int i = 0; i < MJARR.length(); i++) {
					if (!MJARR.getString(i).equals(input)) {
						MJARRs.put(MJARR.getString(i));
					}
				}
				MJARRs.put(input);
				mPreferencesHelper.setValue("RECENT_HOTEL_SEARCH",
						MJARRs.toString());
				return null;
			} else {
				// A null input only reads: the list is returned in stored order, oldest first.
				ArrayList<String> mArr = new ArrayList<String>();
				for (int i = 0; i < MJARR.length(); i++) {
					mArr.add(MJARR.getString(i));
				}
				return mArr;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception. It returns null, the same value a successful save
		// returns.
		return null;
	}

}
