/*
 * Draws a centred row of page dots: the current page uses the selected drawable and every other
 * page the normal one. Dot size comes from the normal drawable alone, so both drawables are drawn
 * into the same bounds. Setting the drawables or the page count changes the measured size and so
 * requests a new layout. Setting the index only redraws.
 */
package com.drabevo.frcltravel.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页指示点：一行居中的圆点，当前页用选中图片，其他页用普通图片
 */
public class PageDisplay extends View {

	private Drawable selectedPoint;
	private Drawable normalPoint;
	private int pageCount;
	private int currentIndex;
	private int spacing;

	public PageDisplay(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Gap between dots is 8dp; at density 2 that is 16 px.
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 设置选中和未选中时的圆点图片
	 */
	public void setPointResId(int selectedResId, int normalResId) {
		selectedPoint = getResources().getDrawable(selectedResId);
		normalPoint = getResources().getDrawable(normalResId);
		requestLayout();
		invalidate();
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		requestLayout();
		invalidate();
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
		invalidate();
	}

	/**
	 * A negative intrinsic size, as a drawable without one reports, counts as 0 here and in
	 * pointHeight.
	 */
	private int pointWidth() {
		return normalPoint == null ? 0 : Math.max(normalPoint.getIntrinsicWidth(), 0);
	}

	private int pointHeight() {
		return normalPoint == null ? 0 : Math.max(normalPoint.getIntrinsicHeight(), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: 3 pages, 10 px dots and 16 px spacing give 3*10 + 2*16 = 62 px plus horizontal
		// padding. Zero pages give 0, because max() keeps the gap count from going negative.
		int w = pageCount * pointWidth() + Math.max(pageCount - 1, 0) * spacing
				+ getPaddingLeft() + getPaddingRight();
		int h = pointHeight() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Until both drawables are set and there is at least one page, nothing is drawn.
		if (normalPoint == null || selectedPoint == null || pageCount <= 0) {
			return;
		}
		int pw = pointWidth();
		int ph = pointHeight();
		int total = pageCount * pw + (pageCount - 1) * spacing;
		// Centres the row in the view's actual size, so it stays centred when the parent gives
		// more room than was measured. An index outside 0..pageCount-1 leaves every dot normal.
		int left = (getWidth() - total) / 2;
		int top = (getHeight() - ph) / 2;
		for (int i = 0; i < pageCount; i++) {
			Drawable d = i == currentIndex ? selectedPoint : normalPoint;
			d.setBounds(left, top, left + pw, top + ph);
			d.draw(canvas);
			left += pw + spacing;
		}
	}

}
