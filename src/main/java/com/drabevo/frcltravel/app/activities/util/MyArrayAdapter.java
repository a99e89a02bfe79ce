package com.drabevo.frcltravel.app.activities.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter-like adapter for an AutoCompleteTextView. Unlike ArrayAdapter, whose filter matches
 * only at the start of a word, an item matches when its text contains the typed text anywhere
 * (case ignored).
 */
public class MyArrayAdapter<T> extends BaseAdapter implements Filterable {

	private Context mContext;
	private int mResource;
	private int mFieldId;
	/** 全部条目 */
	private List<T> mOriginalValues;
	/** 当前显示的条目 */
	private List<T> mObjects;
	private Filter mFilter;

	/**
	 * resource is the row layout and textViewResourceId the TextView in it that shows each item's
	 * toString(). A null list is treated as empty.
	 */
	public MyArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
		mContext = context;
		mResource = resource;
		mFieldId = textViewResourceId;
		mOriginalValues = objects != null ? objects : new ArrayList<T>();
		mObjects = mOriginalValues;
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public T getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(mResource, parent, false);
		}
		TextView text = (TextView) view.findViewById(mFieldId);
		text.setText(String.valueOf(getItem(position)));
		return view;
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new ContainsFilter();
		}
		return mFilter;
	}

	private class ContainsFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			List<T> values = new ArrayList<T>(mOriginalValues);
			if (prefix == null || prefix.length() == 0) {
				results.values = values;
				results.count = values.size();
				return results;
			}
			String key = prefix.toString().toLowerCase();
			List<T> matched = new ArrayList<T>();
			for (T value : values) {
				if (String.valueOf(value).toLowerCase().contains(key)) {
					matched.add(value);
				}
			}
			results.values = matched;
			results.count = matched.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			mObjects = (List<T>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
