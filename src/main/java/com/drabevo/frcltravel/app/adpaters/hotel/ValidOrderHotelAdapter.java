/*
 * Plain BaseAdapter over a settable list of hotel order records. Each row shows the hotel name,
 * address, latest arrival time, order date as month and day, weekday and a status label mapped
 * from a one-letter code. A null list gives zero rows. setHotelInfos only stores the reference, so
 * the caller has to trigger a redraw through notifyDataSetChanged.
 */
package com.drabevo.frcltravel.app.adpaters.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.common.utils.DateUtils;
import com.drabevo.frcltravel.app.entity.validorder.HotelInfo;

import java.util.ArrayList;

public class ValidOrderHotelAdapter extends BaseAdapter{

	private Context mContext;

	private ArrayList<HotelInfo> hotelInfos;

	public ValidOrderHotelAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public ArrayList<HotelInfo> getHotelInfos() {
		return hotelInfos;
	}

	public void setHotelInfos(ArrayList<HotelInfo> hotelInfos) {
		this.hotelInfos = hotelInfos;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is only reached once a list has been set.
		return hotelInfos == null ? 0 : hotelInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return hotelInfos == null ? null : hotelInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ValidOrderHolder holder;
		// The usual holder pattern: the child views are looked up once per inflated row and kept
		// in the view's tag for reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_validorder, null);
			holder = new ValidOrderHolder();
			holder.hotelname = (TextView) convertView.findViewById(R.id.hotelname);
			holder.hotelphone = (TextView) convertView.findViewById(R.id.hotelphone);
			holder.hoteladdress = (TextView) convertView.findViewById(R.id.hoteladdress);
			holder.hotelarrivetime = (TextView) convertView.findViewById(R.id.hotellastarrivetime);
			holder.hoteldate = (TextView) convertView.findViewById(R.id.hoteldate);
			holder.hotelweek = (TextView) convertView.findViewById(R.id.hotelweek);
			holder.hotelstatus = (TextView) convertView.findViewById(R.id.hotelstatus);
			convertView.setTag(holder);
		} else {
			holder = (ValidOrderHolder) convertView.getTag();
		}
		// A null entry skips all binding, which leaves the views exactly as inflated or recycled.
		final HotelInfo hotelInfo = hotelInfos.get(position);
		if (hotelInfo != null) {
			holder.hotelname.setText(hotelInfo.getHotelCName());
			holder.hoteladdress.setText(hotelInfo.getHotelAddress());
			holder.hotelarrivetime.setText("最晚到达:"+hotelInfo.getArrivalLateTime());
			// The order time string is parsed and reformatted as month and day. The weekday on the
			// next line comes from the same order time.
			holder.hoteldate.setText(DateUtils.format(
					DateUtils.parseDate(hotelInfo.getOrderTime()),
					"MM月dd日"));
			holder.hotelweek.setText(DateUtils.getWeekStr(DateUtils
					.getCurrentDayOfWeek(hotelInfo.getOrderTime())));
			holder.hotelstatus.setText(getStatus(hotelInfo.getOrderState()));
		}
		return convertView;
	}

	/**
	 * Holder for the row's text views; each field is assigned once when a row is inflated.
	 */
	class ValidOrderHolder {
		public TextView hotelname;
		public TextView hotelphone;
		public TextView hoteladdress;
		public TextView hotelarrivetime;
		public TextView hoteldate;
		public TextView hotelweek;
		public TextView hotelstatus;
	}
	/**
	 * Maps single-letter order-state codes to display labels by exact match. Any unlisted code or
	 * null returns an empty string.
	 */
	private String getStatus(String type) {
		if ("N".equals(type)) {
			return "新单";
		} else if ("M".equals(type)) {
			return "即时确认订单";
		} else if ("Y".equals(type)) {
			return "催单";
		} else if ("N".equals(type)) {
			return "";
		} else if ("Q".equals(type)) {
			return "已催单";
		} else if ("A".equals(type)) {
			return "确认";
		} else if ("E".equals(type)) {
			return "取消";
		} else if ("J".equals(type)) {
			return "取消确认";
		} else if ("D".equals(type)) {
			return "删除";
		} else if ("O".equals(type)) {
			return "满房";
		} else if ("I".equals(type)) {
			return "满房确认";
		} else if ("K".equals(type)) {
			return "变更单";
		} else if ("G".equals(type)) {
			return "变价";
		} else if ("F".equals(type)) {
			return "已入住";
		} else if ("L".equals(type)) {
			return "异常";
		} else if ("B".equals(type)) {
			return "No Show";
		} else if ("C".equals(type)) {
			return "已结账";
		} else {
			return "";
		}
	}
}
