/*
 * Shows up to two group-buy participant avatars and a "more" marker. Strings collected through
 * clearMarks and addMark go to GlideHelper to fill the avatar images when showMarks runs; nothing
 * on screen changes until then. With more than two entries, only the first two are drawn and the
 * more marker stands in for the rest.
 */
package com.teldanix.shopmodule.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.util.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团头像控件
 */
public class GroupBuyHeadersView extends LinearLayout {

    private Context mContext;
    private Activity mActivity;

    //组件
    private List<String> txts;
    private ImageView iv_head_1;
    private ImageView iv_head_2;
    /**
     * Indicator shown only when there are more than two entries.
     */
    private ImageView iv_more;

    public GroupBuyHeadersView(Context context) {
        this(context, null);
    }

    public GroupBuyHeadersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupBuyHeadersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.view_group_buy_headers, this);

        iv_head_1 = findViewById(R.id.iv_head_1);
        iv_head_2 = findViewById(R.id.iv_head_2);
        iv_more = findViewById(R.id.iv_more);

        txts = new ArrayList<>();

    }

    /**
     * Counts every added entry, including any beyond the two that can be drawn.
     */
    public int getSize() {
        return txts.size();
    }

    public void clearMarks() {
        txts.clear();
    }

    /**
     * Each entry is passed as the image argument to GlideHelper.setGroupBuyHeadImage, and its
     * position decides which avatar it fills.
     */
    public void addMark(String txt) {
        txts.add(txt);
    }

    /**
     * An empty list hides the avatars and the "more" indicator, so nothing from an earlier
     * showMarks stays visible after clearMarks.
     */
    public void showMarks() {
        if (txts != null) {
            // Three or more entries: the first two load into the avatars and the rest only turn on
            // the more marker, so five entries look the same as three.
            if (txts.size() > 2) {
                iv_head_1.setVisibility(VISIBLE);
                iv_head_2.setVisibility(VISIBLE);
                iv_more.setVisibility(VISIBLE);
                GlideHelper.setGroupBuyHeadImage(iv_head_1,txts.get(0));
                GlideHelper.setGroupBuyHeadImage(iv_head_2,txts.get(1));
            } else if (txts.size() == 2) {
                iv_head_1.setVisibility(VISIBLE);
                iv_head_2.setVisibility(VISIBLE);
                iv_more.setVisibility(GONE);
                GlideHelper.setGroupBuyHeadImage(iv_head_1,txts.get(0));
                GlideHelper.setGroupBuyHeadImage(iv_head_2,txts.get(1));
            } else if (txts.size() == 1) {
                iv_head_1.setVisibility(VISIBLE);
                iv_head_2.setVisibility(GONE);
                iv_more.setVisibility(GONE);
                GlideHelper.setGroupBuyHeadImage(iv_head_1,txts.get(0));
            } else {
                iv_head_1.setVisibility(GONE);
                iv_head_2.setVisibility(GONE);
                iv_more.setVisibility(GONE);
            }

        }

    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }
}
