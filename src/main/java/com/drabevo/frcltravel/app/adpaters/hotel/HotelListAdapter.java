/*
 * Binds real-time hotel records to list rows that show an image, name, star label, address and
 * lowest price, and can re-sort them by lowest price. The constructor builds one set of
 * image-loading options and passes the initial data to the base list. getExView reuses row views
 * by keeping a ViewHolder in each view's tag. setSortType stores the direction that the comparator
 * reads on every comparison, sorts the backing list in place, and then asks the list to redraw.
 * parseTextToImg is a separate helper that swaps bracketed tokens in a string for star images.
 */
package com.drabevo.frcltravel.app.adpaters.hotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.MBaseAdapter;
import com.drabevo.frcltravel.app.entity.hotel.RealtimeHotelV4;
import com.drabevo.frcltravel.app.widgets.AsyncImageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HotelListAdapter extends MBaseAdapter<RealtimeHotelV4> {

	public enum SortType {
		ASC, DESC
	}

	class ViewHolder {
		AsyncImageView imageView;
		TextView hotelNameView;
		TextView hotelLevelView;
		TextView evaluateView;
		TextView hotelAddrView;
		TextView hotelLowestPriceView;
	}

	private Context mContext;
	/**
	 * Defaults to ascending. The comparator reads this field on each call, so it has to hold the
	 * new direction before any sort runs.
	 */
	private SortType sortType = SortType.ASC;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public HotelListAdapter(Context context, List<RealtimeHotelV4> data) {
		mContext = context;
		imageLoader = ImageLoader.getInstance();
		// The same placeholder is used while loading, for an empty URI and on failure. Loading
		// waits 1000 ms, results are cached in memory and on disk, and images are downsampled by
		// powers of two. new Handler() binds to the constructing thread's Looper, so the adapter
		// must be built on a thread that has one.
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
		appendToList(data);
	}

	/**
	 * Only adds locking on this adapter instance around the base append; the append itself is left
	 * to the base class.
	 */
	@Override
	public synchronized void appendToList(List<RealtimeHotelV4> list) {
		super.appendToList(list);
	}

	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means a fresh row, so the row is inflated and its child views are
		// looked up once and stored in the tag. A recycled row reuses the stored holder.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_hotel_lists,
					null);

			holder = new ViewHolder();
			holder.imageView = (AsyncImageView) convertView
					.findViewById(R.id.asyncImageView1);
			holder.hotelNameView = (TextView) convertView
					.findViewById(R.id.name_view);
			holder.hotelLevelView = (TextView) convertView
					.findViewById(R.id.level_view);
			holder.evaluateView = (TextView) convertView
					.findViewById(R.id.evaluate_view);
			holder.hotelAddrView = (TextView) convertView
					.findViewById(R.id.address_view);
			holder.hotelLowestPriceView = (TextView) convertView
					.findViewById(R.id.hotel_lowest_price_view);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each bind sets every field, so a recycled row shows no data left over from its previous
		// hotel. The price text is the yuan sign followed by the string form of the lowest price.
		RealtimeHotelV4 realtimeHotelV4 = getList().get(position);

		// 图片
		imageLoader.displayImage(realtimeHotelV4.getHotelImageUrl(),
				holder.imageView, options);
		// 酒店名称
		holder.hotelNameView.setText(realtimeHotelV4.getHotelName());
		// 星级
		holder.hotelLevelView
				.setText(getStarLevel(realtimeHotelV4.getStar()));
		// 地址
		holder.hotelAddrView.setText(realtimeHotelV4.getHotelAddress());
		// 最低价
		holder.hotelLowestPriceView
				.setText("￥" + realtimeHotelV4.getLowestPrice());

		return convertView;
	}

	/**
	 * The pattern matches either a lazy run of one or more non-bracket characters inside brackets,
	 * or an empty pair "[]". For example, "a[x][]" yields matches at 1–4 and 4–6, and each match
	 * is covered by a star ImageSpan. The bitmap is decoded again for every match. If decoding
	 * returns null, that token stays as plain text.
	 */
	public SpannableString parseTextToImg(String str) {

		Pattern pattern = Pattern.compile("(\\[([^\\[\\]]+?)\\])|(\\[\\])");
		Matcher matcher = pattern.matcher(str);
		SpannableString ss = new SpannableString(str);
		while (matcher.find()) {
			Bitmap bitmap = null;
			bitmap = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.star);
			if (bitmap != null) {
				ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
				ss.setSpan(imageSpan, matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return ss;
	}

	public SortType getSortType() {
		return sortType;
	}

	/**
	 * Sorts and redraws on every call, even when the direction is unchanged. Collections.sort is
	 * stable, so hotels with equal prices keep their relative order.
	 */
	public void setSortType(SortType sortType) {
		this.sortType = sortType;
		Collections.sort(getList(), comparator);
		notifyDataSetChanged();
	}

	/**
	 * Only the exact strings "3", "4" and "5" get a star label. Any other value, including null or
	 * "2", falls through to the budget/express label.
	 */
	private String getStarLevel(String star) {
		if ("3".equals(star)) {
			return "舒适型/三星";
		} else if ("4".equals(star)) {
			return "高档型/四星";
		} else if ("5".equals(star)) {
			return "豪华型/五星";
		} else {
			return "经济/快捷酒店";
		}
	}

	/**
	 * Compares with the lowest price's own compareTo. DESC swaps the operands instead of negating
	 * the result. The default branch returns 0, which would leave the order unchanged.
	 */
	private Comparator<RealtimeHotelV4> comparator = new Comparator<RealtimeHotelV4>() {
		@Override
		public int compare(RealtimeHotelV4 lhs, RealtimeHotelV4 rhs) {
			int result = 0;

			switch (sortType) {
			case ASC:
				result = lhs.getLowestPrice().compareTo(rhs.getLowestPrice());
				break;
			case DESC:
				result = rhs.getLowestPrice().compareTo(lhs.getLowestPrice());
				break;
			default:
				break;
			}

			return result;
		}
	};

}
