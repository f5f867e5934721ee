/*
 * Password-login screen. It reads a user name and password, keeps submit enabled only while both
 * are non-empty, and toggles the password between masked and plain text. Submit hides the
 * keyboard, then requires the agreement checkbox when hosted in LoginActivity, then rejects empty
 * input with a toast, and only then passes the credentials to the presenter. The presenter is
 * created lazily and also receives the host's success callback through setNormalLoginResult. When
 * the view is destroyed, the presenter is released and nulled, and the shared text watcher is
 * detached from both fields.
 */
package com.garneno.userinfo.login.ui.normallogin;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.support.router.Router;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.R;
import com.garneno.userinfo.login.ui.LoginActivity;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.widgetmodule.widget.ClearEditText;

public class NormalLoginFragment extends BaseFragment<BaseActivity> implements View.OnClickListener, NormalLoginContract.View {
    private ClearEditText clet_PassWord;
    private ClearEditText clet_phone;
    private Button btn_submit;
    /**
     * True while the password is shown as plain text. initView reads it to choose the starting
     * state, so the choice carries over when the view is rebuilt for the same fragment instance.
     */
    private boolean isShowPw = false;

    private android.view.View show_password;
    private android.view.View hide_password;
    private android.view.View tv_to_quick_login;
    private android.view.View tv_forget_psw;

    private NormalLoginContract.Presenter presenter;

    @Override
    protected void initPresenter() {
        // setNormalLoginResult also calls this method, so the null check keeps an existing
        // presenter along with the callback already stored in it.
        if (presenter == null) {
            presenter = new NormalLoginPresenter(this);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fg_normallogin;
    }

    @Override
    protected void initListener() {
        tv_to_quick_login.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        show_password.setOnClickListener(this);
        hide_password.setOnClickListener(this);
        tv_forget_psw.setOnClickListener(this);
    }

    @Override
    protected void initView(android.view.View pParentView) {
        tv_to_quick_login = pParentView.findViewById(R.id.tv_to_quick_login);
        tv_forget_psw = pParentView.findViewById(R.id.tv_forget_psw);
        tv_forget_psw.setVisibility(android.view.View.VISIBLE);
        clet_phone = pParentView.findViewById(R.id.clet_phone);
        clet_PassWord = pParentView.findViewById(R.id.clet_password);
        btn_submit = pParentView.findViewById(R.id.btn_submit);
        show_password = pParentView.findViewById(R.id.show_password);
        hide_password = pParentView.findViewById(R.id.hide_password);

        // Both fields share one watcher, so editing either one re-evaluates the submit button from
        // the current contents of both.
        clet_phone.addTextChangedListener(editWather);
        clet_PassWord.addTextChangedListener(editWather);

        if (isShowPw) {
            show_password.setVisibility(android.view.View.VISIBLE);
            hide_password.setVisibility(android.view.View.GONE);
            clet_PassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Puts the cursor after the last character once the transformation method has changed.
            clet_PassWord.setSelection(clet_PassWord.getText().length());
        } else {
            show_password.setVisibility(android.view.View.GONE);
            hide_password.setVisibility(android.view.View.VISIBLE);
            clet_PassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            clet_PassWord.setSelection(clet_PassWord.getText().length());
        }
    }

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onClick(android.view.View v) {
        // Both fields are read on every click, even for views that do not use them.
        String userName = clet_phone.getText().toString();
        String passWord = clet_PassWord.getText().toString();
        if (v.getId() == R.id.btn_submit) {
            // 1.收起键盘
            KeyBoardUtils.hideSoftInput(getBaseAct());
            //2.检查是否勾选协议
            if (getBaseAct() instanceof LoginActivity) {
                // The agreement check applies only under LoginActivity; any other host goes
                // straight to input validation.
                if (!((LoginActivity) getBaseAct()).isAgreeChecked()) {
                    ToastUtil.showToast("请勾选并阅读《用户使用协议》和《好药师隐私政策》");
                    return;
                }
            }

            //3.检查用户输入
            if (!checkData(userName, passWord)) {
                return;
            }

            //4.调用presenter
            presenter.dologin(userName, passWord);
        } else if (v.getId() == R.id.show_password) {
            // show_password is visible while the text is plain, so tapping it returns to masked
            // mode and swaps which icon is visible.
            isShowPw = false;
            show_password.setVisibility(android.view.View.GONE);
            hide_password.setVisibility(android.view.View.VISIBLE);
            clet_PassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            clet_PassWord.setSelection(clet_PassWord.getText().length());
        } else if (v.getId() == R.id.hide_password) {
            // Mirror of the branch above: tapping the hide icon reveals the text and shows the
            // other icon.
            isShowPw = true;
            show_password.setVisibility(android.view.View.VISIBLE);
            hide_password.setVisibility(android.view.View.GONE);
            clet_PassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            clet_PassWord.setSelection(clet_PassWord.getText().length());
        } else if (v.getId() == R.id.tv_forget_psw) {
            // The value returned by Router.invoke is cast straight to Intent and started as an
            // activity.
            startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/checkphone"));
        } else if (v.getId() == R.id.tv_to_quick_login) {//切换至快捷登录
            // Switching is handed to LoginActivity via changeSelectLabel(true); under any other
            // host the click does nothing.
            if (getBaseAct() instanceof LoginActivity) {
                ((LoginActivity) getBaseAct()).changeSelectLabel(true);
            }
        }
    }

    @Override
    public void onPause() {
        // The keyboard is hidden every time the fragment pauses.
        super.onPause();
        //关闭软键盘
        KeyBoardUtils.hideSoftInput(getBaseAct());
    }

    /**
     * 检查登录数据
     */
    private boolean checkData(String userName, String passWord) {
        // TextUtils.isEmpty treats null and "" alike, while whitespace-only input such as "  "
        // still passes this check.
        if (TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(passWord)) {
            ToastUtil.showToast("用户名或密码不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }


    /**
     * A null result is ignored, so this cannot clear a callback that is already set. If no
     * presenter exists yet, one is created first so the callback has somewhere to be stored.
     */
    public void setNormalLoginResult(NormalLoginPresenter.NormalLoginResult normalLoginResult) {
        if (presenter != null && normalLoginResult != null) {
            presenter.setNormalLoginResult(normalLoginResult);
        } else if (presenter == null && normalLoginResult != null) {
            initPresenter();
            presenter.setNormalLoginResult(normalLoginResult);
        }
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are left empty.
     */
    private TextWatcher editWather = new TextWatcher() {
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
    };

    /**
     * Example: "138" with an empty password leaves submit disabled. Until the first edit, the
     * button keeps whatever state the layout gave it.
     */
    private void refreshLoginBtnStatus() {
        String username = clet_phone.getText().toString();
        String password = clet_PassWord.getText().toString();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setEnabled(false);
        }
    }

    @Override
    public Context getViewSelf() {
        // getContext returns null once the fragment is detached, so callers get null then too.
        return getContext();
    }

    @Override
    public void onRelease() {
        // Drops the presenter, so a later setNormalLoginResult builds a new one without the old
        // callback.
        presenter.onRelease();
        presenter = null;

        releaseClearEditText(clet_phone, editWather);
        releaseClearEditText(clet_PassWord, editWather);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown runs on each onDestroyView, so the watchers added in initView are removed and
        // then re-added when the view is rebuilt.
        onRelease();
    }

    private void releaseClearEditText(ClearEditText clearEditText, TextWatcher editWather) {
        // The null check covers a release that runs before initView has found the fields.
        if (clearEditText != null) {
            clearEditText.clearFocus();
            clearEditText.removeTextChangedListener(editWather);
        }
    }
}
