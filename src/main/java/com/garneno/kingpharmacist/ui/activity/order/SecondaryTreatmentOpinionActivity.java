/*
 * Shows a doctor's opinion on one order as label/value rows. go starts the screen with the order
 * id as an extra. initView reads the id and binds a RecyclerView adapter to the rows list.
 * setDataToView relies on initView having stored orderId; it requests the advice and passes the
 * result to show, which rebuilds the rows and refreshes the adapter. The loading dialog opened
 * before the request is closed on both success and error.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.SecondaryTreatmentOpinion;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.ToastUtil;
import com.teldanix.lib.http.HttpDisposableResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * "诊疗意见": the doctor's opinion on one second-opinion order (GET .../secondTreatment/advice),
 * shown as label/value rows. Opened from the order list's "查看意见" action.
 */
public class SecondaryTreatmentOpinionActivity extends HealthBaseActivity {

    private static final String ORDER_ID = "order_id";

    private String orderId;
    /**
     * Each entry is a two-element array: index 0 is the label and index 1 the value. The adapter
     * holds this same list, so show clears and refills it in place instead of replacing it.
     */
    private final List<String[]> rows = new ArrayList<>();
    private BaseQuickAdapter<String[], BaseViewHolder> adapter;

    /**
     * A null activity is ignored. A null orderId still starts the screen, which then loads
     * nothing.
     */
    public static void go(Activity activity, String orderId) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, SecondaryTreatmentOpinionActivity.class).putExtra(ORDER_ID, orderId));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_secondary_treatment_order_detail;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.kp_secondary_treatment_opinion;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra(ORDER_ID);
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
        // The layout is shared with the order detail screen, and its session button has no use
        // here.
        findViewById(R.id.text_go_session).setVisibility(View.GONE);
    }

    @Override
    public void setDataToView() {
        // Without an order id the list stays empty and no loading dialog appears.
        if (TextUtils.isEmpty(orderId)) return;
        showLoadingDialog(this);
        disposable.add(ApiFactory.ORDER_API_SERVICE.advice(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpDisposableResponse<SecondaryTreatmentOpinion>() {
                    @Override
                    public void onSuccess(SecondaryTreatmentOpinion opinion) {
                        super.onSuccess(opinion);
                        dismissDialog();
                        show(opinion);
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        dismissDialog();
                        ToastUtil.showCenterToast(message);
                    }
                }));
    }

    /**
     * Builds up to three rows. The doctor row joins name and title with a space, e.g. fullName "X"
     * and titleName "Y" give "X Y", and is dropped when both are empty. A non-null opinion always
     * gets the opinion row, with "医生暂未给出意见" when advice is empty; the time row needs a createTime.
     * A null opinion leaves the list empty.
     */
    private void show(SecondaryTreatmentOpinion opinion) {
        rows.clear();
        if (opinion != null) {
            String doctor = opinion.fullName == null ? "" : opinion.fullName;
            if (!TextUtils.isEmpty(opinion.titleName)) doctor += " " + opinion.titleName;
            if (!TextUtils.isEmpty(doctor)) rows.add(new String[]{"诊疗医生", doctor});
            rows.add(new String[]{"诊疗意见", TextUtils.isEmpty(opinion.advice) ? "医生暂未给出意见" : opinion.advice});
            if (!TextUtils.isEmpty(opinion.createTime)) rows.add(new String[]{"时间", opinion.createTime});
        }
        adapter.notifyDataSetChanged();
    }
}
