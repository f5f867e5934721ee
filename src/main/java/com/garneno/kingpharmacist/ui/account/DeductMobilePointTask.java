/*
 * Sends a phone number, code, points to deduct, order id and coupon id to DeductMobilePointManager
 * and returns its ObjectResult; start() shows a "processing" message, then runs the task.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.DeductMobilePointVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.DeductMobilePointManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 抵扣积分
 * 
 */
public class DeductMobilePointTask extends ProgressDialogTask<ObjectResult<DeductMobilePointVO>>
{

	private String mobile;
	private String code;
	private String orderId;
	private String deductionScore;//抵扣积分
	private String couponId;//抵扣优惠券

	/**
	 * The constructor takes deductionScore before orderId, the same order deductMobilePoint
	 * expects, so callers must keep that order.
	 */
	public DeductMobilePointTask(Context context, String mobile,String code, String deductionScore, String orderId,String couponId){
		super(context);
		this.mobile = mobile;
		this.code = code;
		this.deductionScore = deductionScore;
		this.orderId = orderId;
		this.couponId = couponId;
	}

	@Override
	protected ObjectResult<DeductMobilePointVO> run() throws Exception{
		ObjectResult<DeductMobilePointVO> result = DeductMobilePointManager.getInstance().
				deductMobilePoint(mobile,code, deductionScore, orderId, couponId);
		return result;
	}

	public DeductMobilePointTask start() {
		showIndeterminate("正在处理中...");
		execute();
		return this;
	}

}
