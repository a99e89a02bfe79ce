/*
 * Shows a cabin list of five identical rows, built from a layout with no data bound; tapping any
 * row opens FlightBookScreen. CallbackListener parses an order response into
 * BaseFlightOrderOutput<FlightOrderResult> and logs the result. Whichever callback cancels the
 * progress dialog does so only when the dialog field is set.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;
import com.drabevo.frcltravel.app.entity.flight.order.BaseFlightOrderOutput;
import com.drabevo.frcltravel.app.entity.flight.order.FlightOrderResult;

import java.text.SimpleDateFormat;

public class FlightFilterScreen extends BaseActivity{
	private static final String tag= "FlightCabinsScreen";
	Context context;
	ListView list;
	Resources r;
	private ProgressDialog mProgressdDialog;
	FlightQueryResult queryResult=null;

	
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_cabins_screen);
		this.context=this;
		r=getResources();
		list=(ListView) findViewById(R.id.cabin_list);
		list.setAdapter(new CabinAdapter());
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is ignored and no extras are passed, so every row opens the
				// same booking screen.
				startActivity(new Intent(context,FlightBookScreen.class));
			}
			
		});
	}

	class CabinAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The row count is fixed at five and does not depend on any data.
			return 5;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId carry no data: every row reports a null item and id 0.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored and a new row is inflated on each call; with a null root, the
			// layout_* attributes of the row's root are not applied.
			return LayoutInflater.from(context).inflate(R.layout.item_flight_cabin_lists, null);
		}
		
	}

	
	class CallbackListener implements HttpUtil.HttpCallbackListener
	{
		@Override
		public void onRequestSuccess(Object data, Object result) {
			
			LogUtil.i(tag, "---onRequestSuccess---" + data);
			// Null check because the dialog is cancelled only when one has been set.
			if(mProgressdDialog != null)
				mProgressdDialog.cancel();
			String datas=data.toString();
			// The anonymous TypeReference subclass keeps the full generic type, so fastjson can
			// build the nested FlightOrderResult instead of a plain map.
			TypeReference<BaseFlightOrderOutput<FlightOrderResult>> type=new TypeReference<BaseFlightOrderOutput<FlightOrderResult>>(){};
			BaseFlightOrderOutput<FlightOrderResult> baseOrderOutput=JSON.parseObject(datas, type);
			FlightOrderResult orderResult=baseOrderOutput.getResult();
			LogUtil.i(tag, "---orderResult---" + orderResult);
			}
		@Override
		public void onRequestFailed(String data) {
			
			// Only logs; unlike the other two callbacks, this one leaves the progress dialog as it
			// is.
			LogUtil.i(tag, "---onRequestFailed---" + data);
		}

		@Override
		public void onConnectionFailed() {
			LogUtil.i(tag, "---onConnectionFailed---" );
			if(mProgressdDialog != null)
				mProgressdDialog.cancel();
		}
		
	}
}
