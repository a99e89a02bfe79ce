/*
 * Shows fare details for one chosen cabin of one flight and moves the booking flow forward.
 * onCreate copies the flight, cabin, cities, dates and round-trip flag from the launching Intent
 * into fields, then fills the price and rule views from them. The book button either opens the
 * flight list for the return leg, with origin and destination swapped, or opens the order screen
 * with the chosen legs; in both cases this screen then closes. A RESULT_OK that comes back is
 * passed up to the caller, so the result travels back down the chain of booking screens.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryCabinsResult;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;

public class FlightBookScreen extends BaseActivity {

	Context context;
	
	FlightQueryResult flightInfo;
	FlightQueryCabinsResult cabinResult;

	String strStartDate;
	String strBackDate;
	String strStartCityName;
	String strStartCityId;
	String strArriveCityName;
	String strArriveCityId;
	/**
	 * True when this leg is outbound and a return flight still has to be chosen; false when the
	 * needback extra is absent.
	 */
	boolean blnNeedBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_book_screen);
		context=this;

		setHeaderHide();
		// initialParams must run before initialControls, which dereferences cabinResult and
		// flightInfo and reads blnNeedBack.
		initialParams();
		initialControls();
	}

	void initialParams(){
		flightInfo=(FlightQueryResult)getIntent().getSerializableExtra("chooseFlight");
		cabinResult=(FlightQueryCabinsResult)getIntent().getSerializableExtra("chooseCabin");
		strStartCityId=getIntent().getStringExtra("startcityid");
		strStartCityName=getIntent().getStringExtra("startcity");
		strArriveCityId=getIntent().getStringExtra("arrivecityid");
		strArriveCityName=getIntent().getStringExtra("arrivecity");
		strStartDate=getIntent().getStringExtra("startdate");
		strBackDate=getIntent().getStringExtra("backdate");
		blnNeedBack=getIntent().getBooleanExtra("needback", false);
	}

	void initialControls(){
		TextView cabin_info,cabin_type,cabin_price,airport_price,oil_price,badge_rule_t,badge_rule_g;
		cabin_info=(TextView)findViewById(R.id.flight_book_cabin_info);
		cabin_type=(TextView)findViewById(R.id.flight_book_cabin_type);
		cabin_price=(TextView)findViewById(R.id.flight_book_price);
		airport_price=(TextView)findViewById(R.id.flight_book_airport_price);
		oil_price=(TextView)findViewById(R.id.flight_book_oil_price);
		badge_rule_t=(TextView)findViewById(R.id.flight_book_rule_t);
		badge_rule_g=(TextView)findViewById(R.id.flight_book_rule_g);

		// The discount string is divided by 10 for display: "100" gives 10.0 and shows the
		// full-price label, while "85" gives 8.5 and shows 8.5折 before the class type. A discount
		// that is not numeric makes parseDouble throw.
		if(Double.parseDouble(cabinResult.getDiscount())/10==10){
			cabin_info.setText("全价"+cabinResult.getClassType());	
		}else{
			cabin_info.setText(Double.parseDouble(cabinResult.getDiscount())/10+"折"+cabinResult.getClassType());
		}
		cabin_type.setText(cabinResult.getClassCode());
		cabin_price.setText("￥"+cabinResult.getPrice());
		airport_price.setText("￥"+flightInfo.getAptBuildingFee());
		oil_price.setText("￥"+flightInfo.getFuelTaxFee());
		
		
		// Rule texts are shown without their first five characters; a null text, or one of five
		// characters or fewer, leaves the view unchanged.
		if(cabinResult.getRefundRule()!=null && cabinResult.getRefundRule().length()>5){
			badge_rule_t.setText(cabinResult.getRefundRule().substring(5));
		}
		if(cabinResult.getChangeRule()!=null && cabinResult.getChangeRule().length()>5){
			badge_rule_g.setText(cabinResult.getChangeRule().substring(5));
		}

		Button book_now=(Button)findViewById(R.id.book_now);
		if(blnNeedBack){
			book_now.setText("选择返程");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_book_close:
			finish();
			break;
		case R.id.book_now:
			//		本身是去程的话  立即预定 直接跳转到订单页面  需要返程的话  到返程页面
			//		本身是返程的话  立即预定应该是选择返程之后跳转到订单填写页面
			if(blnNeedBack){
				// Return-leg search: the outbound destination becomes the new origin and the other
				// way round, the back date becomes the departure date, and this flight and cabin
				// travel along as goFlight and goCabin so the order screen later gets both legs.
				Intent intent = new Intent(context,FlightListScreen.class);
				intent.putExtra("arrivecity", strStartCityName);
				intent.putExtra("arrivecityid", strStartCityId);
				intent.putExtra("startcity", strArriveCityName);
				intent.putExtra("startcityid", strArriveCityId);
				intent.putExtra("startdate", strBackDate);
				intent.putExtra("classgrade", "0");
				intent.putExtra("needback", false);
				intent.putExtra("times", "second");
				intent.putExtra("goFlight", flightInfo);
				intent.putExtra("goCabin", cabinResult);
				intent.putExtra("psgList", getIntent().getSerializableExtra("psgList"));
				intent.putExtra("isPublic", getIntent().getBooleanExtra("isPublic", true));
				intent.putExtra("forResult",getIntent().getBooleanExtra("forResult", false));
				startActivityForResult(intent, 10022);
			}else{
				// Last leg chosen: this flight and cabin are sent as backFlight and backCabin even
				// on a one-way trip, and when times is second the outbound leg received earlier is
				// forwarded too. The times extra must be present, since equals is called on it.
				Intent intent = new Intent(context,FlightOrderScreen.class);
				intent.putExtra("times", getIntent().getStringExtra("times"));
				if(getIntent().getStringExtra("times").equals("second")){
					intent.putExtra("goFlight", getIntent().getSerializableExtra("goFlight"));
					intent.putExtra("goCabin", getIntent().getSerializableExtra("goCabin"));
				}

				intent.putExtra("startdate", strStartDate);
				intent.putExtra("backdate", strBackDate);
				intent.putExtra("startcity", strStartCityName);
				intent.putExtra("arrivecity", strArriveCityName);
				intent.putExtra("backFlight", flightInfo);
				intent.putExtra("backCabin", cabinResult);

				intent.putExtra("psgList", getIntent().getSerializableExtra("psgList"));
				intent.putExtra("isPublic", getIntent().getBooleanExtra("isPublic", true));
				intent.putExtra("forResult",getIntent().getBooleanExtra("forResult", false));
				startActivityForResult(intent, 10022);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is forwarded, with the same data, and it closes this screen; other result
		// codes leave it open.
		if(resultCode==Activity.RESULT_OK){
			this.setResult(resultCode, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
