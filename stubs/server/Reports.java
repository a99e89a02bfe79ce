/*
 * Part of the backend replacement (see Backend.java): the reports endpoints, computed from the stored
 * flightOrders and hotelOrders (travel calendars, expense reports per month, expense lists), and the
 * flight status of the schedule ("flights") for a date.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Registers the report and flight-status handlers with the Backend, building each answer from the
 * stored orders and schedule without writing anything back. The flight calendar and ticket
 * expenses start from flightOrders, which keeps the booker's orders whose status is not "3". Hotel
 * expenses skip status "2", while the hotel calendar keeps those orders and marks them "E". Day
 * checks compare the first ten characters of each time as text, and within rejects a row when a
 * bound is null. byMonth groups by the month digits alone in a TreeMap, so months come in
 * ascending order whatever their year. Flight status answers go through dynamics: errCode 400 for
 * missing parameters, 404 for no match, or 200 with the list. status compares the current clock
 * with the scheduled times and moves an arrival that is earlier than the departure to the next
 * day.
 */
public class Reports {

	static void register(final Backend b) {
		b.on("ticket/travelCalendar", req -> {
			JSONObject p = req.json();
			JSONArray rows = new JSONArray();
			for (JSONObject o : flightOrders(b, p.getString("bookCusId"))) {
				JSONArray legs = o.getJSONArray("flights");
				if (legs == null || legs.isEmpty() || !within(legs.getJSONObject(0).getString("depTime"),
						p.getString("flyTimeStart"), p.getString("flyTimeEnd"))) {
					continue;
				}
				List<String> nos = new ArrayList<String>(), lines = new ArrayList<String>(), times = new ArrayList<String>();
				for (int i = 0; i < legs.size(); i++) {
					JSONObject leg = legs.getJSONObject(i);
					nos.add(leg.getString("flightNo"));
					lines.add(leg.getString("depCityCode") + leg.getString("arrCityCode"));
					times.add(leg.getString("depTime"));
				}
				List<String> names = new ArrayList<String>();
				for (Object psg : o.getJSONArray("passengers")) {
					names.add(((JSONObject) psg).getString("name"));
				}
				JSONObject row = new JSONObject();
				row.put("flightNos", String.join(",", nos));
				row.put("flyLines", String.join(",", lines));
				row.put("flyTimes", String.join(",", times));
				row.put("psgNames", String.join(",", names));
				row.put("insuCount", String.valueOf(insuCount(o)));
				row.put("orderId", o.getString("orderId"));
				row.put("orderNo", o.getString("orderNo"));
				rows.add(row);
			}
			JSONObject out = new JSONObject();
			out.put("dataList", rows);
			return out;
		});
		b.on("hotel/hotelCalendar", req -> {
			JSONObject p = req.json();
			JSONArray rows = new JSONArray();
			for (Object x : b.list("hotelOrders")) {
				JSONObject o = (JSONObject) x;
				// a stay counts when it overlaps the asked period
				if (p.getString("memberID") != null && p.getString("memberID").equals(o.getString("memberId"))
						&& day(o.getString("checkInDate")).compareTo(day(p.getString("checkOutDate"))) <= 0
						&& day(o.getString("checkOutDate")).compareTo(day(p.getString("checkInDate"))) >= 0) {
					JSONObject row = new JSONObject();
					row.put("hotelCName", o.getString("hotelName"));
					row.put("checkInDate", o.getString("checkInDate"));
					row.put("checkOutDate", o.getString("checkOutDate"));
					row.put("hotelAddress", o.getString("hotelAddress"));
					row.put("orderState", "2".equals(o.getString("status")) ? "E" : "A");
					rows.add(row);
				}
			}
			JSONObject out = new JSONObject();
			out.put("orderList", rows);
			return out;
		});
		b.on("ticket/ticketExpenseReport", req -> {
			JSONObject p = req.json();
			JSONObject out = new JSONObject();
			out.put("ticketReport", byMonth(ticketExpenses(b, p), p.getString("expenseReportType")));
			return out;
		});
		b.on("ticket/ticketOrderExpenseList", req -> {
			JSONObject out = new JSONObject();
			out.put("orderList", ticketExpenses(b, req.json()));
			return out;
		});
		b.on("hotel/hotelExpenseReport", req -> {
			JSONObject p = req.json();
			JSONObject out = new JSONObject();
			out.put("hotelReport", byMonth(hotelExpenses(b, p), p.getString("expenseReportType")));
			return out;
		});
		b.on("hotel/hotelOrderExpenseList", req -> {
			JSONObject out = new JSONObject();
			out.put("orderList", hotelExpenses(b, req.json()));
			return out;
		});
		b.on("ticket/queryByDepAndArr", req -> {
			JSONObject p = req.json();
			JSONArray found = new JSONArray();
			for (Object x : b.list("flights")) {
				JSONObject f = (JSONObject) x;
				if (at(f, "dep", p.getString("orgCity")) && at(f, "arr", p.getString("dstCity"))) {
					found.add(status(b, f, new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
				}
			}
			return dynamics(p.getString("orgCity") == null || p.getString("dstCity") == null, "listFlightes", found);
		});
		b.on("ticket/queryByHisFlightNo", req -> {
			JSONObject p = req.json();
			String no = p.getString("flightNo"), date = p.getString("flightdate");
			boolean bad = no == null || date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}.*");
			JSONArray found = new JSONArray();
			for (Object x : b.list("flights")) {
				JSONObject f = (JSONObject) x;
				if (!bad && f.getString("flightNo").equalsIgnoreCase(no.trim())) {
					found.add(status(b, f, date.substring(0, 10)));
				}
			}
			return dynamics(bad, "statusResult", found);
		});
	}

	/** The live (not cancelled) flight orders booked by that person. */
	private static List<JSONObject> flightOrders(Backend b, String bookPersonId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object x : b.list("flightOrders")) {
			JSONObject o = (JSONObject) x;
			if (!"3".equals(o.getString("status")) && bookPersonId != null && bookPersonId.equals(o.getString("bookPersonId"))) {
				list.add(o);
			}
		}
		return list;
	}

	/** Insurances bought with the order: the sum of the passengers' insuCount in the order request. */
	private static int insuCount(JSONObject order) {
		int n = 0;
		JSONObject info = order.getJSONObject("request") == null ? null : order.getJSONObject("request").getJSONObject("orderInfo");
		JSONArray psgs = info == null ? null : info.getJSONArray("domeTicketPsgList");
		for (int i = 0; psgs != null && i < psgs.size(); i++) {
			n += psgs.getJSONObject(i).getIntValue("insuCount");
		}
		return n;
	}

	private static List<JSONObject> ticketExpenses(Backend b, JSONObject p) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject o : flightOrders(b, p.getString("bookCusId"))) {
			if (within(o.getString("bookTime"), p.getString("bookTimeStart"), p.getString("bookTimeEnd"))) {
				JSONObject e = expense(o);
				e.put("orderNo", o.getString("orderNo"));
				list.add(e);
			}
		}
		return list;
	}

	private static List<JSONObject> hotelExpenses(Backend b, JSONObject p) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object x : b.list("hotelOrders")) {
			JSONObject o = (JSONObject) x;
			if (!"2".equals(o.getString("status")) && p.getString("memberID") != null && p.getString("memberID").equals(o.getString("memberId"))
					&& within(o.getString("bookTime"), p.getString("createStartTime"), p.getString("createEndTime"))) {
				list.add(expense(o));
			}
		}
		return list;
	}

	private static JSONObject expense(JSONObject order) {
		JSONObject e = new JSONObject();
		e.put("bookTime", order.getString("bookTime"));
		e.put("orderId", order.getString("orderId"));
		e.put("orderPrice", order.getBigDecimal("totalPrice").stripTrailingZeros().toPlainString());
		return e;
	}

	/** Expenses grouped by the month of their booking: "week" holds the month, 1 to 12. */
	private static JSONArray byMonth(List<JSONObject> expenses, String type) {
		Map<Integer, JSONArray> months = new TreeMap<Integer, JSONArray>();
		for (JSONObject e : expenses) {
			int month = Integer.parseInt(e.getString("bookTime").substring(5, 7));
			months.computeIfAbsent(month, m -> new JSONArray()).add(e);
		}
		JSONArray report = new JSONArray();
		for (Map.Entry<Integer, JSONArray> m : months.entrySet()) {
			JSONObject r = new JSONObject();
			r.put("expenseReportType", type);
			r.put("week", String.valueOf(m.getKey()));
			r.put("orderList", m.getValue());
			report.add(r);
		}
		return report;
	}

	/** Whether the day of time lies between the days of from and to (each "yyyy-MM-dd..."). */
	private static boolean within(String time, String from, String to) {
		return time != null && from != null && to != null
				&& day(time).compareTo(day(from)) >= 0 && day(time).compareTo(day(to)) <= 0;
	}

	private static String day(String time) {
		return time.length() > 10 ? time.substring(0, 10) : time;
	}

	/** A flight departs (side "dep") or arrives ("arr") at a code: its city code or its airport code. */
	private static boolean at(JSONObject f, String side, String code) {
		return code != null && (code.equalsIgnoreCase(city(f, side)) || code.equalsIgnoreCase(f.getString(side + "Airport")));
	}

	/** The city code of a schedule entry's side, kept as depCityCode or depCity. */
	private static String city(JSONObject f, String side) {
		return f.containsKey(side + "CityCode") ? f.getString(side + "CityCode") : f.getString(side + "City");
	}

	private static JSONObject dynamics(boolean bad, String key, JSONArray found) {
		JSONObject out = new JSONObject();
		if (bad) {
			out.put("errCode", "400");
			out.put("errContent", "参数错误");
		} else if (found.isEmpty()) {
			out.put("errCode", "404");
			out.put("errContent", "没有查到航班");
		} else {
			out.put("errCode", "200");
			out.put("errContent", "成功");
			out.put(key, found);
		}
		return out;
	}

	/**
	 * A scheduled flight on that day as ListFlighteBean reads it: planned before its departure, taken off
	 * until its arrival, arrived after (estimates and actual times are the scheduled ones).
	 */
	private static JSONObject status(Backend b, JSONObject f, String date) throws Exception {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date dep = fmt.parse(date + " " + f.getString("depTime"));
		Date arr = fmt.parse(date + " " + f.getString("arrTime"));
		if (arr.before(dep)) {
			arr = new Date(arr.getTime() + 24L * 3600 * 1000);
		}
		Date now = new Date();
		SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		JSONObject s = new JSONObject();
		s.put("flightNo", f.getString("flightNo"));
		s.put("depCity", cityName(b, city(f, "dep")));
		s.put("arrCity", cityName(b, city(f, "arr")));
		s.put("depCode", f.getString("depAirport"));
		s.put("arrCode", f.getString("arrAirport"));
		// the status screens put their own "T" before the terminal: answer it without the schedule's "T"
		s.put("depTerminal", f.getString("depTerminal") == null ? "" : f.getString("depTerminal").replaceFirst("^T", ""));
		s.put("arrTerminal", f.getString("arrTerminal") == null ? "" : f.getString("arrTerminal").replaceFirst("^T", ""));
		// here every flight keeps its schedule: on time
		s.put("rate", f.getString("rate") == null ? "100" : f.getString("rate"));
		s.put("depScheduled", out.format(dep));
		s.put("arrScheduled", out.format(arr));
		s.put("depEstimated", out.format(dep));
		s.put("arrEstimated", out.format(arr));
		if (!now.before(dep)) {
			s.put("depActual", out.format(dep));
		}
		if (!now.before(arr)) {
			s.put("arrActual", out.format(arr));
		}
		s.put("flightState", now.before(dep) ? "计划" : now.before(arr) ? "起飞" : "到达");
		return s;
	}

	private static String cityName(Backend b, String code) {
		JSONObject c = b.find("cities", "code", code);
		return c == null ? code : c.getString("name");
	}
}
