/*
 * Shows a goods' photos full size in a ViewPager. Each page is a fit-centred ImageView built on
 * demand, loaded through ImageLoadingManager, added to the container, and removed in destroyItem.
 * setImgList swaps in a new list and refreshes the pager.
 */
package com.garneno.kingpharmacist.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods' photos, one per page, full size.
 */
public class GoodsPhotoPageAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    /**
     * Starts empty, so there are no pages until setImgList is called.
     */
    private List<String> imgList = new ArrayList<String>();

    public GoodsPhotoPageAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setImgList(List<String> imgList) {
        // A null list becomes an empty one, so getCount never meets null.
        this.imgList = imgList == null ? new ArrayList<String>() : imgList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Unlike the detail pager, this URL is not trimmed. A URL starting with "http" (including
        // "https") is loaded as is; any other URL gets Urls.IMAGE_DOMAIN in front.
        String url = imgList.get(position);
        ImageLoadingManager.getInstance().loadImg(url.startsWith("http") ? url : Urls.IMAGE_DOMAIN + url, image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
