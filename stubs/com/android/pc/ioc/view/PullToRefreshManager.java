// Stand-in for AndroidIOC's pull-to-refresh control of the current list. This build has no pull
// gestures (lists load through the screens' own calls), so enabling, disabling and completing the
// header (refresh) and footer (load more) change nothing.
package com.android.pc.ioc.view;

public class PullToRefreshManager {
    private static final PullToRefreshManager INSTANCE = new PullToRefreshManager();

    public static PullToRefreshManager getInstance() {
        return INSTANCE;
    }

    public void headerEnable() {
    }

    public void headerUnable() {
    }

    public void footerEnable() {
    }

    public void footerUnable() {
    }

    public void onHeaderRefreshComplete() {
    }

    public void onFooterRefreshComplete() {
    }
}
