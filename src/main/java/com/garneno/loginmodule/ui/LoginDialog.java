/*
 * Shows the quick-login fragment as a dimmed, full-width dialog that closes on an outside touch.
 * The fragment is declared in the inflated layout and fetched from it; it gets a cancel button
 * that dismisses the dialog. On success it dismisses the dialog and calls the optional
 * DialogLoginCallBack. When the dialog's view is destroyed, the fragment is removed from the
 * fragment manager.
 */
package com.garneno.loginmodule.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garneno.loginmodule.R;
import com.garneno.loginmodule.ui.quicklogin.QuickLoginFragment;
import com.garneno.loginmodule.ui.quicklogin.QuickLoginPresenter;
import com.garneno.utilsmodule.MLSPUtil;

public class LoginDialog extends DialogFragment {

    private DialogLoginCallBack dialogLoginCallBack;

    /**
     * With this constructor the callback stays null, so a successful login still dismisses the
     * dialog but notifies no one.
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
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_MinWidth);// 透明背景
        MLSPUtil.put("step_get_gold", "LOGIN_INIT", true);
    }

    /*初始化设置*/
    private void initSet() {
        // getDialog must already be non-null here; that holds because initSet is only called from
        // onCreateView.
        getDialog().setCanceledOnTouchOutside(true);// 点击外部自动关闭
        Window win = getDialog().getWindow();//取对象的窗口.
        WindowManager.LayoutParams params = win.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;// 背后有暗层
        win.setDimAmount(0.5f);// 背后暗的程度
        win.setAttributes(params);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initSet();
        View view = inflater.inflate(R.layout.df_quicklogin, container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The fragment is looked up by the id it has in df_quicklogin through getFragmentManager,
        // and is cast straight to QuickLoginFragment.
        quickLoginFragment = (QuickLoginFragment) getFragmentManager().findFragmentById(R.id.fg_qk_login);
        quickLoginFragment.showCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        quickLoginFragment.setQuickLoginResult(new QuickLoginPresenter.QuickLoginResult() {
            @Override
            public void onSuccess4quick() {
                // The dialog is dismissed before the callback runs, so the callback sees a closed
                // dialog.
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
        // The fragment added by the layout is removed together with the dialog's view.
        // commitAllowingStateLoss lets the removal go through even after state has been saved.
        getFragmentManager().beginTransaction().remove(quickLoginFragment).commitAllowingStateLoss();
    }

    public interface DialogLoginCallBack {
        void onSuccess();
    }

    //设置生成的以假乱真的全屏dialog
    @Override
    public void onStart() {

        super.onStart();
        // The width is applied in onStart, once the dialog window exists; only the width is forced
        // to MATCH_PARENT and the height is left unchanged.
        setFullWidth();
    }

    private void setFullWidth() {
        // 获取窗口对象及参数对象
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();

        // 设置对话框布局大小
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置布局参数（不可少，否则效果可能出不来）

        window.setAttributes(params);
    }


}
