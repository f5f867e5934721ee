/*
 * Second step of changing the bound phone number. The user enters a new number, passes the slide
 * check and requests a code for that number, then submits it together with the old number and code
 * from the previous step. refreshLoginBtnStatus alone decides whether the slider and send button
 * are enabled. It reruns after each edit of the number field and after the slide succeeds. A
 * successful rebind saves the new number through SettingsManager, shows a toast and closes the
 * screen.
 */
package com.garneno.userinfo.login.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.R;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginFragment;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.CountDownUtils;

import java.lang.ref.WeakReference;

import ng.max.slideview.SlideView;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeBindingPhoneAc extends BaseActivity {
	private EditText edt_verify;
	private Button btn_getVerify;
	private Button btn_submit;
	private TextView tv_phone;
	private SlideView sv_seek_code;
	private FrameLayout mFlContent;
	private QuickLoginFragment verificatFragment;
	private QuickLoginFragment bingingFragment;
	/**
	 * Old number and code from ChangeBindingAc's extras. They are sent unchanged with the rebind
	 * request and are null if the screen is started without them.
	 */
	private String oldPhone;
	private String oldVerify;

	private boolean isSlideVerifyOk = false;

	/**
	 * Starts as the account's current number, but is replaced with the typed number when a code is
	 * requested, so the countdown stores the new number.
	 */
	private String mobile;
	private TimeCount timeCount;
	private EditText clet_phone;

	@Override
	protected void initData() throws NullPointerException {
		 oldPhone = getIntent().getStringExtra("oldPhone");
		 oldVerify = getIntent().getStringExtra("oldVerify");
	}

	@Override
	protected int setContentLayout() {
		return R.layout.act_change_binding_phone;
	}

	@Override
	protected void initView() {
		initTitle(2, R.string.verificationPhone);
		clet_phone= (EditText) findViewById(R.id.clet_phone);
		btn_getVerify = (Button) findViewById(R.id.btn_send_verify_code);
		edt_verify = (EditText) findViewById(R.id.edt_verify_code);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		mobile = AccountManager.getInstance().getMobile();
		//填写新手机号后才可输入验证码
		sv_seek_code = (SlideView) findViewById(R.id.sv_seek_code);
		// Stays locked until the number field holds at least 11 characters; refreshLoginBtnStatus
		// unlocks it.
		sv_seek_code.setEnabled(false);
		sv_seek_code.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
			@Override
			public void onSlideComplete(final SlideView slideView) {
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(1000);

				slideView.setText("√验证成功");
				//将drawable文件设置为空，去掉原来的小箭头
				slideView.setButtonImage(null);
				slideView.setSlideBackgroundColor(ColorStateList.valueOf(Color.parseColor("#D1F3EE")));
				slideView.setTextColor(ColorStateList.valueOf(Color.parseColor("#51CBB9")));
				//关掉slideView进度条
				slideView.dismissProgress();

				isSlideVerifyOk = true;
				// Re-evaluates the send button now that the slide is done; without this call the
				// button would stay disabled until the number is edited again.
				refreshLoginBtnStatus();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						slideView.setEnabled(false);
					}
				}, 1000);

			}
		});
	}

	@Override
	protected void initListener() {
		btn_getVerify.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		//填写手机号后，开放滑动验证
		clet_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshLoginBtnStatus();
			}
		});
	}

	public void refreshLoginBtnStatus() {
		String nowMobile = clet_phone.getText().toString();
		// Under 11 characters, for example a 10-digit entry, both controls are locked and the
		// button takes the plain text colour, whatever the slide state. At 11 or more characters,
		// the slider is enabled.
		if (TextUtils.isEmpty(nowMobile) || nowMobile.length() < 11) {
			sv_seek_code.setEnabled(false);
			btn_getVerify.setEnabled(false);
			btn_getVerify.setTextColor(getResources().getColor(R.color.base_color_common_text));
		} else {
			// isClickable is false while a countdown runs, because TimeCount.nextShow clears it,
			// so edits during the countdown do not re-enable the button. The button needs both
			// that and a completed slide.
			if (btn_getVerify.isClickable()&&isSlideVerifyOk) {
				btn_getVerify.setEnabled(true);
				btn_getVerify.setTextColor(getResources().getColor(R.color.main_color));
			} else {
				btn_getVerify.setEnabled(false);
				btn_getVerify.setTextColor(getResources().getColor(R.color.base_color_common_text));
			}
			sv_seek_code.setEnabled(true);
		}
	}

	@Override
	protected void initPresenter() {

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.btn_send_verify_code) {
			// 获取验证码 (to the new mobile, whose code the rebind sends with it)
			mobile = clet_phone.getText().toString();
			getSettingVerify(mobile, VerigyType.ReplaceBinding.getType());
		} else if (id == R.id.btn_submit) {
			// Checks run in order: number present, code present, then NumberUtils.isPhoneValid.
			// Only a number passing all three is sent.
			if (TextUtils.isEmpty(clet_phone.getText())) {
				ToastUtil.showToast("请填写手机号");
				return;
			}else if (TextUtils.isEmpty(edt_verify.getText())) {
				ToastUtil.showToast("请填写验证码");
				return;
			}else if (NumberUtils.isPhoneValid(clet_phone.getText().toString())){
				reBindPhoneNum(clet_phone.getText().toString(),edt_verify.getText().toString(),oldPhone,oldVerify);
			}else {
				ToastUtil.showToast("请填写正确的手机号");
			}
		}

	}

	/**
	 * 获取验证码
	 */
	public void getSettingVerify(final String moble, int type) {
		Call<VCodeModel> call = AccountManager.getInstance().getPublicHttpApi().getSettingVerifyLoader(moble, type);
		showDialog();
		// Requests a code of the ReplaceBinding type. As in the first step, the countdown starts
		// only on success and the dialog closes on every outcome.
		call.enqueue(new JztNetCallback<VCodeModel>().setFlag(0).setJztNetExecute(new JztNetExecute<VCodeModel>() {
			@Override
			public void onSuccess(Call call, Response<VCodeModel> response, int flag) throws Exception {
				delDialog();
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

	/**
	 * @description 重设新手机号
	 */
	public void reBindPhoneNum(final String mobile, final String mobileCode,String mobileOld, String mobileCodeOld) {
		showDialog();
		LoginHttpApi loginHttpApi = HttpUtils.getInstance().getRetrofit().create(LoginHttpApi.class);
		// The rebind sends the new number and its code along with the old number and code proved
		// in ChangeBindingAc.
		Call<EmptyDataModel> emptyDataModelCall = loginHttpApi.rebindSubmit(mobile, mobileCode, mobileOld, mobileCodeOld);
		emptyDataModelCall.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
			@Override
			public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
				delDialog();
				// The new number is saved locally only after the server accepts; failure or
				// special responses leave the stored number as it was.
				SettingsManager.getInstance().setMobile(mobile);
				ToastUtil.showToast("更换绑定手机号成功!",Toast.LENGTH_SHORT);
				finish();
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

	public void startCountDown(boolean clickVoice) {
		timeCount = new TimeCount(mobile, clickVoice);
		long millisInFuture = 60 * 1000L;
		// Stores the time 60 seconds from now as a string: a press at 1,700,000,000,000 ms saves
		// "1700000060000". TimeCount.finishShow clears it to empty.
		SettingsManager.getInstance().setMobileCode(String.valueOf(System.currentTimeMillis() + millisInFuture));
		CountDownUtils countDownUtils = new CountDownUtils(millisInFuture, new WeakReference<View>(btn_getVerify), timeCount);
		countDownUtils.start();
	}

	/**
	 * Same countdown callback as in ChangeBindingAc. On each tick it disables the button and shows
	 * the remaining seconds; when done, it restores the send label and clears the stored phone and
	 * code time.
	 */
	public static class TimeCount implements CountDownUtils.CountDownCallBack {
		private boolean clickVoice;

		TimeCount(String mobile, boolean clickVoice) {

			this.clickVoice = clickVoice;
			// Saves the number whose code is counting down; finishShow resets it to an empty
			// string.
			SettingsManager.getInstance().setPhone(mobile);
		}

		@Override
		public void nextShow(CountDownUtils.TimeUnit timeUnit, View view) {
			view.setClickable(false);
			view.setEnabled(false);
			((TextView) view).setText(timeUnit.getFlashSaleTime() / 1000 + "秒");
			SettingsManager.getInstance().setClickVoice(clickVoice);
		}

		@Override
		public void finishShow(View view) {
			((TextView) view).setText("发送验证码");
			view.setClickable(true);
			view.setEnabled(true);

			SettingsManager.getInstance().setMobileCode("");
			SettingsManager.getInstance().setPhone("");


		}
	}
}
