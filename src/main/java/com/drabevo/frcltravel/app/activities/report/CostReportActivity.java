/*
 * Shows the logged-in user's spending for the current year as a line chart, with one hotel series
 * and one flight series over twelve month labels, plus a total for each. onCreate finds the views,
 * styles the chart and creates both empty maps, then sends the two report requests, which complete
 * independently. Each listener turns its response into a map from month label to amount and stores
 * it in the shared field. It then redraws the chart from both maps, so the chart shows whichever
 * responses have arrived so far, and a series with no data plots as zeros.
 */
package com.drabevo.frcltravel.app.activities.report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.XLabels;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.report.CostFilghtOrder;
import com.drabevo.frcltravel.app.entity.report.CostFlightOrderReport;
import com.drabevo.frcltravel.app.entity.report.CostFlightReportParam;
import com.drabevo.frcltravel.app.entity.report.CostFlightReportResult;
import com.drabevo.frcltravel.app.entity.report.CostHotelOrder;
import com.drabevo.frcltravel.app.entity.report.CostHotelOrderReport;
import com.drabevo.frcltravel.app.entity.report.CostHotelReportParam;
import com.drabevo.frcltravel.app.entity.report.CostHotelReportResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CostReportActivity extends BaseActivity {
	/**
	 * Twelve month labels, with index 0 for the first month. They serve both as chart x labels and
	 * as the keys of hotelMap and flightMap, so map keys must match these strings exactly.
	 */
	public static String months[] = new String[] { "\u4e00\u6708", "\u4e8c\u6708", "\u4e09\u6708",
			"\u56db\u6708", "\u4e94\u6708", "\u516d\u6708", "\u4e03\u6708", "\u516b\u6708", "\u4e5d\u6708",
			"10\u6708", "11\u6708", "12\u6708" };

	private LineChart lineChart;
	private TextView totalFlightPrice;
	private TextView totalHotelPrice;
	private ProgressBar hotelProgressBar;
	private ProgressBar flightProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_costreport);
		setTitleText("费用统计");
		lineChart = (LineChart) findViewById(R.id.linechart);
		totalFlightPrice = (TextView) findViewById(R.id.totalflightprice);
		totalHotelPrice = (TextView) findViewById(R.id.totalhotelprice);
		hotelProgressBar = (ProgressBar) findViewById(R.id.hotelpro);
		flightProgressBar = (ProgressBar) findViewById(R.id.flightpro);
		intLineChart(lineChart);
		// Both maps must exist before either request is sent. Each success callback passes both
		// maps to parseData, and the other request may not have answered yet.
		hotelMap = new HashMap<String, Float>();
		flightMap = new HashMap<String, Float>();
		loadFlightCost();
		loadHotelCost();
	}

	/**
	 * Styling only: amounts carry a yen unit, the Y axis need not start at zero, point values are
	 * hidden, only the bottom border is drawn and the X axis animates over 2500 ms.
	 */
	private void intLineChart(LineChart mChart) {
		mChart.setUnit("￥");
		mChart.setDrawUnitsInChart(true);
		mChart.setStartAtZero(false);
		mChart.setDrawYValues(false);
		mChart.setDrawBorder(true);
		mChart.setBorderPositions(new BarLineChartBase.BorderPosition[] { BarLineChartBase.BorderPosition.BOTTOM });
		mChart.setDescription("");
		mChart.setNoDataText("暂时没有相应的费用统计数据");
		mChart.setNoDataTextDescription("没有相应的费用统计数据");
		mChart.setHighlightEnabled(true);
		mChart.setTouchEnabled(false);
		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(true);
		mChart.getXLabels().setPosition(XLabels.XLabelPosition.BOTTOM);
		mChart.setPinchZoom(true);
		mChart.setHighlightIndicatorEnabled(false);
		mChart.animateX(2500);
		mChart.setDrawLegend(true);
	}

	/**
	 * Builds both series over all twelve labels, and a month missing from a map gets a 0 entry.
	 * Both series therefore always have twelve points at x indexes 0 to 11. For example, a hotel
	 * map holding only the third label yields 0, 0, amount, 0, and so on.
	 */
	private LineData parseData(HashMap<String, Float> hotelMap, HashMap<String, Float> flightMap) {
		ArrayList<String> xVals = new ArrayList<String>();
		int i = 0;
		for (i = 0; i < months.length; i++) {
			xVals.add(months[i]);
		}
		ArrayList<Entry> hotelValue = new ArrayList<Entry>();
		for (i = 0; i < months.length; i++) {
			if (hotelMap.containsKey(months[i])) {
				hotelValue.add(new Entry(this.hotelMap.get(months[i]), i));
			} else {
				hotelValue.add(new Entry(0, i));
			}
		}

		LineDataSet hotelDataSet = new LineDataSet(hotelValue, "酒店");
		hotelDataSet.setColor(Color.RED);
		hotelDataSet.setCircleColor(Color.RED);
		hotelDataSet.setLineWidth(1.0f);
		hotelDataSet.setCircleSize(4.0f);
		hotelDataSet.setFillAlpha(65);
		hotelDataSet.setFillColor(Color.RED);

		ArrayList<Entry> flightValue = new ArrayList<Entry>();
		for (i = 0; i < months.length; i++) {
			if (flightMap.containsKey(months[i])) {
				flightValue.add(new Entry(flightMap.get(months[i]), i));
			} else {
				flightValue.add(new Entry(0, i));
			}
		}

		LineDataSet flighDataSet = new LineDataSet(flightValue, "机票");
		flighDataSet.setColor(Color.BLUE);
		flighDataSet.setCircleColor(Color.BLUE);
		flighDataSet.setLineWidth(1.0f);
		flighDataSet.setCircleSize(4.0f);
		flighDataSet.setFillAlpha(65);
		flighDataSet.setFillColor(Color.BLUE);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(hotelDataSet);
		dataSets.add(flighDataSet);
		// The hotel set is added first, so it is data set 0 and the flight set is data set 1.
		return new LineData(xVals, dataSets);
	}

	/**
	 * load the hotel cost
	 */
	private void loadHotelCost() {
		// The request covers the first to the last day of the current calendar year as plain
		// dates. The parameter object is sent as a JSON string under the single form key "json".
		CostHotelReportParam hotelReportParam = new CostHotelReportParam();
		hotelReportParam.setChannelId("485");
		hotelReportParam.setCreateStartTime(DateUtils.format(
				DateUtils.getYearFirst(Calendar.getInstance().get(Calendar.YEAR)), "yyyy-MM-dd"));
		hotelReportParam.setCreateEndTime(DateUtils.format(
				DateUtils.getYearLast(Calendar.getInstance().get(Calendar.YEAR)), "yyyy-MM-dd"));
		hotelReportParam.setExpenseReportType("3");
		hotelReportParam.setMemberID(LoginManager.getPersonID(this));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("json", JSON.toJSONString(hotelReportParam));
		// Constructing the listener here shows the hotel spinner and resets the label before the
		// request starts.
		postWithoutProgress(Constants.URL + "jaxrs/hotel/hotelExpenseReport", params,
				new LoadHotelCostListener());
	}

	/**
	 * load the flight cost
	 */
	private void loadFlightCost() {
		// Uses the booking customer id and booking-time bounds for the current year, also sent as
		// JSON under the key "json".
		CostFlightReportParam flightReportParam = new CostFlightReportParam();
		flightReportParam.setBookCusId(LoginManager.getPersonID(this));
		flightReportParam.setBookTimeEnd(DateUtils.format(
				DateUtils.getYearLast(Calendar.getInstance().get(Calendar.YEAR)), "yyyy-MM-dd HH:mm:ss"));
		flightReportParam.setBookTimeStart(DateUtils.format(
				DateUtils.getYearFirst(Calendar.getInstance().get(Calendar.YEAR)), "yyyy-MM-dd"));
		flightReportParam.setExpenseReportType("3");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("json", JSON.toJSONString(flightReportParam));
		postWithoutProgress(Constants.URL + "jaxrs/ticket/ticketExpenseReport", params,
				new LoadFlightCostListener());
	}

	/**
	 * Shared by both listeners and parseData. Each map holds month label to summed amount for one
	 * report, and each successful response replaces its map wholesale.
	 */
	private HashMap<String, Float> hotelMap;
	private HashMap<String, Float> flightMap;

	/**
	 * Handles the hotel half of the screen: the constructor shows the spinner, and every outcome
	 * hides it again.
	 */
	class LoadHotelCostListener implements HttpUtil.HttpCallbackListener {
		public LoadHotelCostListener() {
			totalHotelPrice.setText("酒店费用:");
			hotelProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onRequestSuccess(Object resultData, Object pData) {
			System.out.println("hotel cost:" + resultData);
			hotelProgressBar.setVisibility(View.GONE);
			// A null body leaves the label showing only its prefix, with no amount.
			if (resultData != null) {
				CostHotelReportResult costFlightReportResult = JSON.parseObject(resultData.toString(),
						CostHotelReportResult.class);
				hotelMap = countHotelPrice(costFlightReportResult.getHotelReport());
				lineChart.setData(parseData(hotelMap, flightMap));
				lineChart.invalidate();
				// The total adds only keys that match a month label; for example, 120 and 80.5
				// give 200.5.
				float totalMoney = 0;
				for (int i = 0; i < months.length; i++) {
					if (hotelMap.containsKey(months[i])) {
						totalMoney += hotelMap.get(months[i]);
					}
				}
				totalHotelPrice.setText("酒店费用:￥" + totalMoney);
			}
		}

		@Override
		public void onRequestFailed(String resultMsg) {
			// Failures only hide the spinner, and the label keeps its bare prefix.
			hotelProgressBar.setVisibility(View.GONE);
		}

		@Override
		public void onConnectionFailed() {
			hotelProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Flight counterpart of LoadHotelCostListener. On success it replaces flightMap and redraws
	 * using the current hotelMap.
	 */
	class LoadFlightCostListener implements HttpUtil.HttpCallbackListener {
		public LoadFlightCostListener() {
			flightProgressBar.setVisibility(View.VISIBLE);
			totalFlightPrice.setText("机票费用:");
		}

		@Override
		public void onRequestSuccess(Object resultData, Object pData) {
			System.out.println("flight cost:" + resultData);
			flightProgressBar.setVisibility(View.GONE);
			if (resultData != null) {
				CostFlightReportResult costFlightReportResult = JSON.parseObject(resultData.toString(),
						CostFlightReportResult.class);
				flightMap = countFlightPrice(costFlightReportResult.getTicketReport());
				lineChart.setData(parseData(hotelMap, flightMap));
				lineChart.invalidate();
				float totalMoney = 0;
				for (int i = 0; i < months.length; i++) {
					if (flightMap.containsKey(months[i])) {
						totalMoney += flightMap.get(months[i]);
					}
				}
				totalFlightPrice.setText("机票费用:￥" + totalMoney);
			}
		}

		@Override
		public void onRequestFailed(String resultMsg) {
			flightProgressBar.setVisibility(View.GONE);
		}

		@Override
		public void onConnectionFailed() {
			flightProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Sums each report's order prices into one total and stores it under months[getWeek() - 1], so
	 * a getWeek of 1 lands on the first label. A repeated getWeek overwrites the earlier total,
	 * and a value outside 1 to 12 throws. Reports with a null order list are skipped, and a null
	 * or empty list returns an empty map.
	 */
	private HashMap<String, Float> countFlightPrice(ArrayList<CostFlightOrderReport> list) {
		HashMap<String, Float> map = new HashMap<String, Float>();
		if (list != null && list.size() > 0) {
			for (CostFlightOrderReport reportOrder : list) {
				if (reportOrder != null && reportOrder.getOrderList() != null) {
					float tempTotal = 0;
					for (CostFilghtOrder order : reportOrder.getOrderList()) {
						// Prices are parsed as double and narrowed to float by +=, and a
						// non-numeric price throws NumberFormatException. For example, "100.5" and
						// "200" give 300.5.
						tempTotal += Double.parseDouble(order.getOrderPrice());
					}
					map.put(months[Integer.parseInt(reportOrder.getWeek()) - 1], tempTotal);
				}
			}
			return map;
		} else {
			return map;
		}
	}

	/**
	 * Folds hotel reports the same way countFlightPrice folds flight reports: null reports or
	 * order lists are skipped, and each report's total is stored at index getWeek() - 1.
	 */
	private HashMap<String, Float> countHotelPrice(ArrayList<CostHotelOrderReport> list) {
		HashMap<String, Float> map = new HashMap<String, Float>();
		if (list != null && list.size() > 0) {
			for (CostHotelOrderReport hotelOrders : list) {
				if (hotelOrders != null && hotelOrders.getOrderList() != null) {
					float tempTotal = 0;
					for (CostHotelOrder order : hotelOrders.getOrderList()) {
						tempTotal += Double.parseDouble(order.getOrderPrice());
					}
					map.put(months[Integer.parseInt(hotelOrders.getWeek()) - 1], tempTotal);
				}
			}
			return map;
		} else {
			return map;
		}
	}
}
