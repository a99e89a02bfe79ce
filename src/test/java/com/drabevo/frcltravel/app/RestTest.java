/*
 * Robolectric tests of the older home screen MainActivity and its login gates, the personal info
 * screen's logout, two Common utilities, and the Test, TestOne and TestActivity screens. The
 * helpers started, opened and click drive activities and read the ones Robolectric records as
 * started. setUp calls TestSupport.reset, and tests that need a user call TestSupport.login first.
 */
package com.drabevo.frcltravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.MainActivity;
import com.drabevo.frcltravel.app.activities.Test;
import com.drabevo.frcltravel.app.activities.TestActivity;
import com.drabevo.frcltravel.app.activities.TestOne;
import com.drabevo.frcltravel.app.activities.flight.FlightSearchScreen;
import com.drabevo.frcltravel.app.activities.hotel.HotelDialogScreenActivity;
import com.drabevo.frcltravel.app.activities.hotel.HotelExtendSearch;
import com.drabevo.frcltravel.app.activities.hotel.HotelSearchScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalPersonalInfoScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalPolicyScreen;
import com.drabevo.frcltravel.app.activities.travel.UserTravellerMianScreen;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.Common;
import com.drabevo.frcltravel.app.entity.shangquan.PinpaiResult;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RestTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	/**
	 * The type extra is set only when positive, so main(0) starts as if none was passed.
	 */
	private static MainActivity main(int type) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (type > 0) {
			i.putExtra("type", type);
		}
		return Robolectric.buildActivity(MainActivity.class, i).setup().get();
	}

	/** Class names of the activities the given one started, in the order it started them. */
	private static List<String> started(Activity a) {
		List<String> names = new ArrayList<String>();
		Intent i;
		while ((i = shadowOf(a).getNextStartedActivity()) != null) {
			names.add(0, i.getComponent().getClassName());
		}
		return names;
	}

	/** The next activity the given one started is of that class (its screen belongs to another area). */
	private static void opened(Activity a, Class<?> type) {
		// A missing start compares null with the expected name and fails the assertion rather than
		// throwing.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), i == null ? null : i.getComponent().getClassName());
	}

	/**
	 * Idling after the click runs whatever the click posted before the test checks the result.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@org.junit.Test
	public void mainActivityOpensFlightAndHotelSearchAndLogin() throws Exception {
		// logged out, type 1: the flight search, then the login above it
		assertEquals(List.of(FlightSearchScreen.class.getName(), LoginScreen.class.getName()), started(main(1)));
		TestSupport.login("zhangwei");
		// Logged in, type 2 opens the hotel search and nothing else, as the assertNull checks.
		MainActivity m = main(2);
		opened(m, HotelSearchScreen.class);
		assertNull(shadowOf(m).getNextStartedActivity());
		assertTrue(m.findViewById(R.id.flight_layout).isShown());
		click(m, R.id.flight_layout);
		opened(m, FlightSearchScreen.class);
		click(m, R.id.hotlel_btn);
		opened(m, HotelSearchScreen.class);
	}

	@org.junit.Test
	public void pagesAndGatesOfTheOlderHome() {
		MainActivity m = main(0);
		TestSupport.next(m, LoginScreen.class);
		assertEquals(3, ((ViewPager) m.findViewById(R.id.view_pager)).getAdapter().getCount());
		assertEquals("我的差旅", ((TextView) m.findViewById(R.id.nav_text_view_r)).getText().toString());
		// a gated entry asks for login and opens its screen after a successful one only
		click(m, R.id.my_order_layout);
		Intent login = shadowOf(m).getNextStartedActivity();
		assertEquals(LoginScreen.class.getName(), login.getComponent().getClassName());
		// Cancelling the login opens nothing; a successful one opens UserTravellerMianScreen, and
		// the image entry is gated the same way.
		shadowOf(m).receiveResult(login, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(m).getNextStartedActivity());
		click(m, R.id.my_order_layout_image);
		login = shadowOf(m).getNextStartedActivity();
		shadowOf(m).receiveResult(login, Activity.RESULT_OK, null);
		opened(m, UserTravellerMianScreen.class);
		// second page: the travel plan; third: the member centre
		((ViewPager) m.findViewById(R.id.view_pager)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(m.findViewById(R.id.nav_layout_l).isShown());
		assertFalse(m.findViewById(R.id.nav_layout_r).isShown());
		((ViewPager) m.findViewById(R.id.view_pager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("会员中心", ((TextView) m.findViewById(R.id.nav_text_view_r)).getText().toString());
		// Logged out, the company info entry only shows a toast.
		click(m, R.id.company_info_layout);
		assertEquals("先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());
		click(m, R.id.login_btn);
		TestSupport.next(m, LoginScreen.class);
	}

	@org.junit.Test
	public void personalInfoScreenOpensItsEntriesAndLogsOut() throws Exception {
		TestSupport.login("zhangwei");
		MainActivity m = main(0);
		((ViewPager) m.findViewById(R.id.view_pager)).setCurrentItem(2);
		click(m, R.id.login_btn);
		PersonalPersonalInfoScreen p = TestSupport.next(m, PersonalPersonalInfoScreen.class);
		assertEquals("个人信息", p.titleView.getText().toString());
		click(p, R.id.personal_info_policy);
		opened(p, PersonalPolicyScreen.class);
		click(p, R.id.personal_info_logout);
		// Confirming the logout clears the login, finishes the screen and starts the login screen
		// with FLAG_ACTIVITY_CLEAR_TOP, checked bitwise because other flags may be set.
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(LoginManager.hasLogin(p));
		assertTrue(p.isFinishing());
		Intent i = shadowOf(p).getNextStartedActivity();
		assertEquals(LoginScreen.class.getName(), i.getComponent().getClassName());
		assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@org.junit.Test
	public void commonCountsDaysAcrossDaylightSavingAndReadsLongCommandOutput() throws Exception {
		// The default zone is restored in finally so later tests keep the JVM's zone.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			// The spring-forward day in New York has 23 hours, so the two days span 47 hours;
			// dividing by 24 hours would give 1, while the expected count is 2 calendar days.
			assertEquals(2, Common.daysBetween("2015-03-07", "2015-03-09"));
		} finally {
			TimeZone.setDefault(zone);
		}
		// more output than a pipe holds: stderr (empty), a newline, then stdout
		String[] out = new String[1];
		// Runs on a daemon thread joined for at most 20 s, so a blocked read can neither hang the
		// test nor keep the JVM alive; if the call is unfinished, out[0] stays null and the
		// assertion sees -1.
		Thread run = new Thread(() -> out[0] = Common.execLinuxCommand(new String[] { "sh", "-c", "yes | head -c 200000" }));
		run.setDaemon(true);
		run.start();
		run.join(20000);
		assertEquals(200001, out[0] == null ? -1 : out[0].length());
	}

	@org.junit.Test
	public void testScreensOpen() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Test.class);
		i.putExtra("text", "王府井");
		Test t = Robolectric.buildActivity(Test.class, i).setup().get();
		assertEquals("王府井", ((TextView) t.findViewById(R.id.key)).getText().toString());
		assertEquals("价格不限/星级不限", ((TextView) t.findViewById(R.id.tv_hs_star_price)).getText().toString());
		// a night more, then one less; never below one
		click(t, R.id.date_add);
		assertEquals("住 2 晚", ((TextView) t.findViewById(R.id.live_date)).getText().toString());
		click(t, R.id.date_subtract);
		assertEquals("住 1 晚", ((TextView) t.findViewById(R.id.live_date)).getText().toString());
		// At one night, the subtract button no longer has a click listener.
		assertFalse(t.findViewById(R.id.date_subtract).hasOnClickListeners());
		// the pickers' choices come back into the form
		click(t, R.id.date_add);
		// pickDate returns a yyyy-MM-dd string: characters 5–6 are the month and those from 8 on
		// the day. Picking a check-in date resets the stay from 2 nights to 1.
		String in = TestSupport.pickDate(t, R.id.fs_go_back_time, 3);
		assertEquals(in.substring(5, 7) + "月" + in.substring(8) + "日", ((TextView) t.findViewById(R.id.date_in)).getText().toString());
		assertEquals("住 1 晚", ((TextView) t.findViewById(R.id.live_date)).getText().toString());
		click(t, R.id.check_price);
		HotelDialogScreenActivity filter = TestSupport.child(t, HotelDialogScreenActivity.class);
		filter.findViewById(R.id.screen_price_three).performClick();
		filter.findViewById(R.id.screen_start_four).performClick();
		// The third price option with the fourth star option yields "150-300元/四星/高档".
		filter.findViewById(R.id.screen_ok_bt).performClick();
		TestSupport.answer(t, filter);
		assertEquals("150-300元/四星/高档", ((TextView) t.findViewById(R.id.tv_hs_star_price)).getText().toString());
		click(t, R.id.check_key);
		PinpaiResult area = new PinpaiResult();
		area.setAreaName("国贸");
		// An area answered under HotelExtendSearch.SHANGQUAN replaces the search key.
		TestSupport.answer(t, HotelExtendSearch.class, new Intent().putExtra(HotelExtendSearch.SHANGQUAN, area));
		assertEquals("国贸", ((TextView) t.findViewById(R.id.key)).getText().toString());
		click(t, R.id.check_city);
		TestOne one = TestSupport.next(t, TestOne.class);
		// city 10522 (北京): its business areas
		ListView areas = (ListView) one.findViewById(R.id.shangquan_lv_one);
		// Loading is asynchronous, so the test waits until all 11 areas are in the adapter.
		TestSupport.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 11);
		assertEquals("王府井", ((PinpaiResult) areas.getAdapter().getItem(0)).getAreaName());
		TestActivity ta = Robolectric.buildActivity(TestActivity.class).setup().get();
		assertTrue(ta.findViewById(R.id.flight_order_pay_one) != null);
	}
}
