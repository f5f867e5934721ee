/*
 * Serves carousel pages to a ViewPager by repeating the data list ten times, so the pager can
 * scroll far in either direction. Each page maps back to a real item by its position modulo the
 * list size. Subclasses supply how an item is shown in its ImageView and what a click does. Page
 * views are pooled and reused once the pager has detached them.
 */
package com.garneno.widgetmodule.widget.cycleview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.widgetmodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播视图适配器类
 */
public abstract class ImageCycleAdapter<T> extends PagerAdapter {

    private Context      mContext;
    private List<T>      mData      = new ArrayList<T>();
    /**
     * Pool of page views; a view whose parent is null is free to take the next page.
     */
    protected     ArrayList<ImageView> mImageViews;
    private boolean isTopBanner = false;


    public ImageCycleAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public ImageCycleAdapter(Context context, List<T> data, boolean isTopBanner) {
        mContext = context;
        mData = data;
        this.isTopBanner = isTopBanner;
    }


    /**
     * 获取数据的数量
     */
    public int getDataSize() {
        return mData.size();
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages; otherwise each item is repeated ten times, so 3
        // items give 30 pages.
        return (mData != null && !mData.isEmpty()) ? mData.size() * 10 : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }

    /**
     * 载入图片进去，用当前的position 除以 图片数组长度取余数
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The position is folded onto the data, so page 14 of 3 items shows item 14 % 3 = 2.
        final T imgData = mData.get(position % mData.size());
        ImageView imageView = getCanUseImageView(container);
        // The listener is set each time because a pooled view may have served another page; the
        // click reports the real item index, not the page position.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onImageClick(imgData, v, position % mData.size());
            }
        });
        // Adding the view gives it a parent, so getCanUseImageView will not hand it out again
        // until destroyItem removes it.
        container.addView(imageView);
        displayImage(imgData, imageView);
        return imageView;
    }

    private ImageView getCanUseImageView(ViewGroup container) {
        if (mImageViews == null)
            mImageViews = new ArrayList<ImageView>();
        ImageView useableIv = null;
        if (mImageViews.isEmpty()) {
            useableIv = initItemImageView(container);
            mImageViews.add(useableIv);
        } else {
            // A view without a parent was removed by destroyItem and can be reused; the pool grows
            // only when every pooled view is still attached.
            for (ImageView iv : mImageViews) {
                if (iv.getParent() == null) {
                    useableIv = iv;
                    break;
                }
            }
            if (useableIv == null) {
                useableIv = initItemImageView(container);
                mImageViews.add(useableIv);
            }
        }
        return useableIv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
    }

    /**
     * 设置页面点击事件
     */
    public abstract void onImageClick(T data, View v, int position);

    /**
     * 设置图片属性一
     * @param data:图片数据
     * @param imageView：滚动条中的imageview
     */
    public abstract void displayImage(T data, ImageView imageView);

    /**
     * 初始化滚动条中的imageview
     * @return imageview
     */
    protected ImageView initItemImageView(ViewGroup container) {
        // attachToRoot is false, so the view comes back without a parent and instantiateItem adds
        // it itself.
        return (ImageView) LayoutInflater.from(mContext).inflate(
                R.layout.f_main_ad_paged_img, container, false);
    }
}
