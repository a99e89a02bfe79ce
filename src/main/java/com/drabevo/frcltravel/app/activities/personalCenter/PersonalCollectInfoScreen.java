/*
 * Shows a favourites menu with a flight row and a hotel row, and opens the matching favourites
 * screen when one is tapped.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

public class PersonalCollectInfoScreen extends BaseActivity implements
		View.OnClickListener {

	private static final String tag = "PersonalPersonalInfoScreen";
	private Context context = null;

	private RelativeLayout flight;
	private RelativeLayout hotel;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_personal_collect_info_screen);
		context = this;
		flight = (RelativeLayout) this.findViewById(R.id.personal_collect_flight);
		hotel = (RelativeLayout) this.findViewById(R.id.personal_collect_hotel);
		flight.setOnClickListener(this);
		hotel.setOnClickListener(this);
		setTitleText("收藏管理");
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's handler runs first. The view id then picks the screen to start, and any
		// other id does nothing here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.personal_collect_flight:
			Intent intent1 = new Intent(context,
					PersonalCollectFlightScreen.class);
			startActivity(intent1);
			break;
		case R.id.personal_collect_hotel:
			Intent intent2 = new Intent(context,
					PersonalCollectHotelScreen.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}
}
