/*
 * Shows after-sale progress entries as a vertical timeline in a RecyclerView. Each row shows its
 * entry's creation time split into an hour:minute text and a month-day text, the entry's remark, a
 * marker image, and connector lines above and below the marker. The row's position picks its
 * styling: the first row gets its own text colours, a 12dp marker, no top line and a top-rounded
 * background; the last row gets no bottom line and a bottom-rounded background; rows in between
 * get both lines and a plain white background. The list is kept by the reference passed in, and a
 * null list counts as empty.
 */
package com.garneno.shopping.aftersale;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.support.http.api.order_api.RefundScheduleModel;
import com.garneno.support.utils.StringUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<RefundScheduleModel.DataBean.SrvAftersaleProgressDOListBean> mData;


    /**
     * Stores the list reference as given, so later changes to that list show up only after the
     * adapter is notified.
     */
    public ScheduleListAdapter(Context pContext, List<RefundScheduleModel.DataBean.SrvAftersaleProgressDOListBean> data) {
        mContext = pContext;
        mData = data;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's root keep its XML layout params.
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_schedule_list, parent, false));
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final mViewHolder mHolder = (mViewHolder) holder;
        // Both colours start at the shared default and are replaced only for position 0, so every
        // bind sets all three text colours and a recycled holder never keeps the first row's
        // colours.
        int time_date_color = Color.parseColor("#999999");
        int info_color = Color.parseColor("#999999");
        if (position == 0) {
            time_date_color = Color.parseColor("#ff3648");
            info_color = Color.parseColor("#333333");
        }

        mHolder.tv_logistics_time.setTextColor(time_date_color);
        mHolder.tv_logistics_date.setTextColor(time_date_color);
        mHolder.tv_logistics_info.setTextColor(info_color);

        // 设置详情顶部图标
        ViewGroup.LayoutParams params = mHolder.iv_logistics_mark.getLayoutParams();
        // Position 0 is tested before the last position, so for a one-item list the first branch
        // runs and the check after this block patches it; with two items, row 0 takes the first
        // branch and row 1 the second.
        if (position == 0) {
            // 目前位置 图标大小
            params.width = DensityUtil.dip2px(12);
            params.height = DensityUtil.dip2px(12);
            mHolder.iv_logistics_mark.setImageResource(R.mipmap.logistics_dot_red);

            mHolder.v_line_top.setVisibility(View.GONE);
            mHolder.v_line_bottom.setVisibility(View.VISIBLE);

            // item 内容背景 在最上方位置 上边缘圆角
            mHolder.ll_item_content.setBackgroundResource(R.drawable.bg_main_corners_top_white);
        } else if (position == getItemCount() - 1) {// 最后一个点位置
            params.width = DensityUtil.dip2px(6);
            params.height = DensityUtil.dip2px(6);
            mHolder.iv_logistics_mark.setImageResource(R.mipmap.logistics_dot_gray);

            mHolder.ll_item_content.setBackgroundResource(R.drawable.bg_main_corners_bottom_white);
            mHolder.v_line_top.setVisibility(View.VISIBLE);
            mHolder.v_line_bottom.setVisibility(View.GONE);
        } else {
            // 中间位置
            params.width = DensityUtil.dip2px(6);
            params.height = DensityUtil.dip2px(6);
            mHolder.iv_logistics_mark.setImageResource(R.mipmap.logistics_dot_gray);

            mHolder.ll_item_content.setBackgroundResource(R.color.white);
            mHolder.v_line_top.setVisibility(View.VISIBLE);
            mHolder.v_line_bottom.setVisibility(View.VISIBLE);
        }
        // The width and height were changed on the existing params object, and reapplying it makes
        // the marker lay out again at the new size.
        mHolder.iv_logistics_mark.setLayoutParams(params);
        // With exactly one item, row 0 has taken the first branch, which left the bottom line
        // visible and the background rounded only on top; this turns that row into a card rounded
        // on all sides with no connector lines.
        if (getItemCount() == 1) {
            mHolder.ll_item_content.setBackgroundResource(R.drawable.bg_main_corners_white);
            mHolder.v_line_bottom.setVisibility(View.GONE);
        }

        // createTime is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and formatted twice, so a
        // time part of 14:05:30 shows as "14:05" and the month and day fill the date text; a parse
        // failure is only printed, and the remark is still bound because the catch covers just
        // these two texts.
        try {
            mHolder.tv_logistics_time.setText(StringUtils.stampStringToDate(StringUtils.
                    getStringToDate(mData.get(position).getCreateTime(),
                            "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
            mHolder.tv_logistics_date.setText(StringUtils.stampStringToDate(StringUtils.
                    getStringToDate(mData.get(position).getCreateTime(),
                            "yyyy-MM-dd HH:mm:ss"), "MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mHolder.tv_logistics_info.setText(mData.get(position).getRemark());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called to read it.
        return mData == null ? 0 : mData.size();
    }

    /**
     * =================================RecyclerView ViewHolder区==========================
     */
    private class mViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_logistics_mark;
        public View ll_item_content;
        public View v_line_top;
        public View v_line_bottom;

        private TextView tv_logistics_time;
        private TextView tv_logistics_date;
        private TextView tv_logistics_info;

        /**
         * Looks every child view up once per inflated row, so binding only sets values on cached
         * references.
         */
        public mViewHolder(View itemView) {
            super(itemView);
            iv_logistics_mark = (ImageView) itemView.findViewById(R.id.iv_logistics_mark);
            ll_item_content = itemView.findViewById(R.id.ll_item_content);
            v_line_top = itemView.findViewById(R.id.v_line_top);
            v_line_bottom = itemView.findViewById(R.id.v_line_bottom);

            tv_logistics_time = (TextView) itemView.findViewById(R.id.tv_logistics_time);
            tv_logistics_date = (TextView) itemView.findViewById(R.id.tv_logistics_date);
            tv_logistics_info = (TextView) itemView.findViewById(R.id.tv_logistics_info);
        }
    }
}
