/*
 * Treats null and whitespace-only strings as empty; any other object, even an empty collection,
 * counts as present.
 */
package com.drabevo.frcltravel.app.common.utils;

/**
 * 判断对象是否为空
 */
public class ObjectIsNull {

	/**
	 * @return null或空白字符串时返回true，其他返回false
	 */
	public static boolean check(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof String) {
			return ((String) obj).trim().length() == 0;
		}
		return false;
	}

}
