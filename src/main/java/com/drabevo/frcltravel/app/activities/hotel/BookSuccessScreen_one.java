/*
 * Shows the success page for a hotel booking and, while an apply form is being created, sends the
 * booking back to that form. onCreate copies the order details from the launching Intent, most of
 * them as ready-made strings such as totalPrice, arriveTime and orderTime, so nothing is computed
 * here. initView binds the views and uses the global MainApp.isCreateApply flag to show either the
 * submit button or the header back button. setData fills the views. In apply mode, submit posts a
 * HotelEvent on the common Otto bus and closes this screen and the open search screen, and the
 * back key is held back.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.ThreadEnforcer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.MainApp;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.entity.HotelEvent;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRoomV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimePlanV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeRatesV4;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BookSuccessScreen_one extends BaseActivity {
 
 	private RealtimeHotelV4 realtimeHotelV4;
 	private RealtimeHotelRoomV4 room;
 	private String endTime;
 	private String startTime;
 	private String totalPrice;  
 	private String orderId;
 	private ArrayList<PersonVo> selectedUsers;
 	private LinearLayout guestsContainer;  
 	private int roomCount;
 	private String latestCheckinTime;
 	private boolean isGetHotel;
 	private String paramsJson;
 	private String otherString; 
 	/**
 	 * This fixed payment label is shown for every order; it is not read from the Intent.
 	 */
 	private String payTypeString="协议用户(月结)";
 	private String contactName;
 	private String contactPhone;
 	private String orderTime;
 	private LinearLayout hotelinfo;
 	private LinearLayout hoteltelnum;
 	private LinearLayout weizhizhoubian;
// 	酒店名称
 	private TextView hotelname;
//地址
 	private TextView hoteladdress;
//入住时间
 	private TextView hotelintime;
//预订房型
 	private TextView roomtype;
//其他说明
 	private TextView hotelother;
// 	酒店编码
 	private TextView hotelcode;
// 	订单编号
 	private TextView ordernum;
//订单状态
 	private TextView orderstate;
// 	订单金额
 	private TextView orderprice;
// 	支付方式	
 	private TextView paytype;
// 	下单时间
 	private TextView xdtime;
//出差单号
 	private TextView chuchaidanhao;
// 	房间数
 	private TextView rooms;
// 	办理入住人
 	private TextView personname;
// 	保留时间
 	private TextView baoliutime;
// 	联系人姓名
 	private TextView lxrname;
// 	联系人手机号
 	private TextView lxrtelnum;
 	
 	private Button submit;
 	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_succed_one);
		Intent intent = getIntent();
		realtimeHotelV4 = (RealtimeHotelV4) intent.getSerializableExtra("hotel");
		room = (RealtimeHotelRoomV4) intent.getSerializableExtra("room");
		endTime = intent.getStringExtra("checkOutDate");
		startTime = intent.getStringExtra("checkInDate");
		orderId = intent.getStringExtra("orderId");
		selectedUsers = (ArrayList<PersonVo>) intent
				.getSerializableExtra("psgList");
		roomCount = intent.getIntExtra("roomCount", 0);
		// arriveTime arrives as a ready-made string here and is shown unchanged as the hold time,
		// with no default.
		latestCheckinTime = intent.getStringExtra("arriveTime");
		isGetHotel = intent.getBooleanExtra("isGetHotel", false);
		paramsJson = intent.getStringExtra("json");
		otherString = intent.getStringExtra("others");
		// The total price comes in already formatted and is printed after the ￥ sign without any
		// arithmetic.
		totalPrice = intent.getStringExtra("totalPrice");
		contactName = intent.getStringExtra("contactName");
		contactPhone = intent.getStringExtra("contactPhone");
		orderTime = intent.getStringExtra("orderTime");
		
		setTitleText("酒店预订成功");
		// initView must come before setData, which writes into every bound view.
		initView();
		setData();
	}

	private void initView() {
		guestsContainer = (LinearLayout) findViewById(R.id.guests_container);
		 
//		 	唯知周边
		weizhizhoubian=(LinearLayout) findViewById(R.id.hotel_book_succed_weizhizhoubian);
//		酒店信息
		hotelinfo=(LinearLayout) findViewById(R.id.hotel_book_succed_hotelinfo);
//		酒店电话
		hoteltelnum=(LinearLayout) findViewById(R.id.hotel_book_succed_hoteltelnum);
		
		//酒店名称
		hotelname = (TextView) findViewById(R.id.hotel_book_succed_hotelname);
//		地址
		hoteladdress = (TextView) findViewById(R.id.hotel_book_succed_hoteladdress);
//		入住时间
		hotelintime = (TextView) findViewById(R.id.hotel_book_succed_hotelintime);
//		预订房型
		roomtype = (TextView) findViewById(R.id.hotel_book_succed_roomtype);
//		其他说明
		hotelother = (TextView) findViewById(R.id.hotel_book_succed_hotelother);
//		酒店编码
		hotelcode=(TextView) findViewById(R.id.hotel_book_succed_hotelcode);
//		订单编码
		ordernum=(TextView) findViewById(R.id.hotel_book_succed_ordernum);
//		订单状态
		orderstate=(TextView) findViewById(R.id.hotel_book_succed_orderstate);
		//订单金额
		orderprice=(TextView) findViewById(R.id.hotel_book_succed_orderprice);
//		支付方式
		paytype=(TextView) findViewById(R.id.hotel_book_succed_paytype);
//		下单时间
		xdtime=(TextView) findViewById(R.id.hotel_book_succed_xdtime);
//		出差单号
		chuchaidanhao=(TextView) findViewById(R.id.hotel_book_succed_chuchaidanhao);
//		房间数
		rooms=(TextView) findViewById(R.id.hotel_book_succed_room);
//		办理入住人
		personname=(TextView) findViewById(R.id.hotel_book_succed_personname);
//		保留时间
		baoliutime=(TextView) findViewById(R.id.hotel_book_succed_baoliutime);
//		联系人姓名
		lxrname=(TextView) findViewById(R.id.hotel_book_succed_lxrname);
//		联系人手机号
		lxrtelnum=(TextView) findViewById(R.id.hotel_book_succed_lxrtelnum);
//		提交按钮
		submit=(Button) findViewById(R.id.submit);
		submit.setOnClickListener(this);
		// The two visibilities always oppose each other, so exactly one of submit and header_back
		// shows. In apply mode submit is the only on-screen way out, and onKeyDown also holds back
		// the back key.
		submit.setVisibility(MainApp.isCreateApply?View.VISIBLE:View.GONE);
		findViewById(R.id.header_back).setVisibility(MainApp.isCreateApply?View.GONE:View.VISIBLE);
 	}

	private void setData() {
		hotelname.setText(realtimeHotelV4.getHotelName());
		hoteladdress.setText(realtimeHotelV4.getHotelAddress());
		hotelintime.setText(startTime+"至"+endTime);
		roomtype.setText(room.getRoomName());
		hotelother.setText(otherString);
		paytype.setText(payTypeString);
		lxrname.setText(contactName);
		lxrtelnum.setText(contactPhone);
		// The contact name is also shown as the person checking in; the guest list does not feed
		// this field.
		personname.setText(contactName);
		
		// This needs the room to have at least one plan with at least one rate; an empty list
		// makes get(0) throw before any later view is filled.
		room.getPlans().get(0).getHotelRates()
				.getRates().get(0).getSalesPrice();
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
			// Room count and order price are set only when at least one guest was passed in;
			// otherwise rooms and orderprice keep their layout text.
			rooms.setText(String.valueOf(roomCount)+"间");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// A startTime or endTime not in yyyy-MM-dd form makes parse throw, which skips the
			// price text after it.
			try {
				Date start = format.parse(startTime);
				Date end = format.parse(endTime);
				long days = (end.getTime() - start.getTime()) / 86400000 + 1;
				orderprice.setText("￥" + totalPrice);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The order id is shown bare here, without the label prefix the other success screen adds.
		ordernum.setText(orderId);
		guestsContainer.setVisibility(View.GONE);
		if(isGetHotel){
			findViewById(R.id.give_up).setVisibility(View.GONE);
			Button findViewById = (Button) findViewById(R.id.back);
			findViewById.setText("添加到申请单");
		}
		baoliutime.setText(latestCheckinTime);
		// orderTime is parsed and formatted back through DateUtils, so the shown text follows
		// DateUtils.format's pattern rather than the raw string sent by the caller.
		xdtime.setText(DateUtils.format(DateUtils.parseDate(orderTime)));
	}
	 
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.hotel_book_succed_hotelinfo:
			// The whole hotel object is passed, and so are its name, address, features and
			// facilities as separate extras.
			Intent intent = new Intent(this, HotelInfoScreen.class);
			intent.putExtra("hotel", realtimeHotelV4);
			intent.putExtra("name", realtimeHotelV4.getHotelName());
			intent.putExtra("hotelAddress", realtimeHotelV4.getHotelAddress());
			intent.putExtra("features", realtimeHotelV4.getFeatures());
			intent.putExtra("hotelFacilities",
					realtimeHotelV4.getHotelFacilities());
			startActivity(intent);
			break;
			
		case R.id.submit :
			// The event is posted before finish, while this screen is still alive. The bus uses
			// ThreadEnforcer.MAIN, which is satisfied because click handlers run on the main
			// thread.
			sendHotelInfo();
			this.finish();
			// This closes the search screen through its static instance, when it is still open.
			if (HotelSearchScreen.instance != null) {
				HotelSearchScreen.instance.finish();
			}
			break;
		default:
			break;
		}
		super.onClick(v);
	}
	
	
	
	/*
	 * 返回键点了没有反应
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When an apply form is being created, the back key skips the base handling and so does
		// not close the screen. The user must leave through submit, which initView shows in
		// exactly this mode.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && MainApp.isCreateApply) {
 			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	/**
	 * 功能描述：创建申请单时，通过事件总线传送信息
	 */
	public void sendHotelInfo(){
		// The event carries only the hotel name, address, both dates, order id and the
		// preformatted total price; room, guests and contacts are not included.
		HotelEvent hotelEvent=new HotelEvent();
		hotelEvent.setHotelname(realtimeHotelV4.getHotelName());
		hotelEvent.setHoteladdress(realtimeHotelV4.getHotelAddress());
		hotelEvent.setStarttime(startTime);
		hotelEvent.setEndtime(endTime);
		hotelEvent.setOrderId(orderId);
		hotelEvent.setPrice(totalPrice);
		EventBus.getEventBus("EVENTBUS_COMMON",
				ThreadEnforcer.MAIN).post(hotelEvent);
	}
}
