package com.garneno.kingpharmacist.app;

import android.content.Context;

/**
 * The application holder the Gen C screens import: the same running application as
 * com.garneno.kingpharmacist.ui.QmyApplication (getInstance, getWidth, getHeight, getStepWeight),
 * plus appContext, filled at start by HealthApplication.
 */
public class QmyApplication extends com.garneno.kingpharmacist.ui.QmyApplication {

    public static Context appContext;
}
