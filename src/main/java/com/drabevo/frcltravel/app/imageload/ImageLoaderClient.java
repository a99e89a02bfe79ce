package com.drabevo.frcltravel.app.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载: a thin wrapper over Universal Image Loader's singleton.
 */
public class ImageLoaderClient {

	private ImageLoader imageLoader;

	/**
	 * Initialises ImageLoader with the default configuration if the application has not done so.
	 */
	public ImageLoaderClient(Context context) {
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	/**
	 * Loads url into imageView in the background; the listener's callbacks run on the UI thread.
	 */
	public void loadBitmapFromUrl(String url, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener) {
		imageLoader.displayImage(url, imageView, options, listener);
	}
}
