/*
 * Shows the order-submission failure screen with two actions. One opens the dialer with the
 * support number from R.string.zyd_tel; the other opens FlightSearchScreen. initialParams copies
 * flight, cabin, city and date extras into fields.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryCabinsResult;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;

public class FlightFailScreen extends BaseActivity implements View.OnClickListener{
	Context context;
	String strStartCityId;
	String strStartCityName;
	String strArriveCityId;
	String strArriveCityName;
	String strStartDate;
	String strBackDate;
	boolean blnNeedBack;
	FlightQueryCabinsResult cabinResult;
	FlightQueryResult flightInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_fail_screen_one);
		context=this;
		initialControls();
		setTitleText("订单提交失败");

		
	}
	/**
	 * A missing extra leaves its field null; a serializable extra of another type makes its cast
	 * throw ClassCastException.
	 */
	void initialParams(){
		flightInfo=(FlightQueryResult) getIntent().getSerializableExtra("chooseFlight");
		cabinResult=(FlightQueryCabinsResult) getIntent().getSerializableExtra("chooseCabin");
		strStartCityId=getIntent().getStringExtra("startcityid");
		strStartCityName=getIntent().getStringExtra("startcity");
		strArriveCityId=getIntent().getStringExtra("arrivecityid");
		strArriveCityName=getIntent().getStringExtra("arrivecity");
		strStartDate=getIntent().getStringExtra("startdate");
		strBackDate=getIntent().getStringExtra("backdate");
	}
	void initialControls(){
		LinearLayout conFlight=(LinearLayout) findViewById(R.id.flight_fail_call);
		LinearLayout conHotel=(LinearLayout) findViewById(R.id.flight_fail_continue_flight_one);
		conFlight.setOnClickListener(this);
		conHotel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.flight_fail_call:
			// ACTION_DIAL only pre-fills the dialer, so no call permission is needed and the user
			// still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL,   
			Uri.parse("tel:"+context.getResources().getString(R.string.zyd_tel)));   
			// FLAG_ACTIVITY_NEW_TASK lets the dial intent start from any Context, not only an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
			context.startActivity(intent);
			break; 
		case R.id.flight_fail_continue_flight_one:
			// This screen is not finished here, so Back from the search screen returns to it.
			Intent intentTwo=new Intent(context,FlightSearchScreen.class);
			startActivity(intentTwo);
			
			break;
		}
	}
	
}
