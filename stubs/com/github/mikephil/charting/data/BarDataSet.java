/*
 * A stand-in for MPAndroidChart 1.x's BarDataSet (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: a series of bars; the style setters do nothing.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarDataSet extends DataSet<BarEntry> {

	public BarDataSet(ArrayList<BarEntry> yVals, String label) {
		super(yVals, label);
	}

	public void setBarSpacePercent(float percent) {
	}

	public void setBarShadowColor(int color) {
	}
}
