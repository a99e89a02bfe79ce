/*
 * Lists passengers by Chinese name with a check box each. The check state lives in a static map
 * from row position to Boolean, which other code reads and changes through getIsSelected. Each new
 * adapter replaces that map with one false entry per person, so the most recently built instance's
 * map is the shared one. getView only reads the map, and rows are recycled with a ViewHolderPsg
 * tag that also holds the row's PersonVo.
 */
package com.drabevo.frcltravel.app.adpaters.flight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 可选乘机人列表。勾选状态按位置存在静态表里，由点击行的界面改写，行复用时据此重绘。
 * 行的 tag 是 ViewHolderPsg。
 */
public class PsgListAdapter extends BaseAdapter {
	private static Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	private ArrayList<PersonVo> data;
	private Context context;

	public PsgListAdapter(ArrayList<PersonVo> data, Context context) {
		this.data = data;
		this.context = context;
		// 新列表全部未勾选
		isSelected = new HashMap<Integer, Boolean>();
		// data must be non-null, since its size is read here; the keys run from 0 to size-1.
		for (int i = 0; i < data.size(); i++) {
			isSelected.put(i, false);
		}
	}

	public static Map<Integer, Boolean> getIsSelected() {
		return isSelected;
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
		ViewHolderPsg holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_flight_psg_lists, parent, false);
			holder = new ViewHolderPsg();
			holder.psgName = (TextView) convertView.findViewById(R.id.psg_name);
			holder.psgCheck = (CheckBox) convertView.findViewById(R.id.psg_check);
			// 勾选由行点击切换，复选框自身不接收点击
			holder.psgCheck.setClickable(false);
			holder.psgCheck.setFocusable(false);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderPsg) convertView.getTag();
		}
		PersonVo person = data.get(position);
		holder.travellerResult = person;
		holder.psgName.setText(person.getChineseName());
		// A position that is missing from the map, or mapped to null, shows as unchecked instead
		// of failing on unboxing.
		holder.psgCheck.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		return convertView;
	}

}
