/*
 * Vertical index bar of "#" and A-Z, each letter taking an equal share of the height. Touches map
 * to a letter; the listener fires only when the letter under the finger changes, and lifting or
 * cancelling clears the highlight. The letters array is public and static, so every bar shares it.
 */
package com.drabevo.frcltravel.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖排 "#" 和 A-Z，按下或滑动到某个字母时通知监听器。
 */
public class SlideBar extends View {

	public static String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchLetterChangeListenner listenner;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int choose = -1; // 当前按下的字母

	public interface OnTouchLetterChangeListenner {
		void onTouchLetterChange(MotionEvent event, String s);
	}

	public SlideBar(Context context) {
		super(context);
	}

	public SlideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listenner) {
		this.listenner = listenner;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		if (height == 0) {
			return;
		}
		// Example: a 540 px bar gives 20 px per letter and 14 px text. Each baseline sits 20% of a
		// cell above the cell's bottom, so "#" is drawn at y = 16.
		float cell = (float) height / letters.length;
		paint.setTextSize(cell * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
			canvas.drawText(letters[i], width / 2f, cell * (i + 1) - cell * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Clearing choose on up or cancel also means that touching the same letter again later
		// fires the listener again.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			invalidate();
			return true;
		}
		int height = getHeight();
		if (height == 0) {
			return true;
		}
		// 由触点高度换算字母位置
		int index = (int) (event.getY() / height * letters.length);
		// Touches dragged above or below the bar clamp to "#" or "Z". Example: y = 100 on a 540 px
		// bar gives 100/540*27 = 5, which is "E".
		if (index < 0) {
			index = 0;
		} else if (index >= letters.length) {
			index = letters.length - 1;
		}
		if (index != choose) {
			choose = index;
			invalidate();
			if (listenner != null) {
				listenner.onTouchLetterChange(event, letters[index]);
			}
		}
		// Returning true for every event keeps the move events coming to this view after the down.
		return true;
	}

}
