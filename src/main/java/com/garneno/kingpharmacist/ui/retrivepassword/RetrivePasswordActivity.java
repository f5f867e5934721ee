/*
 * Sends a verification code to the phone number passed in, counts down before another code can be
 * requested, and submits the code with a new password. Startup reads the number and immediately
 * requests a code. The Handler and Runnable run a one-second countdown on the code button, sharing
 * the counter i. Both requests go through connectUtil with keys 0 (send code) and 1 (reset
 * password), and result routes each response by that key. A successful reset clears the login flag
 * and opens the login screen.
 */
package com.garneno.kingpharmacist.ui.retrivepassword;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Account;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.login.LoginActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 输入得到的验证码以及修改密码的界面
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_retrivepassword_modifypassword)
public class RetrivePasswordActivity extends BaseActivity {
	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "clicks"))
	Views v;
	
	private Account account;
	private String phone;
	/**
	 * Remaining seconds shown on the code button; it is decremented once per message and set back
	 * to 60 when it reaches 0.
	 */
	int i = 60;//倒计时显示的秒数
	/**倒计时处理按钮可点击状态*/
	private Handler mHandler = new Handler() {
		// Each message either shows the remaining seconds and locks the button, or, at 0, unlocks
		// it and stops the loop. Starting from 60, the messages show 60 down to 1, and the 61st
		// restores the button about 60 seconds after the first, because the first message is sent
		// right away.
		public void handleMessage(android.os.Message msg) {
			if(i != 0){
				v.btn_get_verify_code.setClickable(false);
				//重设按钮显示秒数
				v.btn_get_verify_code.setText(i +"秒后可重新获取");
				//按钮白色字背景灰
				v.btn_get_verify_code.setBackgroundResource(R.drawable.button_press);
				i--;
			}else{
				v.btn_get_verify_code.setClickable(true);
				v.btn_get_verify_code.setText("获取验证码");
				v.btn_get_verify_code.setBackgroundResource(R.drawable.button_normal);
				// Removing the pending r ends the self-rescheduling loop; without it the next tick
				// would find i back at 60 and restart the countdown.
				mHandler.removeCallbacks(r);
				//重置
				i = 60;
			}
		};
	};
	
	Runnable r = new Runnable() {
		// Scheduling the next run before sending the message keeps one tick per second until
		// handleMessage removes the pending callback.
		public void run() {
			//每隔1s发出一个消息
			mHandler.postDelayed(r, 1000);
			//发送一个空消息到消息队列
			mHandler.sendEmptyMessage(0);
		}
	};

	@InjectInit
	private void init() {
		myActivity = this;
		setLogoHide();
		setRightHide();		
		setTitle(getResources().getString(R.string.login_forget_password));
		setRightHide();
		Bundle bundle = getIntent().getExtras();
		// Without a bundle or a number there is nothing to send the code to, so the screen closes
		// instead of requesting.
		if (bundle == null) {
			finish();
		} else {
			phone = bundle.getString("tel_num");
			if (Utils.isNull(phone)) {
				finish();
			} else {
				getVerifyCode();
			}
		}
	}
	
	public void getVerifyCode(){
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("mobile", phone);
		params.put("type", 2+"");
		connectUtil.connect(ConstantUrls.Login.GETCODE, 0, params);
		//按钮不可点击
		mHandler.post(r);
	}
	
	@InjectHttp
	public void result(com.android.pc.ioc.internet.ResponseEntity r) {
		if(soonLogin(r)){
			return;
		}
		switch (r.getKey()) {
		case 0:
			try {
				if (connectUtil.validateResponseContent(r, true)) {
					// The password is read from r's params, and the session id from the "data"
					// object of the JSON body; each is saved only when non-empty.
					String psw = (String) r.getParams().get("password");
					HashMap<String,Object> hashMap = connectUtil.parseJsonFinal(r.getContentAsString());
					String sid = ( (HashMap<String,String>)hashMap.get("data")).get("sid");
					if(!Utils.isNull(sid)){
						PreferencesUtil.setTokenId(sid, this);
					}
					if(!Utils.isNull(psw)){
						PreferencesUtil.setPsd(psw, this);
					}
					showToast(getString(R.string.login_note_success));
				}
			} catch (Exception e) {
				// Any failure here, such as a body without a "data" object, is only printed, and
				// the screen stays as it is.
				e.printStackTrace();
			}
			break;
		case 1:
			if (connectUtil.validateResponseContent(r, true)) {
				// After a successful reset the user is marked as logged out, so the login screen
				// opens for signing in with the new password.
				PreferencesUtil.setLogin(false, this);
				startAc(LoginActivity.class);
			}
			break;
		}
	}
	
	public void clicks(View view){
		// Clicks are ignored entirely when connNetWork() reports false.
		if(connNetWork()){
			switch (view.getId()) {
			case R.id.btn_get_verify_code:
				getVerifyCode();
				break;
			case R.id.btn_modify_ok:
				modifyPassword();
				break;
			default:
				break;
			}
		}
	}
	
	public void modifyPassword(){
		String pwd = v.et_set_password.getText().toString();
		String pwds = v.et_re_password.getText().toString();
		String verifyCode = v.et_modify_input_verifycode.getText().toString();
		// Checks run in order: empty code, empty password, then mismatch. Only the first failing
		// check is shown, and no request is sent until all pass. For example, an empty code with
		// mismatched passwords shows only the code message.
		if(Utils.isNull(verifyCode)){
			showToast(getString(R.string.login_code_null));
		}else if(Utils.isNull(pwd)){
			showToast(getString(R.string.login_psw_null));
		}else if(!pwd.equals(pwds)){
			showToast(getString(R.string.login_psws_null));
		}else{
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("mobile", phone);
			params.put("mobileCode", verifyCode);
			params.put("password", pwd);
			// Key 1 routes the response to the reset branch of result.
			connectUtil.connect(ConstantUrls.Login.RESET_PASSWORD, 1, params);
		}
	}
	
	class Views {
		TextView et_set_password, et_re_password, et_modify_input_verifycode;
		Button btn_get_verify_code, btn_modify_ok;
	}
}
