/*
 * Shows travel applications as rows of order number, route, applicant, cost center and raw status
 * text. The requests are appended through the base adapter in the constructor, and a new row view
 * is inflated on every call, with no recycling.
 */
package com.drabevo.frcltravel.app.adpaters.travel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.MBaseAdapter;
import com.drabevo.frcltravel.app.entity.travel.TravelBaseInfoRequest;
import com.drabevo.frcltravel.app.entity.travel.TravelPersonDataRequest;

import java.util.List;

public class ApprovedApplyAdapter extends MBaseAdapter<TravelBaseInfoRequest> {

    private Context mContext;

    public ApprovedApplyAdapter(Context context, List<TravelBaseInfoRequest> data) {
        appendToList(data);
        this.mContext = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        // The convertView is ignored, so each call inflates and looks up a fresh layout.
        View view = View.inflate(mContext, R.layout.item_approvel_apply_list_one, null);
        //单号
        TextView oidView = (TextView) view.findViewById(R.id.order_id_view_one);
        //行程
        TextView oCityView = (TextView) view.findViewById(R.id.travel_info_view_one);
        //申请人
        TextView oCreaterView = (TextView) view.findViewById(R.id.applicant_view_one);
        //成本中心
        TextView oCostCenterView = (TextView) view.findViewById(R.id.cost_center_view_one);
        //确认
        TextView approveView = (TextView) view.findViewById(R.id.approve_view_one);

        TravelBaseInfoRequest travelBaseInfoRequest = getList().get(position);

        // Traveller names are collected here but not shown anywhere in the row; the person list
        // must still be non-null.
        List<TravelPersonDataRequest> persons = travelBaseInfoRequest.getPersonList();
        StringBuilder sb = new StringBuilder();
        for (TravelPersonDataRequest person : persons) {
            sb.append(person.getName());
        }

        oidView.setText(travelBaseInfoRequest.getToid());
        // String.valueOf turns a null start city into the text "null" rather than throwing, giving
        // for example "null-B".
        oCityView.setText(new StringBuilder(String.valueOf(travelBaseInfoRequest.getStartcity())).append("-").append(travelBaseInfoRequest.getEndcity()).toString());
        oCreaterView.setText(travelBaseInfoRequest.getApplyorName());
        // The cost center comes from the first traveller, or stays empty when there are none.
        oCostCenterView.setText(persons.size() > 0 ? persons.get(0).getCostcenterName() : "");
        // The status code is shown as it is, with no label mapping.
        approveView.setText(travelBaseInfoRequest.getStatus());
        return view;
    }
}
