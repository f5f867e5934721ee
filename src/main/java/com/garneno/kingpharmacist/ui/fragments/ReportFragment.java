/*
 * Shows the medicine stop reports of one single-dosage report entity as a list, showing an
 * empty-state view when there are none. newInstance stores that entity and a regimen entity in the
 * arguments. onCreateView finds the views, reads both entities back and calls setData, which
 * builds the adapter, toggles the empty view and wires row clicks. A tapped row opens the stop
 * report detail screen with its position and both entities. The lifecycle methods are wrapped in
 * tracing-session and analytics calls, as in the other fragments.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.SingleDosageRegimenEntity;
import com.garneno.kingpharmacist.models.SingleDosageReportEntity;
import com.garneno.kingpharmacist.ui.activity.treatment.StopReportDetailActivity;
import com.garneno.kingpharmacist.ui.adapter.ReportAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ReportFragment extends Fragment {
    private Context context;
    private SingleDosageReportEntity singleDosageReportEntity;
    private SingleDosageRegimenEntity singleDosageRegimenEntity;
    private LinearLayout fragmentReportNoLayout;
    private RecyclerView fragmentReportRecycle;
    private ReportAdapter reportAdapter;

    /**
     * Both entities are stored as Serializable extras under keys equal to their class names, the
     * same keys onCreateView reads and the click handler reuses for the Intent.
     */
    public static ReportFragment newInstance(SingleDosageReportEntity singleDosageReportEntity,SingleDosageRegimenEntity singleDosageRegimenEntity) {
        ReportFragment myFragment = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SingleDosageReportEntity", singleDosageReportEntity);
        bundle.putSerializable("SingleDosageRegimenEntity", singleDosageRegimenEntity);
        myFragment.setArguments(bundle);
        return myFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.ReportFragment",container);
        // The layout is inflated without a parent, so the root view does not receive LayoutParams
        // from the container.
        View view = inflater.inflate(R.layout.fragment_report, null);
        fragmentReportRecycle = view.findViewById(R.id.fragment_report_recycle);
        fragmentReportNoLayout = view.findViewById(R.id.fragment_report_no_layout);
        // getArguments() must be non-null, as it is when the fragment comes from newInstance. Both
        // casts rely on the keys set there.
        singleDosageReportEntity = (SingleDosageReportEntity) getArguments().getSerializable("SingleDosageReportEntity");
        singleDosageRegimenEntity = (SingleDosageRegimenEntity) getArguments().getSerializable("SingleDosageRegimenEntity");
        // Runs only after both views are found, because setData uses fragmentReportRecycle and
        // fragmentReportNoLayout; calling it before onCreateView would dereference null views.
        setData(singleDosageReportEntity,singleDosageRegimenEntity);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.ReportFragment");
        return view;
    }

    public void onAttach(Context context){
        super.onAttach(context);
        this.context=context;
    }
    /**
     * Each call creates a new adapter with no data, so every setData call replaces the previous
     * adapter and its click listener. context comes from onAttach, which runs before onCreateView.
     */
    private void initRecycle() {
        reportAdapter = new ReportAdapter(context, null);
        fragmentReportRecycle.setAdapter(reportAdapter);
        fragmentReportRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }
    public void setData(SingleDosageReportEntity singleDosageReportEntity,SingleDosageRegimenEntity singleDosageRegimenEntity) {
        initRecycle();
        // The empty-state view is shown when the stop report list is null or empty and hidden
        // otherwise. The adapter is given the list in either case.
        if (null != singleDosageReportEntity.getMedicineStopReports() && singleDosageReportEntity.getMedicineStopReports().size() > 0) {
            fragmentReportNoLayout.setVisibility(View.GONE);
        } else {
            fragmentReportNoLayout.setVisibility(View.VISIBLE);
        }
        reportAdapter.replace(singleDosageReportEntity.getMedicineStopReports());
        // The click handler captures setData's parameters rather than the fields. It sends the
        // tapped position together with both full entities, so the detail screen receives the same
        // objects this list was built from.
        reportAdapter.setOnItemClickListener(new ReportAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getContext(), StopReportDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("SingleDosageReportEntity", singleDosageReportEntity);
                intent.putExtra("SingleDosageRegimenEntity",singleDosageRegimenEntity);
                // getContext() is non-null only while the fragment is attached, which holds while
                // its rows can be clicked.
                getContext().startActivity(intent);

            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tracing session is told about the visibility change before super runs, and the
        // analytics tracker after.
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
        // The resume begin and end tracing calls surround super.onResume and the analytics resume
        // record, so the span covers both.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.ReportFragment");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.ReportFragment");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the creation work falls inside the traced span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public void onStart(){
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.ReportFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.garneno.kingpharmacist.ui.fragments.ReportFragment");
    }
    @Override
    public void onPause(){
        // Reports the current isVisible() state to the tracing session before the base pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

}
