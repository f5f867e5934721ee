package com.garneno.support.router;

import android.app.Activity;
import android.content.Context;

/**
 * Opens screens by url: "melralia://jzt.jump.com/&lt;path&gt;[?k=v]" (and the older "melralia://toX").
 * invoke returns the Intent of the screen registered for the url, or one for RouterNotFoundActivity.
 */
public class Router {

    /** Registers the screen of a url (the query part is ignored). */
    @SuppressWarnings("unchecked")
    public static void router(String url, Class<? extends Activity> activityClass) {
        RouterInternal.ACTIVITY_RULE.router(url, (Class<Activity>) activityClass);
    }

    public static Object invoke(Context context, String url) {
        return RouterInternal.ACTIVITY_RULE.invoke(context, url);
    }
}
