/*
 * Renders each category row as its name with the order count in full-width brackets. The text
 * color and check icon follow the row's checked flag, and the divider is hidden on the last row.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.InquiryOrderListCategory;

import java.text.MessageFormat;
import java.util.List;

/**
 * 问诊订单分类列表适配器
 */
public class InquiryOrderListCategoryAdapter extends BaseQuickAdapter<InquiryOrderListCategory, BaseViewHolder> {
    public InquiryOrderListCategoryAdapter(@Nullable List<InquiryOrderListCategory> data) {
        super(R.layout.item_inquiry_order_list_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryOrderListCategory item) {
        helper.setText(R.id.text, MessageFormat.format("{0}（{1}）"
                , item.name
                , item.orderNum
        ));
        helper.setTextColorRes(R.id.text, item.checked ? R.color.mainColor : R.color._cc000000);
        helper.setImageResource(R.id.image, item.checked ? R.drawable.ic_check_circle_solid_selected : R.drawable.ic_check_circle_solid_normal);
        // The divider is hidden when the item's position equals the last index, getItemCount() -
        // 1.
        helper.setGone(R.id.view_line, getItemPosition(item) == getItemCount() - 1);
    }
}
