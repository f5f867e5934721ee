/*
 * Collects the phone number for a forgotten password and hands it on. The button click handler
 * trims and validates the number, then starts the screen that sends the verification code and
 * resets the password. The number is passed under the "tel_num" key, which that screen reads at
 * startup.
 */
package com.garneno.kingpharmacist.ui.retrivepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.Utils;

/**
 * 忘记密码界面
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_retrivepassword_getverifycode)
public class GetVerifyCodeActivity extends BaseActivity {
	/**
	 * The injector binds OnClick on each Views field to the method named in the annotation, so
	 * renaming click would break the binding.
	 */
	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "click"))
	Views vs;

	@InjectInit
	private void init() {
		myActivity = this;
		setLogoHide();
		setRightHide();	
		setTitle(getResources().getString(R.string.login_login_forgot));
		setRightHide();
	}	

	private void click(View v) {
		switch (v.getId()) {
		case R.id.btn_retrive_password:
			String phone = vs.et_input_mp.getText().toString().trim();
			//调用常用的电话验证方法
			if(!Utils.validatePhone(phone)) {
				showToast(getResources().getString(R.string.phone_error));
				vs.et_input_mp.requestFocus();
				return;
			}
			// An invalid number returns early, so the next screen, which requests a code as soon
			// as it opens, only receives a number that passed the check from here.
			Bundle bundle = new Bundle();
			bundle.putString("tel_num", phone);
			startAc(bundle,RetrivePasswordActivity.class);
			break;
		}
	}

	class Views {
		EditText et_input_mp;
		Button btn_retrive_password;
	}
	
}
