/*
 * Lifecycle callbacks a presenter must accept, including forwarded activity results with request
 * and result codes.
 */
package com.ixretec.mvpbase;

import android.content.Intent;

import com.garneno.kingpharmacist.Constant;

public interface IBasePresenter extends Constant {

    public void onResume();

    public void onStart();

    public void onStop();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onRelease();

}
