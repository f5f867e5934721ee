/*
 * Holds the views of a cart promotion row. The constructor looks each one up once by id, and the
 * public fields let an adapter fill them on every bind without repeating findViewById.
 * ivActivityType is read as a TextView, and spaceActivity is kept as a plain View with no cast.
 */
package com.garneno.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.shopping.R;

public class ActivityHolder extends RecyclerView.ViewHolder {
    //标签
    public LinearLayout llActivityContent;
    public View spaceActivity;
    public LinearLayout llActivity;
    public TextView ivActivityType;
    public TextView tvActivityHint;
    public TextView tvMakeOrder;
    public ImageView ivRightArrow,iv_coupon_mark,iv_coupon_mark_more;
    public LinearLayout llActivityGift;
    public ActivityHolder(View itemView) {
        super(itemView);
        iv_coupon_mark = (ImageView) itemView.findViewById(R.id.iv_coupon_mark);
        iv_coupon_mark_more = (ImageView) itemView.findViewById(R.id.iv_coupon_mark_more);
        llActivityContent = (LinearLayout) itemView.findViewById(R.id.ll_activity_content);
        spaceActivity =  itemView.findViewById(R.id.space_activity);
        llActivity = (LinearLayout) itemView.findViewById(R.id.ll_activity);
        ivActivityType = (TextView) itemView.findViewById(R.id.iv_activity_type);
        tvActivityHint = (TextView) itemView.findViewById(R.id.tv_activity_hint);
        tvMakeOrder = (TextView) itemView.findViewById(R.id.tv_make_order);
        ivRightArrow = (ImageView) itemView.findViewById(R.id.iv_right_arrow);
        llActivityGift = (LinearLayout) itemView.findViewById(R.id.ll_activity_gift);
    }
}
