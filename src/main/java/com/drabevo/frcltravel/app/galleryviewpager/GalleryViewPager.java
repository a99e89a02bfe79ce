/*
 * A ViewPager that lets a swipe change pages only when the current page's TouchImageView allows
 * it. handleMotionEvent stores where the first pointer went down and returns the offset from there
 * on move and up. onTouchEvent and onInterceptTouchEvent combine that offset with mCurrentView's
 * pagerCanScroll, onLeftSide and onRightSide to decide whether ViewPager gets the event.
 * mCurrentView is assigned from outside and must be non-null before the first touch arrives.
 */
package com.drabevo.frcltravel.app.galleryviewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryViewPager extends ViewPager 
{
	/**
	 * Position of the first pointer at the latest ACTION_DOWN; every offset is measured from here.
	 */
	PointF last;
	public TouchImageView mCurrentView;

	public GalleryViewPager(Context c) {
		super(c);
	}


	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * Returns {dx, dy} from last to the current first-pointer position on move and up, and null on
	 * down or any other action. Down at (100, 50) then a move to (80, 55) gives {-20, 5}. A move
	 * or up needs an earlier down, because last is read without a null check.
	 */
	private float[] handleMotionEvent(MotionEvent event)
	{
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			last = new PointF(event.getX(0), event.getY(0));
			break;

		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP: 
			PointF curr = new PointF(event.getX(0), event.getY(0));
			return new float[]{ curr.x - last.x, curr.y - last.y };
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// On release the base handler runs first so ViewPager sees the up event even when every
		// branch below turns the event away.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) 
			super.onTouchEvent(event);
		
		boolean handled = false;
		float[] difference = handleMotionEvent(event);
		
		// If the image cannot scroll the pager, only a drag past an edge it has reached gets
		// through. At the right edge a leftward drag passes (dx -20 < 0), and at the left edge a
		// rightward one passes. With no offset (down and other actions), the event passes if
		// either edge is reached.
		if (mCurrentView.pagerCanScroll())
			handled = super.onTouchEvent(event);
		else if (difference != null && mCurrentView.onRightSide && difference[0] < 0)
			handled = super.onTouchEvent(event);
		else if (difference != null && mCurrentView.onLeftSide && difference[0] > 0)
			handled = super.onTouchEvent(event);
		else if (difference == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide))
			handled = super.onTouchEvent(event);

		return handled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) 
	{
		// As in onTouchEvent, interception always sees the release so the pager can end its
		// gesture tracking.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) 
			super.onInterceptTouchEvent(event);
		
		boolean handled = false;
		float[] difference = handleMotionEvent(event);

		// Same gate as onTouchEvent, so the pager takes a gesture away from the image only under
		// the same conditions.
		if (mCurrentView.pagerCanScroll())
			handled = super.onInterceptTouchEvent(event);
		else if (difference != null && mCurrentView.onRightSide && difference[0] < 0)
			handled = super.onInterceptTouchEvent(event);
		else if (difference != null && mCurrentView.onLeftSide && difference[0] > 0)
			handled = super.onInterceptTouchEvent(event);
		else if (difference == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide))
			handled = super.onInterceptTouchEvent(event);

		return handled;
	}
}
