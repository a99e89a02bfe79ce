/*
 * Declares callbacks that report, by list position, menu open and close events, clicks on front
 * and back views, dismissals, movement, reaching either end of the list and choice-mode changes.
 * Only signatures are given here, so the behaviour belongs to each implementation.
 */
package com.drabevo.frcltravel.app.common.views;

public interface SwipeListViewListener {
	
	/**
     * 当左右滑动的菜单关闭时调用
     */
    void onClosed(int position, boolean fromRight);

    /**
     * 当左右滑动的菜单打开时调用。您可以更接近不同的菜单，根据位置
     */
    void onOpened(int position, boolean toRight);

    /**
     * 当左右滑动列表开始正在向左或向右滑动。
     */
    void onStartOpen(int position, int action, boolean right);

    /**
     * 当左右滑动列表停止滑动时调用
     */
    void onStartClose(int position, boolean right);

	void onClickFrontView(int position);

	void onClickBackView(int position);

	void onDismiss(int[] reverseSortedPositions);

	/**
	 * Unlike the other callbacks, this one returns a value, so implementations must produce an int
	 * for the given position.
	 */
	int onChangeSwipeMode(int position);

    void onListChanged();

    void onMove(int position, float x);

    void onLastListItem();

    void onFirstListItem();

	void onChoiceStarted();

	void onChoiceEnded();

	void onChoiceChanged(int position, boolean selected);

}
