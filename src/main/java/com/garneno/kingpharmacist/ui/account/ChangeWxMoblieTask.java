/*
 * Asks AccountManager.changeWxBind to move the binding for unionId to the given mobile and
 * loginType, and returns its BaseResult; start() shows a "binding" progress message, then runs the
 * task.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 更换微信绑定任务
 * 
 */
public class ChangeWxMoblieTask extends ProgressDialogTask<BaseResult> {

	private String unionId;
	private int loginType;
	private String mobile;
	public ChangeWxMoblieTask(Context context,String unionId,String mobile,int loginType) {
		super(context);
		this.unionId = unionId;
		this.mobile = mobile;
		this.loginType = loginType;
	}

	@Override
	protected BaseResult run() throws Exception{
		return AccountManager.getInstance().changeWxBind(unionId,mobile,loginType);
	}
	
	public ChangeWxMoblieTask start() {
		showIndeterminate("正在绑定，请稍后...");
		execute();
		return this;
	}
	
}
