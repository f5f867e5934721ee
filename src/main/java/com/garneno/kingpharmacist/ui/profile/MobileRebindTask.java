/*
 * Posts the new and old numbers with their codes to the rebind endpoint while a progress dialog
 * shows. When the reply is ok, it logs the account in again under the new number with the stored
 * password. The parsed result goes to the caller's onSuccess.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class MobileRebindTask extends ProgressDialogTask<BaseResult> {

	private String orginMobile;// 原有手机号
	private String orginMobileCode;// 原有手机号验证码
	private String newMobile;// 新的手机号
	private String newMobileCode;// 新的手机号验证码

	protected MobileRebindTask(Context context, String orginMobile,
			String orginMobileCode, String newMobile, String newMobileCode) {
		super(context);

		this.orginMobile = orginMobile;
		this.orginMobileCode = orginMobileCode;
		this.newMobile = newMobile;
		this.newMobileCode = newMobileCode;
	}

	@Override
	protected BaseResult run() throws Exception {
		BaseResult ret = null;

		QmyRequest request = new QmyRequest(Urls.REBIND_SUBMIT);
		request.addParam("mobile", newMobile);
		request.addParam("mobileCode", newMobileCode);
		request.addParam("mobileOld", orginMobile);
		request.addParam("mobileCodeOld", orginMobileCode);

		String jstring = WrappedHttpRequest.post(request);

		// An empty response skips parsing and returns null, and the callers' null checks then do
		// nothing.
		if (!TextUtils.isEmpty(jstring)) {
			Gson gson = new Gson();
			ret = gson.fromJson(jstring, BaseResult.class);
			// The login runs on the background thread, before onSuccess runs, so the account
			// already has the new number when the screen closes.
			if (ret != null && ret.ok()) {
				// 切换用户名
				AccountManager.getInstance().login(newMobile,
						AccountManager.getInstance().getPassword());
			}
		}

		return ret;
	}

	public MobileRebindTask start() {
		// The indeterminate dialog is shown before execute, so it is up while the request runs.
		showIndeterminate("请稍后...");
		execute();
		return this;
	}
}
