package com.garneno.kingpharmacist.ui;

import androidx.multidex.MultiDexApplication;

/**
 * The application object the older (Gen B) code reaches through getInstance(); the live
 * HealthApplication extends it, so the one running application serves every caller.
 */
public class QmyApplication extends MultiDexApplication {

    private static QmyApplication instance;

    public static QmyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
