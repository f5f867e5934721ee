/*
 * Binds coupon rows for the list screen, reading every displayed value from CouponListModelImpl by
 * position rather than from the data objects. The context passed in must also implement
 * CouponListContract.View, because claim taps are sent to it. Row taps open the search-result
 * route only for coupons that the model marks as goods-specific. The item count comes from the
 * model's list, not from the adapter's own field.
 */
package com.garneno.couponmodule.listcoupon;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.couponmodule.R;
import com.garneno.utilsmodule.router.Router;

import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter {
    private CouponListContract.View callback;
    private Context mContext;
    private List<CouponListBean.DataBean> mData;
    private CouponListModelImpl mImp;

    public void setData(List<CouponListBean.DataBean> pData){
        // Appends to the list taken from the model at construction. No change notification is sent
        // here, so the caller has to refresh the view. The position getters read the model's
        // separate copy made in setModel.
        mData.addAll(pData);
    }
    public CouponListAdapter(Context pContext, CouponListModelImpl pImp) {
        mContext = pContext;
        mImp = pImp;
        mData = mImp.getList();
        // The cast throws ClassCastException if the context is not a CouponListContract.View.
        callback = (CouponListContract.View) pContext;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_show_get_coupon, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_coupon_type.setText(mImp.getCouponTypeDes(position));
        mHolder.tv_coupon_type.setBackgroundResource(mImp.getTypeTextBgResid(position));
        mHolder.tv_coupon_name.setText(mImp.getCouponName(position));
        mHolder.tv_coupon_range.setText(mImp.getCouponRange(position));
        mHolder.tv_coupon_condition.setText(mImp.getCouponCondition(position));
        mHolder.tv_coupon_use_time.setText(mImp.getCouponUseTime(position));
        mHolder.tv_coupon_amount_unit.setText(mImp.getCouponAmountUnit(position));
        // The model returns a color resource id, which is resolved through the context's
        // resources. Amount and unit share the same color.
        mHolder.tv_coupon_amount.setTextColor(mContext.getResources().getColor(mImp.getCouponAmountColor(position)));
        mHolder.tv_coupon_amount_unit.setTextColor(mContext.getResources().getColor(mImp.getCouponAmountColor(position)));
        mHolder.tv_coupon_amount.setText(mImp.getCouponAmount(position));
        mHolder.tv_coupon_get.setBackgroundResource(mImp.getCouponGetBgResid(position));
        // Claimed coupons (isGet == 1) show the mark and hide the claim button, and unclaimed ones
        // do the reverse.
        mHolder.iv_coupon_mark_get.setVisibility(mImp.isMarkGetShow(position) ? View.VISIBLE : View.GONE);
        mHolder.tv_coupon_get.setVisibility(mImp.isMarkGetShow(position) ? View.GONE : View.VISIBLE);
        // Listeners are attached again on every bind and capture the bound position.
        mHolder.tv_coupon_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id becomes a string by concatenation with an empty string.
                callback.getCoupon(mImp.getCouponId(position)+"");
            }
        });
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCouponToGoods checks the position bounds itself. The route receives the coupon
                // id and a summary text, for example "8折" for a coupon with unit 折 and number 8.
                if(mImp.isCouponToGoods(position)){
                    mContext.startActivity(((Intent)Router.invoke(mContext, "melralia://toSearchResult"))
                            .putExtra("couponId",mImp.getCouponId(position)+"")
                            .putExtra("couponText",mImp.getCouponGoodsText(position)));
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The null check covers only the model. getList still requires setModel to have been
        // called.
        return mImp == null ? 0 : mImp.getList().size();
    }

        /**
         * Finds the row's views once per inflation so that binding does no lookups.
         */
        private class mViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_coupon_type;
            public TextView tv_coupon_name;
            public TextView tv_coupon_range;
            public TextView tv_coupon_condition;
            public TextView tv_coupon_use_time;
            public TextView tv_coupon_amount;
            public TextView tv_coupon_amount_unit;
            public TextView tv_coupon_get;
            public View iv_coupon_mark_get;

            public mViewHolder(View itemView) {
                super(itemView);
                tv_coupon_type = (TextView) itemView.findViewById(R.id.tv_coupon_type);
                tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
                tv_coupon_range = (TextView) itemView.findViewById(R.id.tv_coupon_range);
                tv_coupon_condition = (TextView) itemView.findViewById(R.id.tv_coupon_condition);
                tv_coupon_use_time = (TextView) itemView.findViewById(R.id.tv_coupon_use_time);
                tv_coupon_amount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
                tv_coupon_amount_unit = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit);
                tv_coupon_get = (TextView) itemView.findViewById(R.id.tv_coupon_get);
                iv_coupon_mark_get = itemView.findViewById(R.id.iv_coupon_mark_get);
            }
        }
    }
