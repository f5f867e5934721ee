/*
 * Runs one invite lookup for a member through ProgressDialogTask. The constructor keeps the member
 * ID, start() calls execute(), and run() hands the ID to StepMananger.stepInvite.
 */
package com.ixretec.httpTask;

import android.content.Context;

import com.ixretec.ui.stepinvite.StepInviteBean;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class SendInviteTask extends ProgressDialogTask<StepInviteBean> {

	private String memberId;
	
	/**
	 * Protected, so only classes in this package or subclasses can create it.
	 */
	protected SendInviteTask(Context context , String memberId) {
		super(context);
		this.memberId = memberId;
	}

	@Override
	protected StepInviteBean run() throws Exception {
		return StepMananger.getInstance().stepInvite(memberId);
	}
	
	public SendInviteTask start() {
		execute();
		return this;
	}

}
