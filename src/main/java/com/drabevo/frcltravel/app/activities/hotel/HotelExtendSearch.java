/*
 * Lets the user choose a hotel area filter from server-supplied groups shown under five tabs, or
 * type free text, and returns the choice as a PinpaiResult under SHANGQUAN. onCreate wires the
 * text box to recent inputs, binds the tabs and posts one request for the city's area data. The
 * list stays empty until the response arrives. CallbackListener then builds cities with a "不限"
 * list at index 0, followed by the server's groups in response order, and selects the first tab.
 * Tab taps index cities by the tab constants. Tapping a row or pressing Go in the text box returns
 * a result and finishes.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.util.MyArrayAdapter;
import com.drabevo.frcltravel.app.adpaters.shangquan.SubAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.Common;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.shangquan.PinpaiResult;
import com.drabevo.frcltravel.app.entity.shangquan.ShangQuanBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelExtendSearch extends BaseActivity {
	private TextView buxiangTv;
	private TextView pinpaiTv;
	private TextView xingzhenTv;
	private TextView shangyeTv;
	private TextView dibiaoTv;

	/**
	 * These constants double as indexes into cities: BUXIANG is the locally added list, and 1 to 4
	 * are the first four groups in the server response.
	 */
	public static final int BUXIANG = 0;
	public static final int PINPAI = 1;
	public static final int XINGZHEN = 2;
	public static final int SHANYE = 3;
	public static final int DIBIAO = 4;

	public static final String SHANGQUAN = "screen_shangquan";

	ArrayList<PinpaiResult> pinpai;
	ArrayList<PinpaiResult> xingzhengqu;
	ArrayList<PinpaiResult> shangquan;
	ArrayList<PinpaiResult> dibiao;
	/**
	 * One list per tab, filled only by onRequestSuccess.
	 */
	ArrayList<ArrayList<PinpaiResult>> cities = new ArrayList<ArrayList<PinpaiResult>>();// 数据源
	ArrayList<PinpaiResult> cityResults = new ArrayList<PinpaiResult>();

	private List<ShangQuanBean> sQuanBeans = new ArrayList<ShangQuanBean>();

	private SubAdapter subAdapter;

	private ListView subListView;
	private City city;

	private AutoCompleteTextView etCompleteTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hs_extend);

		rightOptionViews.removeViewAt(0);
		setTitleText("酒店搜索");

		etCompleteTextView = (AutoCompleteTextView) findViewById(R.id.et);
		final MyArrayAdapter<String> adapter = new MyArrayAdapter<String>(this,
				R.layout.common_list_item, R.id.cli_tv_name,
				Common.setRecentInput(null, this));
		etCompleteTextView.setAdapter(adapter);
		// A threshold of 1 shows suggestions after the first typed character.
		etCompleteTextView.setThreshold(1);
		etCompleteTextView
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// 2 equals EditorInfo.IME_ACTION_GO. Any other action returns false, so
						// the system handles it as usual.
						if (actionId == 2) {

							go();

							handled = true;
						}
						return handled;
					}
				});

		// The order matters. init assigns subListView and reads the city the request uses.
		// selectDefult then binds the still-empty cityResults.
		init();
		getTGeoXmlData();
		selectDefult();
		subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Returns the tapped row's PinpaiResult; the class named in the intent has no
				// effect because the intent only travels back through setResult.
				Intent intent = new Intent(HotelExtendSearch.this,
						HotelSearchScreen.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(SHANGQUAN,
						subAdapter.getItem(position));
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Taps that arrive before the response are ignored, so cities.get never runs on an empty
		// list.
		if (cities.isEmpty()) {
			return;
		}
		switch (v.getId()) {
		case R.id.buxiang:
			initSelector(BUXIANG);
			subAdapter = new SubAdapter(cities.get(BUXIANG), this);
			subListView.setAdapter(subAdapter);
			break;
		case R.id.pinpai:
			initSelector(PINPAI);
			subAdapter = new SubAdapter(cities.get(PINPAI), this);
			subListView.setAdapter(subAdapter);

			break;
		case R.id.xingzhen:
			initSelector(XINGZHEN);
			subAdapter = new SubAdapter(cities.get(XINGZHEN), this);
			subListView.setAdapter(subAdapter);

			break;
		case R.id.shangye:
			initSelector(SHANYE);
			subAdapter = new SubAdapter(cities.get(SHANYE), this);
			subListView.setAdapter(subAdapter);

			break;
		case R.id.dibiao:
			initSelector(DIBIAO);
			subAdapter = new SubAdapter(cities.get(DIBIAO), this);
			subListView.setAdapter(subAdapter);

			break;
		}
	}

	private void go() {
		Intent nintent = new Intent();
		// Empty input only shows a toast. Otherwise the text is saved to recent input and returned
		// with areaId -1, areaType "0" (sent as hotelName) and the trimmed text as its name.
		if (Common.IsStringNull(etCompleteTextView.getText().toString())) {
			Toast.makeText(this, "您尚未键入任何内容", Toast.LENGTH_SHORT).show();
		} else {
			// 缓存输入框的内容
			Common.setRecentInput(etCompleteTextView.getText().toString(), this);
			PinpaiResult pinpaiResult = new PinpaiResult();
			pinpaiResult.setAreaId("-1");
			pinpaiResult.setAreaType("0");
			pinpaiResult.setAreaName(etCompleteTextView.getText().toString()
					.trim());
			nintent.putExtra(SHANGQUAN, pinpaiResult);
			setResult(RESULT_OK, nintent);
			finish();
		}
	}

	/**
	 * Handles the area request. On success it dismisses the progress dialog and parses the
	 * response as a JSON array of ShangQuanBean. It then appends the "不限" list, followed by each
	 * bean's result list in order, to cities, and shows the first tab.
	 */
	class CallbackListener implements HttpUtil.HttpCallbackListener {

		private String source = null;

		public CallbackListener(String source) {
			this.source = source;
		}

		@Override
		public void onRequestSuccess(Object result, Object requestData) {
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			sQuanBeans = JSONObject.parseArray(result.toString(),
					ShangQuanBean.class);
			addBuxiang();
			for (int i = 0; i < sQuanBeans.size(); i++) {
				ShangQuanBean temp = sQuanBeans.get(i);
				ArrayList<PinpaiResult> pinpailist = (ArrayList<PinpaiResult>) temp
						.getResult();
				cities.add(pinpailist);
			}
			// cities is now non-empty, so this passes the guard in onClick and shows the "不限" list
			// with its tab selected.
			onClick(buxiangTv);

		}

		@Override
		public void onRequestFailed(String resultMsg) {
			LogUtil.i("TAG", "---onRequestFailed---" + resultMsg);
		}

		@Override
		public void onConnectionFailed() {
			// 请求未成功
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			LogUtil.i("TAG", "---onConnectionFailed---");
		}
	}

	private void init() {
		buxiangTv = (TextView) findViewById(R.id.buxiang);
		pinpaiTv = (TextView) findViewById(R.id.pinpai);
		xingzhenTv = (TextView) findViewById(R.id.xingzhen);
		shangyeTv = (TextView) findViewById(R.id.shangye);
		dibiaoTv = (TextView) findViewById(R.id.dibiao);
		subListView = (ListView) findViewById(R.id.subListView);
		// A cache colour hint of 0 is transparent, so the list background stays visible while
		// scrolling.
		subListView.setCacheColorHint(0);
		buxiangTv.setOnClickListener(this);
		pinpaiTv.setOnClickListener(this);
		xingzhenTv.setOnClickListener(this);
		shangyeTv.setOnClickListener(this);
		dibiaoTv.setOnClickListener(this);
		pinpai = new ArrayList<PinpaiResult>();
		xingzhengqu = new ArrayList<PinpaiResult>();
		shangquan = new ArrayList<PinpaiResult>();
		dibiao = new ArrayList<PinpaiResult>();
		// May be null when the starter passed no "city" extra; getTGeoXmlData then sends a fixed
		// fallback id.
		city = (City) getIntent().getSerializableExtra("city");
	}

	private void selectDefult() {
		subAdapter = new SubAdapter(cityResults, HotelExtendSearch.this);
		subListView.setAdapter(subAdapter);
	}

	/**
	 * Serialises the parameters into one JSON string and posts it as the single form field "json",
	 * with a progress dialog that the callback dismisses.
	 */
	private void getTGeoXmlData() {

		Map<String, String> map = new HashMap<String, String>();
		if (city != null) {
			map.put("cityId", city.getId());
		} else {
			map.put("cityId", "10522");
		}
		map.put("cityAreaType", "0");
		map.put("cityAreaName", "品牌");
		String jsonString = JSON.toJSONString(map);
		// Clearing is done only after the JSON text has been produced; the map is then reused to
		// hold just the wrapped payload.
		map.clear();
		map.put("json", jsonString);

		postWithProgress(
				Constants.URL + "jaxrs/hotel/getTGeoXmlData",
				map, new CallbackListener("getTGeoXmlData"));
	}

	/**
	 * Selects only the tab for type and clears the other four; a value outside the five constants
	 * leaves all of them unchanged.
	 */
	private void initSelector(int type) {
		switch (type) {
		case BUXIANG:
			buxiangTv.setSelected(true);
			xingzhenTv.setSelected(false);
			pinpaiTv.setSelected(false);
			shangyeTv.setSelected(false);
			dibiaoTv.setSelected(false);
			break;
		case PINPAI:
			buxiangTv.setSelected(false);
			xingzhenTv.setSelected(false);
			pinpaiTv.setSelected(true);
			shangyeTv.setSelected(false);
			dibiaoTv.setSelected(false);
			break;
		case XINGZHEN:
			buxiangTv.setSelected(false);
			xingzhenTv.setSelected(true);
			pinpaiTv.setSelected(false);
			shangyeTv.setSelected(false);
			dibiaoTv.setSelected(false);
			break;
		case SHANYE:
			buxiangTv.setSelected(false);
			xingzhenTv.setSelected(false);
			pinpaiTv.setSelected(false);
			shangyeTv.setSelected(true);
			dibiaoTv.setSelected(false);
			break;
		case DIBIAO:
			buxiangTv.setSelected(false);
			xingzhenTv.setSelected(false);
			pinpaiTv.setSelected(false);
			shangyeTv.setSelected(false);
			dibiaoTv.setSelected(true);
			break;

		}
	}

	/**
	 * Runs before the server groups are appended, which puts this one-entry list at index BUXIANG.
	 */
	private void addBuxiang() {
		ArrayList<PinpaiResult> pinpailist = new ArrayList<PinpaiResult>();
		pinpailist.add(buxianPinpaiResult());
		cities.add(pinpailist);
	}

	/**
	 * The entry has areaId "-1", like the free-text result in go, but sets no areaType.
	 */
	private PinpaiResult buxianPinpaiResult() {
		PinpaiResult pinpaiResult = new PinpaiResult();
		pinpaiResult.setAreaId("-1");
		pinpaiResult.setAreaName("不限");
		return pinpaiResult;
	}

}
