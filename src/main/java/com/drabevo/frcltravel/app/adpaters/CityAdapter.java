/*
 * Supplies a selectable city list, with hot cities first and domestic hotel cities after them,
 * taken from shared lists in Constants. If either shared list is null or empty, the constructor
 * reloads both through LoginData and then copies them into the adapter with appendToList. Rows are
 * plain TextViews, and entries whose spell is "-1" are drawn as grey section headers.
 */
package com.drabevo.frcltravel.app.adpaters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.LoginData;
import com.drabevo.frcltravel.app.entity.City;

public class CityAdapter extends MBaseAdapter<City>
{
    private Context mContext;

    /**
     * 构造方法
     * 
     * @param context
     */
    public CityAdapter(Context context)
    {
        mContext = context;
        // If either list is missing, both are reloaded before copying, so the adapter always
        // appends freshly loaded lists together.
        if (Constants.HOTEL_CITIES == null || Constants.HOTEL_CITIES.isEmpty()
                || Constants.HOT_CITIES == null || Constants.HOT_CITIES.isEmpty())
        {
            LoginData data = new LoginData(context, true);
            data.loadHotelCityDomestic();
            data.loadCityHot();
        }
        // Hot cities are appended first, so they lead the list.
        appendToList(Constants.HOT_CITIES);
        appendToList(Constants.HOTEL_CITIES);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent)
    {
        TextView t;
        // A recycled view keeps its padding, size and gravity. Background and height are set again
        // for every row below, because a header row's view can come back as a city row and the
        // reverse.
        if (convertView == null)
        {
            t = new TextView(mContext);
            t.setPadding(12, 4, 12, 4);
            t.setTextSize(0, mContext.getResources().getDimension(R.dimen.activity_vertical_margin));
            t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        else
        {
            t = (TextView) convertView;
        }
        City city = this.getList().get(position);
        t.setText(city.getName());
        // "-1" in spell marks a section header, drawn grey at wrap-content height. Other rows are
        // white at the simple_height dimension.
        if ("-1".equals(city.getSpell()))
        {//行标题
            t.setBackgroundColor(mContext.getResources().getColor(R.color.lighter_gray));
            t.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        else
        {
            t.setBackgroundColor(Color.WHITE);
            t.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) mContext.getResources().getDimension(R.dimen.simple_height)));
        }
        // A name equal to "hot", ignoring case, is shown as the hot cities label instead of the
        // raw name.
        if ("hot".equalsIgnoreCase(city.getName()))
        {
            t.setText("热门城市");
        }
        return t;
    }

}
