/*
 * A stand-in for MPAndroidChart 1.x's BarData (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: x labels and bar data sets.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarData extends ChartData<BarDataSet> {

	public BarData(ArrayList<String> xVals, ArrayList<BarDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
