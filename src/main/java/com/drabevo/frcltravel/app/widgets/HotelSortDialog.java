/*
 * A full-width dialog anchored to the bottom of the screen with five hotel sort options. Each
 * option maps to a sort code and an ascending flag, which are passed to OnHotelSortClickListener.
 * The dialog dismisses itself only when a listener is set, so without one a click leaves it open.
 * Only width and gravity are set here; height comes from the style and layout.
 */
package com.drabevo.frcltravel.app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabevo.frcl.app.R;

public class HotelSortDialog extends Dialog implements android.view.View.OnClickListener{

	private TextView defult;
	private TextView pricehl;
	private TextView pricelh;
	private TextView positionln;
	private TextView positionnl;
	
	private OnHotelSortClickListener onHotelSortClickListener;

	public static interface OnHotelSortClickListener {
		/**
		 * sortCode is "Default", "Price" or "Distance"; isAsc is true for ascending order.
		 */
		public void onHotelSortClick(String sortCode, boolean isAsc);
	}

	public HotelSortDialog(Context context) {
		super(context, R.style.MyDialogStyleBottom);
	}

	/**
	 * @return the onHotelSortClickListener
	 */
	public OnHotelSortClickListener getOnHotelSortClickListener() {
		return onHotelSortClickListener;
	}

	/**
	 * @param onHotelSortClickListener
	 *            the onHotelSortClickListener to set
	 */
	public void setOnHotelSortClickListener(
			OnHotelSortClickListener onHotelSortClickListener) {
		this.onHotelSortClickListener = onHotelSortClickListener;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_hotelsort);
		initView();

		//设置显示尺寸
		Display disp = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width follows the display; height is not changed here.
		lp.width = disp.getWidth();
		lp.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(lp);
	}
	
	private void initView(){
		defult = (TextView) findViewById(R.id.defult);
		pricehl = (TextView) findViewById(R.id.price_highl);
		pricelh = (TextView) findViewById(R.id.price_lowh);
		positionln = (TextView) findViewById(R.id.position_longnear);
		positionnl = (TextView) findViewById(R.id.position_nearlong);

		defult.setOnClickListener(this);
		pricehl.setOnClickListener(this);
		pricelh.setOnClickListener(this);
		positionln.setOnClickListener(this);
		positionnl.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Mapping: defult gives Default ascending, price_lowh gives Price ascending, price_highl
		// gives Price descending, position_nearlong gives Distance ascending, and
		// position_longnear gives Distance descending.
		switch (view.getId()) {
		case R.id.defult:
			if (null != onHotelSortClickListener) {
				// The dialog closes before the callback runs, so the listener acts with the dialog
				// already dismissed.
				this.dismiss();
				onHotelSortClickListener.onHotelSortClick("Default", true);
			}
			break;
		case R.id.price_lowh:
			if (null != onHotelSortClickListener) {
				this.dismiss();
				onHotelSortClickListener.onHotelSortClick("Price", true);
			}
			break;
		case R.id.price_highl:
			if (null != onHotelSortClickListener) {
				this.dismiss();
				onHotelSortClickListener.onHotelSortClick("Price", false);
			}
			break;
		case R.id.position_nearlong:
			if (null != onHotelSortClickListener) {
				this.dismiss();
				onHotelSortClickListener.onHotelSortClick("Distance", true);
			}
			break;
		case R.id.position_longnear:
			if (null != onHotelSortClickListener) {
				this.dismiss();
				onHotelSortClickListener.onHotelSortClick("Distance", false);
			}
			break;
		default:
			break;
		}
	}


}
