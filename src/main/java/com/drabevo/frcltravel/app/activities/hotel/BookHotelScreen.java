/*
 * Shows a booking form for one hotel room plan and sends the order to the server. onCreate reads
 * the hotel, room, stay dates and chosen guests from the launching Intent, then initView and
 * setData fill the views and work out the number of days, nights and total price. The room-count
 * watcher and the guest list keep roomCount and totalPrice current while the user edits. On
 * submit, needGuarantee checks the first rate plan's surety rules; orders that need a guarantee
 * are turned into an offer to phone, and all others are serialized by getParamJson and posted. The
 * success or failure screen is opened from the server's reply.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.hotel.SelectedGuestsAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.CommonUtils;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.common.views.BaseSwipeListViewListener;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRoomV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelSuretyV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimePlanV4;
import com.drabevo.frcltravel.app.entity.hotel.bookHotel.CreditCard;
import com.drabevo.frcltravel.app.entity.hotel.bookHotel.HotelSuretyV2;
import com.drabevo.frcltravel.app.entity.hotel.bookHotel.SoapExtend;
import com.drabevo.frcltravel.app.entity.hotel.bookHotel.SubmitHotelOrderContacter;
import com.drabevo.frcltravel.app.entity.hotel.bookHotel.SubmitHotelOrderRoom;
import com.drabevo.frcltravel.app.entity.hotel.bookHotel.SubmitHotelOrderV2;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.widgets.ListViewForScrollView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookHotelScreen extends BaseActivity {

	private LinearLayout guestsContainer;
	private TextView hotelNameView;
	private TextView hotelAddrView;
	private TextView roomTypeView;
	private TextView roomNumView;
	private TextView singlePriceView;
	private TextView totalPriceView;
	private TextView checkinDateView;
	private TextView checkoutDateView;
	private TextView daysNumView;
	private TextView nightsNumView;
	private TextView checkinLatestTimeView;
	private TextView isAllowedView;
	private EditText contactNameView;
	private EditText contactPhoneView;
	private EditText creditYView;
	private Button creditIdTypeView;
	private EditText creditIdNoiew;
	private EditText creditMView;
	private EditText creditNoView;
	private EditText creditOwnerNameView;
	private EditText creditPhoneView;
	private EditText creditSignView;

	private RealtimeHotelV4 realtimeHotelV4;
	private RealtimeHotelRoomV4 room;
	private ArrayList<PersonVo> selectedUsers;
	private String startTime;
	private String endTime;
	/**
	 * Days counted including both the check-in and check-out dates, so the number of nights is day
	 * - 1; it is set in setData and read by changeTotalPrice.
	 */
	private long day;
	/**
	 * Rooms requested; it starts as one per selected guest and then follows the room-number field
	 * through its text watcher.
	 */
	private int roomCount;
	/**
	 * Index of the chosen ID type plus one, so 1 is the first entry (ID card); it stays 0 until
	 * the user picks a type.
	 */
	private int idType;
	private String creditNo;// 卡号
	private String creditOwnerId;// 证件号码
	private String creditValidY;
	private String creditValidM;
	private String creditPhone;// 手机号码
	private String creditSign;// 验证码
	private String creditOwnerName;
	private boolean isGetHotel = false;
	/**
	 * Hour of latest arrival, from 0 to 23, shown as "HH:00"; the default 17 displays as "17:00".
	 */
	private int latestCheckinTime = 17;
	/**
	 * Nightly price × nights × rooms, recomputed each time roomCount changes and sent as a string
	 * in the order.
	 */
	private BigDecimal totalPrice;
	private SelectedGuestsAdapter guestAdapter;
	private ListViewForScrollView guestsListView;
	private View guaranteeInfosView;
	/**
	 * Surety window that needGuarantee found covering the check-in date;
	 * convertOutSecureToInSecure copies it into suretyV2.
	 */
	private RealtimeHotelSuretyV4 fitHotelSurety;
	private CreditCard cc;
	/**
	 * Card data is attached to the order only when this is non-null; showGaranteenView clears it
	 * together with cc when no guarantee applies.
	 */
	private HotelSuretyV2 suretyV2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_hotel_screen);

		Intent intent = getIntent();
		realtimeHotelV4 = (RealtimeHotelV4) intent.getSerializableExtra("hotel");
		room = (RealtimeHotelRoomV4) intent.getSerializableExtra("room");

		endTime = intent.getStringExtra("checkOutDate");
		startTime = intent.getStringExtra("checkInDate");
		selectedUsers = (ArrayList<PersonVo>) intent.getSerializableExtra("psgList");

		// The -1 default means a missing action extra leaves isGetHotel false; the flag is only
		// passed on to the success screen.
		int action = intent.getIntExtra("action", -1);
		if (action == 12110) {
			isGetHotel = true;
		}

		// The extras must be read first, because initView hands selectedUsers to the guest adapter
		// and setData reads the hotel, room and dates.
		initView();
		setData();
		setTitleText("酒店预订");

		// Registers this screen with the application's list of hotel-order activities.
		MainApp application = (MainApp) getApplication();
		application.addHotelOrderActivities(this);
		setOnProgressCanceledLitener(null);

	}

	private void initView() {
		guestsContainer = (LinearLayout) findViewById(R.id.guests_container);
		hotelNameView = (TextView) findViewById(R.id.hotel_name);
		hotelAddrView = (TextView) findViewById(R.id.address);

		guestsListView = (ListViewForScrollView) findViewById(R.id.guests_container_list);
		checkinDateView = (TextView) findViewById(R.id.check_in_date);
		checkoutDateView = (TextView) findViewById(R.id.checkout_date);
		roomTypeView = (TextView) findViewById(R.id.room_type);
		roomNumView = (TextView) findViewById(R.id.room_num);
		daysNumView = (TextView) findViewById(R.id.in_days);
		nightsNumView = (TextView) findViewById(R.id.nights_num);
		singlePriceView = (TextView) findViewById(R.id.price);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		checkinLatestTimeView = (TextView) findViewById(R.id.checkin_latest_time);
		isAllowedView = (TextView) findViewById(R.id.is_conform_clause);

		contactNameView = (EditText) findViewById(R.id.contact_name);
		contactPhoneView = (EditText) findViewById(R.id.contact_phone);
		creditYView = (EditText) findViewById(R.id.credit_yy);
		creditIdTypeView = (Button) findViewById(R.id.credit_id_type);
		creditIdNoiew = (EditText) findViewById(R.id.credit_id_no);
		creditMView = (EditText) findViewById(R.id.credit_mm);
		creditNoView = (EditText) findViewById(R.id.credit_no);
		creditOwnerNameView = (EditText) findViewById(R.id.credit_owner_name);
		creditPhoneView = (EditText) findViewById(R.id.credit_phone);
		creditSignView = (EditText) findViewById(R.id.credit_sign);

		guaranteeInfosView = findViewById(R.id.guarantee_infos);

		roomNumView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// An empty field counts as zero rooms, which submitOrder then rejects.
				String str = s.toString().trim();
				if (TextUtils.isEmpty(str)) {
					roomCount = 0;
				}
				else {
					roomCount = Integer.parseInt(str);
				}

				// Recomputes totalPrice with the new room count and the stored day value.
				changeTotalPrice();
			}
		});

		// The adapter shows the selected guests as swipeable rows.
		guestAdapter = new SelectedGuestsAdapter(this);
		guestAdapter.appendToList(selectedUsers);
		guestAdapter.setOnItemRemovedLitener(new SelectedGuestsAdapter.OnItemRemovedLitener() {

			@Override
			public void onItemRemoved(int position) {
				// Removes the same index from selectedUsers so that the guest count and the
				// submitted guest list match the rows still shown.
				selectedUsers.remove(position);
			}
		});
		guestsListView.setAdapter(guestAdapter);
		guestsListView.setSwipeListViewListener(swipeListViewListener);
	}

	protected void showGaranteenView() {
		// If a guarantee applies the card section is shown; otherwise any stored card and surety
		// data are dropped so getParamJson sends none.
		boolean guarantee = needGuarantee();

		if (guarantee) {
			guaranteeInfosView.setVisibility(View.VISIBLE);
		}
		else {
			suretyV2 = null;
			cc = null;

			guaranteeInfosView.setVisibility(View.GONE);
		}
	}

	private void setData() {
		hotelNameView.setText(realtimeHotelV4.getHotelName());
		hotelAddrView.setText(realtimeHotelV4.getHotelAddress());
		checkinDateView.setText(startTime);
		checkoutDateView.setText(endTime);
		roomTypeView.setText(room.getRoomName());

		// Uses the sales price of the first rate of the first plan; every price in this screen
		// comes from that one value.
		BigDecimal salesPrice = room.getPlans().get(0).getHotelRates().getRates().get(0).getSalesPrice();
		singlePriceView.setText("￥" + salesPrice);

		// Defaults to one room per guest, e.g. three guests give roomCount 3.
		roomCount = selectedUsers == null ? 0 : selectedUsers.size();
		if (selectedUsers != null && !selectedUsers.isEmpty()) {
			guestsContainer.setVisibility(View.VISIBLE);
			contactNameView.setText(selectedUsers.get(0).getChineseName());
			contactPhoneView.setText(selectedUsers.get(0).getMoblie());
		}
		// Setting this text fires the room-count watcher before day is known; the total is
		// computed again below once day has been set.
		roomNumView.setText(roomCount + "");

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date startDate = dateFormat.parse(startTime);
			Date endDate = dateFormat.parse(endTime);
			long timeMills = endDate.getTime() - startDate.getTime();
			// Math.round absorbs the hour lost or gained across a daylight-saving change, e.g. 47
			// hours gives 1.96 and rounds to 2. Check-in and check-out two days apart give day =
			// 3, shown as 3 days and 2 nights.
			day = Math.round(timeMills / (24 * 60 * 60 * 1000.0)) + 1;
			daysNumView.setText(day + "天");
			nightsNumView.setText((day - 1) + "间夜");

			// Example: a 300 price with 2 nights and 2 rooms gives a total of 1200.
			totalPrice = salesPrice.multiply(new BigDecimal(day - 1)).multiply(new BigDecimal(roomCount));

			totalPriceView.setText("￥" + totalPrice);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Pads single-digit hours with a leading zero, so 9 becomes "09:00".
		String str = String.valueOf(latestCheckinTime);
		if (str.length() == 1) {
			str = "0" + str;
		}
		str += ":00";
		checkinLatestTimeView.setText(str);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.checkin_latest_time:
				// The list index equals the hour, so the index picked is stored directly as
				// latestCheckinTime.
				String[] items = { "0点", "1点", "2点", "3点", "4点", "5点", "6点", "7点", "8点", "9点", "10点", "11点", "12点",
						"13点", "14点", "15点", "16点", "17点", "18点", "19点", "20点", "21点", "22点", "23点" };
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("选择到店时间");
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						latestCheckinTime = which;
						String str = String.valueOf(which);
						if (str.length() == 1) {
							str = "0" + str;
						}
						str += ":00";
						checkinLatestTimeView.setText(str);
					}
				});
				builder.create().show();
				break;
			case R.id.credit_id_type:
				final String[] idTypes = { "身份证", "护照", "军官证", "其他" };
				AlertDialog.Builder idTypeBuilder = new AlertDialog.Builder(this);
				idTypeBuilder.setTitle("选择证件类型");
				idTypeBuilder.setItems(idTypes, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stores the type as index + 1, so choosing the ID card entry (index 0)
						// gives 1, the value validateCreditCardInfo checks for ID-card number
						// validation.
						idType = which + 1;
						creditIdTypeView.setText(idTypes[which]);
					}
				});

				idTypeBuilder.create().show();
				break;
			case R.id.next:
				submitOrder();
				break;
			default:
				break;
		}
		// Every click, including those handled above, is also passed to BaseActivity.
		super.onClick(v);
	}

	private void submitOrder() {
		// A null or empty guest list is rejected here.
		if (selectedUsers == null || selectedUsers.isEmpty()) {
			showShortToast("请选择入住人");
			return;
		}
		if (roomCount <= 0) {
			showShortToast("房间数需大于0");
			return;
		}
		// When a guarantee applies no order is sent; the dialog offers only a phone call through
		// ACTION_CALL, or cancel.
		if (needGuarantee()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("非常抱歉，您的订单需要信用卡担保下单，我们的的客户端暂不支持，您可拨打示例旅行客服电话进行下单操作。");
			builder.setPositiveButton("现在拨打", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:4000000000"));
					startActivity(intent);
				}
			});
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
		else {

			// Built once and kept final, so the exact JSON that was posted is also handed to the
			// success screen.
			final String jsonString = getParamJson();

			Map<String, String> params = new HashMap<String, String>();
			params.put("json", jsonString);
			postWithProgress(Constants.URL + "jaxrs/hotel/submitHotelOrder", params,
					new HttpUtil.HttpCallbackListener() {

						@Override
						public void onRequestSuccess(Object result, Object requestData) {
							// The reply must hold a responseHead object whose boolean resultCode
							// decides the outcome; a successful reply also carries hotelOrderID.
							JSONObject serverData = JSON.parseObject(result.toString());
							JSONObject responseHead = serverData.getJSONObject("responseHead");
							Boolean resultCode = responseHead.getBoolean("resultCode");
							if (resultCode) {
								String orderId = serverData.getString("hotelOrderID");

								LogUtil.writeToFile("hotelOrder", orderId);

								Intent intent = new Intent(BookHotelScreen.this,
										BookSuccessScreen.class);
								intent.putExtra("hotel", realtimeHotelV4);
								intent.putExtra("room", room);
								intent.putExtra("checkInDate", startTime);
								intent.putExtra("checkOutDate", endTime);
								intent.putExtra("roomCount", roomCount);
								intent.putExtra("json", jsonString);
								intent.putExtra("arriveTime", latestCheckinTime);
								intent.putExtra("isGetHotel", isGetHotel);
								intent.putExtra("psgList", selectedUsers);
								intent.putExtra("orderId", orderId);

								startActivity(intent);

								// Finishing after the success screen starts removes the booking
								// form from the back stack; the failure branch keeps it open so
								// the user can change the order and retry.
								finish();
							}
							else {
								Intent intent = new Intent(BookHotelScreen.this,
										BookFailedScreen.class);
								intent.putExtra("data", responseHead.getString("resultMessage"));
								startActivity(intent);
							}
						}

						@Override
						public void onRequestFailed(String resultMsg) {
							showShortToast(resultMsg);
						}

						@Override
						public void onConnectionFailed() {
							showShortToast("网络错误");
						}
					});
		}
	}

	/**
	 * Reads every card field into the matching fields, checks them in order and stops with a toast
	 * at the first problem. Only when all checks pass does it build cc and return true.
	 */
	private boolean validateCreditCardInfo() {
		creditNo = creditNoView.getText().toString();
		creditOwnerId = creditIdNoiew.getText().toString();
		creditValidY = creditYView.getText().toString();
		creditValidM = creditMView.getText().toString();
		creditPhone = creditPhoneView.getText().toString();
		creditSign = creditSignView.getText().toString();
		creditOwnerName = creditOwnerNameView.getText().toString();

		if (TextUtils.isEmpty(creditNo)) {
			showShortToast("请填写信用卡号码");
			return false;
		}

		// Checks the card number's check digit with the Luhn algorithm through CommonUtils.
		if (!CommonUtils.luhnTest(creditNo)) {
			showShortToast("请正确填写信用卡号码");
			return false;
		}
		if (TextUtils.isEmpty(creditOwnerId)) {
			showShortToast("请填写证件号码");
			return false;
		}
		// Only the ID-card type gets structural validation; a non-empty error string from the
		// validator is shown as it is.
		if (idType == 1) {
			try {
				String result = CommonUtils.IDCardValidate(creditOwnerId);
				if (!TextUtils.isEmpty(result)) {
					showShortToast(result);
					return false;
				}
			} catch (ParseException e) {
				showShortToast("请正确填写身份证号码");
				e.printStackTrace();
				return false;
			}
		}
		if (TextUtils.isEmpty(creditValidM)) {
			showShortToast("请填写有效月份");
			return false;
		}

		// The month must be exactly two digits from 01 to 12, so "7" and "13" are rejected and
		// "07" is accepted.
		if (creditValidM.length() != 2 || Integer.parseInt(creditValidM) > 12
				|| Integer.parseInt(creditValidM) <= 0) {
			showShortToast("请正确填写有效月份");
			return false;
		}

		if (TextUtils.isEmpty(creditValidY)) {
			showShortToast("请填写有效年份");
			return false;
		}

		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Two-digit year compared with the current year minus 2000, so any value below the current
		// two-digit year is rejected.
		if (creditValidY.length() != 2 || Integer.parseInt(creditValidY) < (year - 2000)) {
			showShortToast("请正确填写有效年份份");
			return false;
		}

		if (TextUtils.isEmpty(creditPhone)) {
			showShortToast("请填写手机号码");
			return false;
		}

		// The phone number is checked only for a length of 11 characters.
		if (creditPhone.length() != 11) {
			showShortToast("请正确填写手机号码");
			return false;
		}

		if (TextUtils.isEmpty(creditSign)) {
			showShortToast("请填写信用卡校验码");
			return false;
		}

		if (creditSign.length() != 3) {
			showShortToast("请正确填写信用卡校验码");
			return false;
		}

		if (TextUtils.isEmpty(creditOwnerName)) {
			showShortToast("请填写持卡人姓名");
			return false;
		}

		// cc is filled only after every check has passed; the ID type is sent as its numeric
		// string.
		cc = new CreditCard();
		cc.setCardNumber(creditNo);
		cc.setHolderMobile(creditPhone);
		cc.setHolderName(creditOwnerName);
		cc.setiDNumber(creditOwnerId);
		cc.setiDType(idType + "");
		cc.setValidMonth(creditValidM);
		cc.setValidYear(creditValidY);
		cc.setVeryfyCode(creditSign);

		return true;
	}

	/**
	 * Builds a SubmitHotelOrderV2 from the screen state and returns it as JSON through fastjson.
	 * Card and surety data are included only when suretyV2 is set.
	 */
	private String getParamJson() {
		if (roomCount <= 0) {
			showShortToast("房间数不可小于0");
		}

		if (selectedUsers == null || selectedUsers.isEmpty()) {
			showShortToast("入住人不可为空");
		}

		// The rate plan ID and the back amount come from the first plan, matching the price source
		// used elsewhere.
		RealtimePlanV4 plan = room.getPlans().get(0);
		SubmitHotelOrderV2 order = new SubmitHotelOrderV2();
		order.setCheckInDate(startTime);
		order.setCheckOutDate(endTime);
		Calendar instance = Calendar.getInstance();
		instance.set(Calendar.HOUR_OF_DAY, latestCheckinTime);
		instance.set(Calendar.MINUTE, 0);
		instance.set(Calendar.SECOND, 0);
		// startTime must be in "yyyy-MM-dd" form; its year, month and day replace the calendar's
		// date, with the month made zero-based.
		String[] split = startTime.split("-");

		instance.set(Calendar.YEAR, Integer.parseInt(split[0]));
		instance.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
		instance.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));

		Date time = instance.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Latest arrival is the check-in date at latestCheckinTime:00:00, with the space turned
		// into "T", e.g. "...T17:00:00".
		String format1 = dateFormat.format(time).replace(" ", "T");

		// Earliest arrival is three hours before the latest; an hour of 0 moves it to 21:00 on the
		// day before check-in.
		instance.add(Calendar.HOUR, -3);

		order.setArrivalEarlyTime(dateFormat.format(instance.getTime()).replace(" ", "T"));
		order.setArrivalLateTime(format1);

		order.setTotalPrice(totalPrice + "");
		order.setPayType("ToPay");
		order.setPayBreed("RMB");
		// A missing back amount is sent as "0".
		order.setBackAmount(plan.getBackAmount() == null ? "0" : plan.getBackAmount().toString());

		SubmitHotelOrderContacter contact = new SubmitHotelOrderContacter();
		contact.setName(contactNameView.getText().toString().trim());
		contact.setMobile(contactPhoneView.getText().toString().trim());
		order.setContacter(contact);

		// 订单房间对象
		SubmitHotelOrderRoom orderRoom = new SubmitHotelOrderRoom();
		// The guest count comes from the current list, not from roomCount, so the two can differ.
		orderRoom.setGuestNum(selectedUsers != null && !selectedUsers.isEmpty() ? selectedUsers.size()
				: 0);
		orderRoom.setHotelID(realtimeHotelV4.getHotelID());
		orderRoom.setRoomNum(roomCount);
		orderRoom.setRoomID(room.getRoomID());
		orderRoom.setRatePlanID(plan.getRoomPlanID() + "");
		// 入住人信息
		for (PersonVo user : selectedUsers) {
			SubmitHotelOrderContacter person = new SubmitHotelOrderContacter();
			person.setName(user.getChineseName());
			person.setMobile(user.getMoblie());
			person.setGender(user.getSex());
			orderRoom.addGuest(person);
		}

		if (suretyV2 != null) {
			order.setCreditCard(cc);
			order.setHotelSurety(suretyV2);
		}

		order.addOrderRooms(orderRoom);

		SoapExtend se = new SoapExtend();
		// Extended info carries the logged-in user's person ID and a fixed string parameter.
		se.setParameterString1(LoginManager.getLoginedUser(getApplicationContext()).getPersonID());
		se.setParameterString3("485");
		order.setExtendInfo(se);

		return JSON.toJSONString(order);
	}

	/**
	 * 判断是否需要担保
	 */
	private boolean needGuarantee() {
		// Only the first plan is checked. A plan not marked as surety never needs a guarantee.
		List<RealtimePlanV4> plans = room.getPlans();
		RealtimePlanV4 plan = plans.get(0);
		if (plan.isIsSurety()) {
			ArrayList<RealtimeHotelSuretyV4> sureties = plan.getRealtimeSuretys();
			// SimpleDateFormat.parse reads just the leading yyyy-MM-dd part of each string, so any
			// trailing time part of a window's dates is ignored.
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
			Date checkinDate = null;
			try {
				checkinDate = formater.parse(startTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Takes the first surety window whose start date is on or before the check-in date
			// and whose end date is on or after it.
			for (int i = 0; i < sureties.size(); i++) {
				// A window whose dates fail to parse is skipped and the search goes on with the
				// next one.
				RealtimeHotelSuretyV4 se = sureties.get(i);
				String endD = se.getEndDate();
				String startD = se.getStartDate();
				endD.replace("T", " ");
				Date endDate;
				try {
					endDate = formater.parse(endD);
					Date startDate = formater.parse(startD);
					if (!startDate.after(checkinDate) && !endDate.before(checkinDate)) {
						fitHotelSurety = se;
						break;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			// With no window covering the check-in date, no guarantee is needed.
			if (fitHotelSurety == null) {
				return false;
			}

			int code = fitHotelSurety.getGaranteeRulesTypeCode();
			// Rule type 1 always needs a guarantee, type 2 depends on weekday, arrival time and
			// room count, and any other type needs none.
			if (code == 1) {
				return true;
			}
			else if (code == 2) {
				// The week set is a comma-separated list of day numbers, e.g. "1,7" for Sunday and
				// Saturday.
				String weeks = fitHotelSurety.getWeekSet();
				String[] split = weeks.split(",");
				List<String> asList = Arrays.asList(split);

				// java中的week是以周日作为第一天的，而这些周期制定标准中
				// 1-7中的1代表周日
				int day = checkinDate.getDay() + 1;
				String arriveEndTime = fitHotelSurety.getArriveEndTime();
				// Only the first two characters of each arrival time are read as the hour, so
				// "18:00" gives 18.
				int endHour = Integer.parseInt(arriveEndTime.substring(0, 2));
				String arriveStatTime = fitHotelSurety.getArriveStatTime();
				int startHour = Integer.parseInt(arriveStatTime.substring(0, 2));

				// For example, with a start hour of 18, choosing 20 as latest arrival on a listed
				// weekday needs a guarantee; so does booking at least the window's room count on
				// that weekday.
				return asList.contains(day + "")
						&& (latestCheckinTime > startHour || latestCheckinTime < endHour || roomCount >= fitHotelSurety
								.getRoomCount());
			}

			return false;
		}
		else {
			return false;
		}
	}

	/**
	 * Copies the matched surety window field by field into the order's surety type, taking the
	 * supply hotel ID from the hotel; nothing happens if no window was matched.
	 */
	private void convertOutSecureToInSecure() {
		if (fitHotelSurety != null) {
			suretyV2 = new HotelSuretyV2();
			suretyV2.setArriveEndTime(fitHotelSurety.getArriveEndTime());
			suretyV2.setArriveStatTime(fitHotelSurety.getArriveStatTime());
			suretyV2.setChangeRule(fitHotelSurety.getChangeRule());
			suretyV2.setDateType(fitHotelSurety.getDateType());
			suretyV2.setDescription(fitHotelSurety.getDescription());
			suretyV2.setEndDate(fitHotelSurety.getEndDate());
			suretyV2.setGage(fitHotelSurety.getGage());
			suretyV2.setGaranteeRulesTypeCode(fitHotelSurety.getGaranteeRulesTypeCode());
			suretyV2.setHourNum(fitHotelSurety.getHourNum());
			suretyV2.setIsArriveTimeVouch(fitHotelSurety.getIsArriveTimeVouch());
			suretyV2.setIsChange(fitHotelSurety.getIsChange());
			suretyV2.setIsRoomCountVouch(fitHotelSurety.getIsRoomCountVouch());
			suretyV2.setIsTomorrow(fitHotelSurety.getIsTomorrow());
			suretyV2.setRemark(fitHotelSurety.getRemark());
			suretyV2.setRoomCount(fitHotelSurety.getRoomCount());
			suretyV2.setStartDate(fitHotelSurety.getStartDate());
			suretyV2.setSupplyHotelID(realtimeHotelV4.getHotelID());
			suretyV2.setTimeNum(fitHotelSurety.getTimeNum());
			// The vouch amount is narrowed to int by the cast.
			suretyV2.setVouchMoney((int) fitHotelSurety.getVouchMoney());
			suretyV2.setVouchMoneyType(fitHotelSurety.getVouchMoneyType());
			suretyV2.setWeekSet(fitHotelSurety.getWeekSet());
		}
	}

	/**
	 * Uses the same first-plan, first-rate price as setData and multiplies it by nights (day - 1)
	 * and rooms.
	 */
	private void changeTotalPrice() {
		BigDecimal salesPrice = room.getPlans().get(0).getHotelRates().getRates().get(0)
				.getSalesPrice();
		totalPrice = salesPrice.multiply(new BigDecimal(day - 1)).multiply(new BigDecimal(roomCount));
		totalPriceView.setText("￥" + totalPrice);
	}

	/**
	 * Swipe callbacks for the guest list; onListChanged closes any open swipe row, and the other
	 * overrides only pass the call on to the base listener.
	 */
	private BaseSwipeListViewListener swipeListViewListener = new BaseSwipeListViewListener() {

		@Override
		public void onOpened(int position, boolean toRight) {
			super.onOpened(position, toRight);
		}

		@Override
		public void onClosed(int position, boolean fromRight) {
			super.onClosed(position, fromRight);
		}

		@Override
		public void onListChanged() {
			// Closes open rows when the list changes, so that a swiped-open row does not stay open
			// on a different guest after a removal.
			guestsListView.closeOpenedItems();
		}

		@Override
		public void onMove(int position, float x) {
			super.onMove(position, x);
		}

		@Override
		public void onStartOpen(int position, int action, boolean right) {
			super.onStartOpen(position, action, right);
		}

		@Override
		public void onStartClose(int position, boolean right) {
			super.onStartClose(position, right);
		}

		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
		}

		@Override
		public void onClickBackView(int position) {
			super.onClickBackView(position);
		}

		@Override
		public void onDismiss(int[] reverseSortedPositions) {
			super.onDismiss(reverseSortedPositions);
		}

		@Override
		public int onChangeSwipeMode(int position) {
			return super.onChangeSwipeMode(position);
		}

		@Override
		public void onChoiceChanged(int position, boolean selected) {
			super.onChoiceChanged(position, selected);
		}

		@Override
		public void onChoiceStarted() {
			super.onChoiceStarted();
		}

		@Override
		public void onChoiceEnded() {
			super.onChoiceEnded();
		}

		@Override
		public void onFirstListItem() {
			super.onFirstListItem();
		}

		@Override
		public void onLastListItem() {
			super.onLastListItem();
		}
	};

}
