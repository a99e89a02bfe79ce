/*
 * A stand-in for MPAndroidChart 1.x's LineData (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: x labels and line data sets.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineData extends ChartData<LineDataSet> {

	public LineData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
