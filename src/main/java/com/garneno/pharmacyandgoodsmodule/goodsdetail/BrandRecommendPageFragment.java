/*
 * Renders one pager page of up to three recommended goods as rows inflated by hand into a
 * LinearLayout. initData copies the good_1 to good_3 arguments and the type value set by
 * BrandRecommendFragment into goods and pageIndex. initView then inflates one row per slot and
 * fills in the name, price, prescription badge, image and at most one activity tag; a null slot
 * gives a hidden row. Tapping a row opens the goods page through Router, with pageIndex choosing
 * the source label, and the cart icon calls addToCart on the hosting GoodsActivity.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 品牌推荐子页面
 */
public class BrandRecommendPageFragment extends BaseFragment<GoodsActivity> {
    private int pageIndex;
    private LinearLayout ll_active_tags;//活动标签
    private LinearLayout ll_goods;//商品列表
    /**
     * Receives exactly three entries from initData, one per slot. A slot missing from the
     * arguments is stored as null.
     */
    private ArrayList<GoodsRecommendModel.DataBean> goods = new ArrayList<>();

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Bundle.getSerializable returns null for a missing key. initView turns that null into an
        // invisible row instead of skipping it.
        goods.add((GoodsRecommendModel.DataBean) getArguments().getSerializable("good_1"));
        goods.add((GoodsRecommendModel.DataBean) getArguments().getSerializable("good_2"));
        goods.add((GoodsRecommendModel.DataBean) getArguments().getSerializable("good_3"));
        // pageIndex holds the parent's type argument, not the page index. It is only tested
        // against 0 in onClick to pick the source label.
        pageIndex = getArguments().getInt("type");
    }

    private WeakReference<BrandRecommendPageFragment> weakReference;
    @Override
    protected int setContentLayout() {
        return R.layout.f_brandrecommend_goods;
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initView(View mainView) {
        ll_goods = (LinearLayout) mainView.findViewById(R.id.ll_goods);
        // Clears the container so it ends up holding only the rows built in this loop.
        ll_goods.removeAllViews();
        for (GoodsRecommendModel.DataBean item :
                goods) {
            // A final copy, so the anonymous click listeners below can capture the current item.
            final GoodsRecommendModel.DataBean itemGoodsBean = item;
            // Inflated with a null parent, so the row has no layout params until they are set at
            // the end of the loop.
            View view = LayoutInflater.from(getBaseAct()).inflate(R.layout.f_brandrecommend_good, null);
            if (item != null) {
                // The prescription badge shows only when isPrescribed equals 1; any other value
                // hides it.
                view.findViewById(R.id.ll_rx).setVisibility(itemGoodsBean.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);
                ll_active_tags = (LinearLayout) view.findViewById(R.id.ll_active_tags);
                ((TextView) view.findViewById(R.id.tv_name)).setText(itemGoodsBean.getName());
                // A positive internal price wins over the regular price and also shows the
                // purchase icon. Zero or a negative value falls back to getPrice and hides the
                // icon. Either price is passed as a string to NumberUtils.subTwoAfterDotF.
                if (item.getInternalPrice() > 0) {
                    ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + NumberUtils.subTwoAfterDotF("" + item.getInternalPrice()));
                    view.findViewById(R.id.iv_pruchase_icon).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + NumberUtils.subTwoAfterDotF("" + item.getPrice()));
                    view.findViewById(R.id.iv_pruchase_icon).setVisibility(View.GONE);
                }
                GlideHelper.loadmainImg(item.getSmallPic(), (ImageView) view.findViewById(R.id.iv_img));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Router.invoke is cast to an Intent for the goods route. The extras carry
                        // the ids as strings, the host activity's current goods name as
                        // goodsfromgoods, and the image path.
                        Intent intent = (Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/goods");
                        intent.putExtra("pharmacyId", "" + itemGoodsBean.getPharmacyId())
                                .putExtra("goodsId", "" + itemGoodsBean.getGoodsId())
                                .putExtra("groupId", "" + itemGoodsBean.getGroupId())
                                .putExtra("goodsfromgoods",""+getBaseAct().getGoodsName())
                                .putExtra("goodsfrom",pageIndex==0?"点击为您推荐商品_商品详情页":"点击品牌专区商品_商品详情页")
                                .putExtra("goodslistimg",itemGoodsBean.getSmallPic());
                        startActivity(intent);
                    }
                });
                ImageView iv_buy = (ImageView) view.findViewById(R.id.iv_buy);
                // The cart icon shows cart_1 when isStock is true and cart_2 otherwise. The tap
                // handler below calls addToCart with the same arguments either way.
                iv_buy.setImageResource(itemGoodsBean.isStock()?R.drawable.cart_1:R.drawable.cart_2);
                iv_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getBaseAct().addToCart(itemGoodsBean.getPharmacyId(),
                                itemGoodsBean.getGoodsId(), 1, false);
                    }
                });
                // With no activities the tag row becomes INVISIBLE rather than GONE, so it still
                // takes up its space in the row layout.
                if (item.getActivityList() == null || item.getActivityList().size() <= 0) {
                    ll_active_tags.setVisibility(View.INVISIBLE);
                } else {
                    ll_active_tags.setVisibility(View.VISIBLE);
                    // ll_active_tags is reassigned for every row, so this clears only the tag area
                    // of the row just inflated.
                    if (ll_active_tags.getChildCount() > 0) {
                        ll_active_tags.removeAllViews();
                    }
                    TextView iv;
                    int idx = 0;
                    for (int i = 0; i < item.getActivityList().size(); i++) {
                        // idx goes up once per iteration, so only i = 0 builds a tag; later
                        // activities are iterated but skipped.
                        if (++idx <= 1) {//标签只取前一个
                            iv = new TextView(getContext());
                            // Default padding for text tags. Cases 3 and 5 override it with their
                            // own padding for a single character.
                            iv.setPadding(15, 0, 15, 1);
                            final GoodsRecommendModel.DataBean.ActivityBean activityBean = item.getActivityList().get(i);
                            // Each listed activity type sets text, size, colour and background.
                            // Types 3 and 5 show fixed characters, and type 16 shows only a
                            // background drawable. Any other type falls to default, but the lines
                            // after the switch still add the plain, empty TextView.
                            switch (activityBean.getActivityType()) {
                                case 0:
                                    iv.setText(activityBean.getActivityTitle());
                                    iv.setTextSize(10);
                                    iv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                                    iv.setBackgroundResource(R.drawable.bg_activity_coupon);
                                    break;
                                case 1:
                                    iv.setText(activityBean.getActivityTitle());
                                    iv.setTextSize(10);
                                    iv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                                    iv.setBackgroundResource(R.drawable.bg_red_frame);
                                    break;
                                case 2:
                                    iv.setText(activityBean.getActivityTitle());
                                    iv.setTextSize(10);
                                    iv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                                    iv.setBackgroundResource(R.drawable.bg_red_frame);
                                    break;
                                case 3:
                                    iv.setText("得");
                                    iv.setTextSize(10);
                                    iv.setPadding(10, 5, 10, 5);
                                    iv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                                    iv.setBackgroundResource(R.drawable.bg_red_frame);
                                    break;
                                case 4:
                                    iv.setText(activityBean.getActivityTitle());
                                    iv.setTextSize(10);
                                    iv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                                    iv.setBackgroundResource(R.drawable.bg_red_round);
                                    break;
                                case 5:
                                    iv.setText("秒");
                                    iv.setTextSize(10);
                                    iv.setPadding(10, 5, 10, 5);
                                    iv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                    iv.setBackgroundResource(R.drawable.round_dot_bg);
                                    break;
                                case 13:
                                    iv.setText(activityBean.getActivityTitle());
                                    iv.setTextSize(10);
                                    iv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                                    iv.setBackgroundResource(R.drawable.bg_red_frame);
                                    break;
                                case 14:
                                    iv.setText(activityBean.getActivityTitle());
                                    iv.setTextSize(10);
                                    iv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                                    iv.setBackgroundResource(R.drawable.bg_red_frame);
                                    break;
                                case 16:
                                    iv.setText("");
                                    iv.setTextSize(10);
                                    iv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                                    iv.setBackgroundResource(R.drawable.ic_cx_zhifujian);
                                    break;
                                default:
                                    break;
                            }
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // A 16 px left margin separates the tag from anything before it in
                            // ll_active_tags.
                            layoutParams.setMargins(16, 0, 0, 0);
                            iv.setLayoutParams(layoutParams);
                            ll_active_tags.addView(iv);
                        }
                    }
                }
            } else {
                // A null slot still adds a row, but an invisible one, so it keeps its share of
                // ll_goods.
                view.setVisibility(View.INVISIBLE);
            }
            // Every row gets weight 1, so the three slots split ll_goods evenly along its
            // orientation even when some are invisible.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            ll_goods.addView(view);
        }
    }

    @Override
    public GoodsActivity getBaseAct() {
        return (GoodsActivity) getActivity();
    }

    public Context getViewSelf() {
        return getContext();
    }
}
