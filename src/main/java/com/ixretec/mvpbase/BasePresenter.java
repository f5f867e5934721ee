/*
 * Base presenter that keeps the view passed to its constructor and an optional model. Subclasses
 * install the model with setModelImpl. The model is null until then, and onRelease sets it back to
 * null, so getPModelImpl returns null before setup and after release. The other lifecycle
 * callbacks are empty hooks for subclasses to override.
 */
package com.ixretec.mvpbase;

import android.content.Intent;

public abstract class BasePresenter<T extends BaseView, K extends BaseModel> implements IBasePresenter {
    private T mBaseView;

    private K mBaseModel;

    public BasePresenter(T pBaseView) {
        this.mBaseView = pBaseView;
    }

    public T getPView() {
        return mBaseView;
    }

    public K getPModelImpl() {
        return mBaseModel;
    }

    protected void setModelImpl(K pBaseModel) {
        mBaseModel = pBaseModel;
    }

    protected void releaseModelImpl() {
        mBaseModel = null;
    }


    @Override
    public void onResume() {

    }

    @Override
    public void onRelease() {
        releaseModelImpl();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }

}
