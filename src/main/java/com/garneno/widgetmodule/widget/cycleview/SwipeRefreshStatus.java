package com.garneno.widgetmodule.widget.cycleview;

/**
 * Told by a banner whether the pull-to-refresh around it may react (not while the banner is dragged).
 */
public interface SwipeRefreshStatus {
    void enableDisableSwipeRefresh(Boolean enable);
}
