/*
 * Queries the hotel order expense list and shows its orders in a ListView. onCreate inflates the
 * hotel layout, finds the list, sends the request and creates the Handler. CallbackListener parses
 * the reply into expenseList and posts message 1 with the parsed object when it has orders, or
 * message 2 otherwise. The Handler builds the adapter from getOrderList or shows the retry toast.
 */
package com.drabevo.frcltravel.app.activities.xingcheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.xingcheng.HotelReportAadapterOne;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.xingcheng.HotelOrderExpenseList;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：星程的酒店基础数据
 */
public class HotelXingchengActivityOne extends BaseActivity {

	private ListView listView;

	/* 接收讯息 */
	private Handler hander;

	/* Bean类 */
	HotelOrderExpenseList expenseList = new HotelOrderExpenseList();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.xingcheng_hotel_report);

		// The lookup in init depends on setContentView having run first.
		init();
		getTicketExpenseReport();

		// Created on the onCreate thread; the callbacks post messages here and never touch the
		// ListView themselves.
		hander = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					// Message 1 carries the parsed object, and only its order list feeds the
					// adapter.
					HotelOrderExpenseList tExpenseList = (HotelOrderExpenseList) msg.obj;
					listView.setAdapter(new HotelReportAadapterOne(tExpenseList
							.getOrderList(), HotelXingchengActivityOne.this));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
						}

					});
					break;
				case 2:
					Toast.makeText(HotelXingchengActivityOne.this, "查询失败，再试一下？",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}

		};

	}

	/* 初始化 */
	private void init() {
		// Because init runs after setContentView, this lookup searches the xingcheng_hotel_report
		// layout.
		listView = (ListView) findViewById(R.id.listview_xingcheng_flight);
	}

	/** 获取酒店基础数据 */
	private void getTicketExpenseReport() {
		// Four query fields are sent, with no report type, unlike the hotel report screen. They
		// are serialized and sent as the single form field json.
		Map<String, String> map = new HashMap<String, String>();
		map.put("channelId", "485");
		map.put("createStartTime", "2015-01-10");
		map.put("createEndTime", "2015-02-20");
		map.put("memberID", "10077156");
		String jsonString = JSON.toJSONString(map);
		map.clear();
		map.put("json", jsonString);

		String url = Constants.URL + "jaxrs/hotel/hotelOrderExpenseList";
		postWithProgress(url, map, new CallbackListener("hotelOrderExpenseList"));

	}

	class CallbackListener implements HttpUtil.HttpCallbackListener {

		private String source = null;

		public CallbackListener(String source) {
			this.source = source;
		}

		// 成功时的回调
		@Override
		public void onRequestSuccess(Object result, Object requestData) {

			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}

			expenseList = JSONObject.parseObject(
					result.toString(), HotelOrderExpenseList.class);
			// An empty order list gives the retry toast instead of an empty list.
			if (expenseList.getOrderList().size() != 0) {
				hander.obtainMessage(1, expenseList).sendToTarget();
			} else {
				hander.obtainMessage(2).sendToTarget();
			}
		}

		// 返回数据为空时和失败时的回调
		@Override
		public void onRequestFailed(String resultMsg) {
			// Every server-side failure ends in the same toast, and resultMsg is dropped.
			hander.obtainMessage(2).sendToTarget();
		}

		// 网络连接失败时的回调
		@Override
		public void onConnectionFailed() {
		}
	}

}
