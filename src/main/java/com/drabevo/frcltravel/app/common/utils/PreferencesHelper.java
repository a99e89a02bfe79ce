/*
 * Wraps one named, app-private SharedPreferences file holding string values, and can renumber
 * everything stored under the keys 0, 1, 2 and onward.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class PreferencesHelper {

	Context context;
	SharedPreferences sp;
	SharedPreferences.Editor editor;

	public PreferencesHelper(Context c, String name) {
		this.context = c;
		this.sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		this.editor = sp.edit();
	}

	/**
	 * A fresh editor is taken for each write, and remove and clear reuse whichever editor the
	 * field holds at that moment.
	 */
	public void setValue(String key, String value) {
		editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getValue(String key) {
		return sp.getString(key, null);
	}

	public String getValue(String key, String defaultValue) {
		return sp.getString(key, defaultValue);
	}

	public void remove(String name) {
		editor.remove(name);
		editor.commit();
	}

	public int getSize() {
		return sp.getAll() == null ? 0 : sp.getAll().size();
	}

	public Map<String, ?> getAll() {
		return sp.getAll();
	}

	@SuppressWarnings("unchecked")
	public void renameId() {
		// Snapshots every entry, wipes the file, then writes each value back under its position in
		// the snapshot's iteration order, so entries a and b become keys "0" and "1". Every stored
		// value must be a String, or the cast fails.
		Map<String, ?> maps = sp.getAll();
		clear();
		int i = 0;
		Set<?> entries = maps.entrySet();
		for (Object object : entries) {
			Map.Entry<String, Object> entry = (Map.Entry<String, Object>) object;
			this.setValue(Integer.toString(i), (String) entry.getValue());
			i++;
			
		}
	}

	private void clear() {
		editor.clear();
		editor.commit();
	}

}
