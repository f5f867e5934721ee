/*
 * Hosts a tab bar over a ViewPager of four InquiryOrderListChildFragment pages. The pages share
 * one consultation type and differ only in the order state each sends with its requests. The
 * consultation type arrives through newInstance's argument Bundle, is read in onCreateView, and is
 * handed to the pages in onViewCreated once the tab and pager views exist. The remaining overrides
 * add tracing and analytics calls around the standard lifecycle callbacks.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garneno.kingpharmacist.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊订单列表
 */
public class InquiryOrderListFragment extends Fragment {

    /**
     * Bundle key shared by newInstance and onCreateView.
     */
    private static final String CONSULTATION_TYPE = "consultation_type";

    public NBSTraceUnit _nbs_trace;

    TabLayout mTabView;
    ViewPager mPagerView;

    int mConsultationType;

    /**
     * Storing the type in arguments lets it survive recreation of the fragment by the framework.
     */
    public static InquiryOrderListFragment newInstance(int consultationType) {
        Bundle args = new Bundle();
        args.putInt(CONSULTATION_TYPE, consultationType);
        InquiryOrderListFragment fragment = new InquiryOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListFragment", container);
        // Inflate the layout for this fragment
        if (getArguments() != null) {
            // Without arguments, mConsultationType stays 0 and that value is passed to every tab.
            mConsultationType = getArguments().getInt(CONSULTATION_TYPE);
        }
        View view = inflater.inflate(R.layout.fragment_inquiry_order_list,container,false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabView = view.findViewById(R.id.tab);
        mPagerView = view.findViewById(R.id.pager);
        // Needs both views looked up above, so it must run after them.
        showTab(mConsultationType);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void showTab(int consultationType) {
        // Titles and fragments are built in matching order, one title per page: All, In progress,
        // Awaiting payment and Completed. Their order states are -1, 2, 1 and 3, in that order.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("进行中");
        titles.add("待付款");
        titles.add("已完成");
        fragments.add(InquiryOrderListChildFragment.newInstance(consultationType, -1));
        fragments.add(InquiryOrderListChildFragment.newInstance(consultationType, 2));
        fragments.add(InquiryOrderListChildFragment.newInstance(consultationType, 1));
        fragments.add(InquiryOrderListChildFragment.newInstance(consultationType, 3));
        // The child fragment manager ties the pages' lifecycle to this fragment, since they are
        // nested inside it.
        mPagerView.setAdapter(new InquiryOrderListTabAdapter(
                getChildFragmentManager(), getContext(), fragments, titles
        ));
        // setupWithViewPager builds one tab per pager page and labels it from the adapter's page
        // titles.
        mTabView.setupWithViewPager(mPagerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls bracket the superclass onCreate, as they do in onStart, onResume and
        // onPause.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports show and hide changes to analytics, because a hidden fragment gets no onResume
        // or onPause.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListFragment");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Analytics is told of the visibility change after the superclass has applied it.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
