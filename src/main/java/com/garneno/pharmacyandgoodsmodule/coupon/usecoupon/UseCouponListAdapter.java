/*
 * Renders one page of coupons as RecyclerView rows, reading each row's coupon from
 * UseCouponModelImpl.getList() and its checked mark from the model's position-based getters, so
 * both lists must stay in step. Binding styles a row by coupon state, formats the amount through
 * setRealAmount, and makes the range line expandable only when its text overflows one line, which
 * is measured after layout. A row tap asks the model to move the single selection and then rebinds
 * every row; taps are ignored once hideUseBtn(true) has been called. The Context passed to the
 * constructor must implement UseCouponContract.UnableCouponListCallback, which receives taps on
 * the row's get button.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.usecoupon;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.constants.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class UseCouponListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Taken from the model at construction and grown only by setData; binding and getItemCount
     * read mImp.getList() instead.
     */
    private List<CouponBean.Coupon> mData;
    private UseCouponModelImpl mImp;
    /**
     * When true, row taps leave the selection unchanged; false until hideUseBtn is called.
     */
    private boolean isHideUseBtn = false;
    /**
     * The constructing Context cast to the callback interface; only the get button's click
     * listener uses it.
     */
    private UseCouponContract.UnableCouponListCallback callback;


    public UseCouponListAdapter(Context pContext, UseCouponModelImpl pImp) {
        this.mContext = pContext;
        this.mImp = pImp;
        mData = mImp.getList();
        // Throws ClassCastException here if the Context does not implement
        // UnableCouponListCallback, so the adapter must be built with a Context that does.
        callback = (UseCouponContract.UnableCouponListCallback) pContext;
    }

    /**
     * Appends to the list the model returned at construction. Rows are bound from mImp.getList(),
     * but selection is read from the model's own copy taken in setModel, so a position must be
     * valid in both: the copy is taken again here.
     */
    public void setData(ArrayList<CouponBean.Coupon> pData) {
        mData.addAll(pData);
        mImp.setModel(mImp.getBean());
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies layout params for the inflated root.
        return new mViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_coupon_claimed_view_prah, parent, false));
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder mHolder = (mViewHolder) holder;
        // The row's coupon comes from the model's live list, whereas the checked mark at the end
        // of this method comes from the model's snapshot, both indexed by the same position.
        final CouponBean.Coupon listCouponBean = mImp.getList().get(position);
        mHolder.tv_coupon_type.setText(listCouponBean.getCouponTypeString());
        mHolder.tv_coupon_name.setText(listCouponBean.getCouponName());
        mHolder.tv_coupon_condition.setText(listCouponBean.getCouponRemark());
        mHolder.tv_coupon_use_time.setText(listCouponBean.getCouponTime());
        // isGet only matters for couponDetailType 2; see setRealAmount.
        setRealAmount(listCouponBean.getCouponNum(), listCouponBean.getCouponDetailType(), listCouponBean.getIsGet(), mHolder);
        mHolder.tv_coupon_range.setText(listCouponBean.getCouponDesc());

        // Holders are recycled, so the collapsed one-line state, the unrotated arrow and the
        // non-clickable range container are reset before the overflow check below may enable the
        // container again.
        mHolder.fl_range_content.setClickable(false);
        mHolder.tv_coupon_range.setMaxLines(1);
        mHolder.im_range_arrow.setRotation(0);
        ViewTreeObserver viewTreeObserver = mHolder.tv_coupon_range.getViewTreeObserver();
        // The view's width is only known after layout, so the overflow check waits for the next
        // global layout pass.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the check run once per bind;
                // removeOnGlobalLayoutListener needs API 16, which is why the method carries the
                // TargetApi annotation.
                mHolder.tv_coupon_range.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final double width = mHolder.tv_coupon_range.getWidth();
                final double tvWidth = mHolder.tv_coupon_range.getPaint().measureText(mHolder.tv_coupon_range.getText().toString());
                // Compares the full text's single-line pixel width with the view's width; for
                // example, text measuring 420px in a 400px view makes the container clickable so
                // the user can expand it.
                if (tvWidth >= width) {
                    mHolder.fl_range_content.setClickable(true);
                } else {
                    mHolder.fl_range_content.setClickable(false);
                }
            }
        });

        mHolder.tv_coupon_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the bound coupon to the host with false as the second argument.
                callback.clickUseCoupon(listCouponBean, false);
            }
        });
        //view的点击事件
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time; the full refresh below rebinds
                // every row, so each captured position stays current.
                if (!isHideUseBtn) {
                    //改变选中的项
                    mImp.changeCouponSelect(position);
                    // A full refresh is needed because changing one row's selection can also clear
                    // the mark on another row.
                    notifyDataSetChanged();
                }
            }
        });

        if (mHolder.fl_range_content != null) {
            mHolder.fl_range_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between one line and up to ten lines; the arrow then reads the new
                    // maximum, so it turns 180 degrees when expanded and back to 0 when collapsed.
                    mHolder.tv_coupon_range.setMaxLines(mHolder.tv_coupon_range.getMaxLines() == 1 ? 10 : 1);
                    mHolder.im_range_arrow.setRotation(mHolder.tv_coupon_range.getMaxLines() == 1 ? 0 : 180);
                }
            });
        }
        // The expired label depends only on isExpired == 1, independently of the type check below.
        mHolder.fl_coupon_expired_lable_content.setVisibility(listCouponBean.getIsExpired()==1?View.VISIBLE:View.GONE);
        if (listCouponBean.getType() != 1)//已使用或者过期
        {
            mHolder.tv_coupon_type.setBackgroundResource(R.drawable.bg_corner_gray_2dp);
            mHolder.tv_coupon_type.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_grey_999999));
            mHolder.tv_coupon_name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_grey_999999));
            mHolder.tv_coupon_amount.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_grey_999999));
            mHolder.tv_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_grey_999999));
            mHolder.tv_coupon_amount_dot.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_grey_999999));
            mHolder.tv_coupon_amount_unit.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_grey_999999));
            mHolder.tv_coupon_get.setVisibility(View.GONE);
            mHolder.im_coupon_state.setVisibility(View.VISIBLE);//优惠券状态标识
            // Type 2 shows the used icon; every other type except 1, including unknown values,
            // shows the expired icon.
            mHolder.im_coupon_state.setImageResource(listCouponBean.getType() == 2 ? R.drawable.ic_coupon_used : R.drawable.ic_coupon_expired);
        } else//可用或即将过期的优惠券
        {
            mHolder.tv_coupon_type.setBackgroundResource(R.drawable.bg_corner_read_2dp);
            mHolder.tv_coupon_type.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.base_color_button_bg_stroke));
            mHolder.tv_coupon_name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_black_333333));
            mHolder.tv_coupon_amount.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.base_color_button_bg_stroke));
            mHolder.tv_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.base_color_button_bg_stroke));
            mHolder.tv_coupon_amount_dot.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.base_color_button_bg_stroke));
            mHolder.tv_coupon_amount_unit.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.base_color_button_bg_stroke));
            mHolder.tv_coupon_get.setVisibility(View.GONE);
            mHolder.im_coupon_state.setVisibility(View.GONE);//优惠券状态标识
        }

        // Reads the checked flag from the model's snapshot at the same position as the row.
        mHolder.iv_selected.setVisibility(mImp.getCouponSelectVisibility(position));
    }

    @Override
    public int getItemCount() {
        // Counts the model's live list rather than mData.
        return mImp == null ? 0 : mImp.getList().size();
    }

    /**
     * Takes effect on the next tap, because the row click listener reads the field only when
     * clicked.
     */
    public void hideUseBtn(boolean isHideUseBtn) {
        this.isHideUseBtn = isHideUseBtn;
    }

    /**
     * For couponDetailType 2, an isGet of 2 or 4 shows "?" with the right-hand unit, and any other
     * isGet shows the amount with the left-hand unit. Type 1 uses the right-hand unit text "折",
     * type 0 shows the left-hand unit, and any other type leaves both unit views as the recycled
     * holder had them.
     */
    private void setRealAmount(String couponNum, int couponDetailType, int isGet, final mViewHolder mHolder) {
        if (couponDetailType == 2) {
            if (isGet != 2 && isGet != 4) {
                mHolder.tv_coupon_amount_dot.setVisibility(getCouponAmountDot(couponNum).isEmpty()
                        ? View.GONE : View.VISIBLE);
                mHolder.tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                mHolder.tv_coupon_amount_unit.setVisibility(View.GONE);
                mHolder.tv_coupon_amount_dot.setText(getCouponAmountDot(couponNum));
                mHolder.tv_coupon_amount.setText(getCouponAmount(couponNum));
            } else {
                //未领取  检测中 都设置为 ?
                mHolder.tv_coupon_amount.setText("?");
                mHolder.tv_coupon_amount_unit.setText("元");
                mHolder.tv_coupon_amount_unit_left.setVisibility(View.GONE);
                mHolder.tv_coupon_amount_unit.setVisibility(View.VISIBLE);
                mHolder.tv_coupon_amount_dot.setVisibility(View.GONE);
            }
        } else {
            if (couponDetailType == 1)//折扣券
            {
                mHolder.tv_coupon_amount_unit.setText("折");
                mHolder.tv_coupon_amount_unit_left.setVisibility(View.GONE);
                mHolder.tv_coupon_amount_unit.setVisibility(View.VISIBLE);
            } else if (couponDetailType == 0)//满减券
            {
                // The right-hand unit gets its text but is hidden; only the left-hand unit is
                // shown for this type.
                mHolder.tv_coupon_amount_unit.setText("元");
                mHolder.tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                mHolder.tv_coupon_amount_unit.setVisibility(View.GONE);
            }
            // The dot text is always empty, so the dot view ends up GONE with empty text.
            mHolder.tv_coupon_amount_dot.setVisibility(getCouponAmountDot(couponNum).isEmpty()
                    ? View.GONE : View.VISIBLE);
            mHolder.tv_coupon_amount_dot.setText(getCouponAmountDot(couponNum));
            mHolder.tv_coupon_amount.setText(getCouponAmount(couponNum));
        }
    }

    /**
     * Keeps at most the first six characters, then drops everything from the first '.' on:
     * "123.456789" becomes "123.45" and then "123"; "12345678" becomes "123456". A null amount
     * throws NullPointerException.
     */
    private String getCouponAmount(String amount) {
        if (amount.length()>6)
            amount=amount.substring(0,6);
        return amount.contains(".")?amount.substring(0,amount.indexOf(".")):amount;
    }

    /**
     * Always returns an empty string, whatever the amount.
     */
    private String getCouponAmountDot(String amount) {
        return "";
    }

    /**
     * Looks up each row view once per inflated row, so binding does not search the view tree
     * again.
     */
    private class mViewHolder extends RecyclerView.ViewHolder {
        View rl_claimed_content;
        TextView tv_coupon_type;
        TextView tv_coupon_name;
        TextView tv_coupon_condition;
        TextView tv_coupon_use_time;
        TextView tv_coupon_amount;
        TextView tv_coupon_range;
        ImageView iv_selected;
        Button tv_coupon_get;
        TextView tv_coupon_amount_unit_left;
        TextView tv_coupon_amount_dot;
        TextView tv_coupon_amount_unit;
        View fl_coupon_expired_lable_content;
        ImageView im_coupon_state;
        ImageView im_range_arrow;
        View fl_range_content;

        public mViewHolder(View itemView) {
            super(itemView);
            //初始化
            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            rl_claimed_content = itemView.findViewById(R.id.rl_claimed_content);
            tv_coupon_type = (TextView) itemView.findViewById(R.id.tv_coupon_type);
            tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            tv_coupon_condition = (TextView) itemView.findViewById(R.id.tv_coupon_condition);
            tv_coupon_use_time = (TextView) itemView.findViewById(R.id.tv_coupon_use_time);
            tv_coupon_amount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
            tv_coupon_range = (TextView) itemView.findViewById(R.id.tv_coupon_range);

            tv_coupon_get = (Button) itemView.findViewById(R.id.tv_coupon_get);//领取
            tv_coupon_amount_unit_left = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit_left);
            tv_coupon_amount_dot = (TextView) itemView.findViewById(R.id.tv_coupon_amount_dot);
            tv_coupon_amount_unit = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit);
            fl_coupon_expired_lable_content = itemView.findViewById(R.id.fl_coupon_expired_lable_content);
            im_coupon_state = (ImageView) itemView.findViewById(R.id.im_coupon_state);
            im_range_arrow = (ImageView) itemView.findViewById(R.id.im_range_arrow);
            fl_range_content = itemView.findViewById(R.id.fl_range_content);

        }

    }
}
