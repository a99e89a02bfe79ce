/*
 * A stand-in for com.handmark.pulltorefresh.library.PullToRefreshCompat, which the served
 * PullToRefresh 2.1.1 does not hold: a pull-to-refresh list like PullToRefreshListView, over the
 * app's ListViewCompat, with the members the app's list screens use.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.drabevo.frcltravel.app.slidelist.ListViewCompat;

import java.lang.reflect.Field;

public class PullToRefreshCompat extends PullToRefreshAdapterViewBase<ListViewCompat> {

	public PullToRefreshCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected ListViewCompat createRefreshableView(Context context, AttributeSet attrs) {
		ListViewCompat listView = new ListViewCompat(context, attrs);
		listView.setId(android.R.id.list);
		// As in PullToRefreshListView, the list starts with a header row, so items start at position 1.
		listView.addHeaderView(new FrameLayout(context), null, false);
		return listView;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		getRefreshableView().setOnItemLongClickListener(listener);
	}

	/**
	 * In 2.1.1 setRefreshing() only shows the header; the callers expect it to start the load too,
	 * so a manual refresh also calls the OnRefreshListener.
	 */
	@Override
	protected void onRefreshing(boolean doScroll) {
		super.onRefreshing(doScroll);
		if (getState() == State.MANUAL_REFRESHING) {
			OnRefreshListener<ListViewCompat> listener = getOnRefreshListener();
			if (listener != null) {
				listener.onRefresh(this);
			}
		}
	}

	/** setOnRefreshListener is final and its field private in PullToRefreshBase, so it is read here. */
	@SuppressWarnings("unchecked")
	private OnRefreshListener<ListViewCompat> getOnRefreshListener() {
		try {
			Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
			field.setAccessible(true);
			return (OnRefreshListener<ListViewCompat>) field.get(this);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
