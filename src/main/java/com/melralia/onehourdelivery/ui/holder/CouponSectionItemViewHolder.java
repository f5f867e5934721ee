/*
 * Binds one coupon row in a sectioned coupon list and picks one of two cards inside the same item
 * view from the title of the row's section: an owned-coupon card or a claimable-coupon card. The
 * constructor caches every child view once. render is then called on each bind. It shows one
 * container and hides the other, fills texts and colors from the coupon's status codes, and wires
 * click handlers that forward to the CouponCallback. setRealAmount serves both modes: it splits
 * the face value with getCouponAmount and getCouponAmountDot and writes the same number into both
 * cards. Most branches set visibility, colors and listeners explicitly, so a recycled view does
 * not keep the previous coupon's look.
 */
package com.melralia.onehourdelivery.ui.holder;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.listenter.CouponCallback;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Holds references to both card layouts of one list item for the holder's whole lifetime; render
 * decides per bind which card is visible.
 */
public class CouponSectionItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields from here through the range container belong to the owned-coupon card, and the
     * unclaimed-prefixed ones belong to the claim card. The claimable branch also uses
     * iv_coupon_mark.
     */
    private ImageView iv_coupon_mark;//优惠卷LOGO
    private View rl_claimed_content;//已领取内容容器
    private TextView tv_coupon_type;//优惠卷类型
    private TextView tv_coupon_name;//优惠卷名称
    private TextView tv_coupon_condition;//满减说明
    private TextView tv_coupon_use_time;//可用时间
    private TextView tv_coupon_amount;//优惠金额
    private TextView tv_coupon_range;//优惠范围说明
    private Button tv_coupon_get;//按钮
    private TextView tv_coupon_amount_unit_left;//货币左侧符号￥
    private TextView tv_coupon_amount_dot;//优惠金额小数点
    private TextView tv_coupon_amount_unit;//货币右侧符号元/折
    private View fl_coupon_expired_lable_content;//优惠卷有效状态容器
    private ImageView im_coupon_state;//优惠卷状态图标
    private ImageView im_range_arrow;//优惠卷范围的箭头 收起0度 展开180度
    private View fl_range_content;//优惠卷范围容器
    private View rl_unclaimed__content;//未领取内容容器
    private TextView iv_unclaimed_coupon_type_by_txt;//优惠卷类型（文本）
    private TextView tv_unclaimed_coupon_name;//优惠卷名称
    private TextView tv_unclaimed_coupon_use_time;//优惠卷有效期
    private TextView tv_unclaimed_coupon_amount;//优惠卷面值金额
    private TextView tv_unclaimed_coupon_condition;//优惠卷使用条件
    private ImageView iv_unclaimed_coupon_type;//优惠卷类型（图片模式）
    private Button tv_unclaimed_coupon_get;//领取按钮
    private TextView tv_unclaimed_coupon_amount_unit_left;//货币左侧符号￥
    private TextView tv_unclaimed_coupon_amount_dot;//优惠金额小数点
    private TextView tv_unclaimed_coupon_amount_unit;//货币右侧符号元/折
    private TextView tv_unclaimed_coupon_go_shopping;//去逛逛（按钮）
    private View fl_unclaimed_coupon_type_text_content;//优惠卷类型（文本）容器
    private ImageView im_unclaimed_coupon_stat;//优惠卷状态：：：已领完。。。已领取
    private Button tv_unclaimed_coupon_use;//去使用（按钮）
    private CouponCallback callback;//回调接口

    /**
     * Looks up every child view once, so render does not search the tree on each bind; the item
     * layout must define all of these ids. Click handlers call the callback without a null check,
     * so a null callback fails only when a button is tapped.
     */
    public CouponSectionItemViewHolder(View itemView, CouponCallback callback) {
        super(itemView);
        this.callback = callback;
        iv_coupon_mark = itemView.findViewById(R.id.iv_coupon_mark);
        rl_claimed_content = itemView.findViewById(R.id.rl_claimed_content);
        tv_coupon_type = itemView.findViewById(R.id.tv_coupon_type);
        tv_coupon_name = itemView.findViewById(R.id.tv_coupon_name);
        tv_coupon_condition = itemView.findViewById(R.id.tv_coupon_condition);
        tv_coupon_use_time = itemView.findViewById(R.id.tv_coupon_use_time);
        tv_coupon_amount = itemView.findViewById(R.id.tv_coupon_amount);
        tv_coupon_range = itemView.findViewById(R.id.tv_coupon_range);
        tv_coupon_get = itemView.findViewById(R.id.tv_coupon_get);
        tv_coupon_amount_unit_left = itemView.findViewById(R.id.tv_coupon_amount_unit_left);
        tv_coupon_amount_dot = itemView.findViewById(R.id.tv_coupon_amount_dot);
        tv_coupon_amount_unit = itemView.findViewById(R.id.tv_coupon_amount_unit);
        fl_coupon_expired_lable_content = itemView.findViewById(R.id.fl_coupon_expired_lable_content);
        im_coupon_state = itemView.findViewById(R.id.im_coupon_state);
        im_range_arrow = itemView.findViewById(R.id.im_range_arrow);
        fl_range_content = itemView.findViewById(R.id.fl_range_content);
        rl_unclaimed__content = itemView.findViewById(R.id.rl_unclaimed__content);
        iv_unclaimed_coupon_type_by_txt = itemView.findViewById(R.id.iv_unclaimed_coupon_type_by_txt);
        tv_unclaimed_coupon_name = itemView.findViewById(R.id.tv_unclaimed_coupon_name);
        tv_unclaimed_coupon_use_time = itemView.findViewById(R.id.tv_unclaimed_coupon_use_time);
        tv_unclaimed_coupon_amount = itemView.findViewById(R.id.tv_unclaimed_coupon_amount);
        tv_unclaimed_coupon_condition = itemView.findViewById(R.id.tv_unclaimed_coupon_condition);
        iv_unclaimed_coupon_type = itemView.findViewById(R.id.iv_unclaimed_coupon_type);
        tv_unclaimed_coupon_get = itemView.findViewById(R.id.tv_unclaimed_coupon_get);
        tv_unclaimed_coupon_amount_unit_left = itemView.findViewById(R.id.tv_unclaimed_coupon_amount_unit_left);
        tv_unclaimed_coupon_amount_dot = itemView.findViewById(R.id.tv_unclaimed_coupon_amount_dot);
        tv_unclaimed_coupon_amount_unit = itemView.findViewById(R.id.tv_unclaimed_coupon_amount_unit);
        tv_unclaimed_coupon_go_shopping = itemView.findViewById(R.id.tv_unclaimed_coupon_go_shopping);
        fl_unclaimed_coupon_type_text_content = itemView.findViewById(R.id.fl_unclaimed_coupon_type_text_content);
        im_unclaimed_coupon_stat = itemView.findViewById(R.id.im_unclaimed_coupon_stat);
        tv_unclaimed_coupon_use = itemView.findViewById(R.id.tv_unclaimed_coupon_use);

    }

    /**
     * Fills the row for one coupon. section indexes into headers, and the title found there
     * selects the mode. The available-coupons title shows the owned card, the claimable-coupons
     * title shows the claim card, and any other title leaves the view as the previous bind left
     * it. headers must hold an entry at section, or List.get throws.
     */
    public void render(final PharmacyModel.DataBean.ListCouponBean listCouponBean, int section, List<String> headers) {
        if ("可用优惠券".equals(headers.get(section))) {
            rl_claimed_content.setVisibility(View.VISIBLE);//item显示为可用优惠卷模式
            rl_unclaimed__content.setVisibility(View.GONE);
            tv_coupon_type.setText(listCouponBean.getCouponTypeString());
            tv_coupon_name.setText(listCouponBean.getCouponName());
            tv_coupon_condition.setText(listCouponBean.getCouponRemark());
            tv_coupon_use_time.setText(listCouponBean.getCouponTime());
            // Writes the face value into both cards even though only the owned card is visible
            // here; the unit and decimal rules are in setRealAmount.
            setRealAmount(listCouponBean.getCouponNum(), listCouponBean.getCouponDetailType(), listCouponBean.getIsGet());//金额处理
            tv_coupon_range.setText(listCouponBean.getCouponDesc());
            // Collapses the text and resets the arrow on every bind, because a recycled view may
            // have been left expanded by another coupon.
            tv_coupon_range.setMaxLines(1);
            im_range_arrow.setRotation(0f);
            fl_range_content.setClickable(false);//初始不允许点击展开
            // Whether the range text overflows is known only after layout, so the check is
            // deferred to a global layout listener.
            ViewTreeObserver viewTreeObserver = tv_coupon_range.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes the listener run once per bind, instead of
                    // stacking up and firing on every later layout pass of this reused view.
                    tv_coupon_range.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    double totalWidth = tv_coupon_range.getWidth();
                    // Compares the unwrapped width of the whole description with the view's width.
                    // For example, a 400-pixel string in a 300-pixel view counts as overflowing
                    // and enables expanding, while a 200-pixel string does not.
                    double currentTextViewWidth = tv_coupon_range.getPaint().measureText(tv_coupon_range.getText().toString());
                    if (currentTextViewWidth >= totalWidth) {//字段超过总宽度才允许点击展开
                        fl_range_content.setClickable(true);
                    } else {
                        fl_range_content.setClickable(false);
                    }
                }
            });

            // Both labels lead to the same toUseCoupon callback; only the wording depends on
            // canUsed being 1.
            tv_coupon_get.setText(listCouponBean.getCanUsed() == 1 ? "去使用" : "可用商品");
            tv_coupon_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.toUseCoupon(listCouponBean);
                }
            });
            //优惠卷可用范围点击的监听展开操作
            if (null != fl_range_content) {
                // Registering a click listener makes the view clickable again despite the earlier
                // setClickable(false). The layout callback runs afterwards and sets the final
                // clickable state from the measured overflow.
                fl_range_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles between one line and up to ten lines. The rotation below reads
                        // the new value, so these two calls must stay in this order. Example:
                        // collapsed at 1 becomes 10, and the arrow turns to 180 degrees.
                        tv_coupon_range.setMaxLines(tv_coupon_range.getMaxLines() == 1 ? 10 : 1);
                        im_range_arrow.setRotation(tv_coupon_range.getMaxLines() == 1 ? 0f : 180f);
                    }
                });
            }
            //优惠卷有效状态容器  显示 1=无效
            fl_coupon_expired_lable_content.setVisibility(listCouponBean.getIsExpired() == 1 ? View.VISIBLE : View.GONE);
            // Any type other than 1 grays the card, hides the action button and shows a stamp.
            if (listCouponBean.getType() != 1) {//1=可用优惠卷 2=已用优惠卷 其他:已过期优惠卷
                tv_coupon_type.setBackgroundResource(R.drawable.bg_corner_gray_2dp);
                tv_coupon_type.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                tv_coupon_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                tv_coupon_amount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                tv_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                tv_coupon_amount_dot.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                tv_coupon_amount_unit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                //按钮
                tv_coupon_get.setVisibility(View.GONE);
                //优惠卷状态图标图标
                im_coupon_state.setVisibility(View.VISIBLE);
                // Type 2 gets the used image, and every other non-1 type gets the expired image.
                im_coupon_state.setImageResource(listCouponBean.getType() == 2 ? R.drawable.ic_coupon_used : R.drawable.ic_coupon_expired);

            } else {
                // Type 1 restores the red and dark colors and the button, undoing any gray styling
                // left by a previous bind.
                tv_coupon_type.setBackgroundResource(R.drawable.bg_corner_read_2dp);
                tv_coupon_type.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_coupon_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_black_333333));
                tv_coupon_amount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_coupon_amount_dot.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_coupon_amount_unit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                //按钮
                tv_coupon_get.setVisibility(View.VISIBLE);
                //优惠卷状态图标图标
                im_coupon_state.setVisibility(View.GONE);
            }
        } else if ("可领优惠券".equals(headers.get(section))) {
            // Claimable mode hides the owned card and shows the claim card.
            rl_claimed_content.setVisibility(View.GONE);//item显示为可领优惠卷模式
            rl_unclaimed__content.setVisibility(View.VISIBLE);
            iv_unclaimed_coupon_type_by_txt.setText(listCouponBean.getCouponTypeString());
            // The plain name is set first because the span built below copies the current text of
            // this view.
            tv_unclaimed_coupon_name.setText(listCouponBean.getCouponName());
            //添加会员V
            String imgUrl = listCouponBean.getRoleLogo();
            // A non-empty role logo URL decorates the name with a member badge.
            if (!TextUtils.isEmpty(imgUrl)) {
                // The URL image goes to the badge view beside the name, which is separate from the
                // default badge drawable placed inside the text.
                GlideHelper.loadmainNoPlaceholderImg(imgUrl, iv_coupon_mark);//会员icon
                //添加可以点击的VIP
                final SpannableString spanStr = new SpannableString((TextUtils.isEmpty(listCouponBean.getRoleDoc()) ? "  " : "    ") + tv_unclaimed_coupon_name.getText());
                // 设置图片
                ImageSpan image = new ImageSpan(ApplicationForModule.appContext, R.drawable.ic_coupon_mark_default, ImageSpan.ALIGN_BASELINE);
                // The leading spaces reserve slots for images. Index 0 always holds the badge
                // image and index 1 stays as a gap. With a role document the prefix is four
                // spaces, index 2 holds the more-info image and index 3 is the gap before the
                // name. Without one the prefix is two spaces. For example, a 12-character name
                // gives a 16-character string when a document exists.
                spanStr.setSpan(image, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(listCouponBean.getRoleDoc())) {//可点击的文本视图
                    //设置图片 跟文本视图样式一致
                    ImageSpan imageMore = new ImageSpan(ApplicationForModule.appContext, R.drawable.ic_svip_more, ImageSpan.ALIGN_BASELINE);
                    // The image and the clickable span cover the same single character, so tapping
                    // the more-info icon opens the dialog with the role document.
                    spanStr.setSpan(imageMore, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //给图片设置点击
                    ClickableSpan imageMoreClick = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Passes the role document text to the callback, which shows it in a
                            // dialog.
                            callback.showSvipDialog(listCouponBean.getRoleDoc());
                        }
                    };
                    spanStr.setSpan(imageMoreClick, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_unclaimed_coupon_name.setText(spanStr);
                // LinkMovementMethod routes touches to the ClickableSpan; without it the span
                // would not react to taps.
                tv_unclaimed_coupon_name.setMovementMethod(LinkMovementMethod.getInstance());
                iv_coupon_mark.setVisibility(View.VISIBLE);
                // Taps elsewhere on the name also open the dialog with the role document, which
                // may be empty when only the badge is shown.
                tv_unclaimed_coupon_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.showSvipDialog(listCouponBean.getRoleDoc());
                    }
                });
            } else {//没有的话就不显示
                // Without a logo the badge is hidden and the name's click handler is removed, so a
                // recycled row does not keep the dialog action.
                iv_coupon_mark.setVisibility(View.GONE);
                tv_unclaimed_coupon_name.setOnClickListener(null);
            }
            tv_unclaimed_coupon_use_time.setText(listCouponBean.getCouponTime());
            // Uses the same amount routine as the owned card. For detail type 2, an isGet of 2 or
            // 4 shows a question mark instead of the number.
            setRealAmount(listCouponBean.getCouponNum(), listCouponBean.getCouponDetailType(), listCouponBean.getIsGet());//金额处理
            tv_unclaimed_coupon_condition.setText(listCouponBean.getCouponRemark());
            // Loads the coupon's logo into the picture variant of the type view.
            GlideHelper.loadmainImg(listCouponBean.getCouponLogo(), iv_unclaimed_coupon_type);
            tv_unclaimed_coupon_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Claiming is delegated to the callback. The holder does not change its own
                    // look after the tap, so the row changes only when it is rebound.
                    callback.getCoupon(listCouponBean);
                }
            });
            //去逛逛
            tv_unclaimed_coupon_go_shopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //zhuge:点击【去逛逛】_领券中心
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance();
                        // Sends a tracking event whose property names pair by position with the
                        // values list, so both lists must keep the same order and length. The face
                        // value is the raw couponNum with 折 appended for detail type 1 and 元
                        // otherwise; for example, 8.5 becomes 8.5折.
                        ZhugeUtils.eventTrack("点击【去逛逛】_领券中心",
                                Arrays.asList("优惠券类型",
                                        "优惠券名称",
                                        "使用条件",
                                        "优惠券面值"),
                                Arrays.asList(listCouponBean.getCouponTypeString(),//优惠卷类型
                                        listCouponBean.getCouponName(),//优惠卷名称
                                        listCouponBean.getCouponRemark(),//使用条件
                                        listCouponBean.getCouponNum() + (listCouponBean.getCouponDetailType() == 1 ? "折" : "元") //优惠卷面值
                                )
                        );
                    }
                    // Starts the activity the router resolves for this route, with extra type set
                    // to 1. The cast requires the router to return an Intent for this route.
                    itemView.getContext().startActivity(((Intent) Router.invoke(itemView.getContext(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                }
            });
            //去使用
            tv_unclaimed_coupon_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same callback as the owned card's use button, so using a coupon works the
                    // same from either mode.
                    callback.toUseCoupon(listCouponBean);
                }
            });
            // isGet selects one of three claim states, and each one sets the background, colors,
            // stamp and which of the three buttons is visible. A value of 4 grays the card and
            // leaves only the go-shopping button.
            if (listCouponBean.getIsGet() == 4) {//已领完
                rl_unclaimed__content.setBackgroundResource(R.drawable.bg_unclaimed_coupon_white);
                fl_unclaimed_coupon_type_text_content.setBackgroundResource(R.drawable.bg_coupon_side_type_gray);
                tv_unclaimed_coupon_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                tv_unclaimed_coupon_condition.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                tv_unclaimed_coupon_amount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                tv_unclaimed_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                tv_unclaimed_coupon_amount_dot.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                tv_unclaimed_coupon_amount_unit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                //按钮
                tv_unclaimed_coupon_get.setVisibility(View.GONE);
                //去使用
                tv_unclaimed_coupon_use.setVisibility(View.GONE);
                //去逛逛
                tv_unclaimed_coupon_go_shopping.setVisibility(View.VISIBLE);
                //优惠卷状态图标图标
                im_unclaimed_coupon_stat.setVisibility(View.VISIBLE);
                // The stamp image is set on every bind of this state, because the same view shows
                // the claimed image in the next branch.
                im_unclaimed_coupon_stat.setImageResource(R.drawable.ic_coupon_empty);

            } else if (listCouponBean.getIsGet() == 1) {//已领取状态
                // A value of 1 keeps the white background of the previous state but uses red
                // accents, the claimed stamp and only the use button.
                rl_unclaimed__content.setBackgroundResource(R.drawable.bg_unclaimed_coupon_white);
                fl_unclaimed_coupon_type_text_content.setBackgroundResource(R.drawable.bg_coupon_side_type_red);
                tv_unclaimed_coupon_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_black_333333));
                tv_unclaimed_coupon_condition.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_unclaimed_coupon_amount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_unclaimed_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_unclaimed_coupon_amount_dot.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_unclaimed_coupon_amount_unit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));

                //优惠卷状态图标图标,去使用和去逛逛按钮只显示一个
                im_unclaimed_coupon_stat.setVisibility(View.VISIBLE);
                im_unclaimed_coupon_stat.setImageResource(R.drawable.ic_coupon_clamied);
                //去使用
                tv_unclaimed_coupon_use.setVisibility(View.VISIBLE);
                //领取按钮
                tv_unclaimed_coupon_get.setVisibility(View.GONE);
                //去逛逛
                tv_unclaimed_coupon_go_shopping.setVisibility(View.GONE);
            } else {

                // Any other isGet value uses the other background, hides the stamp and leaves only
                // the claim button.
                rl_unclaimed__content.setBackgroundResource(R.drawable.bg_unclaimed_coupon);
                fl_unclaimed_coupon_type_text_content.setBackgroundResource(R.drawable.bg_coupon_side_type_red);
                tv_unclaimed_coupon_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_black_333333));
                tv_unclaimed_coupon_condition.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_unclaimed_coupon_amount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_unclaimed_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_unclaimed_coupon_amount_dot.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                tv_unclaimed_coupon_amount_unit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_FF344D));
                //优惠卷状态图标图标,去使用和去逛逛按钮只显示一个
                im_unclaimed_coupon_stat.setVisibility(View.GONE);
                //去使用
                tv_unclaimed_coupon_use.setVisibility(View.GONE);
                //领取按钮
                tv_unclaimed_coupon_get.setVisibility(View.VISIBLE);
                //去逛逛
                tv_unclaimed_coupon_go_shopping.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 金额处理
     *
     * @param couponNum 金额字符串
     */
    private void setRealAmount(String couponNum, int amountUnitType, int isGet) {

        // Writes to both cards' amount views whichever card is visible. Detail type 2 is shown in
        // currency and may be hidden: when isGet is 2 or 4, the amount becomes a question mark
        // with the 元 unit, and the prefix and decimal part are hidden.
        if (amountUnitType == 2) {

            if (isGet == 2 || isGet == 4) {//金额以?显示
                tv_coupon_amount.setText("?");
                tv_unclaimed_coupon_amount.setText("?");
                tv_coupon_amount_unit.setText("元");
                tv_unclaimed_coupon_amount_unit.setText("元");
                tv_coupon_amount_unit_left.setVisibility(View.GONE);//如果是问号显示的是元,就不显示左侧￥符号
                tv_unclaimed_coupon_amount_unit_left.setVisibility(View.GONE);
                tv_coupon_amount_unit.setVisibility(View.VISIBLE);
                tv_unclaimed_coupon_amount_unit.setVisibility(View.VISIBLE);
                tv_coupon_amount_dot.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_dot.setVisibility(View.GONE);
            } else {
                // 处理小数点
                if (getCouponAmountDot(couponNum).isEmpty()) {
                    // The decimal view appears only when the amount has a fractional part. For
                    // example, 12.5 shows 12 and .5, while 12 hides the decimal view.
                    tv_coupon_amount_dot.setVisibility(View.GONE);
                    tv_unclaimed_coupon_amount_dot.setVisibility(View.GONE);
                } else {
                    tv_coupon_amount_dot.setVisibility(View.VISIBLE);
                    tv_unclaimed_coupon_amount_dot.setVisibility(View.VISIBLE);
                }
                // Visible currency amounts use the left ￥ prefix and hide the right-side unit.
                tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                tv_unclaimed_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                tv_coupon_amount_unit.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_unit.setVisibility(View.GONE);
                tv_coupon_amount_dot.setText(getCouponAmountDot(couponNum));
                tv_coupon_amount.setText(getCouponAmount(couponNum));
                tv_unclaimed_coupon_amount_dot.setText(getCouponAmountDot(couponNum));
                tv_unclaimed_coupon_amount.setText(getCouponAmount(couponNum));
            }

        } else {

            // Only types 1 and 0 switch the unit views. Any other type leaves the unit and prefix
            // visibility as the previous bind set them, though the number below is still written.
            if (amountUnitType == 1) {//折
                tv_coupon_amount_unit.setText("折");
                tv_unclaimed_coupon_amount_unit.setText("折");
                tv_coupon_amount_unit_left.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_unit_left.setVisibility(View.GONE);
                tv_coupon_amount_unit.setVisibility(View.VISIBLE);
                tv_unclaimed_coupon_amount_unit.setVisibility(View.VISIBLE);
            } else if (amountUnitType == 0) {//元
                // For type 0 the 元 text is set but its view is hidden, and the left prefix carries
                // the currency instead.
                tv_coupon_amount_unit.setText("元");
                tv_unclaimed_coupon_amount_unit.setText("元");
                tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                tv_unclaimed_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                tv_coupon_amount_unit.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_unit.setVisibility(View.GONE);
            }
            // 处理小数点
            if (getCouponAmountDot(couponNum).isEmpty()) {
                tv_coupon_amount_dot.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_dot.setVisibility(View.GONE);
            } else {
                tv_coupon_amount_dot.setVisibility(View.VISIBLE);
                tv_unclaimed_coupon_amount_dot.setVisibility(View.VISIBLE);
            }
            // Unlike the type 2 path, this path writes the number in every case.
            tv_coupon_amount_dot.setText(getCouponAmountDot(couponNum));
            tv_coupon_amount.setText(getCouponAmount(couponNum));
            tv_unclaimed_coupon_amount.setText(getCouponAmount(couponNum));
            tv_unclaimed_coupon_amount_dot.setText(getCouponAmountDot(couponNum));
        }
    }

    /**
     * 优惠卷金额整数部分（最多取前6位）
     *
     * @param amount
     * @return
     */
    private String getCouponAmount(String amount) {
        // Truncates to six characters before splitting. So 1234567.89 becomes 123456 with no
        // fractional part, and 12.3456 becomes 12.345, which gives 12. amount must be non-null,
        // since length is called on it.
        if (amount.length() > 6) amount = amount.substring(0, 6);
        return amount.contains(".") ? amount.substring(0, amount.indexOf(".")) : amount;
    }

    /**
     * 优惠卷金额小数部分（含小数点，最多取前6位）
     *
     * @param amount
     * @return
     */
    private String getCouponAmountDot(String amount) {
        if (amount.length() > 6) amount = amount.substring(0, 6);
        // Returns the dot and what follows it within the first six characters, for example .345
        // for 12.3456. It returns an empty string when no dot remains, and callers use that to
        // hide the decimal view.
        return amount.contains(".") ? amount.substring(amount.indexOf(".")) : "";
    }

}
