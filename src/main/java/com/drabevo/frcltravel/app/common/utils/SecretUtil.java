/*
 * Signs a request with an MD5 of the method, the URL, the sorted parameters and the key.
 */
package com.drabevo.frcltravel.app.common.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名
 */
public class SecretUtil {

	/**
	 * 签名 = MD5(method + url + 按键排序的"k=v"以&连接 + secretKey)，小写十六进制
	 */
	public static String sign(String url, Map<String, String> params, String method, String secretKey) {
		StringBuilder sb = new StringBuilder();
		sb.append(method).append(url);
		boolean first = true;
		// The TreeMap copy sorts keys in String order, so {b=2, a=1} always gives "a=1&b=2".
		// Values are appended raw, without URL encoding.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (!first) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
			first = false;
		}
		sb.append(secretKey);
		return MD5Util.GetMD5Code(sb.toString());
	}

}
