/*
 * Lists every cabin of one flight with its prices and lets the user pick one to continue booking.
 * onCreate copies the Intent extras into fields, fills the flight header, attaches CabinAdapter to
 * the list and titles the screen with the airline name looked up by code plus the flight number.
 * Tapping a row goes either to the return-flight list or to the order screen, with the same
 * branching as the detail screen's book button, while tapping a row's rule area opens that detail
 * screen for the cabin. Results that come back with RESULT_OK are passed up to the caller and
 * close this screen.
 */
package com.drabevo.frcltravel.app.activities.flight;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.flight.ViewHolderCabins;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryCabinsResult;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;
import com.drabevo.frcltravel.app.entity.flight.order.BaseFlightOrderOutput;
import com.drabevo.frcltravel.app.entity.flight.order.FlightOrderResult;

import java.text.SimpleDateFormat;

public class FlightCabinsScreen extends BaseActivity {

	private static final String tag = "FlightCabinsScreen";
	/**
	 * Holds the most recently created screen; it is set in onCreate and becomes null once that
	 * screen is destroyed.
	 */
	public static FlightCabinsScreen instance;
	private Context context;

	private Resources r;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private ProgressDialog mProgressdDialog;
	private FlightQueryResult queryResult = null;
	private FlightQueryResult flightInfo;
	private FlightQueryCabinsResult cabinResult;

	private String strStartDate;
	private String strBackDate;
	private String strStartCityName;
	private String strStartCityId;
	private String strArriveCityName;
	private String strArriveCityId;
	boolean blnNeedBack;
	private ListView list;

	private boolean forResult;
	private String applyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_flight_cabins_screen);
		context=this;
		r = this.getResources();
		// initialParams fills flightInfo before initialControls and the title lookup below
		// dereference it.
		initialParams();
		initialControls();

		XmlParser xmlParser = new XmlParser(FlightCabinsScreen.this,
				r.getString(R.string.airline_company_filename));
		// The airline code from the flight is resolved to a display name through the XML file
		// named by the airline_company_filename string resource.
		String companyname = xmlParser.getCompanyNameByCode(flightInfo.getAirCompany());
		setTitleText(companyname+flightInfo.getFlightNo());
	}

	@Override
	protected void onDestroy() {
		// Clearing only when the static still refers to this object keeps a newer screen's
		// reference intact when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	void initialParams() {
		flightInfo=(FlightQueryResult)getIntent().getSerializableExtra("chooseFlight");
		// Defaults the selected cabin to the first entry, so the flight must carry at least one
		// cabin or get(0) throws.
		cabinResult=flightInfo.getCabinList().get(0);
		strStartCityId=getIntent().getStringExtra("startcityid");
		strStartCityName=getIntent().getStringExtra("startcity");
		strArriveCityId=getIntent().getStringExtra("arrivecityid");
		strArriveCityName=getIntent().getStringExtra("arrivecity");
		strStartDate=getIntent().getStringExtra("startdate");
		strBackDate=getIntent().getStringExtra("backdate");
		blnNeedBack=getIntent().getBooleanExtra("needback", false);
		forResult = getIntent().getBooleanExtra("forResult", false);
		
		// Forwarded unchanged with every row tap; it is null when the extra is absent.
		applyCode = getIntent().getStringExtra("apply_code");
	}

	void initialControls() {
		TextView from_city, arrive_city, from_time, arrive_time, from_terminal, arrive_terminal, plane_type, flight_date;
		from_city = (TextView) findViewById(R.id.flight_detail_from_city);
		from_city.setText(strStartCityName);
		arrive_city = (TextView) findViewById(R.id.flight_detail_arrive_city);
		arrive_city.setText(strArriveCityName);
		from_time = (TextView) findViewById(R.id.flight_detail_from_time);
		from_time.setText(flightInfo.getDepartureTime());
		arrive_time = (TextView) findViewById(R.id.flight_detail_arrive_time);
		arrive_time.setText(flightInfo.getArriveTime());
		from_terminal = (TextView) findViewById(R.id.flight_detail_from_terminal);
		from_terminal.setText(flightInfo.getFromTerminal());
		arrive_terminal = (TextView) findViewById(R.id.flight_detail_arrive_terminal);
		arrive_terminal.setText(flightInfo.getDestTerminal());
		plane_type = (TextView) findViewById(R.id.flight_detail_plane_type);
		plane_type.setText("机型："+flightInfo.getPlaneType());
		flight_date = (TextView) findViewById(R.id.flight_detail_date);
		// The header date comes from the app-wide MainApp fields rather than from the Intent: the
		// outbound date when times is first, the return date otherwise. The times extra must be
		// present, since equals is called on it.
		if (getIntent().getStringExtra("times").equals("first")) {
			flight_date.setText(MainApp.flightGoDate);
		} else {
			flight_date.setText(MainApp.flightBackDate);
		}
		list = (ListView) findViewById(R.id.cabin_list);
		list.setAdapter(new CabinAdapter());
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 本身是去程的话  立即预定 直接跳转到订单页面  需要返程的话  到返程页面
				// 本身是返程的话  立即预定应该是选择返程之后跳转到订单填写页面
				if (blnNeedBack) {
					// Same swap as on the detail screen: origin and destination trade places, the
					// return leg's date comes from MainApp.flightBackDate, and the tapped cabin,
					// not cabinResult, becomes goCabin.
					Intent intent = new Intent(context, FlightListScreen.class);
					intent.putExtra("arrivecity", strStartCityName);
					intent.putExtra("arrivecityid", strStartCityId);
					intent.putExtra("startcity", strArriveCityName);
					intent.putExtra("startcityid", strArriveCityId);
					intent.putExtra("startdate", MainApp.flightBackDate);
					intent.putExtra("classgrade", "0");
					intent.putExtra("needback", false);
					intent.putExtra("times", "second");
					intent.putExtra("goFlight", flightInfo);
					intent.putExtra("goCabin", flightInfo.getCabinList()
							.get(position));
					intent.putExtra("psgList", getIntent()
							.getSerializableExtra("psgList"));
					intent.putExtra("isPublic", getIntent().getBooleanExtra(
							"isPublic", true));
					intent.putExtra("forResult", getIntent().getBooleanExtra(
							"forResult", false));
					intent.putExtra("apply_code",applyCode);//带上审批代码

					startActivityForResult(intent, 10022);
				} else {
					// The tapped cabin is sent as backCabin, and when times is second the outbound
					// flight and cabin received from the previous list are forwarded with it.
					Intent intent = new Intent(context,
							FlightOrderScreen.class);
					intent.putExtra("times", getIntent().getStringExtra("times"));
					if (getIntent().getStringExtra("times").equals("second")) {
						intent.putExtra("goFlight",
								getIntent().getSerializableExtra("goFlight"));
						intent.putExtra("goCabin",
								getIntent().getSerializableExtra("goCabin"));
					}

					intent.putExtra("startdate", strStartDate);
					intent.putExtra("backdate", strBackDate);
					intent.putExtra("startcity", strStartCityName);
					intent.putExtra("arrivecity", strArriveCityName);
					intent.putExtra("backFlight", flightInfo);
					intent.putExtra("backCabin", flightInfo.getCabinList()
							.get(position));

					intent.putExtra("psgList", getIntent()
							.getSerializableExtra("psgList"));
					intent.putExtra("isPublic", getIntent().getBooleanExtra(
							"isPublic", true));
					intent.putExtra("forResult", getIntent().getBooleanExtra(
							"forResult", false));
					intent.putExtra("apply_code",applyCode);//带上审批代码
					
					startActivityForResult(intent, 10022);
				}
				
				// This screen closes right after starting the next one only when
				// MainApp.isCreateApply is set; otherwise it stays to receive the result.
				if(MainApp.isCreateApply){
					FlightCabinsScreen.this.finish();
				}

			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from either the next list or the order screen is handed to this screen's
		// caller with the same data; other codes keep this screen open.
		if(resultCode==Activity.RESULT_OK){
			this.setResult(resultCode, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds one row per cabin in flightInfo's cabin list, indexed by position; getItem and
	 * getItemId carry no data, so the click handlers read the cabin list directly.
	 */
	class CabinAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return flightInfo.getCabinList().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolderCabins holder;
			LayoutInflater inflater = LayoutInflater.from(context);
			// A row is inflated only when no recycled view is given; a recycled row reuses the
			// holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolderCabins();
				convertView = inflater.inflate(R.layout.item_flight_cabin_lists,
						null);

				holder.level = (ImageView) convertView
						.findViewById(R.id.cabin_level_img);
				holder.cabinType = (TextView) convertView
						.findViewById(R.id.cabin_type);
				// isPolicy and cabinPolicy are looked up by the same id, so both refer to one view
				// and the message text set later replaces the policy id.
				holder.isPolicy = (TextView) convertView
						.findViewById(R.id.cabin_policy);
				holder.cabinCode = (TextView) convertView
						.findViewById(R.id.cabin_symbol);
				holder.priceType = (ImageView) convertView
						.findViewById(R.id.cabin_price_img);
				holder.price = (TextView) convertView
						.findViewById(R.id.cabin_price);
				holder.price2 = (TextView) convertView
						.findViewById(R.id.cabin_price_x);
				holder.cabinPolicy = (TextView) convertView
						.findViewById(R.id.cabin_policy);
				holder.rules = (RelativeLayout)convertView
						.findViewById(R.id.flight_cabins_left);

				convertView.setTag(holder);
				} else {
				holder = (ViewHolderCabins) convertView.getTag();
				}
			// 舱位等级图标
			if (flightInfo.getCabinList().get(position).getClassType() != null) {
				String classType=  flightInfo.getCabinList().get(position).getClassType();
				if(classType.contains("经济")){
					holder.level.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.flight_cabins_price1_one));
				}else{
					if(classType.contains("头等")||classType.contains("商务")||classType.contains("公务")){
						holder.level.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.flight_cabins_price3_one));
					}else{
						holder.level.setBackgroundDrawable(null);
					}
				}
			} else {
				holder.level.setBackgroundDrawable(null);
			}
			// 舱位类型
			if (flightInfo.getCabinList().get(position).getClassType() != null) {
				holder.cabinType.setText(flightInfo.getCabinList().get(position)
						.getClassType());
			} else {
				holder.cabinType.setText("");
			}
			// 是否被政策规定了舱位控制
			holder.isPolicy.setText(flightInfo.getCabinList().get(position)
					.getPolicyId());
			// 舱位符号
			holder.cabinCode.setText(flightInfo.getCabinList().get(position)
					.getClassCode());

			// The main price prefers the agent price and falls back to the listed price; price2
			// always shows the listed price, so a cabin without an agent price shows the same
			// amount twice.
			if (flightInfo.getCabinList().get(position).getAgentPrice() != null) {
				holder.price.setText("￥"
						+ flightInfo.getCabinList().get(position)
								.getAgentPrice());
			} else {
				holder.price.setText("￥"
						+ flightInfo.getCabinList().get(position).getPrice());
			}
			holder.price2.setText("￥"
					+ flightInfo.getCabinList().get(position).getPrice());

			// 舱位政策提示
			holder.cabinPolicy.setVisibility(flightInfo.getCabinList()
					.get(position).getCode() != null
					&& "0".equals(flightInfo.getCabinList().get(position)
							.getCode()) ? View.VISIBLE : View.GONE);
			// The view was made visible just above only when the cabin's code is exactly "0"; a
			// null or any other code hides it.
			holder.cabinPolicy.setText(flightInfo.getCabinList().get(position)
					.getMsg());

			// The listener is set again on each bind, so a recycled row opens the cabin at its
			// current position rather than the one the row was first built for.
			holder.rules.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the detail screen with the same context this list received; backdate
					// is added only for a round trip, and forResult comes from the field read at
					// start.
					Intent intent = new Intent(context, FlightBookScreen.class);
					intent.putExtra("chooseFlight", flightInfo);
					intent.putExtra("chooseCabin", flightInfo.getCabinList().get(position));
					intent.putExtra("startcity", strStartCityName);
					intent.putExtra("startcityid", strStartCityId);
					intent.putExtra("arrivecity", strArriveCityName);
					intent.putExtra("arrivecityid", strArriveCityId);
					intent.putExtra("startdate", strStartDate);
					if (blnNeedBack) {
						intent.putExtra("backdate", strBackDate);
					}
					intent.putExtra("needback", blnNeedBack);
					intent.putExtra("times", getIntent().getStringExtra("times"));
					if (getIntent().getStringExtra("times").equals("second")) {
						intent.putExtra("goFlight", getIntent()
								.getSerializableExtra("goFlight"));
						intent.putExtra("goCabin", getIntent()
								.getSerializableExtra("goCabin"));
					}
					intent.putExtra("psgList", getIntent()
							.getSerializableExtra("psgList"));
					intent.putExtra("isPublic", getIntent().getBooleanExtra(
							"isPublic", true));
					intent.putExtra("forResult", forResult);

					startActivityForResult(intent, 10022);
				}
			});

			return convertView;
		}

	}

	/**
	 * Handles an order request's outcome: success cancels the progress dialog if one exists and
	 * parses the body with fastjson, where the anonymous TypeReference keeps the generic
	 * BaseFlightOrderOutput<FlightOrderResult> type so getResult yields a FlightOrderResult, which
	 * is only logged.
	 */
	class CallbackListener implements HttpUtil.HttpCallbackListener {

		@Override
		public void onRequestSuccess(Object result, Object requestData) {
			LogUtil.i(tag, "---onRequestSuccess---" + result);
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			String responseJson = result.toString();

			TypeReference<BaseFlightOrderOutput<FlightOrderResult>> typeReference = new TypeReference<BaseFlightOrderOutput<FlightOrderResult>>() {
			};
			BaseFlightOrderOutput<FlightOrderResult> parseObject = JSON
					.<BaseFlightOrderOutput<FlightOrderResult>> parseObject(
							responseJson, typeReference);

			FlightOrderResult orderResult = parseObject.getResult();

			LogUtil.i(tag, "---orderResult---" + orderResult);
		}

		@Override
		public void onRequestFailed(String resultMsg) {
			LogUtil.i(tag, "---onRequestFailed---" + resultMsg);
		}

		@Override
		public void onConnectionFailed() {
			// A connection failure only logs and dismisses the dialog when one exists; nothing is
			// retried.
			LogUtil.i(tag, "---onConnectionFailed---");
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
		}
	}

}
