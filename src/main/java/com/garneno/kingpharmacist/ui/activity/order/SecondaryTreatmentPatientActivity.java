/*
 * Shows the patient information for one second-treatment order. go passes the order id and a type
 * that picks which of two endpoints patientInfo calls. initView reads both extras and sets up the
 * retry view, and setDataToView starts the fetch. A response fills the name line, disease list,
 * yes/no flags, complaint, current condition and a nine-cell photo grid through bindData. A null
 * response shows the empty view, and a failure shows a toast and the error view, whose retry
 * fetches again.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldanix.lib.http.HttpResponse;
import com.jk.libbase.activity.PicPreviewActivity;
import com.jk.libbase.adapter.MoreDiseaseAdapter;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.weiget.NineGridLayout;
import com.jk.libbase.weiget.RequestView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.R2;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.SecondaryTreatmentPatient;
import com.garneno.kingpharmacist.ui.dialog.ShowPatientPhotoFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SecondaryTreatmentPatientActivity extends HealthBaseActivity {

    /**
     * Intent key for the order id; the type extra uses the literal key "type" in both go and
     * initView.
     */
    public static final String ORDER_ID = "order_id";

    public NBSTraceUnit _nbs_trace;
    String mOrderId;
    SecondaryTreatmentPatient mPatient;
    @BindView(R2.id.text_in_hospital) TextView mInHospitalView;
    @BindView(R2.id.request) RequestView mRequestView;
    @BindView(R2.id.text_person) TextView mPersonView;
    @BindView(R2.id.recycler) RecyclerView mResultView;
    @BindView(R2.id.text_check) TextView mCheckView;
    @BindView(R2.id.text_status) TextView mStatusView;
    @BindView(R2.id.text_question) TextView mQuestionView;
    List<String> mList = new ArrayList<>();

    /**
     * type 1 selects the patientInfo endpoint; any other value selects getPatientInfo.
     */
    public static void go(Context context, String orderId, int type) {
        context.startActivity(new Intent(context, SecondaryTreatmentPatientActivity.class)
                .putExtra(ORDER_ID, orderId)
                .putExtra("type", type));
    }
    @BindView(R2.id.layoutNinePic)
    NineGridLayout ninePic;

    /**
     * Defaults to 1 when the intent has no "type" extra, which selects the patientInfo endpoint.
     */
    private int type;


    /**
     * The shared header is turned off; the layout's own back view is handled in onClick.
     */
    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_secondary_treatment_patient;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public void initView() {
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        type = getIntent().getIntExtra("type",1);


        mRequestView.setOnRequestClickListener(new RequestView.OnRequestClickListener() {
            @Override
            public void onRequestClick(int requestType) {
                patientInfo(true);
            }
        });

        mResultView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setDataToView() {
        patientInfo(true);
    }

    /**
     * Finishes the activity on back; the calls around it only report the click to tracing hooks.
     */
    @OnClick({R2.id.back})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * show controls both showing and dismissing the loading dialog, so a call with false never
     * touches it; both current callers pass true.
     */
    private void patientInfo(boolean show) {
        if (show){
            showLoadingDialog(this);
        }
        (type==1?ApiFactory.ORDER_API_SERVICE.patientInfo(mOrderId):ApiFactory.ORDER_API_SERVICE.getPatientInfo(mOrderId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<SecondaryTreatmentPatient>() {
                    @Override
                    public void onSuccess(SecondaryTreatmentPatient bean) {
                        super.onSuccess(bean);
                        // A null RequestView means the bound views are not available, so the
                        // callback stops before touching any of them.
                        if (mRequestView == null) return;
                        if (show){
                            dismissDialog();
                        }
                        if (bean == null){
                            mRequestView.setRequestType(RequestView.RequestType.EMPTY);
                        } else {
                            bindData(bean);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        if (mRequestView == null) return;
                        if (show){
                            dismissDialog();
                        }
                        ToastUtil.showCenterText(message);
                        mRequestView.setRequestType(RequestView.RequestType.ERROR);
                    }
                });
    }

    private void bindData(SecondaryTreatmentPatient bean) {
        mPatient = bean;
        mRequestView.setVisibility(View.GONE);
        // Joins name, gender text and age with single spaces.
        mPersonView.setText(MessageFormat.format("{0} {1} {2}", mPatient.patientName, mPatient.showPatientGender(), mPatient.patientAge));
        MoreDiseaseAdapter adapter = new MoreDiseaseAdapter();
        adapter.setList(mPatient.diseases);
        mResultView.setAdapter(adapter);
        // 1 shows "是" and any other value shows "否", both for the diagnosis flag and, below, for
        // the in-hospital flag.
        mCheckView.setText(mPatient.confirmedDiagnose == 1 ? "是" : "否");
        mInHospitalView.setText(mPatient.inHospital == 1 ? "是" : "否");
        mQuestionView.setText(mPatient.mainAppeal);
        mStatusView.setText(mPatient.currentDisease);
        mList.clear();
        // mList gets a copy of the images; a null or empty list leaves it empty.
        if (null != mPatient.images && mPatient.images.size() > 0) {
            mList.addAll(mPatient.images);
        }
        // The grid is given mPatient.images itself, not the copy in mList.
        ninePic.setUrlList(mPatient.images);
        ninePic.setImageClick((position, url, urls) -> {
            // Position 8 is the ninth cell. When there are more than nine images, tapping it opens
            // the full photo dialog with both the image and thumbnail lists. For example, with 12
            // images, tapping index 8 opens the dialog and tapping index 3 previews urls from
            // index 3.
            if (position == 8 && mPatient.images.size() > 9) {
                ShowPatientPhotoFragment showPatientPhotoFragment = new ShowPatientPhotoFragment();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgList", mPatient.images);
                bundle.putStringArrayList("thumbnailImages", mPatient.thumbnailImages);
                showPatientPhotoFragment.setArguments(bundle);
                showPatientPhotoFragment.show(getSupportFragmentManager(), "showPatientPhotoFragment");
            } else {
                PicPreviewActivity.launch(this, urls, position);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lifecycle and key overrides from here on only add tracing hooks around the superclass
        // calls.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
