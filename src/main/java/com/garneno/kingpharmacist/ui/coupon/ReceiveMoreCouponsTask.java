/*
 * Claims several coupons in one call: run() passes the activityIds string unchanged to
 * MemberCouponReceiveListManager.toReceiveMore, with an indeterminate progress message shown.
 */
package com.garneno.kingpharmacist.ui.coupon;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.MemberCouponReceiveListManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ReceiveMoreCouponsTask extends ProgressDialogTask<BaseResult> {

	private String activityIds;
	
	public ReceiveMoreCouponsTask(Context context, String activityIds) {
		super(context);
		this.activityIds = activityIds;
	}

	@Override
	protected BaseResult run() throws Exception {
		return MemberCouponReceiveListManager.getInstance().toReceiveMore(activityIds);
	}
	
	/**
	 * The message is shown before execute() starts the work, and the same task is returned for
	 * chaining.
	 */
	public ReceiveMoreCouponsTask start() {
		showIndeterminate("领取优惠券中...");
		execute();
		return this;
	}

}
