/*
 * Lets a user change their password. It has three fields for the old, new and repeated password,
 * each with a pair of show/hide views, plus a link to CheckPhoneActivity for a forgotten password.
 * Tapping the change button runs the checks in a fixed order and stops at the first failure with a
 * toast. Then it hides the keyboard and sends the old and new passwords through LoginHttpApi. On
 * success it opens ChangePswSuccessActivity and finishes; on failure it shows the error message.
 */
package com.garneno.setting.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.garneno.support.utils.StringUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.KeyBoardUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: //更换密码
 */
public class ChangePswActivity extends BaseActivity {

    private EditText et_old_psw;//旧密码
    private EditText et_new_psw;//新密码
    private EditText et_repeat_psw;//重复密码
    private TextView tv_forget_psw;//忘记密码
    private TextView  tv_change_psw;//修改密码
    /**
     * Each field has a pair of views; setPswHide keeps exactly one of each pair visible.
     */
    private View iv_new_psw_hide_password;
    private View iv_new_psw_show_password;
    private View iv_repeat_psw_show_password;
    private View iv_repeat_psw_hide_password;
    private View iv_old_psw_hide_password;
    private View iv_old_psw_show_password;

    /**
     * Created once per activity instance from the shared Retrofit instance.
     */
    LoginHttpApi apiNew = HttpUtils.getInstance().getRetrofit().create(LoginHttpApi.class);
    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_change_psw;
    }

    @Override
    protected void initView() {
        et_old_psw=(EditText)findViewById(R.id.et_old_psw);
        StringUtils.setEditTextInhibitInputSpace(et_old_psw);
        et_new_psw=(EditText)findViewById(R.id.et_new_psw);
        StringUtils.setEditTextInhibitInputSpace(et_new_psw);
        et_repeat_psw=(EditText)findViewById(R.id.et_repeat_psw);
        StringUtils.setEditTextInhibitInputSpace(et_repeat_psw);
        tv_forget_psw=(TextView)findViewById(R.id.tv_forget_psw);
        tv_change_psw=(TextView)findViewById(R.id.tv_change_psw);
        iv_new_psw_hide_password=findViewById(R.id.iv_new_psw_hide_password);
        iv_new_psw_show_password=findViewById(R.id.iv_new_psw_show_password);
        iv_repeat_psw_show_password =findViewById(R.id.iv_repeat_psw_show_password);
        iv_repeat_psw_hide_password =findViewById(R.id.iv_repeat_psw_hide_password);
        iv_old_psw_hide_password =findViewById(R.id.iv_old_psw_hide_password);
        iv_old_psw_show_password =findViewById(R.id.iv_old_psw_show_password);
        initTitle(2,R.string.title_change_psw);
    }

    @Override
    protected void initListener() {
        // Every clickable view routes to this activity's onClick.
        tv_change_psw.setOnClickListener(this);
        tv_forget_psw.setOnClickListener(this);
        iv_repeat_psw_hide_password.setOnClickListener(this);
        iv_repeat_psw_show_password.setOnClickListener(this);
        iv_new_psw_show_password.setOnClickListener(this);
        iv_new_psw_hide_password.setOnClickListener(this);
        iv_old_psw_hide_password.setOnClickListener(this);
        iv_old_psw_show_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its clicks first; the id checks that follow are independent ifs,
        // and each matches only its own view.
        super.onClick(v);
        if(v.getId() == R.id.tv_change_psw){
            if(TextUtils.isEmpty(et_old_psw.getText().toString())){
                ToastUtil.showToast("请输入原密码");
                return;
            }
            if(TextUtils.isEmpty(et_new_psw.getText().toString())){
                ToastUtil.showToast("请输入新密码");
                return;
            }
            // Only the lower bound is enforced here: a 5-character password stops with the toast,
            // while 6 or more passes.
            if(et_new_psw.getText().toString().length()<6){
                ToastUtil.showToast("密码需要6-20字符");
                return;
            }

            // Checking for an empty repeat before comparing gives a blank repeat its own message
            // instead of the mismatch toast.
            if(TextUtils.isEmpty(et_repeat_psw.getText().toString())){
                ToastUtil.showToast("请确认新密码");
                return;
            }
            // An exact string comparison: "abc123" against "abc124" is rejected.
            if(!et_new_psw.getText().toString().equals(et_repeat_psw.getText().toString())){
                ToastUtil.showToast("两次密码不一致，请重新输入");
                return;
            }
            KeyBoardUtils.hideSoftInput(this);
            changePsw();
        }
        if(v.getId() == R.id.tv_forget_psw){//忘记密码
            startActivity(new Intent(this,CheckPhoneActivity.class));
        }
        if(v.getId() == R.id.iv_new_psw_show_password){//显示新密码
            setPswHide(false,iv_new_psw_show_password,iv_new_psw_hide_password,et_new_psw);
        }
        if(v.getId() == R.id.iv_new_psw_hide_password){//隐藏新密码
            setPswHide(true,iv_new_psw_show_password,iv_new_psw_hide_password,et_new_psw);
        }

        if(v.getId() == R.id.iv_repeat_psw_show_password){//显示重复新密码
            setPswHide(false,iv_repeat_psw_show_password,iv_repeat_psw_hide_password,et_repeat_psw);
        }
        if(v.getId() == R.id.iv_repeat_psw_hide_password){//隐藏重复新密码
            setPswHide(true,iv_repeat_psw_show_password,iv_repeat_psw_hide_password,et_repeat_psw);
        }

        if(v.getId() == R.id.iv_old_psw_show_password){//显示旧密码
            setPswHide(false,iv_old_psw_show_password,iv_old_psw_hide_password,et_old_psw);
        }
        if(v.getId() == R.id.iv_old_psw_hide_password){//隐藏旧密码
            setPswHide(true,iv_old_psw_show_password,iv_old_psw_hide_password,et_old_psw);
        }
    }

    /**
     * 显示或者隐藏密码
     * @param isHide
     * @param showPswView
     * @param hidePswView
     * @param editPsw
     */
    private void setPswHide(boolean isHide,View showPswView,View hidePswView,EditText editPsw){
        // With isHide true the show view appears, the hide view goes, and
        // HideReturnsTransformationMethod displays the text readably; false swaps the views and
        // masks the text with PasswordTransformationMethod.
        showPswView.setVisibility(isHide?View.VISIBLE:View.GONE);
        hidePswView.setVisibility(!isHide?View.VISIBLE:View.GONE);
        editPsw.setTransformationMethod(isHide?HideReturnsTransformationMethod.getInstance():PasswordTransformationMethod.getInstance());
        // Places the cursor after the last character once the display mode changes.
        editPsw.setSelection(editPsw.getText().length());
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 修改密码请求
     */
    public void changePsw() {
        showDialog();
        // Only the old and new fields are sent; the repeat field serves just the validation in
        // onClick.
        Call<EmptyDataModel> call= apiNew.changePsw(et_old_psw.getText().toString(),et_new_psw.getText().toString());
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int requestType) throws Exception{
                delDialog();
                startActivity(new Intent(ChangePswActivity.this,ChangePswSuccessActivity.class));
                // Finishing removes this form from the back stack, so back from the success screen
                // cannot return to it.
                finish();
            }
            @Override
            public void onFailure(Call call, Throwable t, int requestType) {
                delDialog();
                // The throwable's message is shown as given.
                ToastUtil.showToast(t.getMessage());
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int httpStatus, int requestType) {
                delDialog();
            }

        }).build());
    }
}
