/*
 * A stand-in for MPAndroidChart 1.x's LineDataSet (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: a series of points; the style setters do
 * nothing.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineDataSet extends DataSet<Entry> {

	public LineDataSet(ArrayList<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setColor(int color) {
	}

	public void setCircleColor(int color) {
	}

	public void setLineWidth(float width) {
	}

	public void setCircleSize(float size) {
	}

	public void setFillAlpha(int alpha) {
	}

	public void setFillColor(int color) {
	}
}
