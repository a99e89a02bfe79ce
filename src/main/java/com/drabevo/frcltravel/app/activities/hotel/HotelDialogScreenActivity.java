/*
 * Shows a full-screen, partly transparent panel where the user picks one price option and one star
 * option, each from a row of five TextViews, and sends both picks back to the caller. onCreate
 * sizes the window and calls initDialogScreen, which collects the option views into two lists and
 * routes all their clicks through one listener. An option click repaints its row through
 * screenPrice or screenStar and stores the option's index as a string from "0" to "4". The OK
 * button calls setBackStr, which puts both strings in the result and closes.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;

// 酒店筛选条件
public class HotelDialogScreenActivity extends BaseActivity {

	// 传参的关键字
	public static final String PRICESTRING = "screen_price";
	public static final String STARSTRING = "screen_star";
	public static final int TYPE_ALL = 0;
	// 酒店的代表
	public static final int STARONE = 0;
	public static final int STARTWO = 1;
	public static final int STARTHREE = 2;
	public static final int STARFOUR = 3;
	public static final int STARFIVE = 4;

	TextView price_one, price_two, price_three, price_four, price_five;
	private ArrayList<TextView> screenResourceP = new ArrayList<TextView>();
	private ArrayList<TextView> screenResourceS = new ArrayList<TextView>();
	TextView start_one, start_two, start_three, start_four, start_five;
	/**
	 * Per-option flags written only by screenStart; the first starts as selected and the rest as
	 * not.
	 */
	boolean start_one_check = true, start_two_check = false,
			start_three_check = false, start_four_check = false,
			start_five_check = false;

	/**
	 * Both start at "0", so pressing OK without touching a row returns the first option of each
	 * row.
	 */
	private String price_check = "0";// 价格筛选选项
	private String star_check = "0";// 星级筛选选项

	/**
	 * Star values toggled on by screenStart; as a set, adding the same value twice keeps one copy.
	 */
	HashSet<Integer> starList = new HashSet<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_screen_layout);
		// Alpha runs from 0 to 255, so 80 leaves the panel about 31% opaque and the screen behind
		// shows through.
		findViewById(R.id.dialog_screen_Ray).getBackground().setAlpha(80); // 透明度

		// 以下代码用于设置窗口大小位置
		WindowManager manage = getWindowManager();
		Display display = manage.getDefaultDisplay();
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// Multiplying by 1.0 makes the window match the full display size, and the gravity anchors
		// it to the bottom-left corner.
		attributes.height = (int) (display.getHeight() * 1.0);
		attributes.width = (int) (display.getWidth() * 1.0);
		attributes.gravity = Gravity.LEFT | Gravity.BOTTOM;
		getWindow().setAttributes(attributes);

		initDialogScreen();
		setHeaderHide();
		// Setting even a null listener makes the view clickable, so taps on the panel are consumed
		// here and do not reach what lies behind it.
		findViewById(R.id.dialog_screen_lay).setOnClickListener(null);
	}

	private void initDialogScreen() {
		View.OnClickListener screenOnlicklistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row is repainted first and then the index is recorded. For example, tapping
				// screen_start_three sets star_check to "2".
				switch (v.getId()) {
				case R.id.screen_price_one:
					screenPrice(price_one);
					price_check = "0";
					break;
				case R.id.screen_price_two:
					screenPrice(price_two);
					price_check = "1";
					break;
				case R.id.screen_price_three:
					screenPrice(price_three);
					price_check = "2";
					break;
				case R.id.screen_price_four:
					screenPrice(price_four);
					price_check = "3";
					break;
				case R.id.screen_price_five:
					screenPrice(price_five);
					price_check = "4";
					break;
				case R.id.screen_start_one:
					screenStar(start_one);
					star_check = "0";
					break;
				case R.id.screen_start_two:
					screenStar(start_two);
					star_check = "1";
					break;
				case R.id.screen_start_three:
					screenStar(start_three);
					star_check = "2";
					break;
				case R.id.screen_start_four:
					screenStar(start_four);
					star_check = "3";
					break;
				case R.id.screen_start_five:
					screenStar(start_five);
					star_check = "4";
					break;
				case R.id.screen_ok_bt:
					Log.d("starlist", "screen_ok_bt==");
					setBackStr();
					break;
				}
			}
		};
		// Views must be found and added to the lists before listeners are attached, because the
		// first click loops over those lists.
		Button screenBT = (Button) findViewById(R.id.screen_ok_bt);
		price_one = (TextView) findViewById(R.id.screen_price_one);
		price_two = (TextView) findViewById(R.id.screen_price_two);
		price_three = (TextView) findViewById(R.id.screen_price_three);
		price_four = (TextView) findViewById(R.id.screen_price_four);
		price_five = (TextView) findViewById(R.id.screen_price_five);
		start_one = (TextView) findViewById(R.id.screen_start_one);
		start_two = (TextView) findViewById(R.id.screen_start_two);
		start_three = (TextView) findViewById(R.id.screen_start_three);
		start_four = (TextView) findViewById(R.id.screen_start_four);
		start_five = (TextView) findViewById(R.id.screen_start_five);

		screenResourceP.add(price_one);
		screenResourceP.add(price_two);
		screenResourceP.add(price_three);
		screenResourceP.add(price_four);
		screenResourceP.add(price_five);
		screenResourceS.add(start_one);
		screenResourceS.add(start_two);
		screenResourceS.add(start_three);
		screenResourceS.add(start_four);
		screenResourceS.add(start_five);

		screenBT.setOnClickListener(screenOnlicklistener);
		price_one.setOnClickListener(screenOnlicklistener);
		price_two.setOnClickListener(screenOnlicklistener);
		price_three.setOnClickListener(screenOnlicklistener);
		price_four.setOnClickListener(screenOnlicklistener);
		price_five.setOnClickListener(screenOnlicklistener);
		start_one.setOnClickListener(screenOnlicklistener);
		start_two.setOnClickListener(screenOnlicklistener);
		start_three.setOnClickListener(screenOnlicklistener);
		start_four.setOnClickListener(screenOnlicklistener);
		start_five.setOnClickListener(screenOnlicklistener);
	}

	/**
	 * Single choice: every price option first gets the unselected background and text colour. Then
	 * only the view that is the same object as checkTV gets the selected background and white
	 * text, so a view not in the list leaves the whole row unselected.
	 */
	private void screenPrice(TextView checkTV) {

		for (int i = 0; i < screenResourceP.size(); i++) {
			screenResourceP.get(i).setBackgroundResource(
					R.drawable.btn_voice_zl_bg);
			screenResourceP.get(i).setTextColor(0xff808080);
			if (checkTV == screenResourceP.get(i)) {
				checkTV.setBackgroundResource(R.color.new_one);
				checkTV.setTextColor(0xffffffff);

			}

		}

	}

	private void screenStar(TextView checkTV) {

		for (int i = 0; i < screenResourceS.size(); i++) {
			screenResourceS.get(i).setBackgroundResource(
					R.drawable.btn_voice_zl_bg);
			screenResourceS.get(i).setTextColor(0xff808080);
			if (checkTV == screenResourceS.get(i)) {
				checkTV.setBackgroundResource(R.color.new_one);
				checkTV.setTextColor(0xffffffff);

			}

		}

	}

	/**
	 * Toggles one star option for multi-select, where ischeck is its current state. True removes
	 * flag from starList and restores the unselected look; false adds it and shows the pressed
	 * look. The matching flag then becomes the opposite of ischeck. For example, STARTHREE with
	 * ischeck false adds 2 and sets start_three_check true. A flag outside 0 to 4 changes only the
	 * set and the view.
	 */
	private void screenStart(TextView checkTV, boolean ischeck, int flag) {

		if (ischeck) {
			starList.remove(flag);
			checkTV.setBackgroundResource(R.drawable.btn_voice_zl_bg);
			checkTV.setTextColor(0xff808080);
		} else {
			starList.add(flag);
			checkTV.setBackgroundResource(R.drawable.btn_label_pressed);
			checkTV.setTextColor(0xffffffff);
		}
		switch (flag) {
		case STARONE:
			start_one_check = !ischeck ? true : false;
			break;
		case STARTWO:
			start_two_check = !ischeck ? true : false;
			break;
		case STARTHREE:
			start_three_check = !ischeck ? true : false;
			break;
		case STARFOUR:
			start_four_check = !ischeck ? true : false;
			break;
		case STARFIVE:
			start_five_check = !ischeck ? true : false;
			break;
		default:
			break;

		}

	}

	/**
	 * The intent names HotelSearchScreen but only goes to setResult, so it carries the two strings
	 * back to whichever activity started this one for a result.
	 */
	private void setBackStr() {

		Intent intent = new Intent(HotelDialogScreenActivity.this,
				HotelSearchScreen.class);
		Bundle bundle = new Bundle();
		bundle.putString(PRICESTRING, price_check);
		bundle.putString(STARSTRING, star_check);

		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
		// This call must follow finish so that activity_close is used as the exit animation. The 0
		// means no enter animation.
		overridePendingTransition(0, R.anim.activity_close);
	}

}
