/*
 * Asks AccountManager to bind a third-party login identity (openId, unionId, loginType) to a
 * mobile number checked by an SMS code and its sid. It does this as a ProgressDialogTask whose
 * result is the ObjectResult<Account> that quickLoginBindAccount returns.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class QuickLoginBindAccountTask extends ProgressDialogTask<ObjectResult<Account>> {

	private String mobile;
	private String code;
	private String openId;
	private int loginType;
	private String unionId;
	private String sid;

	/**
	 * Parameters arrive as openId, mobile, code, loginType, while run() passes them as openId,
	 * loginType, mobile, code. Keep both orders in mind when adding a parameter.
	 */
	public QuickLoginBindAccountTask(Context context, String openId, String mobile, String code, int loginType, String unionId,String sid) {
		super(context);
		this.mobile = mobile;
		this.code = code;
		this.openId = openId;
		this.loginType = loginType;
		this.unionId = unionId;
		this.sid = sid;
	}

	@Override
	protected ObjectResult<Account> run() throws Exception {
		return AccountManager.getInstance().quickLoginBindAccount(openId, loginType, mobile, code,unionId,sid);
	}

	/**
	 * The progress dialog is shown before execute() so it is visible for the whole call. The task
	 * is returned so callers can keep a reference.
	 */
	public QuickLoginBindAccountTask start() {
		showIndeterminate("绑定中...");
		execute();
		return this;
	}

}
