/*
 * Caches the views of one goods row in the cart list so a RecyclerView adapter can bind data
 * without looking views up again on each bind. The constructor resolves every field once from the
 * inflated item view by resource id. The fields are public and mutable, and binding code reads and
 * changes them directly. An id missing from the inflated layout leaves its field null, so this
 * holder only fits a layout that contains all of these ids.
 */
package com.garneno.cartmodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public class GoodHolder extends RecyclerView.ViewHolder {
    public LinearLayout llItemBelow, llItemAbove;
    public View spaceGoods;
    public LinearLayout llGoodsCheck;
    public RadioButton rbGoodsCheck;

    public ImageView ivGoodsImg;
    //更多标识
    public ImageView ivRx, ivNew, ivMa;
    public TextView tvEmpty;
    public TextView tvGoodsName, tvGoodsSpec, tvGoodsPrice, tvGoodsOldPrice, tvGoodsStore, tvLimit;
    //数量选择
    public ImageView ivMinus;
    public TextView tvGoodsNum;
    public ImageView ivPlus;
    public TextView tvNoPrice;
    public LinearLayout llPriceNum;
    public LinearLayout llPrice;
    public TextView tvChangeActivity;

    public View vDivider;
    public LinearLayout llAddGift;
    public View ivPinkage;//包邮图标
    public TextView tvNumberX;

    /**
     * itemView must be the already inflated row; super keeps it as the holder's itemView, and the
     * lookups below run once per holder, not once per bind.
     */
    public GoodHolder(View itemView) {
        super(itemView);
        // findViewById takes its return type from the assigned field, so a layout element of
        // another class fails with ClassCastException here, when the holder is created rather than
        // later during binding.
        llItemBelow = itemView.findViewById(R.id.ll_item_below);
        llItemAbove = itemView.findViewById(R.id.ll_item_above);
        spaceGoods = itemView.findViewById(R.id.space_goods);
        llGoodsCheck = itemView.findViewById(R.id.ll_check);
        rbGoodsCheck = itemView.findViewById(R.id.rb_check);
        ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
        ivRx = itemView.findViewById(R.id.iv_rx);
        ivNew = itemView.findViewById(R.id.iv_new);
        ivMa = itemView.findViewById(R.id.iv_ma);
        tvEmpty = itemView.findViewById(R.id.tv_empty);
        tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
        tvGoodsSpec = itemView.findViewById(R.id.tv_goods_spec);
        tvGoodsPrice = itemView.findViewById(R.id.tv_price);
        tvGoodsOldPrice = itemView.findViewById(R.id.tv_old_price);
        tvGoodsStore = itemView.findViewById(R.id.tv_store);
        tvLimit = itemView.findViewById(R.id.tv_limit);
        tvGoodsNum = itemView.findViewById(R.id.tv_number);
        ivMinus = itemView.findViewById(R.id.iv_minus);
        ivPlus = itemView.findViewById(R.id.iv_plus);
        tvNoPrice = itemView.findViewById(R.id.tv_no_price);
        llPriceNum = itemView.findViewById(R.id.ll_price_num);
        llPrice = itemView.findViewById(R.id.ll_price);
        tvChangeActivity = itemView.findViewById(R.id.tv_change_activity);
        vDivider = itemView.findViewById(R.id.v_divider);
        llAddGift = itemView.findViewById(R.id.ll_add_gift);
        // Declared as View rather than ImageView, so only View methods can be called on it without
        // a cast.
        ivPinkage = itemView.findViewById(R.id.iv_pinkage);
        tvNumberX = itemView.findViewById(R.id.tv_number_x);
    }
}
