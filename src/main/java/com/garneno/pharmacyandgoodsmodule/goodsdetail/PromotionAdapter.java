/*
 * Turns a goods item's promotion records into flat PromotionVO rows and shows each one as a
 * RecyclerView item. Each item can show a badge chosen by activity type, an optional role logo, a
 * shipping-area hint and nested gift lists. The constructor converts the raw list once through
 * executeDataToPromotionVO, and onBindViewHolder reads only those rows. AddGifts and AddFullGifts
 * fill a row's gift container by inflating views by hand. Navigation is left to subclasses through
 * toActivityGoodsList and toGiftDetail, which the row and gift click handlers call, while dialogs
 * go through the context cast to BaseActivity.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPmtModel;
import com.garneno.support.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionHolder> {

    /**
     * Used to inflate layouts and read colours, and, cast to BaseActivity, to show info dialogs.
     */
    private Context context;
    /**
     * Rows are built once in the constructor, and nothing here replaces them, so a new data set
     * needs a new adapter.
     */
    private List<PromotionVO> data;

    public PromotionAdapter(Context context, List<GoodsPmtModel.DataBean.GoodsDetailPromotion> data) {
        this.context = context;
        // The conversion drops promotions with no activities, so getItemCount can be smaller than
        // the input list.
        this.data = executeDataToPromotionVO(data);
    }

    @Override
    public PromotionAdapter.PromotionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches the item
        // itself.
        return new PromotionAdapter.PromotionHolder(LayoutInflater.from(context).inflate(R.layout.item_show_activities_good, parent, false));
    }

    @Override
    public void onBindViewHolder(PromotionAdapter.PromotionHolder holder, int position) {
        // Rid holds the badge background and txtColor the badge text colour; the switch below
        // assigns both for every type, and default covers unlisted types.
        int Rid = 0;
        int txtColor = R.color.main_color;
        String actTxt = "";
        final PromotionVO vo = data.get(position);
        actTxt = vo.getActivityTypeName();
        // Groups types by badge style: 8, 9 and 18 get a solid red background with white text, 4
        // gets a round red background, 5 and 16 share their own background, and all other types
        // get a red outline with the main colour.
        switch (vo.getActivityType()) {
            case 14:
            case 1:
                Rid = (R.drawable.bg_corners_red_stroke);
                txtColor = R.color.main_color;
                break;

            case 3:
                Rid = (R.drawable.bg_corners_red_stroke);
                txtColor = R.color.main_color;
                break;
            case 13:
            case 2:
                Rid = R.drawable.bg_corners_red_stroke;
                txtColor = R.color.main_color;
                break;

            case 4:
                Rid = R.drawable.bg_red_round;
                txtColor = R.color.main_color;
                break;
            case 5:
                Rid = R.drawable.bg_cx_zhifujian;
                txtColor = R.color.main_color;
                break;
            case 18:
            case 8:
            case 9:
                Rid = R.drawable.bg_corners_red_soild;
                txtColor = R.color.white;
                break;


            case 16:
                Rid = R.drawable.bg_cx_zhifujian;
                txtColor = R.color.main_color;
                break;
            default:
                Rid = (R.drawable.bg_corners_red_stroke);
                txtColor = R.color.main_color;
                break;
        }
        // Every visibility below is set on each bind because holders are recycled and would
        // otherwise keep the previous row's state.
        if (Rid != 0) {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setBackgroundResource(Rid);
            holder.ivIcon.setText(actTxt);
            holder.ivIcon.setTextColor(context.getResources().getColor(txtColor));
        } else {
            holder.ivIcon.setVisibility(View.GONE);
        }
        // A role logo replaces the text badge. For example, a row with roleLogo set and roleDoc
        // empty shows only the image, keeps the more-icon hidden, and ignores taps on the image.
        if (!TextUtils.isEmpty(vo.getRoleLogo())) {
            holder.ivIcon.setVisibility(View.GONE);
            holder.iv_logo_icon.setVisibility(View.VISIBLE);
            holder.iv_logo_more.setVisibility((TextUtils.isEmpty(vo.getRoleDoc())) ? View.GONE : View.VISIBLE);
            GlideHelper.loadmainNoPlaceholderImg(vo.getRoleLogo(), holder.iv_logo_icon);//加载图片
            // The more-icon and the logo open the same dialog, with roleDoc padded by blank lines;
            // the empty check stops a tap from opening a dialog with no text.
            holder.iv_logo_more.setOnClickListener(new View.OnClickListener() {//点击弹框显示说明
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(vo.getRoleDoc()))
                        ((BaseActivity) context).showInfoDialog("", "\n\n" + vo.getRoleDoc() + "\n", "我知道了", "", null, true);
                }
            });
            //点击弹框显示说明
            holder.iv_logo_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(vo.getRoleDoc()))
                        ((BaseActivity) context).showInfoDialog("", "\n\n" + vo.getRoleDoc() + "\n", "我知道了", "", null, true);
                }
            });
        } else {
            // Without a logo, both logo views are hidden so a recycled holder does not show the
            // previous row's image.
            holder.iv_logo_icon.setVisibility(View.GONE);
            holder.iv_logo_more.setVisibility(View.GONE);
        }

        // The selection mark is not used by this list and is hidden on every bind.
        holder.ivSelect.setVisibility(View.GONE);


        holder.tvName.setText(vo.getActivityName());
        holder.tvName.setVisibility(View.VISIBLE);
        // The shipping hint appears only for type 14 rows that have a shipCity, and
        // executeDataToPromotionVO fills shipCity only for rows without gift lists.
        if (vo.getActivityType() == 14 && !TextUtils.isEmpty(vo.getShipCity())) {
            holder.tv_ship_txt.setVisibility(View.VISIBLE);
            holder.iv_ship_logo_more.setVisibility(View.VISIBLE);
        } else {
            holder.tv_ship_txt.setVisibility(View.GONE);
            holder.iv_ship_logo_more.setVisibility(View.GONE);
        }
        // The listener is attached on every bind, but it can only be tapped while the icon is
        // visible.
        holder.iv_ship_logo_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).showInfoDialog("", vo.getShipCity() + "", "我知道了", "", null, true);
            }
        });
        // Hidden first so that only types 13 and 3 show the gift container. Type 13 lists plain
        // gifts, while type 3 lists tiered gifts from fullGiftlist and hides the name line in
        // their place.
        holder.llGifts.setVisibility(View.GONE);
        if (vo.getActivityType() == 13) {
            holder.llGifts.setVisibility(View.VISIBLE);
            AddGifts(holder.llGifts, vo.getList());
        }
        if (vo.getActivityType() == 3) {
            holder.tvName.setVisibility(View.GONE);
            holder.llGifts.setVisibility(View.VISIBLE);
            AddFullGifts(holder.llGifts, vo.getFullGiftlist());
        }
        // Tapping a row opens the activity's goods list, passing the id as a string; type 5 rows
        // do nothing.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vo.getActivityType() != 5)
                    toActivityGoodsList("" + vo.getActivityId(), vo.getActivityName());
            }
        });
    }

    /**
     * Called with the tapped row's id and name, both taken from the promotion's first activity;
     * subclasses decide how to navigate.
     */
    public abstract void toActivityGoodsList(String activityId, String activityName);

    /**
     * Called only for gifts still in stock (from AddGifts) or marked available (from
     * AddFullGifts).
     */
    public abstract void toGiftDetail(long goodId, long pharmacyId);

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Rebuilds llGifts with one inflated row per gift. removeAllViews runs first because the
     * container belongs to a recycled holder; null or empty lists leave it empty. A gift with
     * giftStore at or below zero is greyed, shows a fixed label instead of its count and ignores
     * taps. Otherwise the row shows x plus giftNums, for example x2.
     */
    public void AddGifts(LinearLayout llGifts, List<GoodsPmtModel.DataBean.GoodsDetailPromotion.GoodsPromotionImpl.GiftInfo.GiftGoods> gifts) {
        llGifts.removeAllViews();
        if (gifts != null && gifts.size() > 0) {
            for (final GoodsPmtModel.DataBean.GoodsDetailPromotion.GoodsPromotionImpl.GiftInfo.GiftGoods gift : gifts) {
                // Inflated without a parent, so the view takes the container's default layout
                // parameters when it is added.
                View view = LayoutInflater.from(context).inflate(R.layout.item_show_gift, null, false);
                TextView tvGiftActivityName = (TextView) view.findViewById(R.id.tv_gift_activity_name);
                TextView tvGiftName = (TextView) view.findViewById(R.id.tv_gift_name);
                TextView tvGiftNum = (TextView) view.findViewById(R.id.tv_gift_num);
                ImageView ivRight = (ImageView) view.findViewById(R.id.iv_right);
                if (gift.getGiftStore() <= 0) {
                    tvGiftName.setText(gift.getGiftName() + "(领完即止)");
                    tvGiftNum.setText("已领完");
                    ivRight.setVisibility(View.GONE);
                    tvGiftNum.setTextColor(context.getResources().getColor(R.color.base_color_edit_hint_text));
                    tvGiftName.setTextColor(context.getResources().getColor(R.color.base_color_edit_hint_text));
                } else {
                    tvGiftName.setText(gift.getGiftName() + "(领完即止)");
                    tvGiftNum.setText("x" + gift.getGiftNums());
                    ivRight.setVisibility(View.GONE);
                    tvGiftNum.setTextColor(context.getResources().getColor(R.color.base_color_common_text));
                    tvGiftName.setTextColor(context.getResources().getColor(R.color.base_color_title_hint_text));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stock is checked again at tap time on the same gift object, so
                        // out-of-stock rows never navigate.
                        if (gift.getGiftStore() > 0)
                            toGiftDetail(gift.getGiftGoodId(), gift.getGiftPharmacyId());
                    }
                });
                llGifts.addView(view);
            }
        }
    }

    /**
     * Builds two levels. For each tier, an item_show_gift view serves as a header showing the
     * tier's conditionsName. Its ll_gift area is turned vertical and filled with one more
     * item_show_gift per gift in that tier. A gift counts as available only when isHave is 1; any
     * other value greys it and disables the tap.
     */
    public void AddFullGifts(LinearLayout llGifts, List<GoodsPmtModel.DataBean.GoodsDetailPromotion.FullGiftBean> gifts) {
        llGifts.removeAllViews();
        if (gifts != null && gifts.size() > 0) {
            for (int i = 0; i < gifts.size(); i++) {
                final GoodsPmtModel.DataBean.GoodsDetailPromotion.FullGiftBean gift = gifts.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_show_gift, null, false);
                TextView tv_gift_activity_name = (TextView) view.findViewById(R.id.tv_gift_activity_name);
                tv_gift_activity_name.setVisibility(View.VISIBLE);
                tv_gift_activity_name.setText(gift.getConditionsName());

                LinearLayout ll_gift = (LinearLayout) view.findViewById(R.id.ll_gift);
                ll_gift.setOrientation(LinearLayout.VERTICAL);
                // A divider appears under every tier but the last. With three tiers, i = 0 and i =
                // 1 show v_line and i = 2 does not; each tier view is freshly inflated, so the
                // last keeps the layout's own visibility.
                if (i < gifts.size() - 1) {
                    View view_line = view.findViewById(R.id.v_line);
                    view_line.setVisibility(View.VISIBLE);
                }
                // Empties ll_gift before the tier's gifts are added, so only the nested gift rows
                // show in it.
                ll_gift.removeAllViews();
                for (final GoodsPmtModel.DataBean.GoodsDetailPromotion.FullGiftBean.GiftBean giftBean : gift.getGift()) {
                    View gift_view = LayoutInflater.from(context).inflate(R.layout.item_show_gift, null, false);
                    TextView tvGiftName = (TextView) gift_view.findViewById(R.id.tv_gift_name);
                    TextView tvGiftNum = (TextView) gift_view.findViewById(R.id.tv_gift_num);
                    ImageView ivRight = (ImageView) gift_view.findViewById(R.id.iv_right);

                    if (giftBean.getIsHave() != 1) {
                        tvGiftName.setText(giftBean.getGiftName() + "(领完即止)");
                        tvGiftNum.setText("已领完");
                        ivRight.setVisibility(View.GONE);
                        tvGiftNum.setTextColor(context.getResources().getColor(R.color.base_color_edit_hint_text));
                        tvGiftName.setTextColor(context.getResources().getColor(R.color.base_color_edit_hint_text));
                    } else {
                        tvGiftName.setText(giftBean.getGiftName() + "(领完即止)");
                        tvGiftNum.setText("x" + giftBean.getGiftNums());
                        ivRight.setVisibility(View.GONE);
                        tvGiftNum.setTextColor(context.getResources().getColor(R.color.base_color_common_text));
                        tvGiftName.setTextColor(context.getResources().getColor(R.color.base_color_title_hint_text));
                    }

                    gift_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (giftBean.getIsHave() == 1)
                                toGiftDetail(giftBean.getGiftGoodId(), giftBean.getGiftPharmacyId());
                        }
                    });
                    // Explicit params make each nested gift row span the full width of the
                    // vertical ll_gift, since the view was inflated without a parent.
                    gift_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    ll_gift.addView(gift_view);
                }

                llGifts.addView(view);
            }
        }
    }

    /**
     * Flattens each promotion into at most one row. Promotions with a null or empty listActivity
     * are skipped, and only the first activity supplies the row's name and id. listGift is used if
     * non-empty, otherwise fullGift, otherwise the row carries shipCity instead. For example, a
     * promotion with two activities, an empty listGift and one fullGift tier becomes one row named
     * after the first activity, with fullGiftlist set.
     */
    public List<PromotionVO> executeDataToPromotionVO(List<GoodsPmtModel.DataBean.GoodsDetailPromotion> data) {
        List<PromotionVO> listVo = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (GoodsPmtModel.DataBean.GoodsDetailPromotion promotion : data) {
                if (promotion.getListActivity() != null && promotion.getListActivity().size() > 0) {
                    if (promotion.getListGift() != null && promotion.getListGift().size() > 0) {
                        PromotionVO vo = new PromotionVO();
                        vo.setRoleDoc(promotion.getRoleDoc());
                        vo.setRoleLogo(promotion.getRoleLogo());
                        vo.setActivityType(promotion.getActivityType());
                        // The promotion-level name becomes the badge text, while the first
                        // activity's name becomes the row title.
                        vo.setActivityTypeName(promotion.getActivityName());
                        vo.setActivityName(promotion.getListActivity().get(0).getActivityName());
                        vo.setActivityId(promotion.getListActivity().get(0).getActivityId());
                        vo.setList(promotion.getListGift());
                        listVo.add(vo);
                    } else if (promotion.getFullGift() != null && promotion.getFullGift().size() > 0) {
                        PromotionVO vo = new PromotionVO();
                        vo.setRoleDoc(promotion.getRoleDoc());
                        vo.setRoleLogo(promotion.getRoleLogo());
                        vo.setActivityType(promotion.getActivityType());
                        vo.setActivityTypeName(promotion.getActivityName());
                        vo.setActivityName(promotion.getListActivity().get(0).getActivityName());
                        vo.setActivityId(promotion.getListActivity().get(0).getActivityId());
                        vo.setFullGiftlist(promotion.getFullGift());
                        listVo.add(vo);
                    } else {
                        PromotionVO vo = new PromotionVO();
                        vo.setRoleDoc(promotion.getRoleDoc());
                        vo.setRoleLogo(promotion.getRoleLogo());
                        vo.setActivityType(promotion.getActivityType());
                        vo.setActivityTypeName(promotion.getActivityName());
                        vo.setActivityName(promotion.getListActivity().get(0).getActivityName());
                        vo.setActivityId(promotion.getListActivity().get(0).getActivityId());
                        vo.setShipCity(promotion.getShipCity());
                        listVo.add(vo);
                    }
                }
            }
        }

        // Never null; the list is empty when the input is null or empty.
        return listVo;
    }

    /**
     * Looks up the row's views once per holder so binding avoids repeated findViewById calls.
     */
    public class PromotionHolder extends RecyclerView.ViewHolder {

        private ImageView iv_ship_logo_more;
        private TextView tv_ship_txt;
        private ImageView iv_logo_more;
        private ImageView iv_logo_icon;
        private View llContent;
        private ImageView ivSelect;
        /**
         * Although named like an image, this is a TextView that shows the activity type name as
         * the badge.
         */
        private TextView ivIcon;
        private TextView tvName;
        private LinearLayout llGifts;

        public PromotionHolder(View itemView) {
            super(itemView);
            iv_ship_logo_more = (ImageView) itemView.findViewById(R.id.iv_ship_logo_more);
            tv_ship_txt = (TextView) itemView.findViewById(R.id.tv_ship_txt);
            iv_logo_more = (ImageView) itemView.findViewById(R.id.iv_logo_more);
            iv_logo_icon = (ImageView) itemView.findViewById(R.id.iv_logo_icon);
            llContent = itemView.findViewById(R.id.ll_content);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            ivIcon = (TextView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            llGifts = (LinearLayout) itemView.findViewById(R.id.ll_gifts);
        }
    }

    /**
     * One display row built by executeDataToPromotionVO. list and fullGiftlist are set only for
     * gift rows and shipCity only for rows without gifts, so the unused fields stay null.
     */
    public static class PromotionVO {
        private long activityId;
        private int activityType;
        private String activityName;
        private List<GoodsPmtModel.DataBean.GoodsDetailPromotion.GoodsPromotionImpl.GiftInfo.GiftGoods> list;
        private List<GoodsPmtModel.DataBean.GoodsDetailPromotion.FullGiftBean> fullGiftlist;
        private String roleDoc;
        private String roleLogo;
        private String activityTypeName;
        private String shipCity;

        public String getShipCity() {
            return shipCity;
        }

        public void setShipCity(String shipCity) {
            this.shipCity = shipCity;
        }

        public String getActivityTypeName() {
            return activityTypeName;
        }

        public void setActivityTypeName(String activityTypeName) {
            this.activityTypeName = activityTypeName;
        }

        public String getRoleLogo() {
            return roleLogo;
        }

        public void setRoleLogo(String roleLogo) {
            this.roleLogo = roleLogo;
        }

        public String getRoleDoc() {
            return roleDoc;
        }

        public void setRoleDoc(String roleDoc) {
            this.roleDoc = roleDoc;
        }

        public long getActivityId() {
            return activityId;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public List<GoodsPmtModel.DataBean.GoodsDetailPromotion.GoodsPromotionImpl.GiftInfo.GiftGoods> getList() {
            return list;
        }

        public void setList(List<GoodsPmtModel.DataBean.GoodsDetailPromotion.GoodsPromotionImpl.GiftInfo.GiftGoods> list) {
            this.list = list;
        }

        public List<GoodsPmtModel.DataBean.GoodsDetailPromotion.FullGiftBean> getFullGiftlist() {
            return fullGiftlist;
        }

        public void setFullGiftlist(List<GoodsPmtModel.DataBean.GoodsDetailPromotion.FullGiftBean> fullGiftlist) {
            this.fullGiftlist = fullGiftlist;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }
    }

}
