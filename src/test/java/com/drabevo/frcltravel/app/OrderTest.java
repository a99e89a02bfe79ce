/*
 * Tests the order, useful-order and application screens by placing order records straight into the
 * backend's lists and then checking rows, details, toasts and the stored status. Unlike the
 * journey tests, each next screen is built with Robolectric.buildActivity from the intent the
 * previous screen started. Fixtures get nano-time ids and hotel names so their rows can be found
 * by unique text. find scrolls a list one position at a time to reach rows off screen, and returns
 * null only after trying them all.
 */
package com.drabevo.frcltravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.activities.travel.FlightOrderDetailScreen;
import com.drabevo.frcltravel.app.activities.travel.FlightOrderListScreen;
import com.drabevo.frcltravel.app.activities.travel.HotelOrderDetailScreen;
import com.drabevo.frcltravel.app.activities.travel.HotelOrderFilterListScreen;
import com.drabevo.frcltravel.app.activities.travel.HotelOrderListScreen;
import com.drabevo.frcltravel.app.activities.travel.MyApplyListScreen;
import com.drabevo.frcltravel.app.activities.travel.UserTravellerMianScreen;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	/**
	 * Backend for the current test, reset in setUp; flightOrder and hotelOrder add records to its
	 * lists by name.
	 */
	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.reset();
	}

	// ---- F1 flight orders ----

	@Test
	public void bookedFlightAppearsInMyOrdersAndDetail() throws Exception {
		TestSupport.login("zhangwei");
		// Booked by member 10001 with that member as passenger, so it belongs in the booked list.
		String no = flightOrder("10001", "张伟", "10001");
		ListView list = list(ordersRow(R.id.my_flight_order_one, FlightOrderListScreen.class));
		View row = row(list, "订单号：" + no);
		assertTrue(text(row).contains("航程：深圳-北京,北京-深圳"));
		assertTrue(text(row).contains("已订座"));
		// 2140 is the sum of both legs, 2 × (1000 + 50 + 0 + 20), matching the fixture's
		// totalPrice; the list prints it as a double, hence the .0.
		assertTrue(text(row).contains("订单金额:2140.0"));
		// the slide button asks to call the service line
		row.findViewById(R.id.holder).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		click(list, row);
		// The detail is started by the list screen, so TestSupport.next takes it from the list
		// view's activity.
		FlightOrderDetailScreen detail = TestSupport.next(activity(list), FlightOrderDetailScreen.class);
		TestSupport.waitFor(() -> no.equals(textOf(detail, R.id.order_id_view)));
		assertEquals("已订座", textOf(detail, R.id.order_status));
		assertEquals("￥2140.0", textOf(detail, R.id.order_total_price));
		String page = text(detail.findViewById(R.id.one_way_ticket_container));
		assertTrue(page, page.contains("中国国航 CA1301") && page.contains("宝安国际机场") && page.contains("首都国际机场"));
		assertTrue(page.contains("张伟") && page.contains("身份证") && page.contains("销售中心"));
		// The fixture holds two flights, so the return-leg container is shown with the second
		// flight number.
		assertTrue(detail.findViewById(R.id.round_way_ticket_container).isShown());
		assertTrue(text(detail.findViewById(R.id.round_way_ticket_container)).contains("CA1302"));
	}

	@Test
	public void flightOrdersListedByBookerOrByPassengerName() throws Exception {
		TestSupport.login("zhangwei");
		// One order is booked by the other member with the signed-in user as passenger; the other
		// is booked by the signed-in member for someone else. Each list must show exactly one of
		// them.
		String forMe = flightOrder("10002", "张伟", "10001");
		String byMe = flightOrder("10001", "李娜", "10002");
		ListView asPassenger = list(ordersRow(R.id.passager_info_one, FlightOrderListScreen.class));
		assertEquals("我是乘机人", textOf(activity(asPassenger), R.id.title_text));
		assertNotNull(row(asPassenger, "订单号：" + forMe));
		// find returns null only after scrolling the whole list, so this shows the row is absent
		// rather than off screen.
		assertNull(find(asPassenger, "订单号：" + byMe));
		ListView booked = list(ordersRow(R.id.my_flight_order_one, FlightOrderListScreen.class));
		assertNotNull(row(booked, "订单号：" + byMe));
		assertNull(find(booked, "订单号：" + forMe));
	}

	@Test
	public void unknownFlightOrderDetailShowsTheServersMessage() {
		// Starts the detail directly with an order number the backend does not hold; the expected
		// toast is the backend's message.
		Intent i = new Intent().putExtra("id", "0").putExtra("no", "NOSUCHORDER");
		Robolectric.buildActivity(FlightOrderDetailScreen.class, i).setup();
		TestSupport.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- F2 hotel orders ----

	@Test
	public void bookedHotelIsCancelledFromTheListOnlyOnce() throws Exception {
		TestSupport.login("zhangwei");
		JSONObject order = hotelOrder("10001", "张伟", "1", "2030-01-10", "2030-01-12");
		ListView list = list(ordersRow(R.id.my_hotel_order_one, HotelOrderListScreen.class));
		// Hotel names carry a nano-time suffix, so the row is found by name.
		View row = row(list, order.getString("hotelName"));
		assertTrue(text(row).contains("新单") && text(row).contains("入住人：张伟,") && text(row).contains("￥599"));

		row.findViewById(R.id.holder).performClick();
		confirm();
		TestSupport.waitFor(() -> "已成功取消订单".equals(ShadowToast.getTextOfLatestToast()));
		// Reads the status from the same object placed in the backend's list, so the cancel must
		// have changed that stored record to "2" in place.
		assertEquals("2", order.getString("status"));
		assertTrue(text(row(list, order.getString("hotelName"))).contains("取消确认"));

		// a second cancel is refused by the server
		row(list, order.getString("hotelName")).findViewById(R.id.holder).performClick();
		confirm();
		// String.valueOf turns a null toast into "null", so polling before any toast appears does
		// not throw.
		TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不能重复取消"));

		click(list, row(list, order.getString("hotelName")));
		HotelOrderDetailScreen detail = TestSupport.next(activity(list), HotelOrderDetailScreen.class);
		assertEquals("取消确认", textOf(detail, R.id.order_status));
		// A cancelled order's detail hides the cancel button.
		assertFalse(detail.findViewById(R.id.cacel_order).isShown());
	}

	@Test
	public void hotelsIStayInListGuestsOrdersAndCancelFromTheDetail() throws Exception {
		TestSupport.login("zhangwei");
		JSONObject mine = hotelOrder("10001", "张伟", "1", "2030-02-10", "2030-02-11");
		// Same member and hotel fixture but another guest; the list opened next must show only the
		// order naming the signed-in user as guest.
		JSONObject other = hotelOrder("10001", "李娜", "1", "2030-02-10", "2030-02-11");
		// open returns the controller so the screen can be paused and resumed later.
		ActivityController<HotelOrderFilterListScreen> screen = open(R.id.hotel_me_in, HotelOrderFilterListScreen.class);
		ListView list = list(screen.get());
		View row = row(list, mine.getString("hotelName"));
		assertNull(find(list, other.getString("hotelName")));

		click(list, row);
		HotelOrderDetailScreen detail = TestSupport.next(activity(list), HotelOrderDetailScreen.class);
		assertEquals(mine.getString("orderId"), textOf(detail, R.id.order_num));
		assertEquals("新单", textOf(detail, R.id.order_status));
		assertEquals("北京市朝阳区建国路1号", textOf(detail, R.id.hotel_addr));
		assertEquals("1间", textOf(detail, R.id.room_num));
		assertEquals("张伟,", textOf(detail, R.id.p_name));
		assertEquals("13800000001", textOf(detail, R.id.tel));
		// The latest check-in time is the check-in day at 18:00.
		assertEquals("2030-02-10 18:00:00", textOf(detail, R.id.check_in_latast_time));
		detail.findViewById(R.id.cacel_order).performClick();
		confirm();
		TestSupport.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.findViewById(R.id.cacel_order).isShown());
		assertEquals("2", mine.getString("status"));

		// back on the list the row shows the cancel
		screen.pause().resume();
		// The assertion expects resuming the list screen to reload it, after which the row shows
		// the cancel.
		assertTrue(text(row(list, mine.getString("hotelName"))).contains("取消确认"));
	}

	@Test
	public void hotelOrderListLoggedOutShowsTheRefusal() {
		// Nobody is signed in after the reset, and the hotel order list must show the backend's
		// refusal as a toast.
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.tab_rb_c).performClick();
		main.findViewById(R.id.my_hotel_order_one).performClick();
		TestSupport.next(main, HotelOrderListScreen.class);
		TestSupport.waitFor(() -> "会员号不能为空".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- F3 useful orders ----

	@Test
	public void usefulOrdersLoadAfterLogin() throws Exception {
		// Stored before anyone signs in; the first tap on the tab's row leads to the login screen.
		JSONObject valid = hotelOrder("10002", "李娜", "1", "2030-03-01", "2030-03-02");
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.tab_rb_c).performClick();
		main.findViewById(R.id.useful_order_rb).performClick();
		LoginScreen login = TestSupport.next(main, LoginScreen.class);
		((EditText) login.findViewById(R.id.input_enterprise_account)).setText("E1001");
		((EditText) login.findViewById(R.id.input_member_account)).setText("lina");
		((EditText) login.findViewById(R.id.input_password)).setText("123456");
		login.onLoginClick(null);
		TestSupport.waitFor(login::isFinishing);

		// The row is tapped again after sign-in; the list may not be shown yet, so visibility and
		// the row are polled together.
		main.findViewById(R.id.useful_order_rb).performClick();
		ListView list = list(main);
		TestSupport.waitFor(() -> list.isShown() && find(list, valid.getString("hotelName")) != null);
		assertTrue(text(row(list, valid.getString("hotelName"))).contains("新单"));
	}

	@Test
	public void usefulOrdersAreBookedOnesNotYetLeftAndRefresh() throws Exception {
		TestSupport.login("lina");
		JSONObject valid = hotelOrder("10002", "李娜", "1", "2030-04-01", "2030-04-03");
		JSONObject stays = hotelOrder("10002", "李娜", "1", "2030-05-01", "2030-05-03");
		JSONObject cancelled = hotelOrder("10002", "李娜", "2", "2030-04-01", "2030-04-03");
		JSONObject past = hotelOrder("10002", "李娜", "1", "2020-04-01", "2020-04-03");
		JSONObject others = hotelOrder("10001", "李娜", "1", "2030-04-01", "2030-04-03");
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.tab_rb_c).performClick();
		main.findViewById(R.id.useful_order_rb).performClick();
		// The delayed load has not run yet, so this order is not listed.
		assertNull(find(list(main), valid.getString("hotelName")));
		// loaded one second after the tab opened with a login
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// After the load, the booked order still to come that belongs to the signed-in member is
		// listed.
		View row = row(list(main), valid.getString("hotelName"));
		assertTrue(text(row).contains("新单") && text(row).contains("最晚到达:2030-04-01T18:00:00"));
		// Left out: status "2", a stay that has already passed, and an order booked under the
		// other member id even though the guest is the same.
		for (JSONObject o : new JSONObject[] { cancelled, past, others }) {
			assertNull(find(list(main), o.getString("hotelName")));
		}
		// cancelled meanwhile: gone when the app opens again
		valid.put("status", "2");
		// A new shell loads the list again, and it must drop the order whose stored status was set
		// to "2" directly.
		MainActivityOne again = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		again.findViewById(R.id.tab_rb_c).performClick();
		again.findViewById(R.id.useful_order_rb).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// Waits for the other future order first, so the absence check below runs on a loaded
		// list.
		row(list(again), stays.getString("hotelName"));
		assertNull(find(list(again), valid.getString("hotelName")));
		// booked after the shell opened: the home tile 可用订单 reloads the list
		JSONObject later = hotelOrder("10002", "李娜", "1", "2030-06-01", "2030-06-02");
		// Back on the home tab, the useful-orders tile reloads the list and picks up the order
		// stored after the shell opened.
		again.findViewById(R.id.tab_rb_a).performClick();
		again.findViewById(R.id.home_avalabalecrder).performClick();
		row(list(again), later.getString("hotelName"));
	}

	// ---- F4 started by intent ----

	@Test
	public void travellerMenuOpensTheOrderLists() throws Exception {
		TestSupport.login("zhangwei");
		UserTravellerMianScreen menu = Robolectric.buildActivity(UserTravellerMianScreen.class).setup().get();
		menu.findViewById(R.id.my_flight_order).performClick();
		// Each default is the opposite of the expected value, so a missing extra also fails: the
		// own-orders row must set myselfOrderOnly to true, the passenger row to false.
		assertTrue(TestSupport.next(menu, FlightOrderListScreen.class).getIntent().getBooleanExtra("myselfOrderOnly", false));
		menu.findViewById(R.id.passager_info).performClick();
		assertFalse(TestSupport.next(menu, FlightOrderListScreen.class).getIntent().getBooleanExtra("myselfOrderOnly", true));
		menu.findViewById(R.id.my_hotel_order).performClick();
		TestSupport.next(menu, HotelOrderListScreen.class);
		menu.findViewById(R.id.my_apply_list).performClick();
		TestSupport.next(menu, MyApplyListScreen.class);
	}

	@Test
	public void bothApplyListsShowMyApplications() throws Exception {
		TestSupport.login("zhangwei");
		// Months 1 to 12 with days 1 to 28 always form a valid date; the random pick makes the row
		// text unlikely to match applications left by earlier runs.
		String start = String.format("2031-%02d-%02d", 1 + new Random().nextInt(12), 1 + new Random().nextInt(28));
		JSONObject base = JSON.parseObject("{\"addpersonId\":\"10002\",\"addpersonName\":\"李娜\",\"addpersonMobile\":\"13800000002\","
				+ "\"applyorId\":\"10001\",\"applyorName\":\"张伟\",\"companyid\":\"E1001\",\"persons\":[{\"name\":\"张伟\",\"hyid\":\"1001\","
				+ "\"dept\":\"销售部\",\"costcenterId\":\"CC01\",\"costcenterName\":\"销售中心\"}]}");
		JSONObject schedule = JSON.parseObject("{\"reason\":\"拜访\",\"startcity\":\"北京\",\"startcityCode\":\"BJS\",\"tendcity\":\"成都\","
				+ "\"tendcityCode\":\"CTU\",\"pStartDate\":\"" + start + "\",\"pEndDate\":\"" + start + "\"}");
		JSONObject apply = new JSONObject();
		apply.put("baseInfo", base);
		apply.put("travelPersonSchedule", schedule);
		// Saved through the HTTP endpoint rather than the backend's lists; 200 means the request
		// was accepted.
		assertEquals(200, post("memberManage/saveTravelInfo", apply.toJSONString()));
		// Two list screens in different packages share the name MyApplyListScreen; both must show
		// the new application awaiting approval.
		for (Class<? extends Activity> screen : new Class[] { MyApplyListScreen.class,
				com.drabevo.frcltravel.app.activities.apply.MyApplyListScreen.class }) {
			ListView list = (ListView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.list);
			TestSupport.waitFor(() -> find(list, start + "  北京-成都") != null);
			assertTrue(text(row(list, start + "  北京-成都")).contains("待审批"));
		}
	}

	// ---- helpers ----

	/** Opens the 订单 tab from the start and taps a row; returns the list screen it opens. */
	private <T extends Activity> T ordersRow(int rowId, Class<T> screen) {
		return open(rowId, screen).get();
	}

	private <T extends Activity> ActivityController<T> open(int rowId, Class<T> screen) {
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.tab_rb_c).performClick();
		// Idling lets the orders tab finish showing its rows before one is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(rowId).performClick();
		// Robolectric records started activities instead of launching them, so the intent is
		// checked against the expected screen and then used to build that screen with its extras.
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup();
	}

	private static ListView list(Activity screen) {
		return (ListView) ((PullToRefreshAdapterViewBase<?>) screen.findViewById(R.id.refreshListView)).getRefreshableView();
	}

	private static Activity activity(View v) {
		return (Activity) v.getContext();
	}

	/** The shown row holding that text, waiting for the list to load it. */
	private static View row(ListView list, String text) {
		// Polls until a matching row is laid out as a child of the list.
		TestSupport.waitFor(() -> find(list, text) != null);
		return find(list, text);
	}

	/** The row holding that text, scrolling the list through when it is not on screen. */
	private static View find(ListView list, String text) {
		// p starts at -1 so the rows already on screen are checked before any scrolling; each
		// later pass selects position p to bring it into view. A null adapter ends the loop with
		// null.
		for (int p = -1; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
			if (p >= 0) {
				list.setSelection(p);
			}
			// The 20 ms idle lets the list lay out its children after the selection changes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a layout pass
			for (int i = 0; i < list.getChildCount(); i++) {
				if (text(list.getChildAt(i)).contains(text)) {
					return list.getChildAt(i);
				}
			}
		}
		return null;
	}

	private static void click(ListView list, View row) {
		// The position comes from the on-screen view, so the click carries the matching adapter
		// position and item id.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	private static String textOf(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** All the texts a view shows, in order. */
	private static String text(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		// Nested AdapterViews are skipped, so the texts of a list inside a row do not count as
		// that row's texts.
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(text(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the confirm click started before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String id(String prefix) {
		// The nano-time suffix keeps fixture ids and names apart between calls and from data left
		// by earlier runs.
		return prefix + System.nanoTime();
	}

	/** A stored round trip SZX-PEK-SZX booked by bookerId for one passenger, as Flights stores it. */
	private String flightOrder(String bookerId, String passenger, String passengerId) {
		String no = id("OT");
		JSONObject o = JSON.parseObject("{\"status\":\"1\",\"bookTime\":\"2030-01-01 10:00:00\",\"enterpriseNo\":\"E1001\","
				+ "\"costCenterCode\":\"CC01\",\"approverId\":\"10002\",\"totalPrice\":2140,"
				+ "\"flights\":[{\"flightNo\":\"CA1301\",\"airCompany\":\"CA\",\"depCityCode\":\"SZX\",\"arrCityCode\":\"BJS\","
				+ "\"depTime\":\"2030-01-05 08:00\",\"arrTime\":\"2030-01-05 11:00\",\"cabin\":\"Y\",\"price\":1000},"
				+ "{\"flightNo\":\"CA1302\",\"airCompany\":\"CA\",\"depCityCode\":\"BJS\",\"arrCityCode\":\"SZX\","
				+ "\"depTime\":\"2030-01-08 18:00\",\"arrTime\":\"2030-01-08 21:00\",\"cabin\":\"Y\",\"price\":1000}],"
				+ "\"request\":{\"orderInfo\":{\"domeTicketPsgList\":["
				+ "{\"flightId\":0,\"psgName\":\"" + passenger + "\",\"tktPrice\":1000,\"tktConstax\":50,\"tktFueltax\":0,\"insuPrice\":20},"
				+ "{\"flightId\":1,\"psgName\":\"" + passenger + "\",\"tktPrice\":1000,\"tktConstax\":50,\"tktFueltax\":0,\"insuPrice\":20}]}}}");
		o.put("orderNo", no);
		// The order id is the order number without its two-letter prefix.
		o.put("orderId", no.substring(2));
		o.put("bookPersonId", bookerId);
		o.put("passengers", JSON.parseArray("[{\"personId\":\"" + passengerId + "\",\"name\":\"" + passenger
				+ "\",\"credType\":\"1\",\"credNo\":\"110101198001010011\"}]"));
		// Added straight to the backend's flight order list, so no booking flow runs.
		backend.list("flightOrders").add(o);
		return no;
	}

	/** A stored hotel order booked by memberId for one guest, as Hotels stores it. */
	private JSONObject hotelOrder(String memberId, String guest, String status, String in, String out) {
		JSONObject o = JSON.parseObject("{\"bookTime\":\"2029-12-01 09:00:00\",\"enterpriseNo\":\"E1001\",\"hotelId\":\"H1\","
				+ "\"hotelAddress\":\"北京市朝阳区建国路1号\",\"hotelTel\":\"010-12345678\",\"cityCode\":\"BJS\",\"cityName\":\"北京\","
				+ "\"roomId\":\"R1\",\"roomName\":\"大床房\",\"roomCount\":1,\"totalPrice\":599,"
				+ "\"contacter\":{\"name\":\"张伟\",\"mobile\":\"13800000001\"}}");
		o.put("orderId", id("HO"));
		o.put("hotelName", id("测试酒店"));
		o.put("memberId", memberId);
		o.put("status", status);
		o.put("guests", JSON.parseArray("[\"" + guest + "\"]"));
		o.put("checkInDate", in);
		o.put("checkOutDate", out);
		// Returns the stored object itself, so tests can read or change the backend's record
		// through it.
		backend.list("hotelOrders").add(o);
		return o;
	}

	private static int post(String path, String json) throws Exception {
		// Opens an HTTP connection to the given path on a server on this machine.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8099/jaxrs/" + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// The body is a single form field named json holding the URL-encoded JSON text,
			// written as UTF-8.
			out.write(("json=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		// Reading the response code sends the request and waits for the server's answer.
		return c.getResponseCode();
	}
}
