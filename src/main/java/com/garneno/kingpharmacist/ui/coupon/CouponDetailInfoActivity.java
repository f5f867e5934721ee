/*
 * Shows the details of one coupon and lets the user claim it. The activity reads a coupon id and
 * coordinates from its intent and hosts a fragment, which loads the coupon detail through a
 * loader. When the load finishes, the fragment sets the views from the claim state, coupon type,
 * countdown, quantity and goods and pharmacy scope. Clicks open related lists or a web page, or
 * start a claim. A claim needs login first, then goes either through a phone number check for
 * mobile points or straight to a receive task. After a successful claim or phone check, the
 * fragment replaces itself with a new instance with the same arguments, which loads the data
 * again.
 */
package com.garneno.kingpharmacist.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.CouponDetailInfoVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.MemberCouponManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.cmccPay.CheckPhoneNumActivity;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyGoodsListActivity;
import com.garneno.kingpharmacist.ui.promotion.PromotionActivity;
import com.garneno.kingpharmacist.ui.search.CouponGoodsListActivity;
import com.garneno.kingpharmacist.ui.search.CouponPharmacyListActivity;
import com.garneno.widgetmodule.widget.BadgeView;
import com.garneno.kingpharmacist.ui.widget.TimeTextView;
import com.garneno.kingpharmacist.utils.FormatUtils;
import com.garneno.kingpharmacist.utils.ToolString;

/**
 * Hosts a single detail fragment in R.id.fl_content and sets the page title.
 */
public class CouponDetailInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail_info);
        // The fragment is added only on first creation; on recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy. Missing extras
        // fall back to -1 for the id and -1.0 for each coordinate, and these are passed on
        // unchanged.
        if (savedInstanceState == null) {
            long couponId = getIntent().getLongExtra("PROMOTION_LIST_COUPON_ID", -1);
            double lat = getIntent().getDoubleExtra("PROMOTION_LIST_LAT", -1.0);
            double lon = getIntent().getDoubleExtra("PROMOTION_LIST_LON", -1.0);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, CouponDetailInfoFragment.newInstance(couponId, lat, lon)).commit();
        }
        setTitle("优惠券详情");
    }

    /**
     * Loads and shows one coupon and handles clicks on its own views. couponDetailInfoVO is only
     * set after a successful load, and several click and result handlers read it, so they depend
     * on a load having succeeded first.
     */
    public static class CouponDetailInfoFragment extends ProgressFragment
            implements LoaderManager.LoaderCallbacks<ObjectResult<CouponDetailInfoVO>>, View.OnClickListener {
        /**
         * Argument keys written by newInstance and read back in onCreate.
         */
        public static final String ARG_COUPON = "ARG_COUPON";
        public static final String ARG_LAT = "ARG_LAT";
        public static final String ARG_LON = "ARG_LON";
        private View iv_to_receive_coupons;
        private TextView f_find_coupon_property;
        private TextView coupon_name;
        private TextView coupon_content;
        private TextView coupon_use_time;
        private TextView coupon_pickup_status;
        private TextView coupon_pickup_status_none;
        private ImageView ad_coupon_pick_status;
        private ImageView iv_divder;
        private TextView tv_cost_points;
        private TextView tv_cost_points_title;
        private ProgressBar pb_pickup_status;
        private View coupon_pharmacy_more_info_layout;
        private View coupon_goods_more_info_layout;
        private TextView pharmacyName;
        private RatingBar pharmacyRating;
        private TextView ratingComments;
        private TextView pharmacyAddress;
        private TextView distance;
        private TextView tv_coupon_pharmacy_num;
        private TextView coupon_pharmacy_more_info_count;
        private TextView coupon_goods_more_info_text;
        private View coupon_detail_pharmacy;
        private View coupon_detail_goods;
        private View coupon_detail_goods_none;
        private View coupon_detail_pharmacy_none;
        private TextView coupon_regulation_time;
        private TextView coupon_regulation_content;
        private View coupon_commercial_tenant_info;
        private BadgeView goodsCouponNums;
        private TimeTextView coupon_remainder_time;
        private View ll_coupon_remainder_time;
        private View ll_cost_points;
        private View f_coupon_time;
        private TextView tv_remainder_d;
        private TextView tv_remainder_h;
        private TextView tv_remainder_m;
        private TextView tv_remainder_s;
        private View layout_button_to_pick;
        private View bottombar;
        /**
         * Taken from the arguments in onCreate, then passed to the loader, the list screens, the
         * phone check and the receive task.
         */
        private Long couponId;
        private double lat;
        private double lon;
        /**
         * Holds the data of the last successful load; it stays null until then.
         */
        private CouponDetailInfoVO couponDetailInfoVO;
        private Button btn_to_retrieve;


        /**
         * Puts the values in the arguments bundle rather than constructor fields so they survive
         * fragment recreation. The activity uses it, and so does every reload after a claim or
         * phone check.
         */
        public static CouponDetailInfoFragment newInstance(long couponId, double lat, double lon) {
            CouponDetailInfoFragment f = new CouponDetailInfoFragment();

            Bundle args = new Bundle();
            args.putLong(ARG_COUPON, couponId);
            args.putDouble(ARG_LAT, lat);
            args.putDouble(ARG_LON, lon);
            f.setArguments(args);
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            // Without arguments the fields keep their defaults: 0.0 for both coordinates and null
            // for couponId.
            if (args != null) {
                lat = args.getDouble(ARG_LAT);
                lon = args.getDouble(ARG_LON);
                couponId = args.getLong(ARG_COUPON);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            return inflater.inflate(R.layout.f_coupon_detail, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            iv_to_receive_coupons = view.findViewById(R.id.iv_to_receive_coupons);
            // The receive-coupons view is always hidden on this page.
            iv_to_receive_coupons.setVisibility(View.GONE);
            ll_cost_points = view.findViewById(R.id.ll_cost_points);
            tv_cost_points = (TextView) view.findViewById(R.id.tv_cost_points);
            tv_cost_points_title = (TextView) view.findViewById(R.id.tv_cost_points_title);
            iv_divder = (ImageView) view.findViewById(R.id.iv_divder);
            coupon_name = (TextView) view.findViewById(R.id.coupon_name);
            layout_button_to_pick = view.findViewById(R.id.layout_button_to_pick);
            coupon_content = (TextView) view.findViewById(R.id.coupon_content);
            coupon_use_time = (TextView) view.findViewById(R.id.coupon_use_time);
            ad_coupon_pick_status = (ImageView) view.findViewById(R.id.ad_coupon_pick_status);
            f_find_coupon_property = (TextView) view.findViewById(R.id.f_find_coupon_property);
            coupon_remainder_time = (TimeTextView) view.findViewById(R.id.coupon_remainder_time);
            f_coupon_time = view.findViewById(R.id.f_coupon_time);
            ll_coupon_remainder_time = view.findViewById(R.id.ll_coupon_remainder_time);
            coupon_pickup_status_none = (TextView) view.findViewById(R.id.coupon_pickup_status_none);
            pb_pickup_status = (ProgressBar) view.findViewById(R.id.pb_pickup_status);
            tv_remainder_d = (TextView) view.findViewById(R.id.tv_remainder_d);
            tv_remainder_h = (TextView) view.findViewById(R.id.tv_remainder_h);
            tv_remainder_m = (TextView) view.findViewById(R.id.tv_remainder_m);
            tv_remainder_s = (TextView) view.findViewById(R.id.tv_remainder_s);
            // When the countdown reaches its end, the callback hides the bottom bar and the
            // countdown row by the same path used when no receive time is left.
            coupon_remainder_time.setCountdownOverCallBack(new TimeTextView.CountdownOverCallBack() {

                @Override
                public void enableReceive() {
                    hideRemainderTime();
                }
            });
            coupon_pickup_status = (TextView) view.findViewById(R.id.coupon_pickup_status);
            coupon_pharmacy_more_info_layout = view.findViewById(R.id.coupon_pharmacy_more_info_layout);
            // Click listeners go on the more-pharmacies row, the more-goods row, the single
            // pharmacy card, the business info row and the claim button, and all of them route to
            // onClick.
            coupon_pharmacy_more_info_layout.setOnClickListener(this);
            pharmacyName = (TextView) view.findViewById(R.id.pharmacy_name);
            pharmacyRating = (RatingBar) view.findViewById(R.id.pharmacy_rating);
            ratingComments = (TextView) view.findViewById(R.id.pharmacy_rating_comments);
            pharmacyAddress = (TextView) view.findViewById(R.id.address);
            distance = (TextView) view.findViewById(R.id.distance);
            tv_coupon_pharmacy_num = (TextView) view.findViewById(R.id.tv_coupon_pharmacy_num);
            coupon_pharmacy_more_info_count = (TextView) view.findViewById(R.id.coupon_pharmacy_more_info_count);
            coupon_goods_more_info_layout = view.findViewById(R.id.coupon_goods_more_info_layout);
            coupon_goods_more_info_text = (TextView) view.findViewById(R.id.coupon_goods_more_info_text);
            coupon_goods_more_info_layout.setOnClickListener(this);
            coupon_detail_goods = view.findViewById(R.id.coupon_detail_goods);
            coupon_detail_goods_none = view.findViewById(R.id.coupon_detail_goods_none);
            coupon_detail_pharmacy_none = view.findViewById(R.id.coupon_detail_pharmacy_none);
            coupon_detail_pharmacy = view.findViewById(R.id.coupon_detail_pharmacy);
            coupon_detail_pharmacy.setOnClickListener(this);
            coupon_regulation_time = (TextView) view.findViewById(R.id.coupon_regulation_time);
            coupon_regulation_content = (TextView) view.findViewById(R.id.coupon_regulation_content);
            coupon_commercial_tenant_info = view.findViewById(R.id.coupon_commercial_tenant_info);
            coupon_commercial_tenant_info.setOnClickListener(this);
            bottombar = view.findViewById(R.id.bottombar);
            btn_to_retrieve = (Button) view.findViewById(R.id.btn_to_retrieve);
            btn_to_retrieve.setOnClickListener(this);
        }

        /**
         * Hides both the bottom bar and the countdown row. It is called when the countdown ends,
         * when the coupon is sold out, when there is no receive end, and when the remaining time
         * is zero.
         */
        private void hideRemainderTime() {
            ViewUtils.setGone(bottombar, true);
            ViewUtils.setGone(ll_coupon_remainder_time, true);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Loader id 0 with no args; the loader reads couponId, lat and lon from the fields
            // instead. initLoader reuses an existing loader with this id, so a configuration
            // change hands back its last result instead of fetching again.
            getLoaderManager().initLoader(0, null, this);
        }


        @Override
        public Loader<ObjectResult<CouponDetailInfoVO>> onCreateLoader(int id, Bundle args) {
            return new ThrowableLoader<ObjectResult<CouponDetailInfoVO>>(getActivity(), null) {
                @Override
                public ObjectResult<CouponDetailInfoVO> loadData() throws Exception {
                    // Asks the MemberCouponManager singleton for the coupon detail with the
                    // fragment's current couponId and coordinates.
                    return MemberCouponManager.getInstance().getCouponDetialInfo(CouponDetailInfoFragment.this.couponId,
                            CouponDetailInfoFragment.this.lat, CouponDetailInfoFragment.this.lon);
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<ObjectResult<CouponDetailInfoVO>> loader, ObjectResult<CouponDetailInfoVO> result) {
            // Status 0 means success. A null result or any other status shows the content and
            // toasts the server message, or a generic failure text when there is no result.
            if (result == null || result.getStatus() != 0) {
                showContent();
                Toaster.showLong(getActivity(), result != null ? result.getMsg() : "加载失败");
            }
            if (result != null && result.getStatus() == 0) {
                // Success path: the data is taken as non-null and every view below is filled from
                // it.
                showContent();
                couponDetailInfoVO = result.getData();
                Log.e("couponDetailInfoVO", couponDetailInfoVO.toString());
                // Cost points arrive as text and must hold an integer string, or parseInt throws.
                // A positive value, such as "50" giving 50, shows the points row and hides the
                // pick layout; zero or less does the reverse.
                int costPoints = Integer.parseInt(couponDetailInfoVO.getCostPoints());
                boolean hasCostPoints = costPoints > 0;
                if (hasCostPoints) {
                    layout_button_to_pick.setVisibility(View.GONE);
                    ll_cost_points.setVisibility(View.VISIBLE);
                } else {
                    layout_button_to_pick.setVisibility(View.VISIBLE);
                    ll_cost_points.setVisibility(View.GONE);
                }
                // Mobile points set the button to the points plus the redeem label, so 50 gives
                // "50移动积分 | 立即兑换". Other points set only the points row title. Zero points give
                // the free-claim label.
                if (hasCostPoints) {
                    if (couponDetailInfoVO.isMobilePointCost()) {
                        btn_to_retrieve.setText(costPoints + "移动积分" + " | 立即兑换");
                    } else {
                        tv_cost_points_title.setText("立即兑换");
                    }
                } else {
                    btn_to_retrieve.setText("免费领取");
                }

                // The empty-string prefix turns the int into text, so the CharSequence overload of
                // setText is used and not the int overload, which would look the number up as a
                // resource id. The value is set even when its row is hidden.
                tv_cost_points.setText("" + costPoints);
                coupon_name.setText(couponDetailInfoVO.getCouponName());
                coupon_content.setText(couponDetailInfoVO.getRemark());
                // A null or empty memcTime builds the range from the start and end times with
                // formatDateCoupon; otherwise the server text is shown as it stands. The same rule
                // is used again for the regulation time, with a different formatter.
                if (couponDetailInfoVO.getMemcTime() == null || "".equalsIgnoreCase(couponDetailInfoVO.getMemcTime())) {
                    coupon_use_time.setText("使用时间:" + FormatUtils.formatDateCoupon(couponDetailInfoVO.getMemcStartTime()) + "-" + FormatUtils.formatDateCoupon(couponDetailInfoVO.getMemcEndTime()));
                } else {
                    coupon_use_time.setText(couponDetailInfoVO.getMemcTime());
                }
                // Types 1, 2 and 3 each choose a label, a text colour and a divider image; any
                // other value keeps the layout defaults.
                switch (couponDetailInfoVO.getCouponType()) {
                    case 1:
                        f_find_coupon_property.setText("商家特供");
                        f_find_coupon_property.setTextColor(getResources().getColor(R.color.coupon_business_text));
                        iv_divder.setImageResource(R.drawable.ad_coupon_title_business);
                        coupon_content.setTextColor(getResources().getColor(R.color.coupon_business_text));
                        tv_cost_points_title.setTextColor(getResources().getColor(R.color.coupon_business_text));
                        tv_cost_points.setTextColor(getResources().getColor(R.color.coupon_business_text));
                        break;
                    case 2:
                        f_find_coupon_property.setText("门店特供");
                        f_find_coupon_property.setTextColor(getResources().getColor(R.color.coupon_store_text));
                        iv_divder.setImageResource(R.drawable.ad_coupon_title_store);
                        coupon_content.setTextColor(getResources().getColor(R.color.coupon_store_text));
                        tv_cost_points_title.setTextColor(getResources().getColor(R.color.coupon_store_text));
                        tv_cost_points.setTextColor(getResources().getColor(R.color.coupon_store_text));
                        break;
                    case 3:
                        f_find_coupon_property.setText("平台通用");
                        f_find_coupon_property.setTextColor(getResources().getColor(R.color.coupon_platform_text));
                        iv_divder.setImageResource(R.drawable.ad_coupon_title_platform);
                        coupon_content.setTextColor(getResources().getColor(R.color.coupon_platform_text));
                        tv_cost_points_title.setTextColor(getResources().getColor(R.color.coupon_platform_text));
                        tv_cost_points.setTextColor(getResources().getColor(R.color.coupon_platform_text));
                        break;
                    default:
                        break;
                }
                // Case 0 is the not-yet-received state, per the inline comments, and case 1 the
                // received state; any other value changes nothing here. The coupon counts as sold
                // out when usedQuantity is at least genQuantity, so 100 used of 100 greys it out
                // and 99 of 100 hides the status stamp.
                switch (couponDetailInfoVO.getIsGet()) {
                    case 0:
                        //如果已次抢完
                        if (couponDetailInfoVO.getUsedQuantity().intValue() >= couponDetailInfoVO.getGenQuantity().intValue()) {
                            //设置文字
                            coupon_name.setTextColor(getResources().getColor(R.color.coupon_gray_text));
                            // These greys override the colours the type switch just set, so this
                            // switch must stay after it. The property label takes the business
                            // colour whatever the type.
                            tv_cost_points_title.setTextColor(getResources().getColor(R.color.coupon_gray_text));
                            tv_cost_points.setTextColor(getResources().getColor(R.color.coupon_gray_text));
                            f_find_coupon_property.setTextColor(getResources().getColor(R.color.coupon_business_text));
                            //设置分割线的颜色
                            iv_divder.setImageResource(R.drawable.ad_coupon_title_none);
                            ad_coupon_pick_status.setImageResource(R.drawable.ad_coupon_grabed);
                            ad_coupon_pick_status.setVisibility(View.VISIBLE);
                            //隐藏剩余时间
                            hideRemainderTime();
                        } else {
                            //没有抢完也没有领取
                            ad_coupon_pick_status.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        // Received: the stamp is shown and its image follows the coupon type; with
                        // an unknown type it stays visible with the layout's image. Only the
                        // bottom bar is hidden here, not the countdown row.
                        ad_coupon_pick_status.setVisibility(View.VISIBLE);
                        switch (couponDetailInfoVO.getCouponType()) {
                            case 1:
                                ad_coupon_pick_status.setImageResource(R.drawable.ad_coupon_picked_business);
                                break;
                            case 2:
                                ad_coupon_pick_status.setImageResource(R.drawable.ad_coupon_picked_store);
                                break;
                            case 3:
                                ad_coupon_pick_status.setImageResource(R.drawable.ad_coupon_picked_platform);
                                break;
                            default:
                                break;
                        }
                        ViewUtils.setGone(bottombar, true);

                        break;
                }

                // The remaining time is measured from the server's current time, not the device
                // clock, to the receive end. The first four values are checked for zero; they are
                // the ones handed over with the day, hour, minute and second views. setTimes runs
                // even when all four are zero, and the isRun check keeps a reload from starting
                // the countdown a second time.
                if (couponDetailInfoVO.getReceiveEnd() == null) {
                    hideRemainderTime();

                } else {
                    int times[] = FormatUtils.getDistanceTimes(couponDetailInfoVO.getCurrentTime(), couponDetailInfoVO.getReceiveEnd());
                    if (times[0] == 0 && times[1] == 0 && times[2] == 0 && times[3] == 0) {
                        hideRemainderTime();
                    }
                    coupon_remainder_time.setTimes(times, tv_remainder_d, tv_remainder_h, tv_remainder_m, tv_remainder_s);
                    if (!coupon_remainder_time.isRun()) {
                        coupon_remainder_time.run();
                    }
                }

                couponDetailInfoVO.getQuantity();
                // The quantity text from the server is shown as given.
                coupon_pickup_status.setText(couponDetailInfoVO.getQuantity());


                // isGoodsAll 0 shows the goods entry and hides its none view; any other value does
                // the reverse.
                if (couponDetailInfoVO.getIsGoodsAll().intValue() == 0)//不是全部品种
                {
                    ViewUtils.setGone(coupon_detail_goods, false);
                    ViewUtils.setGone(coupon_detail_goods_none, true);
                } else {
                    ViewUtils.setGone(coupon_detail_goods, true);
                    ViewUtils.setGone(coupon_detail_goods_none, false);
                }
                // isPharmAll 0 with a pharmacy fills the nearest-pharmacy card; a null pharmSum
                // counts as 0, and 3 gives "3家". With no pharmacy, both pharmacy views and both
                // goods views are hidden, which overrides the goods choice made just above. Any
                // other isPharmAll value hides the card and shows its none view.
                if (couponDetailInfoVO.getIsPharmAll().intValue() == 0)//不是全部门店
                {
                    Pharmacy pharmacy = couponDetailInfoVO.getPharmacy();
                    if (pharmacy != null) {
                        // The short name is preferred whenever it is non-empty.
                        pharmacyName.setText(!TextUtils.isEmpty(pharmacy.getPharmShortName()) ? pharmacy.getPharmShortName() : pharmacy.getPharmName());
                        pharmacyRating.setRating(pharmacy.getServicesLevel());
                        ratingComments.setText("(" + pharmacy.getPharmTotalComment() + ")");
                        pharmacyAddress.setText(pharmacy.getPharmAddress());
                        distance.setText(pharmacy.getDistance());
                        tv_coupon_pharmacy_num.setText("" + (couponDetailInfoVO.getPharmSum() == null ? 0L : couponDetailInfoVO.getPharmSum().longValue()) + "家");
                        ViewUtils.setGone(coupon_detail_pharmacy_none, true);
                    } else {
                        ViewUtils.setGone(coupon_detail_pharmacy, true);
                        ViewUtils.setGone(coupon_detail_pharmacy_none, true);
                        ViewUtils.setGone(coupon_detail_goods, true);
                        ViewUtils.setGone(coupon_detail_goods_none, true);
                    }
                } else {
                    ViewUtils.setGone(coupon_detail_pharmacy, true);
                    ViewUtils.setGone(coupon_detail_pharmacy_none, false);
                }
                if (couponDetailInfoVO.getMemcTime() == null || "".equalsIgnoreCase(couponDetailInfoVO.getMemcTime())) {
                    // The validity text follows the same null-or-empty rule as the use time,
                    // formatted with format2DateString.
                    coupon_regulation_time.setText("有效期" + FormatUtils.format2DateString(couponDetailInfoVO.getMemcStartTime()) + "至" + FormatUtils.format2DateString(couponDetailInfoVO.getMemcEndTime()));
                } else {
                    coupon_regulation_time.setText(couponDetailInfoVO.getMemcTime());
                }
                coupon_regulation_content.setText(couponDetailInfoVO.getDes());
                // The business info row is hidden when the description is blank or null, and
                // nothing in this method shows it again.
                if (!ToolString.isNoBlankAndNoNull(couponDetailInfoVO.getBussinessDesc())) {
                    ViewUtils.setGone(coupon_commercial_tenant_info, true);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<ObjectResult<CouponDetailInfoVO>> loader) {
        }

        @Override
        public void onClick(View v) {
            // Every route but the list screens reads couponDetailInfoVO, so those routes depend on
            // a finished load.
            switch (v.getId()) {
                case R.id.coupon_goods_more_info_layout:
                    Intent ig = new Intent(getActivity(), CouponGoodsListActivity.class);
                    ig.putExtra("PROMOTION_LIST_COUPON_ID", couponId);
                    startActivity(ig);
                    break;
                case R.id.coupon_detail_pharmacy:
                    Intent ipg = new Intent(getActivity(), PharmacyGoodsListActivity.class);
                    // The pharmacy id and short name come from the pharmacy in the last loaded
                    // data.
                    ipg.putExtra("PARAM_PHARMACY_ID", couponDetailInfoVO.getPharmacy().getPharmacyId());
                    ipg.putExtra("PARAM_PHARMACY_NAME", couponDetailInfoVO.getPharmacy().getPharmShortName());
                    startActivity(ipg);
                    break;
                case R.id.coupon_pharmacy_more_info_layout:
                    Intent ip = new Intent(getActivity(), CouponPharmacyListActivity.class);
                    ip.putExtra("PROMOTION_LIST_COUPON_ID", couponId);
                    startActivity(ip);
                    break;
                case R.id.coupon_commercial_tenant_info:
                    Intent ict = new Intent(getActivity(), PromotionActivity.class);
                    System.out.println("URL" + Urls.getWebDomain() + couponDetailInfoVO.getBussinessDesc());
                    // The web address is the web domain with the business description appended as
                    // its path.
                    ict.putExtra("PARAM_WEB_URL", Urls.getWebDomain() + couponDetailInfoVO.getBussinessDesc());
                    startActivity(ict);
                    break;
                case R.id.btn_to_retrieve:
                    // Without login, the login screen opens for a result and the claim resumes in
                    // onActivityResult. With mobile points, the phone check gets the coupon id and
                    // the cost points as strings; otherwise the receive task starts at once.
                    if (AccountManager.getInstance().hasLogin()) {
                        if (couponDetailInfoVO.isMobilePointCost()) {
                            Log.e("coupon:couponId", couponId + "");
                            // 211: request code for the phone number check
                            startActivityForResult(new Intent(getActivity(), CheckPhoneNumActivity.class)
                                    .putExtra("couponId", couponId + "")
                                    .putExtra("costMobilePoint", couponDetailInfoVO.getCostPoints()), 211);
                        } else {
                            toReceiveCoupons(couponId);
                        }
                    } else {
                        Intent toLoginIntent = new Intent(getActivity(), LoginActivity.class);
                        // 9532: request code for the login
                        startActivityForResult(toLoginIntent, 9532);
                    }
                    break;

            }
        }


        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only RESULT_OK is handled, so a cancelled login or phone check does nothing.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 211:
                        if (resultCode == Activity.RESULT_OK) {
                            // A new instance with the same arguments replaces this one in the
                            // fragment manager that holds it, which reloads the coupon and shows
                            // its new claim state.
                            getFragmentManager().beginTransaction().replace(R.id.fl_content, CouponDetailInfoFragment.newInstance(couponId, lat, lon)).commit();

                        }
                        break;
                    case 9532:
                        // After login, the claim goes on by the same path as the button, so the
                        // user need not tap again. This needs the detail data to be loaded
                        // already.
                        if (resultCode == Activity.RESULT_OK) {
                            //领取优惠券
                            if (couponDetailInfoVO.isMobilePointCost()) {
                                Log.e("coupon:couponId", couponId + "");
                                startActivityForResult(new Intent(getActivity(), CheckPhoneNumActivity.class)
                                        .putExtra("couponId", couponId + "")
                                        .putExtra("costMobilePoint", couponDetailInfoVO.getCostPoints()), 211);
                            } else {
                                toReceiveCoupons(couponId);
                            }

                        }
                        break;
                }
            }
        }

        /**
         * Starts a ReceiveCouponsTask for the coupon. The anonymous subclass uses the couponId
         * parameter, not the field, when it builds the reloaded fragment.
         */
        public void toReceiveCoupons(Long couponId) {
            new ReceiveCouponsTask(getActivity(), couponId) {
                @Override
                protected void onSuccess(BaseResult result) throws Exception {
                    super.onSuccess(result);
                    // isAdded is checked because the fragment may be detached by the time the
                    // response arrives, and then getFragmentManager and getActivity would not be
                    // usable.
                    if (result != null && CouponDetailInfoFragment.this.isAdded()) {
                        if (result.getStatus() == 0) {
                            // Status 0 replaces this fragment with a fresh instance to reload the
                            // claim state. commitAllowingStateLoss lets the commit go through even
                            // if the callback comes after the activity has saved its state, where
                            // a plain commit would throw. Both outcomes toast the server message.
                            CouponDetailInfoFragment.this.getFragmentManager().beginTransaction().replace(R.id.fl_content,
                                    CouponDetailInfoFragment.newInstance(couponId, CouponDetailInfoFragment.this.lat, CouponDetailInfoFragment.this.lon)).commitAllowingStateLoss();
                            Toaster.showLong(CouponDetailInfoFragment.this.getActivity(), result.getMsg());
                        } else {
                            Toaster.showLong(CouponDetailInfoFragment.this.getActivity(), result.getMsg());
                        }
                    }
                }
            }.start();
        }
    }

}
