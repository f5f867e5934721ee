/*
 * Base fragment that defers loadData until its view exists and it is the visible page, and runs it
 * only while isDataLoaded is false. setUserVisibleHint and onViewCreated each record their half of
 * that condition and call lazyLoad, so whichever arrives second triggers the load.
 */
package com.teldanix.shopmodule.widget;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @Annotation：Fragment懒加载基类，Viewpager+fragment场景使用
 */

public abstract class LazyFragment extends Fragment {

    /**
     * View是否加载完成标志
     */
    protected boolean isViewLoaded = false;
    /**
     * 当前Fragment是否可见标志
     */
    protected boolean isVisible = false;
    /**
     * 是否加载过数据的标志
     */
    protected boolean isDataLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadView(view, savedInstanceState);
        // Set after loadView so that loadData, reached through lazyLoad, finds the subclass's
        // views already bound.
        isViewLoaded = true;
        lazyLoad();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * For example, a page whose hint turns true before its view is created does nothing here at
     * first, then loads when onViewCreated runs.
     */
    private void lazyLoad() {
        if (isViewLoaded && isVisible && !isDataLoaded) {
            loadData();
        }
    }


    /**
     * 加载数据
     */
    protected void loadData() {
        // Subclasses that override this must call super or set isDataLoaded themselves; otherwise
        // every visibility change runs the load again.
        isDataLoaded = true;
    }

    /**
     * 加载View布局
     *
     * @param view
     */
    protected abstract void loadView(final View view, @Nullable Bundle savedInstanceState);


    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }
}
