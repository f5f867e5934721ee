/*
 * View contract: the view exposes its own Context and a release hook.
 */
package com.garneno.basemodule;

import android.content.Context;

/**
 * @Description: 基础界面操作接口
 */

public interface BaseView<T>{

    Context getViewSelf();

    void onRelease();

}
