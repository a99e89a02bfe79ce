/*
 * Robolectric tests of the travel-application flow: creating an application and booking a flight
 * and a hotel along the way, approving or rejecting by sliding list rows, which applications each
 * list holds, the detail screen, the trip calendar and the form's refusals. Backend data is put in
 * directly by seed, flightOrder and hotelOrder. The screens are driven by clicks, synthetic touch
 * drags, delivered picker results and events posted on the common bus. Every screen built through
 * open or next is recorded and destroyed after the test. Asynchronous replies are awaited with
 * TestSupport.waitFor.
 */
package com.drabevo.frcltravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.apply.ApplyDetailScreen;
import com.drabevo.frcltravel.app.activities.apply.CreateNewApplyDetailActivity;
import com.drabevo.frcltravel.app.activities.apply.CreateNewApplyScreen;
import com.drabevo.frcltravel.app.activities.flight.FlightSearchScreenOne;
import com.drabevo.frcltravel.app.activities.hotel.CityActivity;
import com.drabevo.frcltravel.app.activities.hotel.GuestsActivity;
import com.drabevo.frcltravel.app.activities.hotel.HotelSearchScreen;
import com.drabevo.frcltravel.app.activities.plans.TravelCalenderScreen;
import com.drabevo.frcltravel.app.activities.travel.ApprovedApplyScreen;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.HotelEvent;
import com.drabevo.frcltravel.app.entity.SlideViewVo;
import com.drabevo.frcltravel.app.entity.User;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryCabinsResult;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;
import com.drabevo.frcltravel.app.entity.flight.order.FlightBookSuccess;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.entity.travel.TravelBaseInfoRequest;
import com.drabevo.frcltravel.app.event.EventBus;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;
import com.handmark.pulltorefresh.library.PullToRefreshCompat;
import com.squareup.otto.ThreadEnforcer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

	private Backend b;
	/**
	 * Controllers of every screen this test built; tearDown destroys them.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() {
		b = TestSupport.reset();
	}

	/** Destroys the screens a test opened, so none stays on the bus or leaves MainApp.isCreateApply set. */
	@After
	public void tearDown() {
		// Screens are destroyed in the reverse of the order they were opened.
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).destroy();
		}
	}

	@Test
	public void createApplicationWithFlightAndHotelBookedOnTheWay() throws Exception {
		User u = TestSupport.login("zhangwei");
		// Opens the main screen, taps the "my applications" tile and builds the list screen it
		// starts.
		ApprovedApplyScreen mine = fromHome(R.id.home_application);
		assertEquals("我的申请单", text(mine, R.id.title));
		mine.findViewById(R.id.add).performClick();
		CreateNewApplyScreen form = next(mine, CreateNewApplyScreen.class);
		// The trip starts 200 days from today and ends 202 days from today.
		fillForm(form, LoginManager.user2Person(u), 200, 202);
		form.findViewById(R.id.examineman).performClick();
		// The picked approver must be the first entry of the approver dialog.
		pickApprover("李娜");
		((EditText) form.findViewById(R.id.reason)).setText("E1 拜访上海客户");
		form.findViewById(R.id.submit).performClick();
		CreateNewApplyDetailActivity detail = next(form, CreateNewApplyDetailActivity.class);
		assertEquals("名字:张伟", text(detail, R.id.username));
		assertEquals("上海", text(detail, R.id.arrive_city));
		assertEquals("李娜", text(detail, R.id.usershenpi));
		assertEquals("出差原因:E1 拜访上海客户", text(detail, R.id.reason));

		// book a flight on the way: the flight screens store the order, then FlightSuccessScreen posts it
		sheet(detail, R.id.bookflight);
		Intent search = shadowOf(detail).getNextStartedActivity();
		assertEquals(FlightSearchScreenOne.class.getName(), search.getComponent().getClassName());
		assertEquals("SHA", ((City) search.getSerializableExtra("arrivecity")).getCode());
		// The order is put in the backend before the success event names it by order number.
		b.list("flightOrders").add(flightOrder("FO-E1", "CA1501"));
		ArrayList<FlightQueryResult> flights = new ArrayList<FlightQueryResult>();
		flights.add(flight("CA", "CA1501", "1130"));
		// The flight list is posted before the booking-success event carrying the order number.
		post(flights);
		FlightBookSuccess booked = new FlightBookSuccess();
		booked.setOrderNo("FO-E1");
		post(booked);
		assertTrue(detail.findViewById(R.id.flightinfo).isShown());
		assertEquals("中国国航", text(detail, R.id.goflightmodel));
		assertEquals("CA1501", text(detail, R.id.goflightno));
		// Only an outbound flight was booked, so the return-flight block stays hidden.
		assertFalse(detail.findViewById(R.id.backflightlayout).isShown());

		// and a hotel: BookSuccessScreen_one posts a HotelEvent
		sheet(detail, R.id.bookhotel);
		assertEquals(HotelSearchScreen.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		b.list("hotelOrders").add(hotelOrder("HO-E1", "外滩路1号"));
		HotelEvent hotel = new HotelEvent();
		hotel.setHotelname("外滩酒店");
		hotel.setHoteladdress("外滩路1号");
		hotel.setOrderId("HO-E1");
		hotel.setPrice("600");
		post(hotel);
		assertEquals("外滩酒店", text(detail, R.id.hotelname));

		// The sheet's submit choice sends the application.
		sheet(detail, R.id.submit);
		TestSupport.waitFor(detail::isFinishing);
		// A successful submit also closes the form that opened the detail screen.
		assertTrue(form.isFinishing());
		assertEquals("申请单创建成功", ShadowToast.getTextOfLatestToast());
		JSONObject saved = travelByReason("E1 拜访上海客户");
		// The approver id saved is that of the approver picked in the dialog.
		assertEquals("10002", saved.getString("approverId"));
		assertEquals("FO-E1", saved.getString("flightOrderNo"));
		assertEquals("HO-E1", saved.getString("hotelOrderId"));
		// the list reloads on "refreshapply"
		View row = row(mine, saved.getString("travelId"));
		assertEquals("待审批", text(row, R.id.apply_status));
		// The label's padding spaces are part of the text and must match exactly.
		assertEquals("行程:           " + day(200) + "  北京-上海", text(row, R.id.apply_xingcheng));
		assertEquals("成本中心:     销售中心", text(row, R.id.apply_chengbenzhongxin));
	}

	@Test
	public void approverApprovesBySlidingAndApplicantSeesIt() throws Exception {
		// Applicant 10001 with approver 10002, starting 210 days from today.
		String id = seed("10001", "10002", 210, null, null);
		TestSupport.login("lina");
		ApprovedApplyScreen pending = fromHome(R.id.home_pendingorder);
		assertEquals("待审批订单", text(pending, R.id.title));
		View row = row(pending, id);
		assertEquals("待审批", text(row, R.id.apply_status));
		slideOpen(pending, row);
		// A positive scroll offset shows that the drag opened the row.
		assertTrue(row.getScrollX() > 0);
		// holder is the approve button; holder1, used below, is reject.
		row.findViewById(R.id.holder).performClick();
		TestSupport.waitFor(() -> "审批通过".equals(text(row(pending, id), R.id.apply_status)));
		// Approval stores status "3" in the backend, alongside the row's new label.
		assertEquals("3", b.find("travels", "travelId", id).getString("status"));
		// Letting 400 ms pass lets the row scroll back closed after the decision.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(0, row(pending, id).getScrollX());

		// The second half checks the same application from the applicant's side.
		TestSupport.reset();
		TestSupport.login("zhangwei");
		ApprovedApplyScreen mine = fromMyOrders(R.id.my_apply_list_one);
		assertEquals("审批通过", text(row(mine, id), R.id.apply_status));
	}

	@Test
	public void approverRejectsFromMyOrdersAndDecidedApplicationsStayDecided() throws Exception {
		String id = seed("10001", "10002", 220, null, null);
		TestSupport.login("lina");
		ApprovedApplyScreen pending = fromMyOrders(R.id.daishenpi_list_one);
		// A second pending list, loaded before any decision, still shows the application as
		// pending.
		ApprovedApplyScreen stale = fromMyOrders(R.id.daishenpi_list_one);
		// Waits for the stale list to load now, before the decision below.
		row(stale, id);
		slideOpen(pending, row(pending, id));
		row(pending, id).findViewById(R.id.holder1).performClick();
		TestSupport.waitFor(() -> "审批拒绝".equals(text(row(pending, id), R.id.apply_status)));
		assertEquals("4", b.find("travels", "travelId", id).getString("status"));

		// a second decision, from a list loaded before the first, is refused: the row stays as it was
		slideOpen(stale, row(stale, id));
		row(stale, id).findViewById(R.id.holder).performClick();
		// The refused decision gives no status change, so the test waits for the request to end
		// instead.
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("待审批", text(row(stale, id), R.id.apply_status));
		assertEquals("4", b.find("travels", "travelId", id).getString("status"));
		// once decided, the row no longer slides
		ApprovedApplyScreen reloaded = fromHome(R.id.home_pendingorder);
		View decided = row(reloaded, id);
		assertEquals("审批拒绝", text(decided, R.id.apply_status));
		slideOpen(reloaded, decided);
		// A decided row does not slide open when dragged.
		assertEquals(0, decided.getScrollX());
	}

	@Test
	public void listsHoldOnlyTheUsersOwnOrPendingApplications() throws Exception {
		String toLina = seed("10001", "10002", 230, null, null);
		// This application is for approver 10001, so it must not appear in the second account's
		// pending list.
		String toZhang = seed("10003", "10001", 231, null, null);
		TestSupport.login("lina");
		ApprovedApplyScreen pending = fromHome(R.id.home_pendingorder);
		row(pending, toLina);
		// The list has already loaded (the row above was found), so -1 here really means the
		// application is absent.
		assertEquals(-1, position(pending, toZhang));
		ApprovedApplyScreen mine = fromHome(R.id.home_application);
		// Waits for loading to end before checking absence; an unloaded list would also give -1.
		TestSupport.waitFor(() -> !((PullToRefreshCompat) mine.findViewById(R.id.refreshListView)).isRefreshing());
		assertEquals(-1, position(mine, toLina));

		// the applicant's own rows do not slide; a tap opens the detail
		TestSupport.reset();
		TestSupport.login("zhangwei");
		ApprovedApplyScreen own = fromHome(R.id.home_application);
		View row = row(own, toLina);
		slideOpen(own, row);
		assertEquals(0, row.getScrollX());
		tap(own, row);
		ApplyDetailScreen detail = next(own, ApplyDetailScreen.class);
		assertEquals("申请单详情", detail.titleView.getText().toString());
	}

	@Test
	public void detailShowsTravellerTripFlightAndHotel() throws Exception {
		// The orders must exist before the application that names them is shown.
		b.list("flightOrders").add(flightOrder("FO-D1", "MU5101"));
		b.list("hotelOrders").add(hotelOrder("HO-D1", "南京路8号"));
		String id = seed("10001", "10002", 240, "FO-D1", "HO-D1");
		TestSupport.login("zhangwei");
		ApprovedApplyScreen mine = fromHome(R.id.home_application);
		tap(mine, row(mine, id));
		ApplyDetailScreen detail = next(mine, ApplyDetailScreen.class);
		assertEquals("姓名:张伟", text(detail, R.id.username));
		assertEquals("工号:1001", text(detail, R.id.usernum));
		assertEquals("成本中心:销售中心", text(detail, R.id.userconcenter));
		assertEquals("开始日期:" + day(240), text(detail, R.id.starttime));
		assertEquals("李娜", text(detail, R.id.usershenpi));
		assertEquals("出差事由:测试" + id, text(detail, R.id.reason));
		assertEquals("东方航空", text(detail, R.id.goflightmodel));
		assertEquals("MU5101", text(detail, R.id.goflightno));
		assertEquals("北京", text(detail, R.id.goflightstartcity));
		// The detail screen hides the flight price.
		assertFalse(detail.findViewById(R.id.goflightprice).isShown());
		assertEquals("南京路8号", text(detail, R.id.hoteladdress));
		// The check-in and check-out dates and the price come from the fixed values in hotelOrder.
		assertEquals("入住时间:2026-01-10至2026-01-12", text(detail, R.id.hotellastarrivetime));
		assertEquals("￥1200.0", text(detail, R.id.hotelprice));
	}

	@Test
	public void calendarShowsTheTripsOfTheTraveller() throws Exception {
		String id = seed("10001", "10002", 25, null, null);
		seed("10001", "10002", 26, null, null);
		// The first trip gets the logged-in account as its traveller; the trip on day 26 keeps the
		// applicant as traveller.
		JSONObject traveller = b.find("travels", "travelId", id).getJSONArray("persons").getJSONObject(0);
		traveller.put("name", "王强");
		traveller.put("jobNo", "1003");
		JSONObject noReason = b.find("travels", "travelId", seed("10001", "10002", 27, null, null));
		// This trip has no reason, so its toast ends with an empty reason line.
		noReason.remove("reason");
		noReason.getJSONArray("persons").getJSONObject(0).fluentPut("name", "王强").put("jobNo", "1003");
		TestSupport.login("wangqiang");
		TravelCalenderScreen calendar = open(TravelCalenderScreen.class);
		// Waits for the trips to load, shown by the progress dialog closing.
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		dayCell(calendar, 25).performClick();
		assertEquals("\n时间：" + day(25) + "\n行程：北京-上海\n成员：王强\n缘由：测试" + id, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		dayCell(calendar, 26).performClick();
		// The trip on day 26 belongs to another traveller, so tapping that day shows nothing.
		assertNull(ShadowToast.getTextOfLatestToast());
		dayCell(calendar, 27).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("\n成员：王强\n缘由："));
	}

	@Test
	public void formRefusesMissingFieldsAndApproverlessCostCentres() throws Exception {
		User u = TestSupport.login("zhangwei");
		CreateNewApplyScreen form = open(CreateNewApplyScreen.class);
		form.findViewById(R.id.submit).performClick();
		assertEquals("请先选择预定人", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.examineman).performClick();
		assertEquals("请先选择预定人", ShadowToast.getTextOfLatestToast());
		PersonVo p = LoginManager.user2Person(u);
		// A cost centre with no approver, so the approver request is refused.
		p.setCostCenterCode("CC99");
		fillForm(form, p, 250, 251);
		form.findViewById(R.id.submit).performClick();
		assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
		// The refused submit starts no screen.
		assertNull(shadowOf(form).getNextStartedActivity());
		form.findViewById(R.id.examineman).performClick();
		TestSupport.waitFor(() -> "该乘机人没有审批人".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void serverRefusesAReturnBeforeTheStart() throws Exception {
		User u = TestSupport.login("zhangwei");
		CreateNewApplyScreen form = open(CreateNewApplyScreen.class);
		// The return date is two days before the start; the form lets it through and the server
		// refuses it (1012).
		fillForm(form, LoginManager.user2Person(u), 262, 260);
		form.findViewById(R.id.examineman).performClick();
		pickApprover("李娜");
		((EditText) form.findViewById(R.id.reason)).setText("E1 日期颠倒");
		form.findViewById(R.id.submit).performClick();
		CreateNewApplyDetailActivity detail = next(form, CreateNewApplyDetailActivity.class);
		sheet(detail, R.id.submit);
		TestSupport.waitFor(() -> "申请单创建失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.isFinishing());
		// Nothing is stored for the refused application.
		assertNull(travelByReason("E1 日期颠倒"));
	}

	// ---- steps


	private <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the screen through create, start and resume, so its views and first
		// requests are in place.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(c);
		return c.get();
	}

	/** As TestSupport.next, keeping the screen to destroy it after the test. */
	private <T extends Activity> T next(Activity from, Class<T> type) {
		// Builds the screen from the started intent itself, so its extras reach the new screen.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return open(type, i);
	}

	private ApprovedApplyScreen fromHome(int tile) {
		MainActivityOne main = open(MainActivityOne.class);
		main.findViewById(tile).performClick();
		return next(main, ApprovedApplyScreen.class);
	}

	private ApprovedApplyScreen fromMyOrders(int rowId) {
		MainActivityOne main = open(MainActivityOne.class);
		main.findViewById(R.id.tab_rb_c).performClick();
		// Idles so the tab's page is shown before its row is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(rowId).performClick();
		return next(main, ApprovedApplyScreen.class);
	}

	/** Applicant, cities and dates (days from today), each returned by its picker screen. */
	private void fillForm(CreateNewApplyScreen form, PersonVo person, int start, int end) {
		ArrayList<PersonVo> persons = new ArrayList<PersonVo>();
		persons.add(person);
		pick(form, R.id.applyperson, GuestsActivity.class, new Intent().putExtra("psgList", persons));
		pick(form, R.id.startcity, CityActivity.class, new Intent().putExtra("city", city("BJS", "北京")));
		pick(form, R.id.arrivecity, CityActivity.class, new Intent().putExtra("city", city("SHA", "上海")));
		// Both date pickers return their date under the "startDate" extra.
		pick(form, R.id.starttime, DatePikerScreen.class, new Intent().putExtra("startDate", date(start)));
		pick(form, R.id.arrivetime, DatePikerScreen.class, new Intent().putExtra("startDate", date(end)));
		assertEquals(person.getChineseName(), text(form.findViewById(R.id.applyperson), R.id.content));
		assertEquals("上海", text(form.findViewById(R.id.arrivecity), R.id.content));
	}

	private void pick(Activity form, int field, Class<?> picker, Intent result) {
		form.findViewById(field).performClick();
		Intent started = shadowOf(form).getNextStartedActivity();
		assertEquals(picker.getName(), started.getComponent().getClassName());
		// Delivers the result against the started intent, so the form receives it as that picker's
		// answer.
		shadowOf(form).receiveResult(started, Activity.RESULT_OK, result);
	}

	private void pickApprover(String name) {
		// A ProgressDialog is also an AlertDialog, so the wait skips it and waits for the approver
		// list.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(name, dialog.getListView().getAdapter().getItem(0));
		shadowOf(dialog).clickOnItem(0);
	}

	/** The detail screen's submit opens the bottom sheet; taps one of its choices. */
	private void sheet(CreateNewApplyDetailActivity detail, int choice) {
		detail.findViewById(R.id.submit).performClick();
		// The latest dialog is the bottom sheet opened by submit.
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		sheet.findViewById(choice).performClick();
		// Choosing an entry dismisses the sheet before its action runs.
		assertFalse(sheet.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void post(Object event) {
		// Posts on the bus named "EVENTBUS_COMMON", then idles so subscribers on the main thread
		// have handled the event.
		EventBus.getEventBus("EVENTBUS_COMMON", ThreadEnforcer.MAIN).post(event);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView list(ApprovedApplyScreen s) {
		return ((PullToRefreshCompat) s.findViewById(R.id.refreshListView)).getRefreshableView();
	}

	/**
	 * Only SlideViewVo items are compared, so other list items are skipped; the returned index is
	 * the list position, or -1 when absent.
	 */
	private static int position(ApprovedApplyScreen s, String toid) {
		ListView list = list(s);
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof SlideViewVo
					&& toid.equals(((TravelBaseInfoRequest) ((SlideViewVo<?>) item).obj).getToid())) {
				return i;
			}
		}
		return -1;
	}

	/** Waits for the application's row, scrolls to it and returns it. */
	private static View row(ApprovedApplyScreen s, String toid) {
		// Scrolls the row into view, then converts its list position into a child index. Example:
		// position 7 with first visible position 5 gives child 2.
		TestSupport.waitFor(() -> position(s, toid) >= 0);
		ListView list = list(s);
		int position = position(s, toid);
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** A finger drags the row to the left. */
	private static void slideOpen(ApprovedApplyScreen s, View row) {
		ListView list = list(s);
		// The drag runs along the row's middle and starts 10 px from the list's right edge.
		float y = row.getTop() + row.getHeight() / 2f;
		float x = list.getWidth() - 10;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Five moves of 50 px, 20 ms apart, carry the finger 250 px left; the up event at 120 ms
		// ends it there.
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 250, y, 0));
		// 400 ms lets the row finish settling after the drag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	private static void tap(ApprovedApplyScreen s, View row) {
		ListView list = list(s);
		// Clicks through the list, with the row's own position and id, as a tap would.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/** The day cell of the date days from today in the calendar's month list. */
	private static TextView dayCell(TravelCalenderScreen screen, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date(days));
		// The month title reads like "2026年1月", month counted from 1.
		String month = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
		ListView months = (ListView) screen.findViewById(R.id.calendar_view);
		Calendar now = Calendar.getInstance();
		// Position 0 of the month list lies 12 months before the current month. Example: now March
		// (month 2) and target January of next year (month 0) give 1*12 + 0 - 2 + 12 = 22.
		months.setSelection((c.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + c.get(Calendar.MONTH) - now.get(Calendar.MONTH) + 12);
		shadowOf(Looper.getMainLooper()).idle();
		// After setSelection the target month is the first child.
		android.view.ViewGroup view = (android.view.ViewGroup) months.getChildAt(0);
		assertEquals(month, ((TextView) view.getChildAt(0)).getText().toString());
		// Children 0 and 1 are skipped; the day rows start at child 2.
		for (int r = 2; r < view.getChildCount(); r++) {
			android.view.ViewGroup week = (android.view.ViewGroup) view.getChildAt(r);
			for (int d = 0; d < week.getChildCount(); d++) {
				TextView cell = (TextView) week.getChildAt(d);
				// The first cell whose text equals the day number is returned.
				if (String.valueOf(c.get(Calendar.DAY_OF_MONTH)).equals(cell.getText().toString())) {
					return cell;
				}
			}
		}
		// No cell showed that day number.
		throw new AssertionError("no cell for " + c.getTime());
	}

	// ---- data

	/** Stores an application as saveTravelInfo does; its reason is "测试" + its id. */
	private String seed(String applicant, String approver, int days, String flightOrderNo, String hotelOrderId) {
		JSONObject a = b.find("persons", "personID", applicant);
		JSONObject p = b.find("persons", "personID", approver);
		// Ids count the stored travels: with two stored, the new one is "SQT3".
		String id = "SQT" + (b.list("travels").size() + 1);
		JSONObject person = new JSONObject();
		person.put("name", a.getString("chineseName"));
		person.put("jobNo", a.getString("jobNumber"));
		person.put("costCenterCode", "CC01");
		person.put("costCenterName", "销售中心");
		person.put("flightOrderNo", flightOrderNo);
		person.put("hotelOrderId", hotelOrderId);
		// A seeded application starts with status "2", which the lists show as pending.
		JSONObject t = JSON.parseObject("{\"status\":\"2\",\"enterpriseNo\":\"E1001\",\"startCity\":\"北京\","
				+ "\"startCityCode\":\"BJS\",\"endCity\":\"上海\",\"endCityCode\":\"SHA\"}");
		t.put("travelId", id);
		t.put("applicantId", applicant);
		t.put("applicantName", a.getString("chineseName"));
		t.put("approverId", approver);
		t.put("approverName", p.getString("chineseName"));
		t.put("startDate", day(days));
		// Each seeded trip ends two days after it starts.
		t.put("endDate", day(days + 2));
		t.put("reason", "测试" + id);
		t.put("persons", new com.alibaba.fastjson.JSONArray());
		t.getJSONArray("persons").add(person);
		b.list("travels").add(t);
		return id;
	}

	private JSONObject travelByReason(String reason) {
		return b.find("travels", "reason", reason);
	}

	private static JSONObject flightOrder(String orderNo, String flightNo) {
		// The airline code is the first two letters of the flight number: "CA1501" gives "CA".
		JSONObject o = JSON.parseObject("{\"status\":\"1\",\"bookPersonId\":\"10001\",\"enterpriseNo\":\"E1001\",\"totalPrice\":1130,"
				+ "\"flights\":[{\"airCompany\":\"" + flightNo.substring(0, 2) + "\",\"depCityCode\":\"BJS\",\"arrCityCode\":\"SHA\"}]}");
		o.put("orderNo", orderNo);
		o.put("orderId", orderNo);
		o.getJSONArray("flights").getJSONObject(0).put("flightNo", flightNo);
		return o;
	}

	private static JSONObject hotelOrder(String orderId, String address) {
		// Check-in, check-out and the total price of 1200 are fixed; the detail test expects them.
		JSONObject o = JSON.parseObject("{\"status\":\"1\",\"memberId\":\"10001\",\"enterpriseNo\":\"E1001\",\"hotelName\":\"酒店\","
				+ "\"checkInDate\":\"2026-01-10\",\"checkOutDate\":\"2026-01-12\",\"roomCount\":1,\"totalPrice\":1200}");
		o.put("orderId", orderId);
		o.put("hotelAddress", address);
		return o;
	}

	private static FlightQueryResult flight(String airline, String flightNo, String price) {
		FlightQueryResult f = new FlightQueryResult();
		f.setAirCompany(airline);
		f.setFlightNo(flightNo);
		f.setFromCityName("北京");
		f.setDestCityName("上海");
		FlightQueryCabinsResult cabin = new FlightQueryCabinsResult();
		cabin.setCashPrice(price);
		cabin.setCode("0");
		ArrayList<FlightQueryCabinsResult> cabins = new ArrayList<FlightQueryCabinsResult>();
		cabins.add(cabin);
		f.setCabinList(cabins);
		return f;
	}

	private static City city(String code, String name) {
		City c = new City();
		c.setCode(code);
		c.setName(name);
		return c;
	}

	private static Date date(int days) {
		// The long literal keeps the product from overflowing an int: 200 days is 17,280,000,000
		// ms, far above Integer.MAX_VALUE.
		return new Date(System.currentTimeMillis() + days * 86400000L);
	}

	private static String day(int days) {
		// Formats with DateUtils, the same formatter whose output the screens are expected to
		// show.
		return DateUtils.format(date(days));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
