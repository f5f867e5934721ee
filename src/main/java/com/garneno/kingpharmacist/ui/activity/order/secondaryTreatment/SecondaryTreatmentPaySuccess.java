/*
 * Shows the page after a secondary-treatment payment succeeds, keyed by the order id from the
 * intent. The header back view, the back callback from the base activity and the order-detail
 * button each open the order detail for that id and close this page. The update button opens the
 * upload screen for the same order, but only when the id is non-empty. initId must run before the
 * listeners are attached, because each listener is set on a view it looks up.
 */
package com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldanix.shopmodule.util.SwitchUtils;
import com.jk.libbase.R;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.Constants;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SecondaryTreatmentPaySuccess extends HealthBaseActivity {

    public NBSTraceUnit _nbs_trace;
    private RelativeLayout back;
    private TextView update, toOrderDetail;
    /**
     * Read from the "OrderId" extra; it may be null when the launcher did not supply it.
     */
    private String orderId;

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
        return com.garneno.kingpharmacist.R.layout.activity_secondary_treatment_pay_success;
    }

    @Override
    public void initView() {
        // Views are looked up first, because every later init step attaches a listener to one of
        // them.
        initId();
        initIntent();
        initBack();
        initUpdate();
        iniToOrder();
    }

    private void iniToOrder() {
        toOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Uses the same navigation as both back paths, so every exit from this page except
                // update lands on the order detail.
                SwitchUtils.toSecondaryTreatmentOrderDetail(SecondaryTreatmentPaySuccess.this,orderId);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initIntent() {
        // The incoming key is "OrderId" with a capital O. The upload screen receives the same
        // value under "orderId".
        orderId = getIntent().getStringExtra("OrderId");
    }

    private void initUpdate() {
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With a null or empty id, the click only runs the tracking hooks and the page
                // stays open.
                if (orderId != null && !orderId.equals("")){
                    Intent intent = new Intent(SecondaryTreatmentPaySuccess.this, SecondaryTreatmentUploadData.class);
                    intent.putExtra("orderId", orderId);
                    // The flag is read under the key from Constants.Login.getIS_BACK_TO_DETAIL()
                    // and set to true for the upload screen.
                    intent.putExtra(Constants.Login.getIS_BACK_TO_DETAIL(),true);
                    startActivity(intent);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initBack() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                SwitchUtils.toSecondaryTreatmentOrderDetail(SecondaryTreatmentPaySuccess.this,orderId);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Covers the back callback from HealthBaseActivity, so it routes to the order detail the
        // same way the header back view does.
        setBackListener(new OnBackListener() {
            @Override
            public void OnBackClick() {
                SwitchUtils.toSecondaryTreatmentOrderDetail(SecondaryTreatmentPaySuccess.this,orderId);
                finish();
            }
        });
    }

    private void initId() {
        back = findViewById(R.id.back);
        update = findViewById(com.garneno.kingpharmacist.R.id.update);
        toOrderDetail = findViewById(com.garneno.kingpharmacist.R.id.to_order_detail);
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override here only wraps the superclass call with tracing hooks.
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
