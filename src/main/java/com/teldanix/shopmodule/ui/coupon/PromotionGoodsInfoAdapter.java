/*
 * Binds each promotion goods row of a list screen. It hides the empty placeholders, then fills in
 * the image, name, Rx/OTC/service-type marks and brief. The price prefers the promotion price,
 * then the internal purchase price, then the regular price, and coupon or promotion marks are
 * added after it. The cart area depends on stock and the item's count: a disabled icon when out of
 * stock, an add icon when the item is not in the cart, or a quantity stepper bounded by stock or
 * by the purchase limit. Every quantity request goes to the host through OnNumberChangeListener
 * with the row position captured at bind time, and tapping the row opens the goods detail screen
 * with the item's mpId.
 */
package com.teldanix.shopmodule.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.model.PromotionListModel;
import com.teldanix.shopmodule.ui.goods.GoodsActivity;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.StringUtils;
import com.teldanix.shopmodule.util.TextViewUtils;
import com.teldanix.shopmodule.widget.CouponMarksView;
import com.teldanix.shopmodule.widget.NumberControlView;
import com.teldanix.shopmodule.widget.SaleImageView;
import com.jk.libbase.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class PromotionGoodsInfoAdapter extends BaseQuickAdapter<PromotionListModel, BaseViewHolder> {

    /**
     * Host screen; it decides whether the Rx mark is toggled early in convert, and it owns the
     * quantity input dialog.
     */
    Activity mActivity;
    /**
     * Receives (position, count) from add-to-cart taps, stepper changes and dialog edits; when it
     * is null, those requests are silently dropped.
     */
    OnNumberChangeListener mListener;

    /**
     * Every row inflates item_search_goods; data is passed as a raw list and treated as
     * PromotionListModel items.
     */
    public PromotionGoodsInfoAdapter(List data, Activity activity, OnNumberChangeListener listener) {
        super(R.layout.item_search_goods, data);
        mActivity = activity;
        mListener = listener;
    }

    boolean mClosed; // 药店是否关店

    public void setClosed(boolean closed) {
        mClosed = closed;
    }

    /**
     * Called for each bound row; row views are reused, so each branch below sets visibility, text
     * and listeners itself instead of relying on what a previous item left.
     */
    @Override
    protected void convert(BaseViewHolder helper, PromotionListModel item) {
        // Looked up once per bind and captured by the click and number listeners below, so they
        // report the position the item had when the row was bound.
        final int position = getItemPosition(item);

        // Hides the empty placeholder layout and image and shows the real goods layout and image.
        helper.setGone(R.id.ll_goods_empty, true);
        helper.setGone(R.id.ll_goods, false);
        helper.setGone(R.id.iv_empty_img, true);
        helper.setGone(R.id.iv_img, false);

        if (mActivity instanceof PromotionGoodsProductActivity) {
            helper.setGone(R.id.tv_rx_mark, !item.isRxType());
        }

        // 商品图片
        GlideHelper.setRawImage((RoundedImageView) helper.getView(R.id.iv_img), item.getGoodsPic());
        ((SaleImageView) helper.getView(R.id.siv_sale_img)).setPriceInfo(null, item.isRxType());
        Log.d("Adapter", "item.stockNum ： " + item.stockNum);
        // The stock-out overlay is visible only when stockNum is exactly 0; any other value,
        // including a negative one, hides it.
        helper.setGone(R.id.iv_img_stockout, item.stockNum == 0 ? false : true);

        // 商品名称
        helper.setText(R.id.tv_goods_name, StringUtils.getTitleWithRx(getContext(), item.productName.trim(), false, false));
        // 标签类型 Rx／处方
        helper.setGone(R.id.tv_rx_mark, item.isRxType() ? false : true);
        // 标签类型 OTC
        helper.setGone(R.id.tv_otc_mark, item.isOtcType() ? false : true);
        // 标签类型 o2o
        helper.setGone(R.id.tv_o2o_mark, "1".equals(item.serviceType) ? false : true);
        // 标签类型 b2c
        helper.setGone(R.id.tv_b2c_mark, "1".equals(item.serviceType) ? true : false);

        // 药品简介
        if (TextUtils.isEmpty(item.getBrief())) {
            helper.setGone(R.id.tv_goods_brief, true);
        } else {
            helper.setGone(R.id.tv_goods_brief, false);
            helper.setText(R.id.tv_goods_brief, item.getBrief());
        }

        TextView priceTv = (TextView) helper.getView(R.id.tv_goods_price);
        //原价
        TextView oldPrice = (TextView) helper.getView(R.id.tv_old_price);
        ImageView pic = (ImageView) helper.getView(R.id.iv_internal);
        //有优惠价就填充显示，否则显示原价
        if (TextUtils.isEmpty(item.promotionId) || item.promotionPrice < 0) {
            // No usable promotion, meaning no promotionId or a negative promotionPrice: the old
            // price is hidden, and the internal icon shows only when the internal price is the one
            // displayed.
            oldPrice.setVisibility(View.GONE);
            //如果内购
            if (item.isInternalPurchase && !TextUtils.isEmpty(item.internalPrice)) {
                NumberUtils.setFormatPrice(priceTv, "¥" + NumberUtils.subZeroAndDot(item.internalPrice + ""));
                pic.setVisibility(View.VISIBLE);

            } else {
                NumberUtils.setFormatPrice(priceTv, "¥" + NumberUtils.subZeroAndDot(item.price + ""));
                pic.setVisibility(View.GONE);
            }


        } else {
            // Promotion branch: the regular price becomes the struck-through old price and the
            // promotion price is the current price; a promotionPrice of 0 still lands here,
            // because only negatives are rejected.
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText("¥" + NumberUtils.subZeroAndDot(item.price + ""));
            NumberUtils.setFormatPrice(priceTv, "¥" + NumberUtils.subZeroAndDot(item.promotionPrice + ""));
            TextViewUtils.setCenterLine(oldPrice);
            pic.setVisibility(View.GONE);
        }

        // Marks depend on whether serviceType is "1" or anything else, and on whether coupons
        // exist; with neither coupons nor promotion texts, no add call is made on this view for
        // the row.
        CouponMarksView couponMarksView = helper.getView(R.id.cmv_marks);

        //药店标签
        if ("1".equals(item.serviceType)) {
            //有优惠券
            if (item.couponRespList != null && item.couponRespList.size() > 0) {
                couponMarksView.addMarksWithOnHours(item.couponRespList, item.promotionIconTexts);
            } else {
                //仅促销标签
                if (item.promotionIconTexts != null && item.promotionIconTexts.size() > 0) {
                    couponMarksView.addMarksWithOnHour(null, item.promotionIconTexts);
                }
            }
        } else {
            if (item.couponRespList != null && item.couponRespList.size() > 0) {
                couponMarksView.addMarksPromotion(item.couponRespList, item.promotionIconTexts);
            } else {
                if (item.promotionIconTexts != null && item.promotionIconTexts.size() > 0) {
                    couponMarksView.addMarksPromotion2(item.promotionIconTexts);
                }
            }
        }
        // The cart frame is always shown; what it holds is decided from stock and count below.
        helper.setGone(R.id.fl_cart, false);
        // 药店名称
        helper.setText(R.id.tv_pharmacy, item.storeName);

        ImageView imageCart = (ImageView) helper.getView(R.id.image_cart);
        // Out of stock wins over count: the disabled icon is shown, the stepper is hidden, and a
        // click only records instrumentation without changing the quantity.
        if (item.stockNum == 0) {
            //暂时没货
            helper.setGone(R.id.image_cart, false);
            helper.setImageResource(R.id.image_cart, R.drawable.ic_shop_cart_disable_);
            helper.setGone(R.id.number, true);
            imageCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (item.count == 0) {
            //未加入购物车
            helper.setGone(R.id.image_cart, false);
            // Not yet in the cart: tapping asks the host for a count of 1 for this row.
            helper.setImageResource(R.id.image_cart, R.drawable.ic_shop_cart_normal_);
            helper.setGone(R.id.number, true);
            imageCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mListener != null) {
                        mListener.onNumberChange(position, 1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Already in the cart: the icon gives way to the stepper, which starts at the item's
            // count and may go down to 0.
            helper.setGone(R.id.image_cart, true);
            helper.setGone(R.id.number, false);
            NumberControlView numberControl = helper.getView(R.id.number);
            numberControl.setMinNumber(0);
            // 有限购(-1 为不限购)且库存大于限购数量时以限购数量为上限，否则以库存为上限
            int maxNum = (-1 != item.canBuyNum) && (item.stockNum > item.canBuyNum) ? 0 : 1;
            numberControl.setMaxNumber(maxNum != 0 ? item.stockNum : item.canBuyNum);
            numberControl.setCurrentNumber(item.count);
            // A quantity typed in the dialog goes to the host with the same bind-time position;
            // the show/hide callback does nothing.
            numberControl.initNumInputDialog((mActivity), item.count, new NumberControlView.NumCallback() {
                @Override
                public void editNumDlgShow(boolean show) {

                }

                @Override
                public void editNum(int num) {
                    if (mListener != null) {
                        mListener.onNumberChange(position, num);
                    }
                }
            });
            // Stepper changes are forwarded unchanged; this adapter does not update item.count
            // itself.
            numberControl.setOnNumberChangeListener(new NumberControlView.OnNumberChangeListener() {
                @Override
                public void onNumberChange(int number) {
                    if (mListener != null) {
                        mListener.onNumberChange(position, number);
                    }
                }

                @Override
                public void onNumberError(int errorType) {
                    // For code 1, maxNum picks the message: nonzero means the bound came from
                    // stock, zero means it came from the purchase limit; codes not listed show
                    // nothing.
                    switch (errorType) {
                        case 0: // 输入错误
                            ToastUtil.showToast(getContext(), "请输入正确的数量");
                            break;
                        case 1: // 超出上限
                            if (maxNum != 0) {
                                ToastUtil.showToast(getContext(), "数量超出库存");
                            } else {
                                ToastUtil.showToast(getContext(), "数量超出购买限制");
                            }
                            break;
                        case 2: // 低于下限
                            ToastUtil.showToast(getContext(), "不能更少了");
                            break;
                    }
                }
            });
        }



        // 商品详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap opens GoodsActivity with the item's mpId under the key channelSkuId,
                // started from the adapter's context.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //打开商品详情
                Intent intent = new Intent(getContext(), GoodsActivity.class);
                intent.putExtra("channelSkuId", item.mpId);
                getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Quantity requests from a row: position is the adapter position captured at bind time, and
     * count is the requested quantity, which is 1 for a first add.
     */
    public interface OnNumberChangeListener {
        void onNumberChange(int position, int count);
    }
}
