/*
 * Lets a signed-in user change their password. checkInput validates the old, new and confirmation
 * fields, then posts oldPassword and newPassword under key 0. When the response passes validation,
 * the result handler clears the login flag and opens LoginActivity, so the user must sign in again
 * with the new password.
 */
package com.garneno.kingpharmacist.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.LinkedHashMap;

@InjectLayer(parent = R.id.body, value = R.layout.ac_login_modify_password)
public class ModifyPasswordActivity extends BaseActivity {

	class Views {
		EditText et_old_password, et_new_password, et_confirm_new_password;
		Button btn_save;
	}

	/**
	 * Binds every Views field and routes their clicks to click. Only btn_save has an action there.
	 */
	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "click"))
	Views vs;

	@InjectInit
	private void init() {
		setLogoHide();
		myActivity = this;
		setRightHide();
		setTitle(getString(R.string.myaccount_modify_password));
	}

	private void click(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			checkInput();
			break;
		}
	}

	/**
	 * Checks run in order, and the first failure shows its toast and stops. All three values are
	 * trimmed, so text made only of spaces counts as missing. For example, new "abc" with
	 * confirmation "abd" reaches the mismatch toast. The old password is not compared with the new
	 * one.
	 */
	private void checkInput() {
		String oldPwd = vs.et_old_password.getText().toString().trim();
		String pwd = vs.et_new_password.getText().toString().trim();
		String pwds = vs.et_confirm_new_password.getText().toString().trim();
		if (Utils.isNull(oldPwd)) {
			showToast("请输入旧密码");
			return;
		}

		if (Utils.isNull(pwd)) {
			showToast("请输入新密码");
			return;
		}
		if (Utils.isNull(pwds)) {
			showToast("请再次输入新密码");
			return;
		}
		if (!pwd.equals(pwds)) {
			showToast("两次密码不一致");
			return;
		}
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("oldPassword", oldPwd);
		params.put("newPassword", pwd);
		connectUtil.connect(ConstantUrls.Login.MODIFY_PASSWORD, 0, params);
	}

	/**
	 * Key 0 matches the request sent by checkInput.
	 */
	@InjectHttp
	public void result(ResponseEntity r) {
		switch (r.getKey()) {
		case 0:
			if (connectUtil.validateResponseContent(r, true)) {
				PreferencesUtil.setLogin(false, this);
				startAc(LoginActivity.class);
			}
			break;
		}
	}
}
