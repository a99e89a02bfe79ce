/*
 * Shows a single-selection calendar that spans one year before and after today, fetches the
 * logged-in user's trips from the server, and marks each trip's date with an event. onCreate must
 * set up pickerView before calling getApply, because handleData1 adds events to it when the
 * response arrives. When the calendar reports the events of a day, the content of the first one is
 * shown as a toast.
 */
package com.drabevo.frcltravel.app.activities.plans;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.Event;
import com.squareup.timessquare.MonthView;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.travel.TravelBaseInfoRequest;
import com.drabevo.frcltravel.app.entity.travel.TravelPersonDataRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelCalenderScreen extends BaseActivity {
	private CalendarPickerView pickerView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_date_picker_screen);

		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);

		Calendar lastYear = Calendar.getInstance();
		lastYear.add(Calendar.YEAR, -1);
		pickerView = (CalendarPickerView) findViewById(R.id.calendar_view);
		// The range runs from one year ago to one year ahead, and today is preselected.
		pickerView.init(lastYear.getTime(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE)
				.withSelectedDate(new Date());

		pickerView.setCallBackListener(new MonthView.OnEventCallBackListener() {
			@Override
			public void onEventCallBack(List<Event> evlist) {
				// Only the first event's content is shown, even when one day holds several trips.
				showShortToast(evlist.get(0).getContent());
			}
		});
		getApply();
	}

	// 获取行程
	private void getApply() {
		Map<String, String> params = new HashMap<>();
		params.put("personID", LoginManager.getLoginedUser(this).getPersonID());
		params.put("companyNo", LoginManager.getLoginedUser(this).getEnterpriseNo());
		// The response is JSON with code, msg and travelList. Only code "0" produces events; any
		// other code toasts msg. Request or connection failures leave the calendar unmarked.
		postWithProgress(Constants.URL + "jaxrs/memberManage/" + "queryTravelInfo", params,
				new HttpUtil.HttpCallbackListener() {

					@Override
					public void onRequestSuccess(Object resultData, Object pData) {
						JSONObject jo = JSON.parseObject(resultData.toString());
						String resultCode = jo.getString("code");
						if ("0".equals(resultCode)) {
							List<TravelBaseInfoRequest> appllies = JSON.parseArray(jo.getString("travelList"),
									TravelBaseInfoRequest.class);
							handleData1(appllies);
						} else {
							showShortToast(jo.getString("msg"));
						}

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
	 * Turns each trip into a calendar Event titled "start-end" and placed on the trip's date. Its
	 * content lists the date, the route, the comma-joined traveller names and the reason.
	 */
	protected void handleData1(List<TravelBaseInfoRequest> appllies) {
		for (TravelBaseInfoRequest travellRecords : appllies) {
			Event e = new Event();
			String flyTimes = travellRecords.getTraveler_date();
			String flylines = travellRecords.getStartcity() + "-" + travellRecords.getEndcity();
			List<TravelPersonDataRequest> personList = travellRecords.getPersonList();
			StringBuilder sb = new StringBuilder();
			// Names are joined with commas and no trailing separator. A null name leaves an empty
			// slot, so [A, null, B] gives "A,,B".
			for (int i = 0; i < personList.size(); i++) {
				sb.append(personList.get(i).getName() == null ? "" : personList.get(i).getName());
				if (i != personList.size() - 1)
					sb.append(",");
			}
			String reason = travellRecords.getReason();
			e.setStartTime(flyTimes);
			e.setTitle(flylines);
			// The date string is read by position as yyyy?MM?dd. For example, "2024-03-05" gives
			// year 2024, month index 2 and day 5. The time of day stays at the current time.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, Integer.parseInt(flyTimes.substring(0, 4)));
			// Calendar months are zero-based
			c.set(Calendar.MONTH, Integer.parseInt(flyTimes.substring(5, 7)) - 1);
			c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(flyTimes.substring(8, 10)));

			// Without this, a missing reason would appear as "null" in the content.
			if (reason == null) {
				reason = "";
			}
			String contnet = "\n时间：" + flyTimes + "\n行程：" + flylines + "\n成员：" + sb.toString() + "\n缘由：" + reason;
			e.setContent(contnet);
			pickerView.addEvent(c.getTime(), e);
		}
	}
}
