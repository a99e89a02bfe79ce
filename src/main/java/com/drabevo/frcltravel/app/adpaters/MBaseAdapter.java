/*
 * Base list adapter backed by one growing list: subclasses supply row views through getExView,
 * while count and items come from the list. appendToList and clear notify the list view, but edits
 * made directly through getList() do not, so callers must call notifyDataSetChanged after them.
 */
package com.drabevo.frcltravel.app.adpaters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有一个数据列表，子类只需实现getExView生成每一行
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

	private List<T> list = new ArrayList<T>();

	/**
	 * 当前数据列表（非null，可直接修改）
	 */
	public List<T> getList() {
		return list;
	}

	/**
	 * 追加数据到列表末尾并刷新；传入null时不做任何事
	 */
	public synchronized void appendToList(List<T> data) {
		if (data == null) {
			return;
		}
		// addAll copies the element references, so later additions to or removals from data do not
		// reach this adapter.
		list.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * 清空数据并刷新
	 */
	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getExView(position, convertView, parent);
	}

	/**
	 * 生成第position行的视图
	 */
	protected abstract View getExView(int position, View convertView, ViewGroup parent);

}
