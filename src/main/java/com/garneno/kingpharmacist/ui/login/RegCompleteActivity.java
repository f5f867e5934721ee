/*
 * Second registration step. It needs the phone number from the "tel_num" extra and closes itself
 * when that extra is absent or empty. On entry it requests a verification code under key 0 and
 * starts a 60-second countdown on the code button. A repeating Runnable sends one handler message
 * per second to drive that countdown. A valid code response stores the returned sid as the token,
 * while an invalid one resets the button. reg validates the form and posts the registration under
 * key 1. A valid account is then saved with the typed password, the user is marked logged in and
 * MainActivitys opens.
 */
package com.garneno.kingpharmacist.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.garneno.kingpharmacist.bean.Account;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.pharmacy.MainActivitys;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;

@InjectLayer(parent = R.id.body, value = R.layout.ac_login_reg_complete)
public class RegCompleteActivity extends BaseActivity {
	class Views {
		EditText et_login_reg_complete_verification_code, et_login_reg_complete_password, et_login_reg_complete_password_again;
		Button btn_login_reg_complete_get_verification_code, btn_login_reg_complete;
	}

	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "clicks"))
	Views v;
	Account account;
	/**
	 * Seconds left in the countdown. It is decremented once per tick and restored to 60 by reset.
	 */
	int i = 60;
	/**
	 * Filled from the extras in init and sent with both the code and the registration requests.
	 */
	String phone = "";

	@InjectInit
	void init() {
		myActivity = this;
		setLogoHide();
		setTitle(getResources().getString(R.string.login_reg));
		setRightHide();

		Bundle bundle = this.getIntent().getExtras();
		// With no extras there is no phone number, so the screen closes without requesting a code.
		if (bundle == null) {
			finish();
		} else {
			phone = bundle.getString("tel_num");
			if (Utils.isNull(phone)) {
				finish();
			} else {
				// The code is requested as soon as the screen opens, which also starts the
				// countdown.
				getCode();
			}
		}
	}

	private void clicks(View view) {
		// Clicks are ignored whenever connNetWork returns false.
		if (!connNetWork()) {
			return;
		}
		switch (view.getId()) {
		case R.id.btn_login_reg_complete_get_verification_code:
			getCode();
			break;
		case R.id.btn_login_reg_complete:
			reg();
			break;
		}
	}

	/**
	 * Each message either shows the remaining seconds on the disabled button and decrements i, or
	 * resets the button once i reaches 0. Starting from 60, the first tick shows 60 and the
	 * sixtieth tick shows 1. The next tick, about 60 seconds after the start, calls reset.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (i != 0) {
				v.btn_login_reg_complete_get_verification_code.setClickable(false);
				v.btn_login_reg_complete_get_verification_code.setText(i + "秒后可重新获取");
				// 当倒计时中时 把button背景颜色改为 深灰色
				v.btn_login_reg_complete_get_verification_code.setBackgroundResource(R.drawable.button_press);
				i--;
			} else {
				reset();
			}
		};
	};

	// 每秒发送一次倒计时消息
	Runnable r = new Runnable() {

		// Reposts itself before sending the tick, so the chain keeps running once a second until
		// removeCallbacks(r) stops it. Inside result, r refers to the ResponseEntity parameter,
		// not this Runnable.
		public void run() {
			mHandler.postDelayed(this, 1000);
			mHandler.sendEmptyMessage(0);
		}
	};

	/**
	 * Re-enables the button, removes the pending Runnable to end the chain, and restores i so the
	 * next request counts down a full 60 seconds.
	 */
	private void reset() {
		v.btn_login_reg_complete_get_verification_code.setClickable(true);
		v.btn_login_reg_complete_get_verification_code.setText("获取验证码");
		// 当倒计时完成时 恢复button背景颜色
		v.btn_login_reg_complete_get_verification_code.setBackgroundResource(R.drawable.select_btn);
		mHandler.removeCallbacks(r);
		i = 60;
	}

	@Override
	protected void onDestroy() {
		// Removes both the pending Runnable and any queued tick, so no handler code touches the
		// views after destruction.
		mHandler.removeCallbacks(r);
		mHandler.removeMessages(0);
		super.onDestroy();
	}

	@InjectHttp
	private void result(ResponseEntity r) {
		// Returns without handling the response whenever soonLogin returns true.
		if (soonLogin(r)) {
			return;
		}
		switch (r.getKey()) {
		case 0:
			try {
				if (connectUtil.validateResponseContent(r, true)) {
					String content = r.getContentAsString();
					HashMap<String, Object> jsonMap = connectUtil.parseJsonFinal(content);
					// Expects a "data" object holding "sid". If "data" is missing, the lookup
					// throws, and the catch below prints the exception.
					HashMap<String, Object> objMap = (HashMap<String, Object>) jsonMap.get("data");
					String sid = (String) objMap.get("sid");
					if (!Utils.isNull(sid)) {
						PreferencesUtil.setTokenId(sid, this);
					}
				} else {
					// A rejected code request ends the countdown at once, so the user can ask
					// again without waiting.
					reset();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 1:
			try {
				if (connectUtil.validateResponseContent(r, true)) {
					account = (Account) connectUtil.parseObject(r, Account.class);
					if (account != null) {
						// The password comes from the request parameters, so the stored value is
						// the trimmed text submitted in reg.
						String pwd = (String) r.getParams().get("password");
						showToast(getString(R.string.login_phone_success));
						PreferencesUtil.setUsername(account.getUsername(), this);
						PreferencesUtil.setPsd(pwd, this);
						PreferencesUtil.setLevel(account.getLevel(), this);
						PreferencesUtil.setPhoneNumber(account.getMobile(), this);
						PreferencesUtil.setTokenId(account.getSid(), this);
						PreferencesUtil.setName(account.getName(), this);

						PreferencesUtil.setLogin(true, this);
						startAc(MainActivitys.class);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
	}

	/**
	 * Sends mobile and type "1" under key 0, then starts the countdown without waiting for the
	 * response. While the countdown runs, the button is unclickable, which stops further requests
	 * until reset.
	 */
	private void getCode() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("mobile", phone);
		params.put("type", "1");
		connectUtil.connect(ConstantUrls.Login.GETCODE, 0, params);

		mHandler.post(r);
	}

	/**
	 * Checks the code, then the password, then whether the confirmation matches. Only the first
	 * failure shows a toast. An empty confirmation with a non-empty password fails the equality
	 * check and shows the mismatch toast.
	 */
	private void reg() {
		String code = v.et_login_reg_complete_verification_code.getText().toString().trim();
		String pwd = v.et_login_reg_complete_password.getText().toString().trim();
		String pwds = v.et_login_reg_complete_password_again.getText().toString().trim();

		if (Utils.isNull(code)) {
			showToast(getString(R.string.login_code_null));
		} else if (Utils.isNull(pwd)) {
			showToast(getString(R.string.login_psw_null));
		} else if (!pwd.equals(pwds)) {
			showToast(getString(R.string.login_psws_null));
		} else {
			try {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("mobile", phone);
				params.put("mobileCode", code);
				params.put("password", pwd);
				// Key 1 routes the response to the registration case of result.
				connectUtil.connect(false, ConstantUrls.Login.REGISTER, 1, params, new boolean[] { true });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null bundle is allowed here, but the started screen then finds no extras and closes itself
	 * in init.
	 */
	public static void gotoPage(Context ctx, Bundle b) {
		Intent in = new Intent(ctx, RegCompleteActivity.class);
		if (b != null) {
			in.putExtras(b);
		}
		ctx.startActivity(in);
	}
}
