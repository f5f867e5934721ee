/*
 * Lifecycle callbacks a presenter receives from its view, including activity results, plus the
 * inherited ConstantsValue constants.
 */
package com.garneno.basemodule;

import android.content.Intent;

import com.garneno.support.constants.ConstantsValue;

/**
 * @Description: 基础控制类接口
 */

public interface IBasePresenter extends ConstantsValue {

    /*****
     * The view life cycle means.
     *****/

    void onResume();

    void onRelease();

    void onStop();

    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
