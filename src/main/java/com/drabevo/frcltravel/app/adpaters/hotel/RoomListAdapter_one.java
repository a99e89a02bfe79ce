/*
 * Binds hotel rooms to rows that show a room image, breakfast text, a cash price and a
 * travel-policy label, with a clickable booking area. Like the single-rate rows, it reads only the
 * first plan and that plan's first rate. Unlike them, it shows no sale price and never disables
 * booking. A click reports the row position to the callback registered through setBookBtnClick.
 */
package com.drabevo.frcltravel.app.adpaters.hotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.MBaseAdapter;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRatesV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelRoomV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimePlanV4;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeRatesV4;
import com.drabevo.frcltravel.app.widgets.AsyncImageView;

import java.util.List;

public class RoomListAdapter_one extends MBaseAdapter<RealtimeHotelRoomV4> {

	/**
	 * Receives only the row index, so the receiver must resolve it against the adapter's list as
	 * that list stands at click time.
	 */
	public interface OnBookBtnClick {
		void onBookBtnClick(int position);
	}

	class ViewHolder {

		TextView roomDesView;
		TextView roomTypeView;
		TextView cashCheckView;
		LinearLayout bookLayout;
		AsyncImageView imageView;
		TextView codeView;
	}

	private Context mContext;
	private OnBookBtnClick bookBtnClick;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public RoomListAdapter_one(Context context,
			List<RealtimeHotelRoomV4> realtimeHotelRoomV4) {
		mContext = context;
		imageLoader = ImageLoader.getInstance();
		// Uses the same image options as the hotel list: one placeholder for loading, empty URI
		// and failure, a 1000 ms delay, memory and disk caching, and a Handler bound to the
		// constructing thread.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hotel_img_loading)
				.showImageForEmptyUri(R.drawable.hotel_img_loading)
				.showImageOnFail(R.drawable.hotel_img_loading)
				.resetViewBeforeLoading(false).delayBeforeLoading(1000)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer()).handler(new Handler())
				.build();
		appendToList(realtimeHotelRoomV4);
	}

	public void setBookBtnClick(OnBookBtnClick bookBtnClick) {
		this.bookBtnClick = bookBtnClick;
	}

	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_room_list_one, null);

			holder = new ViewHolder();
			holder.imageView = (AsyncImageView) convertView
					.findViewById(R.id.asyncImageView_roomlist);
			holder.roomTypeView = (TextView) convertView
					.findViewById(R.id.room_type_one);
			holder.roomDesView = (TextView) convertView
					.findViewById(R.id.room_info_one);
			holder.cashCheckView = (TextView) convertView
					.findViewById(R.id.cash_price_one);
			holder.codeView = (TextView) convertView
					.findViewById(R.id.room_code);
			holder.bookLayout = (LinearLayout) convertView
					.findViewById(R.id.book_hotel);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The room image loads asynchronously into the held view. The same view instance may be
		// rebound to a different URL when its row is recycled.
		RealtimeHotelRoomV4  item = getList().get(position);
		// 图片
		imageLoader.displayImage(item.getRoomimageUrl(), holder.imageView,
				options);
		String roomName = item.getRoomName();
		// Requires at least one plan per room; an empty plan list throws
		// IndexOutOfBoundsException.
		RealtimePlanV4 realtimePlanV4 = item.getPlans()
				.get(0);
		RealtimeHotelRatesV4 realtimeHotelRatesV4 = realtimePlanV4
				.getHotelRates();

		// Without rates, the breakfast text, the price text and the policy text are set to their
		// empty values.
		if (realtimeHotelRatesV4 != null
				&& realtimeHotelRatesV4.getRates() != null
				&& !realtimeHotelRatesV4.getRates().isEmpty()) {
			RealtimeRatesV4 realtimeRatesV4 = realtimeHotelRatesV4.getRates()
					.get(0);

			// Uses the same breakfast codes: 0 for none, -1 for included, 1 to 3 for portions, and
			// anything else for more than three.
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
			// intValue truncates before the test, so a retail price below 1 is treated as zero and
			// the sales price is shown in its place.
			if (realtimeRatesV4.getRetailPrice().intValue() == 0) {
				holder.cashCheckView.setText("￥"
						+ realtimeRatesV4.getSalesPrice());
			} else {
				holder.cashCheckView.setText("￥"
						+ realtimeRatesV4.getRetailPrice());
			}
			// Only the exact string "0" gives the non-compliant label. Any other code, including
			// null, shows the compliant label.
			String code = realtimeRatesV4.getCode();
			if ("0".equals(code)) {
				holder.codeView.setText("不符合差旅政策");
			} else {
				holder.codeView.setText("符合差旅政策");
			}

		} else {
			holder.roomDesView.setText("无早餐");
			holder.cashCheckView.setText("￥0");
			holder.codeView.setText("");
		}

		holder.roomTypeView.setText(roomName);
		// Captures the final position parameter, so each bind installs a listener that reports the
		// row's current index.
		holder.bookLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bookBtnClick != null) {
					bookBtnClick.onBookBtnClick(position);
				}
			}
		});

		return convertView;
	}
}
