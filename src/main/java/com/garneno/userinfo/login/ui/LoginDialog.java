/*
 * Shows the quick-login fragment from the df_quicklogin layout as a full-width, dimmed dialog that
 * closes on an outside touch. The fragment's cancel button is wired to dismiss. Its success result
 * dismisses the dialog and then calls the optional DialogLoginCallBack. The embedded fragment is
 * removed when the dialog's view is destroyed.
 */
package com.garneno.userinfo.login.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garneno.support.utils.MLSPUtil;
import com.garneno.userinfo.R;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginFragment;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginPresenter;

public class LoginDialog extends DialogFragment {
    private DialogLoginCallBack dialogLoginCallBack;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment. A dialog
     * created that way has no callback, which is why the success handler checks for null.
     */
    public LoginDialog() {
    }

    public LoginDialog(DialogLoginCallBack dialogLoginCallBack) {
        this.dialogLoginCallBack = dialogLoginCallBack;
    }

    private QuickLoginFragment quickLoginFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        MLSPUtil.put("step_get_gold", "LOGIN_INIT", true);
    }

    /**
     * initSet runs before inflation; in a DialogFragment the dialog already exists when
     * onCreateView is called.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initSet();
        View view = inflater.inflate(R.layout.df_quicklogin, container);
        initView(view);
        return view;
    }

    private void initSet() {
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        win.setDimAmount(0.5f);//背景灰色程度
        win.setAttributes(params);
    }

    private void initView(View view) {
        // The fragment is looked up in the manager that hosts this dialog, not a child manager, so
        // it must be registered there once the layout is inflated.
        quickLoginFragment = (QuickLoginFragment) getFragmentManager().findFragmentById(R.id.fg_qk_login);
        quickLoginFragment.showCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        quickLoginFragment.setQuickLoginResult(new QuickLoginPresenter.QuickLoginResult() {
            @Override
            public void onSuccess4quick() {
                dismiss();
                if (dialogLoginCallBack != null) {
                    dialogLoginCallBack.onSuccess();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the fragment lets the layout be inflated again the next time the dialog shows,
        // with no leftover fragment under the same id. commitAllowingStateLoss avoids the
        // exception a plain commit throws after state has been saved.
        getFragmentManager().beginTransaction().remove(quickLoginFragment).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is set in onStart, once the dialog window is shown, so that MATCH_PARENT overrides
        // the theme's minimum-width sizing.
        setFullWidth();
    }

    private void setFullWidth() {
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
    }

    /**
     * 登录成功后回调
     */
    public interface DialogLoginCallBack {
        void onSuccess();
    }
}
