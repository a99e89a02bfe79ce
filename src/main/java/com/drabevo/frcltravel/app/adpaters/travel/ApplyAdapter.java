/*
 * Lists travel applications, each wrapped in a SlideViewVo, as rows inside a SlideView with the
 * order number, itinerary, travellers, applicant, cost center and an approval status label.
 * addData wraps and appends requests, and changeStatus rewrites a request's status. Both refresh
 * the list, so getExView rebuilds the label and slide behaviour. Only someone else's pending
 * request (status "2") gets slide actions, whose clicks go to the OnSlideClickListener with the
 * row position. onSlide keeps track of the last view reported open and shrinks it when another
 * view slides.
 */
package com.drabevo.frcltravel.app.adpaters.travel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.MBaseAdapter;
import com.drabevo.frcltravel.app.entity.SlideViewVo;
import com.drabevo.frcltravel.app.entity.travel.TravelBaseInfoRequest;
import com.drabevo.frcltravel.app.entity.travel.TravelPersonDataRequest;
import com.drabevo.frcltravel.app.slidelist.SlideView;

import java.util.List;

public class ApplyAdapter extends MBaseAdapter<SlideViewVo<TravelBaseInfoRequest>> implements SlideView.OnSlideListener {

    private Context mContext;

    private SlideView.OnSlideClickListener onSlideClickListener;

    /**
     * Set at construction; true turns off the slide actions for every row.
     */
    private boolean isMyself;

    public ApplyAdapter(Context context, boolean isMyself) {
        mContext = context;
        this.isMyself = isMyself;
    }

    /**
     * Each request is wrapped and appended to the list held by the base adapter, then one
     * notification covers the whole batch. A null list throws in the loop.
     */
    public void addData(List<TravelBaseInfoRequest> data) {

        for (TravelBaseInfoRequest slideViewVo : data) {
            SlideViewVo<TravelBaseInfoRequest> vo = new SlideViewVo<TravelBaseInfoRequest>();
            vo.obj = slideViewVo;
            getList().add(vo);
        }

        notifyDataSetChanged();

    }

    public SlideView.OnSlideClickListener getOnSlideClickListener() {
        return onSlideClickListener;
    }

    public void setOnSlideClickListener(SlideView.OnSlideClickListener onSlideClickListener) {
        this.onSlideClickListener = onSlideClickListener;
    }


    public SlideView getmLastSlideViewWithStatusOn() {
        return mLastSlideViewWithStatusOn;
    }


    public void setmLastSlideViewWithStatusOn(SlideView mLastSlideViewWithStatusOn) {
        this.mLastSlideViewWithStatusOn = mLastSlideViewWithStatusOn;
    }

    /**
     * The view last reported by onSlide with status 2; onSlide shrinks it when a different view
     * slides.
     */
    private SlideView mLastSlideViewWithStatusOn;

    /**
     * Changes the wrapped request in place, and the refresh reruns getExView, so the label and the
     * slide handlers follow the new status.
     */
    public void changeStatus(int position, String status) {
        getList().get(position).obj.setStatus(status);
        notifyDataSetChanged();
    }

    static class ApplyHolder {
        public TextView applyorder;
        public TextView applyStatus;
        public TextView applychuxing;
        public TextView applyshenqing;
        public TextView applychenben;
        public TextView applyxingcheng;

    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        // The cast holds because this method only ever returns SlideView instances for reuse.
        SlideView slideView = (SlideView) convertView;
        ApplyHolder holder = null;
        if (slideView == null) {

            View itemView = View.inflate(mContext, R.layout.item_applied_list_one, null);

            slideView = new SlideView(mContext, 3);

            slideView.setContentView(itemView);

            holder = new ApplyHolder();

            holder.applyorder = (TextView) itemView.findViewById(R.id.apply_ordernum);

            holder.applyStatus = (TextView) itemView.findViewById(R.id.apply_status);

            holder.applychuxing = (TextView) itemView.findViewById(R.id.apply_chuxing);

            holder.applyshenqing = (TextView) itemView.findViewById(R.id.apply_shenqing);

            holder.applychenben = (TextView) itemView.findViewById(R.id.apply_chengbenzhongxin);

            holder.applyxingcheng = (TextView) itemView.findViewById(R.id.apply_xingcheng);

            // The holder sits on the SlideView itself, since the SlideView is the view handed back
            // for recycling.
            slideView.setTag(holder);

        } else {
            holder = (ApplyHolder) slideView.getTag();
        }

        final SlideViewVo<TravelBaseInfoRequest> slideViewVo = getList().get(position);

        TravelBaseInfoRequest travelBaseInfoRequest = slideViewVo.obj;

        // Names are joined with no separator: travellers "A" and "B" show as "AB". The person list
        // must be non-null.
        List<TravelPersonDataRequest> persons = travelBaseInfoRequest.getPersonList();
        StringBuilder sb = new StringBuilder();
        for (TravelPersonDataRequest person : persons) {
            sb.append(person.getName());
        }

        holder.applyorder.setText("单号      " + travelBaseInfoRequest.getToid());
        holder.applyxingcheng.setText("行程:           " + travelBaseInfoRequest.getStartdate() + "  " + travelBaseInfoRequest.getStartcity() + "-" + travelBaseInfoRequest.getEndcity());
        holder.applychuxing.setText("出行人:        " + sb.toString());
        holder.applyshenqing.setText("申请人:        " + travelBaseInfoRequest.getApplyorName());
        // Only the first traveller's cost center is shown; with no travellers the field is empty.
        holder.applychenben.setText("成本中心:     " + (persons.size() > 0 ? persons.get(0).getCostcenterName() : ""));

        String status = travelBaseInfoRequest.getStatus();
        // Only statuses 2, 3 and 4 have labels; any other status clears the text.
        if ("2".equals(status)) {
            holder.applyStatus.setText("待审批");
        } else if ("3".equals(status)) {
            holder.applyStatus.setText("审批通过");
        } else if ("4".equals(status)) {
            holder.applyStatus.setText("审批拒绝");
        } else {
            holder.applyStatus.setText("");
        }

        // 仅他人待审批的申请可以滑动操作
        if (!isMyself && "2".equals(status)) {
            // Storing the view in the wrapper lets the click handlers pass it on, and the shrink
            // closes a recycled view that may have been left open.
            slideViewVo.slideView = slideView;
            slideViewVo.slideView.shrink();
            slideView.setOnSlideListener(this);
            slideView.findViewById(R.id.holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before a click on either target, because it is
                    // called without a null check.
                    onSlideClickListener.onSlideClick(slideViewVo.slideView, v, position);
                }
            });

            slideView.findViewById(R.id.holder1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSlideClickListener.onSlideClick(slideViewVo.slideView, v, position);
                }
            });
        } else {
            // Rows that cannot slide are closed and lose their handlers, so a recycled view keeps
            // none from an earlier pending row.
            slideView.shrink();
            slideView.findViewById(R.id.holder).setOnClickListener(null);
            slideView.findViewById(R.id.holder1).setOnClickListener(null);
        }
        return slideView;
    }


    @Override
    public void onSlide(View view, int status) {
        // Shrinking the earlier view when another one slides keeps no more than one tracked row
        // open.
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }

        if (status == 2) {
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }

    public static final String HTML = "<font><font></font></font>";

}
