/*
 * Shows flight ticket order rows in a list view using the flight report row layout. Unlike the
 * hotel rows, each row has a fourth field, orderNo, besides booking time, order id and price.
 * getView inflates a row only when no recycled view is supplied and caches the four text views in
 * a holder set as the view's tag. On every call it fills them from the entry at the position.
 */
package com.drabevo.frcltravel.app.adpaters.xingcheng;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.entity.xingcheng.TicketOrderList;

import java.util.List;

/**
 * 机票订单报表
 */
public class TicketReportAadapter extends BaseAdapter {
	
	private List<TicketOrderList> datas;
	private Context mContext;
	/**
	 * The list is kept by reference, so changes made by the caller appear on the next getView; a
	 * null list gives zero rows.
	 */
	public TicketReportAadapter(List<TicketOrderList> datas,Context context){
		this.mContext=context;
		this.datas = datas;
	}
	
	@Override
	public int getCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return datas != null ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder mViewHoder;
		// A recycled row brings its holder in its tag, so the four lookups run only once per
		// inflated row.
		if (null != convertView) {
			mViewHoder = (ViewHoder) convertView.getTag();
		} else {
			mViewHoder = new ViewHoder();
			if (mContext==null) {
				Log.d("asdad", "====================================");
			}else {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.xingcheng_flight_report_item, null);
				mViewHoder.bookTime = (TextView)convertView.findViewById(R.id.bookTime);
				mViewHoder.orderId = (TextView)convertView.findViewById(R.id.orderId);
				mViewHoder.orderNo = (TextView)convertView.findViewById(R.id.orderNo);
				mViewHoder.orderPrice = (TextView)convertView.findViewById(R.id.orderPrice);
				convertView.setTag(mViewHoder);
			}
		}
		
		mViewHoder.bookTime.setText(datas.get(position).getBookTime());
		mViewHoder.orderId.setText(datas.get(position).getOrderId());
		// orderNo is the field the hotel rows lack; its text view comes from the flight layout
		// looked up above.
		mViewHoder.orderNo.setText(datas.get(position).getOrderNo());
		mViewHoder.orderPrice.setText(datas.get(position).getOrderPrice());
		return convertView;
	}
	
	class ViewHoder {
		TextView bookTime,orderId,orderNo,orderPrice;
		
	}

}
