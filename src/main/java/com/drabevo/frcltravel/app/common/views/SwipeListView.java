package com.drabevo.frcltravel.app.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drabevo.frcl.app.R;

/**
 * ListView whose rows slide open: a leftward drag or fling on a row's front view slides it left
 * by the width of the back view lying under it (e.g. a right-aligned delete button), and a
 * rightward one slides it back. Each row needs a front view (swipe:swipeFrontView, else
 * R.id.id_front) drawn over a back view (swipe:swipeBackView, else R.id.id_back) in the same
 * FrameLayout/RelativeLayout. One row is open at a time. With swipe:swipeActionLeft="dismiss"
 * (1) a leftward swipe reports onDismiss instead of opening.
 */
public class SwipeListView extends ListView {

	/** onChangeSwipeMode result: keep the list's behaviour for that row. */
	public static final int SWIPE_MODE_DEFAULT = -1;
	/** onChangeSwipeMode result: that row does not swipe. */
	public static final int SWIPE_MODE_NONE = 0;

	public static final int SWIPE_ACTION_REVEAL = 0;
	public static final int SWIPE_ACTION_DISMISS = 1;

	private int frontViewId;
	private int backViewId;
	private int swipeActionLeft;

	private SwipeListViewListener swipeListViewListener;
	private DataSetObserver dataObserver;
	private ListAdapter observedAdapter;

	private int openedPosition = INVALID_POSITION;

	private int touchSlop;
	private int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private float downX, downY;
	private int downPosition = INVALID_POSITION;
	/** Front view of the touched row; null when this gesture cannot swipe. */
	private View downFront;
	private float downTranslation;
	private boolean swiping;

	public SwipeListView(Context context) {
		super(context);
		init(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
		frontViewId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, R.id.id_front);
		backViewId = a.getResourceId(R.styleable.SwipeListView_swipeBackView, R.id.id_back);
		swipeActionLeft = a.getInt(R.styleable.SwipeListView_swipeActionLeft, SWIPE_ACTION_REVEAL);
		a.recycle();
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
	}

	public void setSwipeListViewListener(SwipeListViewListener swipeListViewListener) {
		this.swipeListViewListener = swipeListViewListener;
	}

	/**
	 * Also reports every data change of the adapter to the listener's onListChanged.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (observedAdapter != null && dataObserver != null) {
			observedAdapter.unregisterDataSetObserver(dataObserver);
		}
		super.setAdapter(adapter);
		openedPosition = INVALID_POSITION;
		observedAdapter = adapter;
		if (adapter != null) {
			dataObserver = new DataSetObserver() {
				@Override
				public void onChanged() {
					if (swipeListViewListener != null) {
						swipeListViewListener.onListChanged();
					}
				}

				@Override
				public void onInvalidated() {
					onChanged();
				}
			};
			adapter.registerDataSetObserver(dataObserver);
		}
	}

	/**
	 * 关闭所有已展开的项
	 */
	public void closeOpenedItems() {
		if (openedPosition != INVALID_POSITION) {
			close(openedPosition);
		}
	}

	/**
	 * Closes the open row, with the onStartClose/onClosed callbacks.
	 */
	private void close(int position) {
		if (swipeListViewListener != null) {
			swipeListViewListener.onStartClose(position, true);
		}
		openedPosition = INVALID_POSITION;
		syncRows();
		if (swipeListViewListener != null) {
			swipeListViewListener.onClosed(position, true);
		}
	}

	/**
	 * Opens the row at position (closing any other), with the onStartOpen/onOpened callbacks.
	 */
	private void open(int position) {
		closeOpenedItems();
		if (swipeListViewListener != null) {
			swipeListViewListener.onStartOpen(position, SWIPE_ACTION_REVEAL, false);
		}
		openedPosition = position;
		syncRows();
		if (swipeListViewListener != null) {
			swipeListViewListener.onOpened(position, false);
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		syncRows();
	}

	/**
	 * Rows scrolled into view are new or recycled views, so their state is set again before each
	 * draw too.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		syncRows();
		super.dispatchDraw(canvas);
	}

	/**
	 * Puts every visible row's front where its open state says (except the one being dragged)
	 * and hooks up the front/back clicks.
	 */
	private void syncRows() {
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			View front = row.findViewById(frontViewId);
			if (front == null) {
				continue;
			}
			front.setOnClickListener(frontClickListener);
			View back = row.findViewById(backViewId);
			if (back != null) {
				back.setOnClickListener(backClickListener);
			}
			if (front != downFront || !swiping) {
				front.setTranslationX(first + i == openedPosition ? -revealWidth(front) : 0);
			}
		}
	}

	private final OnClickListener frontClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = getPositionForView(v);
			if (position == INVALID_POSITION) {
				return;
			}
			// 点击已展开的项只将其关闭
			if (position == openedPosition) {
				close(position);
			} else if (swipeListViewListener != null) {
				swipeListViewListener.onClickFrontView(position);
			}
		}
	};

	private final OnClickListener backClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = getPositionForView(v);
			if (position != INVALID_POSITION && swipeListViewListener != null) {
				swipeListViewListener.onClickBackView(position);
			}
		}
	};

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (swipeTouch(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean wasSwiping = swiping;
		if (swipeTouch(ev)) {
			if (!wasSwiping) {
				// The list saw the start of this gesture; stop its press/scroll handling.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Tracks a horizontal drag on a row. Returns true once the gesture is a swipe, for every event
	 * of it from then on.
	 */
	private boolean swipeTouch(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			resetTouch();
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			if (downPosition != INVALID_POSITION && swipeAllowed(downPosition)) {
				downFront = frontAt(downPosition);
				if (downFront != null) {
					downTranslation = downFront.getTranslationX();
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(ev);
				}
			}
			return false;

		case MotionEvent.ACTION_MOVE: {
			if (downFront == null) {
				return false;
			}
			velocityTracker.addMovement(ev);
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (!swiping) {
				if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
					// 纵向滑动，交给列表滚动
					resetTouch();
					return false;
				}
				if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
					return false;
				}
				swiping = true;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (swipeListViewListener != null) {
					if (downPosition == openedPosition) {
						swipeListViewListener.onStartClose(downPosition, dx > 0);
					} else {
						swipeListViewListener.onStartOpen(downPosition, swipeActionLeft, dx > 0);
					}
				}
			}
			float x = Math.max(-revealWidth(downFront), Math.min(0, downTranslation + dx));
			downFront.setTranslationX(x);
			if (swipeListViewListener != null) {
				swipeListViewListener.onMove(downPosition, x);
			}
			return true;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			if (!swiping) {
				resetTouch();
				return false;
			}
			velocityTracker.addMovement(ev);
			velocityTracker.computeCurrentVelocity(1000);
			float vx = velocityTracker.getXVelocity();
			float dx = ev.getX() - downX;
			int position = downPosition;
			float width = revealWidth(downFront);
			boolean toLeft;
			if (Math.abs(vx) > minFlingVelocity) {
				toLeft = vx < 0;
			} else {
				toLeft = downTranslation + dx < -width / 2;
			}
			boolean cancelled = ev.getActionMasked() == MotionEvent.ACTION_CANCEL;
			resetTouch();
			if (cancelled) {
				syncRows();
			} else if (toLeft && swipeActionLeft == SWIPE_ACTION_DISMISS) {
				syncRows();
				if (swipeListViewListener != null) {
					swipeListViewListener.onDismiss(new int[] { position });
				}
			} else if (toLeft && position != openedPosition) {
				open(position);
			} else if (!toLeft && position == openedPosition) {
				close(position);
			} else {
				syncRows();
			}
			return true;
		}
		}
		return swiping;
	}

	private void resetTouch() {
		swiping = false;
		downFront = null;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private boolean swipeAllowed(int position) {
		return swipeListViewListener == null
				|| swipeListViewListener.onChangeSwipeMode(position) != SWIPE_MODE_NONE;
	}

	/**
	 * Front view of the row at position, or null when that row is off screen or has none.
	 */
	private View frontAt(int position) {
		View row = getChildAt(position - getFirstVisiblePosition());
		return row == null ? null : row.findViewById(frontViewId);
	}

	/**
	 * How far an open front slides: the width of the row's back view.
	 */
	private float revealWidth(View front) {
		View row = front;
		while (row.getParent() != this && row.getParent() instanceof View) {
			row = (View) row.getParent();
		}
		View back = row.findViewById(backViewId);
		return back == null ? 0 : Math.min(back.getWidth(), front.getWidth());
	}
}
