/*
 * Sends an invite code to AccountManager.addInviteCode and returns its BaseResult; start() shows a
 * "verifying" progress message, then runs the task.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 添加邀请码任务
 * 
 */
public class AddInviteCodeTask extends ProgressDialogTask<BaseResult> {

	private String invite_code;

	public AddInviteCodeTask(Context context,String invite_code) {
		super(context);
		this.invite_code = invite_code;
	}

	@Override
	protected BaseResult run() throws Exception{
		return AccountManager.getInstance().addInviteCode(this.invite_code);
	}
	
	public AddInviteCodeTask start() {
		showIndeterminate("正在验证...");
		execute();
		return this;
	}
	
}
