/*
 * Binds flight expense report entries to list rows that show the flight numbers, departure and
 * arrival city names, the flight date and a planned or completed label. Cities come from an
 * XmlParser loaded from "city.xml" when the adapter is built, and the date and status come from
 * DateUtils. The list stays empty until setReports supplies entries, and each row reuses an
 * inflated view through a tag-held holder.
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
import com.drabevo.frcltravel.app.common.utils.XmlParser;
import com.drabevo.frcltravel.app.entity.report.TravellFlightReport;

import java.util.ArrayList;
import java.util.Date;

/**
 * 差旅费用  机票 adapter
 *
 */

public class TravellFlightReportAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<TravellFlightReport> reports;

    private XmlParser xmlParser;

    public TravellFlightReportAdapter(Context context){
        this.mContext = context;
        // One parser serves every row, so each city lookup in getView reuses the same loaded file.
        xmlParser=new XmlParser(mContext,"city.xml");
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the ListView shows no rows and never calls
        // getView.
        return reports == null ? 0 : reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports == null ? null : reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<TravellFlightReport> getReports() {
        return reports;
    }

    /**
     * Only swaps the reference; no change notification is sent from here.
     */
    public void setReports(ArrayList<TravellFlightReport> reports) {
        this.reports = reports;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TravellFlightReportHolder holder = null;
        // A view is inflated only when no recycled one is offered; the holder stored as its tag
        // spares later calls the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travellflightreport, null);
            holder = new TravellFlightReportHolder();

            //初始化组件
            holder.nos = (TextView) convertView.findViewById(R.id.nos);
            holder.startcity  = (TextView) convertView.findViewById(R.id.start_city);
            holder.arrivecity  = (TextView) convertView.findViewById(R.id.arrive_city);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        }else {
            holder = (TravellFlightReportHolder)convertView.getTag();
        }
        TravellFlightReport report = reports.get(position);
        if(report != null){
            holder.nos.setText(report.getFlightNos());
            // The fly-line string must hold at least six characters: for "ABCDEF", "ABC" is looked
            // up as the start city and "DEF" as the arrival city.
            holder.startcity.setText(xmlParser.getCityNameByCode(report.getFlyLines().substring(0, 3)));
            holder.arrivecity.setText(xmlParser.getCityNameByCode(report.getFlyLines().substring(3, 6)));
            holder.time.setText(DateUtils.format(DateUtils.parseDate(report.getFlyTimes()), "yyyy-MM-dd"));
            long diff = DateUtils.diffDate(DateUtils.parseDate(report.getFlyTimes()),new Date());
            // A positive difference between the flight time and now picks the planned label; zero
            // or negative picks completed.
            holder.status.setText(diff > 0 ? "计划中" : "已完成");
        }
        return convertView;
    }

    class TravellFlightReportHolder{
        public TextView nos;
        public TextView startcity;
        public TextView arrivecity;
        public TextView time;
        public TextView status;
    }
}
