/*
 * Static helpers for weekday labels from a 0-based day index, reading an asset file as UTF-8 text,
 * a Luhn checksum for card numbers and a check of 15- or 18-digit identity numbers. The helpers
 * share no state. luhnTest returns a boolean, while IDCardValidate returns an empty string on
 * success or a message otherwise, and throws when the birth date cannot be parsed.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具：星期文字、读取assets文件、信用卡号和身份证号校验
 */
public class CommonUtils {

	private static final String[] DAYS = { "日", "一", "二", "三", "四", "五", "六" };

	// 18位身份证前17位的加权因子和校验码
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] ID_CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * @param day
	 *            Date.getDay()，0为星期日
	 * @return 如"星期一"
	 */
	public static String getChineseDay(int day) {
		// An index outside 0 to 6 throws ArrayIndexOutOfBoundsException; 0 gives 星期日.
		return "星期" + DAYS[day];
	}

	/**
	 * @param day
	 *            Date.getDay()，0为星期日
	 * @return 如"周一"
	 */
	public static String getChineseDayNew(int day) {
		return "周" + DAYS[day];
	}

	/**
	 * 读取assets下的文本文件（UTF-8）
	 * 
	 * @return 读取失败返回null
	 */
	public static String getFromAssets(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Luhn校验（信用卡号）
	 */
	public static boolean luhnTest(String number) {
		// Only non-empty all-digit strings can pass; spaces or dashes make the result false.
		if (number == null || !number.matches("\\d+")) {
			return false;
		}
		int sum = 0;
		boolean doubled = false;
		for (int i = number.length() - 1; i >= 0; i--) {
			int d = number.charAt(i) - '0';
			// Every second digit from the right is doubled, and 9 is subtracted when the result is
			// over 9. For example, "79927398713" sums to 70, so it passes.
			if (doubled) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
			doubled = !doubled;
		}
		return sum % 10 == 0;
	}

	/**
	 * 身份证号校验（15位或18位）
	 * 
	 * @return 有效时返回""，否则返回错误说明
	 * @throws ParseException
	 *             出生日期无法解析
	 */
	public static String IDCardValidate(String idCard) throws ParseException {
		if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
			return "身份证号码长度应该为15位或18位";
		}
		String body = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
		if (!body.matches("\\d+")) {
			return "身份证号码除最后一位外都应为数字";
		}
		// A 15-digit number has a two-digit year at positions 6 to 11, read as 19xx; an 18-digit
		// number has the full yyyyMMdd at positions 6 to 13. Non-lenient parsing turns an
		// impossible date such as day 30 of February into a ParseException.
		String birthday = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		sdf.setLenient(false);
		Date birth = sdf.parse(birthday);
		if (birth.after(new Date())) {
			return "身份证出生日期无效";
		}
		if (idCard.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (body.charAt(i) - '0') * ID_WEIGHTS[i];
			}
			// sum % 11 picks the expected last character, so remainder 2 expects 'X'. A lower-case
			// x is accepted through toUpperCase.
			char check = ID_CHECK_CODES[sum % 11];
			if (Character.toUpperCase(idCard.charAt(17)) != check) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return "";
	}

}
