/*
 * Requests a verification code for a mobile number through ReceiveVerifyCodeCmccManager. It runs
 * as a ProgressDialogTask and yields an ObjectResult<ReceiveVerifyCodeCmccVO>.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeCmccVO;
import com.garneno.kingpharmacist.data.manager.ReceiveVerifyCodeCmccManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ReceiveVerifyCodeCmccTask extends ProgressDialogTask<ObjectResult<ReceiveVerifyCodeCmccVO>> {

	private String mobile;

	public ReceiveVerifyCodeCmccTask(Context context,String mobile) {
		super(context);
		this.mobile = mobile;
	}

	@Override
	protected ObjectResult<ReceiveVerifyCodeCmccVO> run() throws Exception {
		return ReceiveVerifyCodeCmccManager.getInstance().receiveVerifyCodeCmcc(mobile);
	}

	/**
	 * Shows the sending dialog before execute(). It returns the task so the caller can keep it.
	 */
	public ReceiveVerifyCodeCmccTask start() {
		showIndeterminate("发送验证码中...");
		execute();
		return this;
	}
}
