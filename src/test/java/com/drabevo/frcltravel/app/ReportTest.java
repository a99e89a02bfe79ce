/*
 * Robolectric tests of the travel and cost reports, the trip statistics screens and the flight
 * status search. Before each test, setUp resets the backend and keeps its handle. seedTrips and
 * seedSchedule then add orders or timetable flights to its lists, built as fastjson objects by
 * flightOrder, leg and hotelOrder, and the screens read those lists when they load. Each test
 * drives screens by clicks and activity results and waits for the asynchronous loads to finish. It
 * then compares list row texts, gathered by rows and texts, and chart entries, read by value.
 */
package com.drabevo.frcltravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.flightaction.FlightActionDetail_one;
import com.drabevo.frcltravel.app.activities.flightaction.FlightActionList;
import com.drabevo.frcltravel.app.activities.flightaction.FlightDynamicsScreen;
import com.drabevo.frcltravel.app.activities.hotel.CityActivity;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.activities.report.CostReportActivity;
import com.drabevo.frcltravel.app.activities.report.TravellReportActivity;
import com.drabevo.frcltravel.app.activities.xingcheng.FlightXingchengActivity;
import com.drabevo.frcltravel.app.activities.xingcheng.FlightXingchengActivityOne;
import com.drabevo.frcltravel.app.activities.xingcheng.HotelXingchengActivity;
import com.drabevo.frcltravel.app.activities.xingcheng.HotelXingchengActivityOne;
import com.drabevo.frcltravel.app.activities.xingcheng.XingchengTongjiActivity;
import com.drabevo.frcltravel.app.adpaters.flight.FlightNoAdapter;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.flightdynamics.ListFlighteNoBean;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	/**
	 * Backend handle returned by TestSupport.reset; tests add and remove order and flight records
	 * through its lists before opening the screens that load them.
	 */
	private Backend b;

	@Before
	public void setUp() {
		b = TestSupport.reset();
	}

	/** wangqiang's orders (nobody else books for him): this year a round trip, a cancelled flight, a stay and a
	 * cancelled stay; last year a flight. */
	private void seedTrips() {
		// Seeding only when RPT-F1 is absent keeps a second call from storing the orders twice,
		// which would double every count and sum asserted below.
		if (b.find("flightOrders", "orderNo", "RPT-F1") != null) {
			return;
		}
		// Bookings made with now fall in the current month and year, the span both reports cover.
		String now = fmt("yyyy-MM-dd HH:mm:ss", 0), today = fmt("yyyy-MM-dd", 0);
		// A day in the previous calendar year, so RPT-F3 lies outside this year's reports.
		String lastYear = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-03-10";
		// Status "1" order of 2390 with two legs; the travel report shows it as two rows.
		b.list("flightOrders").add(flightOrder("RPT-F1", "1", now, "10003", 2390, leg("CA1501", "BJS", "SHA", today + " 08:00"),
				leg("MU5102", "SHA", "BJS", today + " 13:00")));
		// Status "3" is the cancelled flight: it yields no row and adds nothing to the flight
		// cost.
		b.list("flightOrders").add(flightOrder("RPT-F2", "3", now, "10003", 900, leg("ZH9101", "SZX", "BJS", today + " 07:30")));
		b.list("flightOrders").add(flightOrder("RPT-F3", "1", lastYear + " 09:00:00", "10003", 1580,
				leg("CA1302", "SZX", "BJS", lastYear + " 19:00")));
		// RPT-H1 runs from today to two days on for 760; RPT-H2 is status "2", listed as cancelled
		// and left out of the hotel cost.
		b.list("hotelOrders").add(hotelOrder("RPT-H1", "1", now, "10003", "报表测试酒店", today, fmt("yyyy-MM-dd", 2), 760));
		b.list("hotelOrders").add(hotelOrder("RPT-H2", "2", now, "10003", "报表取消酒店", today, fmt("yyyy-MM-dd", 1), 380));
	}

	/** Two flights of the schedule from Chengdu to Shenzhen (a route nobody else flies). */
	private void seedSchedule() {
		if (b.find("flights", "flightNo", "3U8501") == null) {
			b.list("flights").add(JSON.parseObject("{flightNo:'3U8501',airCompany:'3U',airCompanyName:'四川航空',depCityCode:'CTU',"
					+ "arrCityCode:'SZX',depAirport:'CTU',arrAirport:'SZX',depTerminal:'T2',depTime:'07:30',arrTime:'09:45',planeType:'320',cabins:[]}"));
			b.list("flights").add(JSON.parseObject("{flightNo:'ZH9487',airCompany:'ZH',airCompanyName:'深圳航空',depCityCode:'CTU',"
					+ "arrCityCode:'SZX',depAirport:'CTU',arrAirport:'SZX',depTime:'18:00',arrTime:'20:20',planeType:'738',cabins:[]}"));
		}
	}

	/**
	 * The passenger and the booker carry the same person id, and orderNo and orderId share one
	 * value, so lookups by either field find the order.
	 */
	private static JSONObject flightOrder(String no, String status, String bookTime, String person, double price, JSONObject... legs) {
		return JSON.parseObject("{passengers:[{personId:'" + person + "',name:'王强',credType:'1',credNo:'1'}],"
				+ "request:{orderInfo:{domeTicketPsgList:[{insuCount:1}]}}}").fluentPut("orderNo", no).fluentPut("orderId", no)
				.fluentPut("status", status).fluentPut("bookTime", bookTime).fluentPut("bookPersonId", person)
				.fluentPut("enterpriseNo", "E1001").fluentPut("totalPrice", price).fluentPut("flights", Arrays.asList(legs));
	}

	/**
	 * arrTime is set equal to depTime; legs differ only in number, cities and departure time.
	 */
	private static JSONObject leg(String no, String dep, String arr, String depTime) {
		return new JSONObject().fluentPut("flightNo", no).fluentPut("depCityCode", dep).fluentPut("arrCityCode", arr)
				.fluentPut("depTime", depTime).fluentPut("arrTime", depTime);
	}

	/**
	 * memberId links the stay to the person whose report lists it; the address and enterprise
	 * number are the same for every stay.
	 */
	private static JSONObject hotelOrder(String id, String status, String bookTime, String member, String name, String in,
			String out, double price) {
		return new JSONObject().fluentPut("orderId", id).fluentPut("status", status).fluentPut("bookTime", bookTime)
				.fluentPut("memberId", member).fluentPut("enterpriseNo", "E1001").fluentPut("hotelName", name)
				.fluentPut("hotelAddress", "北京市朝阳区1号").fluentPut("checkInDate", in).fluentPut("checkOutDate", out)
				.fluentPut("totalPrice", price);
	}

	/**
	 * Shifts the current time by whole 24-hour steps; days * 86400000L is computed as a long, so
	 * the product cannot overflow an int. For example, fmt("yyyy-MM-dd", -1) gives yesterday's
	 * date.
	 */
	private static String fmt(String pattern, int days) {
		return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + days * 86400000L));
	}

	/** The texts of every row the list shows (rows of a wrapped adapter only), one line a row. */
	private static String rows(ListView list) {
		// Pull-to-refresh lists wrap their adapter in a HeaderViewListAdapter; unwrapping it means
		// header and footer views add no lines.
		ListAdapter a = list.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		StringBuilder s = new StringBuilder();
		// Each row is inflated fresh, with no recycled view, and ends with '\n'. An empty or
		// absent adapter therefore gives "", and split("\n").length counts the rows of a non-empty
		// list.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			texts(a.getView(i, null, list), s);
			s.append('\n');
		}
		return s.toString();
	}

	/**
	 * Walks the view tree depth first and appends each TextView's text plus one space, so a row of
	 * "3U8501" and "到达" reads "3U8501 到达 ". That trailing space appears in the expected strings
	 * below.
	 */
	private static void texts(View v, StringBuilder s) {
		if (v instanceof TextView) {
			s.append(((TextView) v).getText()).append(' ');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), s);
			}
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the y value of entry x in data set number set; in the cost chart, x is the month
	 * index.
	 */
	private static float value(ChartData<?> data, int set, int x) {
		return data.getDataSets().get(set).getYVals().get(x).getVal();
	}

	/**
	 * Clicking tab b shows the trips page; idling the main looper runs the posted work before
	 * tests look up entries such as xctj.
	 */
	private static MainActivityOne tripsTab() {
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.tab_rb_b).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void travelReportListsThisYearsFlightsAndStays() throws Exception {
		seedTrips();
		MainActivityOne main = tripsTab();
		// While logged out, this entry opens the login screen; after login, the same click opens
		// the report.
		main.findViewById(R.id.xctj).performClick();
		TestSupport.next(main, LoginScreen.class);
		TestSupport.login("wangqiang");
		main.findViewById(R.id.xctj).performClick();
		TravellReportActivity r = TestSupport.next(main, TravellReportActivity.class);
		ListView flights = ((PullToRefreshListView) r.findViewById(R.id.refreshListView)).getRefreshableView();
		ListView hotels = ((PullToRefreshListView) r.findViewById(R.id.hotelrefreshListView)).getRefreshableView();
		// A total of 4 is RPT-F1's two legs plus the two stays RPT-H1 and RPT-H2; waiting for it
		// means the loads have finished.
		TestSupport.waitFor(() -> text(r, R.id.travecount).equals("总行程:4.0"));
		// the round trip is split into its legs; the cancelled and last year's flights are left out
		String f = rows(flights);
		// Two rows, the two legs of RPT-F1: RPT-F2 is cancelled and RPT-F3 is last year's.
		assertEquals(2, f.split("\n").length);
		assertTrue(f, f.contains("CA1501 北京 → 上海 " + fmt("yyyy-MM-dd", 0)));
		assertTrue(f, f.contains("MU5102 上海 → 北京"));
		assertTrue(flights.isShown());
		r.findViewById(R.id.hotel).performClick();
		assertTrue(r.findViewById(R.id.hotel).isSelected());
		assertTrue(hotels.isShown());
		String h = rows(hotels);
		// "2天" is check-in today to check-out two days later; the cancelled stay is still listed,
		// marked 取消.
		assertTrue(h, h.contains("报表测试酒店 确认 入住:" + fmt("yyyy-MM-dd", 0) + " 2天"));
		assertTrue(h, h.contains("报表取消酒店 取消"));
		ChartData<?> bars = ((BarChart) r.findViewById(R.id.chart1)).getData();
		// Entries 0 and 1 of the first bar set are both 2, as many as the flight rows and the
		// hotel rows.
		assertEquals(2f, value(bars, 0, 0), 0);
		assertEquals(2f, value(bars, 0, 1), 0);
	}

	@Test
	public void costReportSumsThisYearsLiveOrdersPerMonth() throws Exception {
		seedTrips();
		TestSupport.login("wangqiang");
		MainActivityOne main = tripsTab();
		main.findViewById(R.id.fytj).performClick();
		CostReportActivity c = TestSupport.next(main, CostReportActivity.class);
		// Both totals gain the currency sign only when set, so this waits for both loads.
		TestSupport.waitFor(() -> text(c, R.id.totalflightprice).contains("￥") && text(c, R.id.totalhotelprice).contains("￥"));
		// Only RPT-F1 counts toward the flight total (2390) and only RPT-H1 toward the hotel total
		// (760).
		assertEquals("机票费用:￥2390.0", text(c, R.id.totalflightprice));
		assertEquals("酒店费用:￥760.0", text(c, R.id.totalhotelprice));
		assertFalse(c.findViewById(R.id.flightpro).isShown());
		ChartData<?> lines = ((LineChart) c.findViewById(R.id.linechart)).getData();
		int month = Calendar.getInstance().get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, like the entry index. This month's two series add up to
		// 2390 + 760 = 3150, however the sum is split between them.
		assertEquals(3150f, value(lines, 0, month) + value(lines, 1, month), 0);
		// (month + 1) % 12 wraps December (11) to January (0), so the entry exists in every month.
		assertEquals(0f, value(lines, 1, (month + 1) % 12), 0);
	}

	@Test
	public void tripStatisticsScreensShowTheirCustomersExpenses() {
		// the orders data.json stores for the screens' fixed customers
		String flights = "2015-01-15 10:00:00 9001 F150115100001 1310 \n2015-01-28 16:00:00 9002 F150128160002 1350 \n";
		String hotels = "2015-01-12 14:00:00 HO201501120001 258 \n2015-01-29 09:30:00 HO201501290002 598 \n";
		XingchengTongjiActivity t = Robolectric.buildActivity(XingchengTongjiActivity.class).setup().get();
		// Both counts are "2次", two flight and two hotel orders, and text_two changes only once
		// loading is done.
		TestSupport.waitFor(() -> text(t, R.id.text_two).equals("2次"));
		assertEquals("2次", text(t, R.id.text_one));
		// Exact match, including each cell's trailing space and the newline after each row.
		assertEquals(flights, rows((ListView) t.findViewById(R.id.listview_xingcheng_flight)));
		t.findViewById(R.id.xingcheng_jiudianxingcheng).performClick();
		// The hotel tab swaps which panel is visible.
		assertTrue(t.findViewById(R.id.xingcheng_hotel).isShown() && !t.findViewById(R.id.xingcheng_flight).isShown());

		Activity f = Robolectric.buildActivity(FlightXingchengActivity.class).setup().get();
		Activity f1 = Robolectric.buildActivity(FlightXingchengActivityOne.class).setup().get();
		Activity h = Robolectric.buildActivity(HotelXingchengActivity.class).setup().get();
		Activity h1 = Robolectric.buildActivity(HotelXingchengActivityOne.class).setup().get();
		ListView hotelList = (ListView) h.findViewById(R.id.listview_xingcheng_hotel);
		// In HotelXingchengActivityOne, the hotel rows come from the view with id
		// listview_xingcheng_flight.
		ListView hotelList1 = (ListView) h1.findViewById(R.id.listview_xingcheng_flight);
		// All four screens load asynchronously, so the test reads rows only after every list has
		// an adapter.
		TestSupport.waitFor(() -> hotelList.getAdapter() != null && hotelList1.getAdapter() != null
				&& ((ListView) f.findViewById(R.id.listview_xingcheng_flight)).getAdapter() != null
				&& ((ListView) f1.findViewById(R.id.listview_xingcheng_flight)).getAdapter() != null);
		assertEquals(flights, rows((ListView) f.findViewById(R.id.listview_xingcheng_flight)));
		assertEquals(flights, rows((ListView) f1.findViewById(R.id.listview_xingcheng_flight)));
		assertEquals(hotels, rows(hotelList));
		assertEquals(hotels, rows(hotelList1));
	}

	@Test
	public void tripStatisticsScreensShowEveryMonthsReport() {
		// a February order of each kind makes a second monthly report
		b.list("flightOrders").add(flightOrder("F150205", "1", "2015-02-05 09:00:00", "10789223", 880,
				leg("CA1303", "BJS", "SZX", "2015-02-06 09:00")));
		b.list("hotelOrders").add(hotelOrder("HO-FEB", "1", "2015-02-10 10:00:00", "10077156", "二月酒店", "2015-02-12",
				"2015-02-13", 300));
		try {
			XingchengTongjiActivity t = Robolectric.buildActivity(XingchengTongjiActivity.class).setup().get();
			ListView f = (ListView) Robolectric.buildActivity(FlightXingchengActivity.class).setup().get()
					.findViewById(R.id.listview_xingcheng_flight);
			ListView h = (ListView) Robolectric.buildActivity(HotelXingchengActivity.class).setup().get()
					.findViewById(R.id.listview_xingcheng_hotel);
			TestSupport.waitFor(() -> text(t, R.id.text_two).equals("3次") && f.getAdapter() != null && h.getAdapter() != null);
			assertTrue(rows(f).contains("F150115100001") && rows(f).contains("F150205"));
			assertTrue(rows(h).contains("HO201501120001") && rows(h).contains("HO-FEB"));
		} finally {
			// Removed in finally so the extra orders go even when an assertion fails.
			b.list("flightOrders").remove(b.find("flightOrders", "orderNo", "F150205"));
			b.list("hotelOrders").remove(b.find("hotelOrders", "orderId", "HO-FEB"));
		}
	}

	@Test
	public void flightReportScreenListsThisYearsFlights() throws Exception {
		seedTrips();
		TestSupport.login("wangqiang");
		// The TravellReportActivity from the reports package, built directly while logged in; its
		// two rows are RPT-F1's legs.
		Activity r = Robolectric.buildActivity(com.drabevo.frcltravel.app.activities.reports.TravellReportActivity.class)
				.setup().get();
		ListView list = ((PullToRefreshListView) r.findViewById(R.id.refreshListView)).getRefreshableView();
		TestSupport.waitFor(() -> rows(list).contains("MU5102"));
		assertEquals(2, rows(list).split("\n").length);
	}

	@Test
	public void flightStatusByNumberAndDateThenDetail() {
		seedSchedule();
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.home_flightdynamc).performClick();
		FlightDynamicsScreen s = TestSupport.next(main, FlightDynamicsScreen.class);
		((EditText) s.findViewById(R.id.input_hangbanhao)).setText("3u8501");
		s.findViewById(R.id.date_hbh).performClick();
		// The date row must open DatePikerScreen; answering with a startDate extra sets the title
		// date.
		Intent pick = shadowOf(s).getNextStartedActivity();
		assertEquals(DatePikerScreen.class.getName(), pick.getComponent().getClassName());
		Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
		shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("startDate", yesterday));
		assertTrue(text(s, R.id.fa_title_time).startsWith(fmt("yyyy-MM-dd", -1)));
		s.findViewById(R.id.fs_btn_search).performClick();
		FlightActionList l = TestSupport.next(s, FlightActionList.class);
		ListView list = ((PullToRefreshListView) l.findViewById(R.id.fl_lv_one)).getRefreshableView();
		TestSupport.waitFor(() -> text(l, R.id.info).equals("3u8501(共1趟航班)"));
		// The seeded 3U8501 has depTerminal T2 but no arrival terminal, so the arrival reads just
		// "T".
		assertEquals("3U8501 到达 起:07:30 成都国际机场T2 降:09:45 深圳国际机场T \n", rows(list));
		// Position 0 of the refreshable view is the pull-to-refresh header, so position 1 is the
		// first flight.
		shadowOf(list).performItemClick(1);
		FlightActionDetail_one d = TestSupport.next(l, FlightActionDetail_one.class);
		assertEquals("成都", text(d, R.id.start_city));
		assertEquals("深圳", text(d, R.id.arrive_city));
		assertEquals("成都国际机场T2", text(d, R.id.start_hzl));
		assertEquals(fmt("yyyy-MM-dd", -1), text(d, R.id.time));
		assertEquals("到达", text(d, R.id.flight_state));
		// 07:30 to 09:45 is 2 hours 15 minutes.
		assertEquals("已到达,耗时2小时15分钟", text(d, R.id.txtime));
		// 按航班号查到的一行（FlightNoAdapter）
		ListFlighteNoBean no = new ListFlighteNoBean();
		no.setFlightNo("3U8501");
		no.setDepTerminal("T2");
		no.setArrTermial("T3");
		no.setDepActual("2015-01-10 07:30");
		no.setArrActual("2015-01-10 09:45");
		no.setFlightState("到达");
		StringBuilder row = new StringBuilder();
		// This row shows only the HH:mm part of the actual times and joins the terminals and the
		// times with '-'.
		texts(new FlightNoAdapter(l, Arrays.asList(no)).getView(0, null, list), row);
		assertEquals("3U8501 到达 T2-T3 07:30-09:45 ", row.toString());
	}

	@Test
	public void flightStatusByRouteFromTripsTab() {
		seedSchedule();
		FlightDynamicsScreen s = pickRoute("CTU", "成都", "SZX", "深圳");
		s.findViewById(R.id.fs_btn_search).performClick();
		FlightActionList l = TestSupport.next(s, FlightActionList.class);
		ListView list = ((PullToRefreshListView) l.findViewById(R.id.fl_lv_one)).getRefreshableView();
		// Both seeded flights match the route, hence "共2趟航班".
		TestSupport.waitFor(() -> text(l, R.id.info).equals("成都-深圳(共2趟航班)"));
		String r = rows(list);
		assertTrue(r, r.startsWith("3U8501 ") && r.contains("\nZH9487 ") && r.contains("成都国际机场T"));
		// Position 2, past the header, is the second row, ZH9487.
		shadowOf(list).performItemClick(2);
		FlightActionDetail_one d = TestSupport.next(l, FlightActionDetail_one.class);
		assertEquals("ZH9487", text(d, R.id.flightno));
		assertEquals("深圳", text(d, R.id.arrive_city));
		// No date was picked, so the detail shows today.
		assertEquals(fmt("yyyy-MM-dd", 0), text(d, R.id.time));
	}

	private FlightDynamicsScreen pickRoute(String from, String fromName, String to, String toName) {
		MainActivityOne main = tripsTab();
		main.findViewById(R.id.hbdt).performClick();
		FlightDynamicsScreen s = TestSupport.next(main, FlightDynamicsScreen.class);
		s.findViewById(R.id.city_name).performClick();
		// Route mode shows the city fields and hides the flight number field.
		assertTrue(s.findViewById(R.id.search_cityname).isShown() && !s.findViewById(R.id.hangbanhaolayout).isShown());
		String[][] picks = { { from, fromName }, { to, toName } };
		int[] rows = { R.id.fs_ll_start_city, R.id.fs_ll_arrive_city };
		// Start and arrival in turn: each row must open CityActivity, which is answered with a
		// City extra named "city" holding the code and name at the same index of picks.
		for (int i = 0; i < 2; i++) {
			s.findViewById(rows[i]).performClick();
			Intent pick = shadowOf(s).getNextStartedActivity();
			assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
			City c = new City();
			c.setCode(picks[i][0]);
			c.setName(picks[i][1]);
			shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", c));
		}
		assertEquals(toName, text(s, R.id.fs_tv_arrive_city));
		return s;
	}

	@Test
	public void flightStatusRefusesEmptyNumberAndSameCitiesAndFindsNoUnknownFlight() {
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.home_flightdynamc).performClick();
		FlightDynamicsScreen s = TestSupport.next(main, FlightDynamicsScreen.class);
		// With an empty number, the search only shows a toast and starts nothing.
		s.findViewById(R.id.fs_btn_search).performClick();
		assertEquals("请输入要查询的航班号", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(s).getNextStartedActivity());
		((EditText) s.findViewById(R.id.input_hangbanhao)).setText("XX999");
		s.findViewById(R.id.fs_btn_search).performClick();
		FlightActionList l = TestSupport.next(s, FlightActionList.class);
		PullToRefreshListView ptr = (PullToRefreshListView) l.findViewById(R.id.fl_lv_one);
		// Once the refresh has stopped, an unknown number shows in the info line with no count
		// suffix and the list is empty.
		TestSupport.waitFor(() -> !ptr.isRefreshing());
		assertEquals("XX999", text(l, R.id.info));
		assertEquals("", rows(ptr.getRefreshableView()));

		// The same city for start and arrival is refused with a toast before any search starts.
		FlightDynamicsScreen same = pickRoute("SHA", "上海", "SHA", "上海");
		same.findViewById(R.id.fs_btn_search).performClick();
		assertEquals("出发城市不能跟到达城市一致", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(same).getNextStartedActivity());
	}
}
