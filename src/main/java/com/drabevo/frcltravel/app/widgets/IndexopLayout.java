/*
 * A horizontal container that inflates layout_indexop into itself and shows, in its icon view, the
 * drawable named by the first IndexOp attribute, or icon_new when that attribute is missing. The
 * one-argument constructor skips initView, so a layout built that way stays empty.
 */
package com.drabevo.frcltravel.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabevo.frcl.app.R;

public class IndexopLayout extends LinearLayout {

	private ImageView image;
	private int src;
	
	public IndexopLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
		initView(context,attrs);
	}

	public IndexopLayout(Context context) {
		super(context,null);
		
	}
	
	public void initView(Context context,AttributeSet attrs){
		LayoutInflater.from(context).inflate(R.layout.layout_indexop, this);
		// The TypedArray is recycled as soon as the resource id has been read.
		TypedArray  typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndexOp);
		image = (ImageView)findViewById(R.id.icon);
		src = typedArray.getResourceId(0,R.drawable.icon_new);
		typedArray.recycle();
		// The image is set only when the inflated layout has a view with the id icon.
		if(image != null){
			image.setImageResource(src);
		}
	};
	

}
