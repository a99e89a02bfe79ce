/*
 * Shows the booking form for one hotel room passed in by the launching intent, lets the user pick
 * a room count and an arrival time, and submits the order as JSON. onCreate binds the views first
 * and then reads the intent extras in initValue, which fills the summary and uses needGuarantee to
 * choose between submitting and a phone-booking prompt. The fields roomnum, daydiff and
 * lastCheckTime are shared by initRoomInfo, totalPriceText, needGuarantee and parseParamJson, so
 * the dialogs change them before a submit reads them. A true resultCode in the response opens the
 * success screen, any other result opens the failure screen, and in both cases the list and detail
 * screens are closed.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.CheckInput;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.common.utils.PhoneNumberMatch;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRoomV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelSuretyV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimePlanV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeRatesV4;
import com.drabevo.frcltravel.app.entity.hotel.bookHotel.SoapExtend;
import com.drabevo.frcltravel.app.entity.hotel.bookHotel.SubmitHotelOrderContacter;
import com.drabevo.frcltravel.app.entity.hotel.bookHotel.SubmitHotelOrderRoom;
import com.drabevo.frcltravel.app.entity.hotel.bookHotel.SubmitHotelOrderV2;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BookHotelScreen_one extends BaseActivity {

	private RealtimeHotelV4 hotelV4;
	private RealtimeHotelRoomV4 hotelRoomV4;
	private String startTime;
	private String endTime;
	private ArrayList<PersonVo> users;
	/**
	 * Retail price of the first rate of the room's first plan, read once in initValue; every total
	 * shown or sent is this price times rooms times nights.
	 */
	private BigDecimal roomPrice;

	private TextView hotelnameTv;
	private TextView startTimeTv;
	private TextView endTimeTv;
	private TextView daynumTv;
	private TextView roomnumTv;
	private TextView nightnumTv;
	private TextView roomPriceTv;
	private TextView totalPriceTv;
	private TextView usernameTv;
	private TextView usercardnumTv;
	private TextView coscenterTv;
	private TextView roomnameTv;
	private TextView totalroomnumTv;
	private TextView arriveTimeTv;
	private TextView orderPriceTv;
	private TextView orderTv;
	private TextView danbao;

	private EditText usernameEt;
	private EditText phoneEt;

	private LinearLayout selectroomnumlayout;
	private LinearLayout arrivetimelayout;

	/**
	 * Index 0 maps to lastCheckTime 18 and index 1 to 24 in showTimesDialog, so the order of these
	 * labels matters.
	 */
	private static final String[] times = new String[] { "18:00前", "24:00前" };
	/**
	 * A tap at position p selects p + 1 rooms, so the room count ranges from 1 to 8.
	 */
	private static final String[] roomnums = new String[] { "1间", "2间", "3间",
			"4间", "5间", "6间", "7间", "8间" };

	private int roomnum = 1;
	private int nightnum = 1;
	/**
	 * Nights between check-in and check-out, replaced from DateUtils.dateDiff in initValue; the
	 * default of 1 holds only until then.
	 */
	private int daydiff = 1;

	/**
	 * Each template's %s is filled by String.format and the result is rendered through
	 * Html.fromHtml, with the label in the default colour and the value in blue.
	 */
	private static String STARTTIMEHTML = "<font>入住:&nbsp;&nbsp;&nbsp;&nbsp;<font  color=\"#3e70a9\" >%s</font></font>";
	private static String ENDTIMEHTML = "<font>离店:&nbsp;&nbsp;&nbsp;&nbsp;<font  color=\"#3e70a9\" >%s</font></font>";
	private static String DAYNUMHTML = "<font>天数:&nbsp;&nbsp;&nbsp;&nbsp;<font  color=\"#3e70a9\" >%s</font></font>";
	private static String ROOMNUMHTML = "<font>房间数:&nbsp;&nbsp;&nbsp;&nbsp;<font  color=\"#3e70a9\" >%s</font></font>";
	private static String NIGHTNUMHTML = "<font>间夜数:&nbsp;&nbsp;&nbsp;&nbsp;<font  color=\"#3e70a9\" >%s</font></font>";
	private static String PRICEHTML = "<font>房价:&nbsp;&nbsp;&nbsp;&nbsp;<font  color=\"#3e70a9\" >￥%s/间夜</font></font>";
	private static String TOTALPRICEHTML = "<font>总额:&nbsp;&nbsp;&nbsp;&nbsp;<font  color=\"#3e70a9\" >￥%s</font></font>";

	/**
	 * Check-in date plus the latest arrival clock time, handed to the success screen; it starts at
	 * 18:00:00 and showTimesDialog can switch it to 23:59:59.
	 */
	private String lastArriveDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_hotel_screen_one);
		setTitleText("酒店订单");
		initView();
		initValue();
	}

	private void initView() {
		 hotelnameTv = (TextView) findViewById(R.id.hotelname);
		 startTimeTv = (TextView) findViewById(R.id.starttime);
		 endTimeTv = (TextView) findViewById(R.id.endtime);
		 daynumTv = (TextView) findViewById(R.id.staynum);
		 roomnumTv = (TextView) findViewById(R.id.roomnum);
		 nightnumTv = (TextView) findViewById(R.id.nightnum);
		 roomPriceTv = (TextView) findViewById(R.id.roomprice);
		 totalPriceTv = (TextView) findViewById(R.id.totalprice);
		 usernameTv = (TextView) findViewById(R.id.username);
		 usercardnumTv = (TextView) findViewById(R.id.usercardnum);
		 coscenterTv = (TextView) findViewById(R.id.userconcenter);

		 usernameEt = (EditText) findViewById(R.id.usernameet);
		 phoneEt = (EditText) findViewById(R.id.phoneet);
		 roomnameTv = (TextView) findViewById(R.id.roomname);
		 totalroomnumTv = (TextView) findViewById(R.id.selectroomnum);
		 arriveTimeTv = (TextView) findViewById(R.id.arrivetile);

		 orderPriceTv = (TextView) findViewById(R.id.total_price_bottom);
		 orderTv = (TextView) findViewById(R.id.hotel_sub);
		 danbao = (TextView) findViewById(R.id.danbao);
		 
		 selectroomnumlayout = (LinearLayout) findViewById(R.id.selectroomnumlayout);
		 arrivetimelayout = (LinearLayout) findViewById(R.id.arrivetimelayout);

		 // Both layouts and the order button send their clicks to this activity's onClick, which
		 // routes them by view id.
		 selectroomnumlayout.setOnClickListener(this);
		 arrivetimelayout.setOnClickListener(this);
		 orderTv.setOnClickListener(this);
	}

	private void initValue() {
		// Check-in and check-out arrive as "yyyy-MM-dd" strings, the format that needGuarantee
		// parses and parseParamJson splits on "-"; the key "startime" must match the sender's
		// spelling.
		startTime = getIntent().getStringExtra("startime");
		endTime = getIntent().getStringExtra("endtime");
		hotelV4 = (RealtimeHotelV4) getIntent().getSerializableExtra("hotel");
		hotelRoomV4 = (RealtimeHotelRoomV4) getIntent().getSerializableExtra(
				"room");
		users = (ArrayList<PersonVo>) getIntent().getSerializableExtra("users");
		// Reading index 0 twice means the room needs at least one plan with at least one rate, or
		// this line throws.
		roomPrice = hotelRoomV4.getPlans().get(0).getHotelRates().getRates()
				.get(0).getRetailPrice();

		startTimeTv.setText(Html.fromHtml(String.format(STARTTIMEHTML,
				startTime)));
		endTimeTv.setText(Html.fromHtml(String.format(ENDTIMEHTML, endTime)));

		// Element 0 of the dateDiff result is cast to int and used as the night count for the
		// summary, the totals and the room-night count.
		nightnum = daydiff = (int) DateUtils.dateDiff(startTime, endTime)[0];
		daynumTv.setText(Html.fromHtml(String.format(DAYNUMHTML, daydiff + "天")));
		roomPriceTv.setText(Html.fromHtml(String.format(PRICEHTML, roomPrice
				+ "")));
		hotelnameTv.setText(hotelV4.getHotelName());
		roomnameTv.setText(hotelRoomV4.getRoomName());

		// Only the first traveller fills the card and the default contact fields; parseParamJson
		// adds every traveller as a guest.
		PersonVo personVo = users.get(0);
		usernameTv.setText(personVo.getChineseName() + "("
				+ personVo.getJobNumber() + ")");
		usercardnumTv.setText(MainApp.getInstance().getType(
				personVo.getCredType())
				+ " : " + personVo.getCredNo());
		coscenterTv.setText("成本中心 : " + personVo.getCostCenterName());

		usernameEt.setText(personVo.getChineseName());
		phoneEt.setText(personVo.getMoblie());

		// Matches the default of times[0] and lastCheckTime 18 until the user picks another
		// arrival time.
		lastArriveDate = startTime + " 18:00:00";

		// needGuarantee also stores the matching surety in fitHotelSurety, which the branch below
		// reads for the description.
		if (needGuarantee()) {
			danbao.setVisibility(View.VISIBLE);
			// The description comes from the surety that needGuarantee matched.
			danbao.setText(fitHotelSurety.getDescription());
			orderTv.setText("担保");
		} else {
			danbao.setVisibility(View.GONE);
			danbao.setText("");
			orderTv.setText("提交订单");
		}
		initRoomInfo();
	}

	/**
	 * Refreshes every count and price view from roomnum and daydiff; for example 2 rooms over 3
	 * nights at 300 gives 6 room-nights and a total of 1800.0.
	 */
	private void initRoomInfo() {
		totalroomnumTv.setText(roomnum + "");
		roomnumTv
				.setText(Html.fromHtml(String.format(ROOMNUMHTML, roomnum + "间")));
		nightnumTv.setText(Html.fromHtml(String.format(NIGHTNUMHTML, roomnum
				* daydiff + "间夜")));
		totalPriceTv.setText(Html.fromHtml(String.format(TOTALPRICEHTML,
				totalPriceText())));
		orderPriceTv.setText("订单金额"+" : "+"￥ "+totalPriceText());
	}

	/**
	 * Multiplies in BigDecimal and then prints the double value, so a price of 299.5 for 4
	 * room-nights reads "1198.0".
	 */
	private String totalPriceText() {
		return roomPrice.multiply(new BigDecimal(roomnum * daydiff))
				.doubleValue() + "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.arrivetimelayout:
			showTimesDialog();
			break;
		case R.id.hotel_sub:
			// The guarantee check is repeated at click time because the room count and arrival
			// hour it depends on may have changed since initValue.
			if (needGuarantee()) {
				showSuretyDialog();
			} else {
				bookHotel();
			}
			break;
		case R.id.selectroomnumlayout:
			showRoomNumDialog();
			break;
		}
		// Every click, whether or not it matched a case, is also passed on to
		// BaseActivity.onClick.
		super.onClick(v);
	}

	private void bookHotel() {
		// The checks run in order (name present, phone present, phone pattern), and the first
		// failure shows its toast and stops the submit.
		if (CheckInput.isEmpty(usernameEt)) {
			showToast("请先填写联系人姓名", 1);
		} else if (CheckInput.isEmpty(phoneEt)) {
			showToast("请先填写联系人电话", 1);
		} else if (!PhoneNumberMatch.matchNum(phoneEt.getText().toString()
				.trim())) {
			showToast("请先填写正确的联系人电话", 1);
		} else {
			HashMap<String, String> param = new HashMap<String, String>();
			// The whole order goes as one form parameter named "json"; the response is handled by
			// OrderCallBackListemer.
			param.put("json", parseParamJson());
			mProgressdDialog.setMessage("正在生成订单");
			postWithProgress(Constants.URL + "jaxrs/hotel/submitHotelOrder", param,
					new OrderCallBackListemer());
		}
	}

	/**
	 * Latest arrival hour, 18 or 24; needGuarantee compares it with the surety's arrival window,
	 * and parseParamJson uses it as the arrival hour of the order.
	 */
	private int lastCheckTime = 18;

	private void showTimesDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择到店时间");
		builder.setItems(times, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int position) {
				arriveTimeTv.setText(times[position]);
				// Position 0 gives hour 18 and a date ending 18:00:00; position 1 gives hour 24
				// but a date ending 23:59:59, which stays on the check-in day.
				if (position == 0) {
					lastCheckTime = 18;
					lastArriveDate = startTime + " 18:00:00";
				} else {
					lastCheckTime = 24;
					lastArriveDate = startTime + " 23:59:59";
				}
			}
		});
		builder.create().show();
	}

	private void showRoomNumDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择房间数量");
		builder.setItems(roomnums, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int position) {
				// Tapping "3间" at position 2 sets 3 rooms, and initRoomInfo then redraws the
				// counts and totals.
				nightnum = roomnum = position + 1;
				initRoomInfo();
			}
		});
		builder.create().show();
	}

	private void showSuretyDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("非常抱歉，您的订单需要信用卡担保下单，我们的的客户端暂不支持，您可拨打示例出行客服电话进行下单操作。");
		// The positive button starts a CALL intent with a tel: URI, while the negative button has
		// no listener and only closes the dialog.
		builder.setPositiveButton("现在拨打", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:" + "4000000000"));
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * Assigned only inside needGuarantee's loop, to the first surety whose date range covers the
	 * check-in date; initValue reads its description.
	 */
	private RealtimeHotelSuretyV4 fitHotelSurety;

	/**
	 * Returns false unless the first plan is marked as needing a surety. When it is, a matching
	 * surety with rule code 1 always gives true, and rule code 2 gives true only when the weekday
	 * and arrival or room conditions hold. Any other code gives false.
	 */
	private boolean needGuarantee() {
		boolean result = false;
		List<RealtimePlanV4> plans = hotelRoomV4.getPlans();
		RealtimePlanV4 realtimePlanV4 = plans.get(0);
		if (realtimePlanV4.isIsSurety()) {
			ArrayList<RealtimeHotelSuretyV4> realtimeSuretys = realtimePlanV4
					.getRealtimeSuretys();
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
			Date parse = null;
			try {
				parse = formater.parse(startTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The first surety whose range covers the check-in date wins through the break; an
			// entry whose dates fail to parse is logged and skipped.
			for (int i = 0; i < realtimeSuretys.size(); i++) {
				RealtimeHotelSuretyV4 realtimeHotelSuretyV4 = realtimeSuretys
						.get(i);
				String endDate = realtimeHotelSuretyV4.getEndDate();
				String startDate = realtimeHotelSuretyV4.getStartDate();
				endDate.replace("T", " ");

				try {
					Date seEndDate = formater.parse(endDate);
					Date seStartDate = formater.parse(startDate);
					// Both comparisons are inclusive, so a surety range that starts or ends on the
					// check-in day itself matches. The "yyyy-MM-dd" parse reads only the
					// leading date, so any time part after it is ignored.
					boolean fitDate = (!seStartDate.after(parse) && !seEndDate
							.before(parse));

					if (fitDate) {
						fitHotelSurety = realtimeHotelSuretyV4;
						break;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			if (fitHotelSurety == null) {
				result = false;
			} else {
				int garanteeRulesTypeCode = fitHotelSurety
						.getGaranteeRulesTypeCode();
				if (garanteeRulesTypeCode == 1) {
					result = true;
				} else if (garanteeRulesTypeCode == 2) {
					// The week set is a comma list compared as strings; getDay returns 0 for
					// Sunday, so a Wednesday check-in (3) is looked up as "4".
					String[] split = fitHotelSurety.getWeekSet().split(",");
					List<String> days = Arrays.asList(split);
					int day = parse.getDay() + 1;
					// Only the first two characters of each arrival time are parsed as the hour,
					// so "14:00" becomes 14.
					int arriveEndTime = Integer.parseInt(fitHotelSurety
							.getArriveEndTime().substring(0, 2));
					int arriveStartTime = Integer.parseInt(fitHotelSurety
							.getArriveStatTime().substring(0, 2));
					// With the weekday in the set, the guarantee applies if any one of the three
					// tests holds; for example lastCheckTime 24 against a start hour of 20 is
					// enough on its own.
					boolean fit = days.contains(String.valueOf(day))
							&& (lastCheckTime > arriveStartTime 
									|| lastCheckTime < arriveEndTime
									|| roomnum >= fitHotelSurety.getRoomCount());
					if (fit) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Builds the order from the current field values; it runs once for the request and again in
	 * the success callback, so both calls read the fields as they stand at that moment.
	 */
	private String parseParamJson() {

		RealtimePlanV4 realtimePlanV4 = hotelRoomV4.getPlans().get(0);

		SubmitHotelOrderV2 submitHotelOrder = new SubmitHotelOrderV2();
		submitHotelOrder.setCheckInDate(startTime);
		submitHotelOrder.setCheckOutDate(endTime);
		// 用户保留房间时间
		Calendar c = Calendar.getInstance();
		// With the default lenient Calendar, hour 24 rolls over to 00:00 on the day after check-in
		// once the date fields below are applied.
		c.set(Calendar.HOUR_OF_DAY, lastCheckTime);
		c.set(Calendar.MINUTE, 00);
		c.set(Calendar.SECOND, 00);
		String[] split = startTime.split("-");
		int year = Integer.parseInt(split[0]);
		// Calendar months are zero-based, so the month taken from the date string is reduced by
		// one.
		int month = Integer.parseInt(split[1]) - 1;
		int day = Integer.parseInt(split[2]);
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DATE, day);
		Date time = c.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// The space becomes "T", so for hour 18 the late time ends in "T18:00:00".
		String arrivalLateTime = dateFormat.format(time).replace(" ", "T");

		// The early arrival time is the late time minus three hours, for example 15:00:00 for 18
		// or 21:00:00 on the check-in day for 24.
		c.add(Calendar.HOUR, -3);
		Date time2 = c.getTime();
		String arrivalEarlyTime = dateFormat.format(time2).replace(" ", "T");

		submitHotelOrder.setArrivalEarlyTime(arrivalEarlyTime);
		submitHotelOrder.setArrivalLateTime(arrivalLateTime);
		submitHotelOrder.setTotalPrice(totalPriceText());
		submitHotelOrder.setPayType("ToPay");
		submitHotelOrder.setPayBreed("RMB");
		submitHotelOrder
				.setBackAmount(realtimePlanV4.getBackAmount() == null ? "0"
						: realtimePlanV4.getBackAmount().toString());

		SubmitHotelOrderContacter contacter = new SubmitHotelOrderContacter();

		// Contact name and mobile in the request come from the edited contact fields.
		if (users != null && users.size() > 0) {
			contacter.setName(usernameEt.getText().toString().trim());
			contacter.setMobile(phoneEt.getText().toString().trim());
			submitHotelOrder.setContacter(contacter);
		}

		SubmitHotelOrderRoom hotelOrderRoom = new SubmitHotelOrderRoom();
		// The guest count is the number of travellers passed in, or 0 when there are none.
		hotelOrderRoom.setGuestNum(((users == null || users.isEmpty()) ? 0
				: users.size()));
		hotelOrderRoom.setHotelID(hotelV4.getHotelID());
		hotelOrderRoom.setRoomNum(roomnum);
		hotelOrderRoom.setRoomID(hotelRoomV4.getRoomID());
		hotelOrderRoom.setRatePlanID(realtimePlanV4.getRoomPlanID() + "");

		// Each traveller becomes one guest in the single room entry, with the traveller's name,
		// mobile and sex.
		for (PersonVo guest : users) {
			SubmitHotelOrderContacter contacter2 = new SubmitHotelOrderContacter();
			contacter2.setName(guest.getChineseName());
			contacter2.setMobile(guest.getMoblie());
			contacter2.setGender(guest.getSex());
			hotelOrderRoom.addGuest(contacter2);
		}
		submitHotelOrder.addOrderRooms(hotelOrderRoom);

		SoapExtend se = new SoapExtend();
		// The logged-in user's person ID goes in parameterString1 of the extension block.
		se.setParameterString1(LoginManager.getLoginedUser(getApplicationContext()).getPersonID());
		se.setParameterString3("485");
		submitHotelOrder.setExtendInfo(se);
		
		return JSON.toJSONString(submitHotelOrder);
	}

	class OrderCallBackListemer implements HttpUtil.HttpCallbackListener {

		@Override
		public void onRequestSuccess(Object obj, Object extDomain) {
			// The response body is parsed as JSON, and the success flag is read from the
			// resultCode inside responseHead.
			JSONObject obj2 = JSON.parseObject(obj.toString());

			JSONObject responseHead = obj2.getJSONObject("responseHead");

			Boolean code = responseHead.getBoolean("resultCode");

			if (code) {
				Intent intent = new Intent(BookHotelScreen_one.this,
						BookSuccessScreen_one.class);
				intent.putExtra("hotel", hotelV4);
				intent.putExtra("room", hotelRoomV4);
				intent.putExtra("checkInDate", startTime);
				intent.putExtra("checkOutDate", endTime);
				intent.putExtra("roomCount", roomnum);
				// The order JSON is rebuilt rather than reused, so the success screen gets the
				// values as they stand when the response arrives.
				intent.putExtra("json", parseParamJson());
				intent.putExtra("arriveTime", lastArriveDate);
				intent.putExtra("isGetHotel", false);
				intent.putExtra("contactName", usernameEt.getText().toString().trim());
				intent.putExtra("contactPhone", phoneEt.getText().toString().trim());
				intent.putExtra("psgList", users);
				// The order ID comes from the top level of the response, while the order time
				// comes from responseHead.
				intent.putExtra("orderId", obj2.getString("hotelOrderID"));
				intent.putExtra("totalPrice", totalPriceText());
				intent.putExtra("orderTime", responseHead.getString("time"));
				startActivity(intent);

				// The list and detail screens, when still open, are closed through their static
				// instance fields, on success and failure alike, together with this screen.
				if (HotelListScreen.instance != null) {
					HotelListScreen.instance.finish();
				}
				if (HotelDetailScreen_one.instance != null) {
					HotelDetailScreen_one.instance.finish();
				}
				finish();
			} else {
				Intent intent = new Intent(BookHotelScreen_one.this,
						BookFailedScreen.class);
				intent.putExtra("data", "酒店预定失败,请重新预定");
				startActivity(intent);

				if (HotelListScreen.instance != null) {
					HotelListScreen.instance.finish();
				}
				if (HotelDetailScreen_one.instance != null) {
					HotelDetailScreen_one.instance.finish();
				}
				finish();
			}
		}

		@Override
		public void onRequestFailed(String result) {
			// The failure text from the HTTP layer is shown as it arrives.
			showShortToast(result);
		}

		@Override
		public void onConnectionFailed() {

		}
	}
}
