package com.garneno.support.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * A rule that maps urls to classes and builds an Intent for the class of a url.
 * The query of the url is not part of the match: it goes on the Intent (data, and one extra per parameter).
 */
public abstract class BaseIntentRule<T> implements Rule<T, Intent> {

    private final Map<String, Class<T>> intentRules = new HashMap<>();

    public BaseIntentRule() {
    }

    @Override
    public void router(String url, Class<T> tClass) {
        intentRules.put(path(url), tClass);
    }

    @Override
    public Intent invoke(Context context, String url) {
        Class<T> clazz = intentRules.get(path(url));
        if (clazz == null) {
            return routerNotFound(context);
        }
        Intent intent = new Intent(context, clazz);
        if (url.indexOf('?') >= 0) {
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        return intent;
    }

    /** What invoke gives for a url that no class is registered for. */
    public abstract Intent routerNotFound(Context context);

    private static String path(String url) {
        int q = url.indexOf('?');
        String p = q >= 0 ? url.substring(0, q) : url;
        while (p.endsWith("/") && !p.endsWith("//")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
