/*
 * Base holder for home-page blocks whose views are built in code rather than inflated. It supplies
 * a transparent full-width FrameLayout as the root and shared spacing in pixels. Subclasses add
 * their content to that root and override initView, which here only builds the tracking parameters
 * from the module type and one-based position.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.widgetmodule.widget.DensityUtil;

public abstract class VaryView extends RecyclerView.ViewHolder {
    /**
     * Given in dp here and turned into pixels by the constructor; a subclass field initializer
     * that assigns these runs after that conversion and stays in dp.
     */
    protected int margin = 14;
    protected int radian = 0;


    protected Context context;
    protected MainContract.Presenter presenter;

    protected TrackerParamsBean.TP tp;


    protected static View creadOriView(Context context) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Height wraps its content, so each subclass sets the block height through what it adds.
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(lp);
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    public VaryView(Context context, MainContract.Presenter presenter) {
        super(VaryView.creadOriView(context));
        this.context = context;
        this.presenter = presenter;
        margin = DensityUtil.dip2px(margin);
        radian = DensityUtil.dip2px(radian);
    }

    public void initView(MainHomeModules mainHomeModules, int pos) {
        // An override that does not call super leaves tp unset.
        tp = new TrackerParamsBean.TP("" + mainHomeModules.getModuleType().getValue(), "" + (pos + 1), "-1", "-1", "200001");
    }


}
