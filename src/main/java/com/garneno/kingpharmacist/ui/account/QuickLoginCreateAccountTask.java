/*
 * Creates a new account through AccountManager for a third-party login identity (openId, unionId,
 * loginType) and a nickname. It does this as a ProgressDialogTask that shows a login message while
 * running.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class QuickLoginCreateAccountTask extends ProgressDialogTask<ObjectResult<Account>> {

	private String openId;
	private String nickName;
	private int loginType;
	private String unionId;

	/**
	 * The constructor is protected, so only this package or subclasses can create the task.
	 */
	protected QuickLoginCreateAccountTask(Context context,String openId,String nickName,int loginType,String unionId) {
		super(context);
		this.openId = openId;
		this.nickName = nickName;
		this.loginType = loginType;
		this.unionId = unionId;
	}

	@Override
	protected ObjectResult<Account> run() throws Exception {
		// The argument order here (openId, loginType, nickName, unionId) differs from the
		// constructor's order.
		return AccountManager.getInstance().quickLoginCreateAccount(openId,loginType,nickName,unionId);
	}

	/**
	 * The dialog text is set before execute(). The task is returned for chaining.
	 */
	public QuickLoginCreateAccountTask start() {
		showIndeterminate("正在登录，请稍后...");
		execute();
		return this;
	}
}
