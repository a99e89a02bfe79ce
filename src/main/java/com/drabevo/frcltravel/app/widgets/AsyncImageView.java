package com.drabevo.frcltravel.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drabevo.frcl.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ImageView that loads its picture from a URL in the background through the app's ImageLoader,
 * showing the hotel placeholder while loading and when the load fails.
 */
public class AsyncImageView extends ImageView {

	private static DisplayImageOptions options;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 异步加载网络图片. ImageLoader must have been initialised (MainApp does it).
	 */
	public void asyncLoadBitmapFromUrl(String url) {
		if (options == null) {
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.hotel_img_loading)
					.showImageForEmptyUri(R.drawable.hotel_img_loading)
					.showImageOnFail(R.drawable.hotel_img_loading)
					.cacheInMemory(true).cacheOnDisk(true)
					.build();
		}
		ImageLoader.getInstance().displayImage(url, this, options);
	}
}
