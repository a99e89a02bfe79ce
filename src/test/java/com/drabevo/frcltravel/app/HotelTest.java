/*
 * Robolectric tests that drive the hotel screens end to end: search, results list, hotel detail,
 * booking, guests, favourites and filter screens. A shared Backend holds the stored collections
 * (hotelOrders, persons, hotelCollects) and can swap endpoint handlers. Each test taps real views,
 * answers started-for-result screens with receiveResult, and uses TestSupport to wait for
 * background work and fetch the next started activity. setUp resets the backend and logs in before
 * every test, so the tests can run in any order. The private helpers at the bottom hold the shared
 * steps: open the search form, pick a city or filter, run a search, open a hotel.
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.ImageGalleryViewPagerActivity;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.SplashScreen;
import com.drabevo.frcltravel.app.activities.hotel.BookFailedScreen;
import com.drabevo.frcltravel.app.activities.hotel.BookHotelScreen;
import com.drabevo.frcltravel.app.activities.hotel.BookSuccessScreen;
import com.drabevo.frcltravel.app.activities.hotel.GusetsAddActivity;
import com.drabevo.frcltravel.app.activities.hotel.HotelDetailScreen;
import com.drabevo.frcltravel.app.activities.hotel.HotelDialogScreenActivity;
import com.drabevo.frcltravel.app.activities.hotel.HotelFilterScreen;
import com.drabevo.frcltravel.app.activities.plans.TravllerLocateScreen;
import com.drabevo.frcltravel.app.activities.hotel.BookHotelScreen_one;
import com.drabevo.frcltravel.app.activities.hotel.BookSuccessScreen_one;
import com.drabevo.frcltravel.app.activities.hotel.HotelDetailScreen_one;
import com.drabevo.frcltravel.app.activities.hotel.HotelExtendSearch;
import com.drabevo.frcltravel.app.activities.hotel.HotelInfoScreen;
import com.drabevo.frcltravel.app.activities.hotel.HotelListScreen;
import com.drabevo.frcltravel.app.activities.hotel.HotelSearchScreen;
import com.drabevo.frcltravel.app.adpaters.hotel.HotelListAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.entity.person.approve.Gusets;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.entity.hotel.HotelStar;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRoomV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;
import com.drabevo.frcltravel.app.widgets.HotelStarDialog;
import com.drabevo.frcltravel.app.galleryviewpager.GalleryViewPager;
import com.drabevo.frcltravel.app.galleryviewpager.UrlTouchImageViewForImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.amap.api.maps2d.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import server.Backend;

/**
 * The tall 360x1000 dp screen keeps more list rows laid out; getChildAt only returns rows laid out
 * on screen, and the tests reach rows by child index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HotelTest {

	/**
	 * Set fresh by every setUp; tests read stored orders, persons and favourites from it and
	 * replace endpoint handlers on it.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// Resetting before the login clears state left by an earlier test, such as order counts,
		// favourites and handlers, so counts taken inside a test start from a known store.
		backend = TestSupport.reset();
		TestSupport.login("zhangwei");
	}

	// D1-D4: 首页 -> 酒店, a city, dates and the guest, search, a hotel, a room, the order.
	@Test
	public void searchByCityBooksRoomAndStoresOrder() {
		// Each test builds its own screen stack from the splash, so no activity carries over
		// between tests.
		HotelSearchScreen search = openSearch();
		pickCity(search, "BJS", "北京");
		assertEquals("北京", text(search, R.id.city_name_one));
		// One tap on date_add raises the stay to 2 nights, and one tap on date_subtract brings it
		// back; at 1 night subtract turns disabled, so the stay can never drop below one night.
		search.findViewById(R.id.date_add).performClick();
		assertEquals("住2晚", text(search, R.id.live_date));
		assertTrue(search.findViewById(R.id.date_subtract).isEnabled());
		search.findViewById(R.id.date_subtract).performClick();
		assertEquals("住1晚", text(search, R.id.live_date));
		assertFalse(search.findViewById(R.id.date_subtract).isEnabled());

		// The search uses the default star and price filter, because pickStarAndPrice is not
		// called here.
		HotelListScreen list = searchHotels(search);
		// The default filter is ￥150-300: the five Beijing hotels in that band, cheapest first.
		assertEquals(names("汉庭酒店(北京前门店)", "如家酒店(北京王府井店)", "如家酒店(北京西直门店)", "锦江之星(北京东四店)",
				"全季酒店(北京西单店)"), hotelNames(list));

		HotelDetailScreen_one detail = openHotel(list, "如家酒店(北京王府井店)");
		assertEquals("如家酒店(北京王府井店)", text(detail, R.id.hotel_name));
		ListView rooms = (ListView) detail.findViewById(R.id.hotel_room_list);
		// Row 0 is the first room type; getChildAt works only because the room rows are already
		// laid out.
		View standard = rooms.getChildAt(0);
		assertEquals("标准间", ((TextView) standard.findViewById(R.id.room_type)).getText().toString());
		assertEquals("￥198", ((TextView) standard.findViewById(R.id.book_price)).getText().toString());
		assertEquals("预订", ((TextView) standard.findViewById(R.id.book)).getText().toString());
		assertTrue(standard.findViewById(R.id.book).isEnabled());
		standard.findViewById(R.id.book).performClick();
		BookHotelScreen_one book = TestSupport.next(detail, BookHotelScreen_one.class);

		book.findViewById(R.id.selectroomnumlayout).performClick();
		// Index 1 is the second choice in the room-count dialog; the success screen below reads it
		// back as two rooms, and the bottom total changes with it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("订单金额 : ￥ 456.0", text(book, R.id.total_price_bottom));
		((TextView) book.findViewById(R.id.phoneet)).setText("13912345678");
		book.findViewById(R.id.hotel_sub).performClick();
		// The booking screen finishes only after the order post returns, so the success screen is
		// fetched after this wait.
		TestSupport.waitFor(book::isFinishing);
		BookSuccessScreen_one done = nextOf(book, BookSuccessScreen_one.class);

		// The last entry of hotelOrders is the order just posted; its generated orderId must match
		// the number the success screen shows.
		JSONObject order = lastOrder();
		assertEquals(order.getString("orderId"), text(done, R.id.hotel_book_succed_ordernum));
		assertEquals("2间", text(done, R.id.hotel_book_succed_room));
		assertEquals("￥456.0", text(done, R.id.hotel_book_succed_orderprice));
		assertEquals("H101", order.getString("hotelId"));
		assertEquals("R1011", order.getString("roomId"));
		assertEquals(2, order.getIntValue("roomCount"));
		assertEquals(456.0, order.getDoubleValue("totalPrice"), 0.001);
		// The member id and the single guest come from the account logged in by setUp, not from
		// anything typed on the form.
		assertEquals("10001", order.getString("memberId"));
		assertEquals("13912345678", order.getJSONObject("contacter").getString("mobile"));
		assertEquals("张伟", order.getJSONArray("guests").getString(0));
		// A successful booking also closes the list and detail screens behind it.
		assertTrue(list.isFinishing() && detail.isFinishing());

		done.findViewById(R.id.hotel_book_succed_hotelinfo).performClick();
		HotelInfoScreen info = TestSupport.next(done, HotelInfoScreen.class);
		assertEquals("如家酒店(北京王府井店)", text(info, R.id.hotelname));
	}

	// D1: nearby uses the location (北京市 39.9042/116.4074) and a 10 km radius instead of a city.
	@Test
	public void nearbySearchUsesTheLocation() {
		HotelSearchScreen search = openSearch();
		search.findViewById(R.id.wodeweizhi).performClick();
		// Locating runs in the background, so the test waits until the nearby-address field has
		// text before reading the city.
		TestSupport.waitFor(() -> text(search, R.id.hotel_nearby_address).length() > 0);
		assertEquals("北京市", text(search, R.id.city_name_one));
		// The first price and first star buttons give the unrestricted filter, shown as the label
		// checked next.
		pickStarAndPrice(search, R.id.screen_price_one, R.id.screen_start_one);
		assertEquals("不限/不限", text(search, R.id.tv_hs_star_price));
		// a saved filter replayed into a dialog not shown yet
		HotelStar saved = new HotelStar();
		saved.setPricelevel(HotelStar.PRICE_THREE);
		saved.setStarlevel(HotelStar.STAR_FOUR);
		HotelStarDialog stars = new HotelStarDialog(search);
		stars.initHotel(saved);
		assertEquals("300", stars.getHotelStar().getHigh_price());
		assertEquals(HotelStar.STAR_FOUR, stars.getHotelStar().getStarlevel());
		// Dismissed before the search so the following search runs with the unrestricted filter
		// chosen above.
		stars.dismiss();
		HotelListScreen list = searchHotels(search);
		assertEquals("北京市", text(list, R.id.cityname));
		List<String> names = hotelNames(list);
		// Ten is one full page; the two named hotels lie outside the 10 km radius, so they never
		// appear.
		assertEquals(10, names.size());
		assertFalse(names.contains("北京中关村皇冠假日酒店"));
		assertFalse(names.contains("北京首都机场希尔顿酒店"));
	}

	// D1: a check-in picked on DatePikerScreen (its result) moves check-out; no city or no guest is refused.
	@Test
	public void searchFormDatesAndRefusals() {
		HotelSearchScreen search = openSearch();
		search.findViewById(R.id.date_add).performClick();
		search.findViewById(R.id.date_select_layout_one).performClick();
		// The date picker is started for a result; mode 1 is what the search form asks for when
		// the check-in row is tapped.
		Intent asked = shadowOf(search).getNextStartedActivity();
		assertEquals(1, asked.getIntExtra("mode", 0));
		java.util.Date in = DateUtils.addDate(new java.util.Date(), 5);
		// Answers as the picker would, with a check-in five days out; check-out moves to the next
		// day and the stay resets to one night, even though date_add had raised it to two.
		shadowOf(search).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("startDate", in));
		assertEquals(DateUtils.format(in, "MM月dd日"), text(search, R.id.hotle_in_time_one));
		assertEquals(DateUtils.format(DateUtils.addDate(in, 1), "MM月dd日"), text(search, R.id.hotle_off_time_one));
		assertEquals("住1晚", text(search, R.id.live_date));

		// With no city chosen, the search is refused with a toast before anything is started.
		search.findViewById(R.id.search_btn_one).performClick();
		assertEquals("请选择入住城市", ShadowToast.getTextOfLatestToast());
		pickCity(search, "SZX", "深圳");
		ListView guests = (ListView) search.findViewById(R.id.guests_container);
		// The logged-in user is preloaded as the only guest row, as name and id separated by a
		// tab.
		assertEquals("张伟\t1001", ((TextView) guests.getChildAt(0).findViewById(R.id.id_text_name)).getText().toString());
		// Removing the only guest leaves the list empty, so the next search is refused even though
		// a city is now set.
		guests.getChildAt(0).findViewById(R.id.id_remove).performClick();
		search.findViewById(R.id.search_btn_one).performClick();
		assertEquals("请选择入住人", ShadowToast.getTextOfLatestToast());
		// Null proves that neither refused search started the results list.
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	// D1/D2: area, brand and keyword through HotelExtendSearch (getTGeoXmlData).
	@Test
	public void areaBrandAndKeywordNarrowTheSearch() {
		HotelSearchScreen search = openSearch();
		pickCity(search, "BJS", "北京");
		pickStarAndPrice(search, R.id.screen_price_one, R.id.screen_start_one);

		HotelExtendSearch extend = openExtend(search);
		// The area tab must be selected before a district is picked; pickArea then relays the
		// picked row back to the search form.
		extend.findViewById(R.id.xingzhen).performClick();
		assertTrue(extend.findViewById(R.id.xingzhen).isSelected());
		pickArea(search, extend, "西城区");
		assertEquals("西城区", text(search, R.id.tv_hs_shangquan));
		// Each extended pick reloads the list from scratch; the expected lists show results
		// narrowed to the picked district, then the picked brand.
		assertEquals(names("如家酒店(北京西直门店)", "全季酒店(北京西单店)", "北京金融街洲际酒店"), hotelNames(searchHotels(search)));

		// The extend screen finished after each pick, so it is opened afresh for every criterion.
		extend = openExtend(search);
		extend.findViewById(R.id.pinpai).performClick();
		pickArea(search, extend, "如家");
		assertEquals(names("如家酒店(北京王府井店)", "如家酒店(北京西直门店)"), hotelNames(searchHotels(search)));

		extend = openExtend(search);
		TextView et = (TextView) extend.findViewById(R.id.et);
		et.setText("希尔顿");
		// The IME go action alone submits the keyword and finishes the screen; returnResult
		// asserts that it finished.
		et.onEditorAction(EditorInfo.IME_ACTION_GO);
		returnResult(search, extend);
		assertEquals(names("北京首都机场希尔顿酒店", "北京王府井希尔顿酒店"), hotelNames(searchHotels(search)));
	}

	// D2: 10 rows a page, pull-up adds page 2 once; sort by price; star filter and its 不限.
	@Test
	public void listPagesSortsAndFilters() {
		HotelSearchScreen search = openSearch();
		pickCity(search, "BJS", "北京");
		pickStarAndPrice(search, R.id.screen_price_one, R.id.screen_start_one);
		HotelListScreen list = searchHotels(search);
		PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.refreshListView1);
		// The first load holds one page of ten rows.
		assertEquals(10, hotelNames(list).size());
		// Calls the list's pull-up handler directly instead of dragging; the wait ends when the
		// second page brings the total to twelve.
		list.onPullUpToRefresh(ptr);
		TestSupport.waitFor(() -> hotelNames(list).size() == 12);
		waitLoaded(list);
		// After the last page the list only allows pull-from-start, so no further page can be
		// requested; the HashSet size shows that page 2 added no duplicate.
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr.getMode());
		assertEquals(12, new java.util.HashSet<String>(hotelNames(list)).size());

		list.findViewById(R.id.recommendsort).performClick();
		// Sorting by price from high to low reloads from page one, so the count falls back to ten
		// and the most expensive hotel comes first.
		ShadowDialog.getLatestDialog().findViewById(R.id.price_highl).performClick();
		waitLoaded(list);
		assertEquals("北京国贸大酒店", hotelNames(list).get(0));
		assertEquals(10, hotelNames(list).size());

		list.findViewById(R.id.starsort).performClick();
		Dialog stars = ShadowDialog.getLatestDialog();
		// Choosing four stars and confirming replaces the filter and reloads; only the four
		// four-star hotels come back.
		stars.findViewById(R.id.screen_start_four).performClick();
		stars.findViewById(R.id.screen_ok_bt).performClick();
		waitLoaded(list);
		assertEquals(names("北京首都机场希尔顿酒店", "北京中关村皇冠假日酒店", "北京长城饭店", "北京三里屯亚朵酒店"), hotelNames(list));

		list.findViewById(R.id.starsort).performClick();
		stars = ShadowDialog.getLatestDialog();
		// A price band with no matching hotel gives an empty list and a toast asking the user to
		// check the search.
		stars.findViewById(R.id.screen_price_two).performClick();
		stars.findViewById(R.id.screen_ok_bt).performClick();
		waitLoaded(list);
		assertTrue(hotelNames(list).isEmpty());
		assertEquals("没有查询到对应酒店，请返回确认查询条件。", ShadowToast.getTextOfLatestToast());

		list.findViewById(R.id.starsort).performClick();
		stars = ShadowDialog.getLatestDialog();
		// Only the price button is clicked here; the next assertion shows that picking a price
		// puts the star row back to no limit, since four results is more than a four-star-only
		// filter would return.
		stars.findViewById(R.id.screen_price_five).performClick();
		stars.findViewById(R.id.screen_ok_bt).performClick();
		waitLoaded(list);
		// Price 601+ with the star row back at 不限: the star filter is gone (4-star only would leave one).
		assertEquals(4, hotelNames(list).size());
	}

	// D3: hotel info, the gallery of served images, the map intent, other dates.
	@Test
	public void detailShowsInfoGalleryMapAndOtherDates() {
		HotelSearchScreen search = openSearch();
		pickCity(search, "SHA", "上海");
		pickStarAndPrice(search, R.id.screen_price_one, R.id.screen_start_one);
		HotelDetailScreen_one detail = openHotel(searchHotels(search), "上海外滩茂悦大酒店");

		// The info screen shows the features field of the hotel opened from the list.
		detail.findViewById(R.id.hotel_info).performClick();
		HotelInfoScreen info = TestSupport.next(detail, HotelInfoScreen.class);
		assertEquals("外滩江景", text(info, R.id.hotelfeatures));

		detail.findViewById(R.id.asyncImageView).performClick();
		ImageGalleryViewPagerActivity gallery = TestSupport.next(detail, ImageGalleryViewPagerActivity.class);
		GalleryViewPager pager = (GalleryViewPager) gallery.findViewById(R.id.viewer);
		// The pager holds one page per image the server returns for this hotel, three here.
		assertEquals(3, pager.getAdapter().getCount());
		UrlTouchImageViewForImage page = (UrlTouchImageViewForImage) pager.getChildAt(0);
		// Image loading is asynchronous; the image view turns visible only after the first image
		// has loaded.
		TestSupport.waitFor(() -> page.getImageView().getVisibility() == View.VISIBLE);

		detail.findViewById(R.id.hotel_detail_addr).performClick();
		// Tapping the address starts a geo: URI intent built from the hotel's latitude and
		// longitude, with no map screen of the app in between.
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals("geo:31.245,121.49", map.getData().toString());

		detail.findViewById(R.id.startimelayout).performClick();
		java.util.Date in = DateUtils.addDate(new java.util.Date(), 3);
		// Same picker round trip as on the search form: check-in three days out moves check-out to
		// day four, formatted yyyy-MM-dd.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("startDate", in));
		assertEquals(DateUtils.format(in, "MM月dd日"), text(detail, R.id.startime));
		String night = text(detail, R.id.hotle_off_time_one);
		// The off-time label starts with the night count, three spaces, then the check-out date;
		// the rest of the label is not checked.
		assertTrue(night.startsWith("住1晚   " + day(4)));
		detail.findViewById(R.id.date_add).performClick();
		assertTrue(text(detail, R.id.hotle_off_time_one).startsWith("住2晚"));
		detail.findViewById(R.id.date_subtract).performClick();
		// Adding then removing a night must give back the exact earlier label, and at one night
		// subtract is disabled.
		assertEquals(night, text(detail, R.id.hotle_off_time_one));
		assertFalse(detail.findViewById(R.id.date_subtract).isEnabled());
	}

	// D4: a full room cannot be booked; a room needing a guarantee offers the phone instead.
	@Test
	public void fullRoomAndGuaranteeRoomAreNotOrdered() {
		HotelSearchScreen search = openSearch();
		pickCity(search, "BJS", "北京");
		pickStarAndPrice(search, R.id.screen_price_one, R.id.screen_start_one);
		HotelListScreen list = searchHotels(search);
		HotelDetailScreen_one detail = openHotel(list, "如家酒店(北京王府井店)");
		// The second room row is a full room: its button shows a full label and is disabled, so it
		// can never reach the booking screen.
		View full = ((ListView) detail.findViewById(R.id.hotel_room_list)).getChildAt(1);
		assertEquals("房 满", ((TextView) full.findViewById(R.id.book)).getText().toString());
		assertFalse(full.findViewById(R.id.book).isEnabled());

		// The order count is taken before the guarantee flow so the test can show that no order
		// gets stored.
		int orders = backend.list("hotelOrders").size();
		// The fifth star button selects the filter under which the guarantee hotel is listed.
		pickStarAndPrice(search, R.id.screen_price_one, R.id.screen_start_five);
		detail = openHotel(searchHotels(search), "北京国贸大酒店");
		((ListView) detail.findViewById(R.id.hotel_room_list)).getChildAt(0).findViewById(R.id.book).performClick();
		BookHotelScreen_one book = TestSupport.next(detail, BookHotelScreen_one.class);
		assertEquals("该房型需信用卡担保，担保金额为首晚房费", text(book, R.id.danbao));
		book.findViewById(R.id.hotel_sub).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the dialog offers a phone call instead of posting; idling the main looper
		// lets the click's posted work start that intent.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// An unchanged count proves that the guarantee path never posts an order.
		assertEquals(orders, backend.list("hotelOrders").size());
	}

	// D4: more rooms than are left is refused by the server: BookFailedScreen; an empty phone never posts.
	@Test
	public void refusedOrderOpensFailScreen() {
		HotelSearchScreen search = openSearch();
		pickCity(search, "CTU", "成都");
		pickStarAndPrice(search, R.id.screen_price_one, R.id.screen_start_one);
		HotelDetailScreen_one detail = openHotel(searchHotels(search), "如家酒店(成都春熙路店)");
		((ListView) detail.findViewById(R.id.hotel_room_list)).getChildAt(0).findViewById(R.id.book).performClick();
		BookHotelScreen_one book = TestSupport.next(detail, BookHotelScreen_one.class);
		int orders = backend.list("hotelOrders").size();

		((TextView) book.findViewById(R.id.phoneet)).setText("");
		book.findViewById(R.id.hotel_sub).performClick();
		assertEquals("请先填写联系人电话", ShadowToast.getTextOfLatestToast());
		((TextView) book.findViewById(R.id.phoneet)).setText("13800000001");
		book.findViewById(R.id.selectroomnumlayout).performClick();
		// Index 7 is the eighth entry of the room-count dialog, more rooms than the server has
		// left for this room.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
		book.findViewById(R.id.hotel_sub).performClick();
		TestSupport.waitFor(book::isFinishing);
		// When the server refuses, the booking screen finishes and opens the failure screen
		// instead of the success screen, and no order is stored.
		BookFailedScreen failed = nextOf(book, BookFailedScreen.class);
		assertEquals("酒店预定失败,请重新预定", text(failed, R.id.failed_reason_one));
		assertEquals(orders, backend.list("hotelOrders").size());
		failed.findViewById(R.id.hotel_fail_call).performClick();
		// The failure screen's call button only opens the dialer, unlike the guarantee path, which
		// places the call.
		assertEquals(Intent.ACTION_DIAL, shadowOf(failed).getNextStartedActivity().getAction());
	}

	// D5: HotelDetailScreen by intent: its rooms tab books through BookHotelScreen to BookSuccessScreen.
	@Test
	public void twinDetailBooksThroughTwinScreens() {
		HotelDetailScreen detail = openTwinDetail("H202");
		// The room list is searched inside the fragment container because another view shares the
		// id room_list.
		ListView rooms = (ListView) detail.findViewById(R.id.container).findViewById(R.id.room_list);
		rooms.getChildAt(0).findViewById(R.id.book).performClick();
		BookHotelScreen book = TestSupport.next(detail, BookHotelScreen.class);
		assertEquals("汉庭酒店(上海人民广场店)", text(book, R.id.hotel_name));
		// The total starts at one room for one night; typing 2 into the count field recomputes it
		// to 2 × 258 = 516 without any submit.
		assertEquals("￥258", text(book, R.id.total_price));
		((TextView) book.findViewById(R.id.room_num)).setText("2");
		assertEquals("￥516", text(book, R.id.total_price));
		book.findViewById(R.id.checkin_latest_time).performClick();
		// Index 20 picks the latest arrival shown as 20点, which the order stores as a time ending
		// T20:00:00.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(20);
		book.findViewById(R.id.next).performClick();
		TestSupport.waitFor(book::isFinishing);
		BookSuccessScreen done = TestSupport.next(book, BookSuccessScreen.class);
		JSONObject order = lastOrder();
		assertEquals("订单号：" + order.getString("orderId"), text(done, R.id.order_ID));
		assertEquals("2", text(done, R.id.room_num));
		assertEquals("￥516", text(done, R.id.total_price));
		assertEquals("20点", text(done, R.id.checkin_latest_time));
		assertEquals("H202", order.getString("hotelId"));
		assertEquals(516, order.getDoubleValue("totalPrice"), 0.001);
		assertTrue(order.getString("arrivalLateTime").endsWith("T20:00:00"));
		// a nightly price with a fraction keeps it in the total
		Intent again = new Intent(done.getIntent());
		RealtimeHotelRoomV4 room = (RealtimeHotelRoomV4) again.getSerializableExtra("room");
		room.getPlans().get(0).getHotelRates().getRates().get(0).setSalesPrice(new BigDecimal("258.50"));
		again.putExtra("room", room);
		assertEquals("￥517.00", text(Robolectric.buildActivity(BookSuccessScreen.class, again).setup().get(), R.id.total_price));
	}

	// D5: a hotel the server has no rooms for shows an empty list; a booking whose guest was removed
	// is refused before it is sent.
	@Test
	public void twinDetailWithoutRoomsAndBookingWithoutGuest() {
		// H999 has no rooms on the server; the test waits for the loading dialog to close, then
		// expects an empty room list.
		HotelDetailScreen none = Robolectric.buildActivity(HotelDetailScreen.class, twinDetailIntent("H999")).setup().get();
		TestSupport.waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(0, ((ListView) none.findViewById(R.id.container).findViewById(R.id.room_list)).getChildCount());

		HotelDetailScreen detail = openTwinDetail("H202");
		ListView rooms = (ListView) detail.findViewById(R.id.container).findViewById(R.id.room_list);
		rooms.getChildAt(0).findViewById(R.id.book).performClick();
		BookHotelScreen book = TestSupport.next(detail, BookHotelScreen.class);
		ListView guests = (ListView) book.findViewById(R.id.guests_container_list);
		// getView builds a fresh row for position 0 rather than reading a laid-out child; its
		// remove button still removes the guest from the list behind it.
		guests.getAdapter().getView(0, null, guests).findViewById(R.id.id_remove).performClick();
		book.findViewById(R.id.next).performClick();
		assertEquals("请选择入住人", ShadowToast.getTextOfLatestToast());
		// The refusal happens before any request, so no progress dialog is showing.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	// D5: the info tab adds the hotel to the favourites once; the map tab shows the hotel.
	@Test
	public void twinDetailInfoTabCollectsHotelAndMapTabOpens() {
		HotelDetailScreen detail = openTwinDetail("H302");
		detail.findViewById(R.id.hotel_detail).performClick();
		// Switching to the info tab posts the fragment change; idling the main looper applies it
		// before the fields are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7天酒店(广州天河店)", text(detail, R.id.hotel_info_name));
		assertEquals("天河城", text(detail, R.id.area));
		// The hotel cities of the city asset, as CityAdapter leaves them loaded.
		City canton = new City();
		canton.setId("CAN");
		canton.setName("广州");
		Constants.HOTEL_CITIES = new ArrayList<City>(java.util.Collections.singletonList(canton));
		Constants.HOT_CITIES = Constants.HOTEL_CITIES;
		Constants.HOTEL_CITY_DOMESTIC = new java.util.HashMap<String, City>();
		Constants.HOTEL_CITY_DOMESTIC.put("CAN", canton);
		try {
			detail.findViewById(R.id.collect_btn).performClick();
			TestSupport.waitFor(() -> "已加入收藏".equals(text(detail, R.id.collect_btn)));
			assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
			JSONObject c = backend.find("hotelCollects", "hotelId", "H302");
			assertEquals("10001", c.getString("memberId"));
			assertEquals("广州", c.getString("cityName"));
			// A second tap must not store a second favourite; the server's answer produces the
			// already-collected toast.
			detail.findViewById(R.id.collect_btn).performClick();
			TestSupport.waitFor(() -> "您已收藏过该酒店".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Constants.HOTEL_CITIES = null;
			Constants.HOT_CITIES = null;
			Constants.HOTEL_CITY_DOMESTIC = null;
		}
		detail.findViewById(R.id.map_view).performClick();
		// Idling 1100 ms lets the delayed map setup run before the fragment is read; the map must
		// hold exactly one marker, for the hotel.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
		// The AMap 2D map loads under Robolectric (its tiles and key check cannot be fetched here).
		SupportMapFragment map = (SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container);
		assertEquals(1, map.getMap().getMapScreenMarkers().size());
	}

	// D5: GusetsAddActivity adds a guest on the server (queryRangeV2), then edits that guest's ID (updatePersonCred).
	@Test
	@SuppressWarnings("unchecked")
	public void guestAddStoresGuestAndEditChangesId() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GusetsAddActivity.class).putExtra("source", "add");
		GusetsAddActivity add = Robolectric.buildActivity(GusetsAddActivity.class, intent).setup().get();
		((TextView) add.findViewById(R.id.traveller_name_one)).setText("赵六");
		((TextView) add.findViewById(R.id.traveller_phone_one)).setText("13700000009");
		((TextView) add.findViewById(R.id.traveller_no_one)).setText("110105194912310021");
		// The first number has the right length but a wrong check character, so the save stops at
		// the ID error toast.
		add.findViewById(R.id.traveller_save_one).performClick();
		assertEquals("身份证号码错误", ShadowToast.getTextOfLatestToast());
		// Completes the first seventeen characters with what doVerify returns for them, giving a
		// number that passes the same check.
		String id = "11010519491231002" + GusetsAddActivity.doVerify("11010519491231002");
		((TextView) add.findViewById(R.id.traveller_no_one)).setText(id);
		add.findViewById(R.id.traveller_save_one).performClick();
		TestSupport.waitFor(add::isFinishing);
		// After a save the add screen finishes with the guest wrapped in a list under "list"; the
		// stored person is found by that guest's id.
		ArrayList<Gusets> list = (ArrayList<Gusets>) shadowOf(add).getResultIntent().getSerializableExtra("list");
		PersonVo guest = list.get(0).getPerson().get(0);
		JSONObject stored = backend.find("persons", "personID", guest.getPersonID());
		assertEquals("赵六", stored.getString("chineseName"));
		assertEquals(id, stored.getJSONArray("personCredList").getJSONObject(0).getString("credNo"));

		ArrayList<PersonVo> selected = new ArrayList<PersonVo>(java.util.Collections.singletonList(guest));
		intent = new Intent(RuntimeEnvironment.getApplication(), GusetsAddActivity.class).putExtra("source", "edit")
				.putExtra("selected", selected);
		GusetsAddActivity edit = Robolectric.buildActivity(GusetsAddActivity.class, intent).setup().get();
		// In edit mode the screen fills in the existing ID and locks the name field.
		assertEquals(id, text(edit, R.id.traveller_no_one));
		assertFalse(edit.findViewById(R.id.traveller_name_one).isEnabled());
		edit.findViewById(R.id.traveller_type_layout_one).performClick();
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("type", "护照"));
		// Changing the credential type empties the number field, so a new number must be typed.
		assertEquals("", text(edit, R.id.traveller_no_one));
		((TextView) edit.findViewById(R.id.traveller_no_one)).setText("E12345678");
		// 服务器拒绝（回复里有 0）：提示失败，页面保持
		Backend.Handler update = TestSupport.refuse("memberManage/updatePersonCred");
		edit.findViewById(R.id.traveller_save_one).performClick();
		TestSupport.waitFor(() -> "修改证件信息失败".equals(ShadowToast.getTextOfLatestToast()));
		// On failure the screen shows a toast and stays open for another try.
		assertFalse(edit.isFinishing());
		backend.on("memberManage/updatePersonCred", update);
		edit.findViewById(R.id.traveller_save_one).performClick();
		TestSupport.waitFor(edit::isFinishing);
		assertEquals("修改证件信息成功", ShadowToast.getTextOfLatestToast());
		// The stored person read before the edit now holds the new credential as a second entry,
		// and the result reports the type code 2.
		assertEquals("E12345678", stored.getJSONArray("personCredList").getJSONObject(1).getString("credNo"));
		assertEquals("2", shadowOf(edit).getResultIntent().getStringExtra("typenew"));
	}

	// D5: HotelFilterScreen, HotelDialogScreenActivity and TravllerLocateScreen by intent.
	@Test
	public void filterScreensReturnThePicks() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelFilterScreen.class)
				.putExtra("type", HotelFilterScreen.TYPE_STAR);
		HotelFilterScreen filter = Robolectric.buildActivity(HotelFilterScreen.class, intent).setup().get();
		// For the star type the price section is hidden, yet the result still carries the no-limit
		// price id next to the picked star id.
		assertFalse(filter.findViewById(R.id.price_filter_layout).isShown());
		filter.findViewById(R.id.hotel_stars_4).performClick();
		filter.findViewById(R.id.ok_btn).performClick();
		assertEquals(R.id.hotel_stars_4, shadowOf(filter).getResultIntent().getIntExtra("star", 0));
		assertEquals(R.id.price_no_limit, shadowOf(filter).getResultIntent().getIntExtra("price", 0));

		HotelDialogScreenActivity dialog = Robolectric.buildActivity(HotelDialogScreenActivity.class).setup().get();
		dialog.findViewById(R.id.screen_price_three).performClick();
		dialog.findViewById(R.id.screen_start_five).performClick();
		dialog.findViewById(R.id.screen_ok_bt).performClick();
		assertTrue(dialog.isFinishing());
		// The dialog screen returns its picks as string codes under PRICESTRING and STARSTRING and
		// then finishes.
		assertEquals("2", shadowOf(dialog).getResultIntent().getStringExtra(HotelDialogScreenActivity.PRICESTRING));
		assertEquals("4", shadowOf(dialog).getResultIntent().getStringExtra(HotelDialogScreenActivity.STARSTRING));

		// Only checks that the locate screen sets up and stays open.
		assertFalse(Robolectric.buildActivity(TravllerLocateScreen.class).setup().get().isFinishing());
	}

	private HotelDetailScreen openTwinDetail(String hotelId) {
		// Built straight from an intent, bypassing search and list, so the test depends only on
		// the params and guests put in by twinDetailIntent.
		HotelDetailScreen detail = Robolectric.buildActivity(HotelDetailScreen.class, twinDetailIntent(hotelId)).setup().get();
		// The room list (id room_list, like the tab button) is the one inside the fragment container.
		TestSupport.waitFor(() -> ((ListView) detail.findViewById(R.id.container).findViewById(R.id.room_list)).getChildCount() > 0);
		return detail;
	}

	private Intent twinDetailIntent(String hotelId) {
		// The params JSON carries the hotel, the logged-in member and a one-night stay from today;
		// the same dates are also passed as separate extras.
		JSONObject params = new JSONObject();
		params.put("hotelId", hotelId);
		params.put("personId", "10001");
		params.put("checkInDate", day(0));
		params.put("checkOutDate", day(1));
		ArrayList<PersonVo> guests = new ArrayList<PersonVo>();
		// The guest list holds only the logged-in user, converted to a PersonVo.
		guests.add(LoginManager.user2Person(LoginManager.getLoginedUser(RuntimeEnvironment.getApplication())));
		return new Intent(RuntimeEnvironment.getApplication(), HotelDetailScreen.class)
				.putExtra("params", params.toJSONString()).putExtra("name", "酒店详情")
				.putExtra("checkInDate", day(0)).putExtra("checkOutDate", day(1)).putExtra("psgList", guests);
	}

	private static String day(int offset) {
		// A date offset days from today, as yyyy-MM-dd; day(0) is today and day(1) tomorrow.
		return DateUtils.format(DateUtils.addDate(new java.util.Date(), offset), "yyyy-MM-dd");
	}

	/** From the start: the splash (which starts locating), the shell, the home tile 酒店. */
	private HotelSearchScreen openSearch() {
		// The splash runs first so that locating has started before the home screen opens the
		// search.
		Robolectric.buildActivity(SplashScreen.class).setup();
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.home_hotel).performClick();
		return TestSupport.next(main, HotelSearchScreen.class);
	}

	/** Taps the city row and answers for CityActivity (the flight helper's screen) as its pick does. */
	private void pickCity(HotelSearchScreen search, String code, String name) {
		search.findViewById(R.id.city_name_layout).performClick();
		Intent asked = shadowOf(search).getNextStartedActivity();
		// Both id and code are set to the same code, and the city is returned under the "city"
		// extra, as the picker's result would be.
		City city = new City();
		city.setId(code);
		city.setCode(code);
		city.setName(name);
		shadowOf(search).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("city", city));
	}

	private void pickStarAndPrice(HotelSearchScreen search, int price, int star) {
		search.findViewById(R.id.check_price).performClick();
		// The filter dialog is the latest dialog; the price is clicked before the star, then OK
		// applies both.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(price).performClick();
		dialog.findViewById(star).performClick();
		dialog.findViewById(R.id.screen_ok_bt).performClick();
	}

	private HotelExtendSearch openExtend(HotelSearchScreen search) {
		search.findViewById(R.id.hotel_name_choose_one).performClick();
		// The request is only peeked, so it stays available to TestSupport.next; setIntent gives
		// the new screen the extras the search form sent.
		Intent asked = shadowOf(search).peekNextStartedActivityForResult().intent;
		HotelExtendSearch extend = TestSupport.next(search, HotelExtendSearch.class);
		extend.setIntent(asked);
		ListView areas = (ListView) extend.findViewById(R.id.subListView);
		// Waits until the sub-list holds exactly one row, the state the screen shows when it first
		// opens.
		TestSupport.waitFor(() -> areas.getCount() == 1);
		return extend;
	}

	private void pickArea(HotelSearchScreen search, HotelExtendSearch extend, String name) {
		ListView areas = (ListView) extend.findViewById(R.id.subListView);
		for (int i = 0; i < areas.getCount(); i++) {
			// Every row whose name matches is clicked; the click finishes the screen with the
			// pick, which returnResult then relays.
			if (name.equals(((com.drabevo.frcltravel.app.entity.shangquan.PinpaiResult) areas.getItemAtPosition(i)).getAreaName())) {
				areas.performItemClick(areas.getChildAt(i), i, i);
			}
		}
		returnResult(search, extend);
	}

	private void returnResult(Activity from, Activity to) {
		assertTrue(to.isFinishing());
		// Passes the finished screen's result code and intent back to the caller, as the framework
		// does when a screen finishes.
		shadowOf(from).receiveResult(new Intent(from, to.getClass()), shadowOf(to).getResultCode(),
				shadowOf(to).getResultIntent());
	}

	private HotelListScreen searchHotels(HotelSearchScreen search) {
		search.findViewById(R.id.search_btn_one).performClick();
		HotelListScreen list = TestSupport.next(search, HotelListScreen.class);
		// Waiting here lets callers read hotelNames at once; the first page is in place when it
		// returns.
		waitLoaded(list);
		return list;
	}

	private void waitLoaded(HotelListScreen list) {
		// The list counts as loaded once the pull-to-refresh view stops refreshing; this also
		// covers sort and filter reloads.
		TestSupport.waitFor(() -> !((PullToRefreshListView) list.findViewById(R.id.refreshListView1)).isRefreshing());
	}

	private HotelDetailScreen_one openHotel(HotelListScreen list, String name) {
		ListView rows = rows(list);
		List<String> names = hotelNames(list);
		// Positions count the header row ahead of the hotels, hence the +1; a name not on the list
		// gives -1 + 1 = 0, the header.
		rows.performItemClick(null, names.indexOf(name) + 1, 0);
		HotelDetailScreen_one detail = TestSupport.next(list, HotelDetailScreen_one.class);
		ListView rooms = (ListView) detail.findViewById(R.id.hotel_room_list);
		// Waits for the room rows, which load after the detail screen opens.
		TestSupport.waitFor(() -> rooms.getChildCount() > 0);
		return detail;
	}

	private static ListView rows(HotelListScreen list) {
		return ((PullToRefreshListView) list.findViewById(R.id.refreshListView1)).getRefreshableView();
	}

	private static List<String> hotelNames(HotelListScreen list) {
		// Reads the wrapped adapter's data list rather than the row views, so hotels scrolled off
		// screen are counted too.
		HotelListAdapter adapter = (HotelListAdapter) ((HeaderViewListAdapter) rows(list).getAdapter()).getWrappedAdapter();
		List<String> names = new ArrayList<String>();
		for (RealtimeHotelV4 h : adapter.getList()) {
			names.add(h.getHotelName());
		}
		return names;
	}

	private static List<String> names(String... names) {
		// A fixed-size list; assertEquals compares it with hotelNames element by element in order.
		return java.util.Arrays.asList(names);
	}

	private static <T extends Activity> T nextOf(Activity from, Class<T> type) {
		return TestSupport.next(from, type);
	}

	private JSONObject lastOrder() {
		// Takes the last entry of the stored orders, which is the newest order only if orders are
		// appended at the end.
		return backend.list("hotelOrders").getJSONObject(backend.list("hotelOrders").size() - 1);
	}

	private static String text(Activity a, int id) {
		// Fails with a ClassCastException if the view is not a TextView, and with a
		// NullPointerException if the id is missing.
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
