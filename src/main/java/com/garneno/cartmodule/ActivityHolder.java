/*
 * Holds the child views of one activity row in a RecyclerView, looked up once by id when the
 * holder is created. Binding code can then set the banner, hint, order link, arrow and gift area
 * through these public fields without searching the view tree again.
 */
package com.garneno.cartmodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityHolder extends RecyclerView.ViewHolder {
    public LinearLayout llActivityContent;
    public View spaceActivity;
    public LinearLayout llActivity;
    public ImageView ivActivityType;
    public TextView tvActivityHint;
    public TextView tvMakeOrder;
    public ImageView ivRightArrow;
    public LinearLayout llActivityGift;

    /**
     * The item view must be inflated from a layout containing every id below. findViewById returns
     * null for any id that is absent, and the matching field stays null.
     */
    public ActivityHolder(View itemView) {
        super(itemView);
        llActivityContent = itemView.findViewById(R.id.ll_activity_content);
        spaceActivity = itemView.findViewById(R.id.space_activity);
        llActivity = itemView.findViewById(R.id.ll_activity);
        ivActivityType = itemView.findViewById(R.id.iv_activity_type);
        tvActivityHint = itemView.findViewById(R.id.tv_activity_hint);
        tvMakeOrder = itemView.findViewById(R.id.tv_make_order);
        ivRightArrow = itemView.findViewById(R.id.iv_right_arrow);
        llActivityGift = itemView.findViewById(R.id.ll_activity_gift);
    }
}
