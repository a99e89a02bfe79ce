/*
 * Part of the backend replacement (see Backend.java): login and account endpoints under memberManage/
 * (login with a signed request, forgotten password, bound phone, profile and password changes; SMS
 * messages are kept in the list "accountSms"), and the approval rules and approvers of a cost centre.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class Accounts {

	static void register(final Backend b) {
		b.on("memberManage/queryPerson", req -> {
			JSONObject p = req.json();
			JSONObject person = p.containsKey("moblie") ? b.find("persons", "moblie", p.getString("moblie"))
					: login(b, p.getString("enterpriseNo"), p.getString("userName"));
			JSONObject out = new JSONObject();
			if (!sign(req.path, p).equals(req.get("sign"))) {
				out.put("code", "3");
				out.put("message", "签名错误");
			} else if (person == null || p.getString("moblie") != null && p.getString("moblie").isEmpty()
					|| !person.getString("userPassword").equals(p.getString("userPassword"))) {
				out.put("code", "2");
				out.put("message", "用户名或密码错误");
			} else {
				out.put("code", "1");
				out.put("result", user(b, person));
			}
			return out;
		});
		// 找回密码: without validateCode a code is sent by SMS; with it, a new password is set and sent.
		b.on("memberManage/updatePassword", req -> {
			JSONObject p = req.json();
			JSONObject person = login(b, p.getString("enterpriseNo"), p.getString("userName"));
			if (person == null || p.getString("moblie") == null || p.getString("moblie").isEmpty()
					|| !p.getString("moblie").equals(person.getString("moblie"))) {
				return refused("用户名与手机号不符");
			}
			String key = person.getString("personID");
			if (p.getString("validateCode") == null) {
				codes.put(key, sms(b, person.getString("moblie"), "验证码"));
				return done(null);
			}
			if (!p.getString("validateCode").equals(codes.get(key))) {
				return refused("验证码错误");
			}
			codes.remove(key);
			person.put("userPassword", md5(sms(b, person.getString("moblie"), "新密码")));
			return done(null);
		});
		// 绑定手机: the code goes to the phone by SMS and back to the app, which checks it.
		b.on("memberManage/sendMessageByMobile", req -> {
			JSONObject p = req.json();
			JSONObject person = b.find("persons", "personID", p.getString("personID"));
			if (person == null || !person.getString("enterpriseNo").equals(p.getString("enterpriseNo"))) {
				return refused("用户不存在");
			}
			if (!mobileFree(b, p.getString("mobile"), person)) {
				return refused("手机号无效或已被绑定");
			}
			return done(sms(b, p.getString("mobile"), "验证码"));
		});
		// 修改个人信息: the mobile (bind phone), the password (checked against the stored hash) or the profile.
		b.on("memberManage/updatePerson", req -> {
			JSONObject p = req.json();
			JSONObject person = b.find("persons", "personID", p.getString("personID"));
			if (person == null || p.containsKey("enterpriseNo") && !person.getString("enterpriseNo").equals(p.getString("enterpriseNo"))) {
				return refused("用户不存在");
			}
			if (p.containsKey("newUserPassword")) {
				if (!person.getString("userPassword").equals(p.getString("userPassword"))) {
					return refused("原密码错误");
				}
				person.put("userPassword", p.getString("newUserPassword"));
				return done(null);
			}
			if (p.containsKey("moblie") && !p.getString("moblie").isEmpty() && !mobileFree(b, p.getString("moblie"), person)) {
				return refused("手机号无效或已被绑定");
			}
			for (String field : new String[] { "chineseName", "englishName", "moblie", "personEmail" }) {
				if (p.containsKey(field)) {
					person.put(field, p.getString(field));
				}
			}
			return done(null);
		});
		b.on("memberManage/queryApproveRule", req -> {
			JSONObject p = req.json();
			JSONArray result = new JSONArray();
			for (Object o : b.list("approveRules")) {
				JSONObject rule = (JSONObject) o;
				if (rule.getString("enterpriseNo").equals(p.getString("enterpriseNo"))
						&& rule.getString("costCenterCode").equals(p.getString("costCenterCodes"))) {
					JSONObject r = rule.clone();
					r.put("approveAuditList", approvers(b, rule.getString("costCenterCode")));
					result.add(r);
				}
			}
			JSONObject out = new JSONObject();
			out.put("code", "0");
			out.put("result", result);
			return out;
		});
		b.on("memberManage/queryApproveAuditByCenterCode", req -> {
			JSONObject out = new JSONObject();
			out.put("approveAuditList", approvers(b, req.json().getString("costCenterCode")));
			return out;
		});
	}

	/** The key LoginScreen signs with; the sign is made as common/utils/SecretUtil makes it. */
	static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";

	/** Codes sent for a forgotten password, by personID. */
	static final Map<String, String> codes = new HashMap<String, String>();

	private static final Random random = new Random();

	/** MD5(method + full url + the fields sorted by name as "k=v" joined by '&' + key). */
	static String sign(String path, JSONObject params) {
		StringBuilder sb = new StringBuilder("POST").append("http://travel-api.example:8099").append(path);
		String sep = "";
		for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
			sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
			sep = "&";
		}
		return md5(sb.append(SECRET_KEY).toString());
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sends six digits to a mobile: the message is kept in the list "accountSms" ({mobile, text, code}). */
	static String sms(Backend b, String mobile, String what) {
		String code = String.format("%06d", random.nextInt(1000000));
		JSONObject m = new JSONObject();
		m.put("mobile", mobile);
		m.put("text", "您的" + what + "是" + code);
		m.put("code", code);
		b.list("accountSms").add(m);
		return code;
	}

	/** The last code sent to that mobile by sms, or null. */
	public static String lastSms(Backend b, String mobile) {
		String code = null;
		for (Object o : b.list("accountSms")) {
			if (mobile.equals(((JSONObject) o).getString("mobile"))) {
				code = ((JSONObject) o).getString("code");
			}
		}
		return code;
	}

	/** A well-formed mobile that no other person has. */
	static boolean mobileFree(Backend b, String mobile, JSONObject person) {
		JSONObject owner = b.find("persons", "moblie", mobile);
		return mobile != null && mobile.matches("1[3-9]\\d{9}") && (owner == null || owner == person);
	}

	/** Success (code "0") of the account endpoints, with the validateCode when one is given. */
	static JSONObject done(String validateCode) {
		JSONObject out = new JSONObject();
		out.put("code", "0");
		out.put("message", "成功");
		if (validateCode != null) {
			out.put("validateCode", validateCode);
		}
		return out;
	}

	/** A refusal (code "1") of the account endpoints. */
	static JSONObject refused(String message) {
		JSONObject out = new JSONObject();
		out.put("code", "1");
		out.put("message", message);
		return out;
	}

	public static JSONObject login(Backend b, String enterpriseNo, String userName) {
		for (Object o : b.list("persons")) {
			JSONObject p = (JSONObject) o;
			if (p.getString("enterpriseNo").equals(enterpriseNo) && p.getString("userName").equals(userName)) {
				return p;
			}
		}
		return null;
	}

	/** A person as the app's User reads it: with its cost centres and its approvers. */
	public static JSONObject user(Backend b, JSONObject person) {
		JSONObject u = person.clone();
		u.remove("costCenterCodes");
		JSONArray centres = new JSONArray();
		JSONArray audits = new JSONArray();
		for (Object code : person.getJSONArray("costCenterCodes")) {
			JSONObject c = b.find("costCenters", "costCenterCode", code);
			JSONObject centre = new JSONObject();
			centre.put("costCenterCode", c.getString("costCenterCode"));
			centre.put("costCenterName", c.getString("costCenterName"));
			centres.add(centre);
			audits.addAll(approvers(b, c.getString("costCenterCode")));
		}
		u.put("costCenterList", centres);
		u.put("approveAuditList", audits);
		return u;
	}

	/** The approvers of a cost centre, as ApproveAuditListResult reads them. */
	static JSONArray approvers(Backend b, String costCenterCode) {
		JSONArray list = new JSONArray();
		JSONObject c = b.find("costCenters", "costCenterCode", costCenterCode);
		if (c != null) {
			for (Object id : c.getJSONArray("approvers")) {
				JSONObject person = b.find("persons", "personID", id);
				JSONObject a = new JSONObject();
				a.put("accountId", person.getString("personID"));
				a.put("name", person.getString("chineseName"));
				a.put("phone", person.getString("moblie"));
				list.add(a);
			}
		}
		return list;
	}
}
