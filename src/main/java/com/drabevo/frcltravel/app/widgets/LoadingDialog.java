/*
 * A translucent, title-less dialog that plays an animated GIF from the resources full-size inside
 * its container and closes when the close view is tapped. Everything is built in the constructor,
 * so each instance is ready to show straight away.
 */
package com.drabevo.frcltravel.app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabevo.frcl.app.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoadingDialog extends Dialog{

	public LoadingDialog(Context context) {
		super(context, R.style.Translucent_NoTitle);
		setContentView(R.layout.layout_loading);
		
		ViewGroup container = (ViewGroup) findViewById(R.id.gif_container);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		GifImageView gifImageView = new GifImageView(context);
	    gifImageView.setLayoutParams(params);
	    
		// If the GIF fails to load, the stack trace is printed and the view is still added, just
		// without a background, so the dialog shows no animation.
		try {
			GifDrawable gifFromResource = new GifDrawable(context.getResources(), R.drawable.wait);
			gifImageView.setBackgroundDrawable(gifFromResource);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The params fill the container, so the animation stretches to the container's size.
		container.addView(gifImageView);
		
		View close = findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}
}
