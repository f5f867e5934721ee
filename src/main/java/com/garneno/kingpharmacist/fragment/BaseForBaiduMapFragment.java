/*
 * Gives Baidu map fragments the same host access, activity launching and progress-dialog
 * forwarding as the plain base fragment. onAttach stores the host as a BaseActivity. The injection
 * init hook builds a ConnectUtil that reports back to this fragment, whose dialog callbacks pass
 * straight to the host.
 */
package com.garneno.kingpharmacist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.android.pc.ioc.inject.InjectInit;
import com.baidu.mapapi.map.SupportMapFragment;
import com.garneno.kingpharmacist.interfaces.OnPDManagementListener;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConnectUtil;

public class BaseForBaiduMapFragment extends SupportMapFragment implements
        OnPDManagementListener {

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
     * 启动activity
     *
     * @param cls
     *            下一个activity的class
     */
    public void startAc(Class<?> cls) {
        Intent it = new Intent(activity, cls);
        startActivity(it);
    }

    /**
     * 启动activity 并传递参数
     *
     * @param nextBundle
     *            要传递的参数
     * @param cls
     *            要跳转的activity
     */
    public void startAc(Bundle nextBundle, Class<?> cls) {

        // Unlike BaseFragment, this launches even when cls is the host's own class.
        Intent it = new Intent(activity, cls);
        it.putExtras(nextBundle);
        startActivity(it);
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


}
