/*
 * Text span that forwards a click to the listener given at construction, so any
 * View.OnClickListener can serve as a clickable part of styled text.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字片段，点击时交给传入的监听器
 */
public class Clickable extends ClickableSpan {

	private final View.OnClickListener listener;

	public Clickable(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

}
