/*
 * Fetches the invite code from AccountManager.getInviteCode and returns it.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.InviteCode;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 获取邀请码任务
 * 
 */
public class GetInviteCodeTask extends ProgressDialogTask<InviteCode> {

	public GetInviteCodeTask(Context context) {
		super(context);
	}

	@Override
	protected InviteCode run() throws Exception{
		return AccountManager.getInstance().getInviteCode();
	}
	
	/**
	 * Unlike the other tasks in this package, start() shows no progress message before running.
	 */
	public GetInviteCodeTask start() {
		execute();
		return this;
	}
	
}
