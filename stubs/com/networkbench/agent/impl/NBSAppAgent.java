// Stand-in for the Tingyun (networkbench) APM agent entry point: remembers the key, starts nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private static final NBSAppAgent INSTANCE = new NBSAppAgent();
    private String licenseKey;

    public static NBSAppAgent setLicenseKey(String key) {
        INSTANCE.licenseKey = key;
        return INSTANCE;
    }

    public void startInApplication(Context context) {
    }
}
