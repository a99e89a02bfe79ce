/*
 * Shows the signed-in person's flight and hotel trips for the current calendar year as two
 * pull-to-refresh lists, a two-bar chart and a running total. onCreate builds both lists and
 * starts one server request for each. A pull on either list repeats just that list's request. Each
 * success listener fills its list, writes its row count into the shared yValue array, rebuilds the
 * chart from that array and rewrites the total. The flight and hotel labels act as tabs that show
 * one list and hide the other.
 */
package com.drabevo.frcltravel.app.activities.report;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.report.TravellFlightReportAdapter;
import com.drabevo.frcltravel.app.adpaters.report.TravellHotelReportAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.report.TravellFlightReport;
import com.drabevo.frcltravel.app.entity.report.TravellFlightReportParam;
import com.drabevo.frcltravel.app.entity.report.TravellFlightReportResult;
import com.drabevo.frcltravel.app.entity.report.TravellHotelFlightReportParam;
import com.drabevo.frcltravel.app.entity.report.TravellHotelReport;
import com.drabevo.frcltravel.app.entity.report.TravellHotelReportResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TravellReportActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
	private PullToRefreshListView flightRefreshView;
	private ArrayList<TravellFlightReport> flightReports;
	private TravellFlightReportAdapter flightReportAdapter;
	private BarChart mLineChart;
	private PullToRefreshListView hotelRefreshView;
	private ArrayList<TravellHotelReport> hotelReports;
	private TravellHotelReportAdapter hotelReportAdapter;
	private TextView flight,hotel ,travellCount;
	/**
	 * Bar labels. Position i pairs with yValue[i] in parseData, so both arrays must keep the same
	 * length and order.
	 */
	private String[] xName={"机票","酒店"};
	/**
	 * Bar heights, shared by both listeners: slot 0 is the flight row count and slot 1 the hotel
	 * row count. Each listener writes only its own slot, then redraws using both.
	 */
	private float[] yValue={0,0};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travellreport);
		setTitleText("行程统计");
		mLineChart = (BarChart) findViewById(R.id.chart1);
		flight = (TextView) findViewById(R.id.flight);
		hotel = (TextView) findViewById(R.id.hotel);
		travellCount = (TextView) findViewById(R.id.travecount);
		flight.setOnClickListener(this);
		hotel.setOnClickListener(this);
		initLineChart(mLineChart);
		flightRefreshView = (PullToRefreshListView) findViewById(R.id.refreshListView);
		flightRefreshView.setOnRefreshListener(this);
		flightReportAdapter = new TravellFlightReportAdapter(this);
		flightReports = new ArrayList<TravellFlightReport>();
		flightReportAdapter.setReports(flightReports);
		flightRefreshView.setAdapter(flightReportAdapter);
		// setRefreshing only shows the header (it does not reach onRefresh): the first load is asked here.
		flightRefreshView.setRefreshing(true);
		loadTravelFlight();
		hotelRefreshView = (PullToRefreshListView) findViewById(R.id.hotelrefreshListView);
		hotelRefreshView.setOnRefreshListener(this);
		hotelReportAdapter = new TravellHotelReportAdapter(this);
		hotelReports = new ArrayList<TravellHotelReport>();
		hotelReportAdapter.setHotelReports(hotelReports);
		hotelRefreshView.setAdapter(hotelReportAdapter);
		hotelRefreshView.setRefreshing(true);
		loadTravelHotel();
		// Starts on the flight tab, so the hotel list stays hidden until the hotel label is
		// clicked.
		onClick(flight);
		// The two floats are summed, so the total prints with a decimal: 0.0 here, and 5.0 once 3
		// flight rows and 2 hotel rows are counted. Each success listener rewrites it.
		travellCount.setText("总行程:"+(yValue[0]+yValue[1]));
	}

	
	private void initLineChart(BarChart mChart) {
		mChart.setDrawYValues(true);
		mChart.setDrawValueAboveBar(true);
		mChart.setDescription("");
		mChart.setMaxVisibleValueCount(60);
		mChart.set3DEnabled(false);
		mChart.setPinchZoom(false);
		mChart.setDrawGridBackground(false);
		mChart.setDrawHorizontalGrid(true);
		mChart.setDrawVerticalGrid(false);
		mChart.setValueTextSize(10f);
		mChart.setDrawBorder(true);

		XLabels xl = mChart.getXLabels();
		xl.setPosition(XLabels.XLabelPosition.BOTTOM);
		xl.setCenterXLabelText(true);

		YLabels yl = mChart.getYLabels();
		yl.setLabelCount(8);
		yl.setPosition(YLabels.YLabelPosition.LEFT);

		// Starts from the zero heights, so both bars and their labels exist before any response
		// arrives.
		mChart.setData(parseData(xName, yValue));
		mChart.setDrawLegend(false);
	}

	private BarData parseData(String[] xName, float[] yValue) {

		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < xName.length; i++) {
			xVals.add(xName[i]);
		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

		for (int i = 0; i < yValue.length; i++) {
			// BarEntry takes the value first and then the x index, which ties each bar to
			// xName[i].
			yVals1.add(new BarEntry(yValue[i], i));
		}

		BarDataSet set1 = new BarDataSet(yVals1, "yValues");

		// 70 percent of each bar's slot is left as gap, which gives narrow bars.
		set1.setBarSpacePercent(70f);

		set1.setBarShadowColor(getResources().getColor(android.R.color.transparent));

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);
		return new BarData(xVals, dataSets);
	}
	public void loadTravelFlight(){
		TravellFlightReportParam report = new TravellFlightReportParam();
		report.setBookCusId(LoginManager.getPersonID(this));
		// The window runs from getYearFirst to getYearLast of the year read from the device
		// calendar, in a date-time format. The hotel request uses the same year in a date-only
		// format.
		report.setFlyTimeEnd(DateUtils.format(DateUtils.getYearLast(Calendar.getInstance().get(Calendar.YEAR)), "yyyy-MM-dd HH:mm:ss"));
		report.setFlyTimeStart(DateUtils.format(DateUtils.getYearFirst(Calendar.getInstance().get(Calendar.YEAR)), "yyyy-MM-dd HH:mm:ss"));
		HashMap<String, String> map = new HashMap<String , String>();
		// The whole parameter object is sent as one JSON string under the key json.
		map.put("json", JSON.toJSONString(report));
		System.out.println("param:"+map.get("json"));
		HttpUtil httpUtil = new HttpUtil();
		httpUtils.add(httpUtil);
		postWithoutProgress(Constants.URL+"jaxrs/ticket/travelCalendar", map, new LoadTravellFlightListener());
	}
	
	public void loadTravelHotel(){
		TravellHotelFlightReportParam report = new TravellHotelFlightReportParam();
		report.setMemberID(LoginManager.getPersonID(this));
		report.setCheckOutDate(DateUtils.format(DateUtils.getYearLast(Calendar.getInstance().get(Calendar.YEAR)),"yyyy-MM-dd"));
		report.setCheckInDate(DateUtils.format(DateUtils.getYearFirst(Calendar.getInstance().get(Calendar.YEAR)),"yyyy-MM-dd"));
		report.setChannel("485");
		HashMap<String, String> map = new HashMap<String , String>();
		map.put("json", JSON.toJSONString(report));
		System.out.println("param:"+map.get("json"));
		HttpUtil httpUtil = new HttpUtil();
		httpUtils.add(httpUtil);
		postWithoutProgress(Constants.URL+"jaxrs/hotel/hotelCalendar", map, new LoadTravellHotelListener());
	}
	
	
	class LoadTravellFlightListener implements HttpUtil.HttpCallbackListener {

		@Override
		public void onRequestSuccess(Object result, Object requestData) {
			// All three callbacks stop the pull indicator first, so it ends whatever the outcome.
			flightRefreshView.onRefreshComplete();
			System.out.println("success:" + result);
			// A null result leaves the list, the chart and the total as they were.
			if(result!=null){
				TravellFlightReportResult reportResult = JSON.parseObject(result.toString(), TravellFlightReportResult.class);
				// The field keeps the server list as sent, while the adapter receives the split
				// copy.
				flightReports = reportResult.getDataList();
				flightReportAdapter.setReports(parseFlightReports(flightReports));
				flightRefreshView.setAdapter(flightReportAdapter);
				// The bar counts rows after splitting. For example, one order with flights A,B
				// adds 2, not 1.
				yValue[0] = flightReportAdapter.getCount();
				// The chart data is rebuilt from both slots each time, so the hotel bar keeps its
				// last value.
				mLineChart.setData(parseData(xName, yValue));
				mLineChart.animateY(1000);
				mLineChart.invalidate();
				travellCount.setText("总行程:"+(yValue[0]+yValue[1]));
			}
		}

		@Override
		public void onRequestFailed(String resultMsg) {
			// A failure only ends the refresh; the earlier list and bars stay on screen.
			flightRefreshView.onRefreshComplete();
			System.out.println("failed:" + resultMsg);
		}

		@Override
		public void onConnectionFailed() {
			flightRefreshView.onRefreshComplete();
			System.out.println("onConnectionFailed");
		}

	}
	
	class LoadTravellHotelListener implements HttpUtil.HttpCallbackListener {

		@Override
		public void onRequestSuccess(Object result, Object requestData) {
			hotelRefreshView.onRefreshComplete();
			System.out.println("success:" + result);
			if(result!=null){
				TravellHotelReportResult reportResult = JSON.parseObject(result.toString(), TravellHotelReportResult.class);
				hotelReports = reportResult.getOrderList();
				hotelReportAdapter.setHotelReports(hotelReports);
				hotelRefreshView.setAdapter(hotelReportAdapter);
				// Hotel rows are shown as received, with no splitting, so this count follows the
				// response list directly.
				yValue[1] = hotelReportAdapter.getCount();
				mLineChart.setData(parseData(xName, yValue));
				mLineChart.animateY(1000);
				mLineChart.invalidate();
				travellCount.setText("总行程:"+(yValue[0]+yValue[1]));
			}
		}

		@Override
		public void onRequestFailed(String resultMsg) {
			hotelRefreshView.onRefreshComplete();
			System.out.println("failed:" + resultMsg);
		}

		@Override
		public void onConnectionFailed() {
			hotelRefreshView.onRefreshComplete();
			System.out.println("onConnectionFailed");
		}

	}


	// Splits reports holding several comma-separated flights into one report per flight
	private ArrayList<TravellFlightReport> parseFlightReports(
			ArrayList<TravellFlightReport> flightReports) {
		// Null or empty input returns this empty list.
		ArrayList<TravellFlightReport> reports = new ArrayList<TravellFlightReport>();
		if(flightReports!=null&&flightReports.size()>0){
			for (TravellFlightReport flightReport : flightReports) {
				// Reports with no flight numbers are dropped, so they count toward neither the
				// list nor the bar.
				if(flightReport.getFlightNos()!=null){
					if(flightReport.getFlightNos().indexOf(",")!=-1){
						// Lines and times are matched to flight numbers by position, so each must
						// have at least as many comma parts as the numbers. For example, numbers
						// "A,B" with lines "X,Y" and times "t1,t2" give two reports, A/X/t1 and
						// B/Y/t2.
						String[] nos = flightReport.getFlightNos().split(",");
						String[] lines = flightReport.getFlyLines().split(",");
						String[] times = flightReport.getFlyTimes().split(",");
						for (int i=0;i<nos.length;i++) {
							TravellFlightReport flightRepoTravellFlightReport= new TravellFlightReport();
							flightRepoTravellFlightReport.setFlightNos(nos[i]);
							flightRepoTravellFlightReport.setFlyLines(lines[i]);
							flightRepoTravellFlightReport.setFlyTimes(times[i]);
							// Insurance, order and passenger fields are copied unchanged into
							// every split report.
							flightRepoTravellFlightReport.setInsuCount(flightReport.getInsuCount());
							flightRepoTravellFlightReport.setOrderId(flightReport.getOrderId());
							flightRepoTravellFlightReport.setOrderNo(flightReport.getOrderNo());
							flightRepoTravellFlightReport.setPsgNames(flightReport.getPsgNames());
							reports.add(flightRepoTravellFlightReport);
						}
						
					}else{
						// A single-flight report keeps the original object rather than a copy.
						reports.add(flightReport);
					}
				}
			}
			return reports;
		}
		return reports;
	}


	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Both lists share this listener, so the view id decides which request to repeat.
		if(refreshView.getId() == flightRefreshView.getId()){
			loadTravelFlight();
		}else if(refreshView.getId() == hotelRefreshView.getId()){
			loadTravelHotel();
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight:
			flight.setSelected(true);
			hotel.setSelected(false);
			flightRefreshView.setVisibility(View.VISIBLE);
			hotelRefreshView.setVisibility(View.GONE);
			break;
		case R.id.hotel:
			flight.setSelected(false);
			hotel.setSelected(true);
			flightRefreshView.setVisibility(View.GONE);
			hotelRefreshView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// The base class handling runs after the tab switch for every click, including clicks not
		// matched above.
		super.onClick(v);
	}
	
}
