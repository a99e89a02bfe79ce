package com.drabevo.frcltravel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.PreferenceUtil;
import com.drabevo.frcltravel.app.db.BaseDbHelper;
import com.drabevo.frcltravel.app.entity.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.Accounts;
import server.Backend;

/** Shared steps of the tests: the backend replacement, a clean session, waiting for the worker. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the backend replacement and clears what the app keeps in statics between tests. */
	public static Backend reset() {
		Backend b = Backend.start();
		LoginManager.logout(RuntimeEnvironment.getApplication());
		Constants.loginUser = null;
		MainApp.personVo = null;
		PreferenceUtil.setPreference(null);
		return b;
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
}
