/*
 * Lazily created singleton keeping a plain list of activities, which callers add and remove
 * themselves, for example MainActivityOne in onCreate and onDestroy. An activity added twice needs
 * two removals.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前打开的Activity（BaseActivity创建时加入，销毁时移除）
 */
public class ActivityManager {

	private static ActivityManager instance;
	private List<Activity> activities = new ArrayList<Activity>();

	private ActivityManager() {
	}

	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

}
