/*
 * Background task that submits consultation text and a mobile number through ConsultManager while
 * a progress dialog blocks the screen. Which manager overload it calls depends on whether a Goods
 * was supplied.
 */
package com.garneno.kingpharmacist.ui.Consult;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.ConsultManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class SubmitConsultTask extends ProgressDialogTask<BaseResult> {

	private String content;
	private String mobile;
	private int replyWay;
	private Goods goods;
	
	public SubmitConsultTask(Context context, String content, String mobile) {
		super(context);
		this.content = content;
		this.mobile = mobile;
	}
	public SubmitConsultTask(Context context, String content, String mobile,int replyWay,Goods goods) {
		super(context);
		this.content = content;
		this.mobile = mobile;
		this.replyWay=replyWay;
		this.goods=goods;
	}

	@Override
	protected BaseResult run() throws Exception {
		// A null goods, even from the five-argument constructor, falls back to the two-argument
		// call and ignores replyWay.
		return goods != null ? ConsultManager.getInstance().submitConsultTask(
				content, mobile,replyWay,goods) : ConsultManager.getInstance()
				.submitConsultTask(content, mobile);
	}

	public SubmitConsultTask start() {
		// The dialog is shown before execute so it stays up while the request is in flight; the
		// base onSuccess and onException dismiss it.
		showIndeterminate("提交咨询中...");
		execute();
		return this;
	}

}
