/*
 * Holds the views of one saved information row and fills them from an Information.DataBean: the
 * title, the publish date as yyyy-MM-dd, the read count, a Glide-loaded cover image, and the
 * selection mark in edit mode.
 */
package com.garneno.userinfo.collection_history.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.api.collection_api.Information;
import com.garneno.userinfo.R;
import com.garneno.utilsmodule.TimeUtils;

public class InformationItemView extends RecyclerView.ViewHolder {
    private ImageView iv_choose;//是否选择
    private ImageView iv_information_img;//资讯图片
    private TextView tv_information_name;//名称
    private TextView tv_date;//日期
    private TextView tv_read_count;//阅读次数

    private Information.DataBean dataBean;

    public InformationItemView(View itemView) {
        super(itemView);
        iv_choose = itemView.findViewById(R.id.iv_choose);
        iv_information_img = itemView.findViewById(R.id.iv_information_img);
        tv_information_name = itemView.findViewById(R.id.tv_information_name);
        tv_date = itemView.findViewById(R.id.tv_date);
        tv_read_count = itemView.findViewById(R.id.tv_read_count);
    }


    /**
     * All writes go to the views of the holder argument, not this instance's, so the adapter may
     * call this on any InformationItemView as long as it passes the holder being bound.
     */
    public void initData(InformationItemView holder, Information.DataBean dataBean, boolean isEditStatus, boolean isSelectAll, int position) {
        holder.tv_information_name.setText(dataBean.getTitle());//标题
        Long createTime =  dataBean.getPublishTime();
        String timeStr = TimeUtils.convertMillis2DateStr(createTime, "yyyy-MM-dd");
        // A null conversion result becomes an empty string before it reaches the view.
        if (timeStr == null) {
            timeStr = "";
        }
        holder.tv_date.setText(timeStr);//日期
        holder.tv_read_count.setText("阅读数" + String.valueOf(dataBean.getBrowsingNum()));

        // Glide uses the application context, so the request is not tied to an activity lifecycle.
        // The placeholder shows until the bitmap arrives.
        Glide.with(ApplicationForModule.appContext).load(dataBean.getTitleImg())
                .asBitmap()
                .placeholder(R.drawable.default_img)
                .into(new BitmapImageViewTarget(holder.iv_information_img));

        if (isEditStatus) {
            holder.iv_choose.setVisibility(View.VISIBLE);
            //这样会对数据进行修改
            if (isSelectAll) {
                dataBean.setIsSelected(1);
            }
            if (dataBean.getIsSelected() == 1) {
                holder.iv_choose.setImageResource(R.drawable.selected);
            } else {
                holder.iv_choose.setImageResource(R.drawable.unselected);
            }
        } else {
            holder.iv_choose.setVisibility(View.GONE);
        }
    }
}
