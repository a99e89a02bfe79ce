/*
 * Shows each PinpaiResult's area name as one row. Rows are recycled by storing the name TextView
 * itself as the view tag, so findViewById runs only when a row is first inflated. A null list
 * gives a count of zero, so the list view then asks for no rows.
 */
package com.drabevo.frcltravel.app.adpaters.shangquan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.entity.shangquan.PinpaiResult;

import java.util.List;

/**
 * 酒店扩展搜索中一个分类(品牌、行政区等)的条目列表，每行显示名称
 */
public class SubAdapter extends BaseAdapter {

	private List<PinpaiResult> datas;
	private Context mContext;

	/**
	 * The list is kept by reference, not copied; null shows no rows.
	 */
	public SubAdapter(List<PinpaiResult> data, Context context) {
		mContext = context;
		datas = data;
	}

	@Override
	public int getCount() {
		// Only the count guards against a null list; getItem and getView read datas directly.
		return datas != null ? datas.size() : 0;
	}

	@Override
	public PinpaiResult getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameView;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sublist_item, parent, false);
			nameView = (TextView) convertView.findViewById(R.id.subTextview);
			convertView.setTag(nameView);
		} else {
			nameView = (TextView) convertView.getTag();
		}
		nameView.setText(datas.get(position).getAreaName());
		return convertView;
	}
}
