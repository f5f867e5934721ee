/*
 * Pages through a fixed array of image URLs set once in the constructor. Each page is an ImageView
 * that the screen's ImageDownloader fills; it is added in instantiateItem and removed in
 * destroyItem. A null array gives no pages.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.pc.ioc.image.ImageDownloader;

/**
 * A goods' pictures, one per page, loaded by the screen's image downloader.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final String[] imageUrls;
    /**
     * The downloader is supplied by the screen, so its cache and lifetime belong to that screen.
     */
    private final ImageDownloader imageFetcher;

    public ImagePagerAdapter(Activity activity, String[] imageUrls, ImageDownloader imageFetcher) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The URL is passed on unchanged, with no domain put in front here, unlike the other goods
        // pagers.
        imageFetcher.loadImage(imageUrls[position], image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
