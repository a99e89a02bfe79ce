/*
 * Loads one hotel from the realtime room endpoint and shows its rooms, its details or its map
 * position in one container, switched by three radio buttons. The JSON query from the launching
 * intent is sent as the "json" parameter, and the first hotel in the response feeds the room list
 * fragment. A book click opens the booking screen with the hotel, room, dates and passengers. In
 * get-hotel mode (action 12110), that screen's OK result is handed back and this screen closes. A
 * new date range from the room list rewrites the dates inside the stored query and reloads.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.hotel.RoomListAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.LoginData;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRatesV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRoomV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimePlanV4;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailScreen extends BaseActivity implements
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

	private RadioButton roomListBtn, hotelDetailBtn, hotelMapBtn;
	private HotelInfoFragment hotelInfoFragment;
	private FragmentManager supportFragmentManager;
	private RoomListFragment roomListFragment;
	private SupportMapFragment mapFragment;
	private String endTime;
	private String startTime;
	private List<RealtimeHotelRoomV4> realtimeRooms;
	private Handler handler;
	private ArrayList<PersonVo> selectedUsers;
	private RealtimeHotelV4 realtimeHotelV4;
	/**
	 * Request code for the booking screen in get-hotel mode; its OK result is forwarded to this
	 * screen's caller in onActivityResult.
	 */
	private static final int REQEUST_GETHOTEL = 111;
	/**
	 * Set only when the intent's "action" extra is 12110; it decides whether booking is started
	 * for a result.
	 */
	private boolean isGetHotel = false;
	/**
	 * JSON query text sent as the "json" parameter; onActivityResult rewrites its check-in and
	 * check-out keys when the dates change.
	 */
	private String paramsString;
	/**
	 * Attached to the room list fragment once, when that fragment is first created in
	 * onCheckedChanged.
	 */
	private RoomListAdapter.OnBookBtnClick bookbtnClickListener = new RoomListAdapter.OnBookBtnClick() {
		@Override
		public void onBookBtnClick(RealtimeHotelRoomV4 realtimeHotelRoomV4) {
			// Takes the room's first plan, so each room is expected to have at least one plan;
			// only that plan's rates are checked.
			RealtimePlanV4 realtimePlanV4 = realtimeHotelRoomV4.getPlans()
					.get(0);
			RealtimeHotelRatesV4 hotelRates = realtimePlanV4.getHotelRates();
			// Booking opens only when the first plan has a non-empty rate list; otherwise the
			// click does nothing.
			if (hotelRates != null && hotelRates.getRates() != null
					&& !hotelRates.getRates().isEmpty()) {
				Intent intent = new Intent(HotelDetailScreen.this,
						BookHotelScreen.class);
				intent.putExtra("hotel", realtimeHotelV4);
				intent.putExtra("room", realtimeHotelRoomV4);
				intent.putExtra("checkInDate", startTime);
				intent.putExtra("checkOutDate", endTime);
				intent.putExtra("psgList", selectedUsers);
				// The action code is passed on so the booking screen runs in the same mode, and
				// its result comes back under REQEUST_GETHOTEL.
				if (isGetHotel) {
					intent.putExtra("action", 12110);
					startActivityForResult(intent, REQEUST_GETHOTEL);
				} else {
					startActivity(intent);
				}
				
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_detail_screen);
		initViewsAndData();
	}

	@Override
	protected void onDestroy() {
		// The handler exists only after the map tab was shown; clearing it stops a pending
		// showMarker from running after the screen is gone.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	private void initViewsAndData() {
		roomListBtn = (RadioButton) findViewById(R.id.room_list);
		hotelDetailBtn = (RadioButton) findViewById(R.id.hotel_detail);
		hotelMapBtn = (RadioButton) findViewById(R.id.map_view);

		roomListBtn.setOnCheckedChangeListener(this);
		hotelDetailBtn.setOnCheckedChangeListener(this);
		hotelMapBtn.setOnCheckedChangeListener(this);
		// Checking the button calls onCheckedChanged, which adds roomListFragment; this must
		// happen before getHotelDetail, because showRooms writes into that fragment.
		roomListBtn.setChecked(true);
		Intent intent = getIntent();
		endTime = intent.getStringExtra("checkOutDate");
		startTime = intent.getStringExtra("checkInDate");
		selectedUsers = (ArrayList<PersonVo>) intent.getSerializableExtra("psgList");
		// A missing action reads as -1, so any value other than 12110 leaves the normal booking
		// flow.
		if (12110 == intent.getIntExtra("action", -1))
			this.isGetHotel = true;
		paramsString = intent.getStringExtra("params");
		getHotelDetail();
		setTitleText(intent.getStringExtra("name"));

		ViewGroup container = (ViewGroup) findViewById(R.id.container);
		container.requestTransparentRegion(container);
		
		//取消进度条时关闭页面
		setOnProgressCanceledLitener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				HotelDetailScreen.this.finish();
			}
		});
	}

	/**
	 * Sends paramsString as the "json" query parameter with a progress dialog. A null or empty
	 * hotel list leaves the screen as it was, and request or connection failures are ignored.
	 */
	private void getHotelDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", paramsString);
		getWithProgress(Constants.URL + "jaxrs/hotel/realtimeHotelRoomV4", params,
				new HttpUtil.HttpCallbackListener() {

					@Override
					public void onRequestSuccess(Object result,
							Object requestData) {
						String resultJson = result.toString();
						LogUtil.v("hotelDetail", resultJson);
						List<RealtimeHotelV4> parseArray = JSON.parseArray(
								resultJson, RealtimeHotelV4.class);
						if (parseArray == null || parseArray.isEmpty()) {
							return;
						}
						// Only the first hotel in the response is used.
						realtimeHotelV4 = parseArray.get(0);
						showRooms();
					}

					@Override
					public void onRequestFailed(String resultMsg) {

					}

					@Override
					public void onConnectionFailed() {
					}
				});
	}

	/**
	 * Replaces the fragment's rooms and dates with the latest response; roomListFragment has to
	 * exist already, which the startup check of the room list button ensures.
	 */
	protected void showRooms() {
		realtimeRooms = realtimeHotelV4.getRealtimeRooms();
		roomListFragment.setData(realtimeRooms);
		roomListFragment.setDate(startTime, endTime);

		roomListFragment.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RealtimeHotelRoomV4 realtimeHotelRoomV4 = realtimeRooms.get(position);
		RealtimePlanV4 realtimePlanV4 = realtimeHotelRoomV4.getPlans().get(0);
		RealtimeHotelRatesV4 hotelRates = realtimePlanV4.getHotelRates();
		if (hotelRates != null && hotelRates.getRates() != null
				&& hotelRates.getRates().isEmpty()) {
		}
	}

	/**
	 * Called for both the newly checked and the newly unchecked button. The checked one gets the
	 * highlight color and its fragment shown; the unchecked one goes back to the default color.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			/* 设置字体颜色 */
			buttonView.setTextColor(getResources().getColor(R.color.new_one));
			supportFragmentManager = getSupportFragmentManager();
			FragmentTransaction beginTransaction = supportFragmentManager
					.beginTransaction();
			switch (buttonView.getId()) {
			case R.id.room_list:
				// The first visit adds the fragment; later visits replace whatever tab is showing
				// with the same kept instance, so the book listener is set only once.
				if (roomListFragment == null) {
					roomListFragment = new RoomListFragment();
					beginTransaction.add(R.id.container, roomListFragment);
					roomListFragment.setOnBookBtnClickListener(bookbtnClickListener);
				} else {
					beginTransaction.replace(R.id.container, roomListFragment);
				}
				beginTransaction.commit();
				break;
			case R.id.hotel_detail:
				// Hotel data is handed over only when this fragment is first created, so a later
				// reload of realtimeHotelV4 does not reach it.
				if (hotelInfoFragment == null) {
					hotelInfoFragment = new HotelInfoFragment();
					hotelInfoFragment.setData(realtimeHotelV4);
				}

				beginTransaction.replace(R.id.container, hotelInfoFragment);
				beginTransaction.commit();
				break;
			case R.id.map_view:
				// A new map fragment is made on every visit. The marker is placed after 1000 ms on
				// a fresh handler, which replaces the reference to any earlier one.
				mapFragment = SupportMapFragment.newInstance();
				beginTransaction.replace(R.id.container, mapFragment);
				beginTransaction.commit();
				handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showMarker();
					}
				}, 1000);
				break;
			default:
				break;
			}
		} else {
			/* 设置字体为默认颜色 */
			 buttonView.setTextColor(getResources().getColor(R.color.dark_black));
			// Leaving the map tab cancels a marker call that has not run yet.
			if (buttonView.getId() == R.id.map_view && handler != null) {
				handler.removeCallbacksAndMessages(null);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is ignored for both request codes.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQEUST_GETHOTEL) {
				setResult(RESULT_OK, data);
				finish();
			}else if (requestCode == RoomListFragment.REQUEST_DATE) {
				//去除进度条取消时关闭页面的监听
				setOnProgressCanceledLitener(null);
				Date startDate = (Date) data.getSerializableExtra("startDate"); // 入住日期
				Date endDate = (Date) data.getSerializableExtra("endDate"); // 离店日期
				// Both dates are written as year-month-day with hyphens; the same strings go to
				// the fragment, the fields and the query.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String checkinDateText = dateFormat.format(startDate);
				String checkoutDateText = dateFormat.format(endDate);
				roomListFragment.setDate(checkinDateText, checkoutDateText);
				startTime = checkinDateText;
				endTime = checkoutDateText;
				// Only the two date keys are overwritten and the other query keys are kept, so
				// this reload and any later ones use the new stay; paramsString must hold a JSON
				// object.
				JSONObject params = JSONObject.parseObject(paramsString);
				Log.d("dasdad", "params======"+params);
				params.put("checkInDate", startTime);
				params.put("checkOutDate", endTime);
				paramsString = params.toJSONString();
				getHotelDetail();
			}
		}
	}
	/**
	 * The collect button posts a favorite; every click, including that one, is then passed to the
	 * base class.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_btn:
			collectHotel();
			break;

		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * 收藏酒店
	 */
	private void collectHotel() {
		// If either city list is null or empty, LoginData is asked to load domestic hotel cities
		// before the city lookup below.
		if (Constants.HOTEL_CITIES == null || Constants.HOTEL_CITIES.isEmpty()||Constants.HOT_CITIES == null || Constants.HOT_CITIES.isEmpty()) {
			LoginData loginData = new LoginData(this, true);
			loginData.loadHotelCityDomestic();
		}
		City city = Constants.HOTEL_CITY_DOMESTIC.get(realtimeHotelV4.getHotelCityID());
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", LoginManager.getPersonID(this));
		params.put("hotelName", realtimeHotelV4.getHotelName());
		params.put("hotelId", realtimeHotelV4.getHotelID());
		params.put("cityId", realtimeHotelV4.getHotelCityID());
		// When the hotel's city id is not in the domestic table, an empty city name is sent.
		params.put("cityName", city == null ? "" : city.getName());
		postWithProgress(Constants.URL + "jaxrs/memberManage/addHotelCollect",
				params, new HttpUtil.HttpCallbackListener() {

					@Override
					public void onRequestSuccess(Object result,
							Object requestData) {
						JSONObject parse = JSON.parseObject(result.toString());
						String code = parse.getString("code");
						// Code "0" means the favorite was saved and the info fragment is marked
						// collected; in both branches the server's "msg" is shown.
						if ("0".equals(code)) {
							showShortToast(parse.getString("msg"));
							hotelInfoFragment.setCollected();
						}else {
							showShortToast(parse.getString("msg"));
						}
					}

					@Override
					public void onRequestFailed(String resultMsg) {
						showShortToast(resultMsg);
					}

					@Override
					public void onConnectionFailed() {
					}
				});
	}

	/**
	 * Both info window methods inflate the same layout and write the marker title and snippet on
	 * two lines. If the hotel has loaded, the camera moves to its coordinates and a marker with
	 * name and address is added and opened. Before the hotel loads, only the adapter is set.
	 */
	private void showMarker() {
		AMap map = mapFragment.getMap();
		map.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

			@Override
			public View getInfoWindow(Marker marker) {
				View infoWindow = getLayoutInflater().inflate(
						R.layout.layout_map_infowindow, null);
				render(marker, infoWindow);
				return infoWindow;
			}

			@Override
			public View getInfoContents(Marker marker) {
				View infoWindow = getLayoutInflater().inflate(
						R.layout.layout_map_infowindow, null);
				render(marker, infoWindow);
				return infoWindow;
			}

			protected void render(Marker marker, View infoWindow) {
				// The inflated layout's root is used directly as a TextView.
				TextView tv = (TextView) infoWindow;
				tv.setText(marker.getTitle() + "\n" + marker.getSnippet());
			}
		});
		if (realtimeHotelV4 != null) {
			LatLng latLng = new LatLng(realtimeHotelV4.getBDLatitude(),
					realtimeHotelV4.getBDLongitude());
			map.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
			MarkerOptions m = new MarkerOptions()
					.position(latLng)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.marker))
					.title(realtimeHotelV4.getHotelName())
					.snippet(realtimeHotelV4.getHotelAddress());
			com.amap.api.maps2d.model.Marker addMarker = map.addMarker(m);
			if (!addMarker.isInfoWindowShown()) {
				addMarker.showInfoWindow();
			}
		}
	}
}
