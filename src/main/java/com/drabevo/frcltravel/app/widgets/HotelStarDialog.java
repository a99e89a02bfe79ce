/*
 * A bottom-anchored dialog that lets the user pick one of five price ranges and one of five star
 * levels, and hands the choice back through a listener. Each tap goes through onClick, which
 * writes the range and level into a single HotelStar and refreshes which option looks selected.
 * onCreate must run before any click is replayed, because it finds the views and creates the
 * HotelStar that onClick writes into. Pressing the OK button passes that same HotelStar to the
 * listener and closes the dialog.
 */
package com.drabevo.frcltravel.app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.entity.hotel.HotelStar;

public class HotelStarDialog extends Dialog implements View.OnClickListener {
	/**
	 * Five price options and five star options; within each group, only the one matching the
	 * current level is marked selected.
	 */
	private TextView priceOne, priceTwo, priceThree, priceFour, priceFive,starOne,starTwo,starThree,starFour,starFive;

	private Button submit;
	/**
	 * The object every click writes into, which is the same instance given to the listener.
	 * onCreate replaces it with a new HotelStar, so a value set before the dialog is first created
	 * does not survive.
	 */
	private HotelStar hotelStar;

	/**
	 * When this is null, the OK button neither reports the choice nor closes the dialog.
	 */
	private OnHotelStarSelectClickListener onHotelStarSelectClickListener;

	public HotelStarDialog(Context context) {

		super(context, R.style.MyDialogStyleBottom);

	}

	public OnHotelStarSelectClickListener getOnHotelStarSelectClickListener() {
		return onHotelStarSelectClickListener;
	}

	public void setOnHotelStarSelectClickListener(
			OnHotelStarSelectClickListener onHotelStarSelectClickListener) {
		this.onHotelStarSelectClickListener = onHotelStarSelectClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_screen_layout);
		setCanceledOnTouchOutside(true);

		// The views must be found before the replayed clicks below, because priceSelected and
		// starSelected change their state.
		initView();
		// Created before the default clicks, which write into it.
		hotelStar = new HotelStar();
		onClick(priceOne);// 默认不限
		onClick(starOne);

		// The width matches the display, while the height is a fixed pixel value that does not
		// depend on the screen.
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();

		lp.width = display.getWidth();
		lp.height = 1100;
		lp.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(lp);

	}

	public HotelStar getHotelStar() {
		return hotelStar;
	}

	public void setHotelStar(HotelStar hotelStar) {
		this.hotelStar = hotelStar;
	}

	/**
	 * Replays the saved levels as clicks, so the price bounds are rebuilt from pricelevel rather
	 * than copied from the argument. It needs the views and hotelStar from onCreate, so it creates
	 * the dialog first when it hasn't been shown yet. Levels outside 1..5 keep the current choice.
	 */
	public void initHotel(HotelStar hotelStar) {
		create();
		if (hotelStar != null) {
			switch (hotelStar.getPricelevel()) {
			case HotelStar.PRICE_ONE:
				onClick(priceOne);
				break;
			case HotelStar.PRICE_TWO:
				onClick(priceTwo);
				break;
			case HotelStar.PRICE_THREE:
				onClick(priceThree);
				break;
			case HotelStar.PRICE_FOUR:
				onClick(priceFour);
				break;
			case HotelStar.PRICE_FIVE:
				onClick(priceFive);
				break;
			default:
				break;
			}
			
			switch (hotelStar.getStarlevel()) {
			case HotelStar.STAR_ONE:
				onClick(starOne);
				break;
			case HotelStar.STAR_TWO:
				onClick(starTwo);
				break;
			case HotelStar.STAR_THREE:
				onClick(starThree);
				break;
			case HotelStar.STAR_FOUR:
				onClick(starFour);
				break;
			case HotelStar.STAR_FIVE:
				onClick(starFive);
				break;
			default:
				break;
			}
		}
		// Shown after the replay, so the dialog opens with the saved levels already marked.
		super.show();
	}

	private void initView() {
		priceOne = (TextView) findViewById(R.id.screen_price_one);
		priceTwo = (TextView) findViewById(R.id.screen_price_two);
		priceThree = (TextView) findViewById(R.id.screen_price_three);
		priceFour = (TextView) findViewById(R.id.screen_price_four);
		priceFive = (TextView) findViewById(R.id.screen_price_five);
		

		starOne = (TextView) findViewById(R.id.screen_start_one);
		starTwo = (TextView) findViewById(R.id.screen_start_two);
		starThree = (TextView) findViewById(R.id.screen_start_three);
		starFour = (TextView) findViewById(R.id.screen_start_four);
		starFive = (TextView) findViewById(R.id.screen_start_five);
		

		submit = (Button) findViewById(R.id.screen_ok_bt);

		

		priceOne.setOnClickListener(this);
		priceTwo.setOnClickListener(this);
		priceThree.setOnClickListener(this);
		priceFour.setOnClickListener(this);
		priceFive.setOnClickListener(this);

		starOne.setOnClickListener(this);
		starTwo.setOnClickListener(this);
		starThree.setOnClickListener(this);
		starFour.setOnClickListener(this);
		starFive.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.screen_price_one:
			// The bounds are strings. The first option stores "0" for both bounds, and the fifth
			// stores "601" with a high bound of "0". The middle options cover 0–150, 150–300 and
			// 301–600.
			hotelStar.setLow_price("0");
			hotelStar.setHigh_price("0");
			hotelStar.setPricelevel(HotelStar.PRICE_ONE);
			priceSelected(1);

			break;
		case R.id.screen_price_two:
			hotelStar.setLow_price("0");
			hotelStar.setHigh_price("150");
			hotelStar.setPricelevel(HotelStar.PRICE_TWO);
			priceSelected(2);

			break;
		case R.id.screen_price_three:
			hotelStar.setLow_price("150");
			hotelStar.setHigh_price("300");
			hotelStar.setPricelevel(HotelStar.PRICE_THREE);
			priceSelected(3);

			break;
		case R.id.screen_price_four:
			hotelStar.setLow_price("301");
			hotelStar.setHigh_price("600");
			hotelStar.setPricelevel(HotelStar.PRICE_FOUR);
			priceSelected(4);

			break;
		case R.id.screen_price_five:
			hotelStar.setLow_price("601");
			hotelStar.setHigh_price("0");
			hotelStar.setPricelevel(HotelStar.PRICE_FIVE);
			priceSelected(5);

			break;
		case R.id.screen_start_one:
			hotelStar.setStarlevel(HotelStar.STAR_ONE);
			starSelected(1);

			break;
		case R.id.screen_start_two:
			hotelStar.setStarlevel(HotelStar.STAR_TWO);
			starSelected(2);

			break;
			
		case R.id.screen_start_three:
			hotelStar.setStarlevel(HotelStar.STAR_THREE);
			starSelected(3);
			
			break;

		case R.id.screen_start_four:
			hotelStar.setStarlevel(HotelStar.STAR_FOUR);
			starSelected(4);
			
			break;

		case R.id.screen_start_five:
			hotelStar.setStarlevel(HotelStar.STAR_FIVE);
			starSelected(5);

			break;
			
		case R.id.screen_ok_bt:
			// The listener gets the live object rather than a copy, so later clicks in the dialog
			// would still change what it holds.
			if (onHotelStarSelectClickListener != null) {
				onHotelStarSelectClickListener.onStarClick(hotelStar);
				dismiss();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Marks only the option whose number equals the argument and clears the other four. For
	 * example, 3 selects priceThree alone, and a value outside 1..5 would clear all five.
	 */
	private void priceSelected(int priceLeve) {
		priceOne.setSelected(priceLeve == 1 ? true : false);
		priceTwo.setSelected(priceLeve == 2 ? true : false);
		priceThree.setSelected(priceLeve == 3 ? true : false);
		priceFour.setSelected(priceLeve == 4 ? true : false);

		priceFive.setSelected(priceLeve == 5 ? true : false);
	}
	/**
	 * Works the same way as priceSelected, but for the star options.
	 */
	private void starSelected(int starLeve) {
		starOne.setSelected(starLeve == 1 ? true : false);
		starTwo.setSelected(starLeve == 2 ? true : false);
		starThree.setSelected(starLeve == 3 ? true : false);
		starFour.setSelected(starLeve == 4 ? true : false);
		
		starFive.setSelected(starLeve == 5 ? true : false);
	}
	public interface OnHotelStarSelectClickListener {
		public void onStarClick(HotelStar hotelStar);
	}
}
