/*
 * Drives a profile screen: a two-column recycler list whose header shows the account summary,
 * order-status badges, a banner, shortcut buttons and service entries, with recommended goods
 * below it. initView builds the list and inflates the header, and initListener wires taps to
 * onClick. Each time the screen resumes or is shown again, loadViewData resets the header for a
 * logged-out user, or asks the presenter for member, order, coupon, message and profile data. The
 * presenter, created with this fragment as its view, pushes results back through the View methods.
 * A broadcast receiver registered in initView and removed in onDestroyView lights the message dot.
 */
package com.garneno.kingpharmacist.myprofile;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LinkManager;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.kingpharmacist.HigouActActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.setting.ui.FeedbackActivity;
import com.garneno.setting.ui.SettingActivity;
import com.garneno.setting.ui.personalInfo.PersonalInfoActivity;
import com.garneno.shopping.aftersale.AfterSaleActivity;
import com.garneno.shopping.evaluate.EvaluateCenterActivity;
import com.garneno.shopping.order.MineGoodsRecommendAdapter;
import com.garneno.shopping.order.orderlist.OrderListActivity;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.profile_api.DiliveryInfo;
import com.garneno.support.http.api.profile_api.HigouActInfoModel;
import com.garneno.support.http.api.profile_api.MyBtnsModel;
import com.garneno.support.http.api.profile_api.OrderStatusCountModel;
import com.teldanix.shopmodule.model.LinkType;
import com.garneno.support.link.UniversalType;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.userinfo.address.newaddress.b2c.AddrSelectDialogUtil;
import com.garneno.userinfo.address.newaddress.b2c.AddrSelectFileModelImpl;
import com.garneno.userinfo.address.newaddress.b2c.AddrSelectFileUtil;
import com.garneno.collection_history_module.ui.collection.CollectionActivity;
import com.garneno.userinfo.collection_history.ui.history.HistoryActivity;
import com.garneno.userinfo.collection_history.ui.require.RequireActivity;
import com.garneno.userinfo.login.ui.LoginActivity;
import com.garneno.utilsmodule.AppTools;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.BadgeView;
import com.garneno.widgetmodule.widget.CircleImageView;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.LinearLineWrapLayout;
import com.garneno.widgetmodule.widget.cycleview.ImageCycleAdapter;
import com.garneno.widgetmodule.widget.cycleview.ImageCycleView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class MyprofileFregment extends BaseFragment<BaseActivity> implements MyprofileContract.View, View.OnClickListener {

    /**
     * Not read or written anywhere in this class.
     */
    private int balloonTop;
    /**
     * Created in initPresenter and set to null by onRelease. Every later presenter call assumes
     * onRelease has not run yet.
     */
    private MyprofileContract.Presenter presenter;
    private View rl_logined;
    private Button btn_login;
    private CircleImageView iv_mine_head;
    private TextView tv_nick_name;
    private TextView tv_point;
    private TextView tv_collection_num;
    private TextView tv_coupon_num;
    private ImageView img_grade;
    private View ll_collection;
    private View ll_opinion;
    private ImageView mImgMyPendingPay;
    private ImageView mImgMyReceived;
    private ImageView mImgMyEvaluated;
    private TextView mTvMyEvaluated;
    private ImageView img_after_sale;
    private LinearLayout ll_after_sale;
    private LinearLayout mLlMyOrders;
    private LinearLayout mLlMyPendingPay;
    private LinearLayout mLlMyReceived;
    private LinearLayout mLlMyEvaluated;
    private ImageView iv_to_top;
    private RecyclerView rv_mine;
    private View ll_mine;
    private View iv_higou;
    private ImageView iv_image_friends;
    private LinearLayout ll_image_banner;
    private TextView tv_recommend_title;
    private FrameLayout mflBar;
    private TextView tv_higou_time;
    private TextView tv_balance;
    private ImageView iv_phoneNum;
    private View ll_balance;
    private View tv_recharge;
    private View ll_wxcode;
    private View tv_recharge_logouted;
    private View ll_logouted;
    /**
     * Root of the header layout inflated in initHeadView. All header widget fields below are
     * looked up inside it, not inside the fragment's own layout.
     */
    private View pParentView;
    /**
     * The four badge views are created in initHeadView, each anchored to its order icon.
     * clearOrderView and refrehOrderView only toggle or refill them, never recreate them.
     */
    private BadgeView badge_pay;
    private BadgeView badge_pickup;
    private BadgeView badge_comment;
    private BadgeView badge_after_sale;
    private View ll_btns;
    private RecyclerView rv_btns;
    private LinearLayout ll_sale_fx;
    private LinearLayout mLlBroHistory;
    private ImageView mProfileMsgPoint;
    /**
     * Replaced with a new instance on every initBtns call that has a non-empty list.
     */
    private MyBtnsAdapter mBtnsAdapter;
    private LinearLayout mLlCurrOrder;
    private LinearLayout mLlCoupon;
    private LinearLayout mLlMember;
    private View mLlDoctorRecord;
    private View mLlNews;
    private LinearLayout mLlAddress;
    private LinearLayout mLlCustService;
    private ImageView mIvGoods;
    private TextView mTvGoodsNum;
    private TextView mTvDeliveryName;
    private TextView mTvDeliveryTime;
    private ImageView mIvDeliveryPhone;
    private View ll_btns_1;
    private View ll_btns_2;

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view, so its callbacks land in the View methods
        // below.
        presenter = new MyprofilePresenter(this);
        // Assigns the inherited tag field a fixed value used by the base fragment.
        tag = "200004";
    }


    @Override
    protected int setContentLayout() {

        // This is the outer layout holding rv_mine, iv_to_top and ll_mine. The header is a
        // separate layout inflated by initHeadView.
        return R.layout.fg_my_profile_list;
    }

    @Override
    protected void initListener() {

        // Every field used here is assigned in initView or initHeadView, so those must have run
        // first, or these calls fail on null views.
        iv_image_friends.setOnClickListener(this);
        iv_to_top.setOnClickListener(this);
        ll_wxcode.setOnClickListener(this);
        iv_higou.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        tv_recharge_logouted.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        iv_phoneNum.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        iv_mine_head.setOnClickListener(this);
        ll_opinion.setOnClickListener(this);
        mLlBroHistory.setOnClickListener(this);
        mLlMyOrders.setOnClickListener(this);
        mLlMyPendingPay.setOnClickListener(this);
        mLlMyReceived.setOnClickListener(this);
        mLlMyEvaluated.setOnClickListener(this);
        ll_after_sale.setOnClickListener(this);
        mLlCoupon.setOnClickListener(this);
        mLlNews.setOnClickListener(this);
        mLlAddress.setOnClickListener(this);
        mLlDoctorRecord.setOnClickListener(this);
        mLlCustService.setOnClickListener(this);
        mLlMember.setOnClickListener(this);
        ll_sale_fx.setOnClickListener(this);

        // Toggles the back-to-top button from the scroll state, so it updates only when scrolling
        // starts, settles or is dragged, not on every pixel.
        rv_mine.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // GridLayoutManager, set in initView, is a LinearLayoutManager subclass, so this
                // check passes for the list as built.
                if (manager instanceof LinearLayoutManager) {
                    int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                    // Position 0 is the header view. The button hides only while the header is
                    // fully on screen. If no item is fully visible, the call returns -1 and the
                    // button shows.
                    if (firstCompletelyVisibleItemPosition == 0) {
                        iv_to_top.setVisibility(View.INVISIBLE);
                    } else {
                        iv_to_top.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Exposes the inflated header so it can be added to an adapter, as initView does. The result
     * is null until initHeadView has run.
     */
    public View getHeadView() {
        return pParentView;
    }

    /**
     * Inflates the header and binds its widgets. It must run before the adapter wrapper is built
     * in initView, and before initListener.
     */
    private void initHeadView() {
        // A null parent means the root's layout_* attributes from the XML are not applied until
        // the view is attached by the header wrapper.
        pParentView = LayoutInflater.from(getBaseAct()).inflate(R.layout.fg_my_profile, null);
        iv_image_friends = pParentView.findViewById(R.id.iv_image_friends);
        iv_image_friends.setVisibility(View.GONE);
        mflBar = pParentView.findViewById(R.id.fl_bar);
        tv_recommend_title = pParentView.findViewById(R.id.tv_recommend_title);
        tv_collection_num = pParentView.findViewById(R.id.tv_collection_num);
        tv_coupon_num = pParentView.findViewById(R.id.tv_coupon_num);
        ll_wxcode = pParentView.findViewById(R.id.ll_wxcode);
        tv_higou_time = pParentView.findViewById(R.id.tv_higou_time);
        iv_higou = pParentView.findViewById(R.id.iv_higou);
        tv_recharge = pParentView.findViewById(R.id.tv_recharge);
        tv_recharge_logouted = pParentView.findViewById(R.id.tv_recharge_logouted);
        tv_balance = pParentView.findViewById(R.id.tv_balance);
        ll_balance = pParentView.findViewById(R.id.ll_balance);
        // Shows the cached balance from SettingsManager right away. refreshMemberInfo later
        // replaces it with the presenter's value.
        setBalance(SettingsManager.getInstance().getBalance());
        ll_logouted = pParentView.findViewById(R.id.ll_logouted);
        rl_logined = pParentView.findViewById(R.id.rl_logined);
        btn_login = pParentView.findViewById(R.id.btn_login);
        iv_mine_head = pParentView.findViewById(R.id.iv_mine_head);
        tv_nick_name = pParentView.findViewById(R.id.tv_nick_name);
        tv_point = pParentView.findViewById(R.id.tv_point);
        img_grade = pParentView.findViewById(R.id.img_grade);
        iv_phoneNum = pParentView.findViewById(R.id.iv_phone);
        ll_collection = pParentView.findViewById(R.id.ll_collection);
        ll_opinion = pParentView.findViewById(R.id.ll_opinion);
        ll_image_banner = pParentView.findViewById(R.id.ll_image_banner);
        mLlMyOrders = pParentView.findViewById(R.id.ll_my_orders);
        mImgMyPendingPay = pParentView.findViewById(R.id.img_my_pending_pay);
        mLlMyPendingPay = pParentView.findViewById(R.id.ll_my_pending_pay);
        mImgMyReceived = pParentView.findViewById(R.id.img_my_received);
        mLlMyReceived = pParentView.findViewById(R.id.ll_my_received);
        mImgMyEvaluated = pParentView.findViewById(R.id.img_my_evaluated);
        mTvMyEvaluated = pParentView.findViewById(R.id.tv_my_evaluated);
        mLlMyEvaluated = pParentView.findViewById(R.id.ll_my_evaluated);
        img_after_sale = pParentView.findViewById(R.id.img_after_sale);
        ll_after_sale = pParentView.findViewById(R.id.ll_after_sale);
        ll_after_sale.setVisibility(View.VISIBLE);
        ll_btns = pParentView.findViewById(R.id.ll_btns);

        ll_btns_1 = pParentView.findViewById(R.id.ll_btns_1);
        ll_btns_2 = pParentView.findViewById(R.id.ll_btns_2);

        rv_btns = pParentView.findViewById(R.id.rv_btns);
        // The server-driven shortcut buttons are laid out four per row.
        rv_btns.setLayoutManager(new GridLayoutManager(getBaseAct(), 4));

        ll_sale_fx = pParentView.findViewById(R.id.ll_sale_fx);
        mLlCurrOrder = pParentView.findViewById(R.id.ll_curr_order);
        mLlCoupon = pParentView.findViewById(R.id.ll_coupon);
        mLlMember = pParentView.findViewById(R.id.ll_member);
        mLlBroHistory = pParentView.findViewById(R.id.ll_bro_history);
        mProfileMsgPoint = pParentView.findViewById(R.id.profile_msg_point);
        mLlDoctorRecord = pParentView.findViewById(R.id.ll_doctor_record);
        mLlNews = pParentView.findViewById(R.id.ll_news);
        mLlAddress = pParentView.findViewById(R.id.ll_address);
        mLlCustService = pParentView.findViewById(R.id.ll_cust_service);
        mIvGoods = pParentView.findViewById(R.id.iv_goods);
        mTvGoodsNum = pParentView.findViewById(R.id.tv_goods_num);
        mTvDeliveryName = pParentView.findViewById(R.id.tv_delivery_name);
        mTvDeliveryTime = pParentView.findViewById(R.id.tv_delivery_time);
        mIvDeliveryPhone = pParentView.findViewById(R.id.iv_delivery_phone);
        pParentView.findViewById(R.id.myRequireView).setOnClickListener(this);
        pParentView.findViewById(R.id.ll_setting).setOnClickListener(this);

        // Each badge is attached to the icon it decorates. refrehOrderView later fills in the text
        // and shows it.
        badge_pay = new BadgeView(getContext(), mImgMyPendingPay);
        badge_comment = new BadgeView(getContext(), mImgMyEvaluated);
        badge_pickup = new BadgeView(getContext(), mImgMyReceived);
        badge_after_sale = new BadgeView(getContext(), img_after_sale);
    }

    /**
     * Chooses between server-supplied shortcut buttons and the fixed layout. For example, a list
     * of 6 items hides both fixed rows and shows 6 cells in a 4-column grid, which is 2 rows. A
     * null or empty list restores the two fixed rows and hides the grid.
     */
    public void initBtns(List<MyBtnsModel.DataBean> btnList) {
        if (btnList != null && btnList.size() > 0) {
            ll_btns_1.setVisibility(View.GONE);
            ll_btns_2.setVisibility(View.GONE);
            rv_btns.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, so the grid always reflects the latest list
            // passed in.
            mBtnsAdapter = new MyBtnsAdapter(getViewSelf(),btnList);
            rv_btns.setAdapter(mBtnsAdapter);
        } else {
            ll_btns_1.setVisibility(View.VISIBLE);
            ll_btns_2.setVisibility(View.VISIBLE);
            rv_btns.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Replaces whatever adapter rv_mine holds, including the header wrapper set in initView. A
        // replacement must carry the header itself for the header to stay visible.
        rv_mine.setAdapter(adapter);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    protected void initView(View view) {
        // On KitKat and later the window draws under a translucent status bar. ll_mine then gets
        // status-bar padding below, so its content is not covered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getBaseAct().getWindow();
            int flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setFlags(flags, flags);
        }
        iv_to_top = view.findViewById(R.id.iv_to_top);
        rv_mine = view.findViewById(R.id.rv_mine);

        // Two columns for the recommended goods. The header added through the wrapper sits at
        // position 0 of this grid.
        rv_mine.setLayoutManager(new GridLayoutManager(getBaseAct(), 2));

        ll_mine = view.findViewById(R.id.ll_mine);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppTools.setStatusPadding(getViewSelf(), ll_mine);
        }

        // The immersive-status-bar call comes after the translucent flag has been set above.
        getBaseAct().setImmersiveStatusBar(false);
        // Must come before the wrapper below, because getHeadView returns null until pParentView
        // is inflated.
        initHeadView();


        // The goods adapter starts empty. Goods arrive later through the presenter's
        // startToLoadGoods, called from onResume.
        MineGoodsRecommendAdapter mAdapter = new MineGoodsRecommendAdapter(getBaseAct(), new ArrayList<>());
        HeaderAndFooterWrapper mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        mHeaderAndFooterWrapper.addHeaderView(getHeadView());
        rv_mine.setAdapter(mHeaderAndFooterWrapper);
        IntentFilter iFilter = new IntentFilter();
        // Each broadcast with this action turns on the message dot through the receiver field.
        iFilter.addAction("qiyu.msg.tips");
        // The receiver is registered on the activity once per initView. onDestroyView removes it,
        // and these two calls must stay paired: unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().registerReceiver(receiver, iFilter);
    }

    /**
     * Only ever makes the dot visible. It is hidden again through showHasMessage(false), for
     * example on the logged-out path of loadViewData.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mProfileMsgPoint.setVisibility(View.VISIBLE);
        }
    };


    @Override
    public void addToCart(long pharmacyId, long goodsId) {
        // Forwards the goods list's add-to-cart request to the presenter unchanged.
        presenter.addToCart(pharmacyId, goodsId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in initView on the same activity.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    /**
     * Reloads page 1 of the goods and all header data on every resume, so the screen reflects
     * changes made in screens opened from it.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.startToLoadGoods(1);
        loadViewData();
        // Address-selection data is prepared in the background here. Both callbacks ignore the
        // outcome, so nothing on this screen depends on it.
        new AddrSelectDialogUtil(new AddrSelectFileModelImpl.Callback() {
            @Override
            public void loadDataBySpSuccess() {
            }

            // When the stored data cannot be loaded, the address model is fetched through
            // AddrSelectFileUtil instead. Its success and failure are also ignored.
            @Override
            public void loadDataBySpFail() {
                new AddrSelectFileUtil().getAddrSelectBeanModel(new AddrSelectFileUtil.GetAddrCallback() {
                    @Override
                    public void getAddrSuccess() {
                    }

                    @Override
                    public void getAddrFail() {
                    }
                });
            }
        });
    }

    /**
     * Fragments switched with show and hide do not get onResume, so the same reload as onResume
     * runs when the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.startToLoadGoods(1);
            loadViewData();
        }
    }

    /**
     * The default is a relative path. setMemberUrl replaces it only with a non-empty value
     * containing "http", and the ll_member tap builds the member-centre address from it.
     */
    private String memberUrl = "user/v1/point/ucenterPage";


    /**
     * Switches the header between its two states, then requests data shared by both states: the
     * banner, the higou info and the shortcut button list.
     */
    private void loadViewData() {

        // The logged-in branch shows the account block and fills the nickname and member figures
        // from already cached values. It then asks the presenter for fresh rank, order counts,
        // coupon count, new-message state and profile, whose results arrive through the View
        // callbacks.
        if (AccountManager.getInstance().hasLogin()) {
            ll_logouted.setVisibility(View.GONE);
            rl_logined.setVisibility(View.VISIBLE);
            refreshAccountInfo();
            refreshMemberInfo();
            presenter.getMemberRankInfo();
            presenter.getOrderData();
            presenter.getMyCouponNum();

            ///是否获取了新的消息
            presenter.getMessageData();
            //用户头像
            presenter.getPersonalInfo();


        } else {
            // The logged-out branch resets every visible figure to "0", shows the default avatar,
            // and hides the current-order strip, all order badges and the message dot. This way no
            // data from a previous account remains on screen.
            iv_mine_head.setImageResource(R.drawable.ic_avatar);
            tv_balance.setText("0");
            tv_point.setText("0");
            tv_coupon_num.setText("0");
            tv_collection_num.setText("0");
            ll_logouted.setVisibility(View.VISIBLE);
            rl_logined.setVisibility(View.GONE);
            mLlCurrOrder.setVisibility(View.GONE);
            clearOrderView();
            showHasMessage(false);

        }

        // The login guide is attempted only while the logged-out block is showing, highlighting
        // btn_login with a rounded rectangle.
        if (ll_logouted.getVisibility() == View.VISIBLE) {
            NewbieGuide.with(getBaseAct())
                    .setLabel("guide3")

                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(btn_login, HighLight.Shape.ROUND_RECTANGLE, 18, 1, null)
                            .setLayoutRes(R.layout.view_guide_login))
                    .show();
        }

        //加载广告数据
        presenter.getMyBanner();
        //海购数据
        presenter.getHigouInfo();
        //获取底部按钮列表信息
        presenter.getMyBtns();

    }

    /**
     * Derives visibility of the higou icon and expiry text from the cached activity info in
     * SettingsManager. Example: isHigou 1, display 0, a non-empty expiry time and expired_flag 0
     * hide the icon and show the text, first set to the time plus a suffix, then overwritten with
     * the fixed expired label. If the expiry time is empty, the text is hidden whatever the other
     * fields say.
     */
    public void refreshHigouInfo() {
        HigouActInfoModel.DataBean data = null;
        if (SettingsManager.getInstance().getHigouActInfo() != null) {
            data = SettingsManager.getInstance().getHigouActInfo().getData();
        }
        // All three conditions are required. A null model, isHigou other than 1, or missing
        // identity info takes the else branch and hides both views.
        if (data != null && data.getIsHigou() == 1 && data.getIdentity_info() != null) {
            if (data.getIdentity_info().getDisplay() == 1) {
                iv_higou.setVisibility(View.VISIBLE);
            } else {
                iv_higou.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getIdentity_info().getExpired_time())) {
                    tv_higou_time.setText(data.getIdentity_info().getExpired_time() + "到期");
                    tv_higou_time.setVisibility(View.VISIBLE);
                }
            }
            // This check runs after the display branch, so for flag 0 the expired label replaces
            // any time text set just above.
            if (data.getIdentity_info().getExpired_flag() == 0) {
                tv_higou_time.setText("已过期");
            } else if (data.getIdentity_info().getExpired_flag() == 1) {

            }
            // Runs last, so an empty expiry time always hides the text, even after the lines above
            // have set it.
            if (TextUtils.isEmpty(data.getIdentity_info().getExpired_time())) {
                tv_higou_time.setVisibility(View.GONE);
            }
        } else {
            iv_higou.setVisibility(View.GONE);
            tv_higou_time.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the display name, or falls back to the account user name when the name is null or
     * empty.
     */
    private void refreshAccountInfo() {

        if (TextUtils.isEmpty(AccountManager.getInstance().getName())) {
            tv_nick_name.setText(AccountManager.getInstance().getUserName());
        } else {
            tv_nick_name.setText(AccountManager.getInstance().getName());
        }
    }

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                Intent i = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(i);
                break;

            case R.id.iv_image_friends:
                UniversalType u = new UniversalType();
                u.setLinkType(LinkType.Link_Address_Book);
                LinkManager.linkProcess(getBaseAct(), u, "", "", false);
                break;

            // Both recharge entries, in the logged-in and logged-out blocks, lead to the same
            // routed recharge screen.
            case R.id.tv_recharge:
            case R.id.tv_recharge_logouted:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击充值_我的", null, null);
                }
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        // Router.invoke returns an Object, which is cast to Intent here and in the
                        // other routed cases.
                        startActivity((Intent) Router.invoke(getActivity(), "melralia://jzt.jump.com/toRechargeCeter"));
                    }
                });
                break;
            case R.id.iv_higou:
                startActivity(new Intent(getBaseAct(), HigouActActivity.class));
                break;
            case R.id.ll_balance:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击余额_我的", null, null);
                }
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity((Intent) Router.invoke(getActivity(), "melralia://jzt.jump.com/toRechargeBill"));

                    }
                });
                break;
            case R.id.ll_coupon:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击我的优惠券_我的", null, null);
                }
                toDoSomethingWithLogin((new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/myCoupon"));
                    }
                }));

                break;
            case R.id.ll_collection:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击我的收藏_我的", null, null);
                }
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity(new Intent(getActivity(), CollectionActivity.class));
                    }
                });
                break;
            case R.id.ll_opinion:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击意见反馈_我的", null, null);
                }
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    }
                });
                break;
            case R.id.ll_my_evaluated:
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        Intent intent = new Intent(getActivity(), EvaluateCenterActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            // The three order entries open the same list activity and pick its tab through
            // orderListItemId: 0 for all orders, 1 for pending payment, 2 for awaiting receipt.
            case R.id.ll_my_orders:
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        Intent intent = new Intent(getActivity(), OrderListActivity.class);
                        intent.putExtra("orderListItemId", 0);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_my_pending_pay:
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        Intent intent = new Intent(getActivity(), OrderListActivity.class);
                        intent.putExtra("orderListItemId", 1);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_my_received:
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        Intent intent = new Intent(getActivity(), OrderListActivity.class);
                        intent.putExtra("orderListItemId", 2);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_after_sale:
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        Intent intent = new Intent(getActivity(), AfterSaleActivity.class);
                        // The extra is sent only while the after-sale badge is displayed.
                        // refrehOrderView and clearOrderView hide that badge whenever the count is
                        // zero or the user is logged out.
                        if (badge_after_sale.getVisibility() == View.VISIBLE) {
                            intent.putExtra("orderListItemId", 1);
                        }
                        startActivity(intent);
                    }
                });
                break;

            case R.id.iv_mine_head:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击头像_我的", null, null);
                }
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                    }
                });
                break;
            case R.id.ll_bro_history:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击浏览记录_我的", null, null);
                }
                toDoSomethingWithLogin((new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity(new Intent(getActivity(), HistoryActivity.class));
                    }
                }));
                break;
            case R.id.ll_sale_fx:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击分销赚钱_我的", null, null);
                }
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        // Opens the routed web screen with the URL from Urls.getSaleFx and a flag
                        // that hides its right button.
                        startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/web"))
                                .putExtra("url", Urls.getSaleFx()).putExtra("hideRightBtn", true)
                                .putExtra("title", "分销赚钱"));
                    }
                });
                break;
            case R.id.ll_news:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击消息_我的", null, null);
                }
                toDoSomethingWithLogin((new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/message"));

                    }
                }));
                break;
            case R.id.myRequireView:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击我的需求_我的", null, null);
                }
                toDoSomethingWithLogin((new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity(new Intent(getActivity(), RequireActivity.class));
                    }
                }));
                break;
            case R.id.ll_address:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击我的地址_我的", null, null);
                }
                toDoSomethingWithLogin((new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/memberAddress"));
                    }
                }));
                break;
            case R.id.ll_member:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击会员中心_我的", null, null);
                }
                toDoSomethingWithLogin((new LoginOnResult() {
                    @Override
                    protected void todo() {
                        // Builds the member-centre URL from memberUrl and the current member id
                        // through HttpUtils.
                        startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/web"))
                                .putExtra("url", HttpUtils.getCutUrlForMemberInfo(memberUrl, AccountManager.getInstance().getMemberId()))
                                .putExtra("hideLfteBtn", false)
                                .putExtra("title", "会员中心"));
                    }
                }));
                break;
            case R.id.ll_doctor_record:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击我的问诊_我的", null, null);
                }
                // Unlike the customer-service entry below, the consultation page opens without the
                // login wrapper.
                HlyjManager.getInstance().toHlyjH5(getViewSelf());
                break;
            case R.id.ll_cust_service:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击客服中心_我的", null, null);
                }
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        HlyjManager.getInstance().toHlyjH5(getContext());
                    }
                });
                break;
            case R.id.ll_setting:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击设置_我的", null, null);
                }
                // Passes the head image URL and name currently held by the presenter's model, so
                // the settings screen can show them.
                startActivity(new Intent(getActivity(), SettingActivity.class)
                        .putExtra("headUrl", presenter.getPModelImpl().getMemberHeadImg())
                        .putExtra("headName", presenter.getPModelImpl().getMemberHeadName()));
                break;
            case R.id.ll_wxcode:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击药师微信_我的", null, null);
                }
                startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/web"))
                        .putExtra("title", "药师微信")
                        .putExtra("url", "https://cms.pharmacy.example/cmsn/pharmacistInfo"));
                break;
            case R.id.iv_to_top:
                // Scrolls back to the header at position 0. The scroll listener then hides this
                // button once the header is fully visible.
                rv_mine.smoothScrollToPosition(0);
                break;

            case R.id.iv_phone:
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.eventTrack("点击立刻拨打客服热线_我的", null, null);
                }
                sendToPhone("400-000-0000");

                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call, so
     * no call permission is needed.
     */
    private void sendToPhone(String phoneNum) {
        Intent intentCall = new Intent();
        intentCall.setAction(Intent.ACTION_DIAL);
        intentCall.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intentCall);
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        // The null check makes a repeat call harmless. After the first call, every path that uses
        // presenter, such as the resume reload or the settings tap, needs a new presenter.
        if (presenter != null) {
            presenter.onRelease();
            presenter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void showHigouAct(boolean b) {
        // Lets the presenter show or hide the higou icon directly, independently of
        // refreshHigouInfo.
        iv_higou.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills points, collection count, rank icon, avatar and balance from cached values and the
     * presenter's model. It returns early once the fragment is detached.
     */
    @Override
    public void refreshMemberInfo() {
        if (isDetached()) {
            return;
        }
        tv_point.setText(String.valueOf(SettingsManager.getInstance().getMemberPoint()));
        tv_collection_num.setText(String.valueOf(SettingsManager.getInstance().getMemberCollectionCount()));
        // Ranks 1 to 4 each pick an icon. Any other value leaves whatever icon was shown before.
        switch (SettingsManager.getInstance().getMemberRank()) {
            case 1:
                img_grade.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_normal));
                break;
            case 2:
                img_grade.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_advanced));
                break;
            case 3:
                img_grade.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_silver));
                break;
            case 4:
                img_grade.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_gold));
                break;
        }

        String headUrl = presenter.getPModelImpl().getMemberHeadImg();

        if (!TextUtils.isEmpty(headUrl)) {
            // The placeholder and error image are both the default avatar, so a slow or failing
            // load never leaves the view empty.
            Glide.with(this).load(GlideHelper.getImageUrl(headUrl)).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into(iv_mine_head);
        } else {
            iv_mine_head.setImageResource(R.drawable.ic_avatar);
        }
        // Stored even when empty, so the cached head URL always matches what this method just
        // displayed.
        SettingsManager.getInstance().setUserHeadImgUrl(headUrl);

        setBalance(presenter.getPModelImpl().getMemberBalance());

    }

    /**
     * Large balances are shortened to whole units of ten thousand. Example: "12345.6" is above
     * 9999.99, its int value 12345 divided by 10000 gives 1, and the text shown is "1w+". Smaller
     * values go through NumberUtils.subZeroAndDot.
     */
    @Override
    public void setBalance(String s) {
        // tv_balance is assigned in initHeadView, so calls made before it exist are ignored.
        if (tv_balance != null) {
            // Double.parseDouble needs a numeric string and throws on null or non-numeric input.
            // The cast binds before the division, so the division is on ints and truncates.
            tv_balance.setText(Double.parseDouble(s) > 9999.99 ? (int) Double.parseDouble(s) / 10000 + "w+" : NumberUtils.subZeroAndDot(s));
        }
    }

    /**
     * Hides all four order badges. It is used on the logged-out path so counts from a previous
     * account disappear.
     */
    private void clearOrderView() {
        badge_pay.setVisibility(View.GONE);
        badge_comment.setVisibility(View.GONE);
        badge_pickup.setVisibility(View.GONE);
        badge_after_sale.setVisibility(View.GONE);
    }

    @Override
    public void refrehCouponNum(int i) {
        // Writes the raw count, with no cap, unlike the order badges.
        tv_coupon_num.setText("" + i);
    }

    /**
     * Shows a capped count on each order badge when its count is positive, and hides the badge
     * otherwise. A null bean or a detached fragment changes nothing.
     */
    @Override
    public void refrehOrderView(OrderStatusCountModel.OrderStatusCountBean orderStatusCountBean) {
        if (orderStatusCountBean == null || isDetached()) {
            return;
        }
        if (orderStatusCountBean.getPay() > 0) {
            badge_pay.setBadgeBg(getResources().getDrawable(R.drawable.bg_dot));//设置背景
            badge_pay.setBadgeMarginV(DensityUtil.dip2px(1));//设置上下间距
            badge_pay.setBadgeMarginH(DensityUtil.dip2px(1));//设置左右间距
            badge_pay.setGravity(Gravity.CENTER);//setGravity()设置重力位置
            badge_pay.destroyDrawingCache();
            badge_pay.setBadgePosition(2);//位置
            // The cap starts at 99 itself: 98 shows "98", while 99 and above show "99+". The same
            // rule holds for the other three badges.
            badge_pay.setText(orderStatusCountBean.getPay() >= 99 ? "99+" : "" + orderStatusCountBean.getPay());
            badge_pay.setTextSize(9);
            badge_pay.show();
        } else {
            badge_pay.setVisibility(View.GONE);
        }
        if (orderStatusCountBean.getEvaluate() > 0) {
            badge_comment.setBadgeBg(getResources().getDrawable(R.drawable.bg_dot));//设置背景
            badge_comment.setBadgeMarginV(DensityUtil.dip2px(1));//设置上下间距
            badge_comment.setBadgeMarginH(DensityUtil.dip2px(1));//设置左右间距
            badge_comment.setGravity(Gravity.CENTER);//setGravity()设置重力位置
            badge_comment.destroyDrawingCache();
            badge_comment.setBadgePosition(2);//位置
            badge_comment.setText(orderStatusCountBean.getEvaluate() >= 99 ? "99+" : "" + orderStatusCountBean.getEvaluate());
            badge_comment.setTextSize(9);
            badge_comment.show();
        } else {
            badge_comment.setVisibility(View.GONE);
        }

        if (orderStatusCountBean.getStay() > 0) {
            badge_pickup.setBadgeBg(getResources().getDrawable(R.drawable.bg_dot));//设置背景
            badge_pickup.setBadgeMarginV(DensityUtil.dip2px(1));//设置上下间距
            badge_pickup.setBadgeMarginH(DensityUtil.dip2px(1));//设置左右间距
            badge_pickup.setGravity(Gravity.CENTER);//setGravity()设置重力位置
            badge_pickup.destroyDrawingCache();
            badge_pickup.setBadgePosition(2);//位置
            badge_pickup.setText(orderStatusCountBean.getStay() >= 99 ? "99+" : "" + orderStatusCountBean.getStay());
            badge_pickup.setTextSize(9);
            badge_pickup.show();
        } else {
            badge_pickup.setVisibility(View.GONE);
        }

        if (orderStatusCountBean.getAfterSale() > 0) {
            badge_after_sale.setBadgeBg(getResources().getDrawable(R.drawable.bg_dot));//设置背景
            badge_after_sale.setBadgeMarginV(DensityUtil.dip2px(1));//设置上下间距
            badge_after_sale.setBadgeMarginH(DensityUtil.dip2px(1));//设置左右间距
            badge_after_sale.setGravity(Gravity.CENTER);//setGravity()设置重力位置
            badge_after_sale.destroyDrawingCache();
            badge_after_sale.setBadgePosition(2);//位置
            badge_after_sale.setText(orderStatusCountBean.getAfterSale() >= 99 ? "99+" : "" + orderStatusCountBean.getAfterSale());
            badge_after_sale.setTextSize(9);
            badge_after_sale.show();
        } else {
            badge_after_sale.setVisibility(View.GONE);
        }

        // The current-order strip stays hidden in both branches. When delivery info exists, its
        // views are still filled in by initDiliveryView.
        if (orderStatusCountBean.getGoodsDiliveryInfo() != null) {
            mLlCurrOrder.setVisibility(View.GONE);
            initDiliveryView(orderStatusCountBean.getGoodsDiliveryInfo());
        } else {
            mLlCurrOrder.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a delivery record to the current-order views. The listeners capture this same
     * diliveryInfo, so later taps use the record from the last call.
     */
    private void initDiliveryView(final DiliveryInfo diliveryInfo) {
        // An empty image path leaves the goods image as it was.
        if (!TextUtils.isEmpty(diliveryInfo.getGoodsImagePath())) {
            GlideHelper.loadmainImg(getContext(), diliveryInfo.getGoodsImagePath(), mIvGoods);
        }
        mTvGoodsNum.setText("共" + diliveryInfo.getGoodsNumber() + "件");
        mTvDeliveryName.setText(diliveryInfo.getDiliverymanName());
        mTvDeliveryTime.setText(diliveryInfo.getDeliveryTime());
        mIvDeliveryPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with no courier phone does nothing rather than opening an empty dialer.
                if (!TextUtils.isEmpty(diliveryInfo.getDiliverymanPhone()))
                    sendToPhone(diliveryInfo.getDiliverymanPhone());
            }
        });
        // The strip gets a click listener only when the order id is non-empty.
        if (!TextUtils.isEmpty(diliveryInfo.getOrderId())) {
            mLlCurrOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }


    /**
     * Sets the message dot from the presenter's result. Calls made after the fragment is detached
     * are ignored.
     */
    @Override
    public void showHasMessage(boolean b) {
        if (!isDetached()) {
            if (b) {
                mProfileMsgPoint.setVisibility(View.VISIBLE);
            } else {
                mProfileMsgPoint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserName(String mUserName) {
        tv_nick_name.setText(mUserName);
    }

    @Override
    public void setMemberUrl(String memberUrl) {
        // Only a non-empty value containing "http" replaces the field. Anything else keeps the
        // previous value, initially the relative default.
        if (!TextUtils.isEmpty(memberUrl) && memberUrl.contains("http")) this.memberUrl = memberUrl;
    }

    /**
     * Rebuilds the banner area on each call. A null model, null list or empty list hides it, a
     * single item shows as one image, and two or more use a cycling view.
     */
    @Override
    public void setMyBanner(final AdAutoModel.DataBean data) {

        if (data == null || data.getAdverList() == null || data.getAdverList().size() <= 0) {
            ll_image_banner.setVisibility(View.GONE);
            return;
        }
        // Removes the previous banner first, so repeated loads replace it instead of stacking
        // views.
        ll_image_banner.removeAllViews();
        ll_image_banner.setVisibility(View.VISIBLE);

        if (data.getAdverList().size() > 1) {

            ImageCycleView imageCycle = new ImageCycleView(getContext());
            // The presenter is handed to the cycle view as its swipe-refresh status holder.
            imageCycle.setmSwipeRefreshStatus(presenter);
            ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageCycle.setLayoutParams(vlp);
            imageCycle.setTopBanner(true);
            // Returning true consumes each touch event before the view's own onTouchEvent sees it.
            imageCycle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            imageCycle.setImageResources(new ImageCycleAdapter<AdAutoModel.DataBean.AdverListBean>(getContext(), data.getAdverList()) {
                @Override
                public void displayImage(AdAutoModel.DataBean.AdverListBean data, ImageView imageView) {
                    // Each ad shows the image of its first link, so every ad must have at least
                    // one link or get(0) throws.
                    GlideHelper.loadmainImgCorner(MyprofileFregment.this.getContext(), data.getAdvertLinks().get(0).getAdImgUrl(), imageView, 4);
                }

                @Override
                public void onImageClick(AdAutoModel.DataBean.AdverListBean data, View imageView, int postion) {
                    // A tap follows the first link of the tapped ad, again requiring at least one
                    // link.
                    LinkManager.linkProcess(MyprofileFregment.this.getContext(), data.getAdvertLinks().get(0), "", "", true);

                }
            });
            ll_image_banner.addView(imageCycle);
        } else {
            // A lone ad is shown as a centre-cropped image with rounded corners, and a tap follows
            // its first link just as in the cycling case.
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new LinearLineWrapLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideHelper.setImageCorner(getBaseAct(), iv, data.getAdverList().get(0).getAdvertLinks().get(0).getAdImgUrl());
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinkManager.linkProcess(getContext(), data.getAdverList().get(0).getAdvertLinks().get(0), "", "", true);
                }
            });
            ll_image_banner.addView(iv);
        }


    }
}
