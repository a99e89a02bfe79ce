/*
 * End-to-end Robolectric tests that drive the flight booking screens against the in-process
 * Backend returned by TestSupport.reset, logged in as "zhangwei". Each test chains the step
 * helpers: openSearch, then search, chooseFlight and chooseCabin, each of which clicks a view and
 * takes the activity that click started through TestSupport.child. Assertions compare on-screen
 * text with the records the backend stored in its "flightOrders" and "ticketCollects" lists.
 * Loading is asynchronous, so every wait for rows, dialogs or finishing goes through
 * TestSupport.waitFor. setUp clears the static Constants and MainApp flags before each test,
 * because one test changes them.
 */
package com.drabevo.frcltravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.drabevo.frcltravel.app.TestSupport.answer;
import static com.drabevo.frcltravel.app.TestSupport.child;
import static com.drabevo.frcltravel.app.TestSupport.pickCity;
import static com.drabevo.frcltravel.app.TestSupport.pickDate;
import static com.drabevo.frcltravel.app.TestSupport.tapDay;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.flight.FlightBookScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightCabinsScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightCostCenterSelect;
import com.drabevo.frcltravel.app.activities.flight.FlightFailScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightFilterScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightListScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightOrderScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightPassengerScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightSearchScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightSearchScreenOne;
import com.drabevo.frcltravel.app.activities.flight.FlightSuccessScreen;
import com.drabevo.frcltravel.app.activities.hotel.GuestsActivity;
import com.drabevo.frcltravel.app.activities.personalCenter.AddTravellerActivity;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectFlightScreen;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;
import com.drabevo.frcltravel.app.entity.flight.order.FlightBookSuccess;
import com.drabevo.frcltravel.app.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.Backend;

/**
 * The Robolectric runner supplies the Android framework, so activities, dialogs, toasts and popups
 * can be built and inspected through shadowOf without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightTest {

	/**
	 * Replaced before every test. Tests read its named lists, and count them before and after an
	 * action to prove how many records that action added.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// This must come first: the backend reference taken here is the one every later count and
		// last() call reads.
		backend = TestSupport.reset();
		// Static state outlives a single test. Clearing it here means no test starts with a value
		// left behind by an earlier one.
		Constants.bookedUsers = null;
		// successScreenInApplyModePostsFlightsOnBus sets this to true. Without this reset, later
		// tests would run their success screens in apply mode.
		MainApp.isCreateApply = false;
		// The tests then expect the default traveller to appear as "张伟(1001)" and bookPersonId to
		// be "10001".
		TestSupport.login("zhangwei");
	}

	// ---- jobs ----

	@Test
	public void oneWayFromHomeToSuccessStoresOrder() {
		// One-way flow: search, list, cabins, order, cost centre, approver, pay, then success.
		FlightSearchScreenOne search = openSearch();
		assertEquals("张伟(1001)", text(search, R.id.flight_search_traveller_content_one));
		pickCity(search, R.id.from_city_one, "深圳");
		pickCity(search, R.id.arrive_city_one, "北京");
		// Picks the date 3 days ahead and keeps the text it produced, so the same day can be
		// checked on later screens and in the stored departure time.
		String day = pickDate(search, R.id.round_date_go_one, 3);
		assertEquals(day, text(search, R.id.go_date));
		FlightListScreen list = search(search);
		assertEquals(3, rows(list).getCount());
		FlightCabinsScreen cabins = chooseFlight(list, "CA1304");
		assertEquals(day, text(cabins, R.id.flight_detail_date));
		FlightOrderScreen order = chooseCabin(cabins, 0, FlightOrderScreen.class);
		// Cabin 0 of CA1304 shows 1350. Ticking insurance raises the total by 20, to 1370, and
		// that 1370 is what gets stored.
		assertEquals("订单总额： ￥1350", text(order, R.id.flight_order_price_final_one));
		order.findViewById(R.id.flight_order_insurance_one).performClick();
		assertEquals("订单总额： ￥1370", text(order, R.id.flight_order_price_final_one));

		order.findViewById(R.id.flight_order_change_cosecenter_one).performClick();
		FlightCostCenterSelect centres = child(order, FlightCostCenterSelect.class);
		ListView centreList = (ListView) centres.findViewById(R.id.list);
		// The cost centre list loads asynchronously. Row 1 exists only once both rows have
		// arrived, and it is the entry that is later stored as "CC02".
		TestSupport.waitFor(() -> centreList.getAdapter().getCount() == 2);
		centreList.getAdapter().getView(1, null, centreList).performClick();
		// Hands the cost centre screen's result back to the order screen so that it can update the
		// cost centre text.
		answer(order, centres);
		assertEquals("研发中心", text(order, R.id.flight_order_change_cosecenter_text_one));
		order.findViewById(R.id.flight_order_approve_one).performClick();
		// dialog() skips any progress dialog, so the list read here belongs to the approver
		// dialog. Its first entry is "李娜", which is stored as approverId "10002".
		ListView approvers = dialog().getListView();
		approvers.performItemClick(approvers.getAdapter().getView(0, null, approvers), 0, 0);
		assertEquals("李娜", text(order, R.id.flight_order_approve_man_one));

		// Taken just before paying, so the check below proves that exactly one order was added.
		int before = backend.list("flightOrders").size();
		order.findViewById(R.id.flight_order_pay_one).performClick();
		// Booking is asynchronous. The order screen finishing is the signal that the success
		// screen has been started.
		TestSupport.waitFor(() -> order.isFinishing());
		FlightSuccessScreen success = child(order, FlightSuccessScreen.class);
		assertEquals(before + 1, backend.list("flightOrders").size());
		JSONObject stored = last("flightOrders");
		assertEquals(stored.getString("orderNo"), text(success, R.id.flight_success_book_no_one));
		assertEquals("￥1370", text(success, R.id.flight_success_price_one));
		assertEquals("10001", stored.getString("bookPersonId"));
		assertEquals("CC02", stored.getString("costCenterCode"));
		assertEquals("10002", stored.getString("approverId"));
		assertEquals(1370, stored.getIntValue("totalPrice"));
		assertEquals("CA1304", stored.getJSONArray("flights").getJSONObject(0).getString("flightNo"));
		// The stored departure combines the picked day with the flight's 08:00 time, for example
		// "<day> 08:00".
		assertEquals(day + " 08:00", stored.getJSONArray("flights").getJSONObject(0).getString("depTime"));
		assertEquals("10001", stored.getJSONArray("passengers").getJSONObject(0).getString("personId"));
	}

	/**
	 * Round trip: the outbound is 4 days ahead and the return 6 days ahead. Picking an outbound
	 * cabin leads to a return flight list, and both legs end up in one order.
	 */
	@Test
	public void roundTripGoesThroughReturnListToOneOrder() {
		FlightSearchScreenOne search = openSearch();
		// Switching to round trip must reveal the return date row before a return date can be
		// picked.
		search.findViewById(R.id.round_search_one).performClick();
		assertTrue(TestSupport.shown(search.findViewById(R.id.round_back_layout)));
		pickDate(search, R.id.round_date_go_one, 4);
		String backDay = pickDate(search, R.id.round_date_back_one, 6);
		FlightListScreen goList = search(search);
		// 去程后移一天可以，再后移到返程当天则拒绝
		goList.findViewById(R.id.day_after).performClick();
		String go = text(goList, R.id.flight_list_today);
		// One click on "day after" moves the outbound date from day 4 to day 5, which is the
		// return day minus one.
		assertEquals(shift(backDay, -1), go);
		goList.findViewById(R.id.day_after).performClick();
		// A second click would put the outbound on the return day, so it is refused with this
		// toast and the date stays on day 5.
		assertEquals("不可预定同日往返机票", ShadowToast.getTextOfLatestToast());
		assertEquals(go, text(goList, R.id.flight_list_today));
		// Waits for the reload started by the date change to finish before the date picker is
		// opened.
		TestSupport.waitFor(() -> !((PullToRefreshListView) goList.findViewById(R.id.refreshListView1)).isRefreshing());
		goList.findViewById(R.id.today).performClick();
		DatePikerScreen picker = child(goList, DatePikerScreen.class);
		// Tapping day 6, the return day, is refused with a toast and the picker stays open.
		tapDay(picker, 6);
		assertEquals("出发日期不能晚于返程日期", ShadowToast.getTextOfLatestToast());
		assertTrue(!picker.isFinishing());
		FlightCabinsScreen goCabins = chooseFlight(goList, "CZ3151");
		// On the outbound leg, picking a cabin opens the return list on backDay rather than the
		// order screen.
		FlightListScreen backList = chooseCabin(goCabins, 0, FlightListScreen.class);
		assertEquals(backDay, text(backList, R.id.flight_list_today));
		assertEquals(2, rows(backList).getCount());
		FlightOrderScreen order = chooseCabin(chooseFlight(backList, "CZ3152"), 0, FlightOrderScreen.class);
		assertTrue(TestSupport.shown(order.findViewById(R.id.flight_order_back_one)));
		assertEquals("返程:" + backDay, text(order, R.id.flight_order_back_date_one));
		order.findViewById(R.id.flight_order_pay_one).performClick();
		// No approver was chosen, so a confirmation dialog appears. Its positive button goes ahead
		// with the booking.
		confirmSkipApprover();
		TestSupport.waitFor(() -> order.isFinishing());
		FlightSuccessScreen success = child(order, FlightSuccessScreen.class);
		assertEquals("深圳-北京", text(success, R.id.flight_success_citytocity_one));
		assertEquals("北京-深圳", text(success, R.id.flight_success_citytocity_back_one));
		JSONObject stored = last("flightOrders");
		assertEquals(2, stored.getJSONArray("flights").size());
		assertEquals(go + " 13:30", stored.getJSONArray("flights").getJSONObject(0).getString("depTime"));
		assertEquals(backDay + " 18:20", stored.getJSONArray("flights").getJSONObject(1).getString("depTime"));
		// The default cost centre applies because none was changed in this flow.
		assertEquals("CC01", stored.getString("costCenterCode"));
		// Expected total: two fares of 1650 each plus 140, which comes to 3440.
		assertEquals(1650 + 1650 + 140, stored.getIntValue("totalPrice"));
	}

	/**
	 * Cabin 1 of ZH9107 is refused by the backend: the order count does not change and the fail
	 * screen opens instead of the success screen.
	 */
	@Test
	public void soldOutCabinIsRefusedAndFailScreenLeadsToOlderForm() {
		FlightSearchScreenOne search = openSearch();
		pickCity(search, R.id.arrive_city_one, "北京");
		FlightCabinsScreen cabins = chooseFlight(search(search), "ZH9107");
		FlightOrderScreen order = chooseCabin(cabins, 1, FlightOrderScreen.class);
		int before = backend.list("flightOrders").size();
		order.findViewById(R.id.flight_order_pay_one).performClick();
		confirmSkipApprover();
		TestSupport.waitFor(() -> order.isFinishing());
		FlightFailScreen fail = child(order, FlightFailScreen.class);
		assertEquals(before, backend.list("flightOrders").size());
		fail.findViewById(R.id.flight_fail_call).performClick();
		// The call button starts an activity with this tel: URI.
		assertEquals("tel:4001234567", shadowOf(fail).getNextStartedActivity().getDataString());
		fail.findViewById(R.id.flight_fail_continue_flight_one).performClick();
		// "Continue" opens FlightSearchScreen, not the FlightSearchScreenOne used elsewhere.
		FlightSearchScreen older = child(fail, FlightSearchScreen.class);

		// 旧版查询页：先选乘机人，再查询
		older.findViewById(R.id.flight_search_btn).performClick();
		// Unlike the newer screen, this one has no default traveller, so searching before picking
		// one shows a toast.
		assertEquals("先选择乘机人", ShadowToast.getTextOfLatestToast());
		older.findViewById(R.id.flight_search_traveller).performClick();
		GuestsActivity guests = child(older, GuestsActivity.class);
		pickGuest(guests, "李娜");
		answer(older, guests);
		assertTrue(text(older, R.id.flight_search_traveller_content).startsWith("李娜"));
		older.findViewById(R.id.flight_search_btn).performClick();
		FlightListScreen list = child(older, FlightListScreen.class);
		TestSupport.waitFor(() -> rows(list).getCount() == 3);
		// Picking the guest on this screen also replaces MainApp.personVo.
		assertEquals("李娜", MainApp.personVo.getChineseName());
	}

	@Test
	public void listSortsFiltersMovesDayAndSavesFavourite() {
		FlightSearchScreenOne search = openSearch();
		FlightListScreen list = search(search);
		// Default order. Price sort puts ZH9107 first, and time sort reverses the default order.
		assertEquals(List.of("CA1304", "CZ3151", "ZH9107"), flightNos(list));
		list.findViewById(R.id.price_sort_btn).performClick();
		assertEquals(List.of("ZH9107", "CA1304", "CZ3151"), flightNos(list));
		list.findViewById(R.id.time_sort_btn).performClick();
		assertEquals(List.of("ZH9107", "CZ3151", "CA1304"), flightNos(list));

		list.findViewById(R.id.filter_btn).performClick();
		// The filter opens as a popup window. Its content is reached through the latest popup that
		// the application shadow recorded.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		clickFilter(popup, "南方航空");
		popup.findViewById(R.id.company_filter_ok).performClick();
		// The airline filter "南方航空" leaves only CZ3151. Filtering is waited for because the list
		// updates asynchronously.
		TestSupport.waitFor(() -> flightNos(list).equals(List.of("CZ3151")));
		list.findViewById(R.id.filter_btn).performClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Clearing the filter first means only the time filter applies. "晚上" then leaves only
		// ZH9107.
		popup.findViewById(R.id.company_filter_clear).performClick();
		popup.findViewById(R.id.company_filter_time).performClick();
		clickFilter(popup, "晚上");
		popup.findViewById(R.id.company_filter_ok).performClick();
		TestSupport.waitFor(() -> flightNos(list).equals(List.of("ZH9107")));

		String today = text(list, R.id.flight_list_today);
		// The first click moves one day forward. Of the two "day before" clicks, the first returns
		// to today and the second is refused, so the date stays on today.
		list.findViewById(R.id.day_after).performClick();
		assertEquals(shift(today, 1), text(list, R.id.flight_list_today));
		// Waits for the reload to finish before clicking again.
		TestSupport.waitFor(() -> !((PullToRefreshListView) list.findViewById(R.id.refreshListView1)).isRefreshing());
		list.findViewById(R.id.day_before).performClick();
		list.findViewById(R.id.day_before).performClick();
		assertEquals("所选日期不能早于今天", ShadowToast.getTextOfLatestToast());
		assertEquals(today, text(list, R.id.flight_list_today));

		// Row 0 is ZH9107, because the "晚上" filter is still in effect.
		View row = row(list, 0);
		// The id_remove view saves the flight as a favourite. The stored record carries the flight
		// number, departure city code and airline name.
		row.findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> "收藏航段成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject saved = last("ticketCollects");
		assertEquals("ZH9107", saved.getString("flightNo"));
		assertEquals("SZX", saved.getString("departCityCode"));
		assertEquals("深圳航空", saved.getString("airCompanyName"));
		// Saving the same flight again is refused with this toast.
		row.findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> "已收藏此航段".equals(ShadowToast.getTextOfLatestToast()));

		list.findViewById(R.id.filter_btn).performClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.company_filter_clear).performClick();
		popup.findViewById(R.id.company_filter_ok).performClick();
		// Clearing the filter restores all three flights.
		TestSupport.waitFor(() -> flightNos(list).size() == 3);
		FlightCabinsScreen cabins = chooseFlight(list, "CA1304");
		assertEquals(3, ((ListView) cabins.findViewById(R.id.cabin_list)).getAdapter().getCount());
	}

	/**
	 * The default route is 深圳 to 北京. The swap button exchanges the two cities, and setting both
	 * ends to 深圳 is refused.
	 */
	@Test
	public void sameCityIsRefusedAndSwapSwapsCities() {
		FlightSearchScreenOne search = openSearch();
		assertEquals("深圳", text(search, R.id.from_city_text_one));
		search.findViewById(R.id.change_city_one).performClick();
		assertEquals("北京", text(search, R.id.from_city_text_one));
		assertEquals("深圳", text(search, R.id.arrive_city_text_one));
		pickCity(search, R.id.from_city_one, "深圳");
		search.findViewById(R.id.flight_search_btn_one).performClick();
		assertEquals("出发到达城市不能相同", ShadowToast.getTextOfLatestToast());
		// Drains every started intent so that no FlightListScreen could have been started by the
		// refused search.
		for (Intent i = shadowOf(search).getNextStartedActivity(); i != null; i = shadowOf(search).getNextStartedActivity()) {
			assertNotEquals(FlightListScreen.class.getName(), i.getComponent().getClassName());
		}
		// The favourites button opens PersonalCollectFlightScreen.
		search.findViewById(R.id.ticket_shoucang).performClick();
		assertEquals(PersonalCollectFlightScreen.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The guest list must load its existing travellers. Adding one requires a name, and the new
	 * guest can then be picked and is shown as "name(number)".
	 */
	@Test
	public void guestListShowsRangeAndAddedTraveller() {
		FlightSearchScreenOne search = openSearch();
		search.findViewById(R.id.flight_search_traveller_one).performClick();
		GuestsActivity guests = child(search, GuestsActivity.class);
		ExpandableListView list = (ExpandableListView) guests.findViewById(R.id.list);
		TestSupport.waitFor(() -> names(list).contains("王强"));
		guests.findViewById(R.id.add).performClick();
		AddTravellerActivity add = child(guests, AddTravellerActivity.class);
		// Saving with an empty form is refused with a toast, and the screen stays open.
		add.findViewById(R.id.save).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.name)).setText("赵六");
		((TextView) add.findViewById(R.id.number)).setText("2001");
		((TextView) add.findViewById(R.id.phonenum)).setText("13900000009");
		((TextView) add.findViewById(R.id.cardno)).setText("440301199001010099");
		add.findViewById(R.id.save).performClick();
		// Once the form is filled in, saving finishes the screen. pickGuest below then waits until
		// the new name shows up in the list.
		assertTrue(add.isFinishing());
		pickGuest(guests, "赵六");
		answer(search, guests);
		assertEquals("赵六(2001)", text(search, R.id.flight_search_traveller_content_one));
	}

	@Test
	public void passengerAndFilterScreensWorkByIntent() {
		// Built directly, without extras from a calling screen. The passenger list loads
		// asynchronously, so the test waits for both the view and its adapter.
		FlightPassengerScreen psg = Robolectric.buildActivity(FlightPassengerScreen.class).setup().get();
		TestSupport.waitFor(() -> psg.findViewById(R.id.psg_list) != null && ((ListView) psg.findViewById(R.id.psg_list)).getAdapter() != null);
		ListView psgList = (ListView) psg.findViewById(R.id.psg_list);
		assertEquals(3, psgList.getAdapter().getCount());
		// Child 0 of rightOptionViews is used as the confirm button. Confirming with nothing
		// selected is refused.
		psg.rightOptionViews.getChildAt(0).performClick();
		assertEquals("未选择乘机人", ShadowToast.getTextOfLatestToast());
		// Selects position 1 ("李娜"). Confirming then finishes the screen with the selection under
		// the "psgList" extra.
		psgList.performItemClick(psgList.getAdapter().getView(1, null, psgList), 1, 1);
		psg.rightOptionViews.getChildAt(0).performClick();
		assertTrue(psg.isFinishing());
		@SuppressWarnings("unchecked")
		ArrayList<PersonVo> picked = (ArrayList<PersonVo>) shadowOf(psg).getResultIntent().getSerializableExtra("psgList");
		assertEquals("李娜", picked.get(0).getChineseName());

		FlightFilterScreen filter = Robolectric.buildActivity(FlightFilterScreen.class).setup().get();
		ListView cabins = (ListView) filter.findViewById(R.id.cabin_list);
		// The filter screen lists five cabins. Clicking row 0 starts FlightBookScreen.
		assertEquals(5, cabins.getAdapter().getCount());
		cabins.performItemClick(cabins.getAdapter().getView(0, null, cabins), 0, 0);
		assertEquals(FlightBookScreen.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cabinRulesScreenShowsFareAndBooks() {
		FlightSearchScreenOne search = openSearch();
		FlightCabinsScreen cabins = chooseFlight(search(search), "CA1304");
		// Clicking the left part of cabin row 2 opens the fare rules screen instead of booking
		// straight away.
		cabinRow(cabins, 2).findViewById(R.id.flight_cabins_left).performClick();
		FlightBookScreen rules = child(cabins, FlightBookScreen.class);
		assertEquals("15.0折头等舱", text(rules, R.id.flight_book_cabin_info));
		assertEquals("￥4800", text(rules, R.id.flight_book_price));
		assertEquals("起飞前2小时以外收取票面10%退票费", text(rules, R.id.flight_book_rule_t));
		rules.findViewById(R.id.book_now).performClick();
		FlightOrderScreen order = child(rules, FlightOrderScreen.class);
		// Booking this fare flags the order as out of policy.
		assertEquals("不符合差旅规则", text(order, R.id.flight_order_is_policy_one));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void successScreenInApplyModePostsFlightsOnBus() {
		// A normal booking supplies the intent the success screen needs. The test then rebuilds
		// that screen in apply mode.
		FlightOrderScreen order = chooseCabin(chooseFlight(search(openSearch()), "CA1304"), 0, FlightOrderScreen.class);
		order.findViewById(R.id.flight_order_pay_one).performClick();
		confirmSkipApprover();
		TestSupport.waitFor(() -> order.isFinishing());
		// The intent the order screen started, reused so that the rebuilt success screen gets the
		// same extras.
		Intent booked = shadowOf(order).getNextStartedActivity();
		// Set before the screen is built, so it is created in apply mode: a submit button is shown
		// and the back button is hidden.
		MainApp.isCreateApply = true;
		FlightSuccessScreen success = Robolectric.buildActivity(FlightSuccessScreen.class, booked).setup().get();
		assertTrue(TestSupport.shown(success.findViewById(R.id.submit)));
		assertTrue(!TestSupport.shown(success.findViewById(R.id.header_back)));
		final List<Object> posted = new ArrayList<Object>();
		// Otto subscriber that records both event types in the order they arrive.
		Object subscriber = new Object() {
			@Subscribe
			public void flights(ArrayList<FlightQueryResult> flights) {
				posted.add(flights);
			}

			@Subscribe
			public void booked(FlightBookSuccess info) {
				posted.add(info);
			}
		};
		// The same named bus and thread enforcer are passed here and again for unregister.
		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).register(subscriber);
		success.findViewById(R.id.submit).performClick();
		// Runs pending main-looper work so that anything queued by the submit click is handled
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		// Unregistered so that this subscriber does not receive events in later tests.
		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).unregister(subscriber);
		// The flights list arrives first, then the booking info, whose order number matches the
		// stored order.
		assertEquals(2, posted.size());
		assertEquals("CA1304", ((ArrayList<FlightQueryResult>) posted.get(0)).get(0).getFlightNo());
		assertEquals(last("flightOrders").getString("orderNo"), ((FlightBookSuccess) posted.get(1)).getOrderNo());
		assertTrue(success.isFinishing());
	}

	// ---- steps ----

	private FlightSearchScreenOne openSearch() {
		// Starts from the home screen. Its ticket tile opens the search screen.
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.home_ticket).performClick();
		return child(main, FlightSearchScreenOne.class);
	}

	/**
	 * Returns only once the list has at least one flight row.
	 */
	private FlightListScreen search(FlightSearchScreenOne search) {
		search.findViewById(R.id.flight_search_btn_one).performClick();
		FlightListScreen list = child(search, FlightListScreen.class);
		TestSupport.waitFor(() -> rows(list).getCount() > 0);
		return list;
	}

	/**
	 * Finds the row by comparing the flight numbers in display order, then clicks a row view built
	 * fresh by the adapter.
	 */
	private FlightCabinsScreen chooseFlight(FlightListScreen list, String flightNo) {
		int i = flightNos(list).indexOf(flightNo);
		row(list, i).performClick();
		return child(list, FlightCabinsScreen.class);
	}

	/**
	 * The next screen depends on the trip. The outbound leg of a round trip opens a return
	 * FlightListScreen, and every other case opens the order screen. A return list is only
	 * returned once its rows have loaded.
	 */
	private <T extends Activity> T chooseCabin(FlightCabinsScreen cabins, int position, Class<T> next) {
		ListView list = (ListView) cabins.findViewById(R.id.cabin_list);
		list.performItemClick(cabinRow(cabins, position), position, position);
		T t = child(cabins, next);
		if (t instanceof FlightListScreen) {
			TestSupport.waitFor(() -> rows((FlightListScreen) t).getCount() > 0);
		}
		return t;
	}

	/**
	 * getView with a null convertView builds a new row, so the click listeners the adapter sets on
	 * it are live.
	 */
	private View cabinRow(FlightCabinsScreen cabins, int position) {
		ListView list = (ListView) cabins.findViewById(R.id.cabin_list);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Waits until the name is listed, then walks every group and child and clicks the first row
	 * whose name matches. If nothing matches, it returns without clicking.
	 */
	private void pickGuest(GuestsActivity guests, String name) {
		ExpandableListView list = (ExpandableListView) guests.findViewById(R.id.list);
		TestSupport.waitFor(() -> names(list).contains(name));
		ExpandableListAdapter a = list.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++) {
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				View row = a.getChildView(g, c, false, null, list);
				if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
					row.performClick();
					return;
				}
			}
		}
	}

	/**
	 * Collects the Chinese name of every child, across all groups, in order. It assumes that each
	 * child item is a PersonVo.
	 */
	private List<String> names(ExpandableListView list) {
		List<String> names = new ArrayList<String>();
		ExpandableListAdapter a = list.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++) {
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				names.add(((PersonVo) a.getChild(g, c)).getChineseName());
			}
		}
		return names;
	}

	/**
	 * Presses the positive button on the dialog that appears when paying without an approver.
	 */
	private void confirmSkipApprover() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The dialog the screen shows once its request has answered (not the progress dialog). */
	private AlertDialog dialog() {
		// ProgressDialog extends AlertDialog, so it is excluded explicitly. The wait ends only
		// once a real dialog is on screen.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Matches against the adapter's items rather than the row views. Fails the test if no item
	 * equals the given name.
	 */
	private void clickFilter(View popup, String name) {
		ListView lv = (ListView) popup.findViewById(R.id.company_filter_list);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (name.equals(lv.getAdapter().getItem(i))) {
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
				return;
			}
		}
		throw new AssertionError("no filter " + name);
	}

	/**
	 * The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter. Unwrapping it makes
	 * counts and positions refer to flights only, with no header rows.
	 */
	private Adapter rows(FlightListScreen list) {
		Adapter a = ((PullToRefreshListView) list.findViewById(R.id.refreshListView1)).getRefreshableView().getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private View row(FlightListScreen list, int i) {
		// Builds a new row view for flight i, with the refreshable list as its parent.
		return rows(list).getView(i, null, ((PullToRefreshListView) list.findViewById(R.id.refreshListView1)).getRefreshableView());
	}

	/**
	 * Flight numbers in the order the rows are displayed.
	 */
	private List<String> flightNos(FlightListScreen list) {
		List<String> nos = new ArrayList<String>();
		for (int i = 0; i < rows(list).getCount(); i++) {
			nos.add(((TextView) row(list, i).findViewById(R.id.flight_no)).getText().toString());
		}
		return nos;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Parses a yyyy-MM-dd string and adds the given number of days through Calendar, so the month
	 * and year roll over (the last day of a month plus 1 gives the 1st of the next). A parse
	 * failure is rethrown as IllegalStateException.
	 */
	private static String shift(String day, int days) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			c.setTime(f.parse(day));
			c.add(Calendar.DAY_OF_MONTH, days);
			return f.format(c.getTime());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject last(String list) {
		// The most recently added record in the named backend list. An empty list makes get(-1)
		// throw.
		return (JSONObject) backend.list(list).get(backend.list(list).size() - 1);
	}
}
