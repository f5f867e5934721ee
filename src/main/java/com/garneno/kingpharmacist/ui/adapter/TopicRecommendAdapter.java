/*
 * Binds topic entries to item_topic_recommend rows, loading the topic icon as a rounded image and
 * setting the topic name. Clicks on a row's root view are passed only to the click-tracking SDKs.
 * A static helper converts pixels to density-independent units.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jk.libbase.utils.GlideUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.TopicsListEntity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TopicRecommendAdapter extends BaseQuickAdapter<TopicsListEntity, BaseViewHolder> {


    public TopicRecommendAdapter(List<TopicsListEntity> list) {
        super(R.layout.item_topic_recommend, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, TopicsListEntity dataBean) {
        ImageView headImage = holder.getView(R.id.iv_head);
        RoundedCorners roundedCorners = new RoundedCorners(16);
        // The same mipmap is passed for both drawable arguments, and 8 is given as the rounding
        // value for the loaded icon.
        GlideUtil.loadRoundImage(getContext(), dataBean.getTopicIcon(), headImage, R.mipmap.ic_house, R.mipmap.ic_house, 8);
        TextView name = holder.getView(R.id.name_tv);
        name.setText(dataBean.getTopicName());
        // This id is resolved from the com.jk.personal R class, not the app's own R class like the
        // other views here.
        LinearLayout root = holder.getView(com.jk.personal.R.id.root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit must stay paired around the tracking call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Divides by screen density and adds 0.5 before the int cast, which rounds non-negative
     * results to the nearest whole unit. At density 3.0, 46px gives 15.33 + 0.5 and truncates to
     * 15, while 47px gives 15.67 + 0.5 and truncates to 16.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
