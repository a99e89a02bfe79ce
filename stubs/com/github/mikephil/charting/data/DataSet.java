/*
 * A stand-in for MPAndroidChart 1.x's DataSet (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: the entries of one series and its label.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class DataSet<E extends Entry> {
	private final ArrayList<E> mYVals;
	private final String mLabel;

	public DataSet(ArrayList<E> yVals, String label) {
		mYVals = yVals;
		mLabel = label;
	}

	public ArrayList<E> getYVals() {
		return mYVals;
	}

	public String getLabel() {
		return mLabel;
	}
}
