/*
 * Compares two strings numerically, so they order correctly only when both use the same layout.
 * Text that Long.parseLong rejects, including null, gives false.
 */
package com.drabevo.frcltravel.app.common.utils;

/**
 * 格式校验
 */
public class FormatValidate {

	/**
	 * 比较两个同格式的数字日期串（如yyyyMMdd）
	 * 
	 * @param equal
	 *            两者相同时的返回值
	 * @return start小于end时返回true；不是数字时返回false
	 */
	public static boolean isValidTimeZone(String start, String end, boolean equal) {
		try {
			long s = Long.parseLong(start);
			long e = Long.parseLong(end);
			return s < e || (equal && s == e);
		} catch (NumberFormatException ex) {
			return false;
		}
	}

}
