/*
 * Binds one information row: the constructor looks up the five views, and initData fills in the
 * title, publish date, read count and cover image, then the selection mark. initData writes only
 * to the holder it is given, so it works the same whichever instance it is called on.
 */
package com.garneno.collection_history_module.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.garneno.collection_history_module.R;
import com.garneno.collection_history_module.model.Information;
import com.garneno.utilsmodule.ApplicationForModule;
import com.garneno.utilsmodule.TimeUtils;

public class InformationItemView extends RecyclerView.ViewHolder {

    private ImageView iv_choose, iv_information_img;
    private TextView tv_information_name, tv_read_count, tv_date;


    private Information.DataBean dataBean;

    public InformationItemView(View itemView) {
        super(itemView);
        iv_choose = (ImageView) itemView.findViewById(R.id.iv_choose);
        iv_information_img = (ImageView) itemView.findViewById(R.id.iv_information_img);
        tv_information_name = (TextView) itemView.findViewById(R.id.tv_information_name);
        tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        tv_read_count = (TextView) itemView.findViewById(R.id.tv_read_count);
    }

    public void initData(InformationItemView holder, Information.DataBean dataBean, boolean isEditStatus, boolean isSelectAll, int position) {
        holder.tv_information_name.setText(dataBean.getTitle());
        Long createTime = dataBean.getPublishTime();
        String timeStr = TimeUtils.convertMillis2DateStr(createTime, "yyyy-MM-dd");
        if (timeStr == null) timeStr = "";
        holder.tv_date.setText(timeStr);
        // The read count follows a fixed label with no separator.
        holder.tv_read_count.setText("阅读数" + String.valueOf(dataBean.getBrowsingNum()));
        // The request goes through the application context, so the load is tied to the
        // application's lifecycle rather than an activity's; the placeholder shows until the
        // bitmap arrives.
        Glide.with(ApplicationForModule.appContext).load(dataBean.getTitleImg()).asBitmap().placeholder(R.drawable.default_img).into(new BitmapImageViewTarget(holder.iv_information_img));
        if (isEditStatus) {
            holder.iv_choose.setVisibility(View.VISIBLE);
            // Select-all writes isSelected=1 into the bean, so the mark persists in the data after
            // the flag is cleared.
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
