package com.garneno.kingpharmacist.ui.activity.order;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.SecondaryTreatmentOrder;
import com.jk.libbase.utils.GlideUtil;

import java.util.List;

/**
 * Rows of the second-opinion order list: the doctor (avatar, name, title, hospital and
 * department), the order status, date and price, and the actions the row offers. The list
 * fragment handles the taps (linear_content, image and the action buttons).
 *
 * Action buttons shown: "上传资料" (text_upload) for a paid order whose materials are not uploaded
 * yet (orderStatus 20, sessionStatus 0, the pair the upload-message link checks), "进入会话"
 * (text_go_seesion) when the order has an IM team session, and "再次预约" (text_subscribe, the
 * doctor's home page) on every row. The remaining buttons (pay, complete, opinion) and the pay
 * timer stay hidden: no caller shows which statuses they belong to.
 */
public class SecondaryTreatmentOrderListAdapter extends BaseQuickAdapter<SecondaryTreatmentOrder, BaseViewHolder> {

    /** Told when a row's pay countdown ends so the list can reload. */
    public interface OnFinishListener {
        void onFinish();
    }

    private OnFinishListener onFinishListener;

    public SecondaryTreatmentOrderListAdapter(List<SecondaryTreatmentOrder> data, OnFinishListener listener) {
        super(R.layout.item_secondary_treatment_order_list, data);
        this.onFinishListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, SecondaryTreatmentOrder order) {
        GlideUtil.loadImage(getContext(), order.avatar, holder.getView(R.id.image),
                R.mipmap.ic_place_holder, R.mipmap.ic_place_holder);
        holder.setText(R.id.text_name, nonNull(order.fullName));
        holder.setText(R.id.text_level, nonNull(order.titleName));
        String address = nonNull(order.orgName);
        if (!TextUtils.isEmpty(order.deptName)) {
            address = TextUtils.isEmpty(address) ? order.deptName : address + " " + order.deptName;
        }
        holder.setText(R.id.text_address, address);
        holder.setText(R.id.text_order_type, "二次诊疗");
        holder.setText(R.id.text_order_status, nonNull(order.orderStatusDesc));
        holder.setText(R.id.text_date, nonNull(order.createTime));
        holder.setText(com.jk.personal.R.id.text_price,
                TextUtils.isEmpty(order.servicePrice) ? "" : "¥" + order.servicePrice);
        holder.setGone(R.id.text_after_sale_status, true);
        holder.setGone(R.id.text_timer, true);
        holder.setGone(com.jk.personal.R.id.text_pay, true);
        holder.setGone(R.id.text_complete, true);
        holder.setGone(R.id.text_opinion, true);
        holder.setGone(R.id.text_upload, !(order.orderStatus == 20 && order.sessionStatus == 0));
        holder.setGone(R.id.text_go_seesion, TextUtils.isEmpty(order.imSessionId));
        holder.setGone(R.id.text_subscribe, TextUtils.isEmpty(order.partnerId));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Releases the listener; called from the list fragment's onDestroy. */
    public void onDestroy() {
        onFinishListener = null;
    }
}
