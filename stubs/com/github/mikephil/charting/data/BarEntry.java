/*
 * A stand-in for MPAndroidChart 1.x's BarEntry (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: one bar's value at an x index.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	public BarEntry(float val, int xIndex) {
		super(val, xIndex);
	}
}
