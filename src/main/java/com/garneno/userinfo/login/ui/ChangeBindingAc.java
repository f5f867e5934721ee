/*
 * First step of changing the bound phone number: the user must prove they still control the number
 * on the account. A completed slide check unlocks sending a code to that number, and a successful
 * send starts a 60-second countdown on the send button. Submitting the entered code verifies it
 * with the server against the same number. On success, the screen opens ChangeBindingPhoneAc with
 * the old number and code and closes itself. isSlideVerifyOk and mobile are the state shared by
 * the slide listener, the click handler and the network calls.
 */
package com.garneno.userinfo.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.login_api.LoginHttpApi;
import com.garneno.support.http.model.VCodeModel;
import com.garneno.support.http.model.VerigyType;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.R;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginContract;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginFragment;
import com.garneno.widgetmodule.widget.CountDownUtils;

import java.lang.ref.WeakReference;

import ng.max.slideview.SlideView;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeBindingAc extends BaseActivity implements QuickLoginContract.VerificationCallback {
	private EditText edt_verify;
	private Button btn_getVerify;
	private Button btn_submit;
	private TextView tv_phone;
	private SlideView sv_seek_code;
	private FrameLayout mFlContent;
	private QuickLoginFragment verificatFragment;
	private QuickLoginFragment bingingFragment;

	/**
	 * Set only by the slide listener and never reset on this screen, so once the user has slid,
	 * code requests stay allowed while the activity lives.
	 */
	private boolean isSlideVerifyOk = false;

	/**
	 * The account's current bound number, read once in initView. Both the code request and the
	 * verification use it.
	 */
	private String mobile;
	private TimeCount timeCount;

	@Override
	protected void initData() throws NullPointerException {

	}

	@Override
	protected int setContentLayout() {
		return R.layout.act_change_binding;
	}

	@Override
	protected void initView() {
		initTitle(2, R.string.verificationPhone);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		btn_getVerify = (Button) findViewById(R.id.btn_send_verify_code);
		edt_verify = (EditText) findViewById(R.id.edt_verify_code);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		mobile = AccountManager.getInstance().getMobile();

		tv_phone.setText("已绑定手机号:" + mobile);
		sv_seek_code = (SlideView) findViewById(R.id.sv_seek_code);
		sv_seek_code.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
			@Override
			public void onSlideComplete(final SlideView slideView) {
				// A one-second vibration confirms the slide, and the slider's text and colours
				// switch to a success state.
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(1000);

				slideView.setText("√验证成功");
				//将drawable文件设置为空，去掉原来的小箭头
				slideView.setButtonImage(null);
				slideView.setSlideBackgroundColor(ColorStateList.valueOf(Color.parseColor("#D1F3EE")));
				slideView.setTextColor(ColorStateList.valueOf(Color.parseColor("#51CBB9")));
				//关掉slideView进度条
				slideView.dismissProgress();

				// The flag is set first. The slider is then disabled a second later through a
				// Handler on the current thread's looper, so it cannot be dragged again.
				isSlideVerifyOk = true;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						slideView.setEnabled(false);
					}
				}, 1000);

			}
		});
	}

	/**
	 * 获得当前手机号码标签
	 *
	 * @param phone
	 */
	private String verificationTag(final String phone) {
		String last = phone.substring(7);
		String first = phone.substring(0, 3);
		StringBuffer sb = new StringBuffer("已绑定手机号:");
		sb
				.append(first)
				.append("****")
				.append(last);
		return sb.toString();
	}

	@Override
	protected void initListener() {
		btn_getVerify.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override
	protected void initPresenter() {

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.btn_send_verify_code) {
			// 获取验证码
			if(isSlideVerifyOk) {
				getSettingVerify(mobile, VerigyType.Verification_PhoneNun.getType());
			}else{
				ToastUtil.showToast("请完成滑动验证");
			}
		} else if (id == R.id.btn_submit) {
			// Only emptiness is checked here; the server decides in verificationPhone whether the
			// code is correct.
			if (TextUtils.isEmpty(edt_verify.getText())) {
				ToastUtil.showToast("请填写验证码");
				return;
			}
			// 这里必须传绑定的手机号码，不能为输入框的手机号码。
			verificationPhone(mobile, edt_verify.getText().toString());
		}

	}

	/**
	 * 获取验证码
	 */
	public void getSettingVerify(final String moble, int type) {
		// Requests a code of the phone-verification type for the given number. The dialog shown
		// here is dismissed on every outcome: success, failure or the special-response path.
		Call<VCodeModel> call = AccountManager.getInstance().getPublicHttpApi().getSettingVerifyLoader(moble, type);
		showDialog();
		call.enqueue(new JztNetCallback<VCodeModel>().setFlag(0).setJztNetExecute(new JztNetExecute<VCodeModel>() {
			@Override
			public void onSuccess(Call call, Response<VCodeModel> response, int flag) throws Exception {
				delDialog();
				// The countdown starts only after the server accepts the request, so a failed
				// request does not lock the button.
				startCountDown(false);
				VCodeModel vCodeModel = response.body();
			}

			@Override
			public void onFailure(Call call, Throwable t, int flag) {
				delDialog();
			}

			@Override
			public void onSpecial(Response<VCodeModel> response, int type, int flag) {
				delDialog();
			}
		}).build());
	}

	public void startCountDown(boolean clickVoice) {
		// Creating TimeCount also stores the phone number in SettingsManager. The saved mobile
		// code is the time 60 seconds ahead: a request at 1,700,000,000,000 ms saves
		// "1700000060000". The button is passed in a WeakReference, so the countdown does not keep
		// the view from being collected.
		timeCount = new TimeCount(mobile, clickVoice);
		long millisInFuture = 60 * 1000L;
		SettingsManager.getInstance().setMobileCode(String.valueOf(System.currentTimeMillis() + millisInFuture));
		CountDownUtils countDownUtils = new CountDownUtils(millisInFuture, new WeakReference<View>(btn_getVerify), timeCount);
		countDownUtils.start();
	}

	public void verificationPhone(final String mobileNum, final String mobileCode) {
		showDialog();
		LoginHttpApi loginHttpApi = HttpUtils.getInstance().getRetrofit().create(LoginHttpApi.class);
		// The server checks the code against the bound number. Only a successful response moves
		// on; failure or special responses just close the dialog so the user can retry.
		Call<EmptyDataModel> emptyDataModelCall = loginHttpApi.verificationPhoneNum(mobileNum, mobileCode);
		emptyDataModelCall.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
			@Override
			public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
				delDialog();
				verificatSuccess(mobileNum, mobileCode);
			}

			@Override
			public void onFailure(Call call, Throwable t, int flag) {
				delDialog();
			}

			@Override
			public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
				delDialog();
			}
		}).build());
	}

	private void initVerificatView() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if (verificatFragment == null) {
			verificatFragment = new QuickLoginFragment();
		}
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		verificatFragment.setArguments(bundle);
		transaction.replace(R.id.fl_content, verificatFragment);
		transaction.commit();
		initTitle(2, R.string.verificationPhone);
		tag = "200048";

	}

	private void initBindingView(String oldPhone,String oldVerify) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if (bingingFragment == null) {
			bingingFragment = new QuickLoginFragment();
		}
		Bundle bundle = new Bundle();
		bundle.putInt("type", 2);
		bundle.putString("oldPhone",oldPhone);
		bundle.putString("oldVerify",oldVerify);
		bingingFragment.setArguments(bundle);
		transaction.replace(R.id.fl_content, bingingFragment);
		transaction.commit();
		initTitle(2, R.string.binding);
		tag = "200049";

	}

	/**
	 * Countdown callback that locks the send button while it runs and unlocks it at the end. It is
	 * static and receives the view on each call, so it holds no reference to the activity.
	 */
	public static class TimeCount implements CountDownUtils.CountDownCallBack {
		private boolean clickVoice;

		TimeCount(String mobile, boolean clickVoice) {

			this.clickVoice = clickVoice;
			SettingsManager.getInstance().setPhone(mobile);
		}

		@Override
		public void nextShow(CountDownUtils.TimeUnit timeUnit, View view) {
			// Both clickable and enabled are cleared on each tick. The label shows the value from
			// getFlashSaleTime divided by 1000, followed by 秒.
			view.setClickable(false);
			view.setEnabled(false);
			((TextView) view).setText(timeUnit.getFlashSaleTime() / 1000 + "秒");
			// Records whether this countdown came from a voice request; on this screen
			// startCountDown is only called with false.
			SettingsManager.getInstance().setClickVoice(clickVoice);
		}

		@Override
		public void finishShow(View view) {
			((TextView) view).setText("发送验证码");
			view.setClickable(true);
			view.setEnabled(true);

			// At the end, the stored code time and phone are cleared, undoing what startCountDown
			// and the constructor saved, and the button returns to its send label.
			SettingsManager.getInstance().setMobileCode("");
			SettingsManager.getInstance().setPhone("");


		}
	}

	@Override
	public void verificatSuccess(String oldPhone,String verify) {
		// The old number and code travel as the extras oldPhone and oldVerify, which
		// ChangeBindingPhoneAc reads in initData and sends with the rebind. Finishing here takes
		// this step off the back stack.
		startActivity(new Intent(this, ChangeBindingPhoneAc.class).putExtra("oldPhone",oldPhone).putExtra("oldVerify",verify));
		finish();
	}
}
