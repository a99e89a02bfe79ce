package com.drabevo.frcltravel.app.activities.reports;

import android.os.Bundle;

import com.drabevo.frcltravel.app.activities.BaseActivity;

/**
 * Adds nothing to BaseActivity and sets no content view of its own.
 */
public class TravellReportActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
