/*
 * Binds hotel expense report entries to list rows that show the hotel name, check-in date, number
 * of days, address and a status label. DateUtils formats the check-in date and yields the day
 * count from the check-in and check-out dates. getHotelStatus turns the single-letter order state
 * into a Chinese label. The list stays empty until setHotelReports supplies entries, and rows
 * reuse inflated views through a tag-held holder.
 */
package com.drabevo.frcltravel.app.adpaters.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.entity.report.TravellHotelReport;

import java.util.ArrayList;

public class TravellHotelReportAdapter extends BaseAdapter{

    private Context mContext;

    private ArrayList<TravellHotelReport> hotelReports;

    public TravellHotelReportAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so no rows are drawn.
        return hotelReports == null ? 0 : hotelReports.size();
    }

    @Override
    public Object getItem(int position) {
        return hotelReports == null ? null : hotelReports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<TravellHotelReport> getHotelReports() {
        return hotelReports;
    }

    /**
     * Replaces the reference only; no change notification is sent here.
     */
    public void setHotelReports(ArrayList<TravellHotelReport> hotelReports) {
        this.hotelReports = hotelReports;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TravellHotelHolder holder = null;
        // Inflates and caches the views only for a fresh row; recycled rows take the holder back
        // from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travellhotelreport, null);
            holder = new TravellHotelHolder();

            //初始化组件
            holder.name = (TextView) convertView.findViewById(R.id.hotelname);
            holder.time  = (TextView) convertView.findViewById(R.id.hotelintime);
            holder.day  = (TextView) convertView.findViewById(R.id.hotelinday);
            holder.address = (TextView) convertView.findViewById(R.id.hoteladdress);
            holder.status = (TextView) convertView.findViewById(R.id.hotelstatus);
            convertView.setTag(holder);
        }else {
            holder = (TravellHotelHolder)convertView.getTag();
        }
        TravellHotelReport report = hotelReports.get(position);
        if(report != null){
            holder.name.setText(report.getHotelCName());
            // The raw check-in string is parsed and shown as year-month-day after a check-in
            // prefix.
            holder.time.setText("入住:"+ DateUtils.format(DateUtils.parseDate(report.getCheckInDate()), "yyyy-MM-dd"));
            // The first element of the array DateUtils.dateDiff returns for the two dates is shown
            // as the number of days, followed by the day character.
            holder.day.setText(DateUtils.dateDiff(report.getCheckInDate(),
                    report.getCheckOutDate())[0] + "天");
            holder.address.setText(report.getHotelAddress());
            holder.status.setText(getHotelStatus(report.getOrderState()));
        }
        return convertView;
    }

    /**
     * Maps the order state letters A, E, J, B, D, N and H to labels; any other letter keeps the
     * default "all" label. The state must be non-null, because equals is called on it.
     */
    private String getHotelStatus(String status){
        String ss = "全部";
        if(status.equals("A")){
            ss = "确认";
        }else if(status.equals("E")){
            ss = "取消";
        }else if(status.equals("J")){
            ss = "取消确认";
        }else if(status.equals("B")){
            ss = "No Show";
        }else if(status.equals("D")){
            ss = "删除";
        }else if(status.equals("N")){
            ss = "新单";
        }else if(status.equals("H")){
            ss = "已受理";
        }
        return ss;
    }

    class TravellHotelHolder{
        public TextView name;
        public TextView time;
        public TextView day;
        public TextView address;
        public TextView status;
    }
}
