/*
 * Empty implementation of the callbacks that SwipeListView makes.
 */
package com.drabevo.frcltravel.app.common.views;

/**
 * SwipeListViewListener whose methods all do nothing, so a caller overrides only the ones it
 * needs. onChangeSwipeMode returns SwipeListView.SWIPE_MODE_DEFAULT (keep the list's mode).
 */
public class BaseSwipeListViewListener implements SwipeListViewListener {

	@Override
	public void onClosed(int position, boolean fromRight) {
	}

	@Override
	public void onOpened(int position, boolean toRight) {
	}

	@Override
	public void onStartOpen(int position, int action, boolean right) {
	}

	@Override
	public void onStartClose(int position, boolean right) {
	}

	@Override
	public void onClickFrontView(int position) {
	}

	@Override
	public void onClickBackView(int position) {
	}

	/**
	 * SwipeListView passes a one-element position array here after a leftward swipe when its left
	 * action is dismiss. The row only slides back unless an override changes the adapter.
	 */
	@Override
	public void onDismiss(int[] reverseSortedPositions) {
	}

	@Override
	public int onChangeSwipeMode(int position) {
		// SwipeListView blocks a row only when this returns SWIPE_MODE_NONE, so every row swipes
		// unless an override returns that value.
		return SwipeListView.SWIPE_MODE_DEFAULT;
	}

	@Override
	public void onListChanged() {
	}

	@Override
	public void onMove(int position, float x) {
	}

	@Override
	public void onLastListItem() {
	}

	@Override
	public void onFirstListItem() {
	}

	@Override
	public void onChoiceStarted() {
	}

	@Override
	public void onChoiceEnded() {
	}

	@Override
	public void onChoiceChanged(int position, boolean selected) {
	}
}
