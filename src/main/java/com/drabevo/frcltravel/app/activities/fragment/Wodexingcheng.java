/*
 * Shows a menu of three images, each of which opens another screen when tapped. xctj opens
 * TravellReportActivity and fytj opens CostReportActivity, but only once
 * LoginManager.checkAndLogin returns true, while hbdt opens FlightDynamicsScreen with no check.
 * initView runs from onActivityCreated, after onCreateView has inflated the layout it reads
 * through contentView.
 */
package com.drabevo.frcltravel.app.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.flightaction.FlightDynamicsScreen;
import com.drabevo.frcltravel.app.activities.report.CostReportActivity;
import com.drabevo.frcltravel.app.activities.report.TravellReportActivity;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.DensityUtils;

public class Wodexingcheng extends Fragment implements View.OnClickListener{
    private ImageView xctj;
    private View contentView;
    private ImageView fytj;
    private ImageView hbdt;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_wodexingcheng, container, false);
        return contentView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        xctj = (ImageView) contentView.findViewById(R.id.xctj);
        fytj = (ImageView) contentView.findViewById(R.id.fytj);
        hbdt = (ImageView) contentView.findViewById(R.id.hbdt);

        xctj.setOnClickListener(this);
        fytj.setOnClickListener(this);
        hbdt.setOnClickListener(this);

        DensityUtils.getScreenW(getActivity());

    }

    @Override public void onClick(View v) {
        // There is no default branch, so clicks on any other id do nothing.
        switch(v.getId()){
            case R.id.xctj:
                if (LoginManager.checkAndLogin(getActivity()))
                {
                    Intent intent = new Intent(getActivity(), TravellReportActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.fytj:
                if (LoginManager.checkAndLogin(getActivity()))
                {
                    Intent intent = new Intent(getActivity(), CostReportActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.hbdt:
                // The other cases declare their intent inside braces, so this switch-level intent
                // does not clash with them.
                Intent intent = new Intent(getActivity(), FlightDynamicsScreen.class);
                getActivity().startActivity(intent);
                break;
        }
    }
}
