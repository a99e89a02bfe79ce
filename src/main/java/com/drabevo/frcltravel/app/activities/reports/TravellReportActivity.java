package com.drabevo.frcltravel.app.activities.reports;

import android.os.Bundle;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.fragments.reports.TravellFlightReportFragment;

/**
 * Hosts a TravellFlightReportFragment in BaseActivity's content area and loads this year's flights
 * when the screen opens.
 */
public class TravellReportActivity extends BaseActivity {

	private TravellFlightReportFragment flightReportFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("行程统计");
		Object existing = getSupportFragmentManager().findFragmentById(R.id.content);
		if (existing instanceof TravellFlightReportFragment) {
			flightReportFragment = (TravellFlightReportFragment) existing;
		} else {
			flightReportFragment = new TravellFlightReportFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.content, flightReportFragment).commit();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The fragment's view exists once onStart has run, so the first load starts here.
		flightReportFragment.refresh();
	}
}
