package com.drabevo.frcltravel.app.slidelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.drabevo.frcltravel.app.entity.SlideViewVo;

/**
 * A ListView that hands the touches on a row to that row's SlideView, so the row can slide. The
 * row is found through the adapter item (a SlideViewVo); rows whose item has no SlideView don't
 * slide.
 */
public class ListViewCompat extends ListView {

	private SlideView mFocusedItemView;

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mFocusedItemView = null;
			int position = pointToPosition((int) event.getX(), (int) event.getY());
			if (position != INVALID_POSITION) {
				Object item = getItemAtPosition(position);
				if (item instanceof SlideViewVo) {
					mFocusedItemView = ((SlideViewVo<?>) item).slideView;
				}
			}
		}
		if (mFocusedItemView != null) {
			mFocusedItemView.onRequireTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
}
