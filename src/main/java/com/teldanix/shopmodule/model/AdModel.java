package com.teldanix.shopmodule.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * One ad: its picture (or a video file), its text and the page it links to.
 */
public class AdModel implements Serializable {
    public String imageUrl;
    public String fileUrl;
    public String name;
    public String content;
    public String linkUrl;

    /**
     * Opens the ad's link in the browser screen; an ad without a link does nothing. The page
     * names are the tracking source and position of the click.
     */
    public void dispatch(Context context, String pageName, String position) {
        if (context == null || TextUtils.isEmpty(linkUrl)) return;
        try {
            Intent intent = new Intent(context, Class.forName("com.garneno.kingpharmacist.BrowserActivity"));
            intent.putExtra("url", linkUrl);
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
