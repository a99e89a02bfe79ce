/*
 * Accepts exactly 11 digits that begin with 1 followed by 3 to 9; null, spaces or a country prefix
 * fail.
 */
package com.drabevo.frcltravel.app.common.utils;

import java.util.regex.Pattern;

/**
 * 手机号码校验
 */
public class PhoneNumberMatch {

	// 11位，1开头，第二位3-9
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean matchNum(String num) {
		return num != null && MOBILE.matcher(num).matches();
	}

}
