/*
 * Runs a two-step screen that moves the account's bound phone number. In step one the user
 * confirms a code sent to the current number by SMS or voice call. In step two the user enters a
 * new number and its code, and the rebind task receives both numbers and both codes. Each step has
 * its own countdown timer that locks its resend button for 60 seconds, saves the remaining
 * milliseconds through SettingsManager so onResume can restart it, and clears a flag that blocks
 * voice requests. Network calls run as tasks whose onSuccess callbacks move to the next step,
 * start a timer or show the server message.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeVO;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.account.ReceiveVerifyCodeTask;
import com.garneno.kingpharmacist.utils.NumberUtils;

/**
 * 手机重绑
 */
public class MobileRebindActivity extends BaseActivity implements View.OnClickListener {

	// 初始状态， 第二步
	private View step1, step2;
	/**
	 * Shows the current number with its middle digits masked; it is filled in onResume, not
	 * onCreate.
	 */
	private TextView phone;
	private TextView btnSendVerifyCode;
    private TextView btnSendVerifyCode2;
	private Toolbar toolbar;

	private EditText phone2Et;

	/**
	 * The rebind in step two reads this field again as the old number's code, so its text must
	 * still be there after step one is hidden.
	 */
	private EditText verifyCodeStep1;
	private EditText verifyCodeStep2;

	/**
	 * The current bound number, reloaded on every onResume; step one uses it, and the rebind sends
	 * it as the old number.
	 */
	private String mobile;
	
    private Button btnStep1;

    private Button btnStep2;
    
	/**
	 * ll_non_call / tv_calling and their "2" twins are swapped by the timers only when a countdown
	 * was started by a voice request.
	 */
	private TextView tv_send_voice;
	private View ll_non_call;
	private View tv_calling;
	private TextView tv_send_voice2;
	private View ll_non_call2;
	private View tv_calling2;
	
    
    /**
     * Each flag is false while its step's countdown is ticking, whether SMS or voice started it,
     * and a voice request is refused until onFinish sets it back to true.
     */
    private boolean canCallVoice = true;
    private boolean canCallVoice2 = true;
    /**
     * Every place that starts a timer cancels the previous one for that step first, so two timers
     * never write to the same button.
     */
    private TimeCount timeCount;
    private TimeCount2 timeCount2;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.ac_mobile_rebind);

		step1 = findViewById(R.id.step1);
		step2 = findViewById(R.id.step2);

		phone = (TextView) findViewById(R.id.phone);
		phone2Et = (EditText) findViewById(R.id.phone2);
		phone2Et.addTextChangedListener(step2Watcher);
		btnStep1 = (Button)findViewById(R.id.submit);
		btnStep1.setOnClickListener(this);
		// Both submit buttons start disabled; the text watchers enable them once their fields have
		// text.
		btnStep1.setEnabled(false);
		btnStep2 = (Button)findViewById(R.id.submit2);
		btnStep2.setOnClickListener(this);
		btnStep2.setEnabled(false);
		btnSendVerifyCode = (TextView) findViewById(R.id.btn_send_verify_code);
		btnSendVerifyCode.setOnClickListener(this);
        btnSendVerifyCode2 = (TextView) findViewById(R.id.btn_send_verify_code2);
        btnSendVerifyCode2.setOnClickListener(this);

		verifyCodeStep1 = (EditText) findViewById(R.id.verify_code);
		verifyCodeStep1.addTextChangedListener(step1Watcher);
		
		verifyCodeStep2 = (EditText) findViewById(R.id.verify_code2);
		verifyCodeStep2.addTextChangedListener(step2Watcher);
		
		tv_send_voice = (TextView) findViewById(R.id.tv_send_voice);
		ll_non_call = findViewById(R.id.ll_non_call);
		tv_calling = findViewById(R.id.tv_calling);
		tv_send_voice2 = (TextView) findViewById(R.id.tv_send_voice2);
		ll_non_call2 = findViewById(R.id.ll_non_call2);
		tv_calling2 = findViewById(R.id.tv_calling2);
		
		tv_send_voice.setOnClickListener(this);
		tv_send_voice2.setOnClickListener(this);
		
		setTitle("更换绑定手机");
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// An invalid stored number closes the screen, because every request in step one is sent to
		// it.
		mobile = AccountManager.getInstance().getMobile();
		if (!NumberUtils.isPhoneValid(mobile)) {
			this.finish();
		} else {
			// For an 11-digit number this keeps the first three and last four digits, e.g.
			// 13812345678 is shown as 138****5678.
			String mobileTail = mobile.substring(7);
			String mobileHead = mobile.substring(0, 3);
			phone.setText("您当前绑定的号码是: " + mobileHead + "****" + mobileTail);
		
			// The stored value is the remaining milliseconds written by onTick, so a countdown cut
			// off by leaving the screen resumes from where it was, on the step shown. An empty
			// string means no countdown is pending.
			if(!SettingsManager.getMoibleCode().equals("")){
                // The restarted timer is chosen by the step that is visible. Both timers save to
                // the same key, and the saved clickVoice flag brings back the calling view if a
                // voice request started the countdown.
                if (step2.getVisibility() == View.VISIBLE) {
                    if (timeCount2 != null) timeCount2.cancel();
                    timeCount2 = new TimeCount2(Long.valueOf(SettingsManager.getMoibleCode()), 1000, SettingsManager.getClickVoice());
                    timeCount2.start();
                } else {
                    if (timeCount != null) timeCount.cancel();
                    timeCount = new TimeCount(Long.valueOf(SettingsManager.getMoibleCode()), 1000, SettingsManager.getClickVoice());
                    timeCount.start();
                }
			}
		}
	}

	@Override
	public void onClick(View v) {
		String mobile_code;
		String checkcode;
		switch (v.getId()) {
		case R.id.submit:
			String verifyCode = verifyCodeStep1.getText().toString();
			// The task only starts when the current number is valid and a code has been typed.
			if (!NumberUtils.isPhoneValid(mobile) || TextUtils.isEmpty(verifyCode))
				return;

			new VerifyUnbindMobileTask(this, mobile, verifyCode) {
				@Override
				protected void onSuccess(BaseResult baseResult) throws Exception {
					super.onSuccess(baseResult);
					// After success the step-one timer is cancelled and its saved countdown is
					// cleared, so onResume does not restart it on the step-two screen.
					if (baseResult != null && baseResult.ok()) {
						if (timeCount != null) timeCount.cancel();
						SettingsManager.setMobileCode("");
						SettingsManager.setPhone("");
						step1.setVisibility(View.GONE);
						step2.setVisibility(View.VISIBLE);
						setTitle("绑定新手机");
					}else if(baseResult != null){
	                    Toaster.showLong(MobileRebindActivity.this, baseResult.getMsg());
					}
				}
			}.start();

			break;

		case R.id.btn_send_verify_code://发送短信验证码
			// The countdown starts only after the server answers ok, so a failed send leaves the
			// button usable and shows the server message.
			new SendMobileTask(MobileRebindActivity.this, mobile,
					30) {
				@Override
				protected void onSuccess(
						ObjectResult<SendMobileTask.MobileCode> resp)
						throws Exception {
					super.onSuccess(resp);
					if (resp != null && resp.ok()) {
					    if (timeCount != null) timeCount.cancel();
					    timeCount = new TimeCount(60 * 1000, 1000, false);
                        timeCount.start();

					} else if (resp != null) {
						Toaster.showLong(MobileRebindActivity.this, resp.getMsg());
					}
				}
			}.start();

			break;
		case R.id.tv_send_voice:
			// This blocks a voice request while an SMS or voice countdown for step one is still
			// running.
			if (!canCallVoice) {
				Toaster.showShort(this, "短信正在发送中，请耐心等待");
			} else {
				sendVoiceCode(34, 1, mobile);
			}
			break;

		case R.id.btn_send_verify_code2:
			String phone2Str = phone2Et.getText().toString();
			// The new number is validated here because the send task gets the raw field text.
			if (!NumberUtils.isPhoneValid(phone2Str)) {
				Toaster.showLong(this, "请输入正确的手机号");
				return;
			}
			
			new SendMobileTask(MobileRebindActivity.this, phone2Str,
					10) {
				@Override
				protected void onSuccess(
						ObjectResult<SendMobileTask.MobileCode> resp)
						throws Exception {
					super.onSuccess(resp);
					if (resp != null && resp.ok()) {
						if (timeCount2 != null) timeCount2.cancel();
						timeCount2 = new TimeCount2(60 * 1000, 1000, false);
						timeCount2.start();
					} else if (resp != null) {
						Toaster.showLong(MobileRebindActivity.this, resp.getMsg());
					}
				}
			}.start();
			break;
		case R.id.tv_send_voice2:
			String phone2Str1 = phone2Et.getText().toString();
			if (!NumberUtils.isPhoneValid(phone2Str1)) {
				Toaster.showLong(this, "请输入正确的手机号");
				return;
			}
			if (!canCallVoice2) {
				Toaster.showShort(this, "短信正在发送中，请耐心等待");
			} else {
				// sendVoiceCode starts the countdown on timeCount2 here, because the type is not
				// 1.
				sendVoiceCode(33, 2, phone2Str1);
			}
			break;
		// 完成重绑
		case R.id.submit2:
			// 参数1, 原有手机号
			String phoneStr = mobile;

			// 参数2, 原有手机短信验证码
			mobile_code = verifyCodeStep1.getText().toString();

			// 参数3, 新手机号
			String phone2Str2 = phone2Et.getText().toString();

			// 参数4, 新手机短信验证码
			checkcode = verifyCodeStep2.getText().toString();

			// Both codes are required: the old one from the step-one field and the new one from
			// the step-two field.
			if (!NumberUtils.isPhoneValid(phone2Str2)
					|| TextUtils.isEmpty(mobile_code))
				return;
			if (!NumberUtils.isPhoneValid(phone2Str2)
					|| TextUtils.isEmpty(checkcode))
				return;
			
			new MobileRebindTask(MobileRebindActivity.this,
					phoneStr, mobile_code, phone2Str2, checkcode) {
				@Override
				protected void onSuccess(BaseResult baseResult) throws Exception {
					super.onSuccess(baseResult);
					// On success the step-two timer and its saved state are cleared before the
					// screen closes, so nothing is restarted the next time the screen opens.
					if (baseResult != null && baseResult.ok()) {
						if (timeCount2 != null) timeCount2.cancel();
						SettingsManager.setMobileCode("");
						SettingsManager.setPhone("");
						finish();
					}else if(baseResult != null){
	                    Toaster.showLong(MobileRebindActivity.this, baseResult.getMsg());
					}
				}
			}.start();
			
			break;
		}
	}
	
	private TextWatcher step2Watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// This watcher is attached to both the new-number field and its code field, so the
			// button is enabled only when both have text, whichever of them changed.
			if (TextUtils.isEmpty(phone2Et.getText().toString())
					|| TextUtils.isEmpty(verifyCodeStep2.getText().toString())) {
				btnStep2.setEnabled(false);
			} else {
				btnStep2.setEnabled(true);
			}
		}
	};
	
	private TextWatcher step1Watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Unlike step two, only the code field is checked here, because the number in step one
			// comes from the account.
			if (TextUtils.isEmpty(s.toString())) {
				btnStep1.setEnabled(false);
			} else {
				btnStep1.setEnabled(true);
			}
		}
	};

    /* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		/**
		 * True when a voice request started the countdown; in that case onTick shows the calling
		 * view and onFinish hides it again.
		 */
		private boolean clickVoice;
		// 倒计时的最后时间,倒计时的过程
        public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
        // 倒计时的最后时间,倒计时的过程
        public TimeCount(long millisInFuture, long countDownInterval , boolean clickVoice) {
            super(millisInFuture, countDownInterval);
            this.clickVoice = clickVoice;
        }

		@Override
		public void onFinish() {// 计时完毕时触发
			// Gives the button back its label, its click and its white colour once the 60 seconds
			// are over.
			btnSendVerifyCode.setText("发送验证码");
			btnSendVerifyCode.setClickable(true);
			btnSendVerifyCode.setTextColor(Color.parseColor("#ffffff"));

			// Clearing the saved value tells onResume that no countdown is pending.
			SettingsManager.setMobileCode("");
			canCallVoice = true;
			if (clickVoice) {
			    ll_non_call.setVisibility(View.VISIBLE);
			    tv_calling.setVisibility(View.GONE);
            }
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btnSendVerifyCode.setClickable(false);
			btnSendVerifyCode.setTextColor(Color.parseColor("#9fcff1"));
			// Integer division truncates, so 59400 ms remaining shows as "59秒".
			btnSendVerifyCode.setText(millisUntilFinished / 1000 + "秒");

	        // Saved on every tick, about once a second, so a restart after leaving the screen is
	        // at most one interval off.
	        SettingsManager.setMobileCode(String.valueOf(millisUntilFinished));
	        SettingsManager.setClickVoice(clickVoice);
            canCallVoice = false;
            if (clickVoice) {
                ll_non_call.setVisibility(View.GONE);
                tv_calling.setVisibility(View.VISIBLE);
            }
		}
	}
    /**
     * Mirrors TimeCount for the step-two views and flag; its onFinish also clears the saved phone.
     */
    class TimeCount2 extends CountDownTimer {
        private boolean clickVoice;
        public TimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        public TimeCount2(long millisInFuture, long countDownInterval, boolean clickVoice) {
            super(millisInFuture, countDownInterval);
            this.clickVoice = clickVoice;
        }
        @Override
        public void onFinish() {// 计时完毕时触发
            btnSendVerifyCode2.setText("发送验证码");
            btnSendVerifyCode2.setClickable(true);
            btnSendVerifyCode2.setTextColor(Color.parseColor("#ffffff"));
            SettingsManager.setMobileCode("");
            SettingsManager.setPhone("");
            canCallVoice2 = true;
            if (clickVoice) {
                ll_non_call2.setVisibility(View.VISIBLE);
                tv_calling2.setVisibility(View.GONE);
            }
        }
 
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnSendVerifyCode2.setClickable(false);
            btnSendVerifyCode2.setTextColor(Color.parseColor("#9fcff1"));
            btnSendVerifyCode2.setText(millisUntilFinished / 1000 + "秒");
            SettingsManager.setMobileCode(String.valueOf(millisUntilFinished));
            SettingsManager.setClickVoice(clickVoice);
            canCallVoice2 = false;
            if (clickVoice) {
                ll_non_call2.setVisibility(View.GONE);
                tv_calling2.setVisibility(View.VISIBLE);
            }
        }
    }
	// 获取语音验证码, type 1 为原手机号, 其余为新手机号
	private void sendVoiceCode(int operate , final int type , String mobile) {
	    // The operate value is passed to the task unchanged. The countdown starts only when the
	    // reply status is 0; any other status just shows the message.
	    new ReceiveVerifyCodeTask(MobileRebindActivity.this, mobile, operate) {
			@Override
			protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> e) throws Exception {
				super.onSuccess(e);
				if (e != null) {
					if (e.getStatus() == 0) {
					    Toast.makeText(MobileRebindActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
					    if (type == 1) {
		                    if (timeCount != null) timeCount.cancel();
		                    timeCount = new TimeCount(60 * 1000, 1000 , true);
		                    timeCount.start();
		                }else{
		                    if (timeCount2 != null) timeCount2.cancel();
		                    timeCount2 = new TimeCount2(60 * 1000, 1000 , true);
		                    timeCount2.start();
		                }
					} else {
						Toast.makeText(MobileRebindActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// CountDownTimer keeps calling onTick and onFinish until it is cancelled, and those
		// callbacks would otherwise change views and settings after the screen is destroyed.
		if (timeCount != null) timeCount.cancel();
		if (timeCount2 != null) timeCount2.cancel();
	}
}
