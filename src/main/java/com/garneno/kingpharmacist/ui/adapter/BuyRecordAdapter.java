/*
 * Binds each purchased service order to an item_buy_record row through BaseQuickAdapter.convert. A
 * row shows the name with a period label, the price with a larger bold whole-number part, a
 * patient line, the validity range, the order number, the payment time and a refund note. Two
 * helpers turn integer codes into labels and return empty text for null or unknown codes.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.lib.utils.DateUtil;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.TextViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.PersonalServiceOrderEntity;

import java.util.List;

public class BuyRecordAdapter extends BaseQuickAdapter<PersonalServiceOrderEntity.PageDataBean, BaseViewHolder> {
    public BuyRecordAdapter(List<PersonalServiceOrderEntity.PageDataBean> data) {
        super(R.layout.item_buy_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonalServiceOrderEntity.PageDataBean item) {
        holder.setText(com.jk.personal.R.id.name, item.getTeamDiseaseCenterName() +" "+ getService(item.getServicePeriod()));
        TextView tv = holder.getView(R.id.money);
        // The spans cover the text before the dot. For "¥12.50", indexOf(".") is 3, so characters
        // 1 to 3 ("12") are enlarged 1.4 times and characters 0 to 3 ("¥12") are made bold.
        String price = "¥" + NumberUtils.subTwoAfterDotF(String.valueOf(item.getPaidPrice()));
        new TextViewUtils.Builder(price)
                .relativeSizeSpan(1.4f, 1, price.indexOf("."))
                .styleSpan(Typeface.BOLD, 0, price.indexOf("."))
                .into(tv);

        holder.setText(R.id.tv1, item.getPatientName() + " " + getSex(item.getGender()) + " "
                + item.getAgeYear());
        holder.setText(R.id.tv2, DateUtil.getTimeFormat(item.getPayTime(), DateUtil.YEAR_DATE_FORMAT) + " 至 "
                + DateUtil.getTimeFormat(item.getExpirationTime(), DateUtil.YEAR_DATE_FORMAT));

        holder.setText(R.id.tv3, item.getOrderNo()+"");

        holder.setText(R.id.tv4, DateUtil.getTimeFormat(item.getPayTime(), DateUtil.FULL_MINUTE_DATE_FORMAT));
        // The payment-time row is hidden when the paid price is zero or below.
        holder.setGone(R.id.tv4_parent,item.getPaidPrice()<=0);

        String refundPrice = NumberUtils.subTwoAfterDotF(item.refundAmount);
        // Only refundStatus 4 shows a refund amount. Every other status clears the text, so a
        // recycled row drops an earlier note.
        if (item.refundStatus == 4) {
            holder.setText(R.id.text_refund, "已退款¥" + refundPrice);
        } else {
            holder.setText(R.id.text_refund, "");
        }
    }

    private String getSex(Integer gender) {
        if (gender == null) {
            return "";
        }
        switch (gender) {
            case 0:
                return "男";
            case 1:
                return "女";
            default:
                return "";
        }
    }

    /**
     * Maps period codes 0 to 3 to the month, quarter, half-year and year card labels. Any other
     * code gives empty text.
     */
    private String getService(Integer servicePeriod){
        if (servicePeriod==null||servicePeriod.equals("")){
            return "";
        }
        switch (servicePeriod){
            case 0:
                return "(月卡)";
            case 1:
                return "(季卡)";
            case 2:
                return "(半年卡)";
            case 3:
                return "(年卡)";
            default:
                return "";
        }
    }
}
