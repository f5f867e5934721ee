/*
 * Verifies the user's phone before a password reset. The send-code button enables only after two
 * things: the slider has been completed and at least 11 characters are typed.
 * refreshLoginBtnStatus recomputes this from the phone text, the slide flag and whether a running
 * countdown has made the button unclickable. A successful code request starts a 60-second
 * countdown on the button through TimeCount. Submitting number and code runs checkPhone, which on
 * success stops the countdown and passes "phone_code" to SetNewPswActivity. Both requests send the
 * same picCodeKey.
 */
package com.garneno.setting.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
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
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.CountDownUtils;

import java.lang.ref.WeakReference;

import ng.max.slideview.SlideView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 校验身份
 */

public class CheckPhoneActivity extends BaseActivity {

    private TextView btn_send_verify_code;
    private EditText et_vcode;
    private EditText et_phone;
    private TextView tv_check_phone;
    private SlideView sv_seek_code;
    /**
     * Set once the slider completes and never reset, so afterwards the send button is gated only
     * by phone length and the countdown.
     */
    private boolean isSlideVerifyOk = false;

    /**
     * Retrofit service used by checkPhone, created when the activity instance is constructed.
     */
    LoginHttpApi apiNew = HttpUtils.getInstance().getRetrofit().create(LoginHttpApi.class);

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_check_phone;
    }

    @Override
    protected void initView() {
        btn_send_verify_code = findViewById(R.id.btn_send_verify_code);
        et_vcode = findViewById(R.id.et_vcode);
        et_phone = findViewById(R.id.et_phone);
        tv_check_phone = findViewById(R.id.tv_check_phone);

        initTitle(2, R.string.title_check_phone);
        sv_seek_code = findViewById(R.id.sv_seek_code);
        // Starts disabled; refreshLoginBtnStatus enables it once the phone field holds at least 11
        // characters.
        sv_seek_code.setEnabled(false);
        sv_seek_code.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSlideComplete(SlideView slideView) {
                //添加震动
                Vibrator vibrator = (Vibrator) CheckPhoneActivity.this.getSystemService(VIBRATOR_SERVICE);
                // Vibrates for 1000 ms; the SuppressLint annotation silences the lint check for
                // the vibrate permission.
                vibrator.vibrate(1000);

                slideView.setText("√验证成功");
                slideView.setButtonImage(null);
                slideView.setSlideBackgroundColor(ColorStateList.valueOf(Color.parseColor("#D1F3EE")));
                slideView.setTextColor(ColorStateList.valueOf(Color.parseColor("#51CBB9")));
                slideView.dismissProgress();
                // The flag must be set before the refresh, because refreshLoginBtnStatus reads it
                // to decide whether the send button enables.
                isSlideVerifyOk = true;
                refreshLoginBtnStatus();
                // One second later the slider is disabled so it cannot be dragged again; the
                // Handler is created here on the UI thread, so the disable runs there too.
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
        btn_send_verify_code.setOnClickListener(this);
        tv_check_phone.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes the slider and button state, so deleting a digit disables
                // them again.
                refreshLoginBtnStatus();
            }
        });

    }


    /**
     * A 10-character entry disables both the slider and the button. An 11-character entry while a
     * countdown runs leaves the button disabled but enables the slider. An 11-character entry with
     * no countdown and a completed slide enables the button in main_color.
     */
    public void refreshLoginBtnStatus() {
        String nowMobile = et_phone.getText().toString();
        if (TextUtils.isEmpty(nowMobile) || nowMobile.length() < 11) {

            sv_seek_code.setEnabled(false);
            btn_send_verify_code.setEnabled(false);
            btn_send_verify_code.setTextColor(getResources().getColor(R.color.base_color_common_text));
        } else {
            // setOnClickListener in initListener makes the button clickable, so this branch is
            // taken only while TimeCount.nextShow has locked it during a countdown.
            if (!btn_send_verify_code.isClickable()) {
                btn_send_verify_code.setEnabled(false);
                btn_send_verify_code.setTextColor(getResources().getColor(R.color.base_color_common_text));
            } else {
                if (isSlideVerifyOk) {
                    btn_send_verify_code.setEnabled(true);
                    btn_send_verify_code.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    btn_send_verify_code.setEnabled(false);
                    btn_send_verify_code.setTextColor(getResources().getColor(R.color.base_color_common_text));
                }
            }

            // Runs on every qualifying edit, so an edit after completion re-enables the slider
            // that the delayed runnable disabled.
            sv_seek_code.setEnabled(true);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The two id checks are separate ifs, but the ids differ, so at most one branch runs per
        // click.
        int i1 = v.getId();
        if (i1 == R.id.tv_check_phone) {
            // Format is checked with NumberUtils.isMobileDefault, separately from the length gate
            // that controls the button.
            if (NumberUtils.isMobileDefault(et_phone.getText().toString())) {
                if (TextUtils.isEmpty(et_vcode.getText().toString())) {
                    ToastUtil.showToast("请填写手机验证码");
                } else {
                    KeyBoardUtils.hideSoftInput(this);
                    checkPhone();
                }
            } else {
                ToastUtil.showToast("请填写正确的手机号码");
            }
        }
        if (i1 == R.id.btn_send_verify_code) {
            if (NumberUtils.isMobileDefault(et_phone.getText().toString())) {
                getVerify(et_phone.getText().toString());
            } else {
                ToastUtil.showToast("请填写正确的手机号码");
            }
        }
    }

    /**
     * Holds no state and, being static, no activity reference; the button reaches it as a view
     * argument. Each tick locks the view and shows the remaining time divided by 1000 plus "秒".
     * finishShow restores the label and makes the view clickable and enabled again.
     */
    public static class TimeCount implements CountDownUtils.CountDownCallBack {

        @Override
        public void nextShow(CountDownUtils.TimeUnit timeUnit, View v) {
            v.setClickable(false);
            v.setEnabled(false);
            ((TextView) v).setText(timeUnit.getFlashSaleTime() / 1000 + "秒");
        }

        @Override
        public void finishShow(View v) {
            ((TextView) v).setText("发送验证码");
            v.setClickable(true);
            v.setEnabled(true);
        }
    }


    //添加手机剩余倒计时
    private TimeCount timeCount;

    public void startCountDown() {
        timeCount = new TimeCount();
        // 60 * 1000 = 60000 ms.
        long countDownTimes = 60*1000;//倒计时总时长60S
        // Stores an absolute time, not a duration: at a current time of 1,000,000 ms the saved
        // string is "1060000".
        SettingsManager.getInstance().setMobileCode(String.valueOf(System.currentTimeMillis()+countDownTimes));//记录下一次可发送验证码的时间
        // The button is held through a WeakReference, so the countdown does not keep the view
        // alive by itself.
        CountDownUtils countDownUtils = new CountDownUtils(countDownTimes, new WeakReference<>(btn_send_verify_code), timeCount);
        countDownUtils.start();
    }

    public void stopCountCown() {
        // Does nothing unless this instance started a countdown, since timeCount is only assigned
        // in startCountDown.
        if (timeCount != null) {
            CountDownUtils.sotpCountDown(new WeakReference<>(btn_send_verify_code), timeCount);
        }
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Taken once when the activity is created and sent as a string by both getVerify and
     * checkPhone, so both requests carry the same value.
     */
    private long picCodeKey = System.currentTimeMillis();

    public void checkPhone() {

        showDialog();
        // Sends the phone, the typed code, an empty third argument and picCodeKey.
        Call<EmptyDataModel> call = apiNew.checkPhone(et_phone.getText().toString(), et_vcode.getText().toString(), "", "" + picCodeKey);

        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {
                        delDialog();
                        // The countdown is stopped before leaving, so it no longer updates the
                        // button of a finishing activity.
                        stopCountCown();
                        // The extra joins phone and code with an underscore; code 1234 gives
                        // "<phone>_1234", which SetNewPswActivity reads as mobileCode.
                        startActivity(new Intent(CheckPhoneActivity.this, SetNewPswActivity.class).putExtra("mobileCode", et_phone.getText().toString() + "_" + et_vcode.getText().toString()));
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        delDialog();
                        // Shows the throwable's message; the user stays on this screen and can
                        // retry.
                        ToastUtil.showToast(t.getMessage());
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                        // Special responses only dismiss the dialog; no navigation happens.
                        delDialog();

                    }
                }).build());
    }

    public void getVerify(String moble) {
        showDialog();
        // Requests the code through AccountManager's public API with the FindPsw verify type
        // rather than through apiNew.
        Call<VCodeModel> call = AccountManager.getInstance().getPublicHttpApi().getPicVerifyCode(moble, VerigyType.FindPsw.getType(), "", "" + picCodeKey);

        call.enqueue(new JztNetCallback<VCodeModel>().setFlag(0)
                .setJztNetExecute(new JztNetExecute<VCodeModel>() {

                    @Override
                    public void onSuccess(Call call, Response<VCodeModel> response, int flag) throws Exception {
                        delDialog();
                        // The countdown starts only after a successful request, so a failed send
                        // leaves the button usable.
                        startCountDown();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        // Failure dismisses the dialog without a message and without a countdown.
                        delDialog();
                    }

                    @Override
                    public void onSpecial(Response<VCodeModel> response, int type, int flag) {
                        delDialog();

                    }
                }).build());
    }


}
