/*
 * Activity that only shows the activity_flight_order_screen_one layout, with no behaviour of its
 * own.
 */
package com.drabevo.frcltravel.app.activities;

import android.os.Bundle;

import com.drabevo.frcl.app.R;

public class TestActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_order_screen_one);
	}
}
