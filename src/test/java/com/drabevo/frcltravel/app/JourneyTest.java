/*
 * Drives whole user journeys through the app's real screens under Robolectric, and checks that
 * what one area stores shows up in the others. Each journey starts from the MainActivityOne shell
 * and taps tabs, tiles, list rows and dialog buttons. Each test first resets the backend and
 * static app state. Users sign in through the LoginScreen on the way, and asynchronous loads are
 * awaited by polling with TestSupport.waitFor. The private steps build on each other: open reaches
 * a screen; search, chooseFlight, chooseCabin and pay walk the flight booking; the list helpers
 * find rows by the text they show.
 */
package com.drabevo.frcltravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.drabevo.frcltravel.app.TestSupport.answer;
import static com.drabevo.frcltravel.app.TestSupport.child;
import static com.drabevo.frcltravel.app.TestSupport.launch;
import static com.drabevo.frcltravel.app.TestSupport.pickCity;
import static com.drabevo.frcltravel.app.TestSupport.pickDate;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.SplashScreen;
import com.drabevo.frcltravel.app.activities.apply.ApplyDetailScreen;
import com.drabevo.frcltravel.app.activities.apply.CreateNewApplyDetailActivity;
import com.drabevo.frcltravel.app.activities.apply.CreateNewApplyScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightCabinsScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightListScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightOrderScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightSearchScreenOne;
import com.drabevo.frcltravel.app.activities.flight.FlightSuccessScreen;
import com.drabevo.frcltravel.app.activities.hotel.BookHotelScreen_one;
import com.drabevo.frcltravel.app.activities.hotel.BookSuccessScreen_one;
import com.drabevo.frcltravel.app.activities.hotel.CityActivity;
import com.drabevo.frcltravel.app.activities.hotel.GuestsActivity;
import com.drabevo.frcltravel.app.activities.hotel.HotelDetailScreen_one;
import com.drabevo.frcltravel.app.activities.hotel.HotelListScreen;
import com.drabevo.frcltravel.app.activities.hotel.HotelSearchScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectFlightScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectInfoScreen_one;
import com.drabevo.frcltravel.app.activities.report.CostReportActivity;
import com.drabevo.frcltravel.app.activities.report.TravellReportActivity;
import com.drabevo.frcltravel.app.activities.travel.ApprovedApplyScreen;
import com.drabevo.frcltravel.app.activities.travel.FlightOrderDetailScreen;
import com.drabevo.frcltravel.app.activities.travel.FlightOrderListScreen;
import com.drabevo.frcltravel.app.activities.travel.HotelOrderDetailScreen;
import com.drabevo.frcltravel.app.activities.travel.HotelOrderListScreen;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.SlideViewVo;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.entity.travel.TravelBaseInfoRequest;
import com.drabevo.frcltravel.app.entity.validorder.HotelInfo;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.Backend;

/** Cross-area journeys from the app's start: what one area stores, the others show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class JourneyTest {

	/**
	 * Backend returned by TestSupport.reset for the current test; the application journey reads
	 * its stored travels to confirm what the screens posted.
	 */
	private Backend b;

	@Before
	public void setUp() {
		// Static fields keep their values between tests in the same JVM, so the booked users and
		// the create-apply flag are cleared on top of the backend reset, or one journey's choices
		// could leak into the next.
		b = TestSupport.reset();
		Constants.bookedUsers = null;
		MainApp.isCreateApply = false;
	}

	/** Destroys the screens a journey opened, so none stays on the bus or leaves MainApp.isCreateApply set. */
	@After
	public void tearDown() {
		TestSupport.destroyOpened();
	}

	// ---- journeys ----

	@Test
	public void flightBookedFromHomeShowsInOrdersTripsAndCosts() throws Exception {
		// Signs in on the way to the cost report and records the flight total before booking; the
		// later open calls pass null and rely on this sign-in still being in effect.
		double costBefore = flightCost("zhangwei");
		// a day of this year (the trip report counts this year's flights)
		Calendar c = Calendar.getInstance();
		// Caps the offset at the days left in the year so the picked day stays in this year: on
		// day 100 of 365 it gives min(2, 265) = 2, on the last day it gives 0.
		int days = Math.min(2, c.getActualMaximum(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR));
		FlightSearchScreenOne search = flightSearch(null);
		String day = pickDate(search, R.id.round_date_go_one, days);
		// Books CZ3151 in its first cabin; chooseCabin checks that the cabin choice leads to the
		// order form.
		FlightOrderScreen order = chooseCabin(chooseFlight(search(search), "CZ3151"), 0, FlightOrderScreen.class);
		FlightSuccessScreen success = pay(order);
		String no = text(success, R.id.flight_success_book_no_one);
		// Drops the leading currency sign before parsing, so a price shown as ￥1000 becomes 1000,
		// which is added to the earlier total below.
		int price = Integer.parseInt(text(success, R.id.flight_success_price_one).substring(1));

		// 订单 -> 我的机票订单: listed, and its detail opens
		MainActivityOne main = open(R.id.tab_rb_c, R.id.my_flight_order_one, null);
		ListView orders = ptr(child(main, FlightOrderListScreen.class), R.id.refreshListView);
		int at = rowOf(orders, "订单号：" + no);
		// A fresh row view is built from the adapter at that position, so its texts can be read
		// whether or not the row is on screen.
		String row = texts(orders.getAdapter().getView(at, null, orders));
		assertTrue(row, row.contains("深圳-北京") && row.contains("已订座"));
		orders.performItemClick(orders.getAdapter().getView(at, null, orders), at, orders.getItemIdAtPosition(at));
		// The detail is started by the list screen, so it is looked up as a child of the list
		// view's activity rather than of the shell.
		FlightOrderDetailScreen detail = child((Activity) orders.getContext(), FlightOrderDetailScreen.class);
		// The detail loads its order asynchronously, so the order number is polled before the
		// flight number is checked.
		TestSupport.waitFor(() -> no.equals(text(detail, R.id.order_id_view)));
		assertTrue(texts(detail.findViewById(R.id.one_way_ticket_container)).contains("CZ3151"));

		// 行程 -> 行程统计 lists the flight; 费用统计 counts its price
		main = open(R.id.tab_rb_b, R.id.xctj, null);
		ListView trips = ptr(child(main, TravellReportActivity.class), R.id.refreshListView);
		// Waits for a trip row with this exact text, which joins the flight number, the route and
		// the day picked above.
		rowOf(trips, "CZ3151 深圳 → 北京 " + day);
		// The total must grow by exactly the booked price; the small delta absorbs rounding of the
		// parsed doubles.
		assertEquals(costBefore + price, flightCost(null), 0.001);
	}

	@Test
	public void hotelBookedFromHomeIsCancelledFromOrdersAndLeavesUsefulOrders() throws Exception {
		Robolectric.buildActivity(SplashScreen.class).setup();
		HotelSearchScreen search = child(open(0, R.id.home_hotel, "lina"), HotelSearchScreen.class);
		City city = new City();
		city.setId("BJS");
		city.setCode("BJS");
		city.setName("北京");
		search.findViewById(R.id.city_name_layout).performClick();
		// Answers the city picker opened by the tap with a City under the "city" extra, so the
		// search runs for that city without driving the picker's own list.
		answer(search, CityActivity.class, new Intent().putExtra("city", city));
		search.findViewById(R.id.search_btn_one).performClick();
		HotelListScreen list = child(search, HotelListScreen.class);
		ListView hotels = ptr(list, R.id.refreshListView1);
		int at = rowOf(hotels, "汉庭酒店(北京前门店)");
		hotels.performItemClick(null, at, 0);
		HotelDetailScreen_one detail = child(list, HotelDetailScreen_one.class);
		ListView rooms = (ListView) detail.findViewById(R.id.hotel_room_list);
		// The room list fills asynchronously; only once a row is laid out can the first row's book
		// button be tapped.
		TestSupport.waitFor(() -> rooms.getChildCount() > 0);
		rooms.getChildAt(0).findViewById(R.id.book).performClick();
		BookHotelScreen_one book = child(detail, BookHotelScreen_one.class);
		((TextView) book.findViewById(R.id.phoneet)).setText("13800000002");
		book.findViewById(R.id.hotel_sub).performClick();
		TestSupport.waitFor(book::isFinishing);
		String id = text(child(book, BookSuccessScreen_one.class), R.id.hotel_book_succed_ordernum);

		// The new order must be among the useful orders before the cancel and gone from them after
		// it.
		assertTrue(usefulOrders().contains(id));
		MainActivityOne main = open(R.id.tab_rb_c, R.id.my_hotel_order_one, null);
		ListView orders = ptr(child(main, HotelOrderListScreen.class), R.id.refreshListView);
		at = rowOf(orders, "订单号：" + id);
		assertTrue(texts(orders.getAdapter().getView(at, null, orders)).contains("汉庭酒店(北京前门店)"));
		orders.performItemClick(orders.getAdapter().getView(at, null, orders), at, 0);
		assertEquals(id, text(child((Activity) orders.getContext(), HotelOrderDetailScreen.class), R.id.order_num));
		orders.getAdapter().getView(at, null, orders).findViewById(R.id.holder).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> "已成功取消订单".equals(ShadowToast.getTextOfLatestToast()));
		// Looks the row up again because the list reloads after the cancel and positions may
		// shift; the row then shows the cancelled state.
		assertTrue(texts(orders.getAdapter().getView(rowOf(orders, "订单号：" + id), null, orders)).contains("取消确认"));
		assertFalse(usefulOrders().contains(id));
	}

	@Test
	public void applicationWithFlightBookedOnTheWayIsApprovedByItsApprover() throws Exception {
		MainActivityOne home = open(0, R.id.home_application, "zhangwei");
		ApprovedApplyScreen mine = child(home, ApprovedApplyScreen.class);
		mine.findViewById(R.id.add).performClick();
		CreateNewApplyScreen form = child(mine, CreateNewApplyScreen.class);
		ArrayList<PersonVo> persons = new ArrayList<PersonVo>();
		// The signed-in user, turned into a PersonVo, comes back from the guest picker as the only
		// traveller under the "psgList" extra.
		persons.add(LoginManager.user2Person(LoginManager.getLoginedUser(form)));
		form.findViewById(R.id.applyperson).performClick();
		answer(form, GuestsActivity.class, new Intent().putExtra("psgList", persons));
		pickCity(form, R.id.startcity, "北京");
		pickCity(form, R.id.arrivecity, "上海");
		pickDate(form, R.id.starttime, 5);
		pickDate(form, R.id.arrivetime, 6);
		form.findViewById(R.id.examineman).performClick();
		// The approver tap shows a list dialog; its first entry must be the expected approver
		// before clickOnItem chooses it.
		AlertDialog approvers = shownDialog();
		assertEquals("李娜", approvers.getListView().getAdapter().getItem(0));
		shadowOf(approvers).clickOnItem(0);
		// The nano time makes the reason unlikely to match travels left by earlier runs, so the
		// saved travel can be looked up by it in the backend.
		String reason = "旅程 " + System.nanoTime();
		((EditText) form.findViewById(R.id.reason)).setText(reason);
		form.findViewById(R.id.submit).performClick();
		CreateNewApplyDetailActivity apply = child(form, CreateNewApplyDetailActivity.class);

		// 预订机票 from the sheet: the real flight screens, then the success screen's submit posts on the bus
		sheet(apply, R.id.bookflight);
		FlightSearchScreenOne search = child(apply, FlightSearchScreenOne.class);
		FlightOrderScreen order = chooseCabin(chooseFlight(search(search), "MU5102"), 0, FlightOrderScreen.class);
		FlightSuccessScreen success = pay(order);
		String no = text(success, R.id.flight_success_book_no_one);
		// Idling the main looper delivers the posted booking, after which the success screen has
		// finished and the application shows the flight.
		success.findViewById(R.id.submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(success.isFinishing());
		assertTrue(apply.findViewById(R.id.flightinfo).isShown());
		assertEquals("MU5102", text(apply, R.id.goflightno));

		// The same sheet's submit choice saves the application; the screen finishes once the save
		// succeeds.
		sheet(apply, R.id.submit);
		TestSupport.waitFor(apply::isFinishing);
		assertEquals("申请单创建成功", ShadowToast.getTextOfLatestToast());
		JSONObject saved = b.find("travels", "reason", reason);
		assertEquals(no, saved.getString("flightOrderNo"));
		String tid = saved.getString("travelId");
		assertEquals("待审批", statusOf(mine, tid));

		// the approver finds it awaiting approval and approves it
		TestSupport.reset();
		ApprovedApplyScreen pending = child(open(0, R.id.home_pendingorder, "lina"), ApprovedApplyScreen.class);
		assertEquals("待审批", statusOf(pending, tid));
		// Tapping the row's slide button approves the application; the status is then polled until
		// it reads approved.
		applyRow(pending, tid).findViewById(R.id.holder).performClick();
		TestSupport.waitFor(() -> "审批通过".equals(statusOf(pending, tid)));

		// the applicant sees it approved
		TestSupport.reset();
		ApprovedApplyScreen approved = child(open(R.id.tab_rb_c, R.id.my_apply_list_one, "zhangwei"), ApprovedApplyScreen.class);
		assertEquals("审批通过", statusOf(approved, tid));
		ListView list = ptr(approved, R.id.refreshListView);
		// Clicks at the adapter position found by applyAt, which opens the application detail
		// showing the flight booked on the way.
		list.performItemClick(applyRow(approved, tid), applyAt(approved, tid), 0);
		ApplyDetailScreen shown = child(approved, ApplyDetailScreen.class);
		assertEquals("MU5102", text(shown, R.id.goflightno));
	}

	@Test
	public void flightFavouriteFromTheListShowsInMyFavouritesAndIsDeleted() throws Exception {
		FlightListScreen list = search(flightSearch("lina"));
		ListView flights = ptr(list, R.id.refreshListView1);
		// In the flight list the row button with this id stores the segment as a favourite, as the
		// toast confirms; in the favourites list below the same id deletes the row.
		flights.getAdapter().getView(rowOf(flights, "CA1304"), null, flights).findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> "收藏航段成功".equals(ShadowToast.getTextOfLatestToast()));

		MainActivityOne main = open(R.id.tab_rb_d, R.id.personal_info_wdsc, null);
		PersonalCollectInfoScreen_one menu = child(main, PersonalCollectInfoScreen_one.class);
		menu.findViewById(R.id.ticket_collect).performClick();
		// The favourites list is a plain ListView, not a pull-to-refresh wrapper, so it is read
		// directly.
		ListView favourites = (ListView) child(menu, PersonalCollectFlightScreen.class).findViewById(R.id.id_swipelistview);
		View row = favourites.getAdapter().getView(rowOf(favourites, "中国国航"), null, favourites);
		assertEquals("深圳", text(row, R.id.go_city));
		assertEquals("北京", text(row, R.id.arrive_city));
		row.findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// find gives -1 once no row shows that text, which ends the wait after the delete.
		TestSupport.waitFor(() -> find(favourites, "中国国航") < 0);
	}

	// ---- steps: flights ----

	private FlightSearchScreenOne flightSearch(String user) {
		return child(open(0, R.id.home_ticket, user), FlightSearchScreenOne.class);
	}

	private FlightListScreen search(FlightSearchScreenOne search) {
		search.findViewById(R.id.flight_search_btn_one).performClick();
		FlightListScreen list = child(search, FlightListScreen.class);
		// Counts through adapter so that only data rows count; the list's own adapter may be a
		// header wrapper whose count includes header and footer views even when there is no data.
		TestSupport.waitFor(() -> adapter(ptr(list, R.id.refreshListView1)).getCount() > 0);
		return list;
	}

	private FlightCabinsScreen chooseFlight(FlightListScreen list, String flightNo) {
		ListView rows = ptr(list, R.id.refreshListView1);
		// The tap goes to the row view built by getView rather than through performItemClick; the
		// cabins screen it starts is returned.
		rows.getAdapter().getView(rowOf(rows, flightNo), null, rows).performClick();
		return child(list, FlightCabinsScreen.class);
	}

	private <T extends Activity> T chooseCabin(FlightCabinsScreen cabins, int position, Class<T> next) {
		ListView list = (ListView) cabins.findViewById(R.id.cabin_list);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return child(cabins, next);
	}

	/** Pays without choosing an approver (confirming the question) and opens the success screen. */
	private FlightSuccessScreen pay(FlightOrderScreen order) {
		order.findViewById(R.id.flight_order_pay_one).performClick();
		// shownDialog skips a progress dialog that may be the latest one while the order screen
		// works, so the positive button belongs to the question dialog.
		shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(order::isFinishing);
		return child(order, FlightSuccessScreen.class);
	}

	// ---- steps: other screens ----

	/**
	 * From the start: the shell, a tab (0: the home tab) and a tile or row on it. With a user, the row first
	 * opens the LoginScreen, where that user signs in, and is tapped again.
	 */
	private MainActivityOne open(int tab, int row, String user) {
		MainActivityOne main = launch(MainActivityOne.class, null);
		// Tab 0 is the home tab, which the shell shows first, so no tab is clicked.
		if (tab != 0) {
			main.findViewById(tab).performClick();
		}
		// Tab content may appear later, so the row is polled until it is shown before any tap.
		TestSupport.waitFor(() -> TestSupport.shown(main.findViewById(row)));
		if (user != null) {
			main.findViewById(row).performClick();
			LoginScreen login = child(main, LoginScreen.class);
			((EditText) login.findViewById(R.id.input_enterprise_account)).setText("E1001");
			((EditText) login.findViewById(R.id.input_member_account)).setText(user);
			((EditText) login.findViewById(R.id.input_password)).setText("123456");
			// Calls the login handler directly after filling the enterprise account, member
			// account and password; the login screen finishing marks the sign-in as done.
			login.onLoginClick(null);
			TestSupport.waitFor(login::isFinishing);
		}
		// Taps the row again after the sign-in, or for the first time when no user is given, to
		// open the screen it leads to.
		main.findViewById(row).performClick();
		return main;
	}

	/** The 机票费用 the cost report (行程 -> 费用统计) shows. */
	private double flightCost(String user) {
		MainActivityOne main = open(R.id.tab_rb_b, R.id.fytj, user);
		CostReportActivity c = child(main, CostReportActivity.class);
		TestSupport.waitFor(() -> text(c, R.id.totalflightprice).contains("￥"));
		// The greedy pattern removes everything up to and including the last currency sign, so a
		// text like 机票费用：￥1234.5 becomes 1234.5 before parsing.
		return Double.parseDouble(text(c, R.id.totalflightprice).replaceAll(".*￥", ""));
	}

	/** The order ids the 可用订单 tab lists once it has loaded (a second after it opens). */
	private List<String> usefulOrders() {
		MainActivityOne main = open(R.id.tab_rb_c, R.id.useful_order_rb, null);
		// The list loads a second after the tab opens, so the main looper is advanced 1100 ms to
		// run that delayed load.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		List<String> ids = new ArrayList<String>();
		ListView list = ptr(main, R.id.refreshListView);
		// Items are read only once the pull-to-refresh view stops refreshing, so the count is not
		// taken in the middle of a load.
		TestSupport.waitFor(() -> !((PullToRefreshAdapterViewBase<?>) main.findViewById(R.id.refreshListView)).isRefreshing());
		for (int i = 0; i < adapter(list).getCount(); i++) {
			// Items of the unwrapped adapter are HotelInfo objects, and index 0 is the first order
			// since the header wrapper is skipped.
			ids.add(((HotelInfo) adapter(list).getItem(i)).getOrderId());
		}
		return ids;
	}

	private void sheet(CreateNewApplyDetailActivity apply, int choice) {
		apply.findViewById(R.id.submit).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(choice).performClick();
		// Idling the main looper runs work the chosen option posted, such as starting the next
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int applyAt(ApprovedApplyScreen s, String tid) {
		ListView list = ptr(s, R.id.refreshListView);
		// Walks list positions with headers included, so the index matches getView on the list's
		// own adapter in applyRow; items that are not SlideViewVo, such as headers, are skipped.
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			// Each application item wraps a TravelBaseInfoRequest in obj, whose toid is compared
			// with the travel id.
			if (item instanceof SlideViewVo && tid.equals(((TravelBaseInfoRequest) ((SlideViewVo<?>) item).obj).getToid())) {
				return i;
			}
		}
		return -1;
	}

	private static View applyRow(ApprovedApplyScreen s, String tid) {
		// Waits until the travel is listed, then asks for its position again because the list may
		// have reloaded between the two calls.
		TestSupport.waitFor(() -> applyAt(s, tid) >= 0);
		ListView list = ptr(s, R.id.refreshListView);
		return list.getAdapter().getView(applyAt(s, tid), null, list);
	}

	private static String statusOf(ApprovedApplyScreen s, String tid) {
		return text(applyRow(s, tid), R.id.apply_status);
	}

	// ---- steps: screens and lists ----

	private static AlertDialog shownDialog() {
		// ProgressDialog is a subclass of AlertDialog, so it is excluded to wait for a question or
		// list dialog that is actually showing.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static ListView ptr(Activity a, int id) {
		// The pull-to-refresh view wraps the real list; its refreshable view is the ListView whose
		// rows are read.
		return (ListView) ((PullToRefreshAdapterViewBase<?>) a.findViewById(id)).getRefreshableView();
	}

	private static Adapter adapter(ListView list) {
		Adapter a = list.getAdapter();
		// Unwraps the header wrapper so counts and items cover data rows only; a plain adapter is
		// returned as it is.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** The list position (headers included) of the first row showing that text, waiting for it. */
	private static int rowOf(ListView list, String text) {
		TestSupport.waitFor(() -> find(list, text) >= 0);
		return find(list, text);
	}

	private static int find(ListView list, String text) {
		Adapter a = list.getAdapter();
		// Starts after the header rows but still returns positions that count them, so with one
		// header a match in the first data row gives 1, which suits getView and performItemClick
		// on the list; a null adapter gives -1.
		int headers = a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getHeadersCount() : 0;
		for (int i = headers; a != null && i < a.getCount(); i++) {
			if (texts(a.getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** All the texts a view shows, in order. */
	private static String texts(View v) {
		if (v instanceof TextView) {
			// A trailing space keeps neighbouring texts apart in the joined string, so contains
			// checks do not match across two labels by accident.
			return ((TextView) v).getText() + " ";
		}
		StringBuilder sb = new StringBuilder();
		// Views that are neither TextView nor ViewGroup add nothing; groups add their children's
		// texts depth first.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
