/*
 * Claims a single coupon: run() passes couponId to MemberCouponReceiveListManager.toReceive, while
 * start() shows an indeterminate progress message.
 */
package com.garneno.kingpharmacist.ui.coupon;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.MemberCouponReceiveListManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ReceiveCouponsTask extends ProgressDialogTask<BaseResult> {

	private Long couponId;
	
	public ReceiveCouponsTask(Context context, Long couponId) {
		super(context);
		this.couponId = couponId;
	}

	@Override
	protected BaseResult run() throws Exception {
		return MemberCouponReceiveListManager.getInstance().toReceive(couponId);
	}
	
	/**
	 * Shows the progress message before execute() and returns this task so the caller can keep a
	 * reference.
	 */
	public ReceiveCouponsTask start() {
		showIndeterminate("领取优惠券中...");
		execute();
		return this;
	}

}
