package com.drabevo.frcltravel.app.adpaters.flight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.MBaseAdapter;
import com.drabevo.frcltravel.app.entity.SlideViewVo;
import com.drabevo.frcltravel.app.entity.flight.order.CustomOrderListVo;
import com.drabevo.frcltravel.app.slidelist.SlideView;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists flight orders in swipeable SlideView rows, built through MBaseAdapter's getExView. When
 * isMyself is true, each row registers this adapter as its slide listener and forwards taps on its
 * holder view to onSlideClickListener. onSlide keeps the last opened row, so opening another
 * closes it. Row text comes from CustomOrderListVo: the total amount is summed from five fee
 * fields, and the status code is mapped through a static label table.
 */
public class FlightOrderAdapter extends MBaseAdapter<SlideViewVo<CustomOrderListVo>> implements SlideView.OnSlideListener{

    /**
     * The row most recently slid open, or null. onSlide uses it to close one row when another
     * moves.
     */
    private SlideView mLastSlideViewWithStatusOn;
    private Context mContext;
    private SlideView.OnSlideClickListener onSlideClickListener;
    /**
     * When false, rows get no slide listener or holder click, and the items keep no view
     * reference.
     */
    private boolean isMyself;
    
	public SlideView getmLastSlideViewWithStatusOn() {
		return mLastSlideViewWithStatusOn;
	}

	public void setmLastSlideViewWithStatusOn(SlideView mLastSlideViewWithStatusOn) {
		this.mLastSlideViewWithStatusOn = mLastSlideViewWithStatusOn;
	}

	public SlideView.OnSlideClickListener getOnSlideClickListener() {
		return onSlideClickListener;
	}

	public void setOnSlideClickListener(SlideView.OnSlideClickListener onSlideClickListener) {
		this.onSlideClickListener = onSlideClickListener;
	}

	public FlightOrderAdapter(Context context,boolean isMyself) {
        mContext = context;
        this.isMyself = isMyself;
    }
	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent) {
		// Every row this adapter creates is a SlideView, so a recycled convertView can be cast
		// back.
		SlideView slideView = (SlideView) convertView;  
		final ViewHolder holder;
		if (slideView != null) {
			holder = (ViewHolder) slideView.getTag();
		} else {
			View itemView = View.inflate(mContext, R.layout.item_traveller_flight_order_list, null);
			slideView = new SlideView(mContext,1);
			slideView.setContentView(itemView);

			holder = new ViewHolder();
			holder.flightCityView = (TextView) itemView.findViewById(R.id.flight_voyage);
			holder.flightNoView = (TextView) itemView.findViewById(R.id.flight_no);
			holder.offTimeView = (TextView) itemView.findViewById(R.id.flight_time);
			holder.orderIdView = (TextView) itemView.findViewById(R.id.order_id_view);
			holder.passagerView = (TextView) itemView.findViewById(R.id.traveller_name);
			holder.priceView = (TextView) itemView.findViewById(R.id.price);
			holder.statusView = (TextView) itemView.findViewById(R.id.order_status);
			// The SlideView receives the click listener only here, at creation.
			// setOnSlideClickListener must therefore be called before the first rows are built, or
			// those rows keep the old value.
			if(isMyself){
				slideView.setOnSlideListener(this);
				slideView.setmSlideClickListener(onSlideClickListener);
			}
			slideView.setTag(holder);
		}
		final SlideViewVo<CustomOrderListVo> slideViewVo = getList().get(position);
		if(isMyself){
			// Binds the item to its current view and collapses it, so a recycled row does not show
			// the previous order slid open.
			slideViewVo.slideView = slideView;
			slideViewVo.slideView.shrink();
			slideView.findViewById(R.id.holder).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Reads the listener field at tap time, unlike the copy handed to the
					// SlideView.
					onSlideClickListener.onSlideClick(slideViewVo.slideView, view,position);
				}
			});
		}
		CustomOrderListVo order = slideViewVo.obj;
		holder.flightCityView.setText("航程："+order.getFlyLines());
		holder.flightNoView.setText("航班号："+order.getFlightNos());

		String flyTimes = order.getFlyTimes();
		// flyTimes is split on commas. Each segment must be at least 16 characters long, because
		// chars 0–10 and 11–16 are cut from it. For a "yyyy-MM-dd HH:mm:ss" segment, these cuts
		// give the date and "HH:mm".
		String[] split = flyTimes.split(",");
		
		StringBuffer startDate = new StringBuffer();
		StringBuffer startTime = new StringBuffer();
		for (int i=0;i<split.length;i++) {
			startDate.append(split[i].substring(0, 10));
			startTime.append(split[i].substring(11, 16));
			if (i!=split.length-1) {
				startDate.append(",");
				startTime.append(",");
			}
		}
		
		// Total is price plus airport fee, fuel tax, car cost and insurance. For example,
		// 800+50+0+0+20 shows as 870.0, because a double is concatenated.
		double price = 0;
		holder.offTimeView.setText("起飞时间："+flyTimes);
		holder.orderIdView.setText("订单号："+order.getOrderNo());
		holder.passagerView.setText("乘机人："+order.getPsgNames());
		price+=order.getOrderPrice();
		price+=order.getOrderApConstFee();
		price+=order.getOrderFuelTax();
		price+=order.getOrderCarConsts();
		
		price+=order.getInsuPrice();
		// Codes missing from the status table give null from the map.
		holder.statusView.setText(status.get(order.getOrderStatus()));
		holder.priceView.setText("订单金额:"+price);	
			
		return slideView;
	}

	 class ViewHolder {
		TextView flightNoView;
		TextView flightCityView;
	    TextView offTimeView;
	    TextView statusView;
	    TextView passagerView;
	    TextView orderIdView;
	    TextView priceView;
	 }

	@Override
	public void onSlide(View view, int status) {
		// Any other row moving closes the one left open before.
		if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
	        mLastSlideViewWithStatusOn.shrink();
	    }
	
		// 2: slid open
		if (status == 2) {
	        // Only the opened status replaces the reference. Other statuses leave it unchanged.
	        mLastSlideViewWithStatusOn = (SlideView) view;
	    }
	}
	/**
	 * Order status code to label, filled once in the static block below.
	 */
	private static Map<String, String> status;
	static {
		status = new HashMap<String, String>();
		status.put("00", "已取消");
		status.put("01", "拒单或部分拒单");
		status.put("02", "拒绝废票");
		status.put("11", "已订座");
		status.put("12", "待确认");
		status.put("13", "已确认");
		status.put("14", "待出票");
		status.put("15", "已出票");
		status.put("16", "配送中");
		status.put("17", "已配送");
		status.put("18", "待处理");
		status.put("19", "已打单");
	}
}
