/*
 * Posts one flight expense-report query and lists the ticket orders it returns. onCreate inflates
 * the layout, finds the ListView, starts the request through postWithProgress and then builds a
 * Handler. CallbackListener parses the reply into ticketReportBean and posts either message 1 with
 * the collected orders or message 2 for failure. The Handler turns that message into an adapter or
 * a toast. The callbacks reach the ListView only through hander.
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
import com.drabevo.frcltravel.app.adpaters.xingcheng.TicketReportAadapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.xingcheng.TicketOrderList;
import com.drabevo.frcltravel.app.entity.xingcheng.TicketReport;
import com.drabevo.frcltravel.app.entity.xingcheng.TicketReportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：星程的机票单位社报表
 */
public class FlightXingchengActivity extends BaseActivity {

	/**
	 * Filled by init; the Handler gives it an adapter when message 1 arrives.
	 */
	private ListView listView;

	/* 接收讯息 */
	private Handler hander;

	/* Bean类 */
	TicketReportBean ticketReportBean = new TicketReportBean();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.xingcheng_flight_report);

		// init must run after setContentView, since findViewById searches the layout that was just
		// inflated.
		init();
		getTicketExpenseReport();

		// Created without a looper argument, so it handles messages on the thread that ran
		// onCreate, whichever thread the HTTP callbacks use. The callbacks post to it, so it has
		// to be set before a reply is handled.
		hander = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// what 1 carries the orders of all reports, which fill the list; what 2 only
				// shows the retry toast.
				switch (msg.what) {
				case 1:
					@SuppressWarnings("unchecked")
					List<TicketOrderList> orders = (List<TicketOrderList>) msg.obj;
					listView.setAdapter(new TicketReportAadapter(orders,
							FlightXingchengActivity.this));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
						}

					});
					break;
				case 2:
					Toast.makeText(FlightXingchengActivity.this, "查询失败，再试一下？",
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

	/** 获取机票单位社报表 */
	private void getTicketExpenseReport() {
		// The four query fields are serialized to one JSON text. The same map is then cleared and
		// refilled with that text under the single key json, so the server gets one form field
		// holding the whole query.
		Map<String, String> map = new HashMap<String, String>();
		map.put("bookCusId", "10789223");
		map.put("bookTimeStart", "2015-01-10");
		map.put("bookTimeEnd", "2015-02-20");
		map.put("expenseReportType", "3");
		String jsonString = JSON.toJSONString(map);
		map.clear();
		map.put("json", jsonString);

		String url = Constants.URL + "jaxrs/ticket/ticketExpenseReport";
		// The source string passed to the listener matches the last path segment of the URL.
		postWithProgress(url, map, new CallbackListener(
				"ticketExpenseReport"));
	}

	class CallbackListener implements HttpUtil.HttpCallbackListener {

		private String source = null;

		public CallbackListener(String source) {
			this.source = source;
		}

		// 成功时的回调
		@Override
		public void onRequestSuccess(Object result, Object requestData) {

			// Cancelling first means the dialog closes even if parsing below throws.
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}

			ticketReportBean = JSONObject.parseObject(
					result.toString(), TicketReportBean.class);

			// The orders of every report are gathered, and one message 1 carries them all after
			// the last report, so the list shows every report.
			List<TicketOrderList> allOrders = new ArrayList<TicketOrderList>();
			// For example, with three reports message 1 is sent once, at i == 2, carrying the
			// orders of all three. With no reports the loop body never runs, and only the check
			// below fires.
			for (int i = 0; i < ticketReportBean.getTicketReport().size(); i++) {
				TicketReport tReport = ticketReportBean.getTicketReport()
						.get(i);

				tReport.getWeek();
				tReport.getExpenseReportType();

				List<TicketOrderList> tOrderLists = tReport.getOrderList();

				for (int j = 0; j < tOrderLists.size(); j++) {
					TicketOrderList tList = tOrderLists.get(j);
					tList.getBookTime();

				}
				allOrders.addAll(tOrderLists);
				if (i == ticketReportBean.getTicketReport().size() - 1) {
					hander.obtainMessage(1, allOrders).sendToTarget();
				}

			}
			// 没有报表数据时提示失败
			if (ticketReportBean.getTicketReport().size() == 0) {
				// Only an empty report list gives message 2. If every report has an empty order
				// list, message 1 still goes out with an empty list, and the ListView shows no
				// rows.
				hander.obtainMessage(2).sendToTarget();
			}

		}

		// 返回数据为空时和失败时的回调
		@Override
		public void onRequestFailed(String resultMsg) {
			LogUtil.i("TAG", "---onRequestFailed---" + resultMsg);
			hander.obtainMessage(2).sendToTarget();
		}

		// 网络连接失败时的回调
		@Override
		public void onConnectionFailed() {
			// A connection failure only closes the dialog and logs; no message is posted, so no
			// toast appears.
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			LogUtil.i("TAG", "---onConnectionFailed---");
		}
	}

}
