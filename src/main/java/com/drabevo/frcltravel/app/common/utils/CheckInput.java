package com.drabevo.frcltravel.app.common.utils;

import android.widget.EditText;

/**
 * This tool class is for check the input data.
 * 
 */
public class CheckInput {
	/**
	 * Check whether the str is null or contains only whitespace.
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only input counts as empty.
		if (str == null || "".equals(str.trim())) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isEmpty(EditText edit) {
		return CheckInput.isEmpty(edit.getText().toString().trim());
	}

	/**
	 * get the length of the string,but recurrently use it,may cause the low
	 * efficience.
	 * 
	 * @param str
	 * @return
	 */
	public static int getStrLength(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		return str.length();
	}

	/**
	 * judge the length of a string not more than max number.
	 * 
	 * @param str
	 * @param max
	 * @return
	 */
	public static boolean isMaxLength(String str, int max) {
		// null is treated as length 0.
		String s = str == null ? "" : str;
		return s.length() <= max;
	}

	/**
	 * judge the length of a string more than min number.
	 * 
	 * @param str
	 * @param min
	 * @return
	 */
	public static boolean isMinLength(String str, int min) {
		String s = str == null ? "" : str;
		// Strictly greater: a string of exactly min characters fails.
		return s.length() > min;
	}

	/**
	 * judge the length of a string equal with length.
	 * 
	 * @param str
	 * @param length
	 * @return
	 */
	public static boolean isLength(String str, int length) {
		String s = str == null ? "" : str;
		return s.length() == length;
	}

	/**
	 * judge the particular str is like a email str,if the give str is null will
	 * return false. It only checks that there is exactly one "@" and it is not
	 * the first character.
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmail(String str) {
		// indexOf below 1 rejects both a missing "@" (-1) and a leading one (0).
		if (CheckInput.isEmpty(str) || str.indexOf("@") < 1
				|| str.indexOf("@") != str.lastIndexOf("@")) {
			return false;
		}
		return true;
	}

	/**
	 * judge the str is posterCode.
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isPostcode(String str) {
		String s = str == null ? "" : str;
		return s.matches("^\\d{6}$");
	}

	/**
	 * 判断身份证号码.
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isIdCardNo(String str) {
		boolean re = false;
		String s = str == null ? "" : str.trim();

		// Length 18 is checked first, as doVerify needs. The check character is compared
		// case-insensitively, so a lowercase 'x' is accepted.
		if (s.length() == 18 && Character.toUpperCase(doVerify(s)) == Character.toUpperCase(s.charAt(s.length()-1))) {
			re = true;
		}
		return re;
	}

	/***
	 * 校验身份证最后一位
	 * 
	 * @param pszCardID_00
	 * @return 验证码字符
	 */
	public static char doVerify(String pszCardID_00) {
		// Expects at least 17 characters, or the loop throws. Any of the first 17 that is not a
		// digit still adds to the sum.
		char[] pszSrc_00 = pszCardID_00.toCharArray();
		int iS_00 = 0;
		int[] iW_00 = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		char[] szVerCode_00 = new char[] { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
		for (int i = 0; i < 17; i++) {

			iS_00 += (pszSrc_00[i] - '0') * iW_00[i];
		}
		// The remainder 0..10 indexes the code table; e.g. remainder 2 gives 'X'.
		int iY_00 = iS_00 % 11;
		return szVerCode_00[iY_00];

	}

	/**
	 * 检查银行卡
	 * 
	 * @param bankCard
	 * @return
	 */
	public static boolean isBankCard(String bankCard) {
		boolean re = false;
		// bankCard must not be null. More than 10 characters are needed before any check is made.
		String s = bankCard.trim();
		if (s.length() > 10) {
			char chs = getBankCardCheckCode(s.substring(0, s.length() - 1));
			if (s.charAt(s.length() - 1) == chs) {
				re = true;
			}
		}
		return re;
	}

	/**
	 * 
	 * @param nonCheckCodeCardId
	 * @return the luhm check code, or '\0' if the card id is not a number.
	 */
	private static char getBankCardCheckCode(String nonCheckCodeCardId) {
		char re = 0;
		try {
			// Blank or non-digit input jumps to the catch and yields '\0'. No digit equals '\0',
			// so isBankCard then returns false.
			if (nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0 || !nonCheckCodeCardId.matches("\\d+")) {
				// 如果传的不是数字则抛出异常，返回'\0'
				throw new IllegalArgumentException("Bank card code must be number!");//银行卡号只能为数字
			}
			char[] chs = nonCheckCodeCardId.trim().toCharArray();
			int luhmSum = 0;
			// 把卡号从个位数开始编号
			for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
				int k = chs[i] - '0';
				if (j % 2 == 0) {
					// 双数*2 奇数*1
					k *= 2;
					// Adds the two digits of the doubled value, e.g. 16 becomes 7.
					k = k / 10 + k % 10;
				}
				luhmSum += k;
			}
			// A sum ending in 0 maps to '0' rather than to 10.
			re = (char) (luhmSum % 10 == 0 ? '0' : ((10 - luhmSum % 10) + '0'));
		} catch (Exception e) {

		}
		return re;
	}

	/**
	 * 检查手机号
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isMobileNumber(String str) {
		String s = str == null ? "" : str;
		return s.matches("^(13|14|15|17|18|19)\\d{9}$");
	}

	/**
	 * judge the str is a int number.if it null and 0 return false.
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isInt(String str) {
		String s = str == null ? "" : str;
		return s.matches("^?[1-9]\\d*$");

	}

	/**
	 * Check the integer of the length.
	 * 
	 * @param str
	 * @param length
	 *            the length of the integer
	 * @return
	 */
	public static boolean isIntLength(String str, int length) {
		String s = str == null ? "" : str;
		// Leading zeros count toward the length, e.g. "0012" has length 4.
		return s.matches("^\\d{"+ String.valueOf(length) + "}$");

	}

	/**
	 * check if it is a month(1-12).
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isMonth(String str) {
		try {
			// null or non-numeric text throws and yields false; "05" parses to 5 and passes.
			int month = Integer.parseInt(str);
			return (month >= 1 && month <= 12);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * judge the particular str is AllInt.not determine wheater 0 start.
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isAllInt(String str) {
		String s = str == null ? "" : str;
		return s.matches("^\\d+$");

	}
}
