/*
 * Base presenter that holds the view passed at construction and an optional model that subclasses
 * set through setModelImpl. getViewContext asks the view for its Context, and onRelease drops the
 * model reference. The other lifecycle hooks are empty defaults for subclasses to override.
 */
package com.garneno.basemodule;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * @Description: 基础功能类
 */

public abstract class BasePresenter<T extends BaseView, K extends BaseModelImpl> implements IBasePresenter {

    private T mBaseView;
    private K mBaseModelImpl;

    public BasePresenter(T pBaseView) {
        mBaseView = pBaseView;
    }

    public T getPView() {
        return mBaseView;
    }

    protected Context getViewContext() {
        return mBaseView.getViewSelf();
    }

    @Deprecated
    public WeakReference<T> getWeakPView() {
        return new WeakReference<T>(mBaseView);
    }

    public K getPModelImpl() {
        return mBaseModelImpl;
    }

    protected void setModelImpl(K pBaseModel) {
        this.mBaseModelImpl = pBaseModel;
    }

    /**
     * 释放Model数据，在释放activity的时候放一下，不然可能会内存泄漏~
     */
    protected void releaseModelImpl() {
        this.mBaseModelImpl = null;
    }

    /**
     * toCode 用于模拟子类向view传值后的实现，子类不必书写这个方法
     */
    protected void executeDataToView(int what) {

    }

    public void onResume() {

    }

    @Override
    public void onRelease() {
        // Releasing clears only the model; the view reference stays until the presenter itself is
        // dropped.
        releaseModelImpl();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
