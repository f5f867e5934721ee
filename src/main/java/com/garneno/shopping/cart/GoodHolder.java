/*
 * Holds the views of one goods row in the cart list. They are looked up once, when the holder is
 * created, so the binding code can set them directly on every bind. The fields are
 * package-private, so only code in this package reads them. The holder keeps no state and attaches
 * no listeners; whatever binds it decides what each view shows.
 */
package com.garneno.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garneno.shopping.R;

class GoodHolder extends RecyclerView.ViewHolder {
    LinearLayout ll_spec; //商品规格
    TextView tv_offsale; //商品下架了
    LinearLayout llItemAbove;
    View fl_goods_img;
    View spaceGoods;
    LinearLayout llGoodsCheck;
    RadioButton rbGoodsCheck;
    ImageView ivGoodsImg;
    ImageView ivRx;
    ImageView ivNew;
    ImageView ivMa;
    TextView tvEmpty;
    View fl_empty;
    TextView tvGoodsName;
    TextView tvGoodsSpec;
    TextView tvGoodsPrice;
    View iv_pruchase_icon;
    TextView tvGoodsOldPrice;
    TextView tvGoodsStore;
    TextView tv_restriction;
    TextView tvGoodsNum;
    ImageView ivMinus;
    ImageView ivPlus;
    TextView tvNoPrice;
    LinearLayout llPriceNum;
    LinearLayout llPrice;
    TextView tvChangeActivity;
    View vDivider;
    LinearLayout llItemBelow;
    LinearLayout llAddGift;
    View ivPinkage;
    TextView tvNumberX;

    /**
     * Each lookup uses an id from the row layout. If an id is missing from the inflated layout,
     * findViewById leaves that field null.
     */
    public GoodHolder(View rootView) {
        super(rootView);
        ll_spec = rootView.findViewById(R.id.ll_spec);
        tv_offsale = rootView.findViewById(R.id.tv_offsale);
        llItemAbove = rootView.findViewById(R.id.ll_item_above);
        fl_goods_img = rootView.findViewById(R.id.fl_goods_img);
        spaceGoods = rootView.findViewById(R.id.space_goods);
        llGoodsCheck = rootView.findViewById(R.id.ll_check);
        rbGoodsCheck = rootView.findViewById(R.id.rb_check);
        ivGoodsImg = rootView.findViewById(R.id.iv_goods_img);
        ivRx = rootView.findViewById(R.id.iv_rx);
        ivNew = rootView.findViewById(R.id.iv_new);
        ivMa = rootView.findViewById(R.id.iv_ma);
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        fl_empty = rootView.findViewById(R.id.fl_empty);
        tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
        tvGoodsSpec = rootView.findViewById(R.id.tv_goods_spec);
        tvGoodsPrice = rootView.findViewById(R.id.tv_del_goods_price);
        iv_pruchase_icon = rootView.findViewById(R.id.iv_pruchase_icon);
        tvGoodsOldPrice = rootView.findViewById(R.id.tv_old_price);
        tvGoodsStore = rootView.findViewById(R.id.tv_store);
        tv_restriction = rootView.findViewById(R.id.tv_restriction);
        tvGoodsNum = rootView.findViewById(R.id.tv_number);
        ivMinus = rootView.findViewById(R.id.iv_minus);
        ivPlus = rootView.findViewById(R.id.iv_plus);
        tvNoPrice = rootView.findViewById(R.id.tv_no_price);
        llPriceNum = rootView.findViewById(R.id.ll_price_num);
        llPrice = rootView.findViewById(R.id.ll_price);
        tvChangeActivity = rootView.findViewById(R.id.tv_change_activity);
        vDivider = rootView.findViewById(R.id.v_divider);
        llAddGift = rootView.findViewById(R.id.ll_add_gift);
        ivPinkage = rootView.findViewById(R.id.iv_pinkage);
        tvNumberX = rootView.findViewById(R.id.tv_number_x);
    }
}
