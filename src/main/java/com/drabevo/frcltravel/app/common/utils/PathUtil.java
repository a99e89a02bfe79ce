/*
 * Builds paths under a fixed folder at the external storage root, one for images and one for logs.
 * It only joins strings and does not create any folder.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.os.Environment;

/**
 * 应用在外部存储上的目录：图片缓存和日志
 */
public class PathUtil {

	private static final String APP_DIR = "tempus";

	private static String getAppPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + APP_DIR;
	}

	/**
	 * 图片缓存目录
	 */
	public static String getSDImagePath() {
		return getAppPath() + "/images";
	}

	/**
	 * 日志目录
	 */
	public static String getLogPath() {
		return getAppPath() + "/log";
	}

}
