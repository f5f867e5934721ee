/*
 * Exposes openImage to page JavaScript, which opens PicPreviewActivity over the given URL list,
 * starting at the URL the page names as current.
 */
package com.garneno.kingpharmacist.common.jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.jk.libbase.activity.PicPreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * JavaScript interface that opens the image preview
 */
public class ImagePreviewJsInterface {

    private Context mContext;

    public ImagePreviewJsInterface(Context context) {
        this.mContext = context;
    }

    @JavascriptInterface
    public void openImage(String currentUrl,String urls[]) {
        // Index of the first URL equal to currentUrl ignoring case. With no match it stays 0, so
        // the preview opens on the first image, and with duplicates the earliest copy wins.
        int targetImage = 0;
        for (int i = 0; i < urls.length; i++) {
            if (urls[i].equalsIgnoreCase(currentUrl)) {
                targetImage = i;
                break;
            }
        }
        PicPreviewActivity.launch(mContext, new ArrayList<String>(Arrays.asList(urls)), targetImage);
    }
}
