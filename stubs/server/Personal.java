/*
 * Part of the backend replacement (see Backend.java): the personal endpoints under memberManage/:
 * favourite flights and hotels, the travel policy, bank cards and attached persons, each kept per
 * person in data.json's "ticketCollects", "hotelCollects", "policies", "banks" and "attached".
 * Success is code "0", a failure code "1" with its msg.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

/**
 * Registers a handler for each memberManage path with the Backend. Each handler reads the
 * request's JSON and answers through ok or fail. Queries filter a b.list array with of, and
 * deletions go through remove. Saves validate the request, build the entry with bank or attached,
 * and append it to the array. Bank and attached ids share the static counter seq, so in one run
 * they take B or A plus the next number from 101 upward. queryHotelCollect pages ten rows at a
 * time only when currentPage is sent. queryTravelPolicy writes its own codes: "2" for an unknown
 * enterprise, otherwise "1" with the last matching policy or null.
 */
public class Personal {

	/** Rows per page of queryHotelCollect when the caller sends currentPage. */
	static final int HOTEL_PAGE_SIZE = 10;

	private static int seq = 100;

	static void register(final Backend b) {
		b.on("memberManage/queryTicketCollect", req -> {
			return ok("result", of(b.list("ticketCollects"), "memberId", req.json().getString("memberId")));
		});
		b.on("memberManage/delTicketCollect", req -> {
			return remove(b.list("ticketCollects"), "tid", req.json().getString("tid"), null, null)
					? ok(null, null) : fail("收藏不存在");
		});
		b.on("memberManage/queryHotelCollect", req -> {
			JSONObject p = req.json();
			JSONArray all = of(b.list("hotelCollects"), "memberId", p.getString("memberId"));
			if (p.getString("currentPage") == null) {
				return ok("result", all);
			}
			int page = Math.max(1, Integer.parseInt(p.getString("currentPage")));
			JSONArray rows = new JSONArray();
			for (int i = (page - 1) * HOTEL_PAGE_SIZE; i < Math.min(all.size(), page * HOTEL_PAGE_SIZE); i++) {
				rows.add(all.get(i));
			}
			JSONObject out = ok("result", rows);
			out.put("pageIndex", page);
			out.put("totalPage", (all.size() + HOTEL_PAGE_SIZE - 1) / HOTEL_PAGE_SIZE);
			return out;
		});
		b.on("memberManage/delHotelCollect", req -> {
			return remove(b.list("hotelCollects"), "hid", req.json().getString("hid"), null, null)
					? ok(null, null) : fail("收藏不存在");
		});
		b.on("memberManage/queryTravelPolicy", req -> {
			JSONObject p = req.json();
			JSONObject out = new JSONObject();
			if (b.find("enterprises", "enterpriseNo", p.getString("enterpriseNo")) == null) {
				out.put("code", "2");
				out.put("msg", "企业不存在");
				return out;
			}
			JSONObject policy = null;
			for (Object o : b.list("policies")) {
				JSONObject j = (JSONObject) o;
				if (j.getString("enterpriseNo").equals(p.getString("enterpriseNo"))
						&& j.getString("accountLevel").equals(p.getString("accountLevel"))) {
					policy = j;
				}
			}
			// 该职级未配置差旅政策时 result 为空
			out.put("code", "1");
			out.put("result", policy);
			return out;
		});

		b.on("memberManage/queryBank", req -> {
			JSONObject result = new JSONObject();
			result.put("dataList", of(b.list("banks"), "personid", req.json().getString("personID")));
			return ok("result", result);
		});
		b.on("memberManage/saveBank", req -> {
			JSONObject p = req.json();
			String error = checkBank(p);
			if (b.find("persons", "personID", p.getString("personid")) == null) {
				error = "用户不存在";
			}
			if (error != null) {
				return fail(error);
			}
			JSONObject card = bank(p);
			card.put("bankId", "B" + (++seq));
			card.put("personid", p.getString("personid"));
			card.put("credentialsType", "1");
			b.list("banks").add(card);
			return ok(null, null);
		});
		b.on("memberManage/updateBank", req -> {
			JSONObject p = req.json();
			JSONObject card = b.find("banks", "bankId", p.getString("bankId"));
			String error = card == null ? "银行卡不存在" : checkBank(p);
			if (error != null) {
				return fail(error);
			}
			card.putAll(bank(p));
			return ok(null, null);
		});
		b.on("memberManage/deleteBank", req -> {
			return remove(b.list("banks"), "bankId", req.json().getString("bankId"), null, null)
					? ok(null, null) : fail("银行卡不存在");
		});

		b.on("memberManage/queryAttached", req -> {
			JSONArray rows = of(b.list("attached"), "personID", req.json().getString("personID"));
			JSONObject result = new JSONObject();
			result.put("dataList", rows);
			result.put("pageIndex", 1);
			result.put("totalPage", 1);
			result.put("recordNum", rows.size());
			result.put("recordStart", rows.isEmpty() ? 0 : 1);
			result.put("recordEnd", rows.size());
			return ok("result", result);
		});
		b.on("memberManage/saveAttached", req -> {
			JSONObject p = req.json();
			if (b.find("persons", "personID", p.getString("personID")) == null) {
				return fail("用户不存在");
			}
			if (empty(p.getString("attChineseName"))) {
				return fail("姓名不能为空");
			}
			JSONObject a = attached(p);
			a.put("attachId", "A" + (++seq));
			a.put("personID", p.getString("personID"));
			b.list("attached").add(a);
			return ok(null, null);
		});
		b.on("memberManage/updateAttached", req -> {
			JSONObject p = req.json();
			JSONObject a = b.find("attached", "attachId", p.getString("attachId"));
			if (a == null || !a.getString("personID").equals(p.getString("personID"))) {
				return fail("附属人不存在");
			}
			if (empty(p.getString("attChineseName"))) {
				return fail("姓名不能为空");
			}
			a.putAll(attached(p));
			return ok(null, null);
		});
		b.on("memberManage/deleteAttached", req -> {
			JSONObject p = req.json();
			return remove(b.list("attached"), "attachId", p.getString("attachId"), "personID", p.getString("personID"))
					? ok(null, null) : fail("附属人不存在");
		});
	}

	/** The entries of list whose key equals value (copies, so answers never alias the state). */
	static JSONArray of(JSONArray list, String key, String value) {
		JSONArray rows = new JSONArray();
		for (Object o : list) {
			JSONObject j = (JSONObject) o;
			if (value != null && value.equals(j.getString(key))) {
				rows.add(j.clone());
			}
		}
		return rows;
	}

	/** Removes the entry whose key equals value (and owner key equals owner, when given). */
	static boolean remove(JSONArray list, String key, String value, String ownerKey, String owner) {
		for (Iterator<Object> it = list.iterator(); it.hasNext();) {
			JSONObject j = (JSONObject) it.next();
			if (value != null && value.equals(j.getString(key))
					&& (ownerKey == null || String.valueOf(owner).equals(j.getString(ownerKey)))) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	static String checkBank(JSONObject p) {
		if (empty(p.getString("bankcardOwn"))) {
			return "持卡人不能为空";
		}
		String no = p.getString("bankcardNo");
		if (empty(no) || !no.matches("\\d{12,19}")) {
			return "卡号有误";
		}
		return empty(p.getString("bankName")) ? "请选择银行" : null;
	}

	static JSONObject bank(JSONObject p) {
		JSONObject card = new JSONObject();
		for (String k : new String[] { "bankName", "bankcardType", "bankcardOwn", "bankcardNo", "dateEffectiveYear",
				"dateEffectiveMonth" }) {
			card.put(k, p.getString(k));
		}
		return card;
	}

	/** An attached person as the list reads it: the request's "mobile" is kept as "moblie". */
	static JSONObject attached(JSONObject p) {
		JSONObject a = new JSONObject();
		for (String k : new String[] { "attChineseName", "attEnglishName", "relationship", "credType", "credNo" }) {
			a.put(k, p.getString(k));
		}
		a.put("moblie", p.getString("mobile"));
		return a;
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	static JSONObject ok(String key, Object value) {
		JSONObject out = new JSONObject();
		out.put("code", "0");
		out.put("msg", "成功");
		if (key != null) {
			out.put(key, value);
		}
		return out;
	}

	static JSONObject fail(String msg) {
		JSONObject out = new JSONObject();
		out.put("code", "1");
		out.put("msg", msg);
		return out;
	}
}
