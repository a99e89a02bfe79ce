/*
 * A stand-in for MPAndroidChart 1.x's YLabels (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: y-axis label options, which do nothing here.
 */
package com.github.mikephil.charting.utils;

public class YLabels {

	public enum YLabelPosition {
		LEFT
	}

	public void setLabelCount(int count) {
	}

	public void setPosition(YLabelPosition pos) {
	}
}
