/*
 * A dialog anchored to the bottom of the screen that offers hotel, flight, submit and cancel
 * options. onCreate inflates the layout, registers this object as click listener on all four
 * TextViews, then sizes the window to the display width and 700 pixels high. Each click first
 * dismisses the dialog, then reports the choice to the listener as a CreateApply value if a
 * listener is set. Cancel reports nothing.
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

public class CreateApplyDialog extends Dialog implements android.view.View.OnClickListener{

	private TextView bookHotel;
	private TextView bookFlight;
	private TextView submit;
	private TextView cancel;

	private OnCreateApplyDialogClickListener onCreateApplyDialogClickListener;

	/**
	 * Values passed to the listener; cancel has no value and only closes the dialog.
	 */
	public static enum CreateApply {
		BOOKHOTEL,BOOKFLIGHT,SUBMIT
	}

	public static interface OnCreateApplyDialogClickListener {
		public void onCreateApplyDialogClick(CreateApply createApply);
	}

	public CreateApplyDialog(Context context) {
		super(context, R.style.MyDialogStyleBottom);
	}

	/**
	 * @return the onCreateApplyDialogClickListener
	 */
	public OnCreateApplyDialogClickListener getOnCreateApplyDialogClickListener() {
		return onCreateApplyDialogClickListener;
	}

	/**
	 * @param onCreateApplyDialogClickListener
	 *            the onCreateApplyDialogClickListener to set
	 */
	public void setOnCreateApplyDialogClickListener(
			OnCreateApplyDialogClickListener onCreateApplyDialogClickListener) {
		this.onCreateApplyDialogClickListener = onCreateApplyDialogClickListener;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_createapply);
		initView();

		//设置显示尺寸
		Display disp = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width follows the display; height is a fixed 700 pixels whatever the screen density.
		lp.width = disp.getWidth();
		lp.height = 700;	
		lp.gravity = Gravity.BOTTOM;
		// Writing the attributes back applies the new size and gravity to the window.
		getWindow().setAttributes(lp);
	}
	
	private void initView(){
		bookHotel = (TextView) findViewById(R.id.bookhotel);
		bookFlight = (TextView) findViewById(R.id.bookflight);
		submit = (TextView) findViewById(R.id.submit);
		cancel = (TextView) findViewById(R.id.cancel);
		
		bookFlight.setOnClickListener(this);
		bookHotel.setOnClickListener(this);
		submit.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View view) {
		// Dismissing before the switch closes the dialog on every click, including cancel and
		// unknown ids; the listener is read at click time, so it can be set any time before then.
		dismiss();
		switch (view.getId()) {
		case R.id.submit:
			if (null != onCreateApplyDialogClickListener) 
				onCreateApplyDialogClickListener.onCreateApplyDialogClick(CreateApply.SUBMIT);
			break;
		case R.id.bookhotel:
			if (null != onCreateApplyDialogClickListener) 
				onCreateApplyDialogClickListener.onCreateApplyDialogClick(CreateApply.BOOKHOTEL);
			break;
		case R.id.bookflight:
			if (null != onCreateApplyDialogClickListener) 
				onCreateApplyDialogClickListener.onCreateApplyDialogClick(CreateApply.BOOKFLIGHT);
			break;
		default:
			break;
		}
	}
	
	
}
