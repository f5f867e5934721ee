/*
 * Binds one InquiryOrder to a row of the order list. It sets the type and status labels, a doctor
 * block and a patient block whose visibility comes from the model, a price line styled with spans,
 * and up to four action buttons. The button set comes from the view ids the model returns in
 * showListButtonVisible.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.TextViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.InquiryOrder;

import java.util.List;

/**
 * 问诊订单列表适配器
 */
public class InquiryOrderListAdapter extends BaseQuickAdapter<InquiryOrder, BaseViewHolder> {
    public InquiryOrderListAdapter(@Nullable List<InquiryOrder> data) {
        super(R.layout.item_inquiry_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryOrder order) {
        helper.setText(R.id.text_order_type, order.showOrderType());
        helper.setText(R.id.text_order_status, order.showOrderStatus());
        helper.setText(R.id.text_after_sale_status, order.showAfterSaleStatus());

        //医生
        helper.setGone(R.id.constraint_doctor_parent, order.showDoctorVisible() == View.GONE);
        // Doctor fields are bound only when the block is visible. The address line is also hidden
        // when its text is empty.
        if (order.showDoctorVisible() == View.VISIBLE) {
            GlideHelper.setRawImage(
                    (ImageView) helper.getView(R.id.image), order.doctorAvatar);
            helper.setText(R.id.text_name, order.doctorName);
            helper.setText(R.id.text_level, order.doctorTitle);
            helper.setText(R.id.text_address, order.showDoctorAddress());
            helper.setGone(R.id.text_address, TextUtils.isEmpty(order.showDoctorAddress()));
        }

        //病人
        boolean showPatient = order.showListPatientInfoVisible() == View.GONE;
        // showPatient is true when the model asks for the patient info to be GONE. In that case
        // both rows are hidden and their text is cleared, so a recycled row shows no stale
        // patient.
        helper.setGone(R.id.linear_person_parent, showPatient);
        helper.setText(R.id.text_person,
                showPatient ? "" : order.patientName);
        helper.setGone(R.id.linear_describe_parent, showPatient);
        helper.setText(com.jk.personal.R.id.text_describe,
                showPatient ? "" : order.diseaseDescription);

        //价格
        TextView priceView = helper.getView(com.jk.personal.R.id.text_price);
        // A payStatus of 1 labels the amount as paid; any other value labels it as payable.
        String payStatus = order.payStatus == 1 ? "实付款" : "应付款";
        String content = payStatus + "  " + order.showPrice();
        // The label takes characters 0-2, two spaces take 3-4, and the price starts at 5. The size
        // span covers the label. The second size span starts one character into the price and the
        // bold span starts at it, and both end before the first '.'.
        new TextViewUtils.Builder(content)
                .relativeSizeSpan(1.4f, 0, 3)
                .relativeSizeSpan(1.4f, payStatus.length() + 3, content.indexOf("."))
                .styleSpan(Typeface.BOLD, payStatus.length() + 2, content.indexOf("."))
                .into(priceView);

        //按钮
        List<Integer> listIntegerId = order.showListButtonVisible();
        // With no ids, all four buttons are hidden. Otherwise each button shows only if its id is
        // in the list.
        if (listIntegerId.size() == 0) {
            helper.setGone(com.jk.personal.R.id.text_pay, true);
            helper.setGone(R.id.text_consult_one, true);
            helper.setGone(R.id.text_consult_two, true);
            helper.setGone(R.id.text_consult_three, true);
        } else {
            helper.setGone(com.jk.personal.R.id.text_pay, !listIntegerId.contains(com.jk.personal.R.id.text_pay));
            helper.setGone(R.id.text_consult_one, !listIntegerId.contains(R.id.text_consult_one));
            helper.setGone(R.id.text_consult_two, !listIntegerId.contains(R.id.text_consult_two));
            helper.setGone(R.id.text_consult_three, !listIntegerId.contains(R.id.text_consult_three));

            // For sysChannel "5" with a null or empty imId, the first consult button is hidden
            // even when the model lists it.
            if(order.sysChannel!=null&&order.sysChannel.equals("5")&&(order.imId==null||order.imId.equals(""))){
                helper.setGone(R.id.text_consult_one, true);
            }
        }
    }
}
