/*
 * A full-size black page that layers a centered status TextView over a TouchImageView. init builds
 * both children and the loader options; the image starts GONE and the text shows the loading
 * message. setUrl loads through ImageLoaderClient with those options. On success it shows the
 * image and hides the text; on failure it centers the image and shows the failure message. Other
 * classes in the package read mImageView and tvProgress directly.
 */
package com.drabevo.frcltravel.app.galleryviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drabevo.frcltravel.app.imageload.ImageLoaderClient;

public class UrlTouchImageViewForImage extends RelativeLayout 
{
	protected TouchImageView mImageView;
	protected TextView tvProgress;	
	protected Context mContext;
	private BitmapFactory.Options opt;
	private ImageLoaderClient imageLoaderClient;
	private DisplayImageOptions options;
	
	public UrlTouchImageViewForImage(Context ctx) 
	{
		super(ctx);
		mContext = ctx;
		init();
	}

	public UrlTouchImageViewForImage(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
		mContext = ctx;
		init();
	}

	public TouchImageView getImageView() 
	{
		return mImageView;
	}
	
	protected void init() 
	{
		imageLoaderClient = new ImageLoaderClient(mContext);
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap
		// memory.
		opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		opt.inSampleSize = 50;
 		
		// With no memory or disk caching, each setUrl call loads again; EXIF orientation is
		// honoured and the image is scaled to the target view size.
		options = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisk(false)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.decodingOptions(opt).build();
		
		mImageView = new TouchImageView(mContext);
		setBackgroundColor(Color.BLACK);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mImageView.setLayoutParams(params);
		addView(mImageView);
		// Kept hidden until a load succeeds, so only the status text shows before then.
		mImageView.setVisibility(View.GONE);
 		
		tvProgress = new TextView(mContext);
		tvProgress.setGravity(Gravity.CENTER);
		tvProgress.setTextSize(20f);
		LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Centered over the full-size image, which sits under it in the RelativeLayout.
		params1.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvProgress.setLayoutParams(params1);
		tvProgress.setText("加载中...");
		addView(tvProgress);
	}
  
	
	 
	public void setUrl(String imageUrl){
		// The started and cancelled callbacks do nothing, so a cancelled load leaves the loading
		// text on screen.
		imageLoaderClient.loadBitmapFromUrl(imageUrl, mImageView, options, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				mImageView.setScaleType(ImageView.ScaleType.CENTER);
				tvProgress.setText("加载失败");
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				mImageView.setVisibility(View.VISIBLE);
				tvProgress.setVisibility(View.GONE);
				mImageView.setScaleType(ImageView.ScaleType.MATRIX);
				mImageView.setImageBitmap(loadedImage);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				
			}
		});
	}
}
