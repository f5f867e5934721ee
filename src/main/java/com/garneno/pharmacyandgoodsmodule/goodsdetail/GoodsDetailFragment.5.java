package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Goods-detail fragment that acts as the contract's View. It fills the name, brief, spec, price,
 * favourite and coupon/promotion areas from presenter data; clicks go through
 * View.OnClickListener.
 */
public class GoodsDetailFragment extends BaseFragment<GoodsActivity>
        implements GoodsDetailContract.View, View.OnClickListener {

    private GoodsDetailContract.Presenter presenter;
    private View ll_pruchase_price_bar;/*内采价格*/
    private TextView tv_pruchase_price;
    private TextView tv_goods_price_salebar;/*价格*/
    private TextView tv_goods_oldprice_salebar;/*原价*/
    /**
     * Price shown struck through as the original price. setGoodPrice overwrites it with the
     * current price at the end of every call, so a later call with no distinct oldPrice shows the
     * previous call's price here.
     */
    private float mOldPrice;/*原价*/

    private View iv_pruchase_icon;
    private Button bt_goods_collection_namebar;/*收藏*/
    private Button mBtGoodsCollection;/*底部收藏按钮*/
    /**
     * Mirrors the last state given to setGoodCollection; clickCollection reads it to choose
     * between removing and adding the favourite.
     */
    private boolean hasCollection = false;
    private TextView tv_goods_instruction_namebar;/*说明*/
    private boolean good_type_offline = false;//是否是线下商品
    private boolean isGift = false;//是否是赠品

    private View ll_can_promotions;
    private View ll_spec;
    private View iv_spec_arrow;
    private TextView tv_spec;
    private View ll_to_purchase;
    private TextView mTvGoodsName;
    private TextView mTvGoodsBrief;
    private TextView mTvGoodsSpec;
    private LinearLayout mLlCouponsPromotions;
    private LinearLayout mLlCoupons;
    private TextView mTvCoupon1;
    private TextView mTvCoupon2;
    private LinearLayout mLlPromotions;
    private LinearLayout mLlPromotion1;
    private LinearLayout mLlPromotion2;
    private TextView mIvPromotion1;
    private TextView mIvPromotion2;
    private TextView mTvPromotion1Text;
    private TextView mTvPromotion2Text;
    private TextView mTvGoodsPrice;
    private ImageView iv_coupon_mark_1;
    private ImageView iv_coupon_mark_more_1;
    private ImageView iv_coupon_mark_2;
    private ImageView iv_coupon_mark_more_2;
    private View ll_ship_txt_1;
    private ImageView iv_ship_logo_more_1;
    private View ll_ship_txt_2;
    private ImageView iv_ship_logo_more_2;

    //商品名称
    @Override
    public void setGoodName(String name, String pharSource) {
        // Self-run and third-party goods get a tag image before the name. Other sources, including
        // null, show the plain name.
        if ("b2cSelf".equals(pharSource)) {
            // Two leading spaces: the ImageSpan covers only index 0, and the second space is the
            // gap between tag and name.
            SpannableString spanGoodsName = new SpannableString("  " + name);
            ImageSpan image = new ImageSpan(getBaseAct(), R.drawable.bg_goods_tag, ImageSpan.ALIGN_BASELINE);
            spanGoodsName.setSpan(image, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvGoodsName.setText(spanGoodsName);
        } else if ("b2cThird".equals(pharSource)) {
            SpannableString spanGoodsName = new SpannableString("  " + name);
            ImageSpan image = new ImageSpan(getBaseAct(), R.drawable.bg_goods_tag_third, ImageSpan.ALIGN_BASELINE);
            spanGoodsName.setSpan(image, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvGoodsName.setText(spanGoodsName);
        } else {
            mTvGoodsName.setText(name);
        }
        // Fewer than three lines switches the name to a weighted MATCH_PARENT layout. Three or
        // more lines keep the existing params.
        if (mTvGoodsName.getLineCount() < 3) {
            mTvGoodsName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

    }

    //商品简介

    /**
     * @param val       简介内容
     * @param activeStr 活动前缀标识 如 【活动】
     * @param activeUrl 活动链接
     */
    @Override
    public void setGoodBrief(String val, String activeStr, String activeUrl) {
        // An empty brief hides the view entirely. activeStr and activeUrl are ignored in that
        // case.
        if (!TextUtils.isEmpty(val)) {
            if (TextUtils.isEmpty(val)) {
                val = "";
            }
            if (TextUtils.isEmpty(activeStr)) {
                activeStr = "";
            }
            // The active suffix is appended after the brief and coloured red from val.length() to
            // the end. An empty activeStr gives zero-length spans.
            SpannableString spanStr = new SpannableString(val + activeStr);
            spanStr.setSpan(new ForegroundColorSpan(Color.RED), val.length(), spanStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The suffix is underlined and the brief becomes clickable only when a link is given.
            if (!TextUtils.isEmpty(activeUrl)) {
                spanStr.setSpan(new UnderlineSpan(), val.length(), spanStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvGoodsBrief.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToWeb(activeUrl);
                    }
                });
            }
            mTvGoodsBrief.setText(spanStr);
            mTvGoodsBrief.setVisibility(View.VISIBLE);
        } else {
            mTvGoodsBrief.setVisibility(View.GONE);
        }

    }

    //商品规格
    @Override
    public void setGoodSpec(String spec) {
        mTvGoodsSpec.setText(spec);
        // The secondary spec label drops the "规格：" prefix, e.g. "规格：10g*6袋 " becomes "10g*6袋".
        tv_spec.setText(spec.replace("规格：", "").trim());
        // The arrow and the spec row's click only make sense with more than one spec tag to choose
        // from. With one tag or none, the arrow keeps its space as INVISIBLE.
        if (((GoodsDetailContract.ModelImpl) presenter.getPModelImpl()).getSpecTags().size() > 1) {
            iv_spec_arrow.setVisibility(View.VISIBLE);
            ll_spec.setEnabled(true);
        } else {
            iv_spec_arrow.setVisibility(View.INVISIBLE);
            ll_spec.setEnabled(false);
        }
    }

    //商品价格
    @Override
    public void setGoodPrice(float price, float oldPrice, float pruchasePrice, boolean isInternalPurchase) {
        // A zero oldPrice or one equal to price leaves the previously stored mOldPrice in place
        // for the struck-through label.
        if (oldPrice != 0 && price != oldPrice) {
            mOldPrice = oldPrice;
        }
        tv_goods_oldprice_salebar.setText("¥" + NumberUtils.subTwoAfterDotF("" + mOldPrice));
        tv_goods_oldprice_salebar.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        NumberUtils.setFormatPrice(tv_goods_price_salebar, "¥" + NumberUtils.subTwoAfterDotF("" + price));

        mTvGoodsPrice.setBackgroundColor(getBaseAct().getResources().getColor(R.color.white));

        // Internal-purchase goods show a purchase price bar and a purchase icon. Other goods hide
        // both and show the regular price.
        if (isInternalPurchase) {
            // A purchase that is active and not in its prepare stage replaces the regular price
            // and hides the name-bar favourite and instruction buttons.
            if (presenter != null && presenter.getPModelImpl() != null && presenter.getPModelImpl().isPurchase()
                    && !presenter.getPModelImpl().isPurchasePrepare()) {
                // Shows the lower of the two prices, e.g. pruchasePrice 12.5 and price 10 gives
                // "¥10".
                NumberUtils.setFormatPrice(tv_pruchase_price, "¥" + NumberUtils.subTwoAfterDotF("" + Math.min(pruchasePrice, price)));
                mTvGoodsPrice.setVisibility(View.GONE);
                bt_goods_collection_namebar.setVisibility(View.GONE);
                tv_goods_instruction_namebar.setVisibility(View.GONE);
                ll_pruchase_price_bar.setVisibility(View.VISIBLE);
            } else {
                tv_pruchase_price.setText("¥" + NumberUtils.subTwoAfterDotF(pruchasePrice));
                mTvGoodsPrice.setVisibility(View.VISIBLE);
            }
            // Clears every paint flag, including strike-through, so the purchase price is drawn as
            // a normal price.
            tv_pruchase_price.getPaint().setFlags(0);
            tv_pruchase_price.setTextColor(getBaseAct().getResources().getColor(R.color.base_color_title_text));
            NumberUtils.setFormatPrice(mTvGoodsPrice, "¥" + NumberUtils.subTwoAfterDotF("" + price));

            iv_pruchase_icon.setVisibility(View.VISIBLE);

            String url = presenter.getPModelImpl().getInternalPurchaseSpecialUrl();
            // The jump-to-purchase row is shown only for a link starting with "http", which also
            // covers "https".
            if (TextUtils.isEmpty(url) || !(url.startsWith("http") || url.startsWith("https"))) {
                ll_to_purchase.setVisibility(View.GONE);
            } else {
                ll_to_purchase.setVisibility(View.VISIBLE);
            }
        } else {
            if (presenter != null && presenter.getPModelImpl() != null && presenter.getPModelImpl().isPurchase()
                    && !presenter.getPModelImpl().isPurchasePrepare()) {
                bt_goods_collection_namebar.setVisibility(View.VISIBLE);
                tv_goods_instruction_namebar.setVisibility(View.VISIBLE);
                ll_pruchase_price_bar.setVisibility(View.GONE);
            } else {
                bt_goods_collection_namebar.setVisibility(View.GONE);
                tv_goods_instruction_namebar.setVisibility(View.GONE);
                ll_pruchase_price_bar.setVisibility(View.VISIBLE);
            }
            NumberUtils.setFormatPrice(mTvGoodsPrice, "¥" + NumberUtils.subTwoAfterDotF("" + price));
            iv_pruchase_icon.setVisibility(View.GONE);
            ll_to_purchase.setVisibility(View.GONE);
            tv_pruchase_price.setVisibility(View.GONE);
        }

        // Stores the current price as the next call's fallback original price; see mOldPrice.
        mOldPrice = price;
        // Runs after all price formatting so that it always wins. A non-positive price, a gift or
        // an offline item shows "暂无报价" and drops any price drawables.
        if (price <= 0 || isGift || good_type_offline) {
            tv_goods_price_salebar.setText("暂无报价");
            tv_goods_price_salebar.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mTvGoodsPrice.setText("暂无报价");
            mTvGoodsPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    //限购规则 限购数量 库存数量
    @Override
    public void setGoodBuyLimitAndNumberAndStore(String limit, String number, String store) {
    }

    /**
     * 设置收藏状态
     *
     * @param hasCollection
     * @param isClick
     */
    @Override
    public void setGoodCollection(boolean hasCollection, boolean isClick) {
        this.hasCollection = hasCollection;
        // The name-bar button and the bottom-tab button are always set to the same text, colour
        // and icon.
        if (hasCollection) {
            bt_goods_collection_namebar.setText("已收藏");
            bt_goods_collection_namebar.setTextColor(getResources().getColor(R.color.base_color_button_bg_stroke));
            bt_goods_collection_namebar.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_goods_collection_checked), null, null);
            /*底部tab*/
            mBtGoodsCollection.setText("已收藏");
            mBtGoodsCollection.setTextColor(getResources().getColor(R.color.base_color_button_bg_stroke));
            mBtGoodsCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_goods_collection_checked), null, null);
        } else {
            bt_goods_collection_namebar.setText("收藏");
            bt_goods_collection_namebar.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));
            bt_goods_collection_namebar.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_goods_collection), null, null);
            /*底部tab*/
            mBtGoodsCollection.setText("收藏");
            mBtGoodsCollection.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));
            mBtGoodsCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_goods_collection), null, null);
        }

        /*诸葛埋点*/
        if (isClick && mBtGoodsCollection.getText().toString().equals("已收藏") && ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击关注药品_商品详情页", Arrays.asList("药品名称"),
                    Arrays.asList(getBaseAct().getGoodsName()));
        }
    }

    //收藏
    @Override
    public void clickCollection() {
        toDoSomethingWithLogin(new LoginOnResult() {
            @Override
            protected void todo() {
                if (hasCollection) {
                    presenter.delCollection();
                } else {
                    presenter.addCollection();
                }
            }
        });
    }

    /**
     * @param list_show             到手价相关的数据 可能有多个
     * @param list_goods_promotions 活动相关的数据 可能有多个
     */
    @Override
    public void setCouponsPromotions(List<String> list_show, List<PromotionBean> list_goods_promotions) {
        // Null or empty lists hide their group. Each group's visibility is set before the shared
        // container reads it below.
        if (list_show != null && list_show.size() > 0) {
            mLlCoupons.setVisibility(View.VISIBLE);
            setCoupons(list_show);
        } else {
            mLlCoupons.setVisibility(View.GONE);
        }
        if (list_goods_promotions != null && list_goods_promotions.size() > 0) {
            mLlPromotions.setVisibility(View.VISIBLE);
            setActivities(list_goods_promotions);
        } else {
            mLlPromotions.setVisibility(View.GONE);
        }
        // The outer container is hidden only when both coupons and promotions are hidden.
        if (mLlCoupons.getVisibility() == View.GONE && mLlPromotions.getVisibility() == View.GONE) {
            mLlCouponsPromotions.setVisibility(View.GONE);
        } else {
            mLlCouponsPromotions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置优惠券信息
     *
     * @param list_show_coupons 可能有多个
     */
    public void setCoupons(List<String> list_show_coupons) {
        // Callers pass a non-empty list. Only the first two entries are shown because there are
        // two coupon slots.
        if (list_show_coupons.size() > 0) {
            ll_can_promotions.setVisibility(View.VISIBLE);
        }
        List<TextView> tvList = new ArrayList<>();
        tvList.add(mTvCoupon1);
        tvList.add(mTvCoupon2);

        int size = 0;
        // Example: three coupons give size 2, and one coupon gives size 1 with the second slot
        // left untouched.
        if (list_show_coupons.size() > tvList.size()) {
            size = tvList.size();
        } else {
            size = list_show_coupons.size();
        }
        for (int i = 0; i < size; i++) {
            tvList.get(i).setText(list_show_coupons.get(i));
            tvList.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置活动信息
     *
     * @param list_goods_promotions 可能有多个
     */
    public void setActivities(List<PromotionBean> list_goods_promotions) {
        if (list_goods_promotions.size() > 0) {
            ll_can_promotions.setVisibility(View.VISIBLE);
        }
        // These lists are parallel slot tables: index i of each list belongs to the same promotion
        // row. The row count is capped by tvList's two entries.
        List<TextView> ivList = new ArrayList<>();
        ivList.add(mIvPromotion1);
        ivList.add(mIvPromotion2);
        List<TextView> tvList = new ArrayList<>();
        tvList.add(mTvPromotion1Text);
        tvList.add(mTvPromotion2Text);

        List<LinearLayout> llList = new ArrayList<>();
        llList.add(mLlPromotion1);
        llList.add(mLlPromotion2);

        List<ImageView> ivMarkList = new ArrayList<>();
        ivMarkList.add(iv_coupon_mark_1);
        ivMarkList.add(iv_coupon_mark_2);

        List<ImageView> ivMarkMoreList = new ArrayList<>();
        ivMarkMoreList.add(iv_coupon_mark_more_1);
        ivMarkMoreList.add(iv_coupon_mark_more_2);

        List<View> llShipList = new ArrayList<>();
        llShipList.add(ll_ship_txt_1);
        llShipList.add(ll_ship_txt_2);

        List<ImageView> ivShipMoreList = new ArrayList<>();
        ivShipMoreList.add(iv_ship_logo_more_1);
        ivShipMoreList.add(iv_ship_logo_more_2);

        int size = 0;
        if (list_goods_promotions.size() > tvList.size()) {
            size = tvList.size();
        } else {
            size = list_goods_promotions.size();
        }
        for (int i = 0; i < size; i++) {
            int Rid = 0;
            String actTxt = list_goods_promotions.get(i).getActivityTypeName();
            int txtColor = 0;
            // Maps activity type to badge background and text colour. Types 8, 9 and 18 use a
            // solid badge with white text, 5 and 16 their own background, 4 a round one. All other
            // types, including unknown ones, use the red-stroke style.
            switch (list_goods_promotions.get(i).getActivityType()) {
                case 1:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
                case 2:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
                case 3:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
                case 4:
                    Rid = R.drawable.bg_red_round;
                    txtColor = R.color.main_color;
                    break;
                case 5:
                    Rid = R.drawable.bg_cx_zhifujian;
                    txtColor = R.color.main_color;
                    break;
                case 8:
                    Rid = R.drawable.bg_corners_red_soild;
                    txtColor = R.color.white;
                    break;
                case 9:
                    Rid = R.drawable.bg_corners_red_soild;
                    txtColor = R.color.white;
                    break;
                case 13:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
                case 14:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
                case 16:
                    Rid = R.drawable.bg_cx_zhifujian;
                    txtColor = R.color.main_color;
                    break;
                case 18:
                    Rid = R.drawable.bg_corners_red_soild;
                    txtColor = R.color.white;
                    break;

                default:
                    Rid = R.drawable.bg_corners_red_stroke;
                    txtColor = R.color.main_color;
                    break;
            }
            llList.get(i).setVisibility(View.VISIBLE);
            ivList.get(i).setVisibility(View.VISIBLE);
            if (Rid != 0) {
                ivList.get(i).setBackgroundResource(Rid);
                ivList.get(i).setText(actTxt);
                ivList.get(i).setTextColor(getViewSelf().getResources().getColor(txtColor));
            }
            tvList.get(i).setVisibility(View.VISIBLE);
            tvList.get(i).setText(list_goods_promotions.get(i).getActivityName());

            // The ship-city row appears only for type 14 with a non-empty city. Otherwise it is
            // INVISIBLE, so the row keeps its height.
            if (list_goods_promotions.get(i).getActivityType() == 14
                    && !TextUtils.isEmpty(list_goods_promotions.get(i).getShipCity())) {
                llShipList.get(i).setVisibility(View.VISIBLE);
                ivShipMoreList.get(i).setVisibility(View.VISIBLE);
                // Captured into a final local so the click listener shows this row's city, not a
                // later one.
                final String s = list_goods_promotions.get(i).getShipCity();
                ivShipMoreList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBaseAct().showInfoDialog("", "" + s, "我知道了", "", null, true);
                    }
                });
            } else {
                llShipList.get(i).setVisibility(View.INVISIBLE);
                ivShipMoreList.get(i).setVisibility(View.INVISIBLE);
            }

            final PromotionBean bean = list_goods_promotions.get(i);
            String imgUrl = bean.getRoleLogo();
            // A role logo replaces the text badge for this row. The info icon and logo become
            // clickable only when role text is present.
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideHelper.loadmainNoPlaceholderImg(imgUrl, ivMarkList.get(i));
                if (!TextUtils.isEmpty(bean.getRoleDoc())) {
                    ivMarkMoreList.get(i).setVisibility(View.VISIBLE);
                    ivMarkMoreList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The leading blank lines push the role text down in the dialog body.
                            getBaseAct().showInfoDialog("", "\n\n" + bean.getRoleDoc() + "\n", "我知道了", "", null, true);
                        }
                    });
                    ivMarkList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBaseAct().showInfoDialog("", "\n\n" + bean.getRoleDoc() + "\n", "我知道了", "", null, true);
                        }
                    });
                }
                ivMarkList.get(i).setVisibility(View.VISIBLE);
                ivList.get(i).setVisibility(View.GONE);
            } else {
                // Without a logo, the text badge is shown and both logo views are removed from
                // layout.
                ivMarkList.get(i).setVisibility(View.GONE);
                ivMarkMoreList.get(i).setVisibility(View.GONE);
                ivList.get(i).setVisibility(View.VISIBLE);
            }

        }
    }

}
