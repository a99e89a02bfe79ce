/*
 * Posts a hotel expense-report query and lists the hotel orders of every report returned. onCreate
 * inflates the hotel layout, finds its ListView, starts the request and then creates a Handler.
 * CallbackListener parses the reply into hotelReportBean and merges the order lists of all
 * reports. It then posts message 1 with the merged list, or message 2 when there are no reports or
 * the request failed. The Handler sets an adapter or shows a toast, so the ListView is touched
 * only on the thread that ran onCreate.
 */
package com.drabevo.frcltravel.app.activities.xingcheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.xingcheng.HotelReportAadapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.xingcheng.HotelOrderList;
import com.drabevo.frcltravel.app.entity.xingcheng.HotelReport;
import com.drabevo.frcltravel.app.entity.xingcheng.HotelReportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：星程的酒店单位社报表
 */
public class HotelXingchengActivity extends BaseActivity {

	private ListView listView;

	/* 接收讯息 */
	private Handler hander;

	/* Bean类 */
	HotelReportBean hotelReportBean = new HotelReportBean();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.xingcheng_hotel_report);

		// init runs after setContentView so findViewById finds listview_xingcheng_hotel in the
		// inflated layout.
		init();
		getTicketExpenseReport();

		// Has no explicit looper, so it runs on the onCreate thread. The callbacks post to it, so
		// it has to be set before a reply is handled.
		hander = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// what 1 carries the orders of all reports, which fill the list; what 2 only
				// shows the retry toast.
				switch (msg.what) {
				case 1:
					@SuppressWarnings("unchecked")
					List<HotelOrderList> orders = (List<HotelOrderList>) msg.obj;
					listView.setAdapter(new HotelReportAadapter(orders,
							HotelXingchengActivity.this));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
						}

					});
					break;
				case 2:
					Toast.makeText(HotelXingchengActivity.this, "查询失败，再试一下？",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}

		};

	}

	/* 初始化 */
	private void init() {
		listView = (ListView) findViewById(R.id.listview_xingcheng_hotel);
	}

	/** 获取单位社报表 */
	private void getTicketExpenseReport() {
		// Five query fields, including a channel and a member id, are serialized to JSON. The map
		// is then reused to carry that text under the single key json.
		Map<String, String> map = new HashMap<String, String>();
		map.put("channelId", "485");
		map.put("createStartTime", "2015-01-10");
		map.put("createEndTime", "2015-02-20");
		map.put("expenseReportType", "3");
		map.put("memberID", "10077156");
		String jsonString = JSON.toJSONString(map);
		map.clear();
		map.put("json", jsonString);

		String url = Constants.URL + "jaxrs/hotel/hotelExpenseReport";
		// The source string given to the listener matches the endpoint's last path segment.
		postWithProgress(url, map, new CallbackListener("hotelExpenseReport"));
	}

	class CallbackListener implements HttpUtil.HttpCallbackListener {

		private String source = null;

		public CallbackListener(String source) {
			this.source = source;
		}

		// 成功时的回调
		@Override
		public void onRequestSuccess(Object result, Object requestData) {

			// Closing the dialog before parsing means it goes away even if parsing throws.
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}

			hotelReportBean = JSONObject.parseObject(
					result.toString(), HotelReportBean.class);
			// Logs the report count, which decides below between one message 1 and message 2.
			Log.d("TAG", "ticketReportBeans=======" + hotelReportBean.getHotelReport().size());

			// The orders of every report are gathered, and one message 1 carries them all after
			// the last report, so the list shows every report.
			List<HotelOrderList> allOrders = new ArrayList<HotelOrderList>();
			// For example, two reports holding 3 and 0 orders give one message 1 at i == 1
			// carrying 3 orders. A report without orders adds nothing but still counts toward the
			// last index.
			for (int i = 0; i < hotelReportBean.getHotelReport().size(); i++) {
				HotelReport hReport = hotelReportBean.getHotelReport().get(i);

				hReport.getWeek();
				hReport.getExpenseReportType();

				List<HotelOrderList> tOrderLists = hReport.getOrderList();

				for (int j = 0; j < tOrderLists.size(); j++) {
					HotelOrderList tList = tOrderLists.get(j);
					tList.getBookTime();

				}
				allOrders.addAll(tOrderLists);
				if (i == hotelReportBean.getHotelReport().size() - 1) {
					hander.obtainMessage(1, allOrders).sendToTarget();
				}

			}
			// 没有报表数据时提示失败
			if (hotelReportBean.getHotelReport().size() == 0) {
				// Only an empty report list gives message 2. Reports whose order lists are all
				// empty still send message 1 with an empty list, so no rows are shown.
				hander.obtainMessage(2).sendToTarget();
			}
		}

		// 返回数据为空时和失败时的回调
		@Override
		public void onRequestFailed(String resultMsg) {
			LogUtil.i("TAG", "---onRequestFailed---" + resultMsg);
			// A server-side failure reaches the user as the retry toast; resultMsg only goes to
			// the log.
			hander.obtainMessage(2).sendToTarget();
		}

		// 网络连接失败时的回调
		@Override
		public void onConnectionFailed() {
			// A connection failure closes the dialog and logs but posts no message, so no toast
			// appears.
			if (mProgressdDialog != null) {
				mProgressdDialog.cancel();
			}
			LogUtil.i("TAG", "---onConnectionFailed---");
		}
	}

}
