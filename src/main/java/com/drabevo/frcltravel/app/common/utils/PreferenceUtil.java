/*
 * Static wrapper around the app's default SharedPreferences. The first getPreference call caches
 * the preferences object and a single shared editor, and every later put or get goes through them.
 * Each put commits synchronously. Each get returns a fixed default when the key is absent: an
 * empty string, false or zero.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {
	private static SharedPreferences preference;
	private static SharedPreferences.Editor editor;

	@SuppressLint("CommitPrefEdits")
	public static SharedPreferences getPreference(Context context) {
		// Only the first call's context decides which preferences are cached; contexts passed
		// later are ignored.
		if (preference == null) {
			preference = PreferenceManager.getDefaultSharedPreferences(context);
			editor = preference.edit();
		}
		return preference;
	}

	/**
	 * Replaces only the cached preferences and keeps the editor. Puts therefore still write
	 * through the editor from the first getPreference call, while gets read the object passed
	 * here.
	 */
	public static void setPreference(SharedPreferences preference) {
		PreferenceUtil.preference = preference;
	}

	public static void putString(Context context, String key, String value) {
		getPreference(context);
		editor.putString(key, value);
		editor.commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getPreference(context);
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static String getString(Context context, String key) {
		getPreference(context);
		return preference.getString(key, "");
	}

	public static boolean getBoolean(Context context, String key) {
		getPreference(context);
		return preference.getBoolean(key, false);

	}
	
	public static void putLong(Context context, String key, long value) {
		getPreference(context);
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static long getLong(Context context, String key) {
		getPreference(context);
		return preference.getLong(key, 0l);
	}
	
	public static void putInt(Context context, String key, int value) {
		getPreference(context);
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static int getInt(Context context, String key) {
		getPreference(context);
		return preference.getInt(key, 0);
	}

	/**
	 * Uses the editor directly, so getPreference must have run at least once before this, or
	 * editor is still null.
	 */
	public static void clear() {
		editor.clear();
		editor.commit();
	}

}
