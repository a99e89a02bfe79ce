/*
 * Shows a pull-to-refresh list of travel applications for the logged-in user and lets rows be
 * approved or rejected through slide buttons. The intent extra "myself" picks the mode: it sets
 * the title, chooses which request key carries the person ID, and is passed on to ApplyAdapter.
 * getApprovedApply posts to queryTravelInfo and replaces the adapter's list with the sorted
 * result; onRefresh also calls it. Slide clicks go through aggressOrReject, and its
 * AggressOrRejectListener updates one row's status once the server answers with code "0".
 */
package com.drabevo.frcltravel.app.activities.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshCompat;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.apply.ApplyDetailScreen;
import com.drabevo.frcltravel.app.activities.apply.CreateNewApplyScreen;
import com.drabevo.frcltravel.app.adpaters.travel.ApplyAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveFlightInfo;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveHotelInfo;
import com.drabevo.frcltravel.app.entity.person.approve.ApproveOrderInfo;
import com.drabevo.frcltravel.app.entity.travel.TravelBaseInfoRequest;
import com.drabevo.frcltravel.app.entity.validorder.GuestRoom;
import com.drabevo.frcltravel.app.event.EventBus;
import com.drabevo.frcltravel.app.slidelist.ListViewCompat;
import com.drabevo.frcltravel.app.slidelist.SlideView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovedApplyScreen extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListViewCompat>,
		SlideView.OnSlideClickListener {

	private ImageView back, add;
	private TextView title;
	private SlideView slideView;
	public static List<String> approvedIds = new ArrayList<String>();

	private PullToRefreshCompat applyListView;
	protected ApplyAdapter adapter;

	/**
	 * Defaults to true when the intent has no "myself" extra; it is read once in onCreate and
	 * stays fixed for the life of the screen.
	 */
	private boolean isMySelf = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_my_apply_1);
		isMySelf = getIntent().getBooleanExtra("myself", true);

		setHeaderHide();
		back = (ImageView) findViewById(R.id.back);
		add = (ImageView) findViewById(R.id.add);
		title = (TextView) findViewById(R.id.title);
		if (isMySelf) {
			title.setText("我的申请单");
		} else {
			title.setText("待审批订单");
		}

		getApprovedApply();

		applyListView = (PullToRefreshCompat) this
				.findViewById(R.id.refreshListView);
		applyListView.setOnItemClickListener(this);
		applyListView.setOnRefreshListener(this);

		adapter = new ApplyAdapter(this, isMySelf);
		adapter.setOnSlideClickListener(this);

		adapter.setmLastSlideViewWithStatusOn(slideView);
		applyListView.setAdapter(adapter);
		applyListView.setRefreshing(true);

		back.setOnClickListener(this);
		add.setOnClickListener(this);

		// Registered here and unregistered in onDestroy, so refresh only receives common-bus
		// events while this screen exists.
		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).register(
				this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * get data from internet
	 */
	private void getApprovedApply() {
		Map<String, String> params = new HashMap<String, String>();

		// In own-applications mode the user's person ID is sent as applyorid, otherwise as
		// addpersonid; both modes also send the enterprise number as companyid.
		if (isMySelf) {
			params.put("applyorid", LoginManager
					.getLoginedUser(this).getPersonID());
		} else {
			params.put("addpersonid", LoginManager
					.getLoginedUser(this).getPersonID());
		}

		params.put("companyid", LoginManager.getLoginedUser(this)
				.getEnterpriseNo());

		postWithoutProgress(
				Constants.URL + "jaxrs/memberManage/" + "queryTravelInfo",
				params, new HttpUtil.HttpCallbackListener() {

					@Override
					public void onRequestSuccess(Object result, Object requestData) {
						// Each of the three callbacks ends the refresh indicator, so a failed or
						// refused request does not leave the list in its loading state.
						applyListView.onRefreshComplete();

						JSONObject object = JSON.parseObject(result.toString());
						LogUtil.writeToFile("zzzzzzzz", result.toString());
						String resultCode = object.getString("code");
						// Only code "0" counts as success; any other code shows the server's msg
						// as a toast and leaves the current list unchanged.
						if("0".equals(resultCode)){
							List<TravelBaseInfoRequest> data = JSON.parseArray(object.getString("travelList"), TravelBaseInfoRequest.class);

							// Sorts newest first by comparing traveler_date strings
							// case-insensitively with rhs and lhs swapped; for example "b" and "a"
							// come out as "b", "a". This matches time order only while every value
							// uses the same fixed-width format.
							Collections.sort(data,new Comparator<TravelBaseInfoRequest>() {
								@Override
								public int compare(TravelBaseInfoRequest lhs,
										TravelBaseInfoRequest rhs) {
									return rhs.getTraveler_date().compareToIgnoreCase(lhs.getTraveler_date());
								}
							});

							// Clearing before addData makes each successful load replace the list
							// instead of appending to it.
							adapter.getList().clear();
							adapter.addData(data);
						}else {
							showShortToast(object.getString("msg"));
						}
					}

					@Override
					public void onRequestFailed(String resultMsg) {
						applyListView.onRefreshComplete();
					}

					@Override
					public void onConnectionFailed() {
						applyListView.onRefreshComplete();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions from the list view are offset by one from the adapter's list, so position 1
		// reads item 0.
		TravelBaseInfoRequest preApproveOrderRequestVo = adapter
				.getList().get(position - 1).obj;
		SlideView slideView = adapter.getList().get(position - 1).slideView;

		// A tap that ends a slide drag is ignored.
		if (slideView != null && slideView.ismIsMoveClick()) {
			return;
		}

		// When the row has a slide view, the tap first tries to close it; the detail screen opens
		// only if close() returns true and the view is at scroll offset 0.
		if (slideView != null && (!slideView.close() || slideView.getScrollX() != 0)) {
			return;
		}
		Intent intent = new Intent(this, ApplyDetailScreen.class);
		intent.putExtra("bool", true);
		intent.putExtra("data", preApproveOrderRequestVo);

		startActivity(intent);
		// After the detail screen is started, the first traveller's room count and flight count
		// are printed to standard output, so the person list must hold at least one entry.
		ApproveHotelInfo hotelinfo = preApproveOrderRequestVo.getPersonList().get(0).getHotelInfo();
		if(hotelinfo!=null){
			ArrayList<GuestRoom> rooms = hotelinfo.getGuestRooms();
			System.out.println("hotel:"+(rooms==null?0:rooms.size()));
		}else{
			System.out.println("hotel is null");
		}
		
		ApproveOrderInfo orderInfo = preApproveOrderRequestVo.getPersonList().get(0).getOrderInfo();
		if(orderInfo!=null){
			ArrayList<ApproveFlightInfo> flightInfos = orderInfo.getDomeTicketFlight();
			System.out.println("hotel:"+(flightInfos==null?0:flightInfos.size()));
		}else{
			System.out.println("flight is null");
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).unregister(
				this);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListViewCompat> refreshView) {
		getApprovedApply();

	}

	/**
	 * Keeps the row index and the requested status so that row can be updated when the answer
	 * arrives.
	 */
	class AggressOrRejectListener implements HttpUtil.HttpCallbackListener {
		private int position;
		private String status;

		public AggressOrRejectListener(int position, String status) {
			this.position = position;
			this.status = status;
		}

		@Override
		public void onRequestSuccess(Object result, Object requestData) {
			if (result != null) {
				JSONObject jsonObject = JSON.parseObject(result.toString());
				if (jsonObject.containsKey("code")) {
					if("0".equals(jsonObject.getString("code"))){
						// The row changes only when a non-null result holds code "0"; the failure
						// and connection callbacks leave it as it was.
						adapter.changeStatus(position, status);
					}
				}
			}
		}

		@Override
		public void onRequestFailed(String resultMsg) {
		}

		@Override
		public void onConnectionFailed() {
		}
	}

	/**
	 * Takes the adapter index straight from the slide click, unlike onItemClick, which subtracts
	 * one. The row's toid and the new status are sent while the progress dialog shows.
	 */
	public void aggressOrReject(int position, String status) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tid", adapter.getList()
				.get(position).obj.getToid());
		params.put("orederStratus ", status);

		mProgressdDialog.setMessage("验证请求中...");
		postWithProgress(Constants.URL + "jaxrs/memberManage/"
				+ "chanageTravelOrderStatus", params,
				new AggressOrRejectListener(position, status));
	}

	@Override
	public void onSlideClick(SlideView slideView, View v, int position) {
		switch (v.getId()) {
		// Both buttons shrink the slide view first, then send status "3" for holder and "4" for
		// holder1.
		case R.id.holder: // aggress
			if (slideView != null) {
				slideView.shrink();
			}

			aggressOrReject(position, "3");

			break;
		case R.id.holder1:
			if (slideView != null) {
				slideView.shrink();
			}
			aggressOrReject(position, "4");

			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.add:
			Intent intent = new Intent(this, CreateNewApplyScreen.class);
			startActivity(intent);
			break;
		}
		// super.onClick still runs after the local cases, so BaseActivity also gets to handle the
		// click.
		super.onClick(v);
	}
	
	@Subscribe
	public void refresh(String refresh){
		// Any other string posted on the common bus is ignored.
		if("refreshapply".equals(refresh)){
			applyListView.setRefreshing(true);
		}
	}

}
