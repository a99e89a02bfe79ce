/*
 * A row widget with two texts, a title on the left and content on the right, built by inflating a
 * layout into itself. It finds the two TextViews and fills them from two styleable XML attributes.
 * After that, callers change either text through the setters or reach the views directly.
 */
package com.drabevo.frcltravel.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevo.frcl.app.R;

public class RightTextLayout extends LinearLayout {

	private TextView left;
	private TextView right;
	private String leftRes;
	private String rightRes;

	public RightTextLayout(Context context) {
		super(context);
		init(context, null);
	}

	public RightTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.layout_righttext, this);
		left = (TextView) findViewById(R.id.title);
		right = (TextView) findViewById(R.id.content);
		
		// Index 0 holds the left text attribute, index 1 the right text attribute
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RightTextLayout);
		// With the one-argument constructor attrs is null, so neither attribute has a value and
		// both strings stay null.
		leftRes = array.getString(0);
		rightRes = array.getString(1);
		array.recycle();

		// findViewById returns null when the inflated layout lacks that id, so each text is
		// applied only if the view was found.
		if (null != left) {
			left.setText(leftRes);
		}
		
		if (null != right) {
			right.setText(rightRes);
		}
	}
	
	public void setContent(int resId) {
		right.setText(resId);
	}
	
	public void setContent(String text) {
		right.setText(text);
	}
	
	public void setTitle(int resId) {
		left.setText(resId);
	}
	
	public void setTitle(String title) {
		left.setText(title);
	}

	public TextView getLeftTv() {
		return left;
	}
	
	/**
	 * This only changes which view setTitle writes to; the new view is not added to this layout.
	 */
	public void setLeft(TextView left) {
		this.left = left;
	}
	
	public TextView getRightTv() {
		return right;
	}

	public void setRight(TextView right) {
		this.right = right;
	}
	
}
