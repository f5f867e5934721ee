/*
 * Binds one coupon row whose layout holds two alternative blocks, one for usable coupons and one
 * for claimable coupons; render shows one and hides the other by the section's header title. Taps
 * go to the shared CouponCallback (use, claim, role dialog) or start a routed home page intent.
 * setRealAmount splits the amount string through getCouponAmount and getCouponAmountDot into
 * integer and decimal parts and picks unit labels by detail type. Since holders are recycled, most
 * conditions set visibility, colors and listeners on both branches so no state from a previous row
 * remains.
 */
package com.garneno.shopping.cart;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;

import java.util.List;

/**
 * 优惠卷item
 */

public class CouponSectionItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives use, claim and role-dialog requests from the click handlers set in render.
     */
    private CouponCallback callback;
    /**
     * Logo view filled from the coupon's role logo URL; only the claimable branch of render shows,
     * hides or wires it.
     */
    private ImageView iv_coupon_mark;

    /** 已领取优惠券*/
    private View rl_claimed_content;
    private TextView tv_coupon_type;
    private TextView tv_coupon_name;
    private TextView tv_coupon_condition;
    private TextView tv_coupon_use_time;
    private TextView tv_coupon_amount;
    private TextView tv_coupon_range;
    /**
     * A Button despite its prefix; in the usable block it calls callback.toUseCoupon and is hidden
     * for coupons whose type is not 1.
     */
    private Button tv_coupon_get;
    /**
     * Shown only when the coupon's isExpired flag equals 1.
     */
    private View fl_coupon_expired_lable_content;
    /**
     * Stamp image shown in place of the use button when type is not 1.
     */
    private ImageView im_coupon_state;
    private ImageView im_range_arrow;
    /**
     * Container around the description; made clickable only when the description does not fit on
     * one line, and a tap toggles the expanded state.
     */
    private View fl_range_content;
    /**
     * Marker placed before the amount; setRealAmount shows or hides it by detail type.
     */
    private TextView tv_coupon_amount_unit_left;
    /**
     * Decimal part including its leading dot, such as ".5"; hidden when the amount has none.
     */
    private TextView tv_coupon_amount_dot;
    /**
     * Unit after the amount, set to 元 or 折 by setRealAmount.
     */
    private TextView tv_coupon_amount_unit;




    /**未领取优惠劵*/
    private View rl_unclaimed__content;
    private TextView iv_unclaimed_coupon_type_by_txt;
    private TextView tv_unclaimed_coupon_name;
    private TextView tv_unclaimed_coupon_use_time;
    private TextView tv_unclaimed_coupon_amount;
    private TextView tv_unclaimed_coupon_condition;
    private ImageView iv_unclaimed_coupon_type;
    /**
     * Claim button; calls callback.getCoupon and is visible only when isGet is neither 4 nor 1.
     */
    private Button tv_unclaimed_coupon_get;
    private TextView tv_unclaimed_coupon_amount_unit_left;
    private TextView tv_unclaimed_coupon_amount_dot;
    private TextView tv_unclaimed_coupon_amount_unit;
    /**
     * Shown only for isGet 4; opens the home page through the router.
     */
    private TextView tv_unclaimed_coupon_go_shopping;
    /**
     * Side strip behind the type label, gray for isGet 4 and red otherwise.
     */
    private View fl_unclaimed_coupon_type_text_content;
    /**
     * Stamp image for isGet 4 and isGet 1, hidden otherwise.
     */
    private ImageView im_unclaimed_coupon_stat;
    /**
     * Use button in the claimable block, shown only for isGet 1.
     */
    private Button tv_unclaimed_coupon_use;




    /**
     * Looks up every child view once so each later render can rebind without further lookups.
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
     * Picks the block by comparing headers.get(section) with the two section titles, so headers
     * must be the adapter's list; a title matching neither leaves the views untouched.
     * listCouponBean is final because the click handlers created here capture it.
     */
    public void render(final GivingCouponModel.DataBean listCouponBean, final int section, List<String> headers) {
        if ("可用优惠券".equals(headers.get(section))) {
            rl_claimed_content.setVisibility(View.VISIBLE);
            rl_unclaimed__content.setVisibility(View.GONE);
            tv_coupon_type.setText(listCouponBean.getCouponTypeString());
            tv_coupon_name.setText(listCouponBean.getCouponName());
            tv_coupon_condition.setText(listCouponBean.getCouponRemark());
            tv_coupon_use_time.setText(listCouponBean.getCouponTime());
            // setRealAmount writes the value into this view but updates unit, marker and dot views
            // of both blocks.
            setRealAmount(tv_coupon_amount, listCouponBean.getCouponNum(), listCouponBean.getCouponUnit(), listCouponBean.getCouponDetailType(), listCouponBean.getIsGet());
            tv_coupon_range.setText(listCouponBean.getCouponDesc());
            // Collapse to one line and reset the arrow on every bind, since a recycled holder may
            // still show the previous row expanded.
            tv_coupon_range.setMaxLines(1);
            im_range_arrow.setRotation(0);
            ViewTreeObserver viewTreeObserver = tv_coupon_range.getViewTreeObserver();
            // The view width is known only after layout, so the fit check waits for a global
            // layout pass.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on first call so the check runs once per bind and listeners do not
                    // build up as the holder is reused.
                    tv_coupon_range.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    double mTextViewWidth = tv_coupon_range.getWidth();
                    double mTextViewLength = tv_coupon_range.getPaint().measureText(tv_coupon_range.getText().toString());
                    // Compares the full drawn width of the text with the view width; a 420 px
                    // string in a 300 px view makes the container tappable, a 200 px string does
                    // not.
                    if (mTextViewLength >= mTextViewWidth) {
                        fl_range_content.setClickable(true);
                    } else {
                        fl_range_content.setClickable(false);
                    }
                }
            });
            tv_coupon_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.toUseCoupon(listCouponBean);
                }
            });

            if (null != fl_range_content) {
                fl_range_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles between 1 and 10 lines; the arrow then follows the new value,
                        // 180 degrees when expanded and 0 when collapsed.
                        tv_coupon_range.setMaxLines(tv_coupon_range.getMaxLines() == 1 ? 10 : 1);
                        im_range_arrow.setRotation(tv_coupon_range.getMaxLines() == 1 ? 0 : 180);
                    }
                });
            }

            fl_coupon_expired_lable_content.setVisibility(listCouponBean.getIsExpired() == 1 ? View.VISIBLE : View.GONE);
            //过期样式
            if (listCouponBean.getType() != 1) {
                // Any type other than 1 gets the gray look, hides the use button and shows a
                // stamp: ic_coupon_used for type 2, ic_coupon_expired for every other value.
                tv_coupon_type.setBackgroundResource(R.drawable.bg_corner_gray_2dp);
                tv_coupon_type.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_coupon_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_coupon_amount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_coupon_amount_dot.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_coupon_amount_unit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_coupon_get.setVisibility(View.GONE);
                im_coupon_state.setVisibility(View.VISIBLE);
                im_coupon_state.setImageResource(listCouponBean.getType() == 2 ? R.drawable.ic_coupon_used : R.drawable.ic_coupon_expired);
            } else {
                // Type 1 restores the red accents and the use button, undoing a gray style a
                // recycled holder may carry.
                tv_coupon_type.setBackgroundResource(R.drawable.bg_corner_read_2dp);
                tv_coupon_type.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                tv_coupon_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_black_333333));
                tv_coupon_amount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                tv_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                tv_coupon_amount_dot.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                tv_coupon_amount_unit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                tv_coupon_get.setVisibility(View.VISIBLE);
                im_coupon_state.setVisibility(View.GONE);
            }

        } else if ("可领优惠券".equals(headers.get(section))) {
            rl_claimed_content.setVisibility(View.GONE);
            rl_unclaimed__content.setVisibility(View.VISIBLE);
            // Claimable block: the usable block is hidden above and only the views below are
            // bound.
            iv_unclaimed_coupon_type_by_txt.setText(listCouponBean.getCouponTypeString());
            tv_unclaimed_coupon_name.setText(listCouponBean.getCouponName());


            // The role logo decides whether the name gets inline images; without one the name
            // stays plain text and the logo view is hidden.
            String imgUrl = listCouponBean.getRoleLogo();
            if (!TextUtils.isEmpty(imgUrl)) {
                //添加logo图标
                GlideHelper.loadmainNoPlaceholderImg(imgUrl, iv_coupon_mark);
                // 名称前留出空位放置图标
                String textStr = (TextUtils.isEmpty(listCouponBean.getRoleDoc()) ? "  " : "    ")+tv_unclaimed_coupon_name.getText();
                // The name set just above is read back from the view and prefixed with two spaces,
                // or four when roleDoc is present, so characters 0 and 2 are spaces that the image
                // spans below replace.
                SpannableString  spanStr= new SpannableString(textStr);
                // Character 0 shows the default mark drawable inside the text; the downloaded logo
                // itself goes to iv_coupon_mark, not into the text.
                ImageSpan image = new ImageSpan(ApplicationForModule.appContext, R.drawable.ic_coupon_mark_default,DynamicDrawableSpan.ALIGN_BASELINE);
                spanStr.setSpan(image, 0, 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(listCouponBean.getRoleDoc())) {
                    // With roleDoc, character 2 shows the more icon and carries a ClickableSpan
                    // over the same range that opens the role dialog; characters 1 and 3 stay as
                    // gaps.
                    ImageSpan imageMore = new ImageSpan(ApplicationForModule.appContext, R.drawable.ic_svip_more,DynamicDrawableSpan.ALIGN_BASELINE);
                    spanStr.setSpan(imageMore, 2, 3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ClickableSpan imageMoreClick = new ClickableSpan(){
                        @Override
                        public void onClick(View widget) {
                            callback.showSvipDialog(listCouponBean.getRoleDoc());
                        }
                    };
                    spanStr.setSpan(imageMoreClick,2,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_unclaimed_coupon_name.setText(spanStr);
                // LinkMovementMethod lets the ClickableSpan receive taps; it is set even when no
                // clickable span was added.
                tv_unclaimed_coupon_name.setMovementMethod(LinkMovementMethod.getInstance());
                iv_coupon_mark.setVisibility(View.VISIBLE);
                // The logo view opens the same role dialog, passing roleDoc even when it is empty.
                iv_coupon_mark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.showSvipDialog(listCouponBean.getRoleDoc());
                    }
                });
            } else {
                // 图标为空
                iv_coupon_mark.setVisibility(View.GONE);
            }
            tv_unclaimed_coupon_use_time.setText(listCouponBean.getCouponTime());
            setRealAmount(tv_unclaimed_coupon_amount, listCouponBean.getCouponNum(), listCouponBean.getCouponUnit(), listCouponBean.getCouponDetailType(), listCouponBean.getIsGet());
            tv_unclaimed_coupon_condition.setText(listCouponBean.getCouponRemark());
            // Coupon logo for the side image, separate from the role logo above.
            GlideHelper.loadmainImg(listCouponBean.getCouponLogo(), iv_unclaimed_coupon_type);
            tv_unclaimed_coupon_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.getCoupon(listCouponBean);
                }
            });

            tv_unclaimed_coupon_go_shopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Router.invoke's result is cast to Intent, so the route must yield an Intent;
                    // the extra type=1 is added before starting it.
                    itemView.getContext().startActivity(((Intent) Router.invoke(itemView.getContext(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                }
            });

            tv_unclaimed_coupon_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.toUseCoupon(listCouponBean);
                }
            });

            // isGet 4 gets a gray style, hides both claim and use buttons, and shows the
            // go-shopping button with the ic_coupon_empty stamp.
            if (listCouponBean.getIsGet() == 4) {
                rl_unclaimed__content.setBackgroundResource(R.drawable.bg_unclaimed_coupon_white);
                fl_unclaimed_coupon_type_text_content.setBackgroundResource(R.drawable.bg_coupon_side_type_gray);
                tv_unclaimed_coupon_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_unclaimed_coupon_condition.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_unclaimed_coupon_amount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_unclaimed_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_unclaimed_coupon_amount_dot.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_unclaimed_coupon_amount_unit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_grey_999999));
                tv_unclaimed_coupon_get.setVisibility(View.GONE);
                tv_unclaimed_coupon_use.setVisibility(View.GONE);
                tv_unclaimed_coupon_go_shopping.setVisibility(View.VISIBLE);

                im_unclaimed_coupon_stat.setVisibility(View.VISIBLE);
                im_unclaimed_coupon_stat.setImageResource(R.drawable.ic_coupon_empty);

            } else {
                // Within the claimable block, isGet 1 shows the claimed stamp and the use button,
                // and any other value shows the claim button; both share the red styling below.
                if (listCouponBean.getIsGet() == 1) {
                    rl_unclaimed__content.setBackgroundResource(R.drawable.bg_unclaimed_coupon_white);
                    im_unclaimed_coupon_stat.setVisibility(View.VISIBLE);
                    im_unclaimed_coupon_stat.setImageResource(R.drawable.ic_coupon_clamied);
                    tv_unclaimed_coupon_use.setVisibility(View.VISIBLE);
                    tv_unclaimed_coupon_get.setVisibility(View.GONE);
                    tv_unclaimed_coupon_go_shopping.setVisibility(View.GONE);

                } else {
                    rl_unclaimed__content.setBackgroundResource(R.drawable.bg_unclaimed_coupon);
                    im_unclaimed_coupon_stat.setVisibility(View.GONE);
                    tv_unclaimed_coupon_use.setVisibility(View.GONE);
                    tv_unclaimed_coupon_get.setVisibility(View.VISIBLE);
                    tv_unclaimed_coupon_go_shopping.setVisibility(View.GONE);
                }
                // Red strip and colors are set for both non-4 cases, reversing the gray style of
                // an isGet 4 row the holder may have shown before.
                fl_unclaimed_coupon_type_text_content.setBackgroundResource(R.drawable.bg_coupon_side_type_red);
                tv_unclaimed_coupon_name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ysf_black_333333));
                tv_unclaimed_coupon_condition.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                tv_unclaimed_coupon_amount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                tv_unclaimed_coupon_amount_unit_left.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                tv_unclaimed_coupon_amount_dot.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                tv_unclaimed_coupon_amount_unit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));


            }


        }

    }


    /**
     * 按优惠券种类显示金额、小数部分和单位
     *
     * @param tv_coupon_amount
     * @param couponNum
     * @param couponUnit
     */
    private void setRealAmount(TextView tv_coupon_amount, String couponNum, String couponUnit, int couponDetailType, int isGet) {
        //优惠金额
        if (couponDetailType == 2) {
            // Detail type 2 with isGet 2 or 4 hides the value behind "?" with 元 on the right; any
            // other isGet shows the split amount with the left marker.
            if (isGet == 2 || isGet == 4) {
                // Only the passed view gets "?"; the unit, marker and dot views of both blocks
                // change together, the hidden block included.
                tv_coupon_amount.setText("?");
                tv_coupon_amount_unit.setText("元");
                tv_unclaimed_coupon_amount_unit.setText("元");
                tv_coupon_amount_unit_left.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_unit_left.setVisibility(View.GONE);
                tv_coupon_amount_unit.setVisibility(View.VISIBLE);
                tv_unclaimed_coupon_amount_unit.setVisibility(View.VISIBLE);
                tv_coupon_amount_dot.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_dot.setVisibility(View.GONE);
            } else {
                // The dot view is hidden when getCouponAmountDot finds no decimal part, as for
                // "20".
                if (getCouponAmountDot(couponNum).isEmpty()) {
                    tv_coupon_amount_dot.setVisibility(View.GONE);
                    tv_unclaimed_coupon_amount_dot.setVisibility(View.GONE);
                } else {
                    tv_coupon_amount_dot.setVisibility(View.VISIBLE);
                    tv_unclaimed_coupon_amount_dot.setVisibility(View.VISIBLE);
                }

                tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                tv_unclaimed_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                tv_coupon_amount_unit.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_unit.setVisibility(View.GONE);

                tv_coupon_amount.setText(getCouponAmount(couponNum));
                tv_coupon_amount_dot.setText(getCouponAmountDot(couponNum));
                tv_unclaimed_coupon_amount_dot.setText(getCouponAmountDot(couponNum));
                tv_unclaimed_coupon_amount.setText(getCouponAmount(couponNum));
            }


        } else {
            // Type 1 is a rate shown with 折 after the number; type 0 shows the left marker instead
            // of a right unit; for any other value the unit views keep the visibility they had.
            if (couponDetailType == 1) {
                tv_coupon_amount_unit.setText("折");
                tv_unclaimed_coupon_amount_unit.setText("折");
                tv_coupon_amount_unit_left.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_unit_left.setVisibility(View.GONE);
                tv_coupon_amount_unit.setVisibility(View.VISIBLE);
                tv_unclaimed_coupon_amount_unit.setVisibility(View.VISIBLE);
            } else if (couponDetailType == 0) {
                tv_coupon_amount_unit.setText("元");
                tv_unclaimed_coupon_amount_unit.setText("元");
                tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                tv_unclaimed_coupon_amount_unit_left.setVisibility(View.VISIBLE);
                tv_coupon_amount_unit.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_unit.setVisibility(View.GONE);
            }

            if (getCouponAmountDot(couponNum).isEmpty()) {
                tv_coupon_amount_dot.setVisibility(View.GONE);
                tv_unclaimed_coupon_amount_dot.setVisibility(View.GONE);
            } else {
                tv_coupon_amount_dot.setVisibility(View.VISIBLE);
                tv_unclaimed_coupon_amount_dot.setVisibility(View.VISIBLE);
            }
            tv_coupon_amount_dot.setText(getCouponAmountDot(couponNum));
            // For "8.5" with type 1 the number view reads "8", the dot view ".5" and the unit 折.
            tv_coupon_amount.setText(getCouponAmount(couponNum));
            tv_unclaimed_coupon_amount.setText(getCouponAmount(couponNum));
            tv_unclaimed_coupon_amount_dot.setText(getCouponAmountDot(couponNum));
        }
    }

    /**
     * Cuts the string to its first 6 characters, then returns the part before the first dot, or
     * all of it with no dot; "1234.567" becomes "1234.5" then "1234", and "1234567" becomes
     * "123456". amount must not be null.
     */
    private String getCouponAmount(String amount) {
        if (amount.length() > 6) {
            amount = amount.substring(0, 6);
        }
        return amount.contains(".") ? amount.substring(0, amount.indexOf(".")) : amount;
    }

    /**
     * Same 6-character cut, then returns the dot and everything after it, or "" with no dot;
     * "1234.567" gives ".5" and "0.25" gives ".25".
     */
    private String getCouponAmountDot(String amount) {
        if (amount.length() > 6) {
            amount = amount.substring(0, 6);
        }
        return amount.contains(".") ? amount.substring(amount.indexOf(".")) : "";
    }
}
