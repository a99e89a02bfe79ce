/*
 * Backs a flight status list: each row shows the flight number, a departure line, an arrival line
 * and the status text. The caller supplies the list through setDatas, and getView uses paraseTime
 * to choose which pair of times to show based on the flight state string. Those times are
 * formatted as hours and minutes inside an HTML template. Each row's views are cached in a
 * ViewHoder stored as the row's tag.
 */
package com.drabevo.frcltravel.app.adpaters.flight;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.entity.flightdynamics.ListFlighteBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 航班动态查询
 */
public class FASAdapter extends BaseAdapter{
	private List<ListFlighteBean> datas;
	
	/**
	 * Output pattern for every shown time, so a time of 8:05 in the morning appears as "08:05".
	 */
	private SimpleDateFormat dateFormat=new SimpleDateFormat("HH:mm");
	
	private Context mContext;
	
	/**
	 * Three slots, for label, time and place text, each wrapped in its own font colour.
	 * Html.fromHtml turns the filled string into styled text.
	 */
	private final static String HTML="<font ><font color=\"#333333\">%s:</font>"
			+ "<font color=\"#3e70a9\">%s</font>"
			+ "<font color=\"#666666\">%s</font></font>";
	
	public List<ListFlighteBean> getDatas() {
		return datas;
	}

	public void setDatas(List<ListFlighteBean> datas) {
		this.datas = datas;
	}
	
	/**
	 * setDatas must have been called with a list that can grow. The new items are appended and the
	 * list view is refreshed.
	 */
	public void addDatas(List<ListFlighteBean> datas){
		this.datas.addAll(datas);
		this.notifyDataSetChanged();
	}

	public FASAdapter(Context context)
	{
		mContext = context;
	}

	@Override
	public int getCount() {
		// With no data set, the list shows zero rows instead of failing.
		return datas!=null?datas.size():0;
	}

	@Override
	public Object getItem(int position) {
		return datas!=null?datas.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHoder mViewHoder;
		if (convertView!=null) {
			 mViewHoder=(ViewHoder) convertView.getTag();
		}else{
			 mViewHoder=new ViewHoder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.flightaction_list_item_one, null);
			mViewHoder.flight_no=(TextView) convertView.findViewById(R.id.flight_no);
			mViewHoder.flight_startinfo=(TextView) convertView.findViewById(R.id.flight_startinfo);
			mViewHoder.flight_arriveinfo=(TextView) convertView.findViewById(R.id.flight_arriveinfo);
			mViewHoder.status=(TextView) convertView.findViewById(R.id.flight_status);
			convertView.setTag(mViewHoder);
		}
		
		 ListFlighteBean listFlighteBean=datas.get(position);
		 mViewHoder.flight_no.setText(datas.get(position).getFlightNo());
		 String[] ss=paraseTime(listFlighteBean);
		 // The departure line is built from the label, the time with a trailing space, and the
		 // departure city followed by a fixed airport suffix, "T" and the terminal.
		 mViewHoder.flight_startinfo.setText(Html.fromHtml(String.format(HTML, "起",ss[0]+" ",listFlighteBean.getDepCity()+"国际机场T"+listFlighteBean.getDepTerminal())));
		 mViewHoder.flight_arriveinfo.setText(Html.fromHtml(String.format(HTML, "降",ss[1]+" ",listFlighteBean.getArrCity()+"国际机场T"+listFlighteBean.getArrTerminal())));
		 mViewHoder.status.setText(listFlighteBean.getFlightState()); 
		return convertView;
	}
	
	/**
	 * Picks times by state: planned uses estimated times, arrived uses actual times, cancelled
	 * uses scheduled times, and departed uses actual departure with estimated arrival. Raw strings
	 * are read by DateUtils with the "yy-MM-dd HH:mm:ss" pattern. For any other state both entries
	 * stay null, and getView then shows "null" in both lines. The state must be non-null, because
	 * equals is called on it.
	 */
	private String[] paraseTime(ListFlighteBean listFlighteBean){
		String[] ss=new String[2];
		if (listFlighteBean.getFlightState().equals("计划")) {//计划,到达,取消,起飞
			 ss[0]=dateFormat.format(DateUtils.parseDate(listFlighteBean.getDepEstimated(), "yy-MM-dd HH:mm:ss"));
			 ss[1]=dateFormat.format(DateUtils.parseDate(listFlighteBean.getArrEstimated(), "yy-MM-dd HH:mm:ss"));
		}else if (listFlighteBean.getFlightState().equals("到达")) {//计划,到达,取消,起飞
			 ss[0]=dateFormat.format(DateUtils.parseDate(listFlighteBean.getDepActual(), "yy-MM-dd HH:mm:ss"));
			 ss[1]=dateFormat.format(DateUtils.parseDate(listFlighteBean.getArrActual(), "yy-MM-dd HH:mm:ss"));
		}else if (listFlighteBean.getFlightState().equals("取消")) {//计划,到达,取消,起飞
			 ss[0]=dateFormat.format(DateUtils.parseDate(listFlighteBean.getDepScheduled(), "yy-MM-dd HH:mm:ss"));
			 ss[1]=dateFormat.format(DateUtils.parseDate(listFlighteBean.getArrScheduled(), "yy-MM-dd HH:mm:ss"));
		}else if (listFlighteBean.getFlightState().equals("起飞")){
			 ss[0]=dateFormat.format(DateUtils.parseDate(listFlighteBean.getDepActual(), "yy-MM-dd HH:mm:ss"));
			 ss[1]=dateFormat.format(DateUtils.parseDate(listFlighteBean.getArrEstimated(), "yy-MM-dd HH:mm:ss"));
		}
		return ss;
		
	}
	class ViewHoder{
		TextView flight_no,flight_startinfo,flight_arriveinfo,status;
	}
	

}
