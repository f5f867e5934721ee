/*
 * Binds electronic-prescription cards: diagnosis title, doctor name, issue time, drug count,
 * status stamp, countdown and one action button. The status switch at the end sets button label,
 * stamp and countdown, and a countdown callback relabels or hides the button when the countdown
 * reports finished or running. The click handler picks its action from the button's current text,
 * opening a doctor page, an order page or the pharmacy picker, so labels and actions must stay in
 * step. patientId and activity from the constructor feed the pharmacy picker and the order helper.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.lib.utils.DateUtil;
import com.teldanix.shopmodule.util.OpenMallLinkUtils;
import com.jk.libbase.utils.CommonUrlConstants;
import com.jk.libbase.weiget.CountDownView;
import com.garneno.kingpharmacist.BrowserActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.PrescriptionElectronicEntity;
import com.garneno.kingpharmacist.ui.activity.ChosePharmacyActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PrescriptionElectronicAdapter extends BaseQuickAdapter<PrescriptionElectronicEntity, BaseViewHolder> {

    /**
     * Reassigned on every convert, so outside a bind it refers to the card bound last.
     */
    private CountDownView countDownView;
    public String patientId;
    public Activity activity;

    public PrescriptionElectronicAdapter(String patientId, Activity activity) {
        super(R.layout.adapter_prescript_electron);
        this.patientId = patientId;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescriptionElectronicEntity item) {
        addChildClickViewIds(R.id.bt_sub);
        countDownView = helper.getView(R.id.countDownView);
        StringBuilder stringBuilder = new StringBuilder();
        // Diagnoses are joined with "、", e.g. [A, B, C] gives "A、B、C". With no list the title
        // stays empty.
        if (item != null &&
                item.prescriptionInfo != null &&
                item.prescriptionInfo.diagnosisList != null &&
                item.prescriptionInfo.diagnosisList.size() > 0) {
            for (int i = 0; i < item.prescriptionInfo.diagnosisList.size(); i++) {
                stringBuilder.append(item.prescriptionInfo.diagnosisList.get(i));
                if (i < item.prescriptionInfo.diagnosisList.size() - 1) {
                    stringBuilder.append("、");
                }
            }
        }
        TextView yaoNum = helper.getView(R.id.yao_num);
        if (item.drugInfos != null && item.drugInfos.size() > 0) {
            // E.g. 3 drugs put 3 between the fixed words; with no drugs the view is hidden.
            yaoNum.setText("共 " + item.drugInfos.size()+ " 种药品");
            yaoNum.setVisibility(View.VISIBLE);
        } else {
            yaoNum.setVisibility(View.GONE);
        }
        helper.setText(R.id.tit, stringBuilder.toString());
        helper.setText(R.id.do_name, item.prescriptionInfo.partnerName)
                .setText(R.id.kai_time, DateUtil.getDateTimeStrByDay(item.prescriptionInfo.createTime))
                .setText(R.id.bt_sub, "开具时间");
        TextView btSub = helper.getView(R.id.bt_sub);
        // Reset on every bind because the unpaid status-6 branch swaps in a different drawable,
        // which a recycled card would otherwise keep.
        btSub.setBackgroundResource(R.drawable.bg_btn);
        ImageView image = helper.getView(R.id.iv_image);
        // the countdown view of this item, so the callback does not touch a later bound item
        CountDownView itemCountDownView = countDownView;
        // When finished, the countdown hides and the button follows the status: hidden for 1, 3
        // and 5; for 6, "复诊续方" or "去支付" by isPay; otherwise "复诊续方". While running, the countdown
        // and a "去购药" button are shown.
        itemCountDownView.addTimeChange((isFisin) -> {
            if (isFisin) {
                itemCountDownView.setVisibility(View.GONE);
                if (1 == item.prescriptionInfo.prescriptionStatus ||
                        3 == item.prescriptionInfo.prescriptionStatus ||
                        5 == item.prescriptionInfo.prescriptionStatus
                ) {
                    btSub.setVisibility(View.GONE);
                } else if (6 == item.prescriptionInfo.prescriptionStatus) {
                    if (1 == item.prescriptionInfo.isPay) {
                        btSub.setVisibility(View.VISIBLE);
                        btSub.setText("复诊续方");
                    } else {
                        btSub.setVisibility(View.VISIBLE);
                        btSub.setText("去支付");
                    }
                } else {
                    btSub.setText("复诊续方");
                    btSub.setVisibility(View.VISIBLE);
                }
            } else {
                itemCountDownView.setVisibility(View.VISIBLE);
                btSub.setVisibility(View.VISIBLE);
                btSub.setText("去购药");
            }
        });
        // The action depends on the button text at click time, which the switch or the countdown
        // callback may have changed since the bind.
        btSub.setOnClickListener((v) -> {
            if ("复诊续方".equals(btSub.getText().toString())) {
                Intent intent = new Intent(getContext(), BrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The URL is the doctor-page prefix plus partnerId plus a fixed source parameter,
                // opened in the in-app browser.
                intent.putExtra("url", CommonUrlConstants.DOCTOR_INDEX_ + item.prescriptionInfo.partnerId + "&source=卡片列表");
                getContext().startActivity(intent);
            } else if ("去支付".equals(btSub.getText().toString())) {
                OpenMallLinkUtils openMallLinkUtils = new OpenMallLinkUtils(activity);
                // The order helper hands back a URL for this orderId, and that URL opens in the
                // in-app browser.
                openMallLinkUtils.orderDetail(true, item.prescriptionInfo.orderId,(url)->{
                    Intent intent = new Intent(getContext(), BrowserActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("url", url);
                    getContext().startActivity(intent);
                    return null;
                });
            } else if ("去购药".equals(btSub.getText().toString())) {
                Intent intent = new Intent(getContext(), ChosePharmacyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // prescriptionCode travels under the key prescriptionOnlineId.
                intent.putExtra("prescriptionOnlineId", item.prescriptionInfo.prescriptionCode);
                intent.putExtra("patientId", patientId);
                intent.putExtra("onlineHospitalImgUrl", item.prescriptionInfo.imgUrl);
                intent.putExtra("distributorId", item.prescriptionInfo.distributorId);
                getContext().startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 1, 3 and 5 hide the button and clear its text; 4 offers "复诊续方" with the invalid stamp; 6
        // picks its label by isPay; 8 sets only the countdown and stamp. setData(0) goes wherever
        // no countdown is wanted.
        switch (item.prescriptionInfo.prescriptionStatus) {
            case 1://已作废
                btSub.setVisibility(View.GONE);
                btSub.setText("");
                image.setVisibility(View.GONE);
                countDownView.setData(0);
                countDownView.setVisibility(View.GONE);
                image.setBackgroundResource(R.drawable.icon_prescription_yizuofei);
                break;
            case 2://待购药
                btSub.setVisibility(View.VISIBLE);
                btSub.setText("去购药");
                image.setBackgroundResource(R.drawable.bg_empty);
                // Only status 2 gets a real countdown target: approveTime plus 86,400,000, one day
                // in milliseconds, built from long literals. E.g. approveTime 1,000,000 gives
                // 87,400,000.
                long time = item.prescriptionInfo.approveTime + 24l * 60l * 60l * 1000l;
                countDownView.setData(time);
                break;
            case 3://已使用
                btSub.setVisibility(View.GONE);
                btSub.setText("");
                image.setVisibility(View.VISIBLE);
                countDownView.setData(0);
                countDownView.setVisibility(View.GONE);
                image.setBackgroundResource(R.mipmap.chapter_userd);

                break;
            case 4:
                btSub.setVisibility(View.VISIBLE);
                btSub.setText("复诊续方");
                countDownView.setData(0);
                countDownView.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image.setBackgroundResource(R.mipmap.chapter_invalid);
                break;
            case 5://待作废
                btSub.setVisibility(View.GONE);
                btSub.setText("");
                countDownView.setData(0);
                countDownView.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image.setBackgroundResource(R.mipmap.chapter_to_void);

                break;
            case 6://待支付
                if (1 == item.prescriptionInfo.isPay) {
                    btSub.setVisibility(View.VISIBLE);
                    btSub.setText("复诊续方");
                } else {
                    btSub.setVisibility(View.VISIBLE);
                    btSub.setText("去支付");
                    btSub.setBackgroundResource(R.drawable.bg_common_button_green_corner);
                    btSub.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
                image.setBackgroundResource(R.drawable.bg_empty);
                countDownView.setData(0);
                image.setVisibility(View.VISIBLE);
                image.setBackgroundResource(R.mipmap.chapter_userd);
                break;
            case 8:
                countDownView.setData(0);
                countDownView.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image.setBackgroundResource(R.mipmap.chapter_userd);
                break;
        }
    }
}
