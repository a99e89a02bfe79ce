/*
 * Part of the backend replacement (see Backend.java): the travels endpoints. Travel applications are
 * kept in "travels" with the app's status codes ("2" 待审批, "3" 审批通过, "4" 审批拒绝); a list joins
 * each traveller's flight order (flightOrders, by orderNo) and hotel order (hotelOrders, by orderId).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registers three memberManage handlers: save stores an application, query lists applications, and
 * the status change approves or rejects one. save checks, in this order, that the schedule and at
 * least one person are present, that the applicant exists and belongs to companyid, that the end
 * date is not before the start, and that addpersonId is among the approvers Accounts.approvers
 * gives for each person's cost centre. Each failed check returns code "1" before anything is
 * stored. The id's counter is the size of the list plus one, not a count per day. Only a pending
 * ("2") application can move to "3" or "4", which stamps approveTime.
 */
public class Travels {

	static void register(final Backend b) {
		b.on("memberManage/saveTravelInfo", req -> save(b, req.json()));
		b.on("memberManage/queryTravelInfo", req -> query(b, req));
		b.on("memberManage/chanageTravelOrderStatus", req -> {
			JSONObject t = b.find("travels", "travelId", req.get("tid"));
			// the client's field name, trailing space included
			String status = req.get("orederStratus ");
			if (t == null) {
				return fail("申请单不存在");
			}
			if (!"3".equals(status) && !"4".equals(status)) {
				return fail("审批状态无效");
			}
			if (!"2".equals(t.getString("status"))) {
				return fail("该申请单已审批");
			}
			t.put("status", status);
			t.put("approveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			JSONObject out = new JSONObject();
			out.put("code", "0");
			out.put("msg", "3".equals(status) ? "已同意" : "已拒绝");
			return out;
		});
	}

	/** Stores a new application (CreateApplyParam), pending its approver's decision. */
	private static JSONObject save(Backend b, JSONObject p) throws ParseException {
		JSONObject base = p.getJSONObject("baseInfo");
		JSONObject schedule = p.getJSONObject("travelPersonSchedule");
		JSONArray persons = base == null ? null : base.getJSONArray("persons");
		if (schedule == null || persons == null || persons.isEmpty()) {
			return fail("申请单信息不完整");
		}
		JSONObject applicant = b.find("persons", "personID", base.getString("applyorId"));
		if (applicant == null || !applicant.getString("enterpriseNo").equals(base.getString("companyid"))) {
			return fail("申请人不存在");
		}
		String start = text(schedule, "pStartDate", "PStartDate");
		String end = text(schedule, "pEndDate", "PEndDate");
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		if (start == null || end == null || day.parse(end).before(day.parse(start))) {
			return fail("返回日期不能早于出发日期");
		}
		JSONArray travellers = new JSONArray();
		for (Object o : persons) {
			JSONObject person = (JSONObject) o;
			if (first(Accounts.approvers(b, person.getString("costcenterId")), "accountId", base.getString("addpersonId")) == null) {
				return fail("审批人不是" + person.getString("name") + "所在成本中心的审批人");
			}
			JSONObject t = new JSONObject();
			t.put("name", person.getString("name"));
			t.put("jobNo", person.getString("hyid"));
			t.put("dept", person.getString("dept"));
			t.put("costCenterCode", person.getString("costcenterId"));
			t.put("costCenterName", person.getString("costcenterName"));
			t.put("flightOrderNo", person.getString("flightOrdernos"));
			t.put("hotelOrderId", person.getString("hotelOrdernos"));
			travellers.add(t);
		}
		JSONArray travels = b.list("travels");
		JSONObject t = new JSONObject();
		t.put("travelId", String.format("SQ%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), travels.size() + 1));
		t.put("status", "2");
		t.put("enterpriseNo", base.getString("companyid"));
		t.put("applicantId", base.getString("applyorId"));
		t.put("applicantName", base.getString("applyorName"));
		t.put("approverId", base.getString("addpersonId"));
		t.put("approverName", base.getString("addpersonName"));
		t.put("approverMobile", base.getString("addpersonMobile"));
		t.put("startCity", schedule.getString("startcity"));
		t.put("startCityCode", schedule.getString("startcityCode"));
		t.put("endCity", schedule.getString("tendcity"));
		t.put("endCityCode", schedule.getString("tendcityCode"));
		t.put("startDate", start);
		t.put("endDate", end);
		t.put("reason", schedule.getString("reason"));
		t.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		t.put("persons", travellers);
		t.put("flightOrderNo", travellers.getJSONObject(0).getString("flightOrderNo"));
		t.put("hotelOrderId", travellers.getJSONObject(0).getString("hotelOrderId"));
		t.put("request", p);
		travels.add(t);
		JSONObject out = new JSONObject();
		out.put("code", "0");
		out.put("msg", "保存成功");
		out.put("result", t.getString("travelId"));
		return out;
	}

	/**
	 * The applications of a company by applicant (applyorid), by approver (addpersonid), or those a
	 * person applied for or travels on (personID, companyNo).
	 */
	private static JSONObject query(Backend b, Backend.Req req) {
		String company = req.get("companyid") != null ? req.get("companyid") : req.get("companyNo");
		String personId = req.get("personID");
		JSONObject person = b.find("persons", "personID", personId);
		if (company == null || req.get("applyorid") == null && req.get("addpersonid") == null && personId == null) {
			return fail("缺少查询条件");
		}
		JSONArray list = new JSONArray();
		for (Object o : b.list("travels")) {
			JSONObject t = (JSONObject) o;
			boolean mine;
			if (req.get("applyorid") != null) {
				mine = req.get("applyorid").equals(t.getString("applicantId"));
			} else if (req.get("addpersonid") != null) {
				mine = req.get("addpersonid").equals(t.getString("approverId"));
			} else {
				mine = personId.equals(t.getString("applicantId")) || person != null
						&& first(t.getJSONArray("persons"), "jobNo", person.getString("jobNumber")) != null;
			}
			if (mine && company.equals(t.getString("enterpriseNo"))) {
				list.add(view(b, t));
			}
		}
		JSONObject out = new JSONObject();
		out.put("code", "0");
		out.put("travelList", list);
		return out;
	}

	/** An application as TravelBaseInfoRequest reads it. */
	private static JSONObject view(Backend b, JSONObject t) {
		JSONObject v = new JSONObject();
		v.put("toid", t.getString("travelId"));
		v.put("status", t.getString("status"));
		v.put("companyid", t.getString("enterpriseNo"));
		v.put("applyorId", t.getString("applicantId"));
		v.put("applyorName", t.getString("applicantName"));
		v.put("addpersonId", t.getString("approverId"));
		v.put("addpersonName", t.getString("approverName"));
		v.put("addpersonMobile", t.getString("approverMobile"));
		v.put("startcity", t.getString("startCity"));
		v.put("startcityCode", t.getString("startCityCode"));
		v.put("endcity", t.getString("endCity"));
		v.put("endcityCode", t.getString("endCityCode"));
		v.put("startdate", t.getString("startDate"));
		v.put("enddate", t.getString("endDate"));
		v.put("traveler_date", t.getString("startDate"));
		v.put("reason", t.getString("reason"));
		JSONArray persons = new JSONArray();
		for (Object o : t.getJSONArray("persons")) {
			JSONObject p = (JSONObject) o;
			JSONObject person = new JSONObject();
			person.put("name", p.getString("name"));
			person.put("jobno", p.getString("jobNo"));
			person.put("costcenterName", p.getString("costCenterName"));
			JSONObject flight = b.find("flightOrders", "orderNo", p.getString("flightOrderNo"));
			if (flight != null) {
				JSONArray segments = new JSONArray();
				for (Object f : flight.getJSONArray("flights")) {
					JSONObject segment = new JSONObject();
					segment.put("airComp", ((JSONObject) f).getString("airCompany"));
					segment.put("flightNo", ((JSONObject) f).getString("flightNo"));
					segments.add(segment);
				}
				JSONObject orderInfo = new JSONObject();
				orderInfo.put("domeTicketFlight", segments);
				person.put("orderInfo", orderInfo);
			}
			JSONObject hotel = b.find("hotelOrders", "orderId", p.getString("hotelOrderId"));
			if (hotel != null) {
				JSONObject hotelInfo = new JSONObject();
				hotelInfo.put("hotelAddress", hotel.getString("hotelAddress"));
				hotelInfo.put("checkInDate", hotel.getString("checkInDate"));
				hotelInfo.put("checkOutDate", hotel.getString("checkOutDate"));
				hotelInfo.put("totalPrice", hotel.getDouble("totalPrice"));
				JSONArray rooms = new JSONArray();
				for (int i = 0; i < hotel.getIntValue("roomCount"); i++) {
					rooms.add(new JSONObject());
				}
				hotelInfo.put("guestRooms", rooms);
				person.put("hotelInfo", hotelInfo);
			}
			persons.add(person);
		}
		v.put("personList", persons);
		return v;
	}

	private static JSONObject first(JSONArray list, String key, String value) {
		for (Object o : list) {
			if (value != null && value.equals(((JSONObject) o).getString(key))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static String text(JSONObject o, String key, String other) {
		return o.containsKey(key) ? o.getString(key) : o.getString(other);
	}

	private static JSONObject fail(String msg) {
		JSONObject out = new JSONObject();
		out.put("code", "1");
		out.put("msg", msg);
		return out;
	}
}
