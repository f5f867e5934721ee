/*
 * Sends phone, code, order id and coupon id to GetMobilePointManager.getMobilePoint and returns
 * its ObjectResult; start() shows a "processing" message, then runs the task.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.GetMobilePointVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.GetMobilePointManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 获取手机积分任务
 * 
 */
public class GetMobilePointTask extends ProgressDialogTask<ObjectResult<GetMobilePointVO>>
{

	private String mobile;
	private String code;
	private String orderId;
	private String couponId;

	/**
	 * Fields are assigned in a different order from the parameters, but run() passes them in the
	 * order the constructor takes them.
	 */
	public GetMobilePointTask(Context context,String mobile,String code,String orderId,String couponId){
		super(context);
		this.mobile = mobile;
		this.code = code;
		this.couponId = couponId;
		this.orderId = orderId;
	}

	@Override
	protected ObjectResult<GetMobilePointVO> run() throws Exception{
		return GetMobilePointManager.getInstance().getMobilePoint(mobile,code, orderId,couponId);
	}

	public GetMobilePointTask start() {
		showIndeterminate("正在处理中...");
		execute();
		return this;
	}

}
