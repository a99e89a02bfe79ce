/*
 * Activity that picks a single date or a date range from a calendar, returns it through setResult,
 * then finishes. It reads CALENDAR_MODE (default MODE_SINGLE), SELECTED_DATE (a serialized list of
 * preselected dates) and, in single mode, a "times" string. Single mode spans today to six months
 * ahead; range mode spans today to one year ahead. selectedDates holds the preselection and, in
 * range mode, also collects taps.
 */
package com.drabevo.frcltravel.app.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.squareup.timessquare.CalendarPickerView;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePikerScreen extends BaseActivity {

	private CalendarPickerView pikerView;

	private List<Date> selectedDates;

	public static final String CALENDAR_MODE = "mode";

	public static final String SELECTED_DATE = "selected_date";
	
	public static final String START_DATE = "startDate";
	
	public static final String END_DATE = "endDate";

	public static final int MODE_SINGLE = 1;

	public static final int MODE_RANGE = 2;

	private static final String[] HOTEL_MSG = { "入住", "离店" };

	private static final String[] TRAVLE_MSG = { "出发", "返程" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_picker_screen);
		Intent intent = getIntent();
		int mode = intent.getIntExtra(CALENDAR_MODE, MODE_SINGLE);
		// The unchecked cast expects a List of Date; a missing extra becomes an empty list below.
		selectedDates = (List<Date>) intent.getSerializableExtra(SELECTED_DATE);
		if (null == selectedDates)
			selectedDates = new ArrayList<Date>();
		pikerView = (CalendarPickerView) findViewById(R.id.calendar_view);
		findViewById(R.id.header_phone).setVisibility(View.GONE);
		findViewById(R.id.header_home).setVisibility(View.GONE);
		rightOptionViews.removeViewAt(0);
		setTitleText("选择日期");
		// Any other mode leaves the calendar uninitialised and without a listener.
		switch (mode) {
		case MODE_SINGLE:
			initSingleSelectCalendar();
			break;
		case MODE_RANGE:
			initRangeSelectCalendar();
			break;
		default:
			break;
		}
	}

	private void initSingleSelectCalendar() {
		Calendar endDate = Calendar.getInstance();
		endDate.add(Calendar.MONTH, 6);
		// Only the first preselected date is shown as selected.
		if (!selectedDates.isEmpty())
			pikerView.init(new Date(), endDate.getTime())
					.inMode(CalendarPickerView.SelectionMode.SINGLE)
					.withSelectedDate(selectedDates.get(0));
		else
			pikerView.init(new Date(), endDate.getTime()).inMode(
					CalendarPickerView.SelectionMode.SINGLE);
		pikerView
				.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
					@Override
					public void onDateUnselected(Date date) {
					}

					@Override
					public void onDateSelected(Date date) {
						// With "first" the pick must be strictly before selectedDates.get(1), so
						// at least two preselected dates are required. If that date is the 10th,
						// picking the 10th shows a toast and picking the 9th returns. "times" is
						// echoed back in the result.
						if ("first".equals(DatePikerScreen.this.getIntent()
								.getStringExtra("times"))) {
							if (!date.before(selectedDates.get(1))) {
								showShortToast("出发日期不能晚于返程日期");
							} else {
								Intent intent = new Intent();
								intent.putExtra("startDate", date);
								intent.putExtra("times", "first");
								setResult(RESULT_OK, intent);
								finish();
							}
						} else if ("second".equals(DatePikerScreen.this.getIntent()
								.getStringExtra("times"))) {
							if (!date.after(selectedDates.get(0))) {
								showShortToast("返程日期不能早于出发日期");
							} else {
								Intent intent = new Intent();
								intent.putExtra("startDate", date);
								intent.putExtra("times", "second");
								setResult(RESULT_OK, intent);
								finish();
							}
						} else {
							Intent intent = new Intent();
							intent.putExtra("startDate", date);
							setResult(RESULT_OK, intent);
							finish();
						}
					}

					@Override
					public void onDateCleared() {
					}
				});
	}

	private void initRangeSelectCalendar() {
		Calendar endDate = Calendar.getInstance();
		endDate.add(Calendar.YEAR, 1);
		if (!selectedDates.isEmpty())
			pikerView.init(new Date(), endDate.getTime())
					.inMode(CalendarPickerView.SelectionMode.RANGE)
					.withSelectedDates(selectedDates);
		else
			pikerView.init(new Date(), endDate.getTime()).inMode(
					CalendarPickerView.SelectionMode.RANGE);
		pikerView
				.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
					@Override
					public void onDateUnselected(Date date) {
					}

					@Override
					public void onDateSelected(Date date) {
						// Each tap is appended, and the result is sent once the list holds exactly
						// two dates.
						selectedDates.add(date);
						if (selectedDates.size() == 2) {
							Intent intent = new Intent();
							// Tapping the same day twice reselects it and empties the list so the
							// next tap starts over. Otherwise taps on the 12th then the 15th
							// return START_DATE 12th and END_DATE 15th, in the order they were
							// added.
							if (selectedDates.get(0).equals(
									selectedDates.get(1))) {
								pikerView.selectDate(selectedDates.get(0));
								selectedDates.clear();
							} else {
								intent.putExtra(START_DATE,
										(Serializable) selectedDates.get(0));
								intent.putExtra(END_DATE,
										(Serializable) selectedDates.get(1));
								DatePikerScreen.this.setResult(RESULT_OK,
										intent);
								DatePikerScreen.this.finish();
							}
						}
					}

					@Override
					public void onDateCleared() {
						// When the calendar clears its selection, counting starts again from an
						// empty list.
						selectedDates.clear();
					}
				});
	}

}
