/*
 * Robolectric tests that drive the personal-centre screens against an in-process Backend store,
 * covering favourites, travel policy, approval rules, bank cards, attached persons, two pickers
 * and the train tile. Each test logs a user in, seeds or reads the backend's named lists, clicks
 * views, waits with TestSupport.waitFor for asynchronous replies, then checks list rows, the
 * latest toast and the stored entries. TestSupport.refuse swaps a request path's handler for one
 * whose reply has a 0 and returns the old handler, which backend.on puts back. A child screen's
 * result reaches its caller only when returnTo hands it over explicitly.
 */
package com.drabevo.frcltravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.hotel.GusetsAddActivity;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonTypeScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalApproveScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalAttachAddScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalAttachScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalBankcardAddScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalBankcardScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCenterActivity;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectFlightScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectFlightScreen_one;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectHotelScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectHotelScreen_one;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectInfoScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCollectInfoScreen_one;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalCredTypeScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalPolicyScreen;
import com.drabevo.frcltravel.app.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/**
 * Robolectric runs these Activities on the JVM, so views can be clicked and laid out without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

	/**
	 * The store that TestSupport.reset returns; tests add to its lists directly and look entries
	 * up again to confirm that changes reached it.
	 */
	private Backend backend;

	@Before
	public void setUp() {
		// Runs before every test, so each test gets its Backend from a fresh reset call.
		backend = TestSupport.reset();
	}

	// ---- G1 favourites ----

	@Test
	public void flightFavouriteListedAndDeleted() throws Exception {
		TestSupport.login("zhangwei");
		// nanoTime keeps the tid distinct between runs, so the later assertNull looks for this
		// test's entry only.
		String tid = "T-" + System.nanoTime();
		// The entry is seeded before the screen opens, so it can only appear through the screen's
		// first load.
		backend.list("ticketCollects").add(entry("tid", tid, "memberId", "10001", "flightNo", "MU5101",
				"airCompanyName", "东方航空", "departCityName", "上海", "arriveCityName", "北京"));
		// woRow opens the 我的 tab and taps the favourites row; next yields the screen that tap
		// started.
		PersonalCollectInfoScreen_one menu = TestSupport.next(woRow(R.id.personal_info_wdsc), PersonalCollectInfoScreen_one.class);
		menu.findViewById(R.id.ticket_collect).performClick();
		PersonalCollectFlightScreen screen = TestSupport.next(menu, PersonalCollectFlightScreen.class);
		ListView list = (ListView) screen.findViewById(R.id.id_swipelistview);
		// The list fills asynchronously, so rows are polled for instead of read at once.
		TestSupport.waitFor(() -> find(list, R.id.air_place_name, "东方航空") != null);
		View row = find(list, R.id.air_place_name, "东方航空");
		assertEquals("上海", text(row, R.id.go_city));
		assertEquals("北京", text(row, R.id.arrive_city));
		// This airline is not seeded here, so it comes from the backend's existing data; the
		// checks before and after the delete show that only the tapped row goes.
		assertTrue(find(list, R.id.air_place_name, "中国国际航空") != null);
		row.findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> find(list, R.id.air_place_name, "东方航空") == null);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The removal is checked in the store as well as on screen.
		assertNull(backend.find("ticketCollects", "tid", tid));
		assertTrue(find(list, R.id.air_place_name, "中国国际航空") != null);
	}

	@Test
	public void hotelFavouritesPageByPageAndDelete() throws Exception {
		TestSupport.login("wangqiang");
		// Clears this member's hotel favourites so that exactly the 12 seeded below exist.
		backend.list("hotelCollects").removeIf(o -> "10003".equals(((JSONObject) o).getString("memberId")));
		// i runs from 1 to 12, so names go from 测试酒店A ('A'+0) to 测试酒店L ('A'+11), and hid HP3-i
		// pairs with the i-th letter.
		for (int i = 1; i <= 12; i++) {
			backend.list("hotelCollects").add(entry("hid", "HP3-" + i, "memberId", "10003", "hotelName", "测试酒店" + (char) ('A' + i - 1),
					"cityName", "成都"));
		}
		PersonalCollectInfoScreen_one menu = TestSupport.next(woRow(R.id.personal_info_wdsc), PersonalCollectInfoScreen_one.class);
		menu.findViewById(R.id.hotel_collect).performClick();
		PersonalCollectHotelScreen screen = TestSupport.next(menu, PersonalCollectHotelScreen.class);
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) screen.findViewById(R.id.refreshListView1))
				.getRefreshableView();
		// With 12 entries the first page shows 10 rows.
		TestSupport.waitFor(() -> rows(list) == 10);
		assertEquals("成都", text(find(list, R.id.id_text_name, "测试酒店A"), R.id.id_text_city));
		// 上拉取下一页：追加第 2 页，不重复第 1 页
		screen.onPullUpToRefresh(null);
		// Pulling up appends page 2, which holds the remaining 2 entries: 10 + 2 = 12 rows, with
		// no page-1 row repeated.
		TestSupport.waitFor(() -> rows(list) == 12);
		assertTrue(find(list, R.id.id_text_name, "测试酒店L") != null);
		// 下拉刷新回到第 1 页
		screen.onPullDownToRefresh(null);
		// Pulling down reloads page 1 alone, so the count drops back to 10.
		TestSupport.waitFor(() -> rows(list) == 10);
		find(list, R.id.id_text_name, "测试酒店A").findViewById(R.id.id_remove).performClick();
		// After A is deleted, 11 entries remain, so a reloaded first page still shows 10 rows;
		// both conditions must hold.
		TestSupport.waitFor(() -> find(list, R.id.id_text_name, "测试酒店A") == null && rows(list) == 10);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// HP3-1 is the hid seeded for 测试酒店A (i = 1).
		assertNull(backend.find("hotelCollects", "hid", "HP3-1"));
		// 服务器拒绝（回复里有 0）：提示失败，收藏还在
		TestSupport.refuse("memberManage/delHotelCollect");
		find(list, R.id.id_text_name, "测试酒店B").findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		// HP3-2 belongs to 测试酒店B, the row whose delete was refused.
		assertNotNull(backend.find("hotelCollects", "hid", "HP3-2"));
	}

	@Test
	public void favouriteScreensStartedByIntent() throws Exception {
		TestSupport.login("zhangwei");
		// This favourites menu is built directly, with no tab involved.
		PersonalCollectInfoScreen menu = Robolectric.buildActivity(PersonalCollectInfoScreen.class).setup().get();
		menu.findViewById(R.id.personal_collect_flight).performClick();
		// Only checks that each row starts its matching screen.
		TestSupport.next(menu, PersonalCollectFlightScreen.class);
		menu.findViewById(R.id.personal_collect_hotel).performClick();
		TestSupport.next(menu, PersonalCollectHotelScreen.class);

		// The _one variants are started without extras and load their own lists.
		Activity flights = Robolectric.buildActivity(PersonalCollectFlightScreen_one.class).setup().get();
		ListView fl = (ListView) flights.findViewById(R.id.id_swipelistview);
		TestSupport.waitFor(() -> find(fl, R.id.collect_flight_name, "中国国际航空CA1501") != null);
		// find matches with contains, so the airline plus flight number text finds the row.
		assertEquals("北京", text(find(fl, R.id.collect_flight_name, "中国国际航空CA1501"), R.id.start_city));

		Activity hotels = Robolectric.buildActivity(PersonalCollectHotelScreen_one.class).setup().get();
		ListView hl = (ListView) hotels.findViewById(R.id.id_swipelistview);
		TestSupport.waitFor(() -> find(hl, R.id.collect_hotel_name, "北京国贸大酒店") != null);
	}

	// ---- G2 policy and approval rules ----

	@Test
	public void travelPolicyShownForTheUsersRank() throws Exception {
		TestSupport.login("zhangwei");
		PersonalPolicyScreen screen = TestSupport.next(woRow(R.id.personal_info_policy_one), PersonalPolicyScreen.class);
		// zhangwei's rank turns on box 5, and the other two rank boxes stay off.
		TestSupport.waitFor(() -> box(screen, R.id.personal_approve5).isChecked());
		assertFalse(box(screen, R.id.personal_approve3).isChecked());
		assertFalse(box(screen, R.id.personal_approve4).isChecked());
	}

	@Test
	public void travelPolicyNotEnabledOrMissing() throws Exception {
		TestSupport.login("wangqiang");
		Activity disabled = Robolectric.buildActivity(PersonalPolicyScreen.class).setup().get();
		// With the company's policy not enabled, box 4 still ends up checked and the toast reports
		// that the policy is off.
		TestSupport.waitFor(() -> box(disabled, R.id.personal_approve4).isChecked());
		assertEquals("贵公司尚未启用差旅政策", ShadowToast.getTextOfLatestToast());

		// The rank is changed on the returned User after login but before the screen is built, so
		// the screen's request uses a rank that gets the 获取失败 reply.
		User u = TestSupport.login("lina");
		u.setRank("实习生");
		Robolectric.buildActivity(PersonalPolicyScreen.class).setup();
		TestSupport.waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void approvalRulesShownOnePerRuleType() throws Exception {
		TestSupport.login("zhangwei");
		PersonalApproveScreen screen = TestSupport.next(woRow(R.id.personal_info_approve_one), PersonalApproveScreen.class);
		// For cost centre CC01 rule 1 is on; boxes 2 and 6 stay off.
		TestSupport.waitFor(() -> box(screen, R.id.personal_approve1).isChecked());
		// CC01: 规则 1 为 "1"，规则 2 为 "0"
		assertFalse(box(screen, R.id.personal_approve2).isChecked());
		assertFalse(box(screen, R.id.personal_approve6).isChecked());
	}

	@Test
	public void approvalRulesFollowTheChosenCostCentre() throws Exception {
		User u = TestSupport.login("zhangwei");
		// The cost centre is changed before the screen is built, so the rules loaded are those of
		// CC02: rule 2 on, rule 1 off.
		u.setCostCenterCode("CC02");
		Activity screen = Robolectric.buildActivity(PersonalApproveScreen.class).setup().get();
		TestSupport.waitFor(() -> box(screen, R.id.personal_approve2).isChecked());
		assertFalse(box(screen, R.id.personal_approve1).isChecked());
	}

	// ---- G3 bank cards ----

	@Test
	public void bankCardAddedEditedDeleted() throws Exception {
		TestSupport.login("zhangwei");
		// For a non-negative nanoTime, n falls between 100000000 and 199999999, so each card
		// number below is 8 + 9 = 17 digits and differs between runs.
		long n = System.nanoTime() % 100000000L + 100000000L;
		String cmbNo = "62258801" + n;
		backend.list("banks").add(entry("bankId", "BT-" + cmbNo, "personid", "10001", "bankName", "招商银行",
				"bankcardType", "借记卡", "bankcardOwn", "张伟", "bankcardNo", cmbNo, "dateEffectiveYear", "2029",
				"dateEffectiveMonth", "01"));
		PersonalBankcardScreen list = Robolectric.buildActivity(PersonalBankcardScreen.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.id_swipelistview);
		// Row text contains the full card number, so the number alone locates the row.
		TestSupport.waitFor(() -> find(lv, R.id.id_bank_endno_type, cmbNo) != null);

		// 添加
		list.findViewById(R.id.header_home).performClick();
		// The header button opens the add form.
		PersonalBankcardAddScreen add = TestSupport.next(list, PersonalBankcardAddScreen.class);
		String no = "62170000" + n;
		type(add, R.id.personal_bankadd_name_content, "张伟");
		type(add, R.id.personal_bankadd_cardno_content, no);
		type(add, R.id.personal_bankadd_year, "2031");
		type(add, R.id.personal_bankadd_month, "09");
		add.findViewById(R.id.header_home).performClick();
		// The form finishes only after a successful save.
		TestSupport.waitFor(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// Hands the form's result to the list, which then shows the new card.
		returnTo(list, add);
		TestSupport.waitFor(() -> find(lv, R.id.id_bank_endno_type, no) != null);
		// The row label is 尾号, then the full number, then " 信用卡"; no card type was typed into the
		// form.
		assertEquals("尾号" + no + " 信用卡", text(find(lv, R.id.id_bank_endno_type, no), R.id.id_bank_endno_type));

		// 修改：改卡号，银行和卡类型不变
		find(lv, R.id.id_bank_endno_type, cmbNo).findViewById(R.id.id_front).performClick();
		// Tapping a row's front view opens the same form with the stored number filled in.
		PersonalBankcardAddScreen edit = TestSupport.next(list, PersonalBankcardAddScreen.class);
		assertEquals(cmbNo, ((EditText) edit.findViewById(R.id.personal_bankadd_cardno_content)).getText().toString());
		String newNo = "62258802" + n;
		type(edit, R.id.personal_bankadd_cardno_content, newNo);
		edit.findViewById(R.id.header_home).performClick();
		TestSupport.waitFor(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		returnTo(list, edit);
		TestSupport.waitFor(() -> find(lv, R.id.id_bank_endno_type, newNo) != null);
		// Only the number was changed, so the bank name stays 招商银行.
		assertEquals("招商银行", text(find(lv, R.id.id_bank_endno_type, newNo), R.id.id_bank_name));

		// 服务器拒绝删除（回复里有 0）：提示失败，卡还在
		Backend.Handler delete = TestSupport.refuse("memberManage/deleteBank");
		find(lv, R.id.id_bank_endno_type, newNo).findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		// A refused delete leaves the card stored.
		assertNotNull(backend.find("banks", "bankcardNo", newNo));
		// Restores the original delete handler so the deletes below succeed.
		backend.on("memberManage/deleteBank", delete);

		// 删除
		find(lv, R.id.id_bank_endno_type, newNo).findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> find(lv, R.id.id_bank_endno_type, newNo) == null);
		find(lv, R.id.id_bank_endno_type, no).findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> find(lv, R.id.id_bank_endno_type, no) == null);
		// This toast comes from the second delete, the last one made.
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(backend.find("banks", "bankcardNo", no));
	}

	@Test
	public void bankCardFormRefusals() throws Exception {
		TestSupport.login("zhangwei");
		// The form is started directly with the extra source=add.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalBankcardAddScreen.class).putExtra("source", "add");
		PersonalBankcardAddScreen add = Robolectric.buildActivity(PersonalBankcardAddScreen.class, i).setup().get();
		// The card count before any submit; it must not grow after the failed saves.
		int before = backend.list("banks").size();
		// 持卡人为空：什么也不发送
		type(add, R.id.personal_bankadd_cardno_content, "6217000011112222");
		add.findViewById(R.id.header_home).performClick();
		// Neither finishing nor any toast shows the empty holder stopped the save.
		assertFalse(add.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
		// 卡号有误：服务器拒绝，页面保持
		type(add, R.id.personal_bankadd_name_content, "张伟");
		type(add, R.id.personal_bankadd_cardno_content, "123");
		add.findViewById(R.id.header_home).performClick();
		// A three-digit card number is rejected and reported as 添加失败.
		TestSupport.waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(add.isFinishing());
		assertEquals(before, backend.list("banks").size());
		// 服务器拒绝（回复里有 0）：仍是失败，页面和输入都在
		TestSupport.refuse("memberManage/saveBank");
		// Clears the earlier 添加失败 toast, so the wait below can only match a new one.
		ShadowToast.reset();
		type(add, R.id.personal_bankadd_cardno_content, "6217000011112222");
		add.findViewById(R.id.header_home).performClick();
		TestSupport.waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
		// The page stays open after a refused save.
		assertFalse(add.isFinishing());
	}

	// ---- G4 attached persons ----

	@Test
	public void attachedPersonAddedEditedDeleted() throws Exception {
		TestSupport.login("lina");
		// A name that differs between runs, with at most five digits after the prefix.
		String name = "附属" + System.nanoTime() % 100000;
		PersonalAttachScreen list = Robolectric.buildActivity(PersonalAttachScreen.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.id_swipelistview);

		list.findViewById(R.id.header_home).performClick();
		PersonalAttachAddScreen add = TestSupport.next(list, PersonalAttachAddScreen.class);
		type(add, R.id.personal_psgadd_name, name);
		type(add, R.id.personal_psgadd_phone, "13900000022");
		type(add, R.id.personal_psgadd_id, "110101199505050055");
		add.findViewById(R.id.header_home).performClick();
		TestSupport.waitFor(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		returnTo(list, add);
		// After returnTo the list reloads and shows the new person.
		TestSupport.waitFor(() -> find(lv, R.id.id_text, name) != null);

		find(lv, R.id.id_text, name).findViewById(R.id.id_front).performClick();
		PersonalAttachAddScreen edit = TestSupport.next(list, PersonalAttachAddScreen.class);
		// The edit form comes filled in with the stored phone.
		assertEquals("13900000022", ((EditText) edit.findViewById(R.id.personal_psgadd_phone)).getText().toString());
		type(edit, R.id.personal_psgadd_name, name + "改");
		edit.findViewById(R.id.header_home).performClick();
		TestSupport.waitFor(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		returnTo(list, edit);
		TestSupport.waitFor(() -> find(lv, R.id.id_text, name + "改") != null);
		// The store keeps the name under attChineseName and the phone under the key moblie,
		// spelled as written.
		JSONObject stored = backend.find("attached", "attChineseName", name + "改");
		assertEquals("13900000022", stored.getString("moblie"));

		// 服务器拒绝（回复里有 0）：修改和删除都提示失败
		Backend.Handler update = TestSupport.refuse("memberManage/updateAttached");
		Backend.Handler delete = TestSupport.refuse("memberManage/deleteAttached");
		find(lv, R.id.id_text, name + "改").findViewById(R.id.id_front).performClick();
		PersonalAttachAddScreen refused = TestSupport.next(list, PersonalAttachAddScreen.class);
		// Submitting the form unchanged sends an update, which is refused.
		refused.findViewById(R.id.header_home).performClick();
		TestSupport.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
		// A refused update leaves the form open.
		assertFalse(refused.isFinishing());
		find(lv, R.id.id_text, name + "改").findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		// Both handlers are restored, so the delete below succeeds.
		backend.on("memberManage/updateAttached", update);
		backend.on("memberManage/deleteAttached", delete);

		find(lv, R.id.id_text, name + "改").findViewById(R.id.id_remove).performClick();
		TestSupport.waitFor(() -> find(lv, R.id.id_text, name + "改") == null);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(backend.find("attached", "attChineseName", name + "改"));
	}

	// ---- G5 pickers, G6 train tile ----

	@Test
	public void pickersReturnTheirChoice() throws Exception {
		TestSupport.login("zhangwei");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GusetsAddActivity.class).putExtra("source", "add");
		// The guest form is started in add mode so it can launch both pickers.
		GusetsAddActivity form = Robolectric.buildActivity(GusetsAddActivity.class, i).setup().get();

		form.findViewById(R.id.traveller_type_layout_one).performClick();
		PersonalCredTypeScreen cred = TestSupport.next(form, PersonalCredTypeScreen.class);
		// Clicking a credential row finishes the picker at once.
		find((ListView) cred.findViewById(R.id.list), R.id.type, "护照").performClick();
		assertTrue(cred.isFinishing());
		returnTo(form, cred);
		assertEquals("护照", ((TextView) form.findViewById(R.id.traveller_type_one)).getText().toString());

		form.findViewById(R.id.traveller_person_type_layout).performClick();
		PersonTypeScreen type = TestSupport.next(form, PersonTypeScreen.class);
		ListView lv = (ListView) type.findViewById(R.id.list_person_type);
		View row = find(lv, R.id.person_type, "成人（>18）");
		// This picker reacts to the list's item click, so the row's position is passed instead of
		// clicking the row view.
		lv.performItemClick(row, lv.getPositionForView(row), 0);
		assertTrue(type.isFinishing());
		returnTo(form, type);
		// The chosen person type is shown on the form once the result is returned.
		assertEquals("成人（>18）", ((TextView) form.findViewById(R.id.traveller_person_type)).getText().toString());
	}

	@Test
	public void trainTileOpensItsPage() {
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		// The train tile opens PersonalCenterActivity titled 火车票.
		main.findViewById(R.id.home_trian).performClick();
		PersonalCenterActivity page = TestSupport.next(main, PersonalCenterActivity.class);
		assertEquals("火车票", page.titleView.getText().toString());
	}

	// ---- helpers ----

	/** Opens the 我的 tab and taps one of its rows; returns the shell that started the next screen. */
	private static MainActivityOne woRow(int id) {
		// A fresh main shell is built for each call.
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.tab_rb_d).performClick();
		// Waits until the row is shown after the tab switch, because clicking it earlier could
		// miss.
		TestSupport.waitFor(() -> TestSupport.shown(main.findViewById(id)));
		main.findViewById(id).performClick();
		return main;
	}

	/** Hands the finished screen's result back to the one that started it for a result. */
	private static void returnTo(Activity caller, Activity finished) {
		// Passes the child's starting intent, its result code and its result intent to the caller.
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	/** The laid-out row of the list whose view id shows text containing the given text, or null. */
	private static View find(ListView list, int id, String text) {
		// Measuring and laying out at 480 by 4000 px makes the ListView create child views for its
		// rows; only rows that fit in that height are searched.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(id);
			// Matching is by substring, and the first matching row is returned.
			if (t != null && t.getText().toString().contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static int rows(ListView list) {
		Adapter a = list.getAdapter();
		// A list with headers or footers hands out a wrapping adapter, so the wrapped adapter is
		// counted to get data rows only; 12 entries give 12 even if a loading footer is present.
		return (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a).getCount();
	}

	private static String text(View row, int id) {
		// Throws if the row has no view with this id.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static CheckBox box(Activity a, int id) {
		// Casts without a check, so the id must belong to a CheckBox.
		return (CheckBox) a.findViewById(id);
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * Builds an entry from alternating keys and values, so entry("a", "1", "b", "2") gives
	 * {"a":"1","b":"2"}; an odd count of arguments throws on the last key.
	 */
	private static JSONObject entry(String... kv) {
		JSONObject j = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			// All values are stored as strings, including ids such as 10001.
			j.put(kv[i], kv[i + 1]);
		}
		return j;
	}
}
