/*
 * Lists hotels matching a JSON query passed in the "params" extra, loading them page by page from
 * the queryRealtimeHotelV3 endpoint into a pull-to-refresh list. The shared params object is the
 * whole query: the sort dialog, the star and price dialog and the area search each write their
 * filter into it and then restart from page 1 through onPullDownToRefresh. Pulling up requests the
 * next page with the same params. HotelListener parses each reply, replaces or extends the list,
 * and advances pageIndex. Tapping a hotel opens HotelDetailScreen_one, for a result when the
 * activity was started with the GET_HOTEL action.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.hotel.HotelListAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.hotel.GeoMod;
import com.drabevo.frcltravel.app.entity.hotel.HotelStar;
import com.drabevo.frcltravel.app.entity.hotel.HotleSearchResult;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.entity.shangquan.PinpaiResult;
import com.drabevo.frcltravel.app.widgets.HotelSortDialog;
import com.drabevo.frcltravel.app.widgets.HotelStarDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HotelListScreen extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, HotelStarDialog.OnHotelStarSelectClickListener,
		HotelSortDialog.OnHotelSortClickListener {

	private HotelListAdapter adapter;
	private ArrayList<RealtimeHotelV4> data;
	private PullToRefreshListView listview;
	private Date startTime;
	private Date endTime;
	private ImageView recommedSort;
	private ImageView positionSort;
	private ImageView starSort;

	/**
	 * Page to request next: reset to 1 on pull-down and advanced only after a successful reply.
	 */
	private int pageIndex = 1;
	/**
	 * Parsed from the "params" extra and changed in place by every filter and sort handler, so
	 * each filter stays in force for all later page requests.
	 */
	private JSONObject params;
	private City city;
	private GeoMod geoMod;
	private TextView citynameTv;
	private TextView startTimeTv;
	private TextView endTimeTv;

	private int star = 0;
	private int price = 0;

	private String orderType = "ASC";
	private ArrayList<PersonVo> selectedUsers;

	public static final String ACTION = "action";
	/**
	 * When the ACTION extra holds this value, the detail screen is started for a result and gets
	 * the same action.
	 */
	public static final int GET_HOTEL = 12110;

	private TextView filterBtn;
	private static final int REQEUST_FILTER = 1120;
	private static final int REQEUST_HOTEL = 1100;
	/**
	 * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy if
	 * it still refers to this instance.
	 */
	public static HotelListScreen instance;

	private boolean isGetHotel = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_list);
		instance = this;
		initView();
		initValue();
		setTitleText("酒店列表");
		listview.setOnItemClickListener(this);
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(this);
		data = new ArrayList<RealtimeHotelV4>();
		adapter = new HotelListAdapter(this, data);
		listview.setAdapter(adapter);
		// Shows the header; the first page is loaded right after.
		listview.setRefreshing(true);
		onPullDownToRefresh(listview);
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if no newer instance has replaced it, so an older
		// screen being destroyed does not null out the live one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void initValue() {
		Intent intent = getIntent();
		endTime = (Date) intent.getSerializableExtra("checkOutDate");
		startTime = (Date) intent.getSerializableExtra("checkInDate");
		city = (City) intent.getSerializableExtra("city");
		geoMod = (GeoMod) intent.getSerializableExtra("geomode");
		// Only the first traveller's person ID is used later, when a hotel is opened.
		selectedUsers = (ArrayList<PersonVo>) intent.getSerializableExtra("psgList");
		if (intent.getIntExtra(ACTION, -1) == GET_HOTEL) {
			isGetHotel = true;
		}
		String paramString = intent.getStringExtra("params");
		// Every later request serializes this object, so it must hold the base query fields that
		// the server expects.
		params = JSON.parseObject(paramString);
		if (city != null) {
			citynameTv.setText(city.getName());
		}
		// When both extras are present, the geo city name overwrites the city name set just above.
		if (geoMod != null) {
			citynameTv.setText(geoMod.getCity());
		}
		// Both dates are shown as month and day only; the detail screen later receives them as
		// yyyy-MM-dd strings.
		startTimeTv.setText("入住:" + DateUtils.format(startTime, "MM月dd日"));
		endTimeTv.setText("离店:" + DateUtils.format(endTime, "MM月dd日"));
	}

	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.refreshListView1);
		citynameTv = (TextView) findViewById(R.id.cityname);
		startTimeTv = (TextView) findViewById(R.id.startime);
		endTimeTv = (TextView) findViewById(R.id.endtime);

		recommedSort = (ImageView) findViewById(R.id.recommendsort);
		positionSort = (ImageView) findViewById(R.id.positionsort);
		starSort = (ImageView) findViewById(R.id.starsort);
		recommedSort.setOnClickListener(this);
		positionSort.setOnClickListener(this);
		starSort.setOnClickListener(this);
	}

	private void getHotelList(String paramString) {
		Map<String, String> params = new HashMap<String, String>();
		// The whole query travels as a single "json" request parameter holding the serialized
		// params.
		params.put("json", paramString);
		getWithoutProgress(Constants.URL + "jaxrs/hotel/queryRealtimeHotelV3", params, new HotelListener());
	}

	private class HotelListener implements HttpUtil.HttpCallbackListener {

		@Override
		public void onRequestSuccess(Object result, Object requestData) {
			// The refresh header is closed first in every callback, whatever the outcome.
			listview.onRefreshComplete();
			String jsonResult = result.toString();
			HotleSearchResult<RealtimeHotelV4> parseObject = JSON.parseObject(jsonResult,
					new TypeReference<HotleSearchResult<RealtimeHotelV4>>() {
					});
			// A reply is processed when it contains hotels or belongs to a later page; only a
			// first page with zero hotels falls to the else branch.
			if (parseObject.getHotelCount() != 0 || pageIndex > 1) {
				// Pull-up is turned off once the last page has arrived; for example, with 3 pages,
				// loading page 3 leaves pageIndex at 3, which is at least 3, so only pull-down
				// remains.
				if (pageIndex >= parseObject.getHotelPageCount()) {
					listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					listview.setMode(PullToRefreshBase.Mode.BOTH);
				}
				// Page 1 replaces the list contents, while later pages are appended.
				if (pageIndex == 1) {
					data.clear();
				}
				if (adapter == null) {
					adapter = new HotelListAdapter(HotelListScreen.this, parseObject.getResult());
					listview.setAdapter(adapter);
				} else {
					if (pageIndex == 1) {
						adapter.clear();
					}
					data.addAll(parseObject.getResult());
					adapter.appendToList(parseObject.getResult());
				}
				// pageIndex advances only here, so after a failed or dropped request the next
				// pull-up asks for the same page again.
				pageIndex++;
			} else {
				adapter.clear();
				showShortToast("没有查询到对应酒店，请返回确认查询条件。");
			}
		}

		@Override
		public void onRequestFailed(String resultMsg) {
			listview.onRefreshComplete();
			showShortToast("查询酒店失败，请稍后重试。");
		}

		@Override
		public void onConnectionFailed() {
			listview.onRefreshComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted by one to step past the list's header row before indexing the
		// adapter's list.
		RealtimeHotelV4 realtimeHotelV4 = adapter.getList().get(position - 1);
		getHotelDetail(realtimeHotelV4);

	}

	private void getHotelDetail(RealtimeHotelV4 realtimeHotelV4) {
		Intent intent = new Intent(this, HotelDetailScreen_one.class);
		// The hotel ID and the first selected traveller's person ID are added just long enough to
		// serialize into the "param" extra, then removed so later list queries are unchanged.
		params.put("hotelId", realtimeHotelV4.getHotelID());
		params.put("personId", selectedUsers.get(0).getPersonID());
		intent.putExtra("param", params.toString());
		params.remove("hotelId");
		params.remove("personId");
		intent.putExtra("hotel", realtimeHotelV4);
		intent.putExtra("startime", DateUtils.format(startTime, "yyyy-MM-dd"));
		intent.putExtra("endtime", DateUtils.format(endTime, "yyyy-MM-dd"));
		intent.putExtra("users", selectedUsers);
		// In the GET_HOTEL flow the detail screen is started for a result under REQEUST_HOTEL;
		// otherwise it is simply started.
		if (isGetHotel) {
			intent.putExtra(ACTION, GET_HOTEL);
			startActivityForResult(intent, REQEUST_HOTEL);
		} else {
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recommendsort:
			HotelSortDialog hotelSortDialog = new HotelSortDialog(this);
			hotelSortDialog.setOnHotelSortClickListener(this);
			hotelSortDialog.show();
			break;
		case R.id.starsort:

			HotelStarDialog dialog = new HotelStarDialog(this);
			dialog.setOnHotelStarSelectClickListener(this);
			dialog.show();

			break;
		// The area search is started with request code 6, and its result is handled in
		// onActivityResult.
		case R.id.positionsort:
			Intent intent = new Intent();
			intent.setClass(this, HotelExtendSearch.class);
			intent.putExtra("city", city);
			startActivityForResult(intent, 6);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 6:
				// An area ID of "-1" leaves the district filter as it was, and an area type of "0"
				// also sets hotelName to the area's name.
				if (data.getSerializableExtra("screen_shangquan") != null) {
					PinpaiResult pinpaiResult = (PinpaiResult) data.getSerializableExtra("screen_shangquan");
					if (pinpaiResult != null) {
						if (!"-1".equals(pinpaiResult.getAreaId())) {
							params.put("districtID", pinpaiResult.getAreaId());
						}
						if (pinpaiResult.getAreaType() != null && "0".equals(pinpaiResult.getAreaType())) {
							params.put("hotelName", pinpaiResult.getAreaName());
						}
						// A load already in progress is stopped and its header closed before the
						// list scrolls to the top and reloads page 1.
						if (listview.isRefreshing()) {
							closeHttpConnection();
							listview.onRefreshComplete();
						}
						listview.getRefreshableView().setSelection(0);
						listview.setRefreshing(true);
						onPullDownToRefresh(listview);
					}
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down always starts again at page 1, and the page number is stored in params as a
		// string.
		pageIndex = 1;
		params.put("pageIndex", String.valueOf(pageIndex));
		String jsonString = params.toJSONString();
		getHotelList(jsonString);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Uses the pageIndex already advanced by the last successful reply; for example, after
		// page 1 loads, this requests page 2.
		params.put("pageIndex", String.valueOf(pageIndex));
		String jsonString = params.toJSONString();
		getHotelList(jsonString);
	}

	@Override
	public void onStarClick(HotelStar star) {
		if (star != null) {
			// Star level 1 (不限) removes the star filter, while the price range is always replaced.
			if (star.getStarlevel() != 1) {
				params.put("hotelStar", star.getStarlevel());
			} else {
				params.remove("hotelStar");
			}
			// The price bounds are written on every selection, replacing any earlier range.
			params.put("lowestPrice", star.getLow_price());
			params.put("highestPrice", star.getHigh_price());
			// As with the area search, any running load is stopped before the list restarts from
			// page 1 with the new filter.
			if (listview.isRefreshing()) {
				closeHttpConnection();
				listview.onRefreshComplete();
			}
			listview.getRefreshableView().setSelection(0);
			listview.setRefreshing(true);
			onPullDownToRefresh(listview);
		}
	}

	@Override
	public void onHotelSortClick(String orderby, boolean isAsc) {
		// Overwrites any earlier sort, keeps the other filters, and maps the ascending flag to
		// "ASC" or "DESC".
		params.put("orderBy", orderby);
		params.put("orderType", isAsc ? "ASC" : "DESC");
		if (listview.isRefreshing()) {
			closeHttpConnection();
			listview.onRefreshComplete();
		}
		listview.getRefreshableView().setSelection(0);
		listview.setRefreshing(true);
		onPullDownToRefresh(listview);
	}

}
