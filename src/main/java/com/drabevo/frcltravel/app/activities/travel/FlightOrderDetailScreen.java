/*
 * Shows one domestic flight order: its header fields, each flight segment and the passengers on
 * it. onCreate first fills airPortMap from the AirportList.json asset and airlineCompanyInfo from
 * airline_company.xml, and only then requests the order, because setFlight looks up airport and
 * airline names in those maps. On a successful response setDataToView fills the header and passes
 * the order to setFlight, which inflates one view per flight and, through addPassager, one per
 * matching passenger. The displayed total is built up in orderPrice, which setDataToView and
 * setFlight share.
 */
package com.drabevo.frcltravel.app.activities.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.CommonUtils;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.flight.AirportMapModel;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketFlight;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketOrder;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketOrderVo;
import com.drabevo.frcltravel.app.entity.flight.order.DomeTicketPsgVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightOrderDetailScreen extends BaseActivity {

	private TextView orderIdView;
	private TextView orderStatusView;
	private TextView orderTotalPriceView;
	private TextView paywayView;
	private TextView orderTimeView;
	private LinearLayout oneWayFlight;
	private LinearLayout roundWayFlight;
	private TextView isComply;
	private TextView payStatusView;
	/**
	 * Maps order status codes to display labels; a code that is not in the map gives a null
	 * lookup, so the status view shows no text.
	 */
	private static Map<String,String> status=new HashMap<String,String>();
	private Map<String,String> airlineCompanyInfo;
	private TextView violationReason;
	/**
	 * Starts as the order's own price in setDataToView and then grows in setFlight by each matched
	 * passenger's fuel tax, construction tax and insurance.
	 */
	private Double orderPrice;
	/**
	 * Airport code to airport model, filled from the assets before the order request is sent.
	 */
	public Map<String, AirportMapModel> airPortMap=new HashMap<String, AirportMapModel>();
	
	static{
		status.put("00", "已取消");
		status.put("01", "拒单或部分拒单");
		status.put("02", "拒绝废票");
		status.put("11", "已订座");
		status.put("12", "待确认");
		status.put("13", "已确认");
		status.put("14", "待出票");
		status.put("15", "已出票");
		status.put("16", "配送中");
		status.put("17", "已配送");
		status.put("18", "待处理");
		status.put("19", "已打单");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_order_detail);
		initViews();
		// Both lookups must be loaded before getFlightOrderDetail, because its success path reads
		// them.
		getAirportByCode();
		getAirCompany();
		getFlightOrderDetail();
		setTitleText("机票订单");
	}

	/**
	 * 从 airline_company.xml 读取航空公司代码与名称的对应关系
	 */
	private void getAirCompany() {
		XmlParser parser = new XmlParser(this, "airline_company.xml");
		airlineCompanyInfo = parser.getAirlineCompanys();
	}

	private void initViews() {
		orderIdView = (TextView) findViewById(R.id.order_id_view);
		orderStatusView = (TextView) findViewById(R.id.order_status);
		orderTotalPriceView = (TextView) findViewById(R.id.order_total_price);
		paywayView = (TextView) findViewById(R.id.pay_way);
		orderTimeView = (TextView) findViewById(R.id.order_date);
		oneWayFlight = (LinearLayout) findViewById(R.id.one_way_ticket_container);
		roundWayFlight=(LinearLayout) findViewById(R.id.round_way_ticket_container);
		isComply = (TextView) findViewById(R.id.is_comply);
		payStatusView = (TextView) findViewById(R.id.pay_status);
		violationReason = (TextView) findViewById(R.id.violation_reason);

	}

	private void getFlightOrderDetail() {
		Intent intent = getIntent();
		Map<String ,String> params=new HashMap<String,String>();
		params.put("orderId", intent.getStringExtra("id"));
		params.put("orderNo", intent.getStringExtra("no"));
		// The order ID and number from the intent extras "id" and "no" are serialized to JSON. The
		// map is then emptied and reused, so the request carries a single "json" field that holds
		// that string.
		String jsonString = JSON.toJSONString(params);
		params.clear();
		params.put("json",jsonString);
		postWithProgress(Constants.URL+"jaxrs/ticket/domeTicketOrderDetail", params, new HttpUtil.HttpCallbackListener() {
			@Override
			public void onRequestSuccess(Object result, Object requestData) {
				JSONObject object = JSON.parseObject(result.toString());
				String resultCode = object.getString("respCode");
				// Success means respCode equals "0000000000"; any other code shows respMessage as
				// a toast. The failure callbacks do nothing, so the screen stays unfilled.
				if("0000000000".equals(resultCode)){
					String resultInfo = object.getString("orderInfo");
					DomeTicketOrderVo ticketOrderVo = JSON.parseObject(resultInfo, DomeTicketOrderVo.class);
					setDataToView(ticketOrderVo);
				}else{
					showShortToast(object.getString("respMessage"));
				}
			}
			@Override
			public void onRequestFailed(String resultMsg) {
			}
			@Override
			public void onConnectionFailed() {
			}
		});
	}

	protected void setDataToView(DomeTicketOrderVo ticketOrderVo) {
		DomeTicketOrder domeTicketOrder = ticketOrderVo.getDomeTicketOrder();
		String payStatus = domeTicketOrder.getPayStatus();
		// Pay status codes "0", "1" and "2" become labels; any other value is shown as received.
		if("0".equals(payStatus)){
			payStatus = "未支付";
		}else if("1".equals(payStatus)){
			payStatus = "已支付";
		}else if("2".equals(payStatus)){
			payStatus = "已收款";
		}
		payStatusView.setText(payStatus);
		orderIdView.setText(domeTicketOrder.getOrderNo());
		orderStatusView.setText(status.get(domeTicketOrder.getOrderStatus()));
		// Must be set before setFlight runs, since setFlight adds to this value.
		orderPrice = domeTicketOrder.getOrderPrice();
		paywayView.setText("协议月结");
		orderTimeView.setText(domeTicketOrder.getBookTime());
		setFlight(ticketOrderVo);
	}

	/**
	 * 航班信息展示
	 * @param ticketOrderVo
	 */
	private void setFlight(DomeTicketOrderVo ticketOrderVo) {
		List<DomeTicketFlight> domeTicketFlight = ticketOrderVo.getDomeTicketFlight();
		// The flight at index 0 goes into the one-way container; every later flight goes into the
		// round-trip container, which is made visible when a flight is added to it.
		for (int i=0;i<domeTicketFlight.size();i++) {
			DomeTicketFlight flight = domeTicketFlight.get(i);
			View flightInfoView = View.inflate(this, R.layout.item_flight_ticket_info, null);
			TextView flightCo = (TextView) flightInfoView.findViewById(R.id.flight_co_no);
			TextView flightDate = (TextView) flightInfoView.findViewById(R.id.flight_date);
			TextView startTime = (TextView) flightInfoView.findViewById(R.id.start_time);
			TextView endTime = (TextView) flightInfoView.findViewById(R.id.end_time);
			TextView startAirport = (TextView) flightInfoView.findViewById(R.id.start_airport);
			TextView endAirport = (TextView) flightInfoView.findViewById(R.id.end_airport);
			LinearLayout passagerContainer = (LinearLayout) flightInfoView.findViewById(R.id.passager_container);

			flightCo.setText(airlineCompanyInfo.get(flight.getAirComp())+" "+flight.getFlightNo()+"      舱位："+flight.getClassCode());
			// flyTime and arrTime are cut by position: characters 0 to 9 give the date and 11 to
			// 15 give hours and minutes, which fits a "yyyy-MM-dd HH:mm" layout.
			flightDate.setText(flight.getFlyTime().substring(0, 10));

			// Both the origin and the arrival code must be keys in airPortMap, since getName is
			// called directly on the lookup result.
			startAirport.setText(airPortMap.get(flight.getOrgCity()).getName());
			startTime.setText(flight.getFlyTime().substring(11, 16));
			endTime.setText(flight.getArrTime().substring(11, 16));
			endAirport.setText(airPortMap.get(flight.getArrCity()).getName());
			
			List<DomeTicketPsgVo> domeTicketPsgList = ticketOrderVo.getDomeTicketPsgList();
			for (DomeTicketPsgVo domeTicketPsgVo : domeTicketPsgList) {
				// Passengers are matched to this flight by flightId, so only the passengers booked
				// on this segment are listed under it.
				if (domeTicketPsgVo.getFlightId().equals(flight.getFlightId())) {
					View psgView = addPassager(domeTicketPsgVo);
					// Worked example: an order price of 1000 and one passenger with fuel tax 50,
					// construction tax 50 and insurance 20 give a total of 1120. These are the
					// revable amounts, while the passenger row shows the tkt taxes.
					orderPrice=orderPrice+domeTicketPsgVo.getRevableFueltax();
					orderPrice=orderPrice+domeTicketPsgVo.getRevableConstax();
					orderPrice=orderPrice+domeTicketPsgVo.getInsuPrice();
					passagerContainer.addView(psgView);
				}
			}
			
			// Rewritten for every flight, so after the loop it shows the sum over all flights and
			// passengers.
			orderTotalPriceView.setText("￥"+orderPrice);
			if (i==0) {
				oneWayFlight.addView(flightInfoView);
			}else {
				roundWayFlight.setVisibility(View.VISIBLE);
				roundWayFlight.addView(flightInfoView);
			}
		}
	}

	/**
	 * 创建乘客信息视图
	 * @param domeTicketPsgVo
	 */
	private View addPassager(DomeTicketPsgVo domeTicketPsgVo) {
		View psgView = View.inflate(this, R.layout.item_flight_passager, null);
		TextView name = (TextView) psgView.findViewById(R.id.passager_name);
		TextView idType = (TextView) psgView.findViewById(R.id.id_type);
		TextView phone = (TextView) psgView.findViewById(R.id.passager_phone_num);
		TextView taxes = (TextView) psgView.findViewById(R.id.taxes);
		TextView passagerType = (TextView) psgView.findViewById(R.id.passager_type);
		TextView idNum = (TextView) psgView.findViewById(R.id.id_num);
		TextView costCenter = (TextView) psgView.findViewById(R.id.cost_center);
		TextView ticketPrice = (TextView) psgView.findViewById(R.id.ticket_price);
		TextView insurance = (TextView) psgView.findViewById(R.id.insurance);

		name.setText(domeTicketPsgVo.getPsgName());
		String psgCardtype = domeTicketPsgVo.getPsgCardtype();
		// Card type codes 1 to 6 get labels; any other code is shown unchanged.
		if("1".equals(psgCardtype)){
			psgCardtype = "身份证";
		}else if("2".equals(psgCardtype)){
			psgCardtype = "护照";
		}else if("3".equals(psgCardtype)){
			psgCardtype = "户口本";
		}else if("4".equals(psgCardtype)){
			psgCardtype = "军官证";
		}else if("5".equals(psgCardtype)){
			psgCardtype = "回乡证";
		}else if("6".equals(psgCardtype)){
			psgCardtype = "其他";
		}
		idType.setText(psgCardtype);
		phone.setText(domeTicketPsgVo.getPsgMobile());
		costCenter.setText(domeTicketPsgVo.getExtend7());
		// Shows the ticket fuel tax plus the construction tax as a double; for example 50 and 50
		// give "￥100.0".
		taxes.setText("￥"+(domeTicketPsgVo.getTktFueltax().doubleValue()+domeTicketPsgVo.getTktConstax().doubleValue()));
		idNum.setText(domeTicketPsgVo.getPsgCardno());

		String psgType = domeTicketPsgVo.getPsgType();
		if("1".equals(psgType)){
			psgType = "成人";
		}else if("2".equals(psgType)){
			psgType = "儿童";
		}else if("3".equals(psgType)){
			psgType = "婴儿";
		}
		passagerType.setText(psgType);
		// isComply and violationReason belong to the screen, not to the passenger view, so the
		// last passenger processed decides what they show. An empty extend3 means compliant with
		// no reason; otherwise the extend3 text is shown as the reason.
		if(TextUtils.isEmpty(domeTicketPsgVo.getExtend3())){
			isComply.setText("·是");
			violationReason.setText("·无");
		}else{
			isComply.setText("·否");
			violationReason.setText(domeTicketPsgVo.getExtend3());
		}
		ticketPrice.setText("￥"+domeTicketPsgVo.getTktPrice());
		insurance.setText("￥"+domeTicketPsgVo.getInsuPrice());
		return psgView;
	}
	
	/**
	 * 获取机场列表文件
	 */
	private void getAirportByCode() {
		String json = CommonUtils.getFromAssets(this,"AirportList.json");
		JSONObject parse = JSON.parseObject(json);
		// The asset holds two arrays, internal and international, and each entry is stored under
		// its code.
		JSONArray arr1 = parse.getJSONArray("internal");
		JSONArray arr2 = parse.getJSONArray("international");
		for(int i=0;i<arr1.size();i++){
			JSONObject obj = arr1.getJSONObject(i);
			AirportMapModel amm= new AirportMapModel();
			amm.setCode(obj.getString("code"));
			amm.setName(obj.getString("name"));
			amm.setCity(obj.getString("city"));
			airPortMap.put(obj.getString("code"), amm);
		}
		// International entries are put after the internal ones, so a code that appears in both
		// ends up with the international data.
		for(int i=0;i<arr2.size();i++){
			JSONObject obj = arr2.getJSONObject(i);
			AirportMapModel amm= new AirportMapModel();
			amm.setCode(obj.getString("code"));
			amm.setName(obj.getString("name"));
			amm.setCity(obj.getString("city"));
			airPortMap.put(obj.getString("code"), amm);
		}
	}

}
