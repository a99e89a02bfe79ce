// A small working replacement of com.squareup.timessquare.CalendarPickerView (a times-square fork), written from
// its callers (DatePikerScreen, TravelCalenderScreen): a list of month grids between two dates; a tap selects a
// day (single or range) and calls the listener; a tapped day with events calls the event listener.
package com.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists one month grid per row, from the month of minDate through the month of maxDate, each drawn
 * by a MonthView that asks back whether a day is selectable, selected, in range or has events. All
 * dates are cut to the start of their day, so selections and event keys compare equal across times
 * of day. A tap selects the day and tells the date listener, then hands that day's events to the
 * callback listener; selections made from code tell no listener.
 */
public class CalendarPickerView extends ListView {

	public enum SelectionMode {
		SINGLE, RANGE
	}

	public interface OnDateSelectedListener {
		void onDateSelected(Date date);

		void onDateUnselected(Date date);

		void onDateCleared();
	}

	private final List<Calendar> months = new ArrayList<Calendar>();
	private final List<Date> selected = new ArrayList<Date>(); // 已选日期（当天零点），区间模式按先后排列
	private final Map<Date, List<Event>> events = new HashMap<Date, List<Event>>();
	private final MonthAdapter adapter = new MonthAdapter();
	private Date minDate;
	private Date maxDate;
	private SelectionMode mode = SelectionMode.SINGLE;
	private OnDateSelectedListener dateListener;
	private MonthView.OnEventCallBackListener callBackListener;

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the months from minDate to maxDate; days outside the two dates cannot be picked. */
	public FluentInitializer init(Date minDate, Date maxDate) {
		this.minDate = dayStart(minDate);
		this.maxDate = dayStart(maxDate);
		mode = SelectionMode.SINGLE;
		selected.clear();
		months.clear();
		Calendar month = Calendar.getInstance();
		month.setTime(this.minDate);
		month.set(Calendar.DAY_OF_MONTH, 1);
		while (!month.getTime().after(this.maxDate)) {
			months.add((Calendar) month.clone());
			month.add(Calendar.MONTH, 1);
		}
		setAdapter(adapter);
		return new FluentInitializer();
	}

	public class FluentInitializer {

		public FluentInitializer inMode(SelectionMode selectionMode) {
			mode = selectionMode;
			adapter.notifyDataSetChanged();
			return this;
		}

		public FluentInitializer withSelectedDate(Date date) {
			return withSelectedDates(Collections.singletonList(date));
		}

		public FluentInitializer withSelectedDates(Collection<Date> dates) {
			for (Date date : dates) {
				select(date, false);
			}
			if (!selected.isEmpty()) {
				scrollToMonth(selected.get(0));
			}
			return this;
		}
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		dateListener = listener;
	}

	public void setCallBackListener(MonthView.OnEventCallBackListener listener) {
		callBackListener = listener;
	}

	/** Selects a day from code; the date listener is not called. */
	public void selectDate(Date date) {
		select(date, false);
	}

	public void addEvent(Date date, Event event) {
		Date day = dayStart(date);
		List<Event> list = events.get(day);
		if (list == null) {
			list = new ArrayList<Event>();
			events.put(day, list);
		}
		list.add(event);
		adapter.notifyDataSetChanged();
	}

	/** A tap on a selectable day. */
	void dayClicked(Date day) {
		select(day, true);
		List<Event> list = events.get(day);
		if (list != null && callBackListener != null) {
			callBackListener.onEventCallBack(list);
		}
	}

	/**
	 * Single mode replaces the selection. Range mode adds the end when one later day is selected,
	 * otherwise starts a new range with this day.
	 */
	private void select(Date date, boolean notify) {
		Date day = dayStart(date);
		boolean addsEnd = mode == SelectionMode.RANGE && selected.size() == 1 && day.after(selected.get(0));
		if (!addsEnd && !selected.isEmpty()) {
			List<Date> old = new ArrayList<Date>(selected);
			selected.clear();
			if (notify && dateListener != null) {
				if (mode == SelectionMode.SINGLE) {
					for (Date d : old) {
						dateListener.onDateUnselected(d);
					}
				} else {
					dateListener.onDateCleared();
				}
			}
		}
		selected.add(day);
		adapter.notifyDataSetChanged();
		if (notify && dateListener != null) {
			dateListener.onDateSelected(day);
		}
	}

	private void scrollToMonth(Date day) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		for (int i = 0; i < months.size(); i++) {
			Calendar m = months.get(i);
			if (m.get(Calendar.YEAR) == c.get(Calendar.YEAR) && m.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
				setSelection(i);
				return;
			}
		}
	}

	boolean isSelectable(Date day) {
		return !day.before(minDate) && !day.after(maxDate);
	}

	boolean isSelected(Date day) {
		return selected.contains(day);
	}

	boolean isInRange(Date day) {
		return selected.size() == 2 && day.after(selected.get(0)) && day.before(selected.get(1));
	}

	List<Event> getEvents(Date day) {
		return events.get(day);
	}

	static Date dayStart(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	private class MonthAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return months.size();
		}

		@Override
		public Object getItem(int position) {
			return months.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MonthView view = convertView instanceof MonthView ? (MonthView) convertView
					: new MonthView(getContext(), CalendarPickerView.this);
			view.bind(months.get(position));
			return view;
		}
	}

}
