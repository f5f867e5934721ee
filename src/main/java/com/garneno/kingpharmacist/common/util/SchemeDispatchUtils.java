package com.garneno.kingpharmacist.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garneno.kingpharmacist.BrowserActivity;

import java.util.Map;

/**
 * Opens the screen an in-app link stands for: the first route of {@link SchemeMap} whose key
 * follows a '/' in the link (keys are paths below the host, e.g. "diagnose/#/upload-message").
 * A web link no route takes opens as its own page, unless it is the page already shown.
 */
public class SchemeDispatchUtils {

    public static void dispatch(Activity activity, String url, String currentUrl) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The pages' links carry their query after the "#/route" part; without the '#' the query
        // reads as the link's own.
        Uri uri = Uri.parse(url.replace("#", ""));
        for (Map.Entry<String, SchemeAction> route : new SchemeMap().initValue(activity, uri).entrySet()) {
            if (url.contains("/" + route.getKey())) {
                route.getValue().doAction();
                return;
            }
        }
        if ((url.startsWith("http://") || url.startsWith("https://")) && !url.equals(currentUrl)) {
            Intent intent = new Intent(activity, BrowserActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}
