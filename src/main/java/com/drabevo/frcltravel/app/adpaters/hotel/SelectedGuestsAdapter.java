/*
 * Shows selected guests as rows with a name, an optional job number and a remove control. Pressing
 * remove deletes the entry from the backing list, tells the registered listener which index was
 * removed, and redraws. Every getExView call inflates a new row and ignores convertView.
 */
package com.drabevo.frcltravel.app.adpaters.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.MBaseAdapter;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;

public class SelectedGuestsAdapter extends MBaseAdapter<PersonVo> {

	public interface OnItemRemovedLitener {

		/**
		 * 移除已选入住人事件
		 * 
		 * @param position
		 *            移除的位置
		 */
		void onItemRemoved(int position);
	}

	private Context mContext;

	/**
	 * The removal listener; it may be null, and then removal only edits the list and redraws.
	 */
	private OnItemRemovedLitener l;

	public SelectedGuestsAdapter(Context c) {
		mContext = c;
	}

	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent) {
		PersonVo person = getList().get(position);
		// Inflates a new row on every call instead of reusing convertView.
		View guestView = View.inflate(mContext,
				R.layout.item_hotel_search_guests, null);
		TextView tv = (TextView) guestView.findViewById(R.id.id_text_name);
		// A tab separates the name from the job number. A null or empty job number leaves just the
		// name followed by the tab.
		tv.setText(person.getChineseName()
				+ "\t"
				+ (TextUtils.isEmpty(person.getJobNumber()) ? "" : person
						.getJobNumber()));
		View delBtn = guestView.findViewById(R.id.id_remove);
		delBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes first, then notifies the listener, then redraws, so the listener sees a
				// list that is already one shorter. The index is the position captured when the
				// row was bound.
				getList().remove(position);
				if (l != null) {
					l.onItemRemoved(position);
				}
				notifyDataSetChanged();
			}
		});

		return guestView;
	}

	public OnItemRemovedLitener getOnItemRemovedLitener() {
		return l;
	}

	public void setOnItemRemovedLitener(OnItemRemovedLitener l) {
		this.l = l;
	}

}
