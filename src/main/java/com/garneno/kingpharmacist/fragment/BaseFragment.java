/*
 * Base for the app's list fragments. onAttach keeps the host BaseActivity and its inflater. The
 * injection init hook builds a ConnectUtil with this fragment as its dialog listener, and
 * show/hide progress calls are forwarded to the host. CollectFragment calls soonLogin on each HTTP
 * reply before reading content, so an expired session goes to login first.
 */
package com.garneno.kingpharmacist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.ResponseEntity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.interfaces.OnPDManagementListener;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.login.LoginActivity;
import com.garneno.kingpharmacist.utils.ConnectUtil;

/**
 * @category 基本的fragment
 */
public class BaseFragment extends Fragment implements OnPDManagementListener {

    /**
     * 加载视图
     */
    protected LayoutInflater inflater;
    /**
     * 基本 activity
     */
    protected BaseActivity activity;

    /**
     * 连接类
     */
    protected ConnectUtil connectUtil;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity; any other host throws ClassCastException here.
        this.activity = (BaseActivity) activity;
        inflater = activity.getLayoutInflater();
    }

    @InjectInit
    private void init() {
        connectUtil = new ConnectUtil(this);
        connectUtil.setOnPDManagementListener(this);
    }

    /**
     * 启动Activity
     *
     * @param cls
     *            要跳转的activity
     */
    public void startAc(Class<?> cls) {
        Intent it = new Intent(activity, cls);
        startActivity(it);
    }

    /**
     * 启动activity 并传递参数，目标与当前activity相同时不跳转
     *
     * @param nextBundle
     *            要传递的参数
     * @param cls
     *            要跳转的activity
     */
    public void startAc(Bundle nextBundle, Class<?> cls) {
        String currentAc = cls.getSimpleName().toString();
        String nextAc = activity.getClass().getSimpleName().toString();
        // Compares simple class names, so a target sharing the host's simple name is skipped even
        // in another package. In that case no intent starts and the bundle is dropped.
        if (!currentAc.equals(nextAc)) {
            Intent it = new Intent(activity, cls);
            it.putExtras(nextBundle);
            startActivity(it);
        }
    }

    @Override
    public void OnShowPD() {
        activity.OnShowPD();
    }

    @Override
    public void OnShowMessageDialog(String msg) {
    }

    /**
     * 隐藏对话框
     */
    @Override
    public void OnHidePD() {
        activity.OnHidePD();
    }

    /**
     *
     * @method 超时验证
     *
     * @param responseEntity
     */
    public boolean soonLogin(ResponseEntity responseEntity) {
        // Status 301 or 302 is taken as an expired login. The stored login flag is cleared and
        // LoginActivity opens with will_finish set. Returning true tells the caller to stop
        // handling the reply.
        if ((responseEntity).getIis_status() == 301
                || (responseEntity).getIis_status() == 302) {
            activity.showToast(getString(R.string.login_time_over));
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("will_finish", true);
            PreferencesUtil.setLogin(false, activity);
            startActivity(intent);
            return true;
        }
        return false;
    }
}
