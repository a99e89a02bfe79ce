/*
 * Lists flight cities from the shared Constants.FLIGHT_CITIES, and first loads them through
 * LoginData when that list is null or empty. Each row is a padded TextView holding only the city
 * name.
 */
package com.drabevo.frcltravel.app.adpaters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.LoginData;
import com.drabevo.frcltravel.app.entity.City;

public class FlightCityAdapter extends MBaseAdapter<City>
{
    private Context mContext;

    public FlightCityAdapter(Context context)
    {
        mContext = context;
        if (Constants.FLIGHT_CITIES == null || Constants.FLIGHT_CITIES.isEmpty())
        {
            LoginData data = new LoginData(context, true);
            data.loadFlightCityDomestic();
        }
        appendToList(Constants.FLIGHT_CITIES);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent)
    {
        City city = this.getList().get(position);
        // A new TextView is built on every call, and convertView is ignored.
        TextView t = new TextView(mContext);
        t.setPadding(10, 10, 10, 10);
        t.setText(city.getName());
        return t;
    }

}
