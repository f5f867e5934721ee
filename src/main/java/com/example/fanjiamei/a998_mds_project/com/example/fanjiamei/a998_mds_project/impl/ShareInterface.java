/*
 * Contract for sharing: toShare sends a ShareMode from a screen to one of three share targets, and
 * initShare receives a ProgressDialog.
 */
package com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.impl;

import android.app.Activity;
import android.app.ProgressDialog;

import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.mode.ShareMode;

/**
 * 分享插件：健康测试页面经 ImplManagement 调用，由应用实现。
 */
public interface ShareInterface {

    enum ShareType {
        WeiXin, PengYouQuan, Weibo
    }

    void toShare(Activity ac, ShareType type, ShareMode shareMode);

    void initShare(ProgressDialog progressDialog);
}
