/*
 * Routing rule that produces Activity Intents: URL resolution is left to the base rule, and when
 * nothing matches, an error is logged and an Intent for RouterNotFoundActivity is returned.
 */
package com.garneno.support.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garneno.support.utils.PrintLog;

public class ActivityRule extends BaseIntentRule<Activity> {
    public  static final String ACTIVITY_SCHEME = "melralia://jzt.jump.com/";

    public ActivityRule() {
        super();
    }

    @Override
    public Intent invoke(Context context, String url) {
        if(url.contains("&link&&url="))
        {
            String s[] = url.split("&link&&url=");
        }

        return super.invoke(context, url);
    }

    @Override
    public Intent routerNotFound(Context context) {

        PrintLog.e("actRule","notfound");
        // The target activity calls finish in onCreate, so this fallback closes as soon as it
        // opens.
        return new Intent(context, RouterNotFoundActivity.class);
    }


}
