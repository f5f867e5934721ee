/*
 * Shows one product's detail. initView gives the banner an image loader. setDataToView then
 * requests the goods detail by channelSkuId, adding patchGrouponId only when the extra exists. On
 * success it fills the banner with the single small picture, the name-and-spec line and the price;
 * on error it reveals the empty block. A loading dialog covers the request in both outcomes.
 * onViewClicked closes the screen for the back-style views.
 */
package com.teldanix.shopmodule.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ruffian.library.widget.RTextView;
import com.stx.xhb.androidx.XBanner;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.base.BaseShopActivity;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.widget.CartBottomView;

import org.libpag.PAGView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A product's page: its picture, name, spec and price (its group-buy price when opened from a
 * group buy, extra patchGrouponId). The product is the extra channelSkuId. The views are bound by
 * the checked-in GoodsActivity_ViewBinding.
 */
public class GoodsActivity extends BaseShopActivity {

    RecyclerView rv_list;
    View iv_share;
    CartBottomView mCartBottomView;
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar;
    CoordinatorLayout coordinator;
    View rl_price_bar;
    View ll_title;
    View rl_title;
    View fl_title;
    View ll_bottom_o2o;
    View ll_bottom_b2c;
    TextView tv_cart_amount;
    LinearLayout tv_cart_frieght_parent;
    TextView tv_cart_frieght;
    ImageView image_freight_;
    TextView tv_bottom_doctor_o2o;
    LinearLayout linear_empty_parent;
    TextView tv_price;
    TextView tv_old_price;
    TextView tv_internal_price;
    ImageView iv_internal;
    TextView tv_info;
    RTextView iv_add_cart;
    TextView tv_security_1;
    TextView tv_security_2;
    TextView tv_security_3;
    StickyHeaderLayout sticky_layout;
    /**
     * Receives its loader in initView and its one-picture list in onSuccess; the loader draws each
     * model that setBannerData supplies.
     */
    XBanner xb_images;
    TextView tv_img_index;
    Button btn_notice;
    TextView tv_num;
    ImageView iv_minus;
    ImageView iv_plus;
    View ll_cart_num;
    View v_black;
    View fl_title_view;
    View fl_title_bar;
    View ll_bottom_delivery_des;
    View ll_cart_pop_delivery_des;
    TextView tv_bottom_delivery_des;
    TextView tv_delivery_des;
    ImageView image_freight;
    Button btn_add_cart_o2o;
    TextView tv_cart_o2o_buy;
    Button btn_cart_o2o_buy;
    TextView iv_bottom_cart;
    TextView tv_store_close;
    TextView iv_add_cart_o2o;
    RadioButton rb_select_all;
    TextView tv_clear_cart;
    RecyclerView rv_list_cart;
    View ll_bottom_stockout;
    TextView iv_bottom_cart_stockout;
    View iv_service;
    View ll_img_sub_title;
    View ll_img_sub_service_price;
    TextView tv_service_price;
    TextView tv_service_old_price;
    Button btn_add_cart;
    Button btn_buy_now;
    TextView iv_stockout_service;
    TextView iv_bottom_service;
    TextView iv_bottom_doctor;
    TextView iv_bottom_doctor_stockout;
    TextView tv_bottom_tag;
    View ll_head_tab2;
    TextView tv_tab_goods;
    TextView tv_tab_detial;
    TextView tv_tab_recommend;
    View v_tab_goods;
    View v_tab_detial;
    View v_tab_recommend;
    View ll_tab_goods;
    View ll_tab_detial;
    View ll_tab_recommend;
    View view_title;
    View pagImgContainer;
    PAGView pagImg;
    ImageView staticImg;
    FrameLayout fl_stub;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public void initView() {
        // The loader casts each banner model to String, so banner data must be image URLs, as
        // onSuccess supplies. Any other model type throws ClassCastException here.
        xb_images.loadImage((banner, model, view, position) -> GlideHelper.setGoodsImage((ImageView) view, (String) model));
    }

    @Override
    public void setDataToView() {
        // channelSkuId is put even when the extra is absent, as a null value, while patchGrouponId
        // is left out when null. A plain product request therefore carries one key, and a
        // group-buy request carries two.
        Map<String, String> map = new HashMap<>();
        map.put("channelSkuId", getIntent().getStringExtra("channelSkuId"));
        String patchGrouponId = getIntent().getStringExtra("patchGrouponId");
        if (patchGrouponId != null) map.put("patchGrouponId", patchGrouponId);
        // Shown before the request starts; both callbacks dismiss it first, so it closes even when
        // the screen is finishing.
        showLoadingDialog(this);
        // The work runs on the io scheduler and the results arrive on the main thread, because
        // both callbacks touch views.
        ApiFactory.MAIN_API_SERVICE.getGoodsDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<GoodsModel>() {
                    @Override
                    public void onSuccess(GoodsModel goods) {
                        dismissDialog();
                        // A null body leaves the layout as inflated; only onError shows the empty
                        // block.
                        if (isFinishing() || goods == null) return;
                        // A singleton list, so the banner always has exactly one page.
                        xb_images.setBannerData(R.layout.item_goods_image, Collections.singletonList(goods.smallPic));
                        // Joined by a single space; Java string concatenation prints a null name
                        // or spec as "null".
                        tv_info.setText(goods.goodsName + " " + goods.spec);
                        NumberUtils.setFormatPrice(tv_price, "¥" + NumberUtils.subZeroAndDot(goods.price));
                    }

                    @Override
                    public void onError(String msg) {
                        dismissDialog();
                        if (isFinishing()) return;
                        // Reveals the empty block over whatever is already on screen; nothing else
                        // is reset.
                        linear_empty_parent.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Four ids close the screen; any other id is ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back || id == R.id.iv_back_stub || id == R.id.text_back || id == R.id.button_finish) {
            finish();
        }
    }
}
