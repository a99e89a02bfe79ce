/*
 * Queries the flight ticket order expense list and shows its orders in a ListView. onCreate finds
 * the list, sends the request through postWithProgress and creates the Handler. CallbackListener
 * parses the reply into expenseList and posts message 1 with the parsed object when it has orders,
 * or message 2 otherwise. The Handler builds the adapter from getOrderList or shows the retry
 * toast.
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
import com.drabevo.frcltravel.app.adpaters.xingcheng.TicketReportAadapterOne;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.xingcheng.TicketOrderExpenseList;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：星程的机票基础数据
 */
public class FlightXingchengActivityOne extends BaseActivity {

	private ListView listView;

	/* 接收讯息 */
	private Handler hander;

	/* Bean类 */
	TicketOrderExpenseList expenseList = new TicketOrderExpenseList();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.xingcheng_flight_report);

		// init has to follow setContentView so the lookup searches the inflated layout.
		init();
		getTicketExpenseReport();

		// Bound to the thread running onCreate, so the adapter and toast are set there. The
		// callbacks only post messages to it, and it has to be assigned before a reply is handled.
		hander = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					// Message 1 carries the whole parsed object, and only its order list goes to
					// the adapter.
					TicketOrderExpenseList tExpenseList = (TicketOrderExpenseList) msg.obj;
					listView.setAdapter(new TicketReportAadapterOne(tExpenseList
							.getOrderList(), FlightXingchengActivityOne.this));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
						}

					});
					break;
				case 2:
					Toast.makeText(FlightXingchengActivityOne.this, "查询失败，再试一下？",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}

		};

	}

	/* 初始化 */
	private void init() {
		listView = (ListView) findViewById(R.id.listview_xingcheng_flight);
	}

	/** 获取机票基础数据 */
	private void getTicketExpenseReport() {
		// These are the same four query fields as the flight report screen, wrapped the same way:
		// they are serialized to JSON and sent as the single form field json. Only the endpoint
		// differs.
		Map<String, String> map = new HashMap<String, String>();
		map.put("bookCusId", "10789223");
		map.put("bookTimeStart", "2015-01-10");
		map.put("bookTimeEnd", "2015-02-20");
		map.put("expenseReportType", "3");
		String jsonString = JSON.toJSONString(map);
		map.clear();
		map.put("json", jsonString);

		String url = Constants.URL + "jaxrs/ticket/ticketOrderExpenseList";
		postWithProgress(url, map, new CallbackListener(
				"ticketOrderExpenseList"));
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
					result.toString(), TicketOrderExpenseList.class);
			// An empty order list is treated like a failure, so it shows the retry toast instead
			// of an empty list.
			if (expenseList.getOrderList().size() != 0) {
				hander.obtainMessage(1, expenseList).sendToTarget();
			} else {
				hander.obtainMessage(2).sendToTarget();
			}

		}

		// 返回数据为空时和失败时的回调
		@Override
		public void onRequestFailed(String resultMsg) {
			// Any server-side failure ends in the same toast as an empty result; resultMsg is not
			// shown.
			hander.obtainMessage(2).sendToTarget();
		}

		// 网络连接失败时的回调
		@Override
		public void onConnectionFailed() {
		}
	}

}
