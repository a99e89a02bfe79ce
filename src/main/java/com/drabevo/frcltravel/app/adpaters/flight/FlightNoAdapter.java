/*
 * Shows flight-status rows from a list of ListFlighteNoBean, with a null list giving zero rows.
 * getView takes the time part after the first space of the actual departure and arrival values,
 * joins terminals and times with "-", and shows the state text. The two constructors differ only
 * in argument order.
 */
package com.drabevo.frcltravel.app.adpaters.flight;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.entity.flightdynamics.ListFlighteNoBean;

import java.util.List;

public class FlightNoAdapter extends BaseAdapter {
	private List<ListFlighteNoBean> datas;
	private Context mContext;

	public FlightNoAdapter(Context context, List<ListFlighteNoBean> data) {
		super();
		mContext = context;
		datas = data;
	}

	public FlightNoAdapter(List<ListFlighteNoBean> data, Context context) {
		mContext = context;
		datas = data;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position.
		return datas != null ? datas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return datas != null ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder mViewHoder = null;
		// A recycled row already carries its holder as tag.
		if (convertView != null) {
			mViewHoder = (ViewHoder) convertView.getTag();
		} else {
			mViewHoder = new ViewHoder();
			if (mContext == null) {
				Log.d("asdad", "====================================");
			} else {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.flightaction_list_item_one, null);
				mViewHoder.flight_no = (TextView) convertView.findViewById(R.id.flight_no);
				mViewHoder.flight_termial = (TextView) convertView.findViewById(R.id.flight_startinfo);
				mViewHoder.flight_time = (TextView) convertView.findViewById(R.id.flight_arriveinfo);
				mViewHoder.state = (TextView) convertView.findViewById(R.id.flight_status);
				convertView.setTag(mViewHoder);
			}

		}
		// Splitting on a space and taking index 1 keeps the text after the first space. For
		// example, "X 08:30" and "Y 10:45" display "08:30-10:45". A value without a space throws
		// ArrayIndexOutOfBoundsException.
		String[] go = new String(datas.get(position).getDepActual()).split(" ");
		String[] arr = new String(datas.get(position).getArrActual())
				.split(" ");
		String goTermial = datas.get(position).getDepTerminal();
		String arrTermial = datas.get(position).getArrTermial();
		mViewHoder.flight_no.setText(datas.get(position).getFlightNo());
		// Departure and arrival terminals are shown as one "dep-arr" string.
		mViewHoder.flight_termial.setText(goTermial + "-" + arrTermial);
		mViewHoder.flight_time.setText(go[1] + "-" + arr[1]);
		mViewHoder.state.setText(datas.get(position).getFlightState());
		return convertView;
	}

	class ViewHoder {
		TextView flight_no;
		TextView flight_time;
		TextView flight_termial;
		TextView state;
	}

}
