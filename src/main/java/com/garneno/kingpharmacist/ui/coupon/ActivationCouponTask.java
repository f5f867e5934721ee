/*
 * Activates a member coupon by passing the stored code to MemberCouponManager.toActivation and
 * returning its BaseResult; start shows a progress message before calling execute.
 */
package com.garneno.kingpharmacist.ui.coupon;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.MemberCouponManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ActivationCouponTask extends ProgressDialogTask<BaseResult> {
    /**
     * Coupon code to activate, set only in the constructor.
     */
    private String memcCode;

    public ActivationCouponTask(Context context, String code) {
        super(context);
        this.memcCode = code;
    }

    @Override
    protected BaseResult run() throws Exception {
        return MemberCouponManager.getInstance().toActivation(memcCode);
    }

    /**
     * The progress text is shown before execute so it is up while the request runs; returning this
     * lets a caller chain onto the started task.
     */
    public ActivationCouponTask start() {
        showIndeterminate("激活优惠券中...");
        this.execute();
        return this;
    }
}
