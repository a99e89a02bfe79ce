package com.drabevo.frcltravel.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.drabevo.frcltravel.app.common.views.SwipeListView;

/**
 * SwipeListView for use inside a ScrollView: it measures all its rows, so it is as tall as its
 * content and the ScrollView does the scrolling.
 */
public class ListViewForScrollView extends SwipeListView {

	public ListViewForScrollView(Context context) {
		super(context);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a spec can carry makes ListView measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
