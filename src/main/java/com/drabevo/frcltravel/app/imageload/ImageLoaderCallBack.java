package com.drabevo.frcltravel.app.imageload;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Result callbacks for an image load. Each gets the target view and the bitmap.
 */
public interface ImageLoaderCallBack {

	/**
	 * 下载图片成功
	 * @param view
	 * @param bitmap
	 */
	void ImageLoadComplete(View view, Bitmap bitmap);
	
	/**
	 * 下载图片失败
	 * @param view
	 * @param bitmap
	 */
	void ImageLoadFail(View view, Bitmap bitmap);
}
