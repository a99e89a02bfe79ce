/*
 * Binds hotel rooms to rows that each have a booking button. Every row reads only the room's first
 * plan and, when that plan has rates, only the first rate. From that rate it derives the breakfast
 * text, the sale price, the displayed cash price and the button's state. A click hands the room
 * object to the callback registered through setBookBtnClick.
 */
package com.drabevo.frcltravel.app.adpaters.hotel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.MBaseAdapter;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRatesV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRoomV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimePlanV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeRatesV4;

import java.util.List;

public class RoomListAdapter extends MBaseAdapter<RealtimeHotelRoomV4> {

	/**
	 * Receives the room object itself, so the receiver does not have to look anything up in the
	 * adapter's list.
	 */
	public interface OnBookBtnClick {
		void onBookBtnClick(RealtimeHotelRoomV4 realtimeHotelRoomV4);
	}

	class ViewHolder {

		TextView bookPriceView;
		Button bookView;
		TextView roomDesView;
		TextView roomTypeView;
		TextView cashCheckView;
	}

	private Context mContext;
	/**
	 * Stays null until setBookBtnClick is called, and clicks are ignored while it is null.
	 */
	private OnBookBtnClick bookBtnClick;

	public RoomListAdapter(Context context,
			List<RealtimeHotelRoomV4> realtimeHotelRoomV4) {
		mContext = context;
		appendToList(realtimeHotelRoomV4);
	}

	public void setBookBtnClick(OnBookBtnClick bookBtnClick) {
		this.bookBtnClick = bookBtnClick;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_room_list, null);

			holder = new ViewHolder();
			holder.bookPriceView = (TextView) convertView
					.findViewById(R.id.book_price);
			holder.roomTypeView = (TextView) convertView
					.findViewById(R.id.room_type);
			holder.roomDesView = (TextView) convertView
					.findViewById(R.id.room_info);
			holder.cashCheckView = (TextView) convertView
					.findViewById(R.id.cash_price);
			holder.bookView = (Button) convertView.findViewById(R.id.book);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the click listener created below can capture the room bound to this
		// row.
		final RealtimeHotelRoomV4 room = getList().get(position);
		String roomName = room.getRoomName();
		// Requires every room to have at least one plan; an empty plan list throws
		// IndexOutOfBoundsException here.
		RealtimePlanV4 realtimePlanV4 = room.getPlans().get(0);
		RealtimeHotelRatesV4 realtimeHotelRatesV4 = realtimePlanV4
				.getHotelRates();

		// Rates count as present only when the rates object is non-null and its list is non-null
		// and non-empty. Otherwise the else branch fills the row with zero prices and a disabled
		// button.
		if (realtimeHotelRatesV4 != null
				&& realtimeHotelRatesV4.getRates() != null
				&& !realtimeHotelRatesV4.getRates().isEmpty()) {
			RealtimeRatesV4 realtimeRatesV4 = realtimeHotelRatesV4.getRates()
					.get(0);

			// 0 means no breakfast and -1 means breakfast included without a count. 1, 2 and 3
			// give that many portions. Every other value, such as 4 or -2, shows the "more than
			// three" text.
			int breakFast = realtimeRatesV4.getBreakFast();
			if (breakFast == 0) {
				holder.roomDesView.setText("不含早");
			} else if (breakFast == -1) {
				holder.roomDesView.setText("含早");
			} else if (breakFast == 1) {
				holder.roomDesView.setText("一份早餐");
			} else if (breakFast == 2) {
				holder.roomDesView.setText("二份早餐");
			} else if (breakFast == 3) {
				holder.roomDesView.setText("三份早餐");
			} else {
				holder.roomDesView.setText("三份以上早餐");
			}
			holder.bookPriceView.setText("￥" + realtimeRatesV4.getSalesPrice());
			// The retail price is truncated by intValue before the test, so a retail price of 0.5
			// counts as zero and the sales price is shown instead.
			if (realtimeRatesV4.getRetailPrice().intValue() == 0) {
				holder.cashCheckView.setText("￥"
						+ realtimeRatesV4.getSalesPrice());
			} else {
				holder.cashCheckView.setText("￥"
						+ realtimeRatesV4.getRetailPrice());
			}
			// Both branches set the text and the enabled state, because a recycled button may
			// still hold the disabled "full" state from another room.
			String roomStatus = realtimeRatesV4.getRoomStatus();
			if ("满房".equals(roomStatus)) {
				holder.bookView.setText("房 满");
				holder.bookView.setEnabled(false);
			} else {
				holder.bookView.setText("预订");
				holder.bookView.setEnabled(true);
			}
		} else {
			// Resets every field, including the button, so a recycled row shows nothing from an
			// earlier room that had rates.
			holder.roomDesView.setText("无早餐");
			holder.bookPriceView.setText("￥0");
			holder.cashCheckView.setText("￥0");
			holder.bookView.setEnabled(false);
			holder.bookView.setText("无  房");
		}

		holder.roomTypeView.setText(roomName);
		// A new listener replaces the old one on every bind, so a recycled button always books the
		// room currently shown.
		holder.bookView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bookBtnClick != null) {
					bookBtnClick.onBookBtnClick(room);
				}
			}
		});

		return convertView;
	}

}
