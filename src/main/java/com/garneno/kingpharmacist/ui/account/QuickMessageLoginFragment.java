/*
 * Logs a user in with a phone number and a one-time code. The code can be requested as an SMS or
 * as a voice call, and it can also be filled in and submitted automatically from an incoming SMS.
 * Each successful request starts a TimeCount countdown. The countdown locks the send button and
 * writes the remaining milliseconds and the phone number to SettingsManager on every tick, so
 * onResume can rebuild the countdown after the fragment returns. A broadcast receiver is live only
 * between onResume and onPause. After a successful login, the persisted countdown is cleared and
 * the host activity's "type" extra decides where to go next.
 */
package com.garneno.kingpharmacist.ui.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.MessageLinkType;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeVO;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.ClearEditText;
import com.garneno.kingpharmacist.ui.LightProgressDialog;
import com.garneno.kingpharmacist.ui.promotion.PromotionActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 短信快捷登录
 */
public class QuickMessageLoginFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * 手机号
	 */
	private ClearEditText phone;

	/**
	 * 校验码
	 */
	private EditText verifyCode;

	/**
	 * 发送校验码
	 */
	private Button btnSendVerifyCode;

	/**
	 * 快速登录
	 */
	private Button messageLoginBtn;

	/**
	 * Created and registered in onViewCreated. It is used only by the login_wx click to send an
	 * auth request.
	 */
	private IWXAPI api;
	private String mobile;
	private String mobileCode;
	private TextView member_agreement_policy;
	private TextView member_privacy_policy;
	private ImageView mQuickLoginWx;
	/**
	 * Set from the data of a successful code request and sent with every login submit. It stays
	 * null until such a response carries data.
	 */
	private String sid;

	/**
	 * False while any countdown is ticking and true again in onFinish. Only the voice path checks
	 * it; the SMS button is instead made unclickable.
	 */
	private boolean canCallVoice = true;
	/**
	 * At most one countdown runs at a time, because startTimeCount cancels the previous one before
	 * replacing it.
	 */
	private TimeCount timeCount;
	private TextView tv_send_voice;
	/**
	 * ll_non_call and tv_calling are toggled as a pair: one is visible during a voice countdown
	 * and the other after it.
	 */
	private View ll_non_call;
	private View tv_calling;

	public static QuickMessageLoginFragment newInstance() {
		QuickMessageLoginFragment fragment = new QuickMessageLoginFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.activity_register, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER");
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		phone = (ClearEditText) view.findViewById(R.id.phone);
		verifyCode = (EditText) view.findViewById(R.id.verify_code);
		btnSendVerifyCode = (Button) view.findViewById(R.id.btn_send_verify_code);
		messageLoginBtn = (Button) view.findViewById(R.id.submit);
		tv_send_voice = (TextView) view.findViewById(R.id.tv_send_voice);
		ll_non_call = view.findViewById(R.id.ll_non_call);
		tv_calling = view.findViewById(R.id.tv_calling);
		member_agreement_policy = (TextView) view.findViewById(R.id.member_agreement_policy);
		member_privacy_policy = (TextView) view.findViewById(R.id.member_privacy_policy);
		mQuickLoginWx = (ImageView)view.findViewById(R.id.login_wx);
		// Both inputs share one watcher, so editing either field re-evaluates the submit button.
		phone.addTextChangedListener(editWather);
		verifyCode.addTextChangedListener(editWather);
		btnSendVerifyCode.setOnClickListener(this);
		messageLoginBtn.setOnClickListener(this);
		member_agreement_policy.setOnClickListener(this);
		member_privacy_policy.setOnClickListener(this);
		mQuickLoginWx.setOnClickListener(this);
		tv_send_voice.setOnClickListener(this);
	}

	private TextWatcher editWather = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			refreshLoginBtnStatus();
		}
	};

	/**
	 * The button changes only when the phone text has exactly 11 characters. Otherwise the button
	 * keeps its previous state. For example, 11 characters with an empty code gives a disabled
	 * button in #9fcff1, and any code text enables it in white. The length check counts characters
	 * and does not check for digits.
	 */
	private void refreshLoginBtnStatus() {
		mobile = phone.getText().toString();
		mobileCode = verifyCode.getText().toString();
		if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
			if (TextUtils.isEmpty(mobileCode)) {
				messageLoginBtn.setTextColor(Color.parseColor("#9fcff1"));
				messageLoginBtn.setEnabled(false);
			} else {
				messageLoginBtn.setTextColor(Color.parseColor("#ffffff"));
				messageLoginBtn.setEnabled(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit:
				mobile = phone.getText().toString();
				mobileCode = verifyCode.getText().toString();
				// The checks run in order (empty phone, wrong length, empty code) and only the
				// first failing message is shown.
				if (TextUtils.isEmpty(mobile)) {
					Toaster.showShort(getActivity(), "请填写用户名");
				} else if (mobile.length() != 11) {
					Toaster.showShort(getActivity(), "请填写正确的手机号码,手机号码为11位数字");
				} else if (TextUtils.isEmpty(mobileCode)) {
					Toaster.showShort(getActivity(), "请填写验证码");
				} else {
					submitMessageQuickLogin(mobile, mobileCode);
				}
				break;
			case R.id.btn_send_verify_code:
				mobile = phone.getText().toString();
				if (TextUtils.isEmpty(mobile)) {
					Toaster.showShort(getActivity(), "请填写手机号码");
				} else if (mobile.length() != 11) {
					Toaster.showShort(getActivity(), "请填写正确的手机号码,手机号码为11位数字");
				} else {
					sendVerifyCode(mobile);
				}
				break;
			case R.id.tv_send_voice:
				mobile = phone.getText().toString();
				if (TextUtils.isEmpty(mobile)) {
					Toaster.showShort(getActivity(), "请填写手机号码");
				} else if (mobile.length() != 11) {
					Toaster.showShort(getActivity(), "请填写正确的手机号码,手机号码为11位数字");
				} else if(!canCallVoice){
					Toaster.showShort(getActivity(), "短信正在发送中，请耐心等待");
				} else {
					sendVoiceCode(mobile);
				}
				break;
			case R.id.login_wx:
				// onPreExecute shows the progress dialog, the auth request is sent from
				// doInBackground, and onPostExecute dismisses the dialog.
				new AsyncTask<Void, Void, Void>() {
					private AlertDialog dialog;
					@Override
					protected Void doInBackground(Void... voids) {
						SendAuth.Req req = new SendAuth.Req();
						req.scope = "snsapi_userinfo";
						req.state = "pharmacyapp";
						api.sendReq(req);
						return null;
					}

					@Override
					protected void onPreExecute() {
						dialog = LightProgressDialog.create(getActivity());
						dialog.show();
					}

					@Override
					protected void onPostExecute(Void aVoid) {
						dialog.dismiss();
					}
				}.execute();
				break;
			case R.id.member_agreement_policy:
				toMemberProtocol();
				break;
			case R.id.member_privacy_policy:
				toMemberPrivacy();
				break;
			default:
				break;
		}
	}

	/**
	 * Opens PromotionActivity with the page address, a title extra and sharing hidden.
	 * toMemberPrivacy does the same for the privacy page.
	 */
	public void toMemberProtocol(){
		Intent ict = new Intent(getActivity(), PromotionActivity.class);
		ict.putExtra("PARAM_WEB_URL", "http://admin.pharmacy.example/protocol.html");
		ict.putExtra("JS_PROMOTION_TYPE", "会员注册协议");
		ict.putExtra("isShareShow", false);
		startActivity(ict);
	}
	public void toMemberPrivacy(){
		Intent ict = new Intent(getActivity(),PromotionActivity.class);
		ict.putExtra("PARAM_WEB_URL", "http://admin.pharmacy.example/privacy.html");
		ict.putExtra("JS_PROMOTION_TYPE", "隐私保护政策");
		ict.putExtra("isShareShow", false);
		startActivity(ict);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds a countdown that was running when the user left. Both the stored remaining time
		// and the stored phone must be non-empty. For example, a stored "42000" restarts a
		// 42-second countdown, and the button shows about "42秒" on the first tick. Long.valueOf
		// expects the stored text to be the millisecond count written by onTick.
		if(!"".equalsIgnoreCase(SettingsManager.getMoibleCode())
				&& !"".equalsIgnoreCase(SettingsManager.getPhone())){
			phone.setText(SettingsManager.getPhone());
			startTimeCount(new TimeCount(Long.valueOf(SettingsManager.getMoibleCode()),1000L,
					SettingsManager.getPhone(),SettingsManager.getClickVoice()));
		}
		// Registering here and unregistering in onPause keeps the pair balanced. Code auto-fill
		// therefore works only while the fragment is resumed.
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		getActivity().registerReceiver(receiver,filter);
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the callbacks from touching views after destruction. The values already persisted
		// are kept, so a later onResume can resume the countdown.
		if (timeCount != null) {
			timeCount.cancel();
		}
	}

	private void startTimeCount(TimeCount next) {
		if (timeCount != null) {
			timeCount.cancel();
		}
		timeCount = next;
		timeCount.start();
	}

	/**
	 * 短信验证码登录
	 *
	 * @param mobile 手机号
	 * @param mobileCode 验证码
	 */
	private void submitMessageQuickLogin(String mobile,String mobileCode) {
		// Sends the current sid along with the phone and code.
		new MessageQuickLoginTask(getActivity(), mobile,mobileCode,sid) {
			@Override
			protected void onSuccess(ObjectResult<Account> e) throws Exception {
				super.onSuccess(e);
				// The host activity's "type" extra decides the route after a successful login. A
				// missing or unknown type falls through to setting RESULT_OK and finishing.
				String type = QuickMessageLoginFragment.this.getActivity().getIntent().getStringExtra("type");
				if (e != null) {
					// The server message is shown whatever the status. The persisted state is
					// cleared and routing happens only when the status is 0.
					Toaster.showShort(QuickMessageLoginFragment.this.getActivity(), e.getMsg());
					if (e.getStatus() == 0) {
						// Clearing both values stops the next onResume from restarting the
						// countdown.
						SettingsManager.setMobileCode("");
						SettingsManager.setPhone("");
						// LOGIN_TO_MESSAGE redirects without finishing this activity, and
						// LOGIN_FORM_MESSAGE processes the link only when a MessageLinkType is
						// present.
						if ("LOGIN_TO_MESSAGE".equals(type)) {
							RedirectUtils.redirectToMessageActivity(QuickMessageLoginFragment.this.getActivity());
						} else if ("LOGIN_FORM_MESSAGE".equals(type)) {
							MessageLinkType messageLinkType = (MessageLinkType) QuickMessageLoginFragment.this.getActivity().getIntent().getSerializableExtra("data");
							if (messageLinkType != null) {
								LinkManager.linkProcess(getContext(), LinkType.getLinkType(messageLinkType.getLinkType()), messageLinkType, QuickMessageLoginFragment.this.getActivity());
							}
						} else if ("LOGIN_FROM_LOCAL".equals(type)) {
							LinkManager.UniversalType universalType = (LinkManager.UniversalType) QuickMessageLoginFragment.this.getActivity().getIntent().getSerializableExtra("data");
							// Both the UniversalType data and the LinkTypeInt extra must be
							// present. The default 22 is therefore never used, because hasExtra
							// has already been checked.
							if (universalType != null && QuickMessageLoginFragment.this.getActivity().getIntent().hasExtra("LinkTypeInt")) {
								LinkManager.linkProcess(getContext(), LinkType.getLinkType(QuickMessageLoginFragment.this.getActivity().getIntent().getIntExtra("LinkTypeInt", 22)), universalType, QuickMessageLoginFragment.this.getActivity());
								QuickMessageLoginFragment.this.getActivity().finish();
							}
						} else if ("LOGIN_TO_CART".equals(type)) {
							QuickMessageLoginFragment.this.getActivity().finish();
						} else if ("LOGIN_TO_PROFILE".equals(type)
								|| "LOGIN_TO_PROMOTION_GET_COUPON".equals(type)
								|| "LOGIN_TO_PROMOTION_GET_COUPONS".equals(type)
								|| "LOGIN_TO_PROMOTION_GO_ORDER".equals(type)
								|| "LOGIN_TO_PROMOTION".equals(type)) {
							QuickMessageLoginFragment.this.getActivity().setResult(Activity.RESULT_OK);
							QuickMessageLoginFragment.this.getActivity().finish();
						} else if ("LOGIN_TO_SELECT_ADDRESS".equals(type)) {
							QuickMessageLoginFragment.this.getActivity().setResult(Activity.RESULT_OK);
							QuickMessageLoginFragment.this.getActivity().finish();
						} else {
							QuickMessageLoginFragment.this.getActivity().setResult(Activity.RESULT_OK);
							QuickMessageLoginFragment.this.getActivity().finish();
						}
					}
				}
			}
		}.start();
	}

	private void sendVerifyCode(String mobile) {
		// The SMS path passes 13 as the request type. The voice path passes 26.
		new ReceiveVerifyCodeTask(getActivity(), mobile,13) {
			@Override
			protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> e) throws Exception {
				super.onSuccess(e);
				if (e != null) {
					if (e.getStatus() == 0) {
						Toast.makeText(QuickMessageLoginFragment.this.getActivity().getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
						// 60000 ms with a 1000 ms interval gives roughly one tick per second for
						// 60 seconds. clickVoice is false, so the voice views are left alone.
						startTimeCount(new TimeCount(60000L,1000L,mobile,false));
						// The sid is replaced only when the response carries data. Otherwise the
						// previous sid is kept.
						if (e.getData() != null){
							QuickMessageLoginFragment.this.sid=e.getData().getSid();
						}
					} else {
						Toast.makeText(QuickMessageLoginFragment.this.getActivity().getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}.start();
	}
	private void sendVoiceCode(String mobile) {
		new ReceiveVerifyCodeTask(getActivity(), mobile,26) {
			@Override
			protected void onSuccess(ObjectResult<ReceiveVerifyCodeVO> e) throws Exception {
				super.onSuccess(e);
				if (e != null) {
					if (e.getStatus() == 0) {
						Toast.makeText(QuickMessageLoginFragment.this.getActivity().getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
						// For voice, the view swap and the countdown happen only when data is
						// present. A status-0 response with null data shows the toast but starts
						// no timer.
						if (e.getData() != null){
							QuickMessageLoginFragment.this.sid=e.getData().getSid();
							ll_non_call.setVisibility(View.GONE);
							tv_calling.setVisibility(View.VISIBLE);
							startTimeCount(new TimeCount(60000L,1000L,mobile,true));
						}
					} else {
						Toast.makeText(QuickMessageLoginFragment.this.getActivity().getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}.start();
	}
	class TimeCount extends CountDownTimer {

		private boolean clickVoice;

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		/**
		 * The phone is stored as soon as the timer is built, so onResume finds it together with
		 * the remaining time that the first tick writes.
		 */
		public TimeCount(long millisInFuture, long countDownInterval, String mobile, boolean clickVoice) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
			this.clickVoice = clickVoice;
			SettingsManager.setPhone(mobile);
		}

		@Override
		public void onFinish() {//计时完毕时触发
			btnSendVerifyCode.setText("发送验证码");
			btnSendVerifyCode.setClickable(true);
			btnSendVerifyCode.setTextColor(Color.parseColor("#ffffff"));
			btnSendVerifyCode.setBackgroundResource(R.drawable.button_message_login_verify_code);
			refreshLoginBtnStatus();
			SettingsManager.setMobileCode("");
			SettingsManager.setPhone("");
			canCallVoice = true;
			if(clickVoice){
				ll_non_call.setVisibility(View.VISIBLE);
				tv_calling.setVisibility(View.GONE);
			}
		}
		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			btnSendVerifyCode.setClickable(false);
			btnSendVerifyCode.setTextColor(Color.WHITE);
			btnSendVerifyCode.setBackgroundColor(Color.parseColor("#a4a4a4"));
			btnSendVerifyCode.setText(millisUntilFinished / 1000 + "秒");
			SettingsManager.setMobileCode(String.valueOf(millisUntilFinished));
			SettingsManager.setClickVoice(clickVoice);
			canCallVoice = false;
			if(clickVoice){
				ll_non_call.setVisibility(View.GONE);
				tv_calling.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * This single instance is the one registered in onResume and unregistered in onPause.
	 */
	SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();
	private class SMSBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
				// 从intent获取短信对象
				// 一条短信可能拆分成多条,返回的是一个数组
				StringBuffer SMSAddress = new StringBuffer();
				StringBuffer SMSContent = new StringBuffer();
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					// Each PDU is one part of a possibly multipart message. The parts are decoded
					// and appended in order to rebuild the full body.
					Object[] pdusObjects = (Object[]) bundle.get("pdus");
					SmsMessage[] messages = new SmsMessage[pdusObjects.length];

					for (int i = 0; i < pdusObjects.length; i++) {
						messages[i] = SmsMessage.createFromPdu((byte[]) pdusObjects[i]);
					}
					// 将短信内容拼接起来
					for (SmsMessage message : messages) {
						SMSAddress.append(message.getDisplayOriginatingAddress());
						SMSContent.append(message.getDisplayMessageBody());
					}
				}
				// Only messages containing the login-code phrase trigger auto-fill. The login is
				// submitted with whatever phone number is currently in the field, using the same
				// extracted code.
				if(SMSContent.toString().contains("短信登录验证码为")){
					// 提取短信中的验证码并自动登录
					verifyCode.setText(getCode(SMSContent.toString().trim()));
					if(!TextUtils.isEmpty(verifyCode.getText())){
						submitMessageQuickLogin(phone.getText()
								.toString(),getCode(SMSContent.toString().trim()));
					}
				}
			}
		}

	}
	/**
	 * Collects the first run of ASCII digits after "短信登录验证码为" (or from the start when the
	 * phrase is missing) and keeps its first six. Returns null for null or empty input, and fewer
	 * than six digits when fewer exist. For example, "验证码为482913，5分钟" gives "482913".
	 */
	public  String getCode(String sms) {
		StringBuffer code =new StringBuffer();
		String s=null;
		if(sms==null||"".equals(sms)){
			return null;
		}else{
			for(int i=Math.max(0,sms.indexOf("短信登录验证码为"));i<sms.length();i++){
				if(sms.charAt(i)>='0'&&sms.charAt(i)<='9'){
					code.append(sms.charAt(i));
				}else if(code.length()>0){
					break;
				}
			}
			if(code.length()<6){
				s=code.substring(0, code.length());
			}else{
				s=code.substring(0, 6);
			}
		}
		return s;
	}

}
