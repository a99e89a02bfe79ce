/*
 * Shows flight search results: departure and arrival times, shortened city names with terminals,
 * the first cabin's price, class and seats, and the airline name looked up through the XmlParser.
 * The data comes from the constructor or setAdapter, while the row count is set separately through
 * setCount. The two must agree, because getView reads data.get(position) for every position below
 * the count. Row views are cached in a ViewHolder stored as the tag.
 */
package com.drabevo.frcltravel.app.adpaters.flight;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryCabinsResult;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;

import java.util.List;

public class FlightFilterAdapter extends BaseAdapter{
	/**
	 * Row count reported to the list. It starts at 0, so nothing shows until setCount is called,
	 * and it must not exceed the data size.
	 */
	private int count=0;
	private List<FlightQueryResult> data;
	private Context context;
	private String startCityName="";
	private String arriveCityName="";
	private LinearLayout ll_cangwei;
	private Handler handler;
	private XmlParser xmlParser;
	private String Idmsp,Idcsp;
	public FlightFilterAdapter(Context c,Handler h,XmlParser parser,List<FlightQueryResult> data,
			String startCityName,String arriveCityName){
		this.context = c;
		this.handler = h;
		this.data =data;
		this.xmlParser = parser;
		this.startCityName = startCityName;
		this.arriveCityName = arriveCityName;
	}
	
	/**
	 * 设置数据
	 * @param data
	 */
	public void setAdapter(List<FlightQueryResult> data){
		// Replaces the list without notifying the view or changing the count, so the caller must
		// follow with setCount and a refresh.
		this.data = data;
		
	}
	public void setCount(int count){
		this.count = count;
	}
	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position, so callers read rows from their own list.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		// The inflater is fetched on every call, but it only inflates when there is no view to
		// reuse.
		LayoutInflater mInflater = LayoutInflater.from(context);
		if(convertView == null){
			holder = new ViewHolder();
			convertView = (RelativeLayout) mInflater.inflate(R.layout.item_flight_lists, null);
			holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
			holder.arriveTime = (TextView) convertView.findViewById(R.id.arrive_time);
			holder.startCity = (TextView) convertView.findViewById(R.id.start_city);
			holder.arriveCity = (TextView) convertView.findViewById(R.id.arrive_city);
			holder.payType = (TextView) convertView.findViewById(R.id.pay_type);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.cabinType = (TextView) convertView.findViewById(R.id.cabin_type);
			holder.companyLogo = (ImageView) convertView.findViewById(R.id.company_logo);
			holder.companyName = (TextView) convertView.findViewById(R.id.company_name);
			holder.flightNo = (TextView) convertView.findViewById(R.id.flight_no);
			holder.planeType = (TextView) convertView.findViewById(R.id.plane_type);
			holder.ticketLow = (TextView) convertView.findViewById(R.id.ticket_low);
			holder.policy = (TextView) convertView.findViewById(R.id.policy);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.startTime.setText(data.get(position).getDepartureTime());
		holder.arriveTime.setText(data.get(position).getArriveTime());
		// substring(2,4) keeps the third and fourth characters, so every city name needs at least
		// four characters. For example, "ABCDEF" with terminal "T2" shows "CDT2".
		holder.startCity.setText(data.get(position).getFromCityName().substring(2,4)+data.get(position).getFromTerminal());
		holder.arriveCity.setText(data.get(position).getDestCityName().substring(2,4)+data.get(position).getDestTerminal());
		// Every row shows the same fixed pay type text.
		holder.payType.setText("月");
		// Only the first cabin is shown. An empty cabin list puts the no-cabin text into price,
		// class and seats.
		if(data.get(position).getCabinList().size() > 0){
			holder.price.setText("￥"+data.get(position).getCabinList().get(0).getPrice());
			holder.cabinType.setText(data.get(position).getCabinList().get(0).getClassType()+data.get(position).getCabinList().get(0).getClassCode());
			holder.ticketLow.setText(data.get(position).getCabinList().get(0).getRemainderSeat());
		}else{
			holder.price.setText("无舱位");
			holder.cabinType.setText("无舱位");
			holder.ticketLow.setText("无舱位");
		}
		
		// The airline name is resolved from the airline code through XmlParser. The logo and
		// policy views are bound but not filled here.
		holder.companyName.setText(xmlParser.getCompanyNameByCode(data.get(position).getAirCompany()));
		holder.flightNo.setText(data.get(position).getFlightNo());
		holder.planeType.setText(data.get(position).getPlaneType());
		
		return convertView;
	}
	
	private class ViewHolder{
		ImageView companyLogo;
		TextView startTime,arriveTime,startCity,arriveCity,companyName,flightNo,planeType,ticketLow,policy,payType,cabinType,price;
	}
	
}
