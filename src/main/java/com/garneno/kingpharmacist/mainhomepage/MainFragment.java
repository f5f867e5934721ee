/*
 * Drives the home screen as the view side of a presenter: the presenter pushes data through the
 * MainContract.View callbacks, and this fragment shows or hides the list, the offline bar, the
 * delivery bar and the message dot. Scrolling the collapsing app bar feeds setTopScrollChange,
 * which shrinks the search bar and fades the title. The recommended-goods area is a ViewPager with
 * one child fragment per server tab and two mirrored tab strips. While an order is in delivery, a
 * Timer polls the presenter every five minutes until the user logs out or the view is destroyed.
 */
package com.garneno.kingpharmacist.mainhomepage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.itemview.StepsItemView;
import com.garneno.kingpharmacist.mainhomepage.recommendGoods.CustomCoordinatorLayout;
import com.garneno.kingpharmacist.mainhomepage.recommendGoods.FixedBehavior;
import com.garneno.kingpharmacist.mainhomepage.recommendGoods.MySlidingTabLayout;
import com.garneno.kingpharmacist.mainhomepage.recommendGoods.RecommendGoodsPageFragment;
import com.garneno.kingpharmacist.mainhomepage.utils.MainAcFragremtManager;
import com.garneno.kingpharmacist.mainhomepage.utils.MainTrackerUtils;
import com.garneno.kingpharmacist.mainhomepage.utils.SlideSAdManager;
import com.garneno.kingpharmacist.mainhomepage.utils.VerticalScrollView;
import com.garneno.support.http.api.homepage_api.MainExpressData;
import com.garneno.support.http.api.homepage_api.ResultRecommendGoodsTabs;
import com.garneno.support.http.api.homepage_api.SearchTap;
import com.garneno.support.http.api.homepage_api.TitleImgTap;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.utilsmodule.AppTools;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.qiyukf.unicorn.api.Unicorn;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's view, the pull-to-refresh listener, the click handler for every header
 * button, the receiver of step counts and the source of per-position top margins for
 * DividerMainItemDecoration.
 */
public class MainFragment extends BaseFragment<MainActivity> implements MainContract.View,
        VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener,
        View.OnClickListener, MainContract.MainStepNum,
        DividerMainItemDecoration.DecorationMargin, MainAcFragremtManager.MainAcFragremtManagerCallBack {
    private VerticalSwipeRefreshLayout mVsrlMain;
    private RecyclerView mRvMain;
    private RelativeLayout mRlContent;
    private FrameLayout mFlDefault;
    private ImageView mImgScan;
    private ImageView mImgMessage, mProfileMsgPoint;
    private MainContract.Presenter presenter;
    private TextView mQmyMainSearchTv;
    private ViewGroup mllNotNet, mflMain;
    //返回顶部按钮
    private ImageView iv_to_top;

    private int disty = 1;

    private volatile boolean isAlpha = true;
    private volatile boolean isShowTitle = true;

    /**
     * All five bounds are pixel values computed once in initSearchBar and read on every call to
     * setTopScrollChange.
     */
    private float LL_SEARCH_MIN_TOP_MARGIN;//ll_search布局上边距最小值（滑动隐藏后）
    private float LL_SEARCH_MAX_TOP_MARGIN;//ll_search布局上边距最大值（初始）
    private float LL_SEARCH_MAX_WIDTH;//ll_search布局宽度最大值（初始）
    private float LL_SEARCH_MIN_WIDTH;//ll_search布局宽度最小（滑动隐藏后）
    private float TV_TITLE_MAX_TOP_MARGIN;//vsv_title布局上边距

    private final int changDis = DensityUtil.dip2px(250);
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    private ViewGroup.MarginLayoutParams titleLayoutParams;
    private RelativeLayout search_rl_top;
    private LinearLayout ll_search;
    private VerticalScrollView vsv_title;
    private LinearLayout mExpressLL;
    private TextView mTvExpressState;
    private TextView mTvExpressTime;
    private Timer timer;
    private TimerTask task;
    private MainDataAdapter mainDataAdapter;
    private View adrootView;
    private ImageView imgFloatAd;
    private ImageView imgMaskAd;
    private SlideSAdManager slideSAdManager;
    private Drawable topBackgroundDrawable;
    private SearchTap.SearchTapBean currSearchTapBean;

    private WeakReference<MainFragment> weakReference;
    /**
     * Set by ShowExpressView from the current delivery data; it stays empty until an order is in
     * delivery.
     */
    private String orderId = "";

    /**
     * A new presenter is built only when none exists or repeatMainView() returns false, so an
     * existing presenter and its loaded state survive repeated calls. Cached data is shown first,
     * and location starts before any network refresh.
     */
    @Override
    protected void initPresenter() {
        if (presenter == null || !presenter.repeatMainView()) {
            presenter = new com.garneno.kingpharmacist.mainhomepage.MainPresenter(this);
            presenter.usedCacheData();//使用缓存数据
            presenter.initLocation();
        }
        tag = "200001";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fg_main;
    }

    /**
     * Every view touched here is looked up in initView, so that lookup must already have run. The
     * activity's setToTopListent gets this fragment so it can ask for a scroll to the top.
     */
    @Override
    protected void initListener() {
        iv_to_top.setOnClickListener(this);
        mVsrlMain.setVerticalOnPullRefreshListener(this);
        mImgMessage.setOnClickListener(this);
        mImgScan.setOnClickListener(this);
        mllNotNet.setOnClickListener(this);
        mExpressLL.setOnClickListener(this);
        getBaseAct().setToTopListent(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        MainTrackerUtils.get().setBaseAc(getBaseAct());
        // Stays true until the runnable posted by initAdapter first sets the adapter.
        isFirstLoad = true;
    }

    /**
     * The top background colour from settings is applied only when it contains '#', and a parse
     * failure is caught and printed. The margin params captured here are the same objects that
     * setTopScrollChange later changes in place.
     */
    private void initSearchBar(View v) {
        try {
            if (!TextUtils.isEmpty(SettingsManager.getInstance().getTopBgColor()) && SettingsManager
                    .getInstance().getTopBgColor().contains("#")) {
                search_rl_top.setBackgroundColor(Color.parseColor(SettingsManager.getInstance().getTopBgColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ll_search = v.findViewById(R.id.search_ll_search);
        vsv_title = v.findViewById(R.id.vsv_title);

        searchLayoutParams = (ViewGroup.MarginLayoutParams) ll_search.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) vsv_title.getLayoutParams();

        LL_SEARCH_MIN_TOP_MARGIN = DensityUtil.dp2px(getViewSelf(), 4.5f);
        LL_SEARCH_MAX_TOP_MARGIN = DensityUtil.dp2px(getViewSelf(), 49);
        // For example, on a 1080px screen at density 3, the maximum width is about 1080 - 30 =
        // 1050px and the minimum is about 1080 - 294 = 786px.
        LL_SEARCH_MAX_WIDTH = DensityUtil.getScreenWidth(getViewSelf()) - DensityUtil.dp2px(getViewSelf(), 10);
        LL_SEARCH_MIN_WIDTH = DensityUtil.getScreenWidth(getViewSelf()) - DensityUtil.dp2px(getViewSelf(), 98);
        TV_TITLE_MAX_TOP_MARGIN = DensityUtil.dp2px(getViewSelf(), 11.5f);
        ll_search.setOnClickListener(this);
    }

    /**
     * Kept so that onResume can apply the same list again, even when it is still null.
     */
    private List<TitleImgTap.DataBean.ActiveDataBean> titleImgList;

    /**
     * Binds the list to the scrolling title, then waits 100ms before applying the background
     * colour again. The colour comes from settings, or from R.color.bg_top when the setting is
     * empty or has no '#'. Any exception in that delayed step is ignored. The Handler uses the
     * looper of the calling thread.
     */
    public void setTitleImg(List<TitleImgTap.DataBean.ActiveDataBean> list) {
        titleImgList = list;
        vsv_title.setAdapter(titleImgList);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(SettingsManager.getInstance().getTopBgColor()) && SettingsManager
                            .getInstance().getTopBgColor().contains("#")) {
                        search_rl_top.setBackgroundColor(Color.parseColor(SettingsManager.getInstance()
                                .getTopBgColor()));
                    } else {
                        search_rl_top.setBackgroundColor(getResources().getColor(R.color.bg_top));
                    }
                } catch (Exception e) {
                }
            }
        }, 100);

    }

    private int totalScrollRange;
    /**
     * Starts at -1 so that the first offset callback is never skipped as a duplicate. 0 means the
     * app bar is fully expanded, which setCurrRecommendGoodsPageAtTop also checks.
     */
    private int oldVerticalOffset = -1;

    /**
     * AppBarLayout reports 0 when fully expanded and a negative offset while it collapses.
     * Pull-to-refresh is therefore allowed only at 0. The offset is negated into a positive scroll
     * distance, and an offset equal to the last one is skipped.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override

        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffse) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
            if (oldVerticalOffset != verticalOffse) {
                if (mVsrlMain != null) {
                    if (verticalOffse == 0) {
                        mVsrlMain.setCanPullRefresh(true);
                    } else {
                        mVsrlMain.setCanPullRefresh(false);
                    }
                }
                setTopScrollChange(0 - verticalOffse);
                oldVerticalOffset = verticalOffse;
            }
        }

    };

    /**
     * Replays every offset one pixel at a time, with both ends included. For example, old -10 and
     * new -5 give i = -10..-5, so setTopScrollChange receives 10, 9, 8, 7, 6 and 5. Each step
     * builds on the oldDy left by the step before.
     */
    public synchronized void setTopScrollChangeByAppbar(int oldVerticalOffset, int verticalOffse) {
        if (oldVerticalOffset < verticalOffse) {
            for (int i = oldVerticalOffset; i <= verticalOffse; i++) {
                setTopScrollChange(0 - i);
            }
        } else {
            for (int i = oldVerticalOffset; i >= verticalOffse; i--) {
                setTopScrollChange(0 - i);
            }
        }
    }

    /**
     * Holds 140 only until initView sets it to the status bar height plus 94dp in pixels. It
     * bounds the range in which scroll changes are damped.
     */
    private int topBarHeigh = 140;
    private int oldDy;

    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int postion) {
            Log.e("首页", "进入Enter：" + postion);
        }

        @Override
        public void onSelectExitPosition(int postion) {
            Log.e("首页", "退出Exit：" + postion);
        }
    };

    /**
     * Inside the damped range (0 < dy < topBarHeigh), dy moves only halfway from the last value,
     * using integer division. For example, oldDy 40 and dy 60 give 60 + (40 - 60) / 2 = 50. The
     * back-to-top button shows once the adjusted dy passes 100.
     */
    public void setTopScrollChange(int dy) {
        if (dy > 0 && dy < topBarHeigh) {
            dy += ((oldDy - dy) / 2);
        }
        if (dy > 100) {
            iv_to_top.setVisibility(View.VISIBLE);
        } else {
            iv_to_top.setVisibility(View.GONE);
        }
        // Per pixel scrolled, the search bar loses 1px of top margin and 5.5px of width, and the
        // title margin falls by 0.5px. The width reaches its minimum after about 88dp / 5.5 = 16dp
        // of scroll, and the margin reaches its minimum after 49 - 4.5 = 44.5dp.
        float searchLayoutNewTopMargin = LL_SEARCH_MAX_TOP_MARGIN - dy;
        float searchLayoutNewWidth = LL_SEARCH_MAX_WIDTH - dy * 5.5f;
        float titleNewTopMargin = (float) (TV_TITLE_MAX_TOP_MARGIN - dy * 0.5);
        if (searchLayoutNewWidth < LL_SEARCH_MIN_WIDTH) {
            searchLayoutNewWidth = LL_SEARCH_MIN_WIDTH;
        }
        if (searchLayoutNewTopMargin < LL_SEARCH_MIN_TOP_MARGIN) {
            searchLayoutNewTopMargin = LL_SEARCH_MIN_TOP_MARGIN;
        }
        if (searchLayoutNewWidth < LL_SEARCH_MIN_WIDTH) {
            searchLayoutNewWidth = LL_SEARCH_MIN_WIDTH;
        }
        // Proportional to the title margin: 1 at dy 0, falling to 0 at dy = 2 ×
        // TV_TITLE_MAX_TOP_MARGIN (23dp). It is floored at 0 because the margin goes negative
        // after that.
        float titleAlpha = (titleNewTopMargin / TV_TITLE_MAX_TOP_MARGIN);
        if (titleAlpha < 0) {
            titleAlpha = 0;
        }
        // titleNewTopMargin is used only to compute this alpha. titleLayoutParams is never applied
        // here.
        vsv_title.setAlpha(titleAlpha);
        searchLayoutParams.topMargin = (int) searchLayoutNewTopMargin;
        searchLayoutParams.width = (int) searchLayoutNewWidth;
        ll_search.setLayoutParams(searchLayoutParams);
        // Stored after the clamping, so the next call damps against the value actually applied.
        oldDy = dy;
    }

    /**
     * For the "qiyu.msg.tips" action, the dot is shown only for a logged-in user. It is never
     * hidden here; showHasMessage does that. The receiver is registered with the activity in
     * initView and unregistered in onDestroyView.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AccountManager.getInstance().hasLogin()) {
                mProfileMsgPoint.setVisibility(View.VISIBLE);
            }
        }
    };

    //商品分页标题
    private List<String> recommendGoodsPageTitles = new ArrayList<>();

    //商品分页副标题
    private List<String> recommendGoodsPageSubTitles = new ArrayList<>();

    //商品分页fragment
    private ArrayList<RecommendGoodsPageFragment> recommendGoodsPageFragments = new ArrayList<>();

    private AppBarLayout app_bar;
    private ImageView iv_recommend_title;

    private MySlidingTabLayout stl_top_tabs;
    private MySlidingTabLayout stl_bottom_tabs;

    private ViewPager vp_goods;
    private CollapsingToolbarLayout collapsing_toolbarlayout;
    private CustomCoordinatorLayout cl_coordinator_layout;

    /**
     * The three lists are replaced rather than cleared, so the new MyPagerAdapter reads only this
     * call's pages. Each fragment receives its tab bean as the serializable "tab" argument. With a
     * null or empty response, one page is built from a default DataBean. That leaves a single
     * title, so setTabsValue hides both strips. Any failure is printed and the pager stays as it
     * was.
     */
    @SuppressLint("NewApi")
    public synchronized void initRecommendGoodsPage(ResultRecommendGoodsTabs tabs) {
        if (tabs != null && tabs.getData() != null && tabs.getData().size() > 0) {
            try {
                vp_goods.setVisibility(View.VISIBLE);
                recommendGoodsPageTitles = new ArrayList<>();
                recommendGoodsPageSubTitles = new ArrayList<>();
                recommendGoodsPageFragments = new ArrayList<>();
                // Titles, subtitles and fragments are added together so that index i of each list
                // refers to the same tab, which the adapter and the two strips rely on.
                for (ResultRecommendGoodsTabs.DataBean tab : tabs.getData()) {
                    recommendGoodsPageTitles.add(tab.getTabTitle());
                    recommendGoodsPageSubTitles.add(tab.getTabSubTitle());
                    RecommendGoodsPageFragment fragment = new RecommendGoodsPageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tab", tab);
                    fragment.setArguments(bundle);
                    recommendGoodsPageFragments.add(fragment);
                }
                MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
                vp_goods.setAdapter(mAdapter);
                // A limit equal to the page count keeps every page's fragment alive, so switching
                // tabs never rebuilds a page.
                vp_goods.setOffscreenPageLimit(mAdapter.getCount());
                setTabsValue(vp_goods);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //暂时插入默认
            //无分页，直接隐藏tab
            try {
                vp_goods.setVisibility(View.VISIBLE);
                recommendGoodsPageTitles = new ArrayList<>();
                recommendGoodsPageSubTitles = new ArrayList<>();
                recommendGoodsPageFragments = new ArrayList<>();
                ResultRecommendGoodsTabs.DataBean tab = new ResultRecommendGoodsTabs.DataBean();
                recommendGoodsPageTitles.add(tab.getTabTitle());
                recommendGoodsPageSubTitles.add(tab.getTabSubTitle());
                RecommendGoodsPageFragment fragment = new RecommendGoodsPageFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("tab", tab);
                fragment.setArguments(bundle);
                recommendGoodsPageFragments.add(fragment);
                MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
                vp_goods.setAdapter(mAdapter);
                vp_goods.setOffscreenPageLimit(mAdapter.getCount());
                setTabsValue(vp_goods);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The order matters: the status bar flag and its padding come first, initSearchBar must set
     * the search bar bounds before any offset callback, and topBarHeigh depends on the status bar
     * height. The receiver registered here and the analytics user are set up each time the view is
     * created.
     */
    @Override
    protected void initView(View pParentView) {
        search_rl_top = pParentView.findViewById(R.id.search_rl_top);
        // A translucent status bar lets content draw under it, so the next block pads
        // search_rl_top by the status bar height to keep the search row visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上才支持沉浸式
            getBaseAct().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上才支持沉浸式
            AppTools.setStatusPadding(getViewSelf(), search_rl_top);
        }
        getBaseAct().setImmersiveStatusBar(false);
        initSearchBar(pParentView);
        topBarHeigh = DensityUtil.getStatusBarByReflex(getBaseAct()) + DensityUtil.dip2px(94);
        collapsing_toolbarlayout = pParentView.findViewById(R.id.collapsing_toolbarlayout);
        cl_coordinator_layout = pParentView.findViewById(R.id.cl_coordinator_layout);
        app_bar = pParentView.findViewById(R.id.app_bar);
        app_bar.addOnOffsetChangedListener(offsetChangedListener);
        iv_recommend_title = pParentView.findViewById(R.id.iv_recommend_title);
        stl_top_tabs = pParentView.findViewById(R.id.stl_top_tabs);
        stl_bottom_tabs = pParentView.findViewById(R.id.stl_bottom_tabs);
        vp_goods = pParentView.findViewById(R.id.vp_goods);

        stl_top_tabs.setDividerPaddingTop(10);
        stl_top_tabs.setDividerPaddingBottom(0);
        stl_bottom_tabs.setDividerPaddingTop(0);
        stl_bottom_tabs.setDividerPaddingBottom(8);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) app_bar
                .getLayoutParams();
        // The app bar's behavior must be a FixedBehavior, or this cast throws. A null behavior is
        // tolerated by the check in the listener below.
        final FixedBehavior customBehavior = (FixedBehavior) params.getBehavior();

        // Any touch the coordinator layout intercepts stops a running fling, so a finger placed on
        // the screen halts the app bar straight away.
        cl_coordinator_layout.setOnInterceptTouchListener(new CustomCoordinatorLayout.OnInterceptTouchListener() {
            @Override
            public void onIntercept() {
                if (customBehavior != null) customBehavior.stopFling();
            }
        });

        iv_to_top = pParentView.findViewById(R.id.iv_to_top);

        disty = 0;

        mRvMain = pParentView.findViewById(R.id.rv_main);
        mVsrlMain = pParentView.findViewById(R.id.vsrl_main);
        mRlContent = pParentView.findViewById(R.id.rl_content);
        mFlDefault = pParentView.findViewById(R.id.fl_default);
        mImgScan = pParentView.findViewById(R.id.img_scan);
        mQmyMainSearchTv = (TextView) pParentView.findViewById(R.id.qmy_main_search_tv);
        mImgMessage = pParentView.findViewById(R.id.img_message);
        mProfileMsgPoint = pParentView.findViewById(R.id.profile_msg_point);
        mflMain = pParentView.findViewById(R.id.fl_main);
        mllNotNet = pParentView.findViewById(R.id.ll_no_net);

        // Spacing per item is asked back from this fragment through getMatginTop.
        mRvMain.addItemDecoration(new DividerMainItemDecoration(getContext(), this));
        adrootView = pParentView.findViewById(R.id.ll_ad_view);
        imgFloatAd = pParentView.findViewById(R.id.img_floatAd);
        imgMaskAd = pParentView.findViewById(R.id.img_maskAd);

        mExpressLL = pParentView.findViewById(R.id.ll_express_view);
        mTvExpressState = pParentView.findViewById(R.id.tv_express_state);
        mTvExpressTime = pParentView.findViewById(R.id.tv_express_time);
        // The ad manager is given the ad container view and the main looper.
        slideSAdManager = new SlideSAdManager(adrootView, Looper.getMainLooper());
        getBaseAct().addImpl(this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("qiyu.msg.tips");
        getActivity().registerReceiver(receiver, iFilter);
        // When logged in, the analytics user is keyed by member id, with the two labels paired by
        // position with the mobile number and the balance. A logged-out user is sent as all nulls.
        if (ZhugeUtils.getInstance() != null) {
            if (AccountManager.getInstance().hasLogin()) {
                ZhugeUtils.getInstance().initUser("" + AccountManager.getInstance().getMemberId(),
                        Arrays.asList("手机号", "帐号余额"),
                        Arrays.asList(AccountManager.getInstance().getMobile(), SettingsManager.getInstance()
                                .getBalance()));

            } else {
                ZhugeUtils.getInstance().initUser(null, null, null);
            }
        }
    }

    /**
     * Reads the fragment's list fields on every call, so it always reflects the lists most
     * recently built by initRecommendGoodsPage. Pages are kept by the child fragment manager.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return recommendGoodsPageTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return recommendGoodsPageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return recommendGoodsPageFragments.get(position);
        }
    }

    /**
     * Both strips are shown only for two or more pages. The top strip shows titles and the bottom
     * strip shows subtitles, each bound to the same pager. The scroll listeners copy each strip's
     * scroll position to the other so they move as one. Setting an unchanged position does not
     * fire the listener again, so the copying stops after one exchange.
     * View.OnScrollChangeListener needs API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setTabsValue(ViewPager vp) {
        if (recommendGoodsPageTitles.size() > 1) {
            stl_top_tabs.setVisibility(View.VISIBLE);
            stl_bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            stl_top_tabs.setVisibility(View.GONE);
            stl_bottom_tabs.setVisibility(View.GONE);
        }
        String[] tabTitlesShort = recommendGoodsPageTitles.toArray(new String[recommendGoodsPageTitles.size()]);
        String[] tabTitles = recommendGoodsPageSubTitles.toArray(new String[recommendGoodsPageSubTitles.size()]);
        try {
            stl_top_tabs.setViewPager(vp, tabTitlesShort);
            stl_bottom_tabs.setViewPager(vp, tabTitles);
            stl_top_tabs.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    stl_bottom_tabs.setScrollX(scrollX);
                    stl_bottom_tabs.setScrollY(scrollY);
                }
            });
            stl_bottom_tabs.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    stl_top_tabs.setScrollX(scrollX);
                    stl_top_tabs.setScrollY(scrollY);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks for the unzipped top background image in the external cache, and clears
     * topBackgroundDrawable when the file is absent. It is called after each refreshView.
     */
    public void initRes() {
        File top = new File(getBaseAct().getExternalCacheDir().getPath() + "/mainres/unZip/tBg@3x.png");
        if (!top.exists()) {
            topBackgroundDrawable = null;
        }

    }

    /**
     * Pairs with initView: the receiver registered against the activity is removed, and the
     * delivery timer is stopped so it cannot call the presenter after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
        getExpressStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public MainActivity getBaseAct() {
        return (MainActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
    }

    /**
     * For request code 386, the presenter starts locating once coarse location is granted. Nothing
     * happens when it is denied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 386)//定位权限
        {//为了首页的选择商店的位置，要请求定位权限
            if (PermissionUtils.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION, getBaseAct())) {//定位权限
                //同意了权限
                ((MainPresenter) presenter).location();
            }
        }
    }


    //重设topbar的组件
    @SuppressLint("Range")
    public void reSetTopBar() {
    }

    /**
     * The network receiver registered here pairs with the unregister call in onPause. The saved
     * search tip and title images are applied again. When the inherited login flags taken at pause
     * and resume differ, the refresh indicator is turned on.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.registerNetReceiver();
            presenter.onResume();
        }
        reSetTopBar();
        if (currSearchTapBean != null)
            setSearchTap(currSearchTapBean);
        setTitleImg(titleImgList);
        if (onPauseIsLogin != onResumeIsLogin) {
            pullRefresh();
        }
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible one. For
     * example, position 3 with height 200 and top -50 gives 3 * 200 + 50 = 650. It returns 0 when
     * no view is laid out.
     */
    public int getScollYDistance() {
        GridLayoutManager layoutManager = (GridLayoutManager) mRvMain.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Besides the network receiver, any cache read or cache save task that is still running is
     * cancelled with interruption.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.unregisterNetReceiver();
            if (presenter.getGetCacheDataAsyncTask() != null && !presenter.getGetCacheDataAsyncTask().isCancelled()) {//取消读取缓存任务
                presenter.getGetCacheDataAsyncTask().cancel(true);
            }
            if (presenter.getSaveCacheDataAsyncTask() != null && !presenter.getSaveCacheDataAsyncTask().isCancelled())
            {//取消保存数据缓存任务
                presenter.getSaveCacheDataAsyncTask().cancel(true);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i(TAG, "onHiddenChanged()" + hidden);
        if (!hidden) {
            reSetTopBar();
        }
        if (!hidden && (presenter != null)) {//是展示 获取物流
            presenter.getExpress();
        }
    }

    /**
     * The non-null payload 0 asks the adapter for a partial rebind of that item instead of a full
     * rebind.
     */
    @Override
    public void updataItem(int index) {
        if (!isDetached()) {
            if (mainDataAdapter != null) {
                mainDataAdapter.notifyItemChanged(index, 0);
            }
        }
    }

    /**
     * Sets up a two-column grid. The adapter is attached through runOnUiThread, which runs at once
     * when this is called on the main thread. The list is then scrolled back to the top.
     */
    @Override
    public void initAdapter() {
        if (!isDetached()) {
            showMainView();
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            mRvMain.setLayoutManager(layoutManager);
            getBaseAct().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    reSetAdapter();
                    isFirstLoad = false;
                    Log.i(com.garneno.kingpharmacist.mainhomepage.MainFragment.this.TAG, "initAdapter_reSetAdapter()");
                }
            });
            toTopAnim();
            resetSvView();
        }
    }

    /**
     * The adapter is created once, with the presenter as its data source, and reused on later
     * calls.
     */
    public void reSetAdapter() {
        if (mainDataAdapter == null) {
            mainDataAdapter = new MainDataAdapter(presenter);
        }
        mRvMain.setAdapter(mainDataAdapter);
    }

    public void resetTop() {
    }

    /**
     * Falls back to a full initAdapter only when no adapter exists yet.
     */
    @Override
    public void refreshView() {
        if (!isDetached()) {
            if (mainDataAdapter != null) {
                mainDataAdapter.notifyDataSetChanged();
            } else {
                initAdapter();
            }
            initRes();
        }
    }

    private boolean isFirstLoad;

    private void resetSvView() {
    }

    /**
     * Ends the spinner and allows pulling again. The app bar offset listener can disable pulling
     * again once the bar is collapsed. Any dialog on the activity is dismissed as well.
     */
    @Override
    public void cancelSwipeRefreshView() {
        if (mVsrlMain != null) {
            mVsrlMain.setRefreshing(false);
            mVsrlMain.setCanPullRefresh(true);
            resetSvView();
        }
        getBaseAct().delDialog();
    }

    @Override
    public void notifyAllData() {
        if (!isDetached()) {
            if (mainDataAdapter != null)
                mainDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getAdrootView() {
        return adrootView;
    }

    @Override
    public ImageView getImgFloatAd() {
        return imgFloatAd;
    }

    @Override
    public ImageView getImgMaskAd() {
        return imgMaskAd;
    }

    /**
     * The default container holds only the given view, replacing whatever it held before.
     */
    @Override
    public void showDefaultView(View view) {
        if (!isDetached()) {
            mFlDefault.setVisibility(View.VISIBLE);
            mFlDefault.removeAllViews();
            mFlDefault.addView(view);
        }
    }

    @Override
    public void showMainView() {
        if (!isDetached()) {
            mFlDefault.setVisibility(View.GONE);
        }
    }


    /**
     * The bean is saved so onResume can apply it again. The shown hint is set as the text, while
     * the content tip is kept as the view's tag, which the search click passes on as "hintText".
     */
    @Override
    public void setSearchTap(SearchTap.SearchTapBean searchTapBean) {
        currSearchTapBean = searchTapBean;
        if (!isDetached()) {
            if (!TextUtils.isEmpty(searchTapBean.getTipsHome())) {
                mQmyMainSearchTv.setText(searchTapBean.getTipsHome());
            } else {
                mQmyMainSearchTv.setText("");
            }
            if (!TextUtils.isEmpty(searchTapBean.getTipsContent())) {
                mQmyMainSearchTv.setTag(searchTapBean.getTipsContent());
            } else {
                mQmyMainSearchTv.setTag(null);
            }
        }
    }

    /**
     * With isShow false, the dot still stays visible for a logged-in user who has unread
     * customer-service messages (Unicorn count > 0). Otherwise it is hidden.
     */
    @Override
    public void showHasMessage(boolean isShow) {
        if (!isDetached()) {
            if (isShow) {
                mProfileMsgPoint.setVisibility(View.VISIBLE);
            } else {
                if (AccountManager.getInstance().hasLogin()) {
                    int count = Unicorn.getUnreadCount();
                    if (count > 0) {
                        mProfileMsgPoint.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                mProfileMsgPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Visibility changes only when it differs from the requested state.
     */
    @Override
    public void ShowNotNetView(boolean isShow) {
        if (!isDetached()) {
            if (isShow && mllNotNet.getVisibility() != View.VISIBLE) {
                mllNotNet.setVisibility(View.VISIBLE);
            } else if (!isShow && mllNotNet.getVisibility() == View.VISIBLE) {
                mllNotNet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-empty delivery time means an order is in delivery. The bar is then shown and polling
     * starts, which does nothing if a timer is already running. Otherwise the bar is hidden and
     * polling stops.
     */
    @Override
    public void ShowExpressView(MainExpressData dataBean) {
        if (!isDetached()) {
            if (dataBean.getData() != null && !TextUtils.isEmpty(dataBean.getData().getDeliveryTime())) {
                mExpressLL.setVisibility(View.VISIBLE);
                mTvExpressState.setText("配送中");
                mTvExpressTime.setText(String.format("送达时间 %s", dataBean.getData().getDeliveryTime()));
                orderId = dataBean.getData().getOrderId();
                getExpressStart();
            } else {
                mExpressLL.setVisibility(View.GONE);
                getExpressStop();
            }
        }
    }

    /**
     * Pulling is disabled until cancelSwipeRefreshView allows it again.
     */
    @Override
    public void onRefresh() {
        if (mVsrlMain != null)
            mVsrlMain.setCanPullRefresh(false);
        refreshListData();
    }

    /**
     * Refreshes the location, the presenter's list data and the activity's server resources. The
     * presenter must be a MainPresenter for the cast.
     */
    public void refreshListData() {
        ((MainPresenter) presenter).location();
        presenter.pullDownRefresh();
        getBaseAct().getResFromServer();
    }

    /**
     * Only turns on the refresh indicator.
     */
    public void pullRefresh() {
        mVsrlMain.setRefreshing(true);
    }


    @Override
    public void onPullDistance(int distance) {

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.search_ll_search://跳搜索页

                Intent intent = (Intent) Router.invoke(getBaseAct(), "app://router.example/search");
                if (mQmyMainSearchTv.getTag() != null && !TextUtils.isEmpty((String) mQmyMainSearchTv.getTag())) {
                    intent.putExtra("hintText", (String) mQmyMainSearchTv.getTag());
                }
                getBaseAct().startActivity(intent);
                break;

            case R.id.iv_main_to_top://返回顶部
            case R.id.iv_to_top://返回顶部
                toTopAnim();
                break;

            case R.id.img_message://消息
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        getBaseAct().startActivity((Intent) Router.invoke(getBaseAct(), "app://router.example/message"));
                    }
                });
                break;
            case R.id.img_scan://扫描
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("扫码_首页", null, null);
                }
                getBaseAct().startActivity((Intent) Router.invoke(getBaseAct(), "app://router.example/scan"));
                break;

            case R.id.ll_no_net://无网络提示
                getBaseAct().startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            default:
                break;
        }
    }

    /**
     * The step count reaches the StepsItemView that the presenter holds weakly. It is dropped if
     * there is no presenter or the view has been collected.
     */
    @Override
    public void sendNumCallback(int num) {
        if (presenter != null && presenter.getStepsItemViewWeadkReference() != null) {
            StepsItemView stepsItemView = presenter.getStepsItemViewWeadkReference().get();
            if (stepsItemView != null) {
                stepsItemView.setStepNum(num);
            }
        }
    }

    /**
     * Without a presenter, every position gets a margin of 0.
     */
    @Override
    public int getMatginTop(int position) {
        return presenter != null ? presenter.getModleMarginTop(position) : 0;
    }


    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    /**
     * Shows the button only when the list is idle and scrolled past its first item. It never hides
     * the button. The cast works because GridLayoutManager extends LinearLayoutManager.
     */
    @Override
    public void isShowToTop() {
        if (mRvMain != null && mRvMain.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvMain.getLayoutManager();
            if (linearLayoutManager != null) {
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    if (getBaseAct() != null) {
                        iv_to_top.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Only one timer runs at a time. The task runs at once and then every 1000 * 60 * 5 =
     * 300000ms. It runs on the Timer's own thread: a logged-in user triggers presenter.getExpress
     * there, and logging out posts getExpressStop to the UI thread.
     */
    private void getExpressStart() {  //开启获取物流定时器
        if (timer == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    if (AccountManager.getInstance().hasLogin()) {
                        presenter.getExpress();
                    } else {
                        getBaseAct().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getExpressStop();
                            }
                        });
                    }
                }
            };
            timer = new Timer();
            timer.schedule(task, 0, 1000 * 60 * 5);
        }
    }

    /**
     * Both references are set to null because a cancelled Timer cannot schedule again, so the next
     * start must build a new one.
     */
    private void getExpressStop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Pull-to-refresh is allowed only when the app bar is fully expanded and the current goods
     * page reports that it is at its top.
     */
    public void setCurrRecommendGoodsPageAtTop(boolean isTop) {
        if (mVsrlMain != null) {
            if (oldVerticalOffset == 0) {
                mVsrlMain.setCanPullRefresh(isTop);
            } else {
                mVsrlMain.setCanPullRefresh(false);
            }
        }
    }

    /**
     * 列表置到顶部
     */
    public void mainToTop() {
        app_bar.setExpanded(true, true);
        for(RecommendGoodsPageFragment f : recommendGoodsPageFragments){
            f.scrollToTop();
        }
        if((vp_goods.getChildCount() > 1)) vp_goods.setCurrentItem(0);
    }

    /**
     * 回到顶部
     */
    public void toTopAnim() {
        // Currently does the same as mainToTop.
        mainToTop();
    }

}
