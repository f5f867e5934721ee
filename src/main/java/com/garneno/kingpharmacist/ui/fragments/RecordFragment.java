/*
 * Fragment that inflates a list view and an empty-state view, then reads a list of evaluation
 * report entities from its arguments and passes it to setListData. Each lifecycle method is
 * wrapped in calls to a performance-tracing session, begun before the super call and ended after
 * it, and to an analytics tracker that records views, visibility and resumes.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.EvaluateReportEntity;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.List;

public class RecordFragment extends Fragment{
    /**
     * Set in onAttach, which Android calls before onCreateView.
     */
    private Context context;
    private LinearLayout fragmentRecordNoLayout;
    private RecyclerView fragmentRecordRecycle;
    private List<EvaluateReportEntity> list;
    /**
     * The list is cast to Serializable, so the caller must pass a List type that implements it
     * (ArrayList does), or the cast throws ClassCastException.
     */
    public static RecordFragment newInstance(List<EvaluateReportEntity> list) {
        RecordFragment myFragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tracing begin call here is paired with the end call just before the return, so the
        // time it records covers inflation and data setup.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.RecordFragment",container);
        // The layout is inflated without a parent, so the root view does not receive LayoutParams
        // from the container.
        View view = inflater.inflate(R.layout.fragment_record, null);
        fragmentRecordRecycle = view.findViewById(R.id.fragment_record_recycle);
        fragmentRecordNoLayout = view.findViewById(R.id.fragment_record_no_layout);
        initRecycle();
        // getArguments() must be non-null, which holds when the fragment is built through
        // newInstance.
        list = (List<EvaluateReportEntity>) getArguments().getSerializable("list");
        setListData(list);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.RecordFragment");
        return view;
    }

    public void onAttach(Context context){
        super.onAttach(context);
        this.context=context;
    }

    private void initRecycle() {
    }

    public void setListData(List<EvaluateReportEntity> list){



    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.RecordFragment");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.RecordFragment");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public void onStart(){
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.RecordFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.RecordFragment");
    }
    @Override
    public void onPause(){
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

}
