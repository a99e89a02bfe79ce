/*
 * Shows the confirmation screen after a hotel order is placed. onCreate copies the hotel, room,
 * dates, order id, guests, room count, arrival hour and mode flags from the launching Intent into
 * fields. initView binds the layout's text views, and setData fills them, working out the stay
 * length and total price from the dates and the first rate of the room's first plan. The
 * isGetHotel flag sets the back button's label and where onClick goes: to an apply form carrying
 * the booking data, or to the main screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.activities.MainActivityOne;
import com.drabevo.frcltravel.app.activities.apply.CreateNewApplyScreen;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRoomV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimePlanV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeRatesV4;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BookSuccessScreen extends BaseActivity {

	private RealtimeHotelV4 realtimeHotelV4;
	private RealtimeHotelRoomV4 room;
	private String endTime;
	private String startTime;
	private BigDecimal totalPrice;
	private TextView checkinDateView;
	private TextView checkoutDateView;
	private TextView daysNumView;
	private TextView hotelAddrView;
	private TextView hotelNameView;
	private TextView nightsNumView;
	private TextView roomNumView;
	private TextView roomTypeView;
	private TextView singlePriceView;
	private TextView totalPriceView;
	private TextView checkinLatestTimeView;
	private TextView orderIdView;
	private String orderId;
	private ArrayList<PersonVo> selectedUsers;
	private LinearLayout guestsContainer;
	private int roomCount;
	private int latestCheckinTime;
	private boolean isGetHotel;
	private String paramsJson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_succed);
		Intent intent = getIntent();
		realtimeHotelV4 = (RealtimeHotelV4) intent.getSerializableExtra("hotel");
		room = (RealtimeHotelRoomV4) intent.getSerializableExtra("room");
		endTime = intent.getStringExtra("checkOutDate");
		startTime = intent.getStringExtra("checkInDate");
		orderId = intent.getStringExtra("orderId");
		selectedUsers = (ArrayList<PersonVo>) intent
				.getSerializableExtra("psgList");
		// A missing roomCount falls back to 0, which makes the computed total price 0.
		roomCount = intent.getIntExtra("roomCount", 0);
		// The arrival hour is an int here and defaults to 17 when the caller sends none, so the
		// view then shows "17点".
		latestCheckinTime = intent.getIntExtra("arriveTime", 17);
		// isGetHotel is false when absent; when true, setData relabels the back button and onClick
		// forwards the booking to CreateNewApplyScreen instead of returning to the main screen.
		isGetHotel = intent.getBooleanExtra("isGetHotel", false);
		paramsJson = intent.getStringExtra("json");
		setTitleText("订单成功");
		// initView must run before setData, because setData uses every view field it binds.
		initView();
		setData();
	}

	private void initView() {
		guestsContainer = (LinearLayout) findViewById(R.id.guests_container);
		hotelNameView = (TextView) findViewById(R.id.hotel_name);
		hotelAddrView = (TextView) findViewById(R.id.address);
		checkinDateView = (TextView) findViewById(R.id.check_in_date);
		checkoutDateView = (TextView) findViewById(R.id.checkout_date);
		roomTypeView = (TextView) findViewById(R.id.room_type);
		roomNumView = (TextView) findViewById(R.id.room_num);
		daysNumView = (TextView) findViewById(R.id.in_days);
		nightsNumView = (TextView) findViewById(R.id.nights_num);
		singlePriceView = (TextView) findViewById(R.id.price);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		checkinLatestTimeView = (TextView) findViewById(R.id.checkin_latest_time);
		orderIdView = (TextView) findViewById(R.id.order_ID);
	}

	private void setData() {
		hotelNameView.setText(realtimeHotelV4.getHotelName());
		hotelAddrView.setText(realtimeHotelV4.getHotelAddress());
		checkinDateView.setText(startTime);
		checkoutDateView.setText(endTime);
		roomTypeView.setText(room.getRoomName());
		// This needs the room to have at least one plan with at least one rate, or get(0) throws.
		// Only that first rate is used as the per-night price.
		BigDecimal salesPrice = room.getPlans().get(0).getHotelRates()
				.getRates().get(0).getSalesPrice();
		singlePriceView.setText("￥" + salesPrice);
		// Each selected guest gets a traveller row with its delete button hidden, since nothing
		// can be edited on this screen.
		if (selectedUsers != null && !selectedUsers.isEmpty()) {
			guestsContainer.setVisibility(View.VISIBLE);
			for (PersonVo guest : selectedUsers) {
				ViewGroup travllerView = (ViewGroup) View.inflate(this,
						R.layout.item_create_new_apply_travellers, null);
				TextView nameView = (TextView) travllerView
						.findViewById(R.id.name_view);
				TextView numView = (TextView) travllerView
						.findViewById(R.id.job_number);
				Button bt_delete = (Button) travllerView
						.findViewById(R.id.del_btn);
				bt_delete.setVisibility(View.GONE);
				nameView.setText(guest.getChineseName());
				numView.setText(guest.getJobNumber());
			}
		}
			roomNumView.setText(String.valueOf(roomCount));
			// Both dates must be in yyyy-MM-dd form. If parsing fails, the stack trace is printed
			// and the day, night and total views keep their layout text.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date start = format.parse(startTime);
				Date end = format.parse(endTime);
				// days counts calendar days with both ends included. A check-out two days after
				// check-in gives a difference of 2, so days = 3 and nights = 2. Rounding instead
				// of truncating keeps a 47- or 49-hour gap across a daylight-saving change at 2.
				long days = Math.round((end.getTime() - start.getTime()) / 86400000.0) + 1;
				daysNumView.setText(days + "天");
				nightsNumView.setText((days - 1) + "间夜");
				// Price per night × nights × rooms, fraction kept: 299.50 for 2 nights and 3 rooms
				// gives 1797.00.
				totalPrice = salesPrice.multiply(new BigDecimal(days - 1)).multiply(new BigDecimal(roomCount));
				totalPriceView.setText("￥" + totalPrice);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		orderIdView.setText("订单号："+orderId);
		guestsContainer.setVisibility(View.GONE);
		// In add-to-apply mode the give_up button is hidden and back is relabelled, so the user
		// either adds the order to the apply form or leaves.
		if(isGetHotel){
			findViewById(R.id.give_up).setVisibility(View.GONE);
			Button findViewById = (Button) findViewById(R.id.back);
			findViewById.setText("添加到申请单");
		}
		checkinLatestTimeView.setText(latestCheckinTime+"点");
	}
	
	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		case R.id.back:
			// The add-to-apply branch forwards the booking with type 1 and returns early, so
			// super.onClick is skipped on this path only.
			if(isGetHotel){
				Intent intent = new Intent(this,CreateNewApplyScreen.class);
				intent.putExtra("type", 1);
				intent.putExtra("hotel", realtimeHotelV4);	
				intent.putExtra("room", room);	
				intent.putExtra("checkInDate", startTime);
				intent.putExtra("checkOutDate", endTime);
				intent.putExtra("json", paramsJson);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
				finish();
				return;
			}else{
				Intent intent = new Intent(this,MainActivityOne.class);
				intent.putExtra("type", 1);
				// The back path passes type 1 to the main screen and give_up passes type 2.
				// CLEAR_TOP drops the booking screens stacked above an existing main screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			
			finish();
			break;
		case R.id.give_up:
			Intent intent = new Intent(this,MainActivityOne.class);
			intent.putExtra("type", 2);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
		// Every path except the add-to-apply return reaches this call, including ids not handled
		// above.
		super.onClick(v);
	};
}
