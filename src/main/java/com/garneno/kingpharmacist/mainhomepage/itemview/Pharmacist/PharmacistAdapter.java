/*
 * Binds a list of pharmacist entries to row views, each showing a circular head image, a name and
 * a type, and records tracking data when a row is tapped. The list, context and TP object given to
 * the constructor are shared by every row. Rows are built by inflating item_pharmacist into a
 * PharmacistItemView, whose getters give onBindViewHolder the child views to fill. Each click
 * writes that row's 1-based position into the single shared TP and passes it to MainTrackerUtils,
 * so the TP always reflects the row tapped last.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.Pharmacist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.utils.MainTrackerUtils;
import com.garneno.support.http.api.homepage_api.PharmacistsData;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 药师列表数据适配器
 */

public class PharmacistAdapter extends RecyclerView.Adapter<PharmacistAdapter.PharmacistItemView> {
    /**
     * Held by reference, not copied. getItemCount treats null as zero rows, so onBindViewHolder
     * only runs when the list is non-null.
     */
    private List<PharmacistsData.PharmactistBean> listdata;
    private Context context;
    /**
     * One tracking-parameter object shared by all rows. Each click overwrites its position value
     * before the object is handed on.
     */
    private TrackerParamsBean.TP tp;

    public PharmacistAdapter(List<PharmacistsData.PharmactistBean> listdata, Context context, TrackerParamsBean.TP tp) {
        this.listdata = listdata;
        this.context = context;
        this.tp = tp;
    }

    @Override
    public PharmacistItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = inflate(parent, R.layout.item_pharmacist);

        return new PharmacistItemView(inflatedView);
    }

    @Override
    public void onBindViewHolder(PharmacistItemView holder, final int position) {

        final PharmacistsData.PharmactistBean pharmactistBean = listdata.get(position);

        // A null or empty image URL clears the drawable, so a recycled holder never keeps the
        // previous pharmacist's picture.
        if (!TextUtils.isEmpty(pharmactistBean.getDcImg())) {
            GlideHelper.loadmainImg(context, pharmactistBean.getDcImg(), holder.getmIvDcHead());
        } else {
            holder.getmIvDcHead().setImageDrawable(null);
        }

        // Empty text is set explicitly rather than skipped, so a recycled row cannot show a stale
        // name or type.
        if (!TextUtils.isEmpty(pharmactistBean.getDcName())) {
            holder.getmTvDcName().setText(pharmactistBean.getDcName());
        } else {
            holder.getmTvDcName().setText("");
        }

        if (!TextUtils.isEmpty(pharmactistBean.getDcType())) {
            holder.getmTvDcType().setText(pharmactistBean.getDcType());
        } else {
            holder.getmTvDcType().setText("");
        }
        // A new listener is attached on every bind and replaces the old one on the recycled view.
        // It captures this bind's bean and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event and the position update are independent. The event is skipped when the
                // tracker singleton is absent, but the position is still written: position 2
                // becomes "3". That value reaches MainTrackerUtils only when
                // MainTrackerUtils.get() is non-null.
                if (ZhugeUtils.getInstance() != null)
                    ZhugeUtils.getInstance().eventTrack("PharmacistList",
                            Arrays.asList("名称"),
                            Arrays.asList(pharmactistBean.getDcName()));
                //重新设置位置坐标
                tp.setTpi((position + 1) + "");
                if (MainTrackerUtils.get() != null) {
                    MainTrackerUtils.get().setTrackerTP(tp);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind ever indexes into it.
        return listdata != null ? listdata.size() : 0;
    }

    /**
     * With attachToRoot false, the parent only supplies layout params, and RecyclerView attaches
     * the view itself.
     */
    private View inflate(ViewGroup parent, int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutRes, parent, false);
    }

    /**
     * Looks up its four child views once, when the row is created, so binding avoids repeated
     * findViewById calls. The setters replace a cached view reference.
     */
    public static class PharmacistItemView extends RecyclerView.ViewHolder {
        private CircleImageView mIvDcHead;
        private ImageView mIvTag;
        private TextView mTvDcName;
        private TextView mTvDcType;

        public PharmacistItemView(View itemView) {
            super(itemView);

            mIvDcHead = (CircleImageView) itemView.findViewById(R.id.iv_dc_head);
            mIvTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            mTvDcName = (TextView) itemView.findViewById(R.id.tv_dc_name);
            mTvDcType = (TextView) itemView.findViewById(R.id.tv_dc_type);
        }

        public CircleImageView getmIvDcHead() {
            return mIvDcHead;
        }

        public void setmIvDcHead(CircleImageView mIvDcHead) {
            this.mIvDcHead = mIvDcHead;
        }

        public ImageView getmIvTag() {
            return mIvTag;
        }

        public void setmIvTag(ImageView mIvTag) {
            this.mIvTag = mIvTag;
        }

        public TextView getmTvDcName() {
            return mTvDcName;
        }

        public void setmTvDcName(TextView mTvDcName) {
            this.mTvDcName = mTvDcName;
        }

        public TextView getmTvDcType() {
            return mTvDcType;
        }

        public void setmTvDcType(TextView mTvDcType) {
            this.mTvDcType = mTvDcType;
        }
    }
}
