/*
 * Binds the user's coupons to list rows. The adapter wraps the bean in its own MyCouponModelImpl,
 * and every row value, background, visibility and coupon id comes from that model by position.
 * Both the use-now button and the whole row open a search-result screen through the Router,
 * passing the coupon id and its goods text. setData appends later pages to the held list and to
 * the model.
 */
package com.garneno.couponmodule.mycoupon.pages;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.couponmodule.R;
import com.garneno.utilsmodule.router.Router;

import java.util.List;

public class MyCouponListAdapter extends RecyclerView.Adapter {

	private Context mContext;
	private List<MyCouponBean.DataBean> mData;
	private MyCouponModelImpl mImp;

	/**
	 * No notify method is called here, so the caller must refresh the list after appending.
	 */
	public void setData(List<MyCouponBean.DataBean> pData) {
		mData.addAll(pData);
		mImp.addList(pData);
	}

	/**
	 * mData is whatever list the new model returns, so the item count follows that model.
	 */
	public MyCouponListAdapter(Context pContext, MyCouponBean pImp) {
		mContext = pContext;
		mImp = new MyCouponModelImpl();
		mImp.setModel(pImp);
		mData = mImp.getList();
	}

	@Override
	public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_show_coupon, parent, false));
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// 1.0 获取view

		mViewHolder mHolder = (mViewHolder) holder;
		// 1.1 设置数据

		mHolder.ll_coupon_left.setBackgroundResource(mImp.getCouponLeftBgResid(position));

		// Row styling comes from the model per position: backgrounds first, then texts.
		mHolder.tv_coupon_type.setBackgroundResource(mImp.getTypeTextBgResid(position));

		mHolder.tv_coupon_type.setText(mImp.getCouponTypeDes(position));

		mHolder.tv_coupon_name.setText(mImp.getCouponName(position));

		mHolder.tv_coupon_range.setText(mImp.getCouponRange(position));

		mHolder.tv_coupon_condition.setText(mImp.getCouponCondition(position));

		mHolder.tv_coupon_use_time.setText(mImp.getCouponUseTime(position));

		mHolder.tv_coupon_amount.setText(mImp.getCouponAmount(position));
		mHolder.tv_coupon_amount_unit.setText(mImp.getCouponAmountUnit(position));

		// The model supplies View visibility constants, so the used and overtime marks show or
		// hide according to each coupon's state.
		mHolder.iv_coupon_mark_used.setVisibility(mImp.getMarkUsedVisibility(position));
		mHolder.iv_coupon_mark_overtime.setVisibility(mImp.getMarkOverTimeVisibility(position));

		mHolder.iv_coupon_mark_overtime.setVisibility(mImp.getMarkOverTimeVisibility(position));
		mHolder.tv_coupon_use_now.setVisibility(mImp.getCouponUseNowVisibility(position));

		mHolder.tv_coupon_use_now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the search-result screen for this coupon: the Router returns an Intent,
				// and the id is sent as a string extra along with the coupon's goods text.
				mContext.startActivity(((Intent) Router.invoke(mContext, "melralia://toSearchResult")).putExtra("couponId", "" + mImp.getCouponId(position)).putExtra("couponText", mImp.getCouponGoodsText(position)));

			}
		});

		// 1.2 设置点击事件
		mHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Tapping the row navigates only when the use-now button for that position is
				// visible; otherwise the tap does nothing.
				if (mImp.getCouponUseNowVisibility(position) == View.VISIBLE)
					mContext.startActivity(((Intent) Router.invoke(mContext, "melralia://toSearchResult")).putExtra("couponId", "" + mImp.getCouponId(position)).putExtra("couponText", mImp.getCouponGoodsText(position)));

			}
		});

		// The selection mark from the shared row layout is always hidden in this list.
		mHolder.iv_selected.setVisibility(View.GONE);



	}

	@Override
	public int getItemCount() {
		// The count comes from the model's list; mImp is set in the constructor, so the null
		// branch returns 0 only if it was never set.
		return mImp == null ? 0 : mImp.getList().size();
	}

	/**
	 * Looks up every row view once, so binding only sets values.
	 */
	private class mViewHolder extends RecyclerView.ViewHolder {

		public View ll_coupon_left;
		public TextView tv_coupon_type;
		public TextView tv_coupon_name;
		public TextView tv_coupon_range;
		public TextView tv_coupon_condition;
		public TextView tv_coupon_use_time;
		public TextView tv_coupon_amount;
		public TextView tv_coupon_amount_unit;
		public ImageView iv_coupon_mark_used;
		public ImageView iv_coupon_mark_overtime;
		public TextView tv_coupon_use_now;
		public View iv_selected;

		public mViewHolder(View itemView) {
			super(itemView);
			// 设置控件
			ll_coupon_left = itemView.findViewById(R.id.ll_coupon_left);
			tv_coupon_type = (TextView) itemView.findViewById(R.id.tv_coupon_type);
			tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
			tv_coupon_range = (TextView) itemView.findViewById(R.id.tv_coupon_range);
			tv_coupon_condition = (TextView) itemView.findViewById(R.id.tv_coupon_condition);
			tv_coupon_use_time = (TextView) itemView.findViewById(R.id.tv_coupon_use_time);

			tv_coupon_amount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
			tv_coupon_amount_unit = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit);

			iv_coupon_mark_used = (ImageView) itemView.findViewById(R.id.iv_coupon_mark_used);
			iv_coupon_mark_overtime = (ImageView) itemView.findViewById(R.id.iv_coupon_mark_overtime);
			tv_coupon_use_now = (TextView) itemView.findViewById(R.id.tv_coupon_use_now);
			iv_selected = itemView.findViewById(R.id.iv_selected);

		}
	}
}
