/*
 * Feeds an expandable list of goods promotions: each group is one GoodsCouponList whose single
 * GoodsDetailPromotionCoupon is shown as the group row, and whose coupon list supplies the child
 * rows. Both row types inflate the same layout and cache their views in holders stored as view
 * tags. One status integer, set from outside through setStatus, decides through its parity which
 * open/close indicator every group row shows. setData and setStatus both trigger a redraw of all
 * rows.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.GoodsCouponList;
import com.garneno.kingpharmacist.data.GoodsDetailPromotionCoupon;

import java.util.List;

public class CouponGoodsAdapter extends BaseExpandableListAdapter {

    /**
     * May be null; counts then report zero groups and zero children, and lookups return null.
     */
    private List<GoodsCouponList> listGoodsCouponList;
    private LayoutInflater inflater;

    /**
     * Starts at 0; its parity picks the indicator shown on every group row.
     */
    private int promotionStatus;

    public CouponGoodsAdapter(List<GoodsCouponList> listGoodsCouponList,
                              LayoutInflater inflater) {
        this.listGoodsCouponList = listGoodsCouponList;
        this.inflater = inflater;
    }

    public int getGroupCount() {
        return (listGoodsCouponList != null) ? listGoodsCouponList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the group's coupon-list size, or 0 when the list, the group entry or its coupon
        // list is null; groupPosition must be within the list's size, since get is called without
        // a bounds check.
        if (listGoodsCouponList != null) {
            GoodsCouponList goodsCouponList = listGoodsCouponList
                    .get(groupPosition);
            if (goodsCouponList != null) {
                List<GoodsDetailPromotionCoupon> listGoodsDetailPromotionCoupon = goodsCouponList
                        .getListGoodsDetailPromotionCoupon();
                if (listGoodsDetailPromotionCoupon != null) {
                    return listGoodsDetailPromotionCoupon.size();
                }
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's own header coupon, not an element of its child list; null when any
        // link in the chain is null.
        if (listGoodsCouponList != null) {
            GoodsCouponList goodsCouponList = listGoodsCouponList
                    .get(groupPosition);
            if (goodsCouponList != null) {
                GoodsDetailPromotionCoupon goodsDetailPromotionCoupon = goodsCouponList
                        .getGoodsDetailPromotionCoupon();
                if (goodsDetailPromotionCoupon != null)
                    return goodsCouponList.getGoodsDetailPromotionCoupon();
            }
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (listGoodsCouponList != null) {
            GoodsCouponList goodsCouponList = listGoodsCouponList
                    .get(groupPosition);
            if (goodsCouponList != null) {
                List<GoodsDetailPromotionCoupon> listGoodsDetailPromotionCoupon = goodsCouponList
                        .getListGoodsDetailPromotionCoupon();
                // The size checks turn an out-of-range childPosition into null instead of an
                // exception; e.g. with 2 coupons, childPosition 2 returns null.
                if (listGoodsDetailPromotionCoupon != null
                        && listGoodsDetailPromotionCoupon.size() > 0
                        && listGoodsDetailPromotionCoupon.size() > childPosition) {
                    return listGoodsDetailPromotionCoupon.get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so hasStableIds ties ids to positions rather than to the coupon
        // objects.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // Views are inflated and looked up only for a new row; recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_promotion_coupon_info,
                    parent, false);
            holder = new GroupViewHolder();
            holder.promotion_coupon_image = (ImageView) convertView
                    .findViewById(R.id.promotion_coupon_image);
            holder.promotion_coupon_name = (TextView) convertView
                    .findViewById(R.id.promotion_coupon_name);

            holder.promotion_coupon_more_open = (ImageView) convertView
                    .findViewById(R.id.promotion_coupon_more_open);
            holder.promotion_coupon_more_close = (ImageView) convertView
                    .findViewById(R.id.promotion_coupon_more_close);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The header coupon must exist for this position, since its name is read directly.
        GoodsDetailPromotionCoupon goodsDPC = (GoodsDetailPromotionCoupon) getGroup(groupPosition);
        // Every group row shows the same fixed drawable.
        holder.promotion_coupon_image.setImageResource(R.drawable
                .goods_detail_promotion);
        holder.promotion_coupon_name.setText(goodsDPC.getActivityName());

        // Odd status shows the close indicator and hides the open one; even status, including 0,
        // does the reverse. E.g. 3 % 2 == 1 shows close. A negative odd value gives -1 and matches
        // neither branch, leaving the indicators as the recycled row had them.
        if (promotionStatus % 2 == 1) {
            ViewUtils.setGone(holder.promotion_coupon_more_close, false);
            ViewUtils.setGone(holder.promotion_coupon_more_open, true);
        } else if (promotionStatus == 0 || promotionStatus % 2 == 0) {
            ViewUtils.setGone(holder.promotion_coupon_more_close, true);
            ViewUtils.setGone(holder.promotion_coupon_more_open, false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            // Child rows reuse the group layout but bind only the name; the image and indicator
            // views are not touched.
            convertView = inflater.inflate(R.layout.item_promotion_coupon_info,
                    parent, false);
            holder = new ChildViewHolder();
            holder.promotion_coupon_image = (ImageView) convertView
                    .findViewById(R.id.promotion_coupon_image);
            holder.promotion_coupon_name = (TextView) convertView
                    .findViewById(R.id.promotion_coupon_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        GoodsDetailPromotionCoupon goods = (GoodsDetailPromotionCoupon) getChild(
                groupPosition, childPosition);
        // The child coupon must exist at this position, since its name is read directly.
        holder.promotion_coupon_name.setText(goods.getActivityName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setData(List<GoodsCouponList> listGoodsCouponList) {
        this.listGoodsCouponList = listGoodsCouponList;
        // Stores the caller's list reference and redraws; later changes to that list show only
        // after another setData or notify call.
        notifyDataSetChanged();
    }

    public void setStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
        // Rebinds every visible group row so the indicators follow the new parity.
        notifyDataSetChanged();
    }

    /**
     * Holds a group row's four views, kept in the row's tag so recycled rows skip findViewById.
     */
    public class GroupViewHolder {
        public ImageView promotion_coupon_image;
        public TextView promotion_coupon_name;
        public ImageView promotion_coupon_more_open;
        public ImageView promotion_coupon_more_close;
    }

    /**
     * Child rows need only the image and name views.
     */
    public class ChildViewHolder {
        public ImageView promotion_coupon_image;
        public TextView promotion_coupon_name;
    }

}
