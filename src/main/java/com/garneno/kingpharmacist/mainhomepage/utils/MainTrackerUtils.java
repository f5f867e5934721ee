/*
 * Lazily created singleton that holds the current BaseActivity and forwards home-page tracking
 * events to it, doing nothing while none is set. clear drops both the activity and the instance,
 * so the next get returns a new object that needs setBaseAc again.
 */
package com.garneno.kingpharmacist.mainhomepage.utils;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.tracker.TrackerParamsBean;

/**
 * 主页埋点请调该工具类
 */

public class MainTrackerUtils {

    private static MainTrackerUtils mainTrackerUtils;
    private BaseActivity baseActivity;

    private MainTrackerUtils() {
    }

    public synchronized static MainTrackerUtils get() {
        if (mainTrackerUtils == null) {
            mainTrackerUtils = new MainTrackerUtils();
        }
        return mainTrackerUtils;
    }

    /**
     * 清楚缓存
     */
    public void clear() {
        if (baseActivity != null) {
            baseActivity = null;
        }
        mainTrackerUtils = null;
    }

    public void setBaseAc(BaseActivity baseAc) {
        this.baseActivity = baseAc;
    }

    /**
     * 内部页面跳转埋点
     * @param nextPageType 跳到下个页面的页面type
     * @param tp pv
     * @param tc 当前提价事件码
     * @param isJump 是否跳转
     * @param pageId id
     */
    public void toTracker(String nextPageType, TrackerParamsBean.TP tp, TrackerParamsBean.TC tc, String pageId, boolean isJump) {
        // Always reports page type "200001"; nextPageType is not forwarded.
        if (this.baseActivity != null)
            baseActivity.baseTrackerInside("200001", pageId, isJump, tp, tc);
    }


    /**
     * 外部页面跳转埋点
     * @param tp pv
     */
    public void setTrackerTP(TrackerParamsBean.TP tp) {
        if (this.baseActivity != null)
            baseActivity.baseTrackerTP(tp);
    }
}
