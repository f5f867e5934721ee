/*
 * Records page-tracking events. setContext must be called first. Each setStatistics call reads the
 * string stored under "statistics_c_value" (empty if none) and writes it back with a new record of
 * id1, the current time in milliseconds and id2 appended.
 */
package com.garneno.kingpharmacist.ui.utils;

import android.content.Context;

import com.ixretec.utils.MLSPUtil;
import com.garneno.kingpharmacist.data.StatisticsData;

/**
 * 页面埋点 工具类
 */

public class StatisticsUtil {

    private static Context context;

    public static void setContext(Context context) {
        StatisticsUtil.context = context;
    }

    public static void setStatistics(String id1, String id2) {
        String time = "" + System.currentTimeMillis();
        StatisticsData data = new StatisticsData(id1, time, id2);
        String stored = (String) MLSPUtil.getCValue(context, "statistics_c_value", "");
        MLSPUtil.putAppendModel(context, "statistics_c_value", stored + data.toString());
    }
}
