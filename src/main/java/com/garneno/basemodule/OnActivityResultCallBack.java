package com.garneno.basemodule;

import android.content.Intent;

/**
 * 功能描述：需要支持调用 startActivityResult 配合BaseActivity 和BaseFragment使用
 * 1.调用BaseActivity 和BaseFragment的startResultCallBack(a,b)方法，
 * 2.目标类实现这个类即可
 */
public interface OnActivityResultCallBack {
    /**
     * 在意图/跳转中不能跟这个值冲突，哪里监听，哪里修改。
     */
    int requestCodeNeedCallBack = 56797;

    /**
     * Receives the result of the screen started with requestCodeNeedCallBack.
     */
    void onCallBack(int resultCode, Intent data);
}
