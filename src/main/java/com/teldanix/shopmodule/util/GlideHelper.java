/*
 * Loads images into ImageViews with Glide. setImage, setGoodsImage and setGroupBuyHeadImage all go
 * to setRawImage with no options. There a null view is ignored and any source object is passed as
 * its string form, so a Uri or File is loaded by its text. setBannerCorner alone takes its context
 * from the caller and passes url as given.
 */
package com.teldanix.shopmodule.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideHelper {

    public static void setImage(ImageView view, String url) {
        setRawImage(view, url);
    }

    public static void setRawImage(ImageView view, Object source) {
        if (view == null) return;
        Glide.with(view.getContext()).load(source == null ? "" : source.toString()).into(view);
    }

    /**
     * Works like the two-argument form, but shows placeholder while loading and error when the
     * load fails.
     */
    public static void setRawImage(ImageView view, Object source, int placeholder, int error) {
        if (view == null) return;
        Glide.with(view.getContext()).load(source == null ? "" : source.toString()).placeholder(placeholder).error(error).into(view);
    }

    public static void setGoodsImage(ImageView view, String url) {
        setRawImage(view, url);
    }

    public static void setBannerCorner(Context context, String url, ImageView view) {
        if (view == null) return;
        Glide.with(context).load(url).into(view);
    }

    /** A group-buy member's head picture. */
    public static void setGroupBuyHeadImage(ImageView view, String url) {
        setRawImage(view, url);
    }
}
