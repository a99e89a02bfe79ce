/*
 * Robolectric tests of the account screens: login by enterprise account or by phone, logout,
 * forgotten password, phone binding, password change, and the enterprise and about pages. Each
 * test starts from a freshly reset in-process backend and drives the real activities by typing
 * into fields and clicking views. click idles the main looper, so the click's posted UI work runs
 * at once. Replies to network requests still arrive later, so results are awaited with
 * TestSupport.waitFor. person() adds an account for one test by cloning an existing backend
 * record.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.personalCenter.AboutTempus;
import com.drabevo.frcltravel.app.activities.personalCenter.BandPhoneScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginForgetPwScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.LoginScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalEnterpriseInfoScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalInfoScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.PersonalPasswordScreen;
import com.drabevo.frcltravel.app.activities.personalCenter.TempusDes;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import server.Accounts;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Backend returned by TestSupport.reset; tests seed accounts in it and read back stored fields
	 * and the SMS texts sent to a phone.
	 */
	private Backend b;

	@Before
	public void setUp() {
		// Resetting toasts matters because most checks read only the latest toast; a toast from an
		// earlier test could otherwise satisfy them.
		b = TestSupport.reset();
		ShadowToast.reset();
	}

	@Test
	public void gatedTilesAndRowsOpenLoginWhenLoggedOut() {
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		// Each row holds a tab button followed by the tiles or rows on that tab that must send a
		// logged-out user to the login screen.
		int[][] tabs = {
				{ R.id.tab_rb_a, R.id.home_ticket, R.id.home_hotel, R.id.home_application, R.id.home_pendingorder, R.id.home_avalabalecrder },
				{ R.id.tab_rb_b, R.id.xctj, R.id.fytj },
				{ R.id.tab_rb_c, R.id.my_apply_list_one, R.id.passager_info_one, R.id.my_flight_order_one, R.id.hotel_me_in,
						R.id.daishenpi_list_one, R.id.useful_order_rb },
				{ R.id.tab_rb_d, R.id.personal_info_personal_info_one, R.id.personal_info_policy_one, R.id.personal_info_approve_one,
						R.id.personal_info_cylk, R.id.personal_info_cylxr, R.id.personal_info_wdsc } };
		for (int[] tab : tabs) {
			// The tab is clicked first so its page is shown before its items are clicked.
			click(main, tab[0]);
			for (int i = 1; i < tab.length; i++) {
				click(main, tab[i]);
				Intent next = shadowOf(main).getNextStartedActivity();
				// The resource entry name is the assertion message, so a failure names the item
				// that did not open login.
				assertEquals(main.getResources().getResourceEntryName(tab[i]), LoginScreen.class.getName(),
						next == null ? null : next.getComponent().getClassName());
				// Drains any further started intents, so the next item's check reads only the
				// intent it started.
				while (shadowOf(main).getNextStartedActivity() != null) {
				}
			}
		}
	}

	@Test
	public void enterpriseLoginFromWoReturnsAndShowsNameAndCompany() throws Exception {
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		click(main, R.id.tab_rb_d);
		assertTrue(TestSupport.shown(main.findViewById(R.id.unlogininfo)));
		click(main, R.id.personal_info_personal_info_one);
		LoginScreen login = TestSupport.next(main, LoginScreen.class);
		// Checks that the login screen opened from a gated row does not show its header view.
		assertFalse(TestSupport.shown(login.headerView));
		login(login, "E1001", "zhangwei", "123456");
		// The login reply is asynchronous; the screen finishes only after handling it.
		TestSupport.waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("10001", LoginManager.getPersonID(login));
		assertEquals("CC01", Constants.loginUser.getCostCenterCode());
		assertEquals("110101198001010011", Constants.loginUser.getCredCard());
		// the user, with its cost centres, can be serialized (as into an intent)
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(Constants.loginUser);
		// On success the screen returns a result to the caller rather than starting another
		// screen.
		assertNull(shadowOf(login).getNextStartedActivity());
		// The main screen updates its name only after receiving the login result, so this waits
		// rather than reading at once.
		TestSupport.waitFor(() -> "张伟".equals(text(main, R.id.my_name)));
		assertEquals("示例科技有限公司", text(main, R.id.my_department));
		assertTrue(TestSupport.shown(main.findViewById(R.id.personal_info_logout_one)));
		assertFalse(TestSupport.shown(main.findViewById(R.id.unlogininfo)));
	}

	@Test
	public void loginByPhoneAndItsRefusals() {
		LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
		// 空字段：提示框，不发请求
		login(login, "", "zhangwei", "123456");
		// These checks run before any request, so the dialog is already showing when dialogMessage
		// reads it.
		assertEquals("企业编号不能为空", dialogMessage());
		login(login, "E1001", "zhangwei", "");
		assertEquals("密码不能为空", dialogMessage());
		// 错误密码：login_fail
		login(login, "E1001", "zhangwei", "111111");
		// waitFor is needed here because the refusal comes from the server reply, unlike the
		// empty-field checks above.
		TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(LoginManager.hasLogin(login));
		// 手机号登录：企业编号隐藏
		click(login, R.id.login_by_phone);
		assertTrue(login.findViewById(R.id.login_by_phone).isSelected());
		assertFalse(TestSupport.shown(login.findViewById(R.id.input_enterprise_account)));
		assertEquals("手机号码", ((EditText) login.findViewById(R.id.input_member_account)).getHint().toString());
		// The enterprise field is empty but hidden in phone mode, so the only refusal left is the
		// empty phone number.
		login(login, "", "", "123456");
		assertEquals("手机号码不能为空", dialogMessage());
		// The same toast text is expected again; without the reset the wait would pass on the
		// earlier toast.
		ShadowToast.reset();
		login(login, "", "13800000009", "123456");
		TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		login(login, "", "13800000002", "123456");
		TestSupport.waitFor(login::isFinishing);
		assertEquals("10002", LoginManager.getPersonID(login));
	}

	@Test
	public void logoutFromWoAfterConfirmationGatesAgain() throws Exception {
		// Logging in before the main screen is built makes it start in the logged-in state.
		TestSupport.login("zhangwei");
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		assertNotNull(MainApp.getInstance().getLoginUser());
		click(main, R.id.tab_rb_d);
		assertEquals("张伟", text(main, R.id.my_name));
		click(main, R.id.personal_info_logout_one);
		// The negative button dismisses the confirmation and leaves the user logged in.
		confirm(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(LoginManager.hasLogin(main));
		click(main, R.id.personal_info_logout_one);
		// The positive button clears the session in LoginManager, Constants.loginUser and MainApp,
		// and switches the panel back to logged-out.
		confirm(DialogInterface.BUTTON_POSITIVE);
		assertTrue(TestSupport.shown(main.findViewById(R.id.unlogininfo)));
		assertFalse(TestSupport.shown(main.findViewById(R.id.personal_info_logout_one)));
		assertFalse(LoginManager.hasLogin(main));
		assertNull(Constants.loginUser);
		assertNull(MainApp.getInstance().getLoginUser());
		click(main, R.id.tab_rb_a);
		click(main, R.id.home_ticket);
		TestSupport.next(main, LoginScreen.class);
	}

	@Test
	public void forgottenPasswordSendsCodeThenNewPasswordLogsIn() {
		// A new account with a phone number, so the reset flow can match enterprise, user and
		// phone.
		person("acct_forget", "13900000011");
		LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
		click(login, R.id.login_forget);
		LoginForgetPwScreen forget = TestSupport.next(login, LoginForgetPwScreen.class);
		type(forget, R.id.forget_enterpriseno, "E1001");
		type(forget, R.id.forget_username, "acct_forget");
		type(forget, R.id.forget_phone, "13900000011");
		click(forget, R.id.get_verify_code);
		TestSupport.waitFor(() -> "验证码已通过短信发送".equals(ShadowToast.getTextOfLatestToast()));
		// The verification code is read back from the last SMS the backend recorded for this
		// phone.
		type(forget, R.id.verify_code, Accounts.lastSms(b, "13900000011"));
		click(forget, R.id.get_password_back);
		TestSupport.waitFor(forget::isFinishing);
		LoginScreen again = TestSupport.next(forget, LoginScreen.class);
		// The forgot-password screen reopens login with modifyPassword set, which after login
		// leads to the main screen (477).
		assertTrue(again.getIntent().getBooleanExtra("modifyPassword", false));
		// After the reset, the latest SMS to the phone holds the new password, replacing the code
		// read above.
		String newPassword = Accounts.lastSms(b, "13900000011");
		login(again, "E1001", "acct_forget", "123456");
		// The old password no longer works once the reset is done.
		TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		login(again, "E1001", "acct_forget", newPassword);
		TestSupport.waitFor(again::isFinishing);
		TestSupport.next(again, MainActivityOne.class);
	}

	@Test
	public void forgottenPasswordRefusesEmptyFieldsWrongPhoneAndWrongCode() {
		person("acct_forget2", "13900000012");
		LoginForgetPwScreen forget = Robolectric.buildActivity(LoginForgetPwScreen.class).setup().get();
		click(forget, R.id.get_verify_code);
		// With the enterprise field empty the request is refused locally, so the toast can be read
		// at once.
		assertEquals("请输入企业号", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.forget_enterpriseno, "E1001");
		type(forget, R.id.forget_username, "acct_forget2");
		// A phone that does not belong to the account is refused by the server and no SMS is
		// recorded for it.
		type(forget, R.id.forget_phone, "13900000099");
		click(forget, R.id.get_verify_code);
		TestSupport.waitFor(() -> "获取验证码失败, 请重新获取".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Accounts.lastSms(b, "13900000099"));
		type(forget, R.id.forget_phone, "13900000012");
		click(forget, R.id.get_verify_code);
		// Waits for the code request to be handled before reading the SMS it produced.
		settled();
		String code = Accounts.lastSms(b, "13900000012");
		// A five-digit code is refused locally, which is why no wait is needed.
		type(forget, R.id.verify_code, "12345");
		click(forget, R.id.get_password_back);
		assertEquals("请正确输入验证码", ShadowToast.getTextOfLatestToast());
		// Chooses a six-digit code that is sure to differ from the one sent.
		type(forget, R.id.verify_code, code.equals("111111") ? "222222" : "111111");
		click(forget, R.id.get_password_back);
		TestSupport.waitFor(() -> "密码修改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(forget.isFinishing());
		// The stored password is still the MD5 digest of the original "123456", so the failed
		// reset changed nothing.
		assertEquals(MD5Util.GetMD5Code("123456"), Accounts.login(b, "E1001", "acct_forget2").getString("userPassword"));
		// 服务器拒绝（回复里有 0）：取验证码和改密码都提示失败
		TestSupport.refuse("memberManage/updatePassword");
		click(forget, R.id.get_verify_code);
		TestSupport.waitFor(() -> "获取验证码失败, 请重新获取".equals(ShadowToast.getTextOfLatestToast()));
		// Resets the toast so that the wait below can pass only on a toast caused by this click.
		ShadowToast.reset();
		click(forget, R.id.get_password_back);
		TestSupport.waitFor(() -> "密码修改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(forget.isFinishing());
	}

	@Test
	public void bindPhoneAfterLoginWithoutMobileSavesIt() {
		// An empty mobile makes a successful login go on to the phone-binding screen.
		person("acct_bind", "");
		LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
		login(login, "E1001", "acct_bind", "123456");
		TestSupport.waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		BandPhoneScreen band = TestSupport.next(login, BandPhoneScreen.class);
		// The header button of the binding screen is labelled as the step that completes binding.
		assertEquals("完成", text(band, R.id.header_home));
		type(band, R.id.band_phone, "13900000021");
		click(band, R.id.get_verify_code);
		settled();
		type(band, R.id.verify_code, Accounts.lastSms(b, "13900000021"));
		click(band, R.id.header_home);
		TestSupport.waitFor(band::isFinishing);
		assertEquals("绑定手机成功", ShadowToast.getTextOfLatestToast());
		// The backend stores the phone under the key "moblie", spelled that way.
		assertEquals("13900000021", Accounts.login(b, "E1001", "acct_bind").getString("moblie"));
	}

	@Test
	public void bindPhoneRefusesBadOrTakenNumberAndWrongCode() {
		person("acct_bind2", "");
		// 修改密码后的登录：先回主界面（CLEAR_TOP），再在其上打开绑定手机
		Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginScreen.class).putExtra("modifyPassword", true);
		LoginScreen login = Robolectric.buildActivity(LoginScreen.class, i).setup().get();
		login(login, "E1001", "acct_bind2", "123456");
		TestSupport.waitFor(login::isFinishing);
		BandPhoneScreen band = TestSupport.next(login, BandPhoneScreen.class); // the latest started
		// The main screen was started before the binding screen, so it is the next intent left.
		TestSupport.next(login, MainActivityOne.class);
		// Seven digits fail the length check before any request.
		type(band, R.id.band_phone, "1390000");
		click(band, R.id.get_verify_code);
		assertEquals("绑定手机号码位数有误", ShadowToast.getTextOfLatestToast());
		// Eleven digits starting with 12 fail the number pattern check, also locally.
		type(band, R.id.band_phone, "12900000022");
		click(band, R.id.get_verify_code);
		assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
		// A number already held by another account is refused by the server.
		type(band, R.id.band_phone, "13800000001");
		click(band, R.id.get_verify_code);
		TestSupport.waitFor(() -> "获取验证码失败, 请重新获取".equals(ShadowToast.getTextOfLatestToast()));
		type(band, R.id.band_phone, "13900000022");
		click(band, R.id.get_verify_code);
		settled();
		// Submitting with no code entered is refused locally.
		click(band, R.id.header_home);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// Chooses a code sure to differ from the one sent, so it is refused as wrong.
		type(band, R.id.verify_code, "000000".equals(Accounts.lastSms(b, "13900000022")) ? "999999" : "000000");
		click(band, R.id.header_home);
		assertEquals("输入验证码有误", ShadowToast.getTextOfLatestToast());
		// After the refusals the account still has no phone.
		assertEquals("", Accounts.login(b, "E1001", "acct_bind2").getString("moblie"));
		// 服务器拒绝（回复里有 0）：绑定和取验证码都提示失败
		TestSupport.refuse("memberManage/updatePerson");
		type(band, R.id.verify_code, Accounts.lastSms(b, "13900000022"));
		click(band, R.id.header_home);
		TestSupport.waitFor(() -> "绑定手机失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(band.isFinishing());
		// The refusal of the send-SMS request makes getting a new code fail.
		TestSupport.refuse("memberManage/sendMessageByMobile");
		click(band, R.id.get_verify_code);
		TestSupport.waitFor(() -> "获取验证码失败, 请重新获取".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void personalInfoChangesPasswordThenNewPasswordLogsIn() {
		person("acct_pw", "13900000031");
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		click(main, R.id.tab_rb_d);
		click(main, R.id.personal_info_personal_info_one);
		LoginScreen login = TestSupport.next(main, LoginScreen.class);
		login(login, "E1001", "acct_pw", "123456");
		TestSupport.waitFor(login::isFinishing);
		// person() names the account "测试" followed by its user name.
		TestSupport.waitFor(() -> "测试acct_pw".equals(text(main, R.id.my_name)));
		click(main, R.id.personal_info_personal_info_one);
		PersonalInfoScreen info = TestSupport.next(main, PersonalInfoScreen.class);
		assertEquals("测试acct_pw", text(info, R.id.personal_info_chinese_name));
		assertEquals("E1001", text(info, R.id.personal_info_enterprise_no));
		assertEquals("acct_pw", text(info, R.id.personal_info_login_count));
		assertEquals("13900000031", text(info, R.id.personal_info_mobile));
		// The cost centre comes from the cloned record, not from person().
		assertEquals("研发中心", text(info, R.id.personal_info_cost_center));
		click(info, R.id.personal_info_modify_password);
		PersonalPasswordScreen pw = TestSupport.next(info, PersonalPasswordScreen.class);
		type(pw, R.id.old_pw, "123456");
		type(pw, R.id.new_pw, "abc12345");
		type(pw, R.id.new_pw_confirm, "abc12345");
		click(pw, R.id.header_home);
		TestSupport.waitFor(pw::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// A successful password change logs the user out and reopens the login screen.
		assertFalse(LoginManager.hasLogin(pw));
		LoginScreen again = TestSupport.next(pw, LoginScreen.class);
		login(again, "E1001", "acct_pw", "123456");
		TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		login(again, "E1001", "acct_pw", "abc12345");
		TestSupport.waitFor(again::isFinishing);
		TestSupport.next(again, MainActivityOne.class);
		// person() makes the personID "P_" followed by the user name.
		assertEquals("P_acct_pw", LoginManager.getPersonID(again));
	}

	@Test
	public void changePasswordRefusesWrongOldMismatchShortAndStaleHash() throws Exception {
		person("acct_pw2", "13900000032");
		TestSupport.login("acct_pw2");
		PersonalPasswordScreen pw = Robolectric.buildActivity(PersonalPasswordScreen.class).setup().get();
		// Each case is old password, new password, confirmation and the expected toast; all are
		// refused locally, so each toast is read at once.
		String[][] cases = { { "", "", "", "请输入原始密码" }, { "654321", "abcdef", "abcdef", "原始密码输入有误" },
				{ "123456", "", "", "新密码不能为空" }, { "123456", "abcdef", "abcdeg", "两次输入不同" },
				{ "123456", "abc", "abc", "不能少于6位" } };
		for (String[] c : cases) {
			type(pw, R.id.old_pw, c[0]);
			type(pw, R.id.new_pw, c[1]);
			type(pw, R.id.new_pw_confirm, c[2]);
			click(pw, R.id.header_home);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// 服务器上的密码已被改过：以旧的摘要提交被拒
		Accounts.login(b, "E1001", "acct_pw2").put("userPassword", MD5Util.GetMD5Code("999999"));
		type(pw, R.id.new_pw, "abcdef");
		type(pw, R.id.new_pw_confirm, "abcdef");
		click(pw, R.id.header_home);
		TestSupport.waitFor(() -> "密码修改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(LoginManager.hasLogin(pw));
		assertFalse(pw.isFinishing());
		// 服务器拒绝（回复里有 0）：提示失败，仍登录着
		TestSupport.refuse("memberManage/updatePerson");
		type(pw, R.id.new_pw, "abcdef");
		type(pw, R.id.new_pw_confirm, "abcdef");
		// The same failure text as above is expected, so the reset keeps the wait from passing on
		// the earlier toast.
		ShadowToast.reset();
		click(pw, R.id.header_home);
		TestSupport.waitFor(() -> "密码修改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(LoginManager.hasLogin(pw));
	}

	@Test
	public void enterpriseInfoAndAboutFromWo() throws Exception {
		TestSupport.login("zhangwei");
		MainActivityOne main = Robolectric.buildActivity(MainActivityOne.class).setup().get();
		click(main, R.id.tab_rb_d);
		click(main, R.id.personal_info_qyxx);
		PersonalEnterpriseInfoScreen company = TestSupport.next(main, PersonalEnterpriseInfoScreen.class);
		assertEquals("示例科技有限公司", text(company, R.id.enterprise_info_enterprise_name));
		assertEquals("E1001", text(company, R.id.enterprise_info_enterprise_no));
		assertEquals("销售部", text(company, R.id.enterprise_info_dept));
		// The about page is opened from the main screen, which is still there while the company
		// screen is open.
		click(main, R.id.personal_info_about_tempus_one);
		AboutTempus about = TestSupport.next(main, AboutTempus.class);
		click(about, R.id.tempus_free_phone);
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		click(about, R.id.tempus_des);
		TempusDes des = TestSupport.next(about, TempusDes.class);
		assertTrue(text(des, R.id.content_tv).startsWith("示例公司"));
	}

	/** A person of E1001 of this test alone (password 123456), made afresh: personID "P_" + userName. */
	private void person(String userName, String mobile) {
		// Removes any record already using this user name, so lookups find only the new copy.
		JSONObject old = Accounts.login(b, "E1001", userName);
		if (old != null) {
			b.list("persons").remove(old);
		}
		// The copy keeps the other fields of the cloned record, such as its enterprise and cost
		// centre; the changes below go to the copy.
		JSONObject p = Accounts.login(b, "E1001", "wangqiang").clone();
		p.put("personID", "P_" + userName);
		p.put("userName", userName);
		p.put("chineseName", "测试" + userName);
		p.put("moblie", mobile);
		// The password is stored as the MD5 digest of "123456", the form that later tests compare
		// against.
		p.put("userPassword", MD5Util.GetMD5Code("123456"));
		b.list("persons").add(p);
	}

	/**
	 * All three fields are typed even when one is hidden in phone mode; clicking login then runs
	 * the screen's own checks.
	 */
	private static void login(LoginScreen login, String enterprise, String user, String password) {
		type(login, R.id.input_enterprise_account, enterprise);
		type(login, R.id.input_member_account, user);
		type(login, R.id.input_password, password);
		click(login, R.id.login);
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling runs what the click posted to the main thread before the helper returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String dialogMessage() {
		// Earlier dialogs are dismissed, so this isShowing check proves that a new dialog appeared
		// for this step.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		d.dismiss();
		return shadowOf(d).getMessage().toString();
	}

	private static void confirm(int button) {
		// Clicks a button of the latest alert dialog, then idles so its handler's work runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the request's progress dialog is gone, i.e. its answer was handled. */
	private static void settled() {
		// The request's progress dialog is the latest dialog; once it is hidden, the answer has
		// been handled.
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
