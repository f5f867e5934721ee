package com.jk.libbase.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A piece of screen built from getLayoutId(): inflated and bound (ButterKnife) when created, then
 * setDataToView() fills it from data; getView() is what the host adds to its layout.
 */
public abstract class BaseVM<T> {

    protected Context context;
    protected T data;
    private final View view;

    public BaseVM(Context context) {
        this(context, null);
    }

    public BaseVM(Context context, T data) {
        this.context = context;
        this.data = data;
        this.view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        setDataToView();
    }

    protected abstract int getLayoutId();

    protected abstract void setDataToView();

    public View getView() {
        return view;
    }
}
