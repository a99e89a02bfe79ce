// A small working replacement of com.squareup.timessquare.MonthView (a times-square fork), written from its callers:
// one month block built in code: a title, a weekday row and 7-column day cells.
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Rebuilds its whole view tree on each bind: a title row, a weekday row, then weeks of seven
 * equal-width cells starting on the Sunday on or before the 1st and stopping after the week that
 * holds the month's last day. Out-of-month cells stay blank, and only selectable in-month days get
 * a click that goes back to the picker.
 */
public class MonthView extends LinearLayout {

	/** Called with the events of a tapped day that has events. */
	public interface OnEventCallBackListener {
		void onEventCallBack(List<Event> evlist);
	}

	private static final String[] WEEK_DAYS = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int COLOR_SELECTED = Color.rgb(0x3f, 0x8c, 0xff);
	private static final int COLOR_RANGE = Color.rgb(0xcf, 0xe2, 0xff);
	private static final int COLOR_EVENT = Color.rgb(0xff, 0xe0, 0xb2);

	private final CalendarPickerView picker;
	private final int cellHeight;

	MonthView(Context context, CalendarPickerView picker) {
		super(context);
		this.picker = picker;
		setOrientation(VERTICAL);
		cellHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
	}

	/** Rebuilds the grid for the month that holds the given day. */
	void bind(Calendar month) {
		removeAllViews();
		TextView title = newCell(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
		title.setTypeface(Typeface.DEFAULT_BOLD);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));

		LinearLayout header = newRow();
		for (String d : WEEK_DAYS) {
			TextView cell = newCell(d);
			cell.setTextColor(Color.GRAY);
			header.addView(cell, new LayoutParams(0, cellHeight, 1));
		}

		Calendar day = (Calendar) month.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		int thisMonth = day.get(Calendar.MONTH);
		// 第一行从本月1日所在周的周日开始
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		Date today = CalendarPickerView.dayStart(new Date());
		while (true) {
			LinearLayout row = newRow();
			for (int i = 0; i < 7; i++) {
				TextView cell = newCell("");
				row.addView(cell, new LayoutParams(0, cellHeight, 1));
				if (day.get(Calendar.MONTH) == thisMonth) {
					bindDay(cell, day.getTime(), today);
				}
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			if (day.get(Calendar.MONTH) != thisMonth) {
				break;
			}
		}
	}

	private void bindDay(TextView cell, final Date date, Date today) {
		cell.setText(String.valueOf(dayOfMonth(date)));
		if (!picker.isSelectable(date)) {
			cell.setTextColor(Color.LTGRAY);
			return;
		}
		cell.setTextColor(date.equals(today) ? Color.RED : Color.BLACK);
		if (picker.isSelected(date)) {
			cell.setBackgroundColor(COLOR_SELECTED);
			cell.setTextColor(Color.WHITE);
		} else if (picker.isInRange(date)) {
			cell.setBackgroundColor(COLOR_RANGE);
		} else if (picker.getEvents(date) != null) {
			cell.setBackgroundColor(COLOR_EVENT);
		}
		cell.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				picker.dayClicked(date);
			}
		});
	}

	private static int dayOfMonth(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(HORIZONTAL);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView newCell(String text) {
		TextView cell = new TextView(getContext());
		cell.setGravity(Gravity.CENTER);
		cell.setText(text);
		return cell;
	}

}
