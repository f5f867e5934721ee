/*
 * Shows the promotion activities of one cart pharmacy as rows with one selectable choice each. The
 * row flags in checkList run parallel to data and start from the activityId given to the
 * constructor. A row click clears every flag, sets the clicked one, reports the activity id and
 * type through the abstract onItemClick, and then redraws all rows. Each row shows either a styled
 * type badge or a role logo that opens a dialog. Rows of type 3 show nested gift groups in place
 * of the name. AddGifts builds a flat gift list in which each in-stock gift opens a goods detail
 * page with the pharmacyId.
 */
package com.garneno.shopping.cart;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.http.api.cart_api.CartModel.DataBean.ListActivityBean;
import com.garneno.support.http.api.cart_api.CartModel.DataBean.ListCartGiftBean;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc  : 购物车促销活动的提示适配器
 */
public abstract class CartPromotionAdapter extends RecyclerView.Adapter <CartPromotionAdapter.PromotionHolder> {
    /**
     * The row click handlers cast this to BaseActivity to show the role dialog, so the adapter
     * needs an activity of that type as its context.
     */
    private Context context;
    /**
     * The list is held by reference and read on each bind. checkList is filled only in the
     * constructor, so the two lists must keep the same length.
     */
    private List<ListActivityBean> data;
    private List<Boolean> checkList = new ArrayList <>();
    /**
     * Used only by AddGifts, which passes it as a string extra to the goods page.
     */
    private long pharmacyId;

    /**
     * Every flag starts false, and each entry whose id equals activityId is set true. For ids [5,
     * 8, 5] and activityId 5 the flags become [true, false, true]. When no entry matches, no row
     * is checked.
     */
    public CartPromotionAdapter(Context context, List<ListActivityBean> listActivityBeans, long pharmacyId, long activityId) {
        this.context = context;
        this.data = listActivityBeans;
        this.pharmacyId = pharmacyId;//药房id
        for (int i = 0; i < data.size(); i++) {
            checkList.add(false);
            if (data.get(i).getActivityId() == activityId) {
                checkList.set(i, true);//选中默认类型
            }
        }
    }

    @Override
    public PromotionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to RecyclerView.
        return new PromotionHolder(LayoutInflater.from(context).inflate(R.layout.item_show_activities_good, parent, false));
    }

    @Override
    public void onBindViewHolder(PromotionHolder holder, final int position) {
        final ListActivityBean bean = data.get(position);
        // Zero means no badge. Types not listed in the switch, such as 2 or 6, keep 0 and hide the
        // badge.
        int Rid = 0;
        int txtColor = 0;
        final String actText = bean.getActivityTypeString();

        switch (bean.getActivityType()) {
            case 0://单品
                Rid = R.drawable.bg_red_round;
                txtColor = R.color.main_color;
                break;
            // Types 3, 4 and 5 share the outlined style. Types 0 and 1 use the round style, and
            // types 7, 8, 9 and 18 use white text on a filled background.
            case 3:
            case 4://多件n折
            case 5://组合优惠
                Rid = R.drawable.bg_corners_red_stroke;
                txtColor = R.color.main_color;
                break;
            case 1://人群折扣
                Rid = R.drawable.bg_red_round;
                txtColor = R.color.main_color;
                break;
            case 7:
                Rid = R.drawable.bg_dot;
                txtColor = R.color.white;
                break;
            case 8://特价
            case 9://秒杀
                Rid = R.drawable.bg_corners_red_soild;
                txtColor = R.color.white;
                break;
            case 18://单品特价优惠券
                Rid = R.drawable.bg_corners_red_soild;
                txtColor = R.color.white;
                break;

        }
        //优惠类型图标
        if (Rid != 0) {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setBackgroundResource(Rid);
            holder.ivIcon.setText(actText);
            holder.ivIcon.setTextColor(context.getResources().getColor(txtColor));

        } else {
            holder.ivIcon.setVisibility(View.GONE);
        }
        //医事服务角色logo
        if (!TextUtils.isEmpty(bean.getRoleLogo())) {
            holder.ivIcon.setVisibility(View.GONE);
            // The "more" icon appears only when there is role text for the dialog to show.
            holder.iv_logo_more.setVisibility(TextUtils.isEmpty(bean.getRoleDoc()) ? View.GONE : View.VISIBLE);
            holder.iv_logo_icon.setVisibility(View.VISIBLE);
            //角色头像logo
            GlideHelper.loadmainNoPlaceholderImg(bean.getRoleLogo(), holder.iv_logo_icon);
            // Both logo icons open the same dialog. Each listener checks the text again because
            // the logo icon stays visible and clickable even when roleDoc is empty.
            holder.iv_logo_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(bean.getRoleDoc())) {
                        ((BaseActivity) context).showInfoDialog("", "\n\n" + bean.getRoleDoc() + "\n", "我知道了", "", null, true);
                    }

                }
            });
            holder.iv_logo_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(bean.getRoleDoc())) {
                        ((BaseActivity) context).showInfoDialog("", "\n\n" + bean.getRoleDoc() + "\n", "我知道了", "", null, true);
                    }
                }
            });
        } else {
            // Both branches set visibility because holders are recycled and could still show a
            // logo from an earlier row.
            holder.iv_logo_icon.setVisibility(View.GONE);
            holder.iv_logo_more.setVisibility(View.GONE);
        }


        //优惠活动选中
        holder.ivSelect.setImageResource(checkList.get(position) ? R.drawable.selected : R.drawable.unselected);

        // Type 3 swaps the name for the gift groups. Other types only hide llGifts and leave its
        // old children in place until the next type 3 bind clears them.
        if (bean.getActivityType() == 3) {//赠品列表
            holder.tvName.setVisibility(View.GONE);
            holder.llGifts.setVisibility(View.VISIBLE);
            AddFullGifts(holder.llGifts, bean.getFullGift());
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.llGifts.setVisibility(View.GONE);
        }

        //优惠活动名称
        holder.tvName.setText(bean.getActivityNameString());
        //更改优惠活动
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking is skipped when no tracker instance exists.
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击修改优惠", Arrays.asList("优惠类型"), Arrays.asList(actText));
                }
                // All flags are cleared first, so the toggle that follows always sets the clicked
                // row to true. Clicking the row that is already checked keeps it checked, and
                // exactly one row ends up selected.
                clearAllCheck();
                checkList.set(position, !checkList.get(position));

                // The subclass is told about the change before the redraw, and it receives the id
                // and type of the activity.
                onItemClick(bean.getActivityId(), bean.getActivityType());
                // A full refresh is needed because the row that was checked before may be at any
                // position.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Changes only the flags. The caller must refresh the list itself to show the change.
     */
    public void clearAllCheck() {
        for (int i = 0; i < checkList.size(); i++) {
            checkList.set(i, false);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null or empty list leaves parent cleared. Each group's getBuyGift() is iterated directly,
     * so it must not be null.
     */
    public void AddFullGifts(LinearLayout parent, List<ListActivityBean.FullGiftBean> gifts) {
        parent.removeAllViews();

        if (null != gifts && gifts.size() > 0) {
            for (int i = 0; i < gifts.size(); i++) {
                final ListActivityBean.FullGiftBean gift = gifts.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_show_gift, null, false);
                TextView tv_gift_activity_name = view.findViewById(R.id.tv_gift_activity_name);
                tv_gift_activity_name.setVisibility(View.VISIBLE);
                tv_gift_activity_name.setText(gift.getConditionsName());
                LinearLayout ll_gift = view.findViewById(R.id.ll_gift);
                ll_gift.setOrientation(LinearLayout.VERTICAL);
                // A divider is shown under every group except the last. With three groups, groups
                // 0 and 1 get a line.
                if (i < gifts.size() - 1) {
                    view.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
                }
                ll_gift.removeAllViews();
                for (ListActivityBean.FullGiftBean.BuyGiftBean giftBean : gift.getBuyGift()) {
                    View giftView = LayoutInflater.from(context).inflate(R.layout.item_show_gift, null, false);
                    TextView tvGiftName = giftView.findViewById(R.id.tv_gift_name);
                    TextView tvGiftNum = giftView.findViewById(R.id.tv_gift_num);
                    ImageView ivRight = giftView.findViewById(R.id.iv_right);
                    // A gift with no stock left shows a grey "taken" label in place of its count.
                    // The name suffix is the same in both branches, and the arrow is hidden in
                    // both.
                    if (giftBean.getGiftStore() <= 0) {
                        tvGiftName.setText(giftBean.getGiftName() + "(领完即止)");
                        tvGiftNum.setText("已领完");
                        ivRight.setVisibility(View.GONE);
                        tvGiftNum.setTextColor(context.getResources().getColor(R.color.base_color_edit_hint_text));
                        tvGiftName.setTextColor(context.getResources().getColor(R.color.base_color_edit_hint_text));
                    } else {
                        tvGiftName.setText(giftBean.getGiftName() + "(领完即止)");
                        tvGiftNum.setText("x" + giftBean.getGiftQuantity());
                        ivRight.setVisibility(View.GONE);
                        tvGiftNum.setTextColor(context.getResources().getColor(R.color.base_color_common_text));
                        tvGiftName.setTextColor(context.getResources().getColor(R.color.base_color_title_hint_text));
                    }
                    // Views inflated with a null parent carry no layout params, so full width and
                    // wrap height are set here before adding.
                    giftView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ll_gift.addView(giftView);
                }

                parent.addView(view);
            }
        }
    }


    /**
     * Builds one row per gift with no grouping. gifts must be non-null. An out-of-stock row hides
     * its arrow with INVISIBLE, so the row keeps its space.
     */
    public void AddGifts(LinearLayout parent, List<ListCartGiftBean> gifts) {
        parent.removeAllViews();
        for (final ListCartGiftBean gift : gifts) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_show_gift, null, false);
            TextView tvGiftName = view.findViewById(R.id.tv_gift_name);
            TextView tvGiftNum = view.findViewById(R.id.tv_gift_num);
            ImageView ivRight = view.findViewById(R.id.iv_right);
            tvGiftName.setText(gift.getGiftName());
            if (gift.getGiftStore() <= 0) {
                tvGiftNum.setText("(已领完)");
                ivRight.setVisibility(View.INVISIBLE);
                tvGiftNum.setTextColor(context.getResources().getColor(R.color.base_color_edit_hint_text));
                tvGiftName.setTextColor(context.getResources().getColor(R.color.base_color_edit_hint_text));
            } else {
                ivRight.setVisibility(View.VISIBLE);
                tvGiftNum.setText("x" + gift.getGiftNums());
                tvGiftNum.setTextColor(context.getResources().getColor(R.color.base_color_common_text));
                tvGiftName.setTextColor(context.getResources().getColor(R.color.base_color_common_text));
            }
            parent.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only in-stock gifts open the detail page, and the tracking event fires only
                    // on that path.
                    if (gift.getGiftStore() > 0) {
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("进入商品详情页_购物车赠品", Arrays.asList("药品名称"), Arrays.asList("" + gift.getGiftName()));
                        }
                        // The route result from Router.invoke is cast to Intent. Both ids are sent
                        // as strings.
                        context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/goods")).putExtra("goodsId", "" + gift.getGiftId()).putExtra("pharmacyId", pharmacyId + ""));
                    }
                }
            });
        }
    }


    /**
     * 更改活动
     *
     * @param activityId
     * @param activityType
     */
    abstract void onItemClick(int activityId, int activityType);


    /**
     * Caches the row views once per holder. ivIcon is a TextView, and llItem (ll_content) is the
     * click target.
     */
    public class PromotionHolder extends RecyclerView.ViewHolder {

        private TextView ivIcon;
        private TextView tvName;
        private ImageView ivSelect;
        private View llItem;
        private LinearLayout llGifts;
        private ImageView iv_logo_icon;
        private ImageView iv_logo_more;

        public PromotionHolder(View itemView) {
            super(itemView);
            iv_logo_more = itemView.findViewById(R.id.iv_logo_more);
            iv_logo_icon = itemView.findViewById(R.id.iv_logo_icon);
            llItem = itemView.findViewById(R.id.ll_content);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            llGifts = itemView.findViewById(R.id.ll_gifts);
        }
    }
}
