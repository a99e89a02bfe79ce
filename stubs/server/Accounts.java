/*
 * Part of the backend replacement (see Backend.java): login and account endpoints under memberManage/,
 * and the approval rules and approvers of a cost centre.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Accounts {

	static void register(final Backend b) {
		b.on("memberManage/queryPerson", req -> {
			JSONObject p = req.json();
			JSONObject person = p.containsKey("moblie") ? b.find("persons", "moblie", p.getString("moblie"))
					: login(b, p.getString("enterpriseNo"), p.getString("userName"));
			JSONObject out = new JSONObject();
			if (person == null || p.getString("moblie") != null && p.getString("moblie").isEmpty()
					|| !person.getString("userPassword").equals(p.getString("userPassword"))) {
				out.put("code", "2");
				out.put("message", "用户名或密码错误");
			} else {
				out.put("code", "1");
				out.put("result", user(b, person));
			}
			return out;
		});
		b.on("memberManage/queryApproveRule", req -> {
			JSONObject p = req.json();
			JSONArray result = new JSONArray();
			for (Object o : b.list("approveRules")) {
				JSONObject rule = (JSONObject) o;
				if (rule.getString("enterpriseNo").equals(p.getString("enterpriseNo"))
						&& rule.getString("costCenterCode").equals(p.getString("costCenterCodes"))) {
					JSONObject r = (JSONObject) rule.clone();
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
		JSONObject u = (JSONObject) person.clone();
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
