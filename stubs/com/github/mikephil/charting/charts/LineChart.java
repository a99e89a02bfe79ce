/*
 * A stand-in for MPAndroidChart 1.x's LineChart (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: a plain View that keeps the LineData it is given
 * (see BarLineChartBase).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
