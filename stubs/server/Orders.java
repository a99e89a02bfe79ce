/*
 * Part of the backend replacement (see Backend.java): the orders endpoints. Flight and hotel orders are
 * the shared flightOrders / hotelOrders entries that the booking endpoints store; these endpoints list
 * them, show one, cancel a hotel order and list the hotel orders still to be used.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Orders {

	/** Stored flight order status -> the app's two-digit order status. */
	private static String flightStatus(String status) {
		if ("1".equals(status)) {
			return "11"; // 已订座
		} else if ("2".equals(status)) {
			return "15"; // 已出票
		} else if ("3".equals(status)) {
			return "00"; // 已取消
		}
		return "18"; // 待处理
	}

	/** Stored hotel order status -> the app's one-letter order state. */
	private static String hotelState(String status) {
		return "2".equals(status) ? "J" : "N"; // 取消确认 / 新单
	}

	static void register(final Backend b) {
		// 机票订单列表：按预订人 bookCusId，或按乘机人姓名 psgName
		b.on("ticket/queryCustomOrderByConditions", req -> {
			String bookCusId = req.get("bookCusId");
			String psgName = req.get("psgName");
			JSONArray dataList = new JSONArray();
			for (JSONObject o : newestFirst(b.list("flightOrders"))) {
				if (!complete(o)) {
					continue;
				}
				boolean match = bookCusId != null ? bookCusId.equals(o.getString("bookPersonId"))
						: psgName != null && passengerNames(o).contains(psgName);
				if (match) {
					dataList.add(listEntry(b, o));
				}
			}
			JSONObject result = new JSONObject();
			result.put("dataList", dataList);
			JSONObject out = new JSONObject();
			out.put("code", "0");
			out.put("result", result);
			return out;
		});
		// 机票订单详情
		b.on("ticket/domeTicketOrderDetail", req -> {
			JSONObject p = req.json();
			JSONObject order = p.getString("orderNo") != null ? b.find("flightOrders", "orderNo", p.getString("orderNo"))
					: b.find("flightOrders", "orderId", p.getString("orderId"));
			JSONObject out = new JSONObject();
			if (order == null || !complete(order)) {
				out.put("respCode", "9999999999");
				out.put("respMessage", "订单不存在");
			} else {
				out.put("respCode", "0000000000");
				out.put("respMessage", "成功");
				out.put("orderInfo", detail(b, order));
			}
			return out;
		});
		// 酒店订单列表：会员 memberID 预订的订单
		b.on("hotel/getHotelOrderList", req -> {
			String memberId = req.json().getString("memberID");
			if (memberId == null || memberId.isEmpty()) {
				return head(false, "会员号不能为空");
			}
			JSONArray list = new JSONArray();
			for (JSONObject o : newestFirst(b.list("hotelOrders"))) {
				if (memberId.equals(o.getString("memberId")) && hotelComplete(o)) {
					list.add(hotelEntry(o));
				}
			}
			JSONObject out = head(true, "成功");
			out.put("orderDetialInfoList", list);
			return out;
		});
		// 取消酒店订单；已取消的订单不能再取消
		b.on("hotel/cancelHotelOrder", req -> {
			JSONObject order = b.find("hotelOrders", "orderId", req.get("orderID"));
			if (order == null) {
				return head(false, "订单不存在");
			}
			if ("2".equals(order.getString("status"))) {
				return head(false, "订单已取消，不能重复取消");
			}
			order.put("status", "2");
			order.put("cancelTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			order.put("cancelReason", req.get("cancelReason"));
			return head(true, "取消成功");
		});
		// 可用订单：本人预订、未取消且未离店的酒店订单
		b.on("memberManage/validOrderList", req -> {
			String personId = req.json().getString("personId");
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			JSONArray hotelList = new JSONArray();
			for (JSONObject o : newestFirst(b.list("hotelOrders"))) {
				if (personId != null && personId.equals(o.getString("memberId")) && hotelComplete(o) && "1".equals(o.getString("status"))
						&& o.getString("checkOutDate").compareTo(today) >= 0) {
					hotelList.add(hotelEntry(o));
				}
			}
			JSONObject out = new JSONObject();
			out.put("code", "0");
			out.put("hotelList", hotelList);
			return out;
		});
	}

	private static JSONObject head(boolean ok, String message) {
		JSONObject head = new JSONObject();
		head.put("resultCode", ok);
		head.put("resultMessage", message);
		JSONObject out = new JSONObject();
		out.put("responseHead", head);
		return out;
	}

	/** The entries of a list, the latest booking first. */
	private static List<JSONObject> newestFirst(JSONArray list) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (Object o : list) {
			out.add((JSONObject) o);
		}
		out.sort((x, y) -> String.valueOf(y.getString("bookTime")).compareTo(String.valueOf(x.getString("bookTime"))));
		return out;
	}

	/** An entry the app can show: with passengers and flights that have their times (seeds may be partial). */
	private static boolean complete(JSONObject order) {
		if (order.getJSONArray("passengers") == null || order.getJSONArray("flights") == null) {
			return false;
		}
		for (Object f : order.getJSONArray("flights")) {
			if (((JSONObject) f).getString("depTime") == null || ((JSONObject) f).getString("arrTime") == null) {
				return false;
			}
		}
		return true;
	}

	/** A hotel entry the app can show: with its dates, booking time and price. */
	private static boolean hotelComplete(JSONObject order) {
		for (String n : new String[] { "checkInDate", "checkOutDate", "bookTime", "totalPrice" }) {
			if (order.get(n) == null) {
				return false;
			}
		}
		return true;
	}

	private static List<String> passengerNames(JSONObject order) {
		List<String> names = new ArrayList<String>();
		for (Object p : order.getJSONArray("passengers")) {
			names.add(((JSONObject) p).getString("name"));
		}
		return names;
	}

	/** An airport code the app's AirportList.json knows: the stored airport when it is a code, else the city's. */
	private static String airport(JSONObject flight, String side) {
		String code = flight.getString(side + "Airport");
		if (code != null && code.matches("[A-Z]{3}")) {
			return code;
		}
		code = flight.getString(side + "CityCode");
		return "BJS".equals(code) ? "PEK" : code;
	}

	/**
	 * The app's per-passenger, per-leg ticket lines: taken from the order request the app sent when
	 * there is one, else the leg's fare without taxes or insurance.
	 */
	private static JSONArray tickets(Backend b, JSONObject order) {
		JSONArray sent = null;
		JSONObject request = order.getJSONObject("request");
		if (request != null && request.getJSONObject("orderInfo") != null) {
			sent = request.getJSONObject("orderInfo").getJSONArray("domeTicketPsgList");
		}
		JSONObject centre = b.find("costCenters", "costCenterCode", order.getString("costCenterCode"));
		JSONArray flights = order.getJSONArray("flights");
		JSONArray out = new JSONArray();
		for (int i = 0; i < flights.size(); i++) {
			for (Object o : order.getJSONArray("passengers")) {
				JSONObject p = (JSONObject) o;
				JSONObject t = new JSONObject();
				if (sent != null) {
					for (Object s : sent) {
						JSONObject line = (JSONObject) s;
						if (p.getString("name").equals(line.getString("psgName")) && line.getIntValue("flightId") == i) {
							t.putAll(line);
						}
					}
				}
				JSONObject person = b.find("persons", "personID", p.getString("personId"));
				t.put("flightId", i);
				t.put("psgName", p.getString("name"));
				t.put("psgCardtype", p.getString("credType"));
				t.put("psgCardno", p.getString("credNo"));
				if (t.get("psgType") == null) {
					t.put("psgType", "1");
				}
				if (t.get("psgMobile") == null && person != null) {
					t.put("psgMobile", person.getString("moblie"));
				}
				if (t.get("extend7") == null && centre != null) {
					t.put("extend7", centre.getString("costCenterName"));
				}
				if (t.get("tktPrice") == null) {
					t.put("tktPrice", flights.getJSONObject(i).getDoubleValue("price"));
				}
				for (String n : new String[] { "tktConstax", "tktFueltax", "insuPrice" }) {
					if (t.get(n) == null) {
						t.put(n, 0d);
					}
				}
				t.put("revableConstax", t.getDoubleValue("tktConstax"));
				t.put("revableFueltax", t.getDoubleValue("tktFueltax"));
				t.remove("orderId");
				t.remove("psgId");
				out.add(t);
			}
		}
		return out;
	}

	private static double sum(JSONArray tickets, String name) {
		double s = 0;
		for (Object t : tickets) {
			s += ((JSONObject) t).getDoubleValue(name);
		}
		return s;
	}

	/** A flight order as the app's CustomOrderListVo. */
	private static JSONObject listEntry(Backend b, JSONObject order) {
		List<String> lines = new ArrayList<String>();
		List<String> times = new ArrayList<String>();
		List<String> nos = new ArrayList<String>();
		for (Object o : order.getJSONArray("flights")) {
			JSONObject f = (JSONObject) o;
			lines.add(airport(f, "dep") + airport(f, "arr"));
			times.add(f.getString("depTime"));
			nos.add(f.getString("flightNo"));
		}
		JSONArray tickets = tickets(b, order);
		JSONObject e = new JSONObject();
		e.put("orderId", order.getString("orderId"));
		e.put("orderNo", order.getString("orderNo"));
		e.put("orderStatus", flightStatus(order.getString("status")));
		e.put("bookTime", order.getString("bookTime"));
		e.put("bookEmpId", order.getString("bookPersonId"));
		e.put("enterpriseNo", order.getString("enterpriseNo"));
		e.put("flyLines", String.join(",", lines));
		e.put("flyTimes", String.join(",", times));
		e.put("flightNos", String.join(",", nos));
		e.put("psgNames", String.join(",", passengerNames(order)));
		e.put("orderPrice", sum(tickets, "tktPrice"));
		e.put("orderApConstFee", sum(tickets, "tktConstax"));
		e.put("orderFuelTax", sum(tickets, "tktFueltax"));
		e.put("orderCarConsts", 0d);
		e.put("insuPrice", sum(tickets, "insuPrice"));
		return e;
	}

	/** A flight order as the app's DomeTicketOrderVo. */
	private static JSONObject detail(Backend b, JSONObject order) {
		JSONArray tickets = tickets(b, order);
		JSONObject o = new JSONObject();
		String id = order.getString("orderId");
		if (id != null && id.matches("\\d+")) {
			o.put("orderId", Long.valueOf(id));
		}
		o.put("orderNo", order.getString("orderNo"));
		o.put("orderStatus", flightStatus(order.getString("status")));
		o.put("payStatus", "0");
		o.put("orderPrice", sum(tickets, "tktPrice"));
		o.put("bookTime", order.getString("bookTime"));
		o.put("enterpriseNo", order.getString("enterpriseNo"));
		JSONArray flights = new JSONArray();
		JSONArray stored = order.getJSONArray("flights");
		for (int i = 0; i < stored.size(); i++) {
			JSONObject f = stored.getJSONObject(i);
			JSONObject d = new JSONObject();
			d.put("flightId", i);
			d.put("airComp", f.getString("airCompany"));
			d.put("flightNo", f.getString("flightNo"));
			d.put("classCode", f.getString("cabin"));
			d.put("flyTime", f.getString("depTime"));
			d.put("arrTime", f.getString("arrTime"));
			d.put("orgCity", airport(f, "dep"));
			d.put("arrCity", airport(f, "arr"));
			flights.add(d);
		}
		JSONObject info = new JSONObject();
		info.put("domeTicketOrder", o);
		info.put("domeTicketFlight", flights);
		info.put("domeTicketPsgList", tickets);
		return info;
	}

	/** A hotel order as the app's SelOrderDetailInfoV3 (and validorder.HotelInfo). */
	private static JSONObject hotelEntry(JSONObject order) {
		JSONObject request = order.getJSONObject("request");
		JSONArray guests = order.getJSONArray("guests");
		int rooms = Math.max(1, order.getIntValue("roomCount"));
		JSONArray guestRooms = new JSONArray();
		for (int i = 0; i < rooms; i++) {
			JSONObject room = new JSONObject();
			room.put("guests", new JSONArray());
			guestRooms.add(room);
		}
		for (int i = 0; guests != null && i < guests.size(); i++) {
			JSONObject g = new JSONObject();
			g.put("name", guests.getString(i));
			guestRooms.getJSONObject(i % rooms).getJSONArray("guests").add(g);
		}
		String late = order.getString("arrivalLateTime") != null ? order.getString("arrivalLateTime")
				: request == null ? null : request.getString("arrivalLateTime");
		JSONObject e = new JSONObject();
		e.put("orderId", order.getString("orderId"));
		e.put("orderState", hotelState(order.getString("status")));
		e.put("orderTime", order.getString("bookTime"));
		e.put("hotelCName", order.getString("hotelName"));
		e.put("hotelAddress", order.getString("hotelAddress"));
		e.put("hotelTel", order.getString("hotelTel"));
		e.put("roomType", order.getString("roomName"));
		e.put("checkInDate", order.getString("checkInDate"));
		e.put("checkOutDate", order.getString("checkOutDate"));
		e.put("arrivalLateTime", late != null ? late : order.getString("checkInDate") + "T18:00:00");
		e.put("totalPrice", order.getBigDecimal("totalPrice"));
		e.put("payType", "ToPay");
		e.put("guestRooms", guestRooms);
		JSONObject contacter = order.getJSONObject("contacter");
		e.put("contacter", contacter != null ? contacter : new JSONObject());
		return e;
	}
}
