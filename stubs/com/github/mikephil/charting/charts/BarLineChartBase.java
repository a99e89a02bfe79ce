/*
 * A stand-in for MPAndroidChart 1.x's BarLineChartBase (com.github.mikephil.charting), which no
 * package registry serves. Written from the app's callers (activities/report/*), not from the
 * library: a plain View that keeps the data it is given and draws nothing. The style setters are
 * renderer options and do nothing here; only the members the app calls exist, plus getData().
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

public class BarLineChartBase<T extends ChartData<?>> extends View {

	/** Sides of the chart on which a border line is drawn. */
	public enum BorderPosition {
		BOTTOM
	}

	private T mData;
	private final XLabels mXLabels = new XLabels();
	private final YLabels mYLabels = new YLabels();

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Keeps the data; the chart shows it on the next invalidate(). */
	public void setData(T data) {
		mData = data;
	}

	public T getData() {
		return mData;
	}

	public XLabels getXLabels() {
		return mXLabels;
	}

	public YLabels getYLabels() {
		return mYLabels;
	}

	public void setDrawYValues(boolean enabled) {
	}

	public void setDescription(String desc) {
	}

	public void setMaxVisibleValueCount(int count) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	public void setDrawHorizontalGrid(boolean enabled) {
	}

	public void setDrawVerticalGrid(boolean enabled) {
	}

	public void setValueTextSize(float size) {
	}

	public void setDrawBorder(boolean enabled) {
	}

	public void setBorderPositions(BorderPosition[] positions) {
	}

	public void setUnit(String unit) {
	}

	public void setDrawUnitsInChart(boolean enabled) {
	}

	public void setStartAtZero(boolean enabled) {
	}

	public void setNoDataText(String text) {
	}

	public void setNoDataTextDescription(String text) {
	}

	public void setHighlightEnabled(boolean enabled) {
	}

	public void setHighlightIndicatorEnabled(boolean enabled) {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setDrawLegend(boolean enabled) {
	}

	/** Animations are not played; the chart only redraws. */
	public void animateX(int durationMillis) {
		invalidate();
	}

	public void animateY(int durationMillis) {
		invalidate();
	}
}
