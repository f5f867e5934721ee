/*
 * Shows a confirmation page for one consultation order and submits it. initGetIntent copies a
 * serialized H5ToCommitOrder from the launching intent into fields. initSetData then binds the
 * doctor, service and price views from those fields. The debounced commit button sends an
 * order-creation request on an IO thread and handles the result on the main thread. A non-empty
 * order id opens the payment screen and closes this one. initView sets the call order: intent
 * fields and view lookups must both be ready before the listeners and the data binding run.
 */
package com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.SwitchUtils;
import com.teldanix.shopmodule.util.TextViewUtils;
import com.jk.libbase.model.H5ToCommitOrder;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.GlideUtil;
import com.jk.libbase.utils.StatusBarUtil;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.weiget.CircleImageView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.SecondTreatmentOrderCreateReq;
import com.garneno.kingpharmacist.models.SecondTreatmentOrderCreateRes;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SecondaryTreatmentCommitOrder extends HealthBaseActivity {

    public NBSTraceUnit _nbs_trace;
    private RelativeLayout back;
    /**
     * Sent to the server as its string form; doctorId is filled from the same getter, so the two
     * hold the same value.
     */
    private Long partnerId;
    private String consultationServiceId;
    private Long doctorId;
    /**
     * Read straight from the model's field and added to the request only when consultationType is
     * 6.
     */
    private String triagePartnerId;
    private String avatar;
    private String fullName;
    private String titleName;
    private String deptName;
    private String orgName;
    private String servicePrice;
    /**
     * Chooses the label from getConsultationName and decides whether the triage partner id goes
     * into the request.
     */
    private int consultationType;
    private String serverDesc;
    private RelativeLayout commit;
    private CircleImageView ivIcon;
    private TextView tvName,tvHospital1;
    private TextView tvPosition;
    private TextView tvHospital;
    private TextView serverName;
    private TextView serverReport;
    private TextView price;
    private TextView totalPrice;
    private TextView textPrice;
    private RelativeLayout doctorContent;

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_secondary_treatment_commit_order;
    }

    @Override
    public void initView() {
        // Intent fields come first and view lookups second, because every later step reads one or
        // both of them.
        initGetIntent();
        initId();
        initBack();
        initBar();
        initCommit();
        initSetData();
    }

    private void initSetData() {
        GlideUtil.loadImage(this, avatar, ivIcon, R.mipmap.error_doctor, R.mipmap.error_doctor);
        tvName.setText(fullName);
        tvPosition.setText(titleName);
        // The department goes in tvHospital1 only when it is non-empty. The organisation goes in
        // tvHospital, with a " | " prefix only when a department is shown. For example,
        // "Cardiology" and "City Hospital" give "Cardiology" and " | City Hospital"; with no
        // department, tvHospital shows "City Hospital" alone.
        if (deptName!=null && !deptName.equals("")){
            tvHospital1.setText(deptName);
        }
        if (orgName!=null && !orgName.equals("")){
            if (deptName!=null && !deptName.equals("")){
                tvHospital.setText(" | "+orgName);
            }else {
                tvHospital.setText(orgName);
            }
        }
        // These two views show the raw servicePrice string after the yuan sign. textPrice below
        // uses the value as formatted by NumberUtils instead.
        price.setText("\u00a5"+servicePrice);
        totalPrice.setText("\u00a5"+servicePrice);
        String priceNext = "\u00a5";
        priceNext =  priceNext + NumberUtils.subTwoAfterDotF(String.valueOf(servicePrice));
        // The spans end at the first dot. For a formatted text such as "¥12.50", the dot is at
        // index 3. Characters 1 to 2 ("12") are drawn 1.4 times larger, "¥12" is bold, and ".50"
        // stays plain.
        new TextViewUtils.Builder(priceNext)
                .relativeSizeSpan(1.4f, 1, priceNext.indexOf("."))
                .styleSpan(Typeface.BOLD, 0, priceNext.indexOf("."))
                .into(textPrice);

        serverName.setText(getConsultationName(consultationType));
        serverReport.setText(serverDesc);

        // The listener only runs the tracking hooks and starts no navigation.
        doctorContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initGetIntent() {
        // The extra key "H5ToCommitOrder" must match the key the launching screen uses when it
        // puts the serialized model.
        H5ToCommitOrder commitModel = (H5ToCommitOrder) getIntent().getSerializableExtra("H5ToCommitOrder");
        partnerId = commitModel.getPartnerId();
        consultationServiceId = commitModel.getConsultationServiceId();
        avatar = commitModel.getAvatar();
        fullName = commitModel.getFullName();
        titleName = commitModel.getTitleName();
        deptName = commitModel.getDeptName();
        orgName = commitModel.getOrgName();
        servicePrice = commitModel.getServicePrice();
        consultationType = commitModel.getConsultationType();
        serverDesc = commitModel.getServerDesc();
        doctorId =  commitModel.getPartnerId();
        triagePartnerId = commitModel.triagePartnerId;
    }

    @Override
    public void setDataToView() {

    }

    private void initCommit() {
        // Global debouncing drops clicks that come in quick succession, so one tap sends a single
        // order-creation request.
        ClickUtils.applyGlobalDebouncing(commit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                initCommitNet();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initCommitNet() {
        // The loading dialog opens before the request, and each result callback dismisses it.
        showLoadingDialog(this);
        SecondTreatmentOrderCreateReq secondTreatmentOrderCreateReq = new SecondTreatmentOrderCreateReq();
        secondTreatmentOrderCreateReq.setConsultationServiceId(consultationServiceId);
        secondTreatmentOrderCreateReq.setPartnerId(partnerId.toString());
        // Type 6 is the only consultation type that carries the triage partner id; for other types
        // it is left unset on the request.
        if (consultationType == 6){
            secondTreatmentOrderCreateReq.setTriagePartnerId(triagePartnerId);
        }
        // The network call runs on the IO scheduler, and results come back on the main thread, so
        // the callbacks can touch views and start activities.
        ApiFactory.BASIC_API_SERVICE.secondTreatmentOrderCreate(secondTreatmentOrderCreateReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<SecondTreatmentOrderCreateRes>() {
                    @Override
                    public void onSuccess(SecondTreatmentOrderCreateRes response) {
                        super.onSuccess(response);
                        dismissDialog();
                        String orderId = response.getOrderId();
                        // With a null or empty order id, the dialog closes but the page stays open
                        // and no message is shown.
                        if (orderId == null || orderId.equals("")){
                            return;
                        }
                        // Passes the new order id with the flag true to the payment screen.
                        // finish() then removes this page, so going back from payment does not
                        // return to the confirmation.
                        SwitchUtils.toPayForOur(SecondaryTreatmentCommitOrder.this, orderId, true);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        // The server message is shown before the dialog closes, and the page stays
                        // open so the user can submit again.
                        ToastUtil.showToast(SecondaryTreatmentCommitOrder.this, message);
                        dismissDialog();
                    }
                });
    }


    private void initBar() {
        StatusBarUtil.setStatusBarColor(SecondaryTreatmentCommitOrder.this, R.color.c_FFF2F2F2);
    }

    private void initBack() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initId() {
        // The ids come from several resource modules, so each lookup names the module's R class
        // that the layout's ids belong to.
        back = findViewById(com.jk.libbase.R.id.back);
        commit = findViewById(com.jk.personal.R.id.commit);
        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(com.jk.personal.R.id.tv_name);
        tvPosition = findViewById(R.id.tv_position);
        tvHospital = findViewById(R.id.tv_hospital);
        serverName = findViewById(R.id.server_name);
        serverReport = findViewById(R.id.server_report);
        price = findViewById(R.id.price);
        totalPrice = findViewById(R.id.total_price);
        textPrice = findViewById(com.jk.personal.R.id.text_price);
        doctorContent = findViewById(R.id.rl_doctor_content);
        tvHospital1 = findViewById(R.id.tv_hospital_1);
    }

    /**
     * Maps the numeric consultation type to its display label. Codes with no case, such as 0 or 5,
     * return an empty string, which leaves serverName blank.
     */
    private String getConsultationName(int consultationType){
        String name = "";
        switch (consultationType){
            case 1:
                name = "图文问诊";
                break;
            case 2:
                name=  "电话问诊";
                break;
            case 3:
                name = "视频问诊";
                break;
            case 4:
                name = "预约挂号";
                break;
            case 6:
                name = "大病再诊";
                break;
            case 7:
                name = "阅片";
                break;
            case 8:
                name = "报告解读";
                break;
        }
        return name;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This and the other lifecycle overrides only wrap the superclass call with
        // performance-tracing begin and end hooks.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
