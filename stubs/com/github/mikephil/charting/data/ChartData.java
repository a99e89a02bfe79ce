/*
 * A stand-in for MPAndroidChart 1.x's ChartData (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: the x labels and the data sets of one chart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class ChartData<D extends DataSet<?>> {
	private final ArrayList<String> mXVals;
	private final ArrayList<D> mDataSets;

	public ChartData(ArrayList<String> xVals, ArrayList<D> dataSets) {
		mXVals = xVals;
		mDataSets = dataSets;
	}

	public ArrayList<String> getXVals() {
		return mXVals;
	}

	public ArrayList<D> getDataSets() {
		return mDataSets;
	}
}
