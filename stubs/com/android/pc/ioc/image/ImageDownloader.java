// Stand-in for AndroidIOC's image fetcher: loads URLs into ImageViews with Glide (resized to the given
// size, the loading image shown meanwhile); pausing pauses Glide's requests for the context.
package com.android.pc.ioc.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageDownloader {
    private final Context context;
    private final int size;
    private int loadingImage;

    public ImageDownloader(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void setPauseWork(boolean pause) {
        if (pause) Glide.with(context).pauseRequests();
        else Glide.with(context).resumeRequests();
    }

    public void loadImage(String url, ImageView view) {
        Glide.with(context).load(url).placeholder(loadingImage).override(size, size).into(view);
    }
}
