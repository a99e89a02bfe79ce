package com.drabevo.frcltravel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.hotel.CityActivity;
import com.drabevo.frcltravel.app.entity.City;
import com.drabevo.frcltravel.app.widgets.DatePikerScreen;
import com.squareup.timessquare.CalendarPickerView;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.PreferenceUtil;
import com.drabevo.frcltravel.app.db.BaseDbHelper;
import com.drabevo.frcltravel.app.entity.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import java.util.function.BooleanSupplier;

import server.Accounts;
import server.Backend;

/** Shared steps of the tests: the backend replacement, a clean session, waiting for the worker. */
public final class TestSupport {

	private static final Map<Activity, Integer> requests = new WeakHashMap<Activity, Integer>();
	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
	private static final Map<String, Backend.Handler> refusing = new HashMap<String, Backend.Handler>();

	private TestSupport() {
	}

	/** Starts the backend replacement and clears what the app keeps in statics between tests. */
	public static Backend reset() {
		Backend b = Backend.start();
		for (Map.Entry<String, Backend.Handler> e : refusing.entrySet()) {
			b.on(e.getKey(), e.getValue());
		}
		refusing.clear();
		LoginManager.logout(RuntimeEnvironment.getApplication());
		Constants.loginUser = null;
		MainApp.personVo = null;
		PreferenceUtil.setPreference(null);
		opened.clear();
		return b;
	}

	/**
	 * Has the endpoint refuse every request, with a message that holds a 0, until the next reset() or
	 * until the returned handler is put back.
	 */
	public static Backend.Handler refuse(String path) {
		Backend b = Backend.start();
		refusing.putIfAbsent(path, b.handler(path));
		b.on(path, req -> JSON.parseObject("{\"code\":\"1\",\"msg\":\"失败，错误号 1001\"}"));
		return refusing.get(path);
	}

	/** Idles the main looper until the condition holds (requests run on a worker thread). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new AssertionError("timed out waiting");
	}

	/**
	 * Stores the backend's person of that user name as a finished login does (first cost centre
	 * and ID card as defaults), so the gates pass.
	 */
	public static User login(String userName) throws Exception {
		Backend b = Backend.start();
		User u = JSON.parseObject(Accounts.user(b, Accounts.login(b, "E1001", userName)).toJSONString(), User.class);
		u.setCostCenterCode(u.getCostCenterList().get(0).getCostCenterCode());
		u.setCostCenterName(u.getCostCenterList().get(0).getCostCenterName());
		u.setCredCard(u.getPersonCredList().get(0).getCredNo());
		u.setCardType(u.getPersonCredList().get(0).getCredType());
		new BaseDbHelper(RuntimeEnvironment.getApplication()).getDao(User.class).createIfNotExists(u);
		LoginManager.setCurrentLoginedUser(u);
		Constants.loginUser = u;
		return u;
	}

	/** The next activity the given one started, launched and resumed. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent i = shadowOf(from).getNextStartedActivity();
		if (i == null || !type.getName().equals(i.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + i);
		}
		ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
		return c.get();
	}

	public static boolean shown(View v) {
		return v != null && v.isShown();
	}

	/** Launches a screen and keeps it for destroyOpened. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(c);
		return c.get();
	}

	/** Destroys the screens launched since reset, newest first. */
	public static void destroyOpened() {
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).destroy();
		}
		opened.clear();
	}

	/** The latest start of that type (for a result or not) by the given screen. */
	public static ShadowActivity.IntentForResult started(Activity from, Class<?> type) {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
		while (r != null && !type.getName().equals(r.intent.getComponent().getClassName())) {
			r = shadowOf(from).getNextStartedActivityForResult();
		}
		assertNotNull(type.getSimpleName() + " not started from " + from, r);
		return r;
	}

	/** Launches the screen of that type that from started for a result. */
	public static <T extends Activity> T child(Activity from, Class<T> type) {
		ShadowActivity.IntentForResult r = started(from, type);
		T t = launch(type, r.intent);
		requests.put(t, r.requestCode);
		return t;
	}

	/** Hands the finished child's result to the screen that started it. */
	public static void answer(Activity from, Activity child) {
		assertTrue(child + " did not finish", child.isFinishing());
		shadowOf(from).callOnActivityResult(requests.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Answers for a picker the screen started, as the picker's choice does. */
	public static void answer(Activity from, Class<?> picker, Intent result) {
		shadowOf(from).callOnActivityResult(started(from, picker).requestCode, Activity.RESULT_OK, result);
	}

	/** Picks a city by name in the CityActivity opened by the field. */
	public static void pickCity(Activity form, int field, String name) {
		form.findViewById(field).performClick();
		CityActivity cities = child(form, CityActivity.class);
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((City) list.getAdapter().getItem(i)).getName())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				break;
			}
		}
		answer(form, cities);
	}

	/** Picks today + days in the date picker opened by the field; returns it as yyyy-MM-dd. */
	public static String pickDate(Activity form, int field, int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		form.findViewById(field).performClick();
		DatePikerScreen picker = child(form, DatePikerScreen.class);
		tapDay(picker, days);
		answer(form, picker);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Taps today + days in the picker's calendar. */
	public static void tapDay(DatePikerScreen picker, int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		CalendarPickerView cal = (CalendarPickerView) picker.findViewById(R.id.calendar_view);
		String month = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
		for (int i = 0; i < cal.getAdapter().getCount(); i++) {
			ViewGroup m = (ViewGroup) cal.getAdapter().getView(i, null, cal);
			if (month.equals(((TextView) m.getChildAt(0)).getText().toString())) {
				cell(m, String.valueOf(c.get(Calendar.DAY_OF_MONTH))).performClick();
			}
		}
	}

	private static TextView cell(ViewGroup g, String day) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof ViewGroup) {
				TextView t = cell((ViewGroup) v, day);
				if (t != null) {
					return t;
				}
			} else if (v instanceof TextView && v.hasOnClickListeners() && day.equals(((TextView) v).getText().toString())) {
				return (TextView) v;
			}
		}
		return null;
	}
}
