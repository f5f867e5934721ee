/*
 * Feeds a ListView from the goods list it is given, one row per goods on the platform two-line
 * item layout. The list is kept by reference, so changes the caller makes to it show after the
 * next redraw.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.usecoupon.useunable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.support.http.api.pharmacygoods_api.GoodModel;

import java.util.List;

/**
 * The goods a coupon can be used on, one row each: name, then price and spec.
 */
public class CouponGoodsAdapter extends BaseAdapter {

    private final Context context;
    private final List<GoodModel.DataBean.GoodBean> goods;

    public CouponGoodsAdapter(Context context, List<GoodModel.DataBean.GoodBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, so the list never asks getItem or getView for a position.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public GoodModel.DataBean.GoodBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a fresh row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // With price 12.5 and spec 10g the second line reads ¥12.5  10g; a null spec leaves the
        // price and two trailing spaces.
        GoodModel.DataBean.GoodBean good = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(good.getGoodsName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("¥" + good.getPrice() + "  " + (good.getSpec() == null ? "" : good.getSpec()));
        return convertView;
    }
}
