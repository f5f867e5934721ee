/*
 * Binds each Item to an item_check_order row, showing its name as plain text and its price as a
 * yuan string whose digits before the decimal point are drawn larger and bold.
 */
package com.garneno.kingpharmacist.ui.activity.consultation;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.TextViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.Item;

import java.util.List;

public class CheckOrderAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

    public CheckOrderAdapter(List<Item> data) {
        super(R.layout.item_check_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        helper
                .setText(R.id.text_project, String.valueOf(item.getItemName()))
        ;

        TextView textPrice = helper.getView(com.jk.personal.R.id.text_price);
        // The price is reformatted with NumberUtils before the symbol is prefixed, so the symbol
        // always sits at index 0 and the number starts at index 1.
        String priceText = "¥" + NumberUtils.subTwoAfterDotF(String.valueOf(item.getItemPrice()));
        // Spans end at the first dot; with text ¥12.50 the dot is at index 3, so the 1.4x size
        // covers "12" (indices 1 to 3) and bold covers "¥12" (indices 0 to 3).
        new TextViewUtils.Builder(priceText)
                .relativeSizeSpan(1.4f, 1, priceText.indexOf("."))
                .styleSpan(Typeface.BOLD, 0, priceText.indexOf("."))
                .into(textPrice);
    }
}
