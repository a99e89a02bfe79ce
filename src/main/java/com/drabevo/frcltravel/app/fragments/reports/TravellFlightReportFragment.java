/*
 * Shows the signed-in person's flight trips for the current calendar year in a pull-to-refresh
 * list. onCreateView builds the list with an empty adapter. A pull or a call to refresh() runs
 * loadTravelFlight, which posts a JSON query covering the year and passes a
 * LoadTravellFlightListener for the reply. On success the listener parses the reply, splits
 * multi-segment orders into one row per flight and hands the rows to the adapter. Every outcome
 * ends the refresh indicator.
 */
package com.drabevo.frcltravel.app.fragments.reports;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.report.TravellFlightReportAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.report.TravellFlightReport;
import com.drabevo.frcltravel.app.entity.report.TravellFlightReportParam;
import com.drabevo.frcltravel.app.entity.report.TravellFlightReportResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 差旅行程报表
 *
 */
public class TravellFlightReportFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	private TravellFlightReportAdapter adapter;
	private ArrayList<TravellFlightReport> flightReports;

	private PullToRefreshListView refreshCompat;
	/**
	 * Each load appends its HttpUtil here, so the list holds a reference to every request this
	 * fragment has started.
	 */
	protected List<HttpUtil> httpUtils = new ArrayList<HttpUtil>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_travellflightreport,
				container, false);
		refreshCompat = (PullToRefreshListView) view
				.findViewById(R.id.refreshListView);
		refreshCompat.setOnRefreshListener(this);
		adapter = new TravellFlightReportAdapter(getActivity());
		flightReports = new ArrayList<TravellFlightReport>();
		adapter.setReports(flightReports);
		refreshCompat.setAdapter(adapter);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Needs onCreateView to have run first, because refreshCompat is assigned there. It shows the
	 * spinner before starting the same load that a pull gesture triggers.
	 */
	public void refresh() {
		refreshCompat.setRefreshing(true);
		loadTravelFlight();
	}

	/**
	 * 加载本年度的行程数据
	 */
	public void loadTravelFlight() {
		HashMap<String, String> params = new HashMap<String, String>();
		TravellFlightReportParam reportParam = new TravellFlightReportParam();
		reportParam.setBookCusId(LoginManager.getPersonID(getActivity()));
		// The range runs from DateUtils.getYearFirst to DateUtils.getYearLast of the current year,
		// both formatted as yyyy-MM-dd HH:mm:ss. The year is read separately for each bound, so a
		// call that straddles midnight on New Year's Eve could mix two years.
		reportParam.setFlyTimeEnd(DateUtils.format(
				DateUtils.getYearLast(Calendar.getInstance().get(
						Calendar.YEAR)), "yyyy-MM-dd HH:mm:ss"));
		reportParam.setFlyTimeStart(DateUtils.format(
				DateUtils.getYearFirst(Calendar.getInstance().get(
						Calendar.YEAR)), "yyyy-MM-dd HH:mm:ss"));
		// The whole parameter object is sent as one JSON string under the single form key json.
		params.put("json", JSON.toJSONString(reportParam));
		System.out.println("param:" + params.get("json"));
		HttpUtil httpUtil = new HttpUtil();
		httpUtils.add(httpUtil);
		httpUtil.post(Constants.URL + "jaxrs/ticket/travelCalendar", params,
				new LoadTravellFlightListener());
	}

	/**
	 * 加载行程回调
	 * 
	 */
	class LoadTravellFlightListener implements HttpUtil.HttpCallbackListener {
		@Override
		public void onRequestSuccess(Object response, Object extData) {
			// The spinner is stopped before anything else, so an empty reply or a parse problem
			// still ends the refresh.
			refreshCompat.onRefreshComplete();
			System.out.println("success:" + response);
			// A null response leaves the current rows on screen.
			if (response != null) {
				TravellFlightReportResult travellFlightReportResult = JSON
						.parseObject(response.toString(),
								TravellFlightReportResult.class);
				// flightReports keeps the unsplit server list, while the adapter receives the
				// split copy; setting the adapter again makes the list redraw with the new rows.
				flightReports = travellFlightReportResult.getDataList();
				adapter.setReports(parseFlightReports(flightReports));
				refreshCompat.setAdapter(adapter);
			}
		}

		@Override
		public void onRequestFailed(String failureMessage) {
			refreshCompat.onRefreshComplete();
			System.out.println("failed:" + failureMessage);
		}

		@Override
		public void onConnectionFailed() {
			refreshCompat.onRefreshComplete();
			System.out.println("onConnectionFailed");
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadTravelFlight();
	}

	/**
	 * 把含多个航段的订单拆成每个航段一条记录
	 * 
	 * @param reports
	 * @return
	 */
	private ArrayList<TravellFlightReport> parseFlightReports(
			ArrayList<TravellFlightReport> reports) {
		// Worked example: a row with flightNos "A,B", flyLines "X,Y" and flyTimes "t1,t2" becomes
		// two rows, (A, X, t1) and (B, Y, t2). Each new row copies the insurance count, order id,
		// order number and passenger names; no other field of the original row is carried over.
		ArrayList<TravellFlightReport> allReports = new ArrayList<TravellFlightReport>();
		// Null or empty input gives an empty list, never null.
		if (reports != null && reports.size() > 0) {
			for (TravellFlightReport reportRow : reports) {
				// Rows whose flightNos is null are dropped, and a value with no comma keeps the
				// original object unchanged.
				if (reportRow.getFlightNos() != null) {
					if (reportRow.getFlightNos().indexOf(",") != -1) {
						String[] flightNos = reportRow.getFlightNos()
								.split(",");
						String[] flyLines = reportRow.getFlyLines()
								.split(",");
						String[] flyTimes = reportRow.getFlyTimes()
								.split(",");

						// The index follows flightNos, so flyLines and flyTimes need at least as
						// many comma-separated parts. With fewer parts this throws
						// ArrayIndexOutOfBoundsException, and extra parts are ignored.
						for (int index = 0; index < flightNos.length; index++) {
							TravellFlightReport flightRepo = new TravellFlightReport();
							flightRepo.setFlightNos(flightNos[index]);
							flightRepo.setFlyLines(flyLines[index]);
							flightRepo.setFlyTimes(flyTimes[index]);
							flightRepo.setInsuCount(reportRow.getInsuCount());
							flightRepo.setOrderId(reportRow.getOrderId());
							flightRepo.setOrderNo(reportRow.getOrderNo());
							flightRepo.setPsgNames(reportRow.getPsgNames());
							allReports.add(flightRepo);
						}
					} else {
						allReports.add(reportRow);
					}
				}
			}
		}
		return allReports;
	}
}
