/*
 * Renders flight search results as list rows, one FlightQueryResult per row, reusing inflated rows
 * through a ViewHolder kept in each row's tag. The row count comes from the separate count field,
 * not from data, so setAdapter and setCount must be called together to keep the two in step. Each
 * bind fills times, cities, first-cabin price, airline logo and name, and the stop marker. A tap
 * on a row posts the flight to the handler, and the collect button passes it to the
 * OnCollectFlight listener.
 */
package com.drabevo.frcltravel.app.adpaters.flight;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.entity.flight.FlightQueryResult;

import java.util.List;

public class FlightListAdapter extends BaseAdapter{
	
	private Context context;
	private List<FlightQueryResult> data;
	/**
	 * Reported by getCount. It starts at 0, so no rows appear until setCount is called, and it
	 * must not exceed data.size() or getView indexes past the list.
	 */
	private int count = 0;
	/**
	 * Receives the row-tap messages built in getView.
	 */
	private Handler handler;
	private String startCityName = "";
	private String arriveCityName = "";
	private String Idcsp;
	private String Idmsp;
	
	/**
	 * Called directly by the collect button, so it must be set through setOnCollectListener before
	 * a user can tap collect.
	 */
	private OnCollectFlight listener;
	/**
	 * Only swaps the list reference. It neither changes count nor refreshes the list view, so
	 * callers follow it with setCount and a data-change notification.
	 */
	public void setAdapter(List<FlightQueryResult> data)
	{
		this.data = data;
	}
		
	public void setCount(int count)
	{
		this.count = count;
	}
	
	/**
	 * The parser is kept for turning airline codes into company names during each bind.
	 */
	public FlightListAdapter(Context c, Handler h, XmlParser parser,
			List<FlightQueryResult> data, String startCityName,String arriveCityName)
	{
		context = c;
		handler = h;
		this.data = data;
		this.xmlParser = parser;
		this.startCityName = startCityName;
		this.arriveCityName = arriveCityName;
		
	}
	/**
	 * Caches the views found once per inflated row, so recycled rows skip findViewById.
	 */
	class ViewHolder
	{
		TextView startTime;  //起飞时间
		TextView arriveTime; //到达时间
		TextView startCity;  //起飞城市
		TextView arriveCity; //到达城市
		TextView payType;
		TextView price;
		TextView cabinType;
		ImageView companyLogo;
		TextView companyName;
		TextView flightNo;
		TextView planeType;
		TextView ticketLow;
		TextView policy; //差标
		Button collect;
		TextView startPlace;
		TextView arrivePlace;
		TextView isstop;
	}
	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Rows read data directly in getView and the click callbacks, so this always returns null and
	 * getItemId always returns 0.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	class TextViewTag
	{
		public int index;
		public Object obj;
		public boolean ec = true;
	}
	
	private XmlParser xmlParser;
	
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		  LayoutInflater mInflater = LayoutInflater.from(context);
		  
		  ViewHolder holder;
		  // A non-null view is a recycled row whose holder was stored as its tag on first
		  // inflation.
		  if(view == null)
		  {
			  holder = new ViewHolder();
			  view = (LinearLayout)mInflater.inflate(R.layout.item_flight_lists_new, null);
			  holder.startTime  =(TextView)view.findViewById(R.id.start_time);
			  holder.arriveTime = (TextView)view.findViewById(R.id.arrive_time);
			  holder.startCity = (TextView)view.findViewById(R.id.start_city);
			  holder.arriveCity= (TextView)view.findViewById(R.id.arrive_city);
			  holder.payType = (TextView)view.findViewById(R.id.pay_type);
			  holder.price = (TextView)view.findViewById(R.id.price);
			  holder.cabinType = (TextView)view.findViewById(R.id.cabin_type);
			  holder.companyLogo = (ImageView)view.findViewById(R.id.company_logo);
			  holder.companyName = (TextView)view.findViewById(R.id.company_name);
			  holder.flightNo = (TextView)view.findViewById(R.id.flight_no);
			  holder.planeType = (TextView)view.findViewById(R.id.plane_type);
			  holder.ticketLow = (TextView)view.findViewById(R.id.ticket_low);
			  holder.policy = (TextView)view.findViewById(R.id.policy);
			  holder.collect = (Button)view.findViewById(R.id.id_remove);
			  holder.startPlace = (TextView)view.findViewById(R.id.start_place);
			  holder.arrivePlace = (TextView)view.findViewById(R.id.arrive_place);
			  holder.isstop=(TextView) view.findViewById(R.id.isstop);
			  view.setTag(holder);
		  }
		  else
		  {
			 holder = (ViewHolder) view.getTag();
		  }
		   
		holder.startTime.setText(data.get(position).getDepartureTime());
		holder.arriveTime.setText(data.get(position).getArriveTime());   
		
		// substring(2,4) keeps the characters at index 2 and 3 and appends the terminal. For
		// example, "ABCDEF" with "T2" shows "CDT2". Names shorter than four characters throw
		// StringIndexOutOfBoundsException.
		holder.startCity.setText(data.get(position).getFromCityName().substring(2,4) + data.get(position).getFromTerminal());
		holder.arriveCity.setText(data.get(position).getDestCityName().substring(2,4) + data.get(position).getDestTerminal());
		
		holder.payType.setText("月");
		
		// Price falls back from agent price to plain price to empty text, and only the first cabin
		// is used. A null or empty cabin list puts the no-cabin text in both price and cabin type.
		if(data.get(position)!= null && data.get(position).getCabinList() != null)
		{
			if(data.get(position).getCabinList().size() > 0)
			{
				if (data.get(position).getCabinList().get(0).getAgentPrice()!= null) 
				{
					holder.price.setText("￥" + data.get(position).getCabinList().get(0).getAgentPrice());
				}
				else if(data.get(position).getCabinList().get(0).getPrice()!= null)
				{
					holder.price.setText("￥" + data.get(position).getCabinList().get(0).getPrice());
				}
				else
				{
					holder.price.setText("");
				}
				// Cabin type and class code are joined with no separator.
				holder.cabinType.setText(data.get(position).getCabinList().get(0).getClassType() + data.get(position).getCabinList().get(0).getClassCode());
				
				//判断有无余票
			    if (data.get(position).getCabinList().get(0).getRemainderSeat().equals("A")) { 
				}
			 }
			else
			{
				holder.price.setText("无舱位");
			    holder.cabinType.setText("无舱位");
			}
		}else{
			holder.price.setText("无舱位");
		    holder.cabinType.setText("无舱位");
		}
		// Unknown airline codes get the default drawable from getLogoDrawable.
		holder.companyLogo.setBackgroundDrawable(context.getResources().getDrawable(getLogoDrawable(data.get(position).getAirCompany())));
		holder.companyName.setText(xmlParser.getCompanyNameByCode(data.get(position).getAirCompany()));
		holder.flightNo.setText(data.get(position).getFlightNo());
		holder.planeType.setText("机型" + data.get(position).getPlaneType());
		holder.startPlace.setText(data.get(position).getFromTerminal());
		holder.arrivePlace.setText(data.get(position).getDestTerminal());
		
		// Listeners are set again on every bind so the captured position matches the row's current
		// data after recycling.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Sends what=11 with both args 0 and the flight result as obj.
				handler.obtainMessage(11,0,0,data.get(position)).sendToTarget();
				
			}
		});
		
		holder.collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onCollect(data.get(position));
			}
		});

		// The marker shows for any non-null value other than "0". For example, "1" shows it, while
		// null or "0" hides it. Both branches set visibility because a recycled row may carry the
		// previous row's state.
		if (data.get(position).getIsStop()!=null&&!"0".equals(data.get(position).getIsStop())) {
			holder.isstop.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.isstop.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	//图标显示
	int getLogoDrawable(String aircompany){
		  // Starts from the star drawable, so any code not matched below keeps it. The code must
		  // be non-null because equals is called on it.
		  int drawid=0;
		  drawid=R.drawable.star;
		  if(aircompany.equals("3U"))
		   drawid=R.drawable.logo_flight_3u;
		  else if(aircompany.equals("8L"))
		   drawid=R.drawable.logo_flight_8l;
		  else if(aircompany.equals("BK"))
		   drawid=R.drawable.logo_flight_bk;
		  else if(aircompany.equals("CA"))
		   drawid=R.drawable.logo_flight_ca;
		  else if(aircompany.equals("CN"))
		   drawid=R.drawable.logo_flight_cn;
		  else if(aircompany.equals("CZ"))
		   drawid=R.drawable.logo_flight_cz;
		  else if(aircompany.equals("EU"))
		   drawid=R.drawable.logo_flight_eu;
		  else if(aircompany.equals("FM"))
		   drawid=R.drawable.logo_flight_fm;
		  else if(aircompany.equals("G5"))
		   drawid=R.drawable.logo_flight_g5;
		  else if(aircompany.equals("GS"))
		   drawid=R.drawable.logo_flight_gs;
		  else if(aircompany.equals("HO"))
		   drawid=R.drawable.logo_flight_ho;
		  else if(aircompany.equals("HU"))
		   drawid=R.drawable.logo_flight_hu;
		  else if(aircompany.equals("JD"))
		   drawid=R.drawable.logo_flight_jd;
		  else if(aircompany.equals("JR"))
		   drawid=R.drawable.logo_flight_jr;
		  else if(aircompany.equals("KN"))
		   drawid=R.drawable.logo_flight_kn;
		  else if(aircompany.equals("KY"))
		   drawid=R.drawable.logo_flight_ky;
		  else if(aircompany.equals("MF"))
		   drawid=R.drawable.logo_flight_mf;
		  else if(aircompany.equals("MU"))
		   drawid=R.drawable.logo_flight_mu;
		  else if(aircompany.equals("PN"))
		   drawid=R.drawable.logo_flight_pn;
		  else if(aircompany.equals("SC"))
		   drawid=R.drawable.logo_flight_sc;
		  else if(aircompany.equals("ZH"))
		   drawid=R.drawable.logo_flight_zh;
		  return drawid;
	}
	
	/**
	 * Lets the host react to the collect button with the tapped flight.
	 */
	public interface OnCollectFlight{
		void onCollect(FlightQueryResult flight);
	}
	public void setOnCollectListener(OnCollectFlight l){
		this.listener=l;
	}

}
