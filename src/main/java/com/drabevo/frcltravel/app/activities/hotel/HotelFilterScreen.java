/*
 * Lets the user pick one price level and one star level from two radio groups, and returns the
 * checked button ids. initViews restores the earlier picks from the "price" and "star" extras and
 * draws star images into three labels. Depending on the "type" extra, it may also hide one
 * section. onCheckedChanged keeps price and star in step with the groups, and the OK button
 * returns both under the same keys and finishes.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 酒店筛选
 */
public class HotelFilterScreen extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	public static final int TYPE_ALL = 0;
	public static final int TYPE_PRICE = 1;
	public static final int TYPE_STAR = 2;
	private RadioGroup priceFilter;
	private RadioGroup starFilter;
	private RadioButton hotelStars3;
	private RadioButton hotelStars4;
	private RadioButton hotelStars5;
	/**
	 * Both fields hold radio button resource ids rather than positions, and they are passed back
	 * as ids.
	 */
	private int star = R.id.hotel_stars_no_limit;
	private int price = R.id.price_no_limit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_search_filter);
		initViews();
	}

	private void initViews() {
		priceFilter = (RadioGroup)findViewById(R.id.price_filter);
		starFilter = (RadioGroup) findViewById(R.id.hotel_stars_filter);
		priceFilter.setOnCheckedChangeListener(this);
		starFilter.setOnCheckedChangeListener(this);
		hotelStars3 = ((RadioButton)findViewById(R.id.hotel_stars_3));
		hotelStars4 = ((RadioButton)findViewById(R.id.hotel_stars_4));
		hotelStars5 = ((RadioButton)findViewById(R.id.hotel_stars_5));
		String text3 = "三星级/舒适   [s] [s] [s]";
		String text4 = "四星级/高档   [s] [s] [s] [s]";
		String text5 = "五星级/豪华   [s] [s] [s] [s] [s]";
		hotelStars3.setText(parseTextToImg(text3));
		hotelStars4.setText(parseTextToImg(text4));
		hotelStars5.setText(parseTextToImg(text5));
		Intent intent = getIntent();
		int type = intent.getIntExtra("type",0);
		price = intent.getIntExtra("price",R.id.price_no_limit);
		star = intent.getIntExtra("star",R.id.hotel_stars_no_limit);
		// The listener is already attached, so a check that changes the selection also runs
		// filterPrice or filterStars.
		priceFilter.check(price);
		starFilter.check(star);
		// TYPE_ALL, or any other value, leaves both sections as the layout sets them.
		switch (type) {
		case TYPE_PRICE:
			findViewById(R.id.star_filter_layout).setVisibility(View.GONE);
			findViewById(R.id.price_filter_layout).setVisibility(View.VISIBLE);
			break;
		case TYPE_STAR:
			findViewById(R.id.star_filter_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.price_filter_layout).setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Covers each bracket pair that has content, and each empty "[]", with an ImageSpan of
	 * R.drawable.star. For example, "四星级/高档   [s] [s] [s] [s]" gives four matches and four star
	 * images, while the text before them stays as written. If the bitmap cannot be decoded, the
	 * brackets remain as text.
	 */
	public SpannableString parseTextToImg(String text) {
		Pattern pattern = Pattern.compile("(\\[([^\\[\\]]+?)\\])|(\\[\\])");
		Matcher matcher = pattern.matcher(text);
		SpannableString spannableString = new SpannableString(text);

		while (matcher.find()) {
			Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.star);
			if (image != null) {
				spannableString.setSpan(new ImageSpan(this, image), matcher.start(),
						matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			Intent intent = new Intent();
			intent.putExtra("star",star);
			intent.putExtra("price",price);
			setResult(RESULT_OK,intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.price_filter:
			filterPrice(checkedId);
			break;

		case R.id.hotel_stars_filter:
			filterStars(checkedId);
			break;
		}
	}

	/**
	 * A checked id not listed here, including -1 when the group is cleared, leaves star unchanged.
	 */
	private void filterStars(int checkedId) {
		switch (checkedId) {
		case R.id.hotel_stars_no_limit:
			star = R.id.hotel_stars_no_limit;
			break;
			case R.id.hotel_stars_1:
				star = R.id.hotel_stars_1;
			break;
			case R.id.hotel_stars_3:
				star = R.id.hotel_stars_3;
			break;
			case R.id.hotel_stars_4:
				star = R.id.hotel_stars_4;
			break;
			case R.id.hotel_stars_5:
				star = R.id.hotel_stars_5;
			break;
		}
		
	}

	/**
	 * Same rule as filterStars, applied to price.
	 */
	private void filterPrice(int checkedId) {

		switch (checkedId) {
		case R.id.price_no_limit:
			price = R.id.price_no_limit;
			break;
		case R.id.price_level_1:
			price = R.id.price_level_1;
			break;
		case R.id.price_level_2:
			price = R.id.price_level_2;
			break;
		case R.id.price_level_3:
			price = R.id.price_level_3;
			break;
		case R.id.price_level_4:
			price = R.id.price_level_4;
			break;
		}
		
	}
	
}
