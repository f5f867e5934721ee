/*
 * A vertically flipping image banner: setAdapter rebuilds one fixed-size ImageView per data item
 * and clears all old children first. A null or empty list shows a single local default image with
 * no click action and does not flip. One item stays still, and two or more cycle every 4000 ms,
 * entering from the bottom and leaving at the top. The imgs list mirrors the current children, so
 * setAlpha can fade the image pixels along with the view.
 */
package com.garneno.kingpharmacist.mainhomepage.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.support.http.api.homepage_api.TitleImgTap;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播图
 */
public class VerticalScrollView extends ViewFlipper {
    /**
     * Kept from the constructor to create the ImageViews and to pass to LinkManager when an item
     * is clicked.
     */
    private Context context;
    /**
     * Replaced on every setAdapter call, so it holds only the children currently shown; it stays
     * null until the first call.
     */
    List<ImageView> imgs;

    public VerticalScrollView(@NonNull Context context) {
        this(context, null);
        // The two-argument constructor has already stored context and run init, so this assignment
        // changes nothing.
        this.context = context;
    }

    public VerticalScrollView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        setAutoStart(false);// 是否自动开始,默认值为false

        // 设置flipping间隔时间
        // 滚动的时间间隔
        setFlipInterval(4000);
        // 开入动画
        setInAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_bottom_in));
        // 开出动画
        setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_top_out));
    }

    /**
     * Must run after construction, since each call removes every existing child before adding new
     * ones.
     */
    public void setAdapter(List<TitleImgTap.DataBean.ActiveDataBean> data) {
        if (data == null || data.size() < 1) {
            // Even the placeholder is recorded, so setAlpha also fades the default image.
            imgs = new ArrayList<>();

            setVisibility(View.VISIBLE);
            removeAllViews();
            ImageView img = new ImageView(context);
            // 214 by 36 dp, the same size used for loaded items below, so the fallback occupies
            // the same slot.
            img.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(214), DensityUtil.dip2px(36)));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource(R.drawable.ic_main_top);
            addView(img);
            imgs.add(img);
            stopFlipping();
            return;
        }
        imgs = new ArrayList<>();

        setVisibility(VISIBLE);
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Captured per iteration so each click listener opens its own item rather than the
            // last one.
            TitleImgTap.DataBean.ActiveDataBean link = data.get(i);
            ImageView img = new ImageView(context);
            img.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(214), DensityUtil.dip2px(36)));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideHelper.loadmainNoPlaceholderImg(data.get(i).getAreaImgUrl(), img);
            Log.e("vsv_img", data.get(i).getAreaImgUrl());
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkManager.linkProcess(context, link, "", "",
                            true);
                }
            });
            addView(img);
            imgs.add(img);
        }
        // For example, two items start flipping; a single item stops any flipping left over from
        // an earlier, longer list.
        if (data.size() > 1) {
            startFlipping();
        } else
            stopFlipping();
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // Before setAdapter has run there are no images, so only the view's own alpha changes.
        if (imgs != null && imgs.size() > 0)
            for (ImageView img : imgs) {
                // Maps 0..1 to 0..255 with truncation, so an alpha of 0.5 gives 127.
                img.setImageAlpha((int) (alpha * 255));
            }
    }

    public void pausePlay() {
        stopFlipping();
    }

    public void resumePlay() {
        startFlipping();
    }

    /**
     * Only stops flipping; the children and imgs stay in place.
     */
    public void destroy() {
        pausePlay();
    }

}
