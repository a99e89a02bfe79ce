/*
 * Builds a two-tab order screen in which two radio buttons switch between a useful-order child
 * fragment at index 0 and a my-order child fragment at index 1, both placed in R.id.content
 * through the FragmentManager given to the constructor. onActivityCreated wires the buttons, then,
 * only when that manager exists, adds both children with index 1 visible and, for a logged-in
 * user, queues a delayed refresh of the index-0 list. Clicks, onCheckedChanged and showOne switch
 * tabs, and the index-0 tab is reached only after LoginManager.checkAndLogin returns true. The
 * handler reads fragments and the buttons, so initView and initFragment must have run before its
 * messages arrive.
 */
package com.drabevo.frcltravel.app.activities.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.common.LoginManager;

public class Wodedingdan extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Index 0 holds a UseFulOrderFragment and index 1 a MyOrderFragment; the array stays null
     * until initFragment, so showFragment and handler message 0 need that call first.
     */
    public Fragment[] fragments;
    private View contentView;
    private RadioButton myoder;
    private RadioButton useorder;
    public Wodedingdan() {
        super();
    }

    /**
     * This is the only place fragmentManager is set, and initFragment and showFragment begin
     * transactions on it. A copy that the system restores has none.
     */
    public Wodedingdan(FragmentManager fragmentManager) {
        this();
        this.fragmentManager = fragmentManager;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_myorder_tab, container, false);
        return contentView;
        }
    /**
     * Reads from contentView, so it only works after onCreateView has inflated the layout, which
     * onActivityCreated guarantees.
     */
    private void initView() {

        myoder = (RadioButton) contentView.findViewById(R.id.my_order_rb);
        useorder = (RadioButton) contentView.findViewById(R.id.useful_order_rb);
        myoder.setOnClickListener(this);
        useorder.setOnClickListener(this);

    }

    private void initFragment() {
        fragments = new Fragment[2];
        fragments[0] = new UseFulOrderFragment();
        fragments[1] = new MyOrderFragment();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Adds both children in one transaction, with 0 hidden and 1 shown, so the my-order tab is
        // the starting view; commitAllowingStateLoss lets the commit go through even after the
        // activity's state has been saved.
        fragmentTransaction.add(R.id.content, fragments[0]).add(R.id.content, fragments[1]).hide(fragments[0])
                .show(fragments[1]).commitAllowingStateLoss();
        // Repeats the same visibility through showFragment in a second transaction.
        showFragment(1);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        if (fragmentManager == null) {
            // A restored copy adds nothing: MainActivityOne replaces it with its own.
            return;
        }
        initFragment();

        // Only a logged-in user gets the refresh, posted 1000 ms later so the child fragments are
        // committed first.
        if(LoginManager.hasLogin(getActivity())){
            handler.sendEmptyMessageDelayed(0, 1000);
        }

    }

    /**
     * Builds one transaction that shows fragments[index] and hides each other non-null entry,
     * hiding only while fragments[index].isAdded() is true; for example index 0 with both added
     * shows 0 and hides 1. index must be 0 or 1, since any other value makes fragments[index]
     * throw.
     */
    public void showFragment(int index) {
        fragmentTransaction = fragmentManager.beginTransaction();
        int len = fragments.length;
        for (int i = 0; i < len; i++) {
            if (i == index) {
                fragmentTransaction.show(fragments[i]);
            } else if (fragments[i] != null && fragments[index].isAdded()) {
                fragmentTransaction.hide(fragments[i]);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.useful_order_rb:
                // If the login check returns false nothing is shown and the current tab stays.
                if (LoginManager.checkAndLogin(getActivity())) {
                    showFragment(0);
                }
                break;
            case R.id.my_order_rb:
                showFragment(1);
                break;

            default:
                break;
        }
    }

    // 0: refresh the useful-order list; 1: check the useful-order tab
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The cast holds because initFragment always stores a UseFulOrderFragment at index
                // 0.
                case 0:
                    ((UseFulOrderFragment) fragments[0]).refresh();
                break;
                case 1:
                    useorder.setChecked(true);
                    myoder.setChecked(false);
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * After 500 ms, message 1 only changes which button is checked; it does not call showFragment
     * itself.
     */
    public void showOne(){
        handler.sendEmptyMessageDelayed(1, 500);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.useful_order_rb:
                // The useful-order tab changes its buttons and fragment only after the login check
                // passes, while the my-order branch below needs no login.
                if (LoginManager.checkAndLogin(getActivity())) {
                    useorder.setChecked(true);
                    myoder.setChecked(false);
                    showFragment(0);
                }
                break;
            case R.id.my_order_rb:
                useorder.setChecked(false);
                myoder.setChecked(true);
                showFragment(1);
                break;

            default:
                break;
        }
    }
}
