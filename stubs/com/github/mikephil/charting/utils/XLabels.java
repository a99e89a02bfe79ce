/*
 * A stand-in for MPAndroidChart 1.x's XLabels (com.github.mikephil.charting), which no package
 * registry serves. Written from the app's callers: x-axis label options, which do nothing here.
 */
package com.github.mikephil.charting.utils;

public class XLabels {

	public enum XLabelPosition {
		BOTTOM
	}

	public void setPosition(XLabelPosition pos) {
	}

	public void setCenterXLabelText(boolean enabled) {
	}
}
