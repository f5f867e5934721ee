/*
 * Callbacks for showing a dialog title with a package name, and for reading an IM web flag.
 */
package com.garneno.kingpharmacist.common.jsbridge;

/**
 * Description :js操作监听
 */
public interface JsBridgeOperateListener {
    void onDialogTitleShow(String titleName, String packageName);
    String getIMWebVCFlag();
}
