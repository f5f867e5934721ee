/*
 * Supplies the rows of a list that shows gift products on the order confirmation screen, one row
 * per element of the list passed in. Each row is inflated from a single layout that holds two
 * alternative blocks, and the flag fixed at construction decides which block is shown and filled.
 * Either block gets the product image, name, price with a smaller currency sign and an "x"
 * quantity, and its spec text is hidden.
 */
package com.teldanix.shopmodule.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.model.CartDataModel;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.TextViewUtils;
import com.teldanix.shopmodule.widget.ProductView;

import java.util.List;

public class ConfirmOrderGiftProductItemAdapter extends BaseAdapter {

    private List<CartDataModel.GiftProducts> data;
    private Context context;
    /**
     * Picks block 1, whose name starts with a gift icon, when true, and block 2, with the plain
     * name, when false; it never changes after construction.
     */
    private boolean isProductAndGift;

    public ConfirmOrderGiftProductItemAdapter(Context context, List<CartDataModel.GiftProducts> data,
                                              boolean isProductAndGift) {
        this.context = context;
        this.data = data;
        this.isProductAndGift=isProductAndGift;
    }

    public ConfirmOrderGiftProductItemAdapter(Context context, boolean isProductAndGift) {
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartDataModel.GiftProducts giftProducts = data.get(position);
        // A new row is inflated on every call instead of reusing convertView, so no state from an
        // earlier row carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_order_gift_product, null);

        View ll_gift_product1=convertView.findViewById(R.id.ll_gift_product1);
        View ll_gift_product2=convertView.findViewById(R.id.ll_gift_product2);

        if (isProductAndGift){
            ll_gift_product2.setVisibility(View.GONE);
            ll_gift_product1.setVisibility(View.VISIBLE);
            ProductView iv_pic=(ProductView)convertView.findViewById(R.id.iv_pic);
            iv_pic.reSet();
            GlideHelper.setGoodsImage(iv_pic,giftProducts.picUrl);

            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);

            // leading spaces leave room for the gift icon span
            String nameStr="  " + giftProducts.name;
            // The image span covers range 0 to 1, the first of the two leading spaces, and the
            // second space stays as a gap; "Mug" becomes "  Mug" with the icon at index 0.
            new TextViewUtils.Builder(nameStr).imageSpan(context, R.drawable.git_pic, 0, 1).into(tvName);


            ((TextView) convertView.findViewById(R.id.tv_spec)).setVisibility(View.GONE);
            // Index 0 of the result is the currency sign, so the 0.8 relative-size span over 0 to
            // 1 shrinks only the sign; a formatted price of "12" shows as "¥12" with "¥" at 80%
            // size.
            String priceStr="¥"+ NumberUtils.subZeroAndDot(String.valueOf(giftProducts.price));
            TextView textView = ((TextView) convertView.findViewById(R.id.tv_price));
            new TextViewUtils.Builder(priceStr)
                    .relativeSizeSpan(0.8F, 0, 1)
                    .into(textView);
            ((TextView) convertView.findViewById(R.id.tv_num)).setText("x"+giftProducts.num);
        }else {
            // Same steps as the first branch, but using the ids with suffix 2, and the name is set
            // without an icon span.
            ll_gift_product1.setVisibility(View.GONE);
            ll_gift_product2.setVisibility(View.VISIBLE);
            ProductView iv_pic=(ProductView)convertView.findViewById(R.id.iv_pic2);
            iv_pic.reSet();
            GlideHelper.setGoodsImage(iv_pic,giftProducts.picUrl);
            ((TextView) convertView.findViewById(R.id.tv_name2)).setText(giftProducts.name);
            ((TextView) convertView.findViewById(R.id.tv_spec2)).setVisibility(View.GONE);
            String priceStr="¥"+ NumberUtils.subZeroAndDot(String.valueOf(giftProducts.price));
            TextView textView = ((TextView) convertView.findViewById(R.id.tv_price2));
            new TextViewUtils.Builder(priceStr)
                    .relativeSizeSpan(0.8F, 0, 1)
                    .into(textView);
            ((TextView) convertView.findViewById(R.id.tv_num2)).setText("x"+giftProducts.num);
        }

        return convertView;
    }
}
