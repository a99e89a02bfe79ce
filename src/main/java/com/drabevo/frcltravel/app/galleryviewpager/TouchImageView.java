package com.drabevo.frcltravel.app.galleryviewpager;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that, in ScaleType.MATRIX, fits its image to the view and lets the user pinch to zoom
 * (1x to 3x) and drag the zoomed image. onLeftSide/onRightSide tell GalleryViewPager whether the
 * image's left/right edge is reached, so a further swipe that way should page.
 */
public class TouchImageView extends ImageView {

	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 3f;

	/** 图片左边缘已在视图内(不能再向右拖) */
	public boolean onLeftSide = true;
	/** 图片右边缘已在视图内(不能再向左拖) */
	public boolean onRightSide = true;

	private Matrix matrix = new Matrix();
	private float[] values = new float[9];
	/** Zoom over the fitted size; 1 = fitted. */
	private float saveScale = MIN_SCALE;
	private int viewWidth, viewHeight;
	/** The drawable and view size of the last fit, so a re-measure keeps the zoom. */
	private Drawable fitted;
	private int fittedWidth, fittedHeight;
	/** Image size once fitted to the view. */
	private float fitWidth, fitHeight;
	private PointF last = new PointF();
	private boolean dragging;
	private ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
	}

	/**
	 * true while the image is not zoomed, so the pager may take any swipe.
	 */
	public boolean pagerCanScroll() {
		return saveScale <= MIN_SCALE;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		if (getDrawable() != fitted || viewWidth != fittedWidth || viewHeight != fittedHeight) {
			fitImage();
		}
	}

	/**
	 * Scales the image to fit the view, centres it and drops any zoom.
	 */
	private void fitImage() {
		Drawable d = getDrawable();
		fitted = d;
		fittedWidth = viewWidth;
		fittedHeight = viewHeight;
		saveScale = MIN_SCALE;
		onLeftSide = true;
		onRightSide = true;
		if (d == null || getScaleType() != ScaleType.MATRIX || viewWidth == 0 || viewHeight == 0
				|| d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		float scale = Math.min((float) viewWidth / d.getIntrinsicWidth(),
				(float) viewHeight / d.getIntrinsicHeight());
		fitWidth = scale * d.getIntrinsicWidth();
		fitHeight = scale * d.getIntrinsicHeight();
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null || getScaleType() != ScaleType.MATRIX) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		PointF curr = new PointF(event.getX(), event.getY());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(curr);
			dragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging && !scaleDetector.isInProgress() && !pagerCanScroll()) {
				matrix.postTranslate(curr.x - last.x, curr.y - last.y);
				fixTranslation();
				setImageMatrix(matrix);
			}
			last.set(curr);
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 多指结束后不再跟随剩下的手指拖动，避免跳动
			dragging = false;
			break;
		}
		return true;
	}

	/**
	 * Keeps the image over the view (centred along an axis where it is smaller than the view) and
	 * updates onLeftSide/onRightSide.
	 */
	private void fixTranslation() {
		matrix.getValues(values);
		float transX = values[Matrix.MTRANS_X];
		float transY = values[Matrix.MTRANS_Y];
		float width = fitWidth * saveScale;
		float height = fitHeight * saveScale;
		float dx = fixTrans(transX, viewWidth, width) - transX;
		float dy = fixTrans(transY, viewHeight, height) - transY;
		matrix.postTranslate(dx, dy);
		transX += dx;
		onLeftSide = transX >= -1;
		onRightSide = transX + width <= viewWidth + 1;
	}

	private static float fixTrans(float trans, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return (viewSize - contentSize) / 2;
		}
		if (trans > 0) {
			return 0;
		}
		if (trans < viewSize - contentSize) {
			return viewSize - contentSize;
		}
		return trans;
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float factor = detector.getScaleFactor();
			float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, saveScale * factor));
			factor = newScale / saveScale;
			saveScale = newScale;
			matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			fixTranslation();
			setImageMatrix(matrix);
			return true;
		}
	}
}
