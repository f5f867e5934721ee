/*
 * Base fragment that runs loadData on its first onResume instead of at creation, so a page
 * prepared ahead of time but never resumed does no loading. The remaining overrides only forward
 * lifecycle events to tracking.
 */
package com.teldanix.shopmodule.widget;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Viewpager+fragment是fragment未进入能见状态时 防止预加载 降低内存和cpu压力
 */
public abstract class LazyXFragment extends Fragment {

    protected boolean mDataLoaded;

    public void onResume() {
        super.onResume();
        if (!mDataLoaded) {
            // The flag is set before the call, so a later resume or a re-entrant call skips the
            // load; a subclass may clear it to force a reload.
            mDataLoaded = true;
            loadData();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected abstract void loadData();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
