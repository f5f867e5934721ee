/*
 * Supplies announcement rows to a VerticalLoopView and inflates a new item view on every getView
 * call. When there is exactly one announcement, its text scrolls as an endless single-line
 * marquee. With more than one, each text is cut off with an ellipsis. Tapping a row passes that
 * row's model and link type to LinkManager, together with the Activity held in a weak reference.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.AnnouncementModle;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.ui.widget.VerticalLoopView;

import java.lang.ref.WeakReference;
import java.util.List;

public class AnnouncementAdapter extends VerticalLoopView.Adapter {

    /**
     * The adapter keeps the caller's list as it is, so later changes to that list show up in
     * totalData and getView.
     */
    private List<AnnouncementModle> announcementModleList;

    /**
     * Used only as the parent for inflation, so item views get layout params that suit this
     * container.
     */
    private ViewGroup viewGroup;

    //用于判断系统内存不足时候回收的时候使用
    private WeakReference<Activity> activityWeakReference;

    public AnnouncementAdapter(List<AnnouncementModle> announcementModleList, Activity context, ViewGroup parent) {
        this.announcementModleList = announcementModleList;
        // get() returns null once the Activity has been collected, and that null is passed on to
        // LinkManager unchanged.
        this.activityWeakReference = new WeakReference<Activity>(context);
        this.viewGroup = parent;
    }

    private View inflate(ViewGroup parent, int layoutRes) {
        // With attachToRoot set to false, the view is given the parent's layout params but is not
        // added to the parent here.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

    }

    @Override
    public View getView(int postion) {
        View v = inflate(viewGroup, R.layout.main_announcement_item);

        ItemViewHloper itemViewHloper = new ItemViewHloper(v);

        // The marquee applies only when a single item is present. A repeat limit of -1 makes it
        // scroll indefinitely, and it needs single-line mode.
        if (1 == totalData()) {
            itemViewHloper.getTv_notice_content().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            itemViewHloper.getTv_notice_content().setMarqueeRepeatLimit(-1);
            itemViewHloper.getTv_notice_content().setSingleLine(true);
        } else {
            itemViewHloper.getTv_notice_content().setEllipsize(TextUtils.TruncateAt.END);
        }

        // postion must lie between 0 and totalData() minus 1. A null element leaves the view
        // unfilled and gives it no click listener.
        final AnnouncementModle announcementModle = announcementModleList.get(postion);
        if (null != announcementModle) {
            // Empty content is replaced by a single space rather than left blank.
            itemViewHloper.getTv_notice_content().setText(TextUtils.isEmpty(announcementModle.getNotice_content()) ? " " : announcementModle.getNotice_content());
            if (TextUtils.isEmpty(announcementModle.getNotice_label())) {
                ///必须设置为隐藏，不能设置隐藏text
                itemViewHloper.getTv_notice_label().setVisibility(View.INVISIBLE);
            } else {
                itemViewHloper.getTv_notice_label().setVisibility(View.VISIBLE);
                itemViewHloper.getTv_notice_label().setText(announcementModle.getNotice_label());
            }
            /**处理linkType
             * */
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both context arguments come from the same weak reference, so both are null
                    // if the Activity is gone.
                    LinkManager.linkProcess((Context) activityWeakReference.get(), LinkType.getLinkType(announcementModle.getLinkType()),announcementModle, activityWeakReference.get());
                }
            });
        }
        return v;
    }

    @Override
    public int totalData() {
        // A null list is reported as zero items, so callers never touch it in that case.
        return announcementModleList == null || announcementModleList.isEmpty() ? 0 : announcementModleList.size();
    }

    class ItemViewHloper {
        //main_announcement_item
        private TextView tv_notice_label, tv_notice_content;

        public ItemViewHloper(View itemView) {
            tv_notice_label = (TextView) itemView.findViewById(R.id.tv_notice_label);
            tv_notice_content = (TextView) itemView.findViewById(R.id.tv_notice_content);
        }

        public TextView getTv_notice_label() {
            return tv_notice_label;
        }

        public void setTv_notice_label(TextView tv_notice_label) {
            this.tv_notice_label = tv_notice_label;
        }

        public TextView getTv_notice_content() {
            return tv_notice_content;
        }

        public void setTv_notice_content(TextView tv_notice_content) {
            this.tv_notice_content = tv_notice_content;
        }
    }

}
