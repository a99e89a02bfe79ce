/*
 * Shows the live detail of one flight taken from a ListFlighteBean in the Intent, and animates a
 * progress bar along the route. onCreate reads the extras, then init creates a main-thread
 * Handler, binds the views and calls paraseFlightInfo. That method fills the text fields according
 * to the flight's state label. For arrived or departed flights it also computes a target bar width
 * and passes it to fly, whose worker thread sends stepped widths back through the Handler so that
 * only the UI thread resizes the bar.
 */
package com.drabevo.frcltravel.app.activities.flightaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.utils.Common;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.flightdynamics.ListFlighteBean;

import java.text.SimpleDateFormat;


public class FlightActionDetail_one extends BaseActivity {

	private TextView flightno;
	private TextView time;
	private TextView flight_status;
	private TextView start_city;
	private TextView arrive_city;
	private TextView start_hzl;
	private TextView arrvie_hzl;
	private TextView flight_rate;
	private TextView flight_yj;
	private TextView flight_dd;
	private TextView txtime;
	private TextView qifei_time;
	private TextView daoda_time;
	private ListFlighteBean listFlight;
	private City startCity;
	private City arriveCity;
	private String datetime;
	private long timehas;
	private long timecost;
	private long timeall;
	private Handler mhander;
	private LinearLayout.LayoutParams lp;
	private LinearLayout ll;

	/**
	 * Times arrive as "yy-MM-dd HH:mm:ss" strings and are shown with only hour and minute.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
	String txt_time = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flightaction_detail_two);
		setTitleText("航班详情");
		Intent intent = getIntent();
		listFlight = (ListFlighteBean) intent.getSerializableExtra("flight");
		// Either city may be missing, and paraseFlightInfo then falls back to the city names
		// carried in the flight bean.
		startCity = (City) intent.getSerializableExtra("startcity");
		arriveCity = (City) intent.getSerializableExtra("arrivecity");
		datetime = intent.getStringExtra("time");
		init();
	}

	private void init() {
		// Built on the UI thread during onCreate, so messages from fly's worker thread are handled
		// there. Message 0 carries the new bar width in pixels as an Integer and uses lp, which
		// paraseFlightInfo sets before it ever calls fly.
		mhander = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					lp.width = (Integer) msg.obj;
					ll.setLayoutParams(lp);
					break;
				}
			}
		};
		initview();
		paraseFlightInfo(listFlight);
	}

	private void initview() {
		ll = (LinearLayout) findViewById(R.id.fa_pl);
		flightno = (TextView) findViewById(R.id.flightno);
		time = (TextView) findViewById(R.id.time);
		flight_status = (TextView) findViewById(R.id.flight_state);
		start_city = (TextView) findViewById(R.id.start_city);
		arrive_city = (TextView) findViewById(R.id.arrive_city);
		txtime = (TextView) findViewById(R.id.txtime);
		flight_rate = (TextView) findViewById(R.id.flight_rate);
		flight_yj = (TextView) findViewById(R.id.flight_yj);
		flight_dd = (TextView) findViewById(R.id.flight_dd);
		start_hzl = (TextView) findViewById(R.id.start_hzl);
		arrvie_hzl = (TextView) findViewById(R.id.arrvie_hzl);
		qifei_time = (TextView) findViewById(R.id.qifei_time);
		daoda_time = (TextView) findViewById(R.id.daoda_time);

	}

	/**
	 * Waits 500 ms, then grows the bar in equal integer steps every 15 ms. For example, a width of
	 * 1000 gives a divisor of (1000/300+1)*25 = 100 and a 10-pixel step; a width of 0 gives a step
	 * of 0, so the bar stays empty.
	 */
	private void fly(final Handler mhander, final int width) {
		new Thread() {
			public void run() {
				try {
					sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				int td = 0;
				for (int i = 0; i <= (width / 300 + 1) * 25; i++) {

					td += (width / ((width / 300 + 1) * 25));
					int j = td;
					mhander.obtainMessage(0, j).sendToTarget();
					try {
						sleep(15);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Ends on the exact target width, since the integer steps rarely add up to it
				// precisely.
				mhander.obtainMessage(0, width).sendToTarget();

			}
		}.start();
	}


	private void paraseFlightInfo(ListFlighteBean listFlighteBean) {
		flightno.setText(listFlighteBean.getFlightNo());
		flight_status.setText(listFlighteBean.getFlightState());
		flight_rate.setText("准点率:" + listFlighteBean.getRate() + "%");
		start_city.setText(startCity != null ? startCity.getName() : listFlighteBean.getDepCity());
		arrive_city.setText(arriveCity != null ? arriveCity.getName() : listFlighteBean.getArrCity());
		time.setText(datetime);
		start_hzl.setText(listFlighteBean.getDepCity() + "国际机场" + "T"
				+ listFlighteBean.getDepTerminal());
		arrvie_hzl.setText(listFlighteBean.getArrCity() + "国际机场" + "T"
				+ listFlighteBean.getArrTerminal());
		// lp is kept in a field because the Handler reuses it for every width update.
		lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// A null state throws here. A state matching none of the four labels leaves the time
		// fields and the bar as the layout defines them.
		if (listFlighteBean.getFlightState().equals("计划")) {
			flight_yj.setText("--");
			flight_dd.setText("--");
			qifei_time.setText(dateFormat.format(DateUtils.parseDate(
					listFlighteBean.getDepEstimated(), "yy-MM-dd HH:mm:ss")));
			daoda_time.setText(dateFormat.format(DateUtils.parseDate(
					listFlighteBean.getArrEstimated(), "yy-MM-dd HH:mm:ss")));
			lp.width = 0;
			ll.setLayoutParams(lp);
		} else if (listFlighteBean.getFlightState().equals("到达")) {
			flight_yj.setText(dateFormat.format(DateUtils.parseDate(
					listFlighteBean.getDepActual(), "yy-MM-dd HH:mm:ss")));
			flight_dd.setText(dateFormat.format(DateUtils.parseDate(
					listFlighteBean.getArrActual(), "yy-MM-dd HH:mm:ss")));
			qifei_time.setText(dateFormat.format(DateUtils.parseDate(
					listFlighteBean.getDepEstimated(), "yy-MM-dd HH:mm:ss")));
			daoda_time.setText(dateFormat.format(DateUtils.parseDate(
					listFlighteBean.getArrEstimated(), "yy-MM-dd HH:mm:ss")));
			// Measures elapsed minutes between the actual departure and actual arrival; for
			// example, 135 minutes shows as 2 hours 15 minutes. The bar target is the screen width
			// less 90 dp, which represents the full route.
			timeall = (Common.getFlightCostOfDate(listFlighteBean
					.getArrActual()) - Common.getFlightCostOfDate(listFlighteBean
					.getDepActual())) / 1000 / 60;
			txtime.setText("已到达,耗时" + timeall / 60 + "小时" + timeall % 60 + "分钟");
			int l = metric.widthPixels - Common.dip2px(this, 90);
			fly(mhander, l);
		} else if (listFlighteBean.getFlightState().equals("取消")) {
			flight_yj.setText("--");
			flight_dd.setText("--");
			qifei_time
					.setText(dateFormat.format(DateUtils.parseDate(
							listFlighteBean.getDepScheduled(),
							"yy-MM-dd HH:mm:ss")));
			daoda_time
					.setText(dateFormat.format(DateUtils.parseDate(
							listFlighteBean.getArrScheduled(),
							"yy-MM-dd HH:mm:ss")));
			lp.width = 0;
			ll.setLayoutParams(lp);
		} else if (listFlighteBean.getFlightState().equals("起飞")) {

			flight_yj.setText(dateFormat.format(DateUtils.parseDate(
					listFlighteBean.getDepActual(), "yy-MM-dd HH:mm:ss")));
			flight_dd.setText("--");
			qifei_time.setText(dateFormat.format(DateUtils.parseDate(
					listFlighteBean.getDepEstimated(), "yy-MM-dd HH:mm:ss")));

			daoda_time.setText(dateFormat.format(DateUtils.parseDate(
					listFlighteBean.getArrEstimated(), "yy-MM-dd HH:mm:ss")));

			// Elapsed time runs from the actual departure, while the total comes from the
			// schedule. The remaining time is clamped at zero once the flight runs past its
			// scheduled duration.
			timecost = (System.currentTimeMillis() - Common
					.getFlightCostOfDate(listFlighteBean.getDepActual())) / 1000 / 60;
			timeall = (Common.getFlightCostOfDate(listFlighteBean
					.getArrScheduled()) - Common
					.getFlightCostOfDate(listFlighteBean.getDepScheduled())) / 1000 / 60;
			timehas = timeall - timecost > 0 ? timeall - timecost : 0;
			txtime.setText("已起飞" + timecost + "分钟，剩余" + timehas + "分钟");
			// Scales the usable width (screen less 40 dp) by elapsed over scheduled minutes,
			// capped at the full width, then shifts it back by 30 dp and clamps it at zero. With
			// 960 usable pixels, a 90-pixel offset and 60 of 120 minutes flown, this gives 480 -
			// 90 = 390. A zero scheduled duration makes the long division throw
			// ArithmeticException.
			int l = (int) ((metric.widthPixels - Common.dip2px(this, 40))
					* Math.min(timecost, timeall) / timeall) - Common.dip2px(this, 30);
			l = Math.max(l, 0);
			fly(mhander, l);
		}
	}
}
