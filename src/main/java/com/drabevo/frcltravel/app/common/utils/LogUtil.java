package com.drabevo.frcltravel.app.common.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogUtil {
	/**
	 * Off by default: v, w, d, e and i print nothing until this is set to true.
	 */
	public static boolean prtLog = false;

	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static void v(String tag, String msg) {
		if (prtLog)
			Log.v(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (prtLog)
			Log.w(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (prtLog)
			Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (prtLog)
			Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (prtLog)
			Log.i(tag, msg);
	}

	/**
	 * write sth to the daily log file in the log dir from PathUtil
	 * 
	 * @param tag
	 *            the tag written before the message.
	 * @param msg
	 *            the message need to write to the file.
	 */
	public static void writeToFile(String tag, String msg) {

		FileWriter file = null;
		BufferedWriter bufWrite = null;

		Date nowtime = new Date();
		String needWriteMessage = myLogSdf.format(nowtime) + "    " + tag + "    " + msg;
		File filePath = new File(PathUtil.getLogPath());
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
		// One file per day. getYear is offset from 1900 and getMonth is 0-based, and month and day
		// are not zero-padded.
		File file1 = new File(PathUtil.getLogPath() + "/" + "tempus_" + (nowtime.getYear() + 1900) + "-" + (nowtime.getMonth() + 1) + "-" + nowtime.getDate() + ".txt");

		try {
			// true appends, so repeated calls add lines to the same day's file.
			file = new FileWriter(file1, true);
			bufWrite = new BufferedWriter(file);
			bufWrite.write(needWriteMessage);
			bufWrite.newLine();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the BufferedWriter first flushes its buffer into the FileWriter.
				if (bufWrite != null) {
					bufWrite.close();
				}
				if (file != null) {
					file.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * delete the files which date > 3 days.
	 */
	public static void deleteLog() {
		Calendar cal = Calendar.getInstance();
		Calendar calNow = Calendar.getInstance();
		File filepath = new File(PathUtil.getLogPath());
		if (filepath.exists() && filepath.isDirectory()) {
			File[] files = filepath.listFiles();
			for (int i = 0; i < files.length; i++) {
				Date date = new Date(files[i].lastModified());
				Date dateNow = new Date();
				cal.setTime(date);
				calNow.setTime(dateNow);
				// Calendar days are compared: a file last modified on day 100 is deleted from
				// day 103 on, also across a year boundary.
				cal.add(Calendar.DAY_OF_YEAR, 3);
				if (cal.get(Calendar.YEAR) < calNow.get(Calendar.YEAR)
						|| (cal.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)
								&& cal.get(Calendar.DAY_OF_YEAR) <= calNow.get(Calendar.DAY_OF_YEAR))) {
					files[i].delete();
				}
			}
		}

	}

	/**
	 * delete the absolutePath.
	 * 
	 * @param absolutePath
	 */
	public static void deleteFile(String absolutePath) {
		File filepath = new File(absolutePath);
		// Directories and missing paths are left alone.
		if (filepath.exists() && filepath.isFile()) {
			filepath.delete();
		}

	}

}
