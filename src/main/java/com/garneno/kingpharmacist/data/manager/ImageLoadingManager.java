package com.garneno.kingpharmacist.data.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garneno.kingpharmacist.R;

/**
 * Loads the older screens' pictures from their URLs into image views, with a placeholder while
 * they load (none for the home function icons that ask for none).
 */
public class ImageLoadingManager {

    private static final ImageLoadingManager instance = new ImageLoadingManager();

    public static ImageLoadingManager getInstance() {
        return instance;
    }

    private ImageLoadingManager() {
    }

    private void load(String url, ImageView view, boolean placeholder) {
        if (view == null) {
            return;
        }
        if (placeholder) {
            Glide.with(view.getContext()).load(url).placeholder(R.drawable.legacy_image_placeholder)
                    .error(R.drawable.legacy_image_placeholder).into(view);
        } else {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    /** Goods and pharmacy pictures in lists and details. */
    public void loadImg(String url, ImageView view) {
        load(url, view, true);
    }

    /** Home page pictures. */
    public void loadmainImg(String url, ImageView view) {
        load(url, view, true);
    }

    public void loadmainNoPlaceholderImg(String url, ImageView view) {
        load(url, view, false);
    }

    public void loadOther(String url, ImageView view) {
        load(url, view, true);
    }

    public void loadBanner(String url, ImageView view) {
        load(url, view, true);
    }

    public void loadFlashSaleBanner(String url, ImageView view) {
        load(url, view, true);
    }
}
