/*
 * Lists the electronic prescriptions of one patient, whose id arrives in the fragment arguments,
 * and opens a detail screen when a row is tapped. The list is requested on each onResume, and the
 * pending request is disposed in onPause so its result is not applied while the fragment is
 * paused. An empty or missing result clears the list and shows the empty view, whose button opens
 * a page in BrowserActivity.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.util.DensityUtil;
import com.teldanix.shopmodule.widget.EmptyView;
import com.jk.libbase.activity.PrescriptionDetailActivity;
import com.jk.libbase.ui.activity.HealthBaseFragment;
import com.jk.libbase.utils.CommonUrlConstants;
import com.jk.libbase.utils.VerticalItemDecoration;
import com.jk.personal.R;
import com.garneno.kingpharmacist.BrowserActivity;
import com.garneno.kingpharmacist.common.http.ApiClient;
import com.garneno.kingpharmacist.common.http.server.HealthApiService;
import com.garneno.kingpharmacist.models.PrescriptionElectronicEntity;
import com.garneno.kingpharmacist.ui.adapter.PrescriptionElectronicAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionElectronicFragment  extends HealthBaseFragment {
    EmptyView emptyLayout;
    TextView btnSure;
    private PrescriptionElectronicAdapter prescriptionElectronicAdapter;
    private ArrayList<PrescriptionElectronicEntity> listValue;
    /**
     * Read from ARG_PARAM1 in initView. It stays 0 when there are no arguments and becomes -1 when
     * the bundle lacks the key.
     */
    private long patientId;
    private RecyclerView recyclerView;
    /**
     * Handle of the latest list request, captured in doOnSubscribe so onPause can cancel it.
     */
    private Disposable loadDisposable;

    public PrescriptionElectronicFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the patient id under ARG_PARAM1 so it survives fragment recreation; initView reads it
     * back.
     */
    public static PrescriptionElectronicFragment newInstance(long patientId) {
        PrescriptionElectronicFragment fragment = new PrescriptionElectronicFragment();
        //初始化数据
        Bundle args = new Bundle();
        args.putLong("ARG_PARAM1", patientId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty because loading happens in onResume, which refreshes the list each time the
     * fragment returns.
     */
    @Override
    public void setDataToView() {

    }
    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            patientId = bundle.getLong("ARG_PARAM1", -1);
        }
        listValue = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        emptyLayout = (EmptyView) rootView.findViewById(R.id.empty_layout);
        btnSure = (TextView) rootView.findViewById(R.id.btn_sure);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new VerticalItemDecoration(DensityUtil.dip2px(8), getContext()));
        // The adapter receives the patient id as text, so a missing id arrives as "-1".
        prescriptionElectronicAdapter = new PrescriptionElectronicAdapter(patientId + "", getActivity());
        recyclerView.setAdapter(prescriptionElectronicAdapter);
        // Starts with an empty list until loadData replaces it.
        prescriptionElectronicAdapter.setNewInstance(listValue);
        // Opens the detail screen for the tapped row, passing that row's prescription id and code
        // plus the fixed type "PrescriptionDetail".
        prescriptionElectronicAdapter.setOnItemClickListener((adapter, view, position) -> {
            String PrescriptionOnlineId = prescriptionElectronicAdapter.getData().get(position).prescriptionInfo.id;
            String prescriptionOnlineCode = prescriptionElectronicAdapter.getData().get(position).prescriptionInfo.prescriptionCode;
            Intent intent = new Intent();
            intent.putExtra("PrescriptionOnlineId", PrescriptionOnlineId);
            intent.putExtra("prescriptionOnlineCode", prescriptionOnlineCode);
            intent.putExtra("PrescriptionType", "PrescriptionDetail");
            intent.setClassName(mContext, PrescriptionDetailActivity.class.getName());
            startActivity(intent);
        });
        emptyLayout.setEmptyClick(new EmptyView.EmptyClick() {
            @Override
            public void BtnClick() {
                // The empty view's button opens the INDEX page; SINGLE_TOP reuses a
                // BrowserActivity already on top instead of stacking another.
                Intent intent = new Intent(getContext(), BrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("url", CommonUrlConstants.INDEX);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return com.garneno.kingpharmacist.R.layout.fragment_electronic;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requesting in onResume refreshes the list after returning from the detail screen.
        loadData();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Disposing stops a pending request from updating the adapter and empty view after the
        // fragment is paused.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }
    private void loadData() {
        // Requests prescriptions for the patient id as text with 0 as the second argument. The
        // call runs on IO and its result arrives on the main thread.
        ApiClient.getInstance().getApiService(HealthApiService.class).prescriptionList(patientId + "",0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> loadDisposable = d)
                .subscribe(new HttpResponse<List<PrescriptionElectronicEntity>>() {
                    @Override
                    public void onSuccess(List<PrescriptionElectronicEntity> list) {
                        super.onSuccess(list);
                        // A non-empty list replaces the adapter data and hides the empty view; a
                        // null or empty list clears the adapter and shows the empty view.
                        if (list != null && list.size() > 0) {
                         prescriptionElectronicAdapter.setNewInstance(list);
                         emptyLayout.setVisibility(View.GONE);
                        } else {
                            prescriptionElectronicAdapter.setList(null);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }
}
