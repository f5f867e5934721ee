/*
 * Shows one order and its patient data as label/value rows, plus a button into the order's IM team
 * session when it has one. Loading runs in two steps. setDataToView fetches the order and
 * showOrder resets the rows to the order number; then loadPatient fetches the patient and
 * showPatient appends its rows to the same list. One loading dialog spans both requests and is
 * closed by whichever callback ends the chain.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.lib.http.HttpDisposableResponse;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.ToastUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.SecondaryTreatmentOrder;
import com.garneno.kingpharmacist.models.SecondaryTreatmentPatient;
import com.netease.nim.uikit.api.NimUIKit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * One second-opinion order (extra "order_id"): the order and the patient data sent with it, as
 * label/value rows, and the way into the order's IM team session once it has one.
 */
public class SecondaryTreatmentOrderDetailActivity extends HealthBaseActivity {

    /**
     * Read from the "order_id" extra. It is also the fallback order number when the response
     * carries none.
     */
    private String orderId;
    private final List<String[]> rows = new ArrayList<>();
    private BaseQuickAdapter<String[], BaseViewHolder> adapter;
    /**
     * showOrder shows or hides this view depending on whether the order has a session id.
     */
    private TextView goSessionView;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_secondary_treatment_order_detail;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.kp_secondary_treatment_order_detail;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("order_id");
        RecyclerView recyclerView = findViewById(R.id.recycler_order_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_secondary_treatment_order_detail, rows) {
            @Override
            protected void convert(BaseViewHolder holder, String[] row) {
                holder.setText(R.id.text_key, row[0]);
                holder.setText(R.id.text_value, row[1]);
            }
        };
        recyclerView.setAdapter(adapter);
        goSessionView = findViewById(R.id.text_go_session);
    }

    @Override
    public void setDataToView() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // A successful order load does not close this dialog; the chained patient request closes
        // it.
        showLoadingDialog(this);
        disposable.add(ApiFactory.ORDER_API_SERVICE.userOrderInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpDisposableResponse<SecondaryTreatmentOrder>() {
                    @Override
                    public void onSuccess(SecondaryTreatmentOrder order) {
                        super.onSuccess(order);
                        showOrder(order);
                        // The patient request runs only after the order succeeds, so the patient
                        // rows always come after the order-number row.
                        loadPatient();
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        // An order failure ends the chain: no patient request is made and the
                        // message is toasted.
                        dismissDialog();
                        ToastUtil.showCenterToast(message);
                    }
                }));
    }

    private void loadPatient() {
        disposable.add(ApiFactory.ORDER_API_SERVICE.patientInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpDisposableResponse<SecondaryTreatmentPatient>() {
                    @Override
                    public void onSuccess(SecondaryTreatmentPatient patient) {
                        super.onSuccess(patient);
                        dismissDialog();
                        showPatient(patient);
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        // A patient failure closes the dialog without a message, leaving only the
                        // order-number row.
                        dismissDialog();
                    }
                }));
    }

    private void showOrder(SecondaryTreatmentOrder order) {
        rows.clear();
        // Clearing first means a reload starts again from the order row instead of appending
        // duplicates.
        rows.add(new String[]{"订单编号", order == null || order.orderId == null ? orderId : order.orderId});
        adapter.notifyDataSetChanged();
        // The listener captures this order's session id; a later load sets a new listener or hides
        // the view.
        if (order != null && !TextUtils.isEmpty(order.imSessionId)) {
            goSessionView.setVisibility(View.VISIBLE);
            goSessionView.setOnClickListener(v -> NimUIKit.startSecondaryTeam(this, order.imSessionId));
        } else {
            goSessionView.setVisibility(View.GONE);
        }
    }

    private void showPatient(SecondaryTreatmentPatient patient) {
        // A null patient adds nothing, so only the order row remains.
        if (patient == null) {
            return;
        }
        // For example, name "A", gender text "B" and age "30" give "A B 30"; an empty part is
        // skipped without leaving a double space.
        rows.add(new String[]{"患者", join(patient.patientName, patient.showPatientGender(), patient.patientAge)});
        // The disease row is left out when the list is null or empty. Otherwise the names are
        // joined with "、".
        if (patient.diseases != null && !patient.diseases.isEmpty()) {
            rows.add(new String[]{"疾病", TextUtils.join("、", patient.diseases)});
        }
        // Only the value 1 counts as yes; any other value, 0 included, shows "否". The hospital row
        // below follows the same rule.
        rows.add(new String[]{"是否确诊", patient.confirmedDiagnose == 1 ? "是" : "否"});
        rows.add(new String[]{"是否住院", patient.inHospital == 1 ? "是" : "否"});
        rows.add(new String[]{"主要诉求", patient.mainAppeal == null ? "" : patient.mainAppeal});
        rows.add(new String[]{"目前病情", patient.currentDisease == null ? "" : patient.currentDisease});
        // This row shows a count, not the pictures: three images give "3张" and a null list gives
        // "0张".
        rows.add(new String[]{"资料图片", (patient.images == null ? 0 : patient.images.size()) + "张"});
        adapter.notifyDataSetChanged();
    }

    /**
     * Null or empty parts are skipped, and a space goes only between kept parts. So there is never
     * a leading or trailing space, and all-empty input yields an empty string.
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
