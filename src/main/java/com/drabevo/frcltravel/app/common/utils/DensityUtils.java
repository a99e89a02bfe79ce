/*
 * Returns the current display width in pixels from the context's resources, which follows the
 * present orientation.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DensityUtils {

	/**
	 * @return 屏幕宽度（像素）
	 */
	public static int getScreenW(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

}
