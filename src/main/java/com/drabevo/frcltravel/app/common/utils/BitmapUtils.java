/*
 * Scales a bitmap by the larger size ratio so it covers the given area, then centres it in the
 * ImageView through an image matrix.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

public class BitmapUtils {
	/*
	 * 将bitmap图片数据设置到imageview中，根据View和图片的大小实现图片缩放， 以填充到View中。
	 */
	public static void setBsetBitmap(Bitmap bit, ImageView img, int width,
			int height) {

		float scaleX = width / (float) bit.getWidth();
		float scaleY = height / (float) bit.getHeight();

		float scale;
		// For a 200x100 bitmap in a 100x100 area, scaleX 0.5 and scaleY 1 give scale 1, and subX
		// is -50, so 50 pixels are cut off each side.
		if (scaleX > scaleY) {
			scale = scaleX;
		} else {
			scale = scaleY;
		}
		float subX = (width - bit.getWidth() * scale) / 2;
		float subY = (height - bit.getHeight() * scale) / 2;

		Matrix imgMatrix = new Matrix();
		img.setScaleType(ImageView.ScaleType.MATRIX);

		imgMatrix.postScale(scale, scale);
		imgMatrix.postTranslate(subX, subY);

		img.setImageMatrix(imgMatrix);
		img.setImageBitmap(bit);

	}

}
