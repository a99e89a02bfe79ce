/*
 * Shows the confirmation page for a just-booked flight order, filled from the launching Intent's
 * extras plus airline names looked up through an XmlParser and travel dates held on MainApp.
 * onCreate must run initialParams before initialControls, because the latter reads the flights,
 * passengers and booking result that the former loads. A "times" extra equal to "second" marks a
 * round trip and turns on the return-leg section. When MainApp.isCreateApply is set, back
 * navigation is hidden and blocked, and the submit button posts the chosen flights and the booking
 * result on the shared event bus before closing the page.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryCabinsResult;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketOrder;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketOrderVo;
import com.drabevo.frcltravel.app.entity.flight.order.FlightBookSuccess;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveAuditListResult;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FlightSuccessScreen extends BaseActivity implements View.OnClickListener {

	private static final String tag = "FlightSuccessScreen";

	/**
	 * Maps order status codes to the labels that setDataToView shows. A code with no entry yields
	 * null, which leaves the status text empty.
	 */
	private static Map<String, String> status = new HashMap<String, String>();

	static {
		status.put("00", "已取消");
		status.put("01", "拒单或部分拒单");
		status.put("02", "拒绝废票");
		status.put("11", "已订座");
		status.put("12", "待确认");
		status.put("13", "已确认");
		status.put("14", "待出票");
		status.put("15", "已出票");
		status.put("16", "配送中");
		status.put("17", "已配送");
		status.put("18", "待处理");
		status.put("19", "已打单");
	}

	TextView payStatusTextView;

	TextView orderStatusTextView;

	Context context;

	FlightQueryResult goFlightInfo;

	FlightQueryResult backFlightInfo;

	FlightQueryCabinsResult goCabinResult;

	FlightQueryCabinsResult backCabinResult;

	FlightQueryCabinsResult cabinResult;

	FlightQueryResult flightInfo;

	FlightBookSuccess successInfo;

	XmlParser xmlParser;

	ArrayList<PersonVo> psgList = null;

	/**
	 * Passenger names are built once in initialParams, and each name is followed by a space, so
	 * passengers A and B give "A B ".
	 */
	StringBuffer psgName = new StringBuffer();

	/**
	 * Credential numbers are appended back to back with no separator between passengers.
	 */
	StringBuffer crednum = new StringBuffer();

	Resources r;

	private boolean forResult;

	private String orderID;

	private String json;

	ApproveAuditListResult approveAuditListResult;

	String strStartCityId;

	String strArriveCityId;

	String strStartCityName;

	String strArriveCityName;

	String strStartDate;

	String strBackDate;
	String policy = null;

	TextView approveMan;

	private String man = null;
	private Button submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_success_screen_one);

		context = this;

		r = getResources();
		// The parser reads the airline file named by this string resource, and initialControls
		// uses it to turn airline codes into company names.
		xmlParser = new XmlParser(this, r.getString(R.string.airline_company_filename));

		initialParams();
		initialControls();

		setTitleText("订单详情");
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(this);

		// With isCreateApply set, only the submit button is shown and the header back control is
		// hidden; without it, the reverse holds.
		submit.setVisibility(MainApp.isCreateApply?View.VISIBLE:View.GONE);
		findViewById(R.id.header_back).setVisibility(!MainApp.isCreateApply?View.VISIBLE:View.GONE);


	}

	void initialParams() {
		successInfo = (FlightBookSuccess) getIntent().getSerializableExtra("successInfo");

		json = getIntent().getStringExtra("json");

		forResult = getIntent().getBooleanExtra("forResult", false);
		orderID = getIntent().getStringExtra("orderId");

		// The "times" extra must be present, or equals throws NullPointerException. Any value
		// other than "second" is treated as one-way and clears the return-leg fields, and
		// sendFlightBook relies on that null to post only the outbound flight.
		if (getIntent().getStringExtra("times").equals("second")) {
			goFlightInfo = (FlightQueryResult) getIntent().getSerializableExtra("goFlight");
			goCabinResult = (FlightQueryCabinsResult) getIntent().getSerializableExtra("goCabin");
			backFlightInfo = (FlightQueryResult) getIntent().getSerializableExtra("backFlight");
			backCabinResult = (FlightQueryCabinsResult) getIntent().getSerializableExtra("backCabin");
		} else {
			goFlightInfo = (FlightQueryResult) getIntent().getSerializableExtra("goFlight");
			goCabinResult = (FlightQueryCabinsResult) getIntent().getSerializableExtra("goCabin");
			backFlightInfo = null;
			backCabinResult = null;
		}

		// psgList must be non-null here. It must also be non-empty for initialControls, which
		// reads its first entry as the contact.
		psgList = (ArrayList<PersonVo>) getIntent().getSerializableExtra("psgList");
		for (int i = 0; i < psgList.size(); i++) {
			psgName.append(psgList.get(i).getChineseName() + " ");
			crednum.append(psgList.get(i).getCredNo());

		}

	}

	/**
	 * The pay status label is fixed whatever payStatus holds, and only the order status text
	 * varies, via the status map.
	 */
	protected void setDataToView(DomeTicketOrderVo domeTicketOrderVo) {
		DomeTicketOrder domeTicketOrder=domeTicketOrderVo.getDomeTicketOrder();
		String payStatus = domeTicketOrder.getPayStatus();

		if ("0".equals(payStatus)) {
		} else if ("1".equals(payStatus)) {
		} else if ("2".equals(payStatus)) {
		}
		payStatusTextView.setText("月结");
		orderStatusTextView.setText(status.get(domeTicketOrder.getOrderStatus()));
	}

	void initialControls() {

		TextView successCall = (TextView) findViewById(R.id.flight_success_call);
		successCall.setOnClickListener(this);

		orderStatusTextView = (TextView) findViewById(R.id.flight_success_order_status);
		payStatusTextView = (TextView) findViewById(R.id.flight_success_pay_status);

		TextView travellNum = (TextView) this.findViewById(R.id.travellnum);
		TextView flightGoCityTOCity = (TextView) this.findViewById(R.id.flight_success_citytocity_one);
		TextView flightGoCompany = (TextView) this.findViewById(R.id.flight_success_company_one);
		TextView flightGoTime = (TextView) this.findViewById(R.id.flight_success_time_one);
		TextView flightGoTerminal = (TextView) this.findViewById(R.id.flight_success_terminal_one);

		flightGoCityTOCity.setText(getIntent().getStringExtra("startcity") + "-" + getIntent().getStringExtra("arrivecity"));
		// Shows the company name looked up from the airline code, followed by the flight number.
		flightGoCompany.setText(xmlParser.getCompanyNameByCode(goFlightInfo.getAirCompany()) + " " + goFlightInfo.getFlightNo());
		// The date part comes from static state on MainApp rather than from the Intent, so it
		// shows whatever outbound date was last stored there.
		flightGoTime.setText(MainApp.flightGoDate + " " + goFlightInfo.getDepartureTime());
		flightGoTerminal.setText(goFlightInfo.getFromCityName() + goFlightInfo.getFromTerminal());

		LinearLayout flight_success_fan_one = (LinearLayout) findViewById(R.id.flight_success_back_one);

		TextView flightGopsgs = (TextView) this.findViewById(R.id.flight_success_psgs_one);
		flightGopsgs.setText(psgName);
		TextView flightGocredNum = (TextView) this.findViewById(R.id.flight_success_credno);
		flightGocredNum.setText(crednum);

		TextView flightGoconcact = (TextView) this.findViewById(R.id.flight_success_contacts_one);
		// The first passenger doubles as the order contact, so an empty passenger list throws
		// IndexOutOfBoundsException here.
		flightGoconcact.setText(psgList.get(0).getChineseName());
		TextView flightGoconnumber = (TextView) this.findViewById(R.id.flight_success_phone_one);
		flightGoconnumber.setText(psgList.get(0).getMoblie());

		TextView flightGobookTime = (TextView) this.findViewById(R.id.flight_success_book_time_one);
		// The booking time shown is the device clock when this screen is built, not a time
		// returned with the order.
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		flightGobookTime.setText(s.format(new Date()));

		TextView flightGobookno = (TextView) this.findViewById(R.id.flight_success_book_no_one);
		flightGobookno.setText(successInfo.getOrderNo());

		TextView flightGoPrice = (TextView) this.findViewById(R.id.flight_success_price_one);
		// The price arrives as an int extra and shows as ￥0 when the extra is absent.
		flightGoPrice.setText("￥" + getIntent().getIntExtra("price", 0));

		travellNum.setText(getIntent().getStringExtra("travellnum"));

		// On a round trip, reveals the return-leg block and fills it from backFlightInfo and
		// MainApp.flightBackDate; otherwise the block is hidden.
		if (getIntent().getStringExtra("times").equals("second")) {

			flight_success_fan_one.setVisibility(View.VISIBLE);
			TextView flightBackCityTOCity = null;
			TextView flightBackCompany = null;
			TextView flightBackTime = null;
			TextView flightBackTerminal = null;

			if ("1".equals(goCabinResult.getCode()) && "1".equals(backCabinResult.getCode())) {

			} else {

			}

			flightBackCityTOCity = (TextView) this.findViewById(R.id.flight_success_citytocity_back_one);
			flightBackCompany = (TextView) this.findViewById(R.id.flight_success_company_back_one);
			flightBackTime = (TextView) this.findViewById(R.id.flight_success_time_back_one);
			flightBackTerminal = (TextView) this.findViewById(R.id.flight_success_terminal_back_one);

			// On a round trip the city extras are the return leg's (its cabin was the final pick), so
			// the go leg shows them in reverse order.
			flightGoCityTOCity.setText(getIntent().getStringExtra("arrivecity") + "-" + getIntent().getStringExtra("startcity"));
			flightBackCityTOCity.setText(getIntent().getStringExtra("startcity") + "-" + getIntent().getStringExtra("arrivecity"));
			flightBackCompany.setText(xmlParser.getCompanyNameByCode(backFlightInfo.getAirCompany()) + " " + backFlightInfo.getFlightNo());
			flightBackTime.setText(MainApp.flightBackDate + " " + backFlightInfo.getDepartureTime());
			flightBackTerminal.setText(backFlightInfo.getFromCityName() + backFlightInfo.getFromTerminal());
		} else {
			flight_success_fan_one.setVisibility(View.GONE);
			if ("1".equals(goCabinResult.getCode())) {

			} else {

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_success_call:
			// ACTION_DIAL only opens the dialer with the service number from resources filled in,
			// so the user still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getResources().getString(R.string.zyd_tel)));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
		case R.id.submit:
			sendFlightBook();
			// Posts the flights and booking result to subscribers first, then closes this page.
			finish();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In the application flow the back key returns false without reaching the superclass, so
		// the default back handling never runs and the key does not close the page.
		if (keyCode == KeyEvent.KEYCODE_BACK&& MainApp.isCreateApply) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Posts two events in a fixed order on the common bus. The first is a list holding the
	 * outbound flight, with the return flight after it for round trips; the second is the booking
	 * result. A one-way list therefore has a single entry because backFlightInfo is null.
	 */
	private void sendFlightBook(){
		ArrayList<FlightQueryResult> flightQueryResults=new ArrayList<>();
		flightQueryResults.add(goFlightInfo);
		if(backFlightInfo!=null)flightQueryResults.add(backFlightInfo);

		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).post(flightQueryResults);

		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).post(successInfo);

	}
}
