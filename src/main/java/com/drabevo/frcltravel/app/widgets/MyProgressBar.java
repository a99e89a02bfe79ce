/*
 * Horizontal progress bar for trip statistics; its only constructor is the layout one and applies
 * the platform's horizontal progress bar style.
 */
package com.drabevo.frcltravel.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 行程统计中的水平进度条（默认使用系统水平进度条样式）
 */
public class MyProgressBar extends ProgressBar {

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

}
