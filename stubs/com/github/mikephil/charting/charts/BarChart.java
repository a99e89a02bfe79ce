/*
 * A stand-in for MPAndroidChart 1.x's BarChart (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: a plain View that keeps the BarData it is given
 * (see BarLineChartBase); the bar style setters do nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawValueAboveBar(boolean enabled) {
	}

	public void set3DEnabled(boolean enabled) {
	}
}
