/*
 * Binds each express-log row of a logistics record to a timeline item. The adapter wraps the bean
 * in a LogisticsListModelImpl and asks it, position by position, for the texts, the marker icon,
 * the connector-line visibility and whether a map preview shows. Row 0 gets a red time and date
 * and a 12dp marker, and every later row is grey with a 6dp marker. A phone-like number in a row's
 * text becomes an underlined link that opens a call dialog. The isShow flag shows or hides every
 * item's content, and setShow refreshes the list through the owning fragment.
 */
package com.garneno.logisticsmodule.pages;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.logisticsmodule.R;
import com.garneno.logisticsmodule.map.LogisticsMapActivity;
import com.garneno.support.http.api.logistics_api.LogisticsBean;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.StringUtils;
import com.garneno.widgetmodule.widget.CommonDialogUtils;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.util.List;

public class LogisticsListAdapter extends RecyclerView.Adapter {

    /**
     * Model built from the bean in the constructor; every per-row value and the item count come
     * from it.
     */
    private LogisticsListModelImpl mImp;
    private LogisticsListFragment mContext;
    private List<LogisticsBean.DataBean.ExpressLogBean> mData;
    /**
     * When false, ll_item_content of every bound item is GONE.
     */
    private boolean isShow;
    /**
     * The fragment supplies the inflation context, the dialog context and the refresh hook. The
     * bean must be non-null, because setModel reads its express log straight away.
     */
    public LogisticsListAdapter(LogisticsListFragment pContext, LogisticsBean.DataBean pImp,boolean isShow) {
        mContext = pContext;
        mImp = new LogisticsListModelImpl();
        mImp.setModel(pImp);
        mData = mImp.getBean().getExpressLog();
        this.isShow=isShow;
    }

    /**
     * Only the flag changes here; the fragment's notifyList rebinds every row so that
     * onBindViewHolder applies it.
     */
    public void setShow(boolean show) {
        isShow = show;
        mContext.notifyList();
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext.getContext()).inflate(R.layout.item_logistics_list, parent, false));
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder mHolder = (mViewHolder) holder;
        mHolder.ll_item_content.setVisibility(isShow?View.VISIBLE:View.GONE);
        int color_info;
        int color_time;
        // Row 0 gets a red time and date and dark info text; other rows use one grey for all
        // three.
        if (position == 0) {
            color_time = Color.parseColor("#ff3648");
            color_info = Color.parseColor("#333333");
        } else {
            color_time = Color.parseColor("#898989");
            color_info = color_time;
        }
        mHolder.tv_logistics_time.setTextColor(color_time);
        mHolder.tv_logistics_date.setTextColor(color_time);
        mHolder.tv_logistics_info.setTextColor(color_info);
        mHolder.ll_item_content.setBackgroundResource(mImp.getLogisticsBgResId(position, getItemCount()));
        // The top line is hidden on row 0 and the bottom line on the last row. For example, with 3
        // rows the top line shows on rows 1 and 2 and the bottom line on rows 0 and 1, so the
        // connector stops at both ends.
        mHolder.v_line_top.setVisibility(mImp.getLineTopVisibility(position, getItemCount()));
        mHolder.v_line_bottom.setVisibility(mImp.getLineBottomVisibility(position, getItemCount()));
        mHolder.tv_logistics_time.setText(mImp.getLogisticsTime(position));
        mHolder.tv_logistics_date.setText(mImp.getLogisticsDate(position));
        mHolder.tv_logistics_info.setText(mImp.getLogisticsInfo(position));
        // The link is the digit run the model extracts from the info text when it has 5 to 11
        // digits. LinkBuilder styles that substring inside the text already set above, so setText
        // has to come first.
        if (!TextUtils.isEmpty(mImp.getLogisticsInfoLink(position))) {
            LinkBuilder.on(mHolder.tv_logistics_info)
                    .addLink(new Link(mImp.getLogisticsInfoLink(position))
                            .setTextColor(Color.parseColor("#FB5E5D"))
                            .setUnderlined(true)
                            .setOnClickListener(new Link.OnClickListener() {
                                @Override
                                public void onClick(String clickedText) {
                                    // The dialog shows the number with a cancel button on the
                                    // left, which does nothing, and a call button on the right
                                    // that dials that same number.
                                    CommonDialogUtils.showDialog(mContext.getContext(),
                                            "取消", "呼叫", null, mImp.getLogisticsInfoLink(position),
                                            new CommonDialogUtils.clickListener() {
                                                @Override
                                                public void rightClick() {
                                                    StringUtils.callPhone(mContext.getContext(),
                                                            mImp.getLogisticsInfoLink(position));
                                                }

                                                @Override
                                                public void leftClick() {

                                                }
                                            });
                                }
                            }))
                    .build();
        }
        mHolder.iv_logistics_mark.setImageResource(mImp.getLogisticsMarkResId(position));
        // The marker's layout params are changed in place and then reassigned so that the new dp
        // size takes effect.
        ViewGroup.LayoutParams lp = mHolder.iv_logistics_mark.getLayoutParams();
        if (position == 0) {
            lp.width = DensityUtil.dip2px(12);
            lp.height = DensityUtil.dip2px(12);
        } else {
            lp.width = DensityUtil.dip2px(6);
            lp.height = DensityUtil.dip2px(6);
        }
        mHolder.iv_logistics_mark.setLayoutParams(lp);
        // The map block is hidden when the row lacks a latitude or longitude, or when the record's
        // express status is 2.
        mHolder.ll_item_map.setVisibility(mImp.getItemMapVisibility(position));
        // v_line follows the same rule as the bottom line and is hidden only on the last row.
        mHolder.v_line.setVisibility(mImp.getLineBottomVisibility(position, getItemCount()));
        mHolder.ll_item_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id comes from the hosting activity's intent, not from the row, so
                // every row opens the same map.
                mContext.startActivity(new Intent(mContext.getContext(), LogisticsMapActivity.class)
                        .putExtra("orderId", mContext.getBaseAct().getIntent().getStringExtra("orderId")));
            }
        });
        GlideHelper.setImageWithoutFirstUrls(mHolder.iv_map, mImp.getMapImgUrl(position));
        mHolder.tv_distance_des.setText("距离商家233米");
        // Colours the description text from offset 4 through its full length.
        StringUtils.setTextViewSubstrColor(mHolder.tv_distance_des, "#FB5E5D", 4, mHolder.tv_distance_des.getText().length());
    }

    @Override
    public int getItemCount() {
        // Counts the model's own copy of the list, which setList can replace; zero when there is
        // no model.
        return mImp == null ? 0 : mImp.getList().size();
    }

    /**
     * Holds the item's views, looked up once at inflation, so binding makes no findViewById calls.
     */
    private class mViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_map, iv_logistics_mark;
        public View ll_item_content;
        public View v_line, v_line_top, v_line_bottom, ll_item_map;
        private TextView tv_logistics_date;
        private TextView tv_logistics_time;
        private TextView tv_distance_des;
        private TextView tv_logistics_info;

        public mViewHolder(View itemView) {
            super(itemView);
            iv_map = (ImageView) itemView.findViewById(R.id.iv_map);
            iv_logistics_mark = (ImageView) itemView.findViewById(R.id.iv_logistics_mark);
            ll_item_content = itemView.findViewById(R.id.ll_item_content);
            v_line_top = itemView.findViewById(R.id.v_line_top);
            v_line_bottom = itemView.findViewById(R.id.v_line_bottom);
            tv_distance_des = (TextView) itemView.findViewById(R.id.tv_distance_des);
            tv_logistics_time = (TextView) itemView.findViewById(R.id.tv_logistics_time);
            tv_logistics_date = (TextView) itemView.findViewById(R.id.tv_logistics_date);
            tv_logistics_info = (TextView) itemView.findViewById(R.id.tv_logistics_info);
            ll_item_map = itemView.findViewById(R.id.ll_item_map);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }
}
