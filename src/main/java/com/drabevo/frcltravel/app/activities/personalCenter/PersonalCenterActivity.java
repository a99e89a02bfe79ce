/*
 * Inflates a fixed layout and sets the page title text, with no logic of its own beyond what
 * BaseActivity provides.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.os.Bundle;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

/**
 * 首页“火车票”打开的页面。
 */
public class PersonalCenterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center_screen);
		setTitleText("火车票");
	}
}
