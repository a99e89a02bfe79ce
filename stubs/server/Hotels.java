/*
 * Part of the backend replacement (see Backend.java): the hotels endpoints. Hotels (data.json
 * "hotels") carry their city, star, coordinates, areas (brand, district, business area, landmark)
 * and rooms (price, retail price, breakfast, rooms left a night, an optional guarantee rule);
 * searches filter, sort and page them, bookings are checked against them and stored in
 * "hotelOrders", favourites in "hotelCollects". Images are a served solid PNG.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

public class Hotels {

	/** Where the app reaches this replacement (Constants.URL). */
	static final String BASE = "http://travel-api.example:8099/jaxrs/";
	static final String[] AREA_TYPES = { "brand", "district", "business", "landmark" };
	static final String[] AREA_NAMES = { "品牌", "行政区", "商业区", "地标" };
	static final Color[] COLOURS = { new Color(0x5B8DB8), new Color(0x8DB85B), new Color(0xB8865B), new Color(0x9A5BB8) };

	static void register(final Backend b) {
		b.on("img/hotel.png", req -> {
			int n = req.get("n") == null ? 0 : Integer.parseInt(req.get("n"));
			BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 160; x++) {
				for (int y = 0; y < 120; y++) {
					img.setRGB(x, y, COLOURS[n % COLOURS.length].getRGB());
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		});
		b.on("hotel/queryRealtimeHotelV3", req -> search(b, req.json()));
		b.on("hotel/realtimeHotelRoomV4", req -> {
			JSONObject p = req.json();
			JSONObject h = b.find("hotels", "hotelID", p.getString("hotelId"));
			JSONArray out = new JSONArray();
			if (h != null) {
				JSONObject row = row(b, h, null);
				row.put("isHotelCollect", collect(b, p.getString("personId"), h.getString("hotelID")) == null ? "1" : "0");
				row.put("realtimeRooms", rooms(h, p.getString("checkInDate"), p.getString("checkOutDate")));
				out.add(row);
			}
			return out;
		});
		b.on("hotel/submitHotelOrder", req -> submit(b, req.json()));
		b.on("hotel/getTGeoXmlData", req -> {
			JSONObject city = city(b, req.json().getString("cityId"));
			JSONArray groups = new JSONArray();
			for (int t = 0; t < AREA_TYPES.length; t++) {
				JSONArray result = new JSONArray();
				List<String> seen = new ArrayList<String>();
				for (Object o : b.list("hotels")) {
					JSONObject h = (JSONObject) o;
					JSONArray area = h.getJSONArray(AREA_TYPES[t]);
					if (city != null && city.getString("code").equals(h.getString("cityCode")) && !seen.contains(area.getString(0))) {
						seen.add(area.getString(0));
						JSONObject a = new JSONObject();
						a.put("areaId", area.getString(0));
						a.put("areaName", area.getString(1));
						a.put("areaType", String.valueOf(t));
						a.put("landmarkType", t == 3 ? "景点" : "");
						result.add(a);
					}
				}
				JSONObject g = new JSONObject();
				g.put("code", "0");
				g.put("msg", "成功");
				g.put("cityAreaName", AREA_NAMES[t]);
				g.put("cityAreaType", String.valueOf(t));
				g.put("result", result);
				groups.add(g);
			}
			return groups;
		});
		b.on("memberManage/addHotelCollect", req -> {
			JSONObject out = new JSONObject();
			JSONObject h = b.find("hotels", "hotelID", req.get("hotelId"));
			if (h == null || b.find("persons", "personID", req.get("memberId")) == null) {
				out.put("code", "1");
				out.put("msg", "收藏失败");
			} else if (collect(b, req.get("memberId"), h.getString("hotelID")) != null) {
				out.put("code", "2");
				out.put("msg", "您已收藏过该酒店");
			} else {
				JSONObject c = new JSONObject();
				c.put("hid", "HC" + (b.list("hotelCollects").size() + 1));
				c.put("memberId", req.get("memberId"));
				c.put("hotelId", h.getString("hotelID"));
				c.put("hotelName", h.getString("hotelName"));
				c.put("cityId", req.get("cityId"));
				c.put("cityName", city(b, h.getString("cityCode")).getString("name"));
				b.list("hotelCollects").add(c);
				out.put("code", "0");
				out.put("msg", "收藏成功");
			}
			return out;
		});
		b.on("memberManage/updatePersonCred", req -> {
			JSONObject p = req.json();
			JSONObject person = b.find("persons", "personID", p.getString("personID"));
			JSONObject out = new JSONObject();
			if (person == null || isEmpty(p.getString("credNo")) || isEmpty(p.getString("credType"))) {
				out.put("code", "1");
				out.put("msg", "修改失败");
				return out;
			}
			JSONArray creds = person.getJSONArray("personCredList");
			JSONObject cred = null;
			for (Object o : creds) {
				if (p.getString("credType").equals(((JSONObject) o).getString("credType"))) {
					cred = (JSONObject) o;
				}
			}
			if (cred == null) {
				cred = new JSONObject();
				cred.put("credType", p.getString("credType"));
				creds.add(cred);
			}
			cred.put("credNo", p.getString("credNo"));
			out.put("code", "0");
			out.put("msg", "修改成功");
			return out;
		});
		// GusetsAddActivity adds a guest through queryRangeV2 (a personBookRang with a name and no
		// personID); any other query goes to the listing registered before (Flights).
		final Backend.Handler listing = b.handler("memberManage/queryRangeV2");
		b.on("memberManage/queryRangeV2", req -> {
			JSONObject r = req.json().getJSONObject("personBookRang");
			if (r == null || r.getString("personID") != null || isEmpty(r.getString("chineseName"))) {
				return listing == null ? "{}" : listing.handle(req);
			}
			return addGuest(b, r);
		});
	}

	static JSONObject search(Backend b, JSONObject p) {
		JSONObject geo = p.getJSONObject("geoMode");
		JSONObject city = geo == null ? city(b, p.getString("cityID")) : null;
		double low = number(p.getString("lowestPrice")), high = number(p.getString("highestPrice"));
		final double lat = geo != null ? geo.getDoubleValue("startLat") : city == null ? 0 : city.getDoubleValue("lat");
		final double lng = geo != null ? geo.getDoubleValue("startLgt") : city == null ? 0 : city.getDoubleValue("lng");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object o : b.list("hotels")) {
			JSONObject h = (JSONObject) o;
			double price = lowest(h);
			int star = h.getIntValue("star");
			boolean place = geo != null ? km(lat, lng, h) <= geo.getDoubleValue("radius")
					: city != null && city.getString("code").equals(h.getString("cityCode"));
			boolean ok = place && (low <= 0 || price >= low) && (high <= 0 || price <= high)
					&& (p.get("hotelStar") == null || (p.getIntValue("hotelStar") <= 2 ? star <= 2 : star == p.getIntValue("hotelStar")))
					&& (isEmpty(p.getString("districtID")) || hasArea(h, p.getString("districtID")))
					&& (isEmpty(p.getString("hotelName")) || h.getString("hotelName").contains(p.getString("hotelName")));
			if (ok) {
				found.add(h);
			}
		}
		String by = p.getString("orderBy");
		Comparator<JSONObject> order = "Price".equals(by) ? Comparator.comparingDouble(Hotels::lowest)
				: "Distance".equals(by) ? Comparator.comparingDouble(h -> km(lat, lng, h)) : null;
		if (order != null) {
			found.sort("DESC".equals(p.getString("orderType")) ? order.reversed() : order);
		}
		int rows = Math.max(1, (int) number(p.getString("pageMaxRows")));
		int page = Math.max(1, (int) number(p.getString("pageIndex")));
		JSONArray result = new JSONArray();
		for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
			result.add(row(b, found.get(i), geo == null ? null : km(lat, lng, found.get(i))));
		}
		JSONObject head = new JSONObject();
		head.put("resultCode", true);
		head.put("resultMessage", "成功");
		head.put("time", now("yyyy-MM-dd HH:mm:ss"));
		JSONObject out = new JSONObject();
		out.put("hotelCount", found.size());
		out.put("hotelPageCount", (found.size() + rows - 1) / rows);
		out.put("responseHead", head);
		out.put("result", result);
		return out;
	}

	/** A hotel as RealtimeHotelV4 reads it, without rooms. */
	static JSONObject row(Backend b, JSONObject h, Double km) {
		JSONObject r = new JSONObject();
		String id = h.getString("hotelID");
		JSONObject city = city(b, h.getString("cityCode"));
		r.put("hotelID", id);
		r.put("hotelCityID", city.getString(city.containsKey("id") ? "id" : "code"));
		r.put("hotelName", h.getString("hotelName"));
		r.put("star", h.getString("star"));
		r.put("brandID", h.getJSONArray("brand").getString(0));
		r.put("hotelAddress", h.getString("address"));
		r.put("lowestPrice", lowest(h));
		r.put("bDLatitude", h.getDouble("lat"));
		r.put("bDLongitude", h.getDouble("lng"));
		r.put("districtName", h.getJSONArray("district").getString(1));
		r.put("commercialName", h.getJSONArray("business").getString(1));
		r.put("features", h.getString("features"));
		r.put("hotelFacilities", h.getString("facilities"));
		r.put("diningFacilities", h.getString("dining"));
		r.put("hotelImageUrl", image(id, 0));
		JSONArray images = new JSONArray();
		for (int i = 0; i < 3; i++) {
			images.add(image(id, i));
		}
		r.put("imageList", images);
		if (km != null) {
			r.put("distance", Math.round(km * 10) / 10.0);
		}
		return r;
	}

	/** The rooms with one plan each, and one rate a night of the stay. */
	static JSONArray rooms(JSONObject h, String in, String out) {
		JSONArray list = new JSONArray();
		JSONArray rooms = h.getJSONArray("rooms");
		for (int i = 0; i < rooms.size(); i++) {
			JSONObject room = rooms.getJSONObject(i);
			JSONArray rates = new JSONArray();
			for (String day : nights(in, out)) {
				JSONObject rate = new JSONObject();
				rate.put("date", day);
				rate.put("salesPrice", room.getBigDecimal("price"));
				rate.put("retailPrice", room.getBigDecimal("retail"));
				rate.put("breakFast", room.getIntValue("breakFast"));
				rate.put("roomStatus", room.getIntValue("left") == 0 ? "满房" : "有房");
				rate.put("code", room.getIntValue("price") > 600 ? "0" : "1");
				rates.add(rate);
			}
			JSONObject hotelRates = new JSONObject();
			hotelRates.put("currency", "RMB");
			hotelRates.put("rates", rates);
			JSONObject plan = new JSONObject();
			plan.put("roomPlanID", i + 1);
			plan.put("planName", room.getString("roomName"));
			plan.put("backAmount", 0);
			plan.put("isSurety", room.containsKey("guarantee"));
			plan.put("hotelRates", hotelRates);
			JSONArray suretys = new JSONArray();
			if (room.containsKey("guarantee")) {
				JSONObject s = new JSONObject();
				s.put("garanteeRulesTypeCode", 1);
				s.put("startDate", "2000-01-01");
				s.put("endDate", "2099-12-31");
				s.put("weekSet", "1,2,3,4,5,6,7");
				s.put("arriveStatTime", "00:00");
				s.put("arriveEndTime", "23:59");
				s.put("roomCount", 1);
				s.put("description", room.getString("guarantee"));
				suretys.add(s);
			}
			plan.put("realtimeSuretys", suretys);
			JSONArray plans = new JSONArray();
			plans.add(plan);
			JSONObject r = new JSONObject();
			r.put("roomID", room.getString("roomID"));
			r.put("roomName", room.getString("roomName"));
			r.put("roomimageUrl", image(h.getString("hotelID"), i + 1));
			r.put("plans", plans);
			list.add(r);
		}
		return list;
	}

	static JSONObject submit(Backend b, JSONObject p) {
		String refused = null;
		JSONArray orderRooms = p.getJSONArray("orderRoomsArray");
		JSONObject or = orderRooms == null || orderRooms.isEmpty() ? new JSONObject() : orderRooms.getJSONObject(0);
		JSONObject h = b.find("hotels", "hotelID", or.getString("hotelID"));
		JSONObject room = null;
		if (h != null) {
			for (Object o : h.getJSONArray("rooms")) {
				if (((JSONObject) o).getString("roomID").equals(or.getString("roomID"))) {
					room = (JSONObject) o;
				}
			}
		}
		JSONObject extend = p.getJSONObject("extendInfo");
		JSONObject booker = extend == null ? null : b.find("persons", "personID", extend.getString("parameterString1"));
		JSONObject contacter = p.getJSONObject("contacter");
		JSONArray guests = or.getJSONArray("guestsArray");
		List<String> nights = nights(p.getString("checkInDate"), p.getString("checkOutDate"));
		int count = or.getIntValue("roomNum");
		if (room == null || booker == null) {
			refused = "酒店或房型不存在";
		} else if (nights.isEmpty() || p.getString("checkInDate").compareTo(now("yyyy-MM-dd")) < 0) {
			refused = "入住日期有误";
		} else if (count < 1 || room.getIntValue("left") < count) {
			refused = room.getIntValue("left") == 0 ? "该房型已满房" : "该房型仅剩" + room.getIntValue("left") + "间";
		} else if (room.containsKey("guarantee") && p.get("creditCard") == null) {
			refused = "该房型需要信用卡担保";
		} else if (guests == null || guests.isEmpty() || contacter == null || isEmpty(contacter.getString("name"))
				|| isEmpty(contacter.getString("mobile"))) {
			refused = "请填写入住人和联系人";
		}
		JSONObject head = new JSONObject();
		head.put("resultCode", refused == null);
		head.put("resultMessage", refused == null ? "预订成功" : refused);
		head.put("time", now("yyyy-MM-dd HH:mm:ss"));
		JSONObject out = new JSONObject();
		out.put("responseHead", head);
		if (refused != null) {
			return out;
		}
		JSONObject city = city(b, h.getString("cityCode"));
		JSONObject o = new JSONObject();
		o.put("orderId", String.format("HO%s%04d", now("yyyyMMdd"), b.list("hotelOrders").size() + 1));
		o.put("status", "1");
		o.put("bookTime", head.getString("time"));
		o.put("memberId", booker.getString("personID"));
		o.put("enterpriseNo", booker.getString("enterpriseNo"));
		o.put("hotelId", h.getString("hotelID"));
		o.put("hotelName", h.getString("hotelName"));
		o.put("hotelAddress", h.getString("address"));
		o.put("hotelTel", h.getString("tel"));
		o.put("cityCode", city.getString("code"));
		o.put("cityName", city.getString("name"));
		o.put("roomId", room.getString("roomID"));
		o.put("roomName", room.getString("roomName"));
		o.put("checkInDate", p.getString("checkInDate"));
		o.put("checkOutDate", p.getString("checkOutDate"));
		o.put("arrivalLateTime", p.getString("arrivalLateTime"));
		o.put("roomCount", count);
		JSONArray names = new JSONArray();
		for (Object g : guests) {
			names.add(((JSONObject) g).getString("name"));
		}
		o.put("guests", names);
		o.put("totalPrice", number(p.getString("totalPrice")));
		JSONObject c = new JSONObject();
		c.put("name", contacter.getString("name"));
		c.put("mobile", contacter.getString("mobile"));
		o.put("contacter", c);
		o.put("request", p);
		b.list("hotelOrders").add(o);
		out.put("hotelOrderID", o.getString("orderId"));
		return out;
	}

	/** Stores the guest as a person of the enterprise (no login, no cost centre) unless one with that ID exists. */
	static JSONObject addGuest(Backend b, JSONObject r) {
		JSONObject person = null;
		for (Object o : b.list("persons")) {
			for (Object c : ((JSONObject) o).getJSONArray("personCredList")) {
				if (r.getString("credNo").equals(((JSONObject) c).getString("credNo"))) {
					person = (JSONObject) o;
				}
			}
		}
		if (person == null) {
			person = new JSONObject();
			person.put("personID", "G" + (b.list("persons").size() + 1));
			person.put("enterpriseNo", r.getString("enterpriseNo"));
			person.put("userName", "");
			person.put("userPassword", "");
			person.put("chineseName", r.getString("chineseName"));
			person.put("moblie", r.getString("phone"));
			person.put("costCenterCodes", new JSONArray());
			JSONObject cred = new JSONObject();
			cred.put("credType", r.getString("credType"));
			cred.put("credNo", r.getString("credNo"));
			JSONArray creds = new JSONArray();
			creds.add(cred);
			person.put("personCredList", creds);
			b.list("persons").add(person);
		}
		JSONObject p = new JSONObject();
		for (String k : new String[] { "personID", "chineseName", "enterpriseNo", "moblie", "department", "organID", "rank", "userName", "jobNumber" }) {
			p.put(k, person.getString(k));
		}
		JSONArray creds = new JSONArray();
		for (Object c : person.getJSONArray("personCredList")) {
			JSONObject cred = ((JSONObject) c).clone();
			cred.put("personID", person.getString("personID"));
			creds.add(cred);
		}
		p.put("personCredList", creds);
		JSONObject centre = new JSONObject();
		centre.put("costCenterCode", "0");
		centre.put("costCenterName", "无成本中心");
		JSONArray people = new JSONArray();
		people.add(p);
		centre.put("bookRangePersonList", people);
		JSONArray centres = new JSONArray();
		centres.add(centre);
		JSONObject out = new JSONObject();
		out.put("costCenterList", centres);
		out.put("totalPage", 1);
		return out;
	}

	/** The city whose id (the city asset's cityid), code or name is given. */
	static JSONObject city(Backend b, String key) {
		for (Object o : b.list("cities")) {
			JSONObject c = (JSONObject) o;
			if (key != null && (key.equals(c.getString("id")) || key.equals(c.getString("code")) || key.equals(c.getString("name")))) {
				return c;
			}
		}
		return null;
	}

	static JSONObject collect(Backend b, String memberId, String hotelId) {
		for (Object o : b.list("hotelCollects")) {
			JSONObject c = (JSONObject) o;
			if (hotelId.equals(c.getString("hotelId")) && memberId != null && memberId.equals(c.getString("memberId"))) {
				return c;
			}
		}
		return null;
	}

	static boolean hasArea(JSONObject h, String id) {
		for (String t : AREA_TYPES) {
			if (id.equals(h.getJSONArray(t).getString(0))) {
				return true;
			}
		}
		return false;
	}

	static double lowest(JSONObject h) {
		double min = Double.MAX_VALUE;
		for (Object o : h.getJSONArray("rooms")) {
			min = Math.min(min, ((JSONObject) o).getDoubleValue("price"));
		}
		return min;
	}

	static double km(double lat, double lng, JSONObject h) {
		double dLat = Math.toRadians(h.getDoubleValue("lat") - lat), dLng = Math.toRadians(h.getDoubleValue("lng") - lng);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(h.getDoubleValue("lat"))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The nights of a stay as yyyy-MM-dd, empty when the dates are missing or not in order. */
	static List<String> nights(String in, String out) {
		List<String> days = new ArrayList<String>();
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			f.setLenient(false);
			Calendar c = Calendar.getInstance();
			c.setTime(f.parse(in));
			Date end = f.parse(out);
			while (c.getTime().before(end) && days.size() < 60) {
				days.add(f.format(c.getTime()));
				c.add(Calendar.DATE, 1);
			}
		} catch (Exception e) {
			days.clear();
		}
		return days;
	}

	static String image(String hotelId, int n) {
		return BASE + "img/hotel.png?h=" + hotelId + "&n=" + n;
	}

	static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
