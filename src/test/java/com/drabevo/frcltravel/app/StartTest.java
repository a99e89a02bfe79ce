/*
 * Robolectric tests of startup and the tab shell: the first-run guide, the timed splash of later
 * runs, a destroyed splash that starts nothing, a single set of tabs after recreation, tab
 * switching, and the login gate on the available orders entry. Activities are built directly after
 * TestSupport.reset. The main looper is idled, or advanced by fixed spans, so that posted and
 * delayed work runs.
 */
package com.drabevo.frcltravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.SplashScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	@Test
	public void firstRunShowsGuideThenShell() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ViewPager pager = (ViewPager) splash.findViewById(R.id.vPager);
		// The first run shows four guide pages; the button on the last one opens the shell and
		// finishes the splash.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		splash.findViewById(R.id.button).performClick();
		MainActivityOne main = TestSupport.next(splash, MainActivityOne.class);
		assertTrue(splash.isFinishing());
		assertTrue(main.findViewById(R.id.home_ticket).isShown());
	}

	@Test
	public void laterRunShowsSplashForTwoSeconds() {
		// This launch uses up the guide; the reset after it does not bring the guide back, so the
		// next launch has one page.
		Robolectric.buildActivity(SplashScreen.class).setup();
		TestSupport.reset();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals(1, ((ViewPager) splash.findViewById(R.id.vPager)).getAdapter().getCount());
		// After 1500 ms the splash is still open; 600 ms more, 2100 in all, passes the two-second
		// delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		TestSupport.next(splash, MainActivityOne.class);
		assertTrue(splash.isFinishing());

		ActivityController<SplashScreen> left = Robolectric.buildActivity(SplashScreen.class).setup();
		// Destroyed before the delay ends, this splash has started nothing when 2100 ms have
		// passed.
		left.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertNull(shadowOf(left.get()).getNextStartedActivity());
	}

	@Test
	public void recreatedShellShowsOneSetOfTabs() {
		ActivityController<MainActivityOne> c = Robolectric.buildActivity(MainActivityOne.class).setup();
		// After recreation, tab_content must hold 4 children, not a second set of tabs.
		c.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		MainActivityOne main = c.get();
		assertEquals(4, ((ViewGroup) main.findViewById(R.id.tab_content)).getChildCount());
		main.findViewById(R.id.tab_rb_c).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((ViewGroup) main.findViewById(R.id.content)).getChildCount());
		assertTrue(main.findViewById(R.id.my_flight_order_one).isShown());
	}

	@Test
	public void tabsSwitchPages() {
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.tab_rb_b).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.xctj).isShown());
		assertFalse(main.findViewById(R.id.home_ticket).isShown());
		main.findViewById(R.id.tab_rb_c).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.my_flight_order_one).isShown());
		main.findViewById(R.id.tab_rb_d).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.unlogininfo).isShown());
		main.findViewById(R.id.tab_rb_a).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.home_ticket).isShown());
	}

	@Test
	public void availableOrdersOpenUsefulOrdersWhenLoggedIn() throws Exception {
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		main.findViewById(R.id.home_avalabalecrder).performClick();
		TestSupport.next(main, LoginScreen.class);
		TestSupport.login("zhangwei");
		main.findViewById(R.id.home_avalabalecrder).performClick();
		// Logged in, the click shows an order list inside the shell instead of opening a screen;
		// 600 ms lets delayed work run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(main.findViewById(R.id.refreshListView).isShown());
		assertFalse(main.findViewById(R.id.my_flight_order_one).isShown());
	}
}
