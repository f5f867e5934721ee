/*
 * Binds each GoodsModel in the list to a product row: image, sale badge, a name built from the Rx
 * and OTC flags, brief, price, promotion marks and a cart control. Paging is supported through
 * LoadMoreModule. The cart control has three states: a disabled icon when the shop is closed or
 * the item cannot be bought, a cart icon when count is 0, and a number stepper otherwise. User
 * changes never modify the item here; they are passed as (position, number) to the
 * OnNumberChangeListener, and the host must update count and rebind before the row changes state.
 */
package com.teldanix.shopmodule.ui.onhour;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.StringUtils;
import com.teldanix.shopmodule.widget.CouponMarksView;
import com.teldanix.shopmodule.widget.NumberControlView;
import com.teldanix.shopmodule.widget.SaleImageView;
import com.jk.libbase.utils.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class PhShopHomepageProductAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Receives every quantity change. It may be null, in which case taps are only tracked.
     */
    OnNumberChangeListener mListener;
    /**
     * True when the shop is closed. It is checked in convert, so it affects only rows bound after
     * it changes.
     */
    boolean mClosed;
    private Activity activity;
    FragmentManager fragmentManager;

    public PhShopHomepageProductAdapter(Activity context, List<GoodsModel> data,
                                        OnNumberChangeListener listener) {
        super(R.layout.item_ph_shop_homepage_product, data);
        mListener = listener;
        this.activity = context;
    }


    public PhShopHomepageProductAdapter(Activity context, List<GoodsModel> data,
                                        OnNumberChangeListener listener, FragmentManager fragmentManager) {
        super(R.layout.item_ph_shop_homepage_product, data);
        this.fragmentManager = fragmentManager;
        mListener = listener;
        this.activity = context;
    }

    /**
     * Only stores the flag; rows already on screen keep their cart state until they are bound
     * again.
     */
    public void setClosed(boolean closed) {
        mClosed = closed;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        // Position is read once at bind time and captured by the listeners below. Callbacks
        // therefore report the index the item had when its row was last bound.
        int position = getItemPosition(item);
        GlideHelper.setRawImage((ImageView) helper.getView(R.id.image_shop), item.smallPic,
                R.drawable.default_img_hys, R.drawable.default_no_product_pic);
        ((SaleImageView) helper.getView(R.id.siv_sale_img)).setPriceInfo(item.getEsSearchGoodsMarketResp(), item.isRxType());
        // setGone hides the view when its flag is true, so the replenishment image shows only when
        // stock is exactly 0.
        helper.setGone(R.id.image_replenishment, 0 != item.stock);

        // An empty or null name leaves the title blank instead of passing it to getTitleWithRx.
        if (!TextUtils.isEmpty(item.goodsName)) {
            helper.setText(R.id.text_name, StringUtils
                    .getTitleWithRx(getContext(), item.goodsName, item.isRxType(), item.isOtcType()));

        } else {
            helper.setText(R.id.text_name, "");
        }
        helper.setText(R.id.text_describe, item.getBrief());
        TextView textView = helper.getView(R.id.text_price);
        String textPrice;

        ImageView imageInternalPurchase = helper.getView(R.id.iv_internal);
        // Price priority is: a promotion with a non-negative price on an item that is not a
        // seckill item, then the internal purchase price, then the regular price. Example:
        // promotionId 7, promotionPrice 0.0 and isSeckill 0 take the promotion branch, so a zero
        // promotion price is still shown. With promotionId 0, the code falls through to the
        // internal purchase check.
        if (item.promotionId > 0 && item.promotionPrice >= 0 && item.isSeckill == 0) {
            textPrice = "¥" + NumberUtils.subZeroAndDot(String.valueOf(item.promotionPrice));
            imageInternalPurchase.setVisibility(View.GONE);
        } else if (item.getInternalPurchase()) {
            textPrice = "¥" + NumberUtils.subZeroAndDot(String.valueOf(item.internalPrice));
            imageInternalPurchase.setVisibility(View.GONE);
        } else {
            textPrice = "¥" + NumberUtils.subZeroAndDot(String.valueOf(item.price));
            imageInternalPurchase.setVisibility(View.GONE);

        }
        NumberUtils.setFormatSizePrice(textView, textPrice, 14);


        CouponMarksView couponMarksView = helper.getView(R.id.cmv_marks);


        // Marks are shown only for a non-null, non-empty text list. Otherwise the view is hidden,
        // so a recycled row does not keep an earlier item's marks.
        if (isPromotion(item.getPromotionIconTexts())) {
            couponMarksView.setVisibility(View.VISIBLE);
            couponMarksView.addMarksPromotion2(item.getPromotionIconTexts());
        } else {
            couponMarksView.setVisibility(View.GONE);

        }
        // Closed shop: the cart icon is shown with the disabled drawable and the stepper is
        // hidden. The icon still gets a new listener, which replaces any earlier add-to-cart
        // listener on this recycled view and only records the tap for tracking.
        if (mClosed) {
            helper.setGone(R.id.image_cart, false);
            helper.setImageResource(R.id.image_cart, R.drawable.ic_shop_cart_disable_);
            helper.setGone(R.id.number, true);
            ((ImageView) helper.getView(R.id.image_cart)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // An item is buyable only when both stock and canBuyNum are nonzero. A canBuyNum of -1
            // passes this check and is treated below as having no purchase limit.
            if (0 != item.stock && 0 != item.canBuyNum) {
                // With nothing in the cart yet, the icon stands in for the stepper, and a tap asks
                // the host to set the quantity to 1.
                if (0 == item.count) {
                    helper.setGone(R.id.image_cart, false);
                    helper.setImageResource(R.id.image_cart, R.drawable.ic_shop_cart_normal_);
                    helper.setGone(R.id.number, true);
                    ((ImageView) helper.getView(R.id.image_cart)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (null != mListener) {
                                mListener.onNumberChange(position, 1);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    helper.setGone(R.id.image_cart, true);
                    helper.setGone(R.id.number, false);
                    NumberControlView numberControlView = helper.getView(R.id.number);
                    // A minimum of 0 allows the count to be decreased to zero through the stepper.
                    numberControlView.setMinNumber(0);
                    // The stepper maximum is the smaller limit. canBuyNum -1 means only stock
                    // limits the count. Stock 2 with canBuyNum 3 gives isStockLimit true and a max
                    // of 2; stock 5 with canBuyNum 3 gives false and a max of 3. The flag also
                    // picks the error message for code 1.
                    final boolean isStockLimit = (-1 == item.canBuyNum) || item.stock <= item.canBuyNum;
                    numberControlView.setMaxNumber(isStockLimit ? item.stock : item.canBuyNum);
                    numberControlView.setCurrentNumber(item.count);
                    // Typed quantities from the input dialog take the same path as stepper taps
                    // and are reported with the bound position.
                    numberControlView.initNumInputDialog(activity, item.count, new NumberControlView.NumCallback() {
                        @Override
                        public void editNum(int num) {
                            if (null != mListener) {
                                mListener.onNumberChange(position, num);
                            }
                        }

                        @Override
                        public void editNumDlgShow(boolean isShow) {

                        }

                    });
                    numberControlView.setOnNumberChangeListener(new NumberControlView.OnNumberChangeListener() {
                        @Override
                        public void onNumberChange(int num) {
                            if (null != mListener) {
                                mListener.onNumberChange(position, num);
                            }
                        }

                        @Override
                        public void onNumberError(int code) {
                            // Error codes from NumberControlView are 0 for an invalid entry, 1 for
                            // exceeding the maximum and 2 for going below the minimum. Other codes
                            // are ignored.
                            switch (code) {
                                case 0:
                                    ToastUtil.showToast(getContext(), "请输入正确的数量");
                                    break;
                                case 1:
                                    if (isStockLimit) {
                                        ToastUtil.showToast(getContext(), "数量超出库存");
                                    } else {
                                        ToastUtil.showToast(getContext(), "数量超出购买限制");
                                    }
                                    break;
                                case 2:
                                    ToastUtil.showToast(getContext(), "不能更少了");
                                    break;
                            }
                        }
                    });
                }
            } else {
                // Not buyable: the row gets the same disabled look as a closed shop, with a
                // tracking-only listener.
                helper.setGone(R.id.image_cart, false);
                helper.setImageResource(R.id.image_cart, R.drawable.ic_shop_cart_disable_);
                helper.setGone(R.id.number, true);
                ((ImageView) helper.getView(R.id.image_cart)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
        // Rows whose item isAnchor get a tinted background. Others are reset to transparent, so a
        // recycled row does not keep an earlier item's tint.
        helper.setBackgroundColor(R.id.rootLl, getContext().getColor(item.isAnchor?R.color.hys_main_color_10:R.color.trans));
    }

    public interface OnNumberChangeListener {
        /**
         * 数量改变
         *
         * @param num 当前数量
         */
        void onNumberChange(int position, int num);
    }

    /**
     * 是否有促销活动
     */
    private boolean isPromotion(List<String> list) {
        // Null and empty lists both count as no promotion.
        return list != null && list.size() > 0;
    }
}
