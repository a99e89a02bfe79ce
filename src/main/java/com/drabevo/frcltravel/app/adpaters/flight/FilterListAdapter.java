/*
 * Single-choice list of filter option strings in which only the row at selectedPosition shows its
 * check icon. Rows are recycled with a ViewHolderFilter kept as the view tag. Changing the data or
 * the selection does not redraw anything; the caller refreshes the list afterwards.
 */
package com.drabevo.frcltravel.app.adpaters.flight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevo.frcl.app.R;

import java.util.List;

/**
 * 航班筛选列表（航空公司、起飞时段）：单选，选中行显示勾选图标。
 * 行的 tag 是 ViewHolderFilter。
 */
public class FilterListAdapter extends BaseAdapter {
	private List<String> data;
	private Context context;
	/**
	 * Starts at 0, so the first option shows as checked before any choice is made. A value outside
	 * 0 to count-1 leaves every row unchecked.
	 */
	private int selectedPosition = 0;

	public FilterListAdapter(List<String> data, Context context) {
		this.data = data;
		this.context = context;
	}

	/**
	 * 切换筛选项时恢复该项之前选中的位置
	 */
	public void resetPosition(int position) {
		selectedPosition = position;
	}

	public void setPositionSelected(int position) {
		selectedPosition = position;
	}

	/**
	 * 换成另一组筛选项，调用方随后刷新列表
	 */
	public void changeData(List<String> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderFilter holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_flight_filter_lists, parent, false);
			holder = new ViewHolderFilter();
			holder.psgName = (TextView) convertView.findViewById(R.id.psg_name);
			holder.psgCheck = (ImageView) convertView.findViewById(R.id.psg_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderFilter) convertView.getTag();
		}
		holder.psgName.setText(data.get(position));
		// INVISIBLE rather than GONE keeps the icon's space, so the text stays aligned across
		// rows; with selectedPosition 2, only the third row shows the icon.
		holder.psgCheck.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

}
