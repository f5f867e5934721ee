// Stand-in for Tingyun's application/activity lifecycle hooks: no-ops.
package com.networkbench.agent.impl.instrumentation;

import android.content.Context;

/**
 * Each hook is empty here; the Tingyun agent times these lifecycle steps.
 */
public class NBSAppInstrumentation {
    public static void attachBaseContextBeginIns(Context base) {
    }

    public static void attachBaseContextEndIns() {
    }

    public static void applicationCreateBeginIns() {
    }

    public static void applicationCreateEndIns() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(String name) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
    }

    public static void activityResumeEndIns() {
    }
}
