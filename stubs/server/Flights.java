/*
 * Part of the backend replacement (see Backend.java): the flights endpoints. The schedule in data.json
 * ("flights") flies every day; seats left are the cabin's seats less the passengers of the stored orders
 * of that flight, day and cabin. Also the booking range (queryRangeV2, queryRange), the cost centres of
 * an enterprise and the flight favourites (ticketCollects).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Registers the flight handlers on the shared Backend, whose in-memory lists they read and write,
 * so calls interact: a booking appended to flightOrders by domeTicketOrders4FR with status "1"
 * lowers remainderSeat in each later flightQuery for that flight, cabin and day. flightQuery
 * returns empty lists for a missing or past departureDate, keeps flights matching route, airline,
 * cabin and a departure time from startTime up to but not including endTime (endTime counts only
 * with startTime), and sorts cabins by price so each flight's first cabin feeds lowestPriceList. A
 * refused booking stores nothing.
 */
public class Flights {

	static void register(final Backend b) {
		b.on("ticket/flightQuery", req -> query(b, req.json()));
		b.on("ticket/domeTicketOrders4FR", req -> book(b, req.json()));
		b.on("memberManage/addTicketCollect", req -> {
			JSONObject p = req.json();
			JSONObject out = new JSONObject();
			if (empty(p.getString("memberId")) || empty(p.getString("flightNo"))) {
				out.put("code", "1");
				return out;
			}
			for (Object o : b.list("ticketCollects")) {
				JSONObject c = (JSONObject) o;
				if (p.getString("memberId").equals(c.getString("memberId")) && p.getString("flightNo").equals(c.getString("flightNo"))
						&& String.valueOf(p.getString("departCityCode")).equals(c.getString("departCityCode"))
						&& String.valueOf(p.getString("arriveCityCode")).equals(c.getString("arriveCityCode"))) {
					out.put("code", "2");
					return out;
				}
			}
			JSONObject c = p.clone();
			c.put("tid", "TC" + (b.list("ticketCollects").size() + 1) + System.nanoTime() % 1000);
			b.list("ticketCollects").add(c);
			out.put("code", "0");
			return out;
		});
		b.on("memberManage/queryCostCenterByEnterpriseNo", req -> {
			JSONObject p = req.json();
			JSONObject pager = p.getJSONObject("pager");
			String companyNo = p.getJSONObject("costCenter").getString("companyNo");
			List<Object> all = new ArrayList<Object>();
			for (Object o : b.list("costCenters")) {
				JSONObject c = (JSONObject) o;
				if (c.getString("enterpriseNo").equals(companyNo)) {
					JSONObject d = new JSONObject();
					d.put("costCenterCode", c.getString("costCenterCode"));
					d.put("costCenterName", c.getString("costCenterName"));
					d.put("companyNo", companyNo);
					all.add(d);
				}
			}
			return page(all, pager, "dataList", new JSONObject(), true);
		});
		b.on("memberManage/queryRangeV2", req -> {
			JSONObject p = req.json();
			JSONObject booker = b.find("persons", "personID", p.getJSONObject("personBookRang").getString("personID"));
			JSONArray centres = new JSONArray();
			if (booker != null) {
				for (Object o : b.list("costCenters")) {
					JSONObject c = (JSONObject) o;
					if (!c.getString("enterpriseNo").equals(booker.getString("enterpriseNo"))) {
						continue;
					}
					JSONArray persons = new JSONArray();
					for (Object q : b.list("persons")) {
						JSONObject person = (JSONObject) q;
						if (person.getJSONArray("costCenterCodes").contains(c.getString("costCenterCode"))) {
							persons.add(person(person));
						}
					}
					JSONObject centre = new JSONObject();
					centre.put("costCenterCode", c.getString("costCenterCode"));
					centre.put("costCenterName", c.getString("costCenterName"));
					centre.put("bookRangePersonList", persons);
					centres.add(centre);
				}
			}
			return page(centres, p.getJSONObject("pager"), "costCenterList", new JSONObject(), false);
		});
		b.on("memberManage/queryRange", req -> {
			JSONObject p = req.json();
			String companyNo = p.isEmpty() ? req.get("companyNo") : p.getString("companyNo");
			JSONArray result = new JSONArray();
			for (Object o : b.list("persons")) {
				JSONObject person = (JSONObject) o;
				if (person.getString("enterpriseNo").equals(companyNo)) {
					JSONObject v = person(person);
					v.put("costCenterList", Accounts.user(b, person).getJSONArray("costCenterList"));
					result.add(v);
				}
			}
			JSONObject out = new JSONObject();
			out.put("code", "0");
			out.put("result", result);
			return out;
		});
	}

	/** A person as PersonVo / BookRangePersonList read it: no password, the first credential copied up. */
	static JSONObject person(JSONObject p) {
		JSONObject v = p.clone();
		v.remove("userPassword");
		v.remove("costCenterCodes");
		JSONArray creds = p.getJSONArray("personCredList");
		if (creds != null && !creds.isEmpty()) {
			v.put("credType", creds.getJSONObject(0).getString("credType"));
			v.put("credNo", creds.getJSONObject(0).getString("credNo"));
		}
		return v;
	}

	/** One page of a list (pageIndex from 1) with totalPage, inside "pager" or at the top. */
	static JSONObject page(List<Object> all, JSONObject pager, String key, JSONObject out, boolean inPager) {
		int index = Math.max(1, pager.getIntValue("pageIndex"));
		int size = Math.max(1, pager.getIntValue("pageSize"));
		int total = (all.size() + size - 1) / size;
		JSONObject target = inPager ? new JSONObject() : out;
		target.put("totalPage", total);
		target.put("pageIndex", index);
		target.put(key, new JSONArray(all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size))));
		if (inPager) {
			out.put("pager", target);
		}
		return out;
	}

	/** True when the schedule's city or airport code is the code asked for (the app's default Beijing is PEK). */
	static boolean at(JSONObject flight, String side, String code) {
		return code != null && (code.equals(flight.getString(side + "City")) || code.equals(flight.getString(side + "Airport")));
	}

	static JSONObject query(Backend b, JSONObject p) throws Exception {
		String date = p.getString("departureDate");
		String airCompany = p.getString("airCompany");
		String cabin = p.getString("cabin");
		String start = p.getString("startTime");
		String end = p.getString("endTime");
		JSONArray result = new JSONArray();
		String mileage = "0";
		boolean past = date == null || date.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
		for (Object o : b.list("flights")) {
			JSONObject f = (JSONObject) o;
			if (past || !at(f, "dep", p.getString("fromCity")) || !at(f, "arr", p.getString("destCity"))) {
				continue;
			}
			mileage = f.getString("mileage");
			if (!empty(airCompany) && !airCompany.equals(f.getString("airCompany"))) {
				continue;
			}
			String dep = f.getString("depTime");
			if (!empty(start) && (dep.compareTo(start) < 0 || !empty(end) && dep.compareTo(end) >= 0)) {
				continue;
			}
			JSONArray cabins = new JSONArray();
			for (Object c : f.getJSONArray("cabins")) {
				JSONObject cab = (JSONObject) c;
				if (empty(cabin) || cabin.equals(cab.getString("cabin"))) {
					cabins.add(cabin(b, f, cab, date, p.getString("accountLevel")));
				}
			}
			if (cabins.isEmpty()) {
				continue;
			}
			cabins.sort(Comparator.comparingInt(c -> ((JSONObject) c).getIntValue("price")));
			JSONObject r = new JSONObject();
			r.put("flightNo", f.getString("flightNo"));
			r.put("airCompany", f.getString("airCompany"));
			r.put("fromCity", f.getString("depCity"));
			r.put("destCity", f.getString("arrCity"));
			r.put("fromCityName", f.getString("depAirportName"));
			r.put("destCityName", f.getString("arrAirportName"));
			r.put("fromTerminal", f.getString("depTerminal"));
			r.put("destTerminal", f.getString("arrTerminal"));
			r.put("departureTime", dep);
			r.put("arriveTime", f.getString("arrTime"));
			r.put("planeType", f.getString("planeType"));
			r.put("isStop", f.getString("isStop"));
			r.put("isShare", f.getString("isShare"));
			r.put("aptBuildingFee", f.getString("aptBuildingFee"));
			r.put("fuelTaxFee", f.getString("fuelTaxFee"));
			r.put("cabinList", cabins);
			result.add(r);
		}
		JSONArray lowest = new JSONArray();
		if (!result.isEmpty()) {
			int min = Integer.MAX_VALUE;
			for (Object o : result) {
				min = Math.min(min, ((JSONObject) o).getJSONArray("cabinList").getJSONObject(0).getIntValue("price"));
			}
			JSONObject l = new JSONObject();
			l.put("date", date);
			l.put("price", String.valueOf(min));
			lowest.add(l);
		}
		JSONObject out = new JSONObject();
		out.put("lowestPriceList", lowest);
		out.put("result", result);
		out.put("mileage", mileage);
		return out;
	}

	/** A cabin as FlightQueryCabinsResult reads it; economy is within the travel policy, other classes only for 总监. */
	static JSONObject cabin(Backend b, JSONObject f, JSONObject cab, String date, String rank) {
		JSONObject c = new JSONObject();
		c.put("classCode", cab.getString("classCode"));
		c.put("classType", cab.getString("classType"));
		c.put("price", cab.getString("price"));
		c.put("discount", cab.getString("discount"));
		c.put("remainderSeat", String.valueOf(seatsLeft(b, f, cab, date)));
		c.put("refundRule", cab.getString("refundRule"));
		c.put("changeRule", cab.getString("changeRule"));
		c.put("policyId", "");
		c.put("needPat", "0");
		c.put("tjState", 0);
		boolean within = "1".equals(cab.getString("cabin")) || "总监".equals(rank);
		c.put("code", within ? "0" : "1");
		c.put("msg", within ? "符合差旅标准" : "超出差旅标准");
		return c;
	}

	static int seatsLeft(Backend b, JSONObject f, JSONObject cab, String date) {
		int sold = 0;
		for (Object o : b.list("flightOrders")) {
			JSONObject order = (JSONObject) o;
			if (!"1".equals(order.getString("status")) || order.getJSONArray("flights") == null) {
				continue;
			}
			for (Object l : order.getJSONArray("flights")) {
				JSONObject leg = (JSONObject) l;
				if (f.getString("flightNo").equals(leg.getString("flightNo")) && cab.getString("classCode").equals(leg.getString("cabin"))
						&& String.valueOf(leg.getString("depTime")).startsWith(date)) {
					sold += order.getJSONArray("passengers") == null ? 0 : order.getJSONArray("passengers").size();
				}
			}
		}
		return Math.max(0, cab.getIntValue("seats") - sold);
	}

	/** Validates a DomeTicketRequest and stores it as a flightOrders entry; respMessage "成功" or the reason. */
	static JSONObject book(Backend b, JSONObject req) {
		JSONObject info = req.getJSONObject("orderInfo");
		JSONObject out = new JSONObject();
		String refused = null;
		JSONObject order = info == null ? null : info.getJSONObject("domeTicketOrder");
		JSONArray legs = info == null ? null : info.getJSONArray("domeTicketFlight");
		JSONArray psgs = info == null ? null : info.getJSONArray("domeTicketPsgList");
		JSONObject booker = order == null ? null : byNumber(b, order.getString("bookCusid"));
		if (order == null || legs == null || legs.isEmpty() || psgs == null || psgs.isEmpty()) {
			refused = "订单信息不完整";
		} else if (booker == null) {
			refused = "预订人不存在";
		}
		JSONArray flights = new JSONArray();
		JSONArray passengers = new JSONArray();
		double total = 0;
		for (int i = 0; refused == null && i < legs.size(); i++) {
			JSONObject leg = legs.getJSONObject(i);
			JSONObject f = b.find("flights", "flightNo", leg.getString("flightNo"));
			JSONObject cab = f == null ? null : cabinOf(f, leg.getString("classCode"));
			String depTime = cut(leg.getString("flyTime"));
			if (cab == null || depTime.length() < 16) {
				refused = "航班或舱位不存在";
				break;
			}
			String date = depTime.substring(0, 10);
			int count = 0;
			JSONObject price = null;
			for (Object o : psgs) {
				JSONObject psg = (JSONObject) o;
				if (leg.getLongValue("flightId") == psg.getLongValue("flightId")) {
					count++;
					price = psg;
				}
			}
			if (count == 0) {
				refused = "航段没有乘机人";
			} else if (seatsLeft(b, f, cab, date) < count) {
				refused = f.getString("flightNo") + cab.getString("classType") + "已售完";
			} else {
				JSONObject l = new JSONObject();
				l.put("flightNo", f.getString("flightNo"));
				l.put("airCompany", f.getString("airCompany"));
				l.put("airCompanyName", f.getString("airCompanyName"));
				l.put("depCityCode", f.getString("depCity"));
				l.put("depCityName", cityName(b, f.getString("depCity")));
				l.put("arrCityCode", f.getString("arrCity"));
				l.put("arrCityName", cityName(b, f.getString("arrCity")));
				l.put("depAirport", f.getString("depAirportName"));
				l.put("arrAirport", f.getString("arrAirportName"));
				l.put("depTime", depTime);
				l.put("arrTime", cut(leg.getString("arrTime")));
				l.put("cabin", cab.getString("classCode"));
				l.put("cabinName", cab.getString("classType"));
				l.put("price", price.getDoubleValue("tktPrice"));
				flights.add(l);
			}
		}
		for (int i = 0; refused == null && i < psgs.size(); i++) {
			JSONObject psg = psgs.getJSONObject(i);
			if (empty(psg.getString("psgName")) || empty(psg.getString("psgCardno"))) {
				refused = "乘机人证件信息不完整";
				break;
			}
			total += psg.getDoubleValue("tktPrice") + psg.getDoubleValue("tktConstax") + psg.getDoubleValue("tktFueltax")
					+ psg.getDoubleValue("insuPrice");
			boolean listed = false;
			for (Object o : passengers) {
				listed |= psg.getString("psgCardno").equals(((JSONObject) o).getString("credNo"));
			}
			if (!listed) {
				JSONObject person = null;
				for (Object o : b.list("persons")) {
					JSONArray creds = ((JSONObject) o).getJSONArray("personCredList");
					for (Object c : creds) {
						if (psg.getString("psgCardno").equals(((JSONObject) c).getString("credNo"))) {
							person = (JSONObject) o;
						}
					}
				}
				JSONObject p = new JSONObject();
				p.put("personId", person == null ? null : person.getString("personID"));
				p.put("name", psg.getString("psgName"));
				p.put("credType", psg.getString("psgCardtype"));
				p.put("credNo", psg.getString("psgCardno"));
				passengers.add(p);
			}
		}
		if (refused != null) {
			out.put("respMessage", refused);
			out.put("respCode", "1");
			return out;
		}
		List<Object> orders = b.list("flightOrders");
		String orderNo = "F" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + (orders.size() + 1);
		JSONObject stored = new JSONObject();
		stored.put("orderNo", orderNo);
		stored.put("orderId", String.valueOf(10000 + orders.size() + 1));
		stored.put("status", "1");
		stored.put("bookTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		stored.put("bookPersonId", booker.getString("personID"));
		stored.put("enterpriseNo", order.getString("enterpriseNo"));
		String centreName = psgs.getJSONObject(0).getString("extend7");
		JSONObject centre = b.find("costCenters", "costCenterName", centreName);
		stored.put("costCenterCode", centre == null ? null : centre.getString("costCenterCode"));
		JSONObject approver = b.find("persons", "chineseName", order.getString("confirmName"));
		stored.put("approverId", approver == null ? null : approver.getString("personID"));
		stored.put("totalPrice", total);
		stored.put("passengers", passengers);
		stored.put("flights", flights);
		stored.put("request", req);
		orders.add(stored);
		JSONObject success = new JSONObject();
		success.put("orderNo", orderNo);
		success.put("orderId", stored.getString("orderId"));
		JSONObject book = new JSONObject();
		book.put("domeTicketOrder", success);
		out.put("respMessage", "成功");
		out.put("respCode", "0");
		out.put("orderInfo", book);
		return out;
	}

	/** The person of that ID (the app sends personID as a number). */
	static JSONObject byNumber(Backend b, String number) {
		return b.find("persons", "personID", number);
	}

	static JSONObject cabinOf(JSONObject f, String classCode) {
		for (Object c : f.getJSONArray("cabins")) {
			if (((JSONObject) c).getString("classCode").equals(classCode)) {
				return (JSONObject) c;
			}
		}
		return null;
	}

	static String cityName(Backend b, String code) {
		JSONObject c = b.find("cities", "code", code);
		return c == null ? code : c.getString("name");
	}

	/** "yyyy-MM-dd HH:mm:00" to "yyyy-MM-dd HH:mm". */
	static String cut(String time) {
		return time == null ? "" : time.length() > 16 ? time.substring(0, 16) : time;
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}
}
