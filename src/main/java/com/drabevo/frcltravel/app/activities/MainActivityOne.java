/*
 * Hosts four tab pages in one container and switches among them by showing one and hiding the
 * rest, as a RadioGroup selection changes. onCreate adds each page once under the tags "tab0" to
 * "tab3", registers on the common event bus and may start a search screen from the launch intent.
 * onDestroy unregisters and drops the activity from ActivityManager. A matching String event on
 * the bus switches to the orders tab and refreshes that page's first sub-page.
 */
package com.drabevo.frcltravel.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.flight.FlightSearchScreen;
import com.drabevo.frcltravel.app.activities.fragment.Shouye;
import com.drabevo.frcltravel.app.activities.fragment.UseFulOrderFragment;
import com.drabevo.frcltravel.app.activities.fragment.Wo;
import com.drabevo.frcltravel.app.activities.fragment.Wodedingdan;
import com.drabevo.frcltravel.app.activities.fragment.Wodexingcheng;
import com.drabevo.frcltravel.app.common.utils.ActivityManager;
import com.drabevo.frcltravel.app.event.BroadCastEvent;
import com.drabevo.frcltravel.app.event.EventBus;
import com.drabevo.frcltravel.app.activities.hotel.HotelSearchScreen;

/**
 * 主界面：首页、行程、订单、我的四个标签。四个页面各添加一次，之后只显示或隐藏。
 */
public class MainActivityOne extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	private Fragment[] fragments;
	private Wodedingdan wodedingdan;
	private RadioGroup tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_one);
		ActivityManager.getInstance().addActivity(this);
		wodedingdan = new Wodedingdan(getSupportFragmentManager());
		fragments = new Fragment[] { new Shouye(), new Wodexingcheng(), wodedingdan, new Wo() };
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			// When the activity is recreated, the fragment manager can already hold pages under
			// these tags. Removing them in the same transaction keeps the container from holding
			// two copies of each page.
			Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
			if (restored != null) {
				ft.remove(restored);
			}
			ft.add(R.id.tab_content, fragments[i], "tab" + i);
			// Only index 0 stays visible after this first commit.
			if (i > 0) {
				ft.hide(fragments[i]);
			}
		}
		ft.commit();
		tabs = (RadioGroup) findViewById(R.id.tabs_rg);
		tabs.setOnCheckedChangeListener(this);
		EventBus.getEventBus(BroadCastEvent.EVENTBUS_COMMON, ThreadEnforcer.MAIN).register(this);
		openSearch(getIntent());
	}

	/** type 为 1 打开机票查询，为 2 打开酒店查询 */
	private void openSearch(Intent intent) {
		// A missing intent or extra gives -1, so nothing is started; for example, type 2 opens the
		// hotel search.
		int type = intent == null ? -1 : intent.getIntExtra("type", -1);
		if (type == 1) {
			startActivity(new Intent(this, FlightSearchScreen.class));
		} else if (type == 2) {
			startActivity(new Intent(this, HotelSearchScreen.class));
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_rb_a:
			showTab(0);
			break;
		case R.id.tab_rb_b:
			showTab(1);
			break;
		case R.id.tab_rb_c:
			showTab(2);
			break;
		case R.id.tab_rb_d:
			showTab(3);
			break;
		default:
			break;
		}
	}

	private void showTab(int index) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				ft.show(fragments[i]);
			} else {
				ft.hide(fragments[i]);
			}
		}
		// commitAllowingStateLoss lets a tab switch go through even after the state has been
		// saved, with the cost that this show/hide change can be lost if the activity is later
		// restored.
		ft.commitAllowingStateLoss();
	}

	/** 首页“可用订单”：切到订单标签，显示并刷新可用订单 */
	@Subscribe
	public void onCommonEvent(String event) {
		if (BroadCastEvent.AVAIABLEORDER.equals(event)) {
			// Checking the radio button fires onCheckedChanged, which shows page 2, so the orders
			// page is visible before its inner page is chosen.
			tabs.check(R.id.tab_rb_c);
			wodedingdan.showOne();
			wodedingdan.showFragment(0);
			((UseFulOrderFragment) wodedingdan.fragments[0]).refresh();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getEventBus(BroadCastEvent.EVENTBUS_COMMON, ThreadEnforcer.MAIN).unregister(this);
		ActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
