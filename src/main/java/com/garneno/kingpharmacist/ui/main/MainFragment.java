/*
 * Builds the home screen: a header with a banner carousel, a grid of function buttons and a
 * flash-sale goods strip with a countdown, above a list of advertisements loaded through a
 * ThrowableLoader from HomeDataManager, with a disk cache as fallback. Loading waits on location:
 * initLoaderOnActivityCreate lets the base class start the loader at once only when a current
 * location is already known, otherwise startLocate registers with LocateManage and the loader is
 * started from its callbacks. loadData fills shared fields (banner, buttons, activity, bottom
 * button, service flag) that onLoadFinished then reads to show or hide each header section.
 * oldCityId records the city last loaded so refresh can choose between a progress reload and a
 * plain refresh. address_view is a status banner reused for the locating, locate-error and
 * no-service messages.
 */
package com.garneno.kingpharmacist.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.poisearch.PoiResult;
import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.garneno.kingpharmacist.HttpRequest;
import com.garneno.kingpharmacist.PrintLog;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.FragmentMainAdvAdapter;
import com.garneno.kingpharmacist.adapter.MainAcGoodsAdapter;
import com.garneno.kingpharmacist.data.Advertisement;
import com.garneno.kingpharmacist.data.BottomButton;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.FunctionButton;
import com.garneno.kingpharmacist.data.GoodsActivityList;
import com.garneno.kingpharmacist.data.GoodsActivityList_Goods;
import com.garneno.kingpharmacist.data.HomeData;
import com.garneno.kingpharmacist.data.HomeDataManager;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ShufflingFigure;
import com.garneno.kingpharmacist.data.manager.AddressListPopinViewManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.locate.LocateManage;
import com.garneno.kingpharmacist.locate.LocateType;
import com.garneno.kingpharmacist.locate.impl.LocationChangedListener;
import com.garneno.kingpharmacist.locate.impl.PoiSearchChanged;
import com.garneno.kingpharmacist.ui.ItemListFragment;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.delivery.MapLocationActivity;
import com.garneno.kingpharmacist.ui.flashSale.FlashSaleActivity;
import com.garneno.kingpharmacist.ui.guide.GuideMainActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;
import com.garneno.kingpharmacist.ui.widget.HorizontalListView;
import com.garneno.kingpharmacist.ui.widget.ImageCycleView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends ItemListFragment<Advertisement> implements View.OnClickListener, ImageCycleView.SwipeRefreshStatus,
        HorizontalListView.SwipeRefreshStatus, SelectAddressDialogFragment.SelectAddress {

    /**
     * File name under which the last successful home result is saved with saveObject and read back
     * with readObject when the network request fails.
     */
    private static final String mainCacheFileName = "main_data";
    private ImageCycleView mAdView;
    private LinearLayout functionButtonsLayout;
    private GoodsActivityList mGoodsActivityList;
    private BottomButton mBottomButton;
    private View acGoodsLayout;
    private CountdownView mCvFlashSale;
    private HorizontalListView mHorizontalListView;
    private TextView acNameTv;
    /**
     * Height in pixels of the title address layout, captured on the first global layout in
     * onActivityCreated and passed to the guide activity as the "distance" extra.
     */
    private int gudeViewDistance ;

    private int mParallaxImageHeight;
    private ObservableListView mListView;

    private View header;
    private View headerView;

    private TextView main_title_address_tv;
    private View main_title_search_imv;
    private View flAllShow;
    private View mToolbarView;
    private View def_address_title;
    private View qmy_main_search;
    private View qmy_main_search_layout;
    private View qmy_main_title_address_layout;
    private TextView message_nums;//消息数量
    private View address_view;
    private ImageView address_tag_im;
    private TextView address_tag_tv;
    private View mListBackgroundView;
    private Button select_address_btn;
    private int OldAlpha = -1;
    private List<ShufflingFigure> shufingFigure;
    private List<FunctionButton> functionButton;
    /**
     * Written only on the network path of loadData and read in onLoadFinished; the cache fallback
     * leaves it unchanged, so the last value from the network stays in effect.
     */
    private int isServerCity = 0;//是否开通服务  0 在服务城市  非0 不在服务城市
    /**
     * City id of the data last requested; refresh compares the new location's city against it and
     * overwrites it afterwards, so the first refresh from the initial 0 always takes the progress
     * path.
     */
    private long oldCityId = 0;
    private Drawable city_more;
    private Drawable city_more_black;
    private Drawable msg_more;
    private Drawable msg_more_black;

    private ImageView toTopButtom;

    private SelectAddressDialogFragment selectAddressDialogFragment;

    /**
     * Stays false until refresh() first runs; onLoadFinished shows the address popin only while it
     * is false, so the popin follows the first load but not reloads started through refresh.
     */
    private boolean isRefresh = false;

    private volatile Boolean IsTitleShowAllIng = null;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    public MainFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view returned by the base class is not used; this method returns the f_main layout
        // inflated at its end.
        super.onCreateView(inflater, container, savedInstanceState);

        // The header is inflated on its own with no parent and kept in headerView, so
        // configureList can add it as a list header and getScrollY can measure it.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.f_main_header, null);
        mAdView = (ImageCycleView) headerView.findViewById(R.id.ad_view);
        header = headerView.findViewById(R.id.header);
        // The banner area gets the full display width and a third of it as height, e.g. a 1080 px
        // wide display gives a 1080 x 360 header.
        header.measure(0, 0);
        WindowManager wm = getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = width / 3;
        header.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mAdView.setmSwipeRefreshStatus(this);

        functionButtonsLayout = (LinearLayout) headerView.findViewById(R.id.function_buttons_layout);


        //活动商品
        acGoodsLayout = headerView.findViewById(R.id.ac_goods_layout);
        acNameTv = (TextView) headerView.findViewById(R.id.ac_goods_name);
        mHorizontalListView = (HorizontalListView) headerView.findViewById(R.id.ac_goods_list);
        mHorizontalListView.setmSwipeRefreshStatus(this);
        mCvFlashSale = (CountdownView) headerView.findViewById(R.id.cv_flash_sale);

        //倒计时间隔监听
        mCvFlashSale.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                if (cv.getDay() > 0) {
                    mCvFlashSale.customTimeShow(true, true, true, false, false);
                } else {
                    mCvFlashSale.customTimeShow(false, true, true, true, false);
                }
                mCvFlashSale.setVisibility(View.VISIBLE);
            }
        });

        //倒计时间结束监听
        mCvFlashSale.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Stops the countdown when it reaches zero; the view itself stays as it is.
                mCvFlashSale.stop();
            }
        });
        return inflater.inflate(R.layout.f_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        flAllShow = view.findViewById(R.id.fl_allshow);
        mToolbarView = view.findViewById(R.id.toolbar);
        main_title_search_imv = view.findViewById(R.id.main_title_search_imv);
        main_title_address_tv = (TextView) view.findViewById(R.id.main_title_address_tv);
        def_address_title = view.findViewById(R.id.def_address_title);
        qmy_main_search = view.findViewById(R.id.qmy_main_search);
        qmy_main_search_layout = view.findViewById(R.id.qmy_main_search_layout);
        qmy_main_title_address_layout = view.findViewById(R.id.qmy_main_title_address_layout);
        toTopButtom = (ImageView) view.findViewById(R.id.main_to_top);
        select_address_btn = (Button) view.findViewById(R.id.select_address_btn);
        // Every clickable title view, the address button and the back-to-top button go through the
        // single onClick switch below.
        toTopButtom.setOnClickListener(this);

        main_title_search_imv.setOnClickListener(this);
        def_address_title.setOnClickListener(this);
        select_address_btn.setOnClickListener(this);
        qmy_main_search.setOnClickListener(this);

        address_view = view.findViewById(R.id.qmy_address_layout);
        address_tag_im = (ImageView) view.findViewById(R.id.addr_img);
        address_tag_tv = (TextView) view.findViewById(R.id.addr_tag_tv);
        mParallaxImageHeight =
                getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
        mListView = (ObservableListView) view.findViewById(android.R.id.list);
        Resources res = getResources();
        // Each drawable gets bounds equal to its minimum size, e.g. a 48 x 48 icon gets (0, 0, 48,
        // 48), since a drawable has no size of its own until bounds are set.
        city_more = res.getDrawable(R.drawable.ac_main_city_more);
        city_more_black = res.getDrawable(R.drawable.ac_main_city_more_black);
        msg_more = res.getDrawable(R.drawable.mail);
        msg_more_black = res.getDrawable(R.drawable.mail_black);

        city_more.setBounds(0, 0, city_more.getMinimumWidth(), city_more.getMinimumHeight());
        city_more_black.setBounds(0, 0, city_more_black.getMinimumWidth(), city_more_black.getMinimumHeight());
        msg_more.setBounds(0, 0, msg_more.getMinimumWidth(), msg_more.getMinimumHeight());
        msg_more_black.setBounds(0, 0, msg_more_black.getMinimumWidth(), msg_more_black.getMinimumHeight());
    }

    /**
     * Returns true only when this is not the first start and a current location already exists;
     * the status banner is then hidden and the base class may start the loader. When no location
     * exists it starts locating and returns false, and the loader is started from the locate
     * callbacks. On first start it returns false without locating. onActivityResult also calls it
     * for request 98 and ignores the result, only to re-run this check.
     */
    @Override
    protected boolean initLoaderOnActivityCreate() {
        Log.v("zc","initLoaderOnActivityCreate");
        if (!AppManager.getInstance().firstStart()) {
            Log.wtf("zc","AddressLocationManager.getInstance().hasCurrentLocation() = > " + AddressLocationManager.getInstance().hasCurrentLocation());
            if (!AddressLocationManager.getInstance().hasCurrentLocation()) {
                startLocate();
            } else {
                ViewUtils.setGone(address_view, true);
                return true;
            }
        }
        return false;
    }

    /**
     * 开始定位，定位完成后加载首页数据
     */
    private void startLocate() {
        // Receives the outcome of a location fix; on success it loads the home data, on failure it
        // falls back to a saved address before showing an error.
        LocationChangedListener locationChangedListener = new LocationChangedListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The loading animation is stopped whatever the outcome; the instanceof check
                // covers the image having been replaced already.
                if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable
                        && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                    ((AnimationDrawable) address_tag_im.getDrawable()).stop();
                }
                // A fix counts only when it is non-null, has error code 0 and a non-empty city
                // code; the city code string is parsed as a long and becomes oldCityId.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getCityCode())) {
                    oldCityId = Long.valueOf(aMapLocation.getCityCode());
                    address_view.setVisibility(View.GONE);
                    main_title_address_tv.setText("");
                    // Loader id 0 is the only loader this fragment uses; initLoader reuses an
                    // existing loader with that id instead of making a new one.
                    getLoaderManager().initLoader(0, null, MainFragment.this);
                } else {
                    // Failure is handled on the UI thread: a saved delivery or current location is
                    // tried first through setLocationToRefresh, and only when none is usable is
                    // the default error message shown.
                    Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!setLocationToRefresh()) {
                                locateErrer(null);
                            }
                        }
                    });
                }
            }

            @Override
            public void onLocationCancel(LocateType locateType) {
                if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable
                        && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                    ((AnimationDrawable) address_tag_im.getDrawable()).stop();
                }
                Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!setLocationToRefresh()) {
                            locateErrer("获取您的定位信息超时，请手动选择地址位置");
                        }
                    }
                });
            }
        };
        // Puts the POI name in the title when one exists, otherwise the address text; this version
        // ignores rCode and isSetSucc and always reads AddressLocationManager.
        PoiSearchChanged poiSearchChanged = new PoiSearchChanged() {
            @Override
            public void onPoiSearchChangedListener(PoiResult result, int rCode, boolean isSetSucc) {
                LocationInfo loc = AddressLocationManager.getInstance().getLocationInfo();
                if (loc.getPoiInfo() != null && !TextUtils.isEmpty(loc.getPoiInfo().getName())) {
                    main_title_address_tv.setText(loc.getPoiInfo().getName());
                } else {
                    main_title_address_tv.setText(loc.getAddressInfo());
                }
            }
        };
        // The cast below relies on location_loading being an animation-list drawable.
        address_tag_tv.setText("定位获取中，请稍后...");
        address_tag_im.setImageResource(R.drawable.location_loading);
        ((AnimationDrawable) address_tag_im.getDrawable()).start();
        // Locateing means a locate is already running, so only listeners keyed by this fragment's
        // hashCode are added. POIing means the fix is done and a POI search is running, so only
        // the POI listener is added and the loader starts at once with the city id already stored.
        // Any other state starts a new locate with both listeners.
        switch (LocateManage.getLocateManage().getLocateType()) {
            case Locateing:
                LocateManage.getLocateManage().addChangedListener(hashCode(), locationChangedListener, poiSearchChanged);
                break;
            case POIing:
                LocateManage.getLocateManage().addChangedListener(hashCode(), null, poiSearchChanged);
                if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable
                        && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                    ((AnimationDrawable) address_tag_im.getDrawable()).stop();
                }
                oldCityId = AddressLocationManager.getInstance().getLocationInfo().getCityId();
                address_view.setVisibility(View.GONE);
                main_title_address_tv.setText("");
                getLoaderManager().initLoader(0, null, this);
                break;
            default:
                LocateManage.getLocateManage().startLocate(hashCode(), locationChangedListener, poiSearchChanged);
                break;
        }
    }

    /**
     * Runs on the UI thread through getActivity(), so it needs an attached activity. A null or
     * empty text selects the default message; the loading animation is replaced by the error
     * image.
     */
    public void locateErrer(String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (address_view.getVisibility() == View.GONE) {
                    address_view.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(text)) {
                    address_tag_tv.setText("无法获取您的定位信息，请手动选择地址位置");
                } else {
                    address_tag_tv.setText(text);
                }
                if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable
                        && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                    ((AnimationDrawable) address_tag_im.getDrawable()).stop();
                }
                Log.v("zc","locateErrer");
                address_tag_im.setImageResource(R.drawable.error);
            }
        });
    }

    /**
     * Called from onLoadFinished, already on the UI thread, so it changes the banner directly.
     */
    public void noServerCity() {
        if (address_view.getVisibility() == View.GONE) {
            address_view.setVisibility(View.VISIBLE);
        }
        address_tag_tv.setText("当前城市未开通服务，正在努力拓展中");
        if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable
                && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
            ((AnimationDrawable) address_tag_im.getDrawable()).stop();
        }
        address_tag_im.setImageResource(R.drawable.error);
    }

    @Override
    public Loader<List<Advertisement>> onCreateLoader(int id, final Bundle args) {

        // The loader starts from the base class's current items; loadData writes the header fields
        // that onLoadFinished reads once it returns.
        return new ThrowableLoader<List<Advertisement>>(getActivity(), items) {

            @Override
            public List<Advertisement> loadData() throws Exception {
                ObjectResult<HomeData> res = null;

                // Only HttpRequestException is caught, leaving res null so the cache path runs;
                // any other exception leaves loadData and is handled by ThrowableLoader.
                try {
                    res = HomeDataManager.getInstance().getHomeData();
                } catch (HttpRequest.HttpRequestException e) {
                    Log.v("Zc","main  HttpRequest.HttpRequestException ,没有网络");
                }
                // On a good response the whole result is cached, the image loader's disk cache is
                // cleared, and each header section is copied into its field before the
                // advertisements are returned.
                if (res != null && res.ok() && res.getData() != null) {
                    //缓存home数据
                    QmyApplication.getInstance().saveObject(res, mainCacheFileName);
                    ImageLoader.getInstance().clearDiskCache();
                    shufingFigure = res.getData().getShufflingFigure();
                    functionButton = res.getData().getFuncbutton();
                    mGoodsActivityList = res.getData().getActivity();
                    mBottomButton = res.getData().getBottom();

                    isServerCity = res.getData().getIsService();
                    Log.v("zc","onCreateLoader isServerCity = >" + isServerCity);
                    return res.getData().getAdvertisement();
                } else {
                    //如果请求不到数据、从本地读缓存
                    if (QmyApplication.getInstance().readObject(mainCacheFileName) != null) {
                        ObjectResult<HomeData> cached = (ObjectResult<HomeData>) QmyApplication.getInstance().readObject(mainCacheFileName);
                        if (cached.getData() != null) {
                            shufingFigure = cached.getData().getShufflingFigure();
                            functionButton = cached.getData().getFuncbutton();
                            mBottomButton = cached.getData().getBottom();
                            return cached.getData().getAdvertisement();
                        }
                    }
                }
                // Null when neither the network nor the cache gave data; onLoadFinished shows the
                // empty state only if the header sections are also empty.
                return null;
            }
        };
    }

    /**
     * The adapter takes an array, so the list is copied into one of the same size; the fragment
     * itself is passed as the last argument.
     */
    @Override
    protected SingleTypeAdapter<Advertisement> createAdapter(List<Advertisement> items) {
        Advertisement[] advertisements = new Advertisement[items.size()];
        return new FragmentMainAdvAdapter(getActivity()
                .getLayoutInflater(), items.toArray(advertisements), getActivity(), getContext(),this);
    }

    /**
     * The header inflated in onCreateView and an end-of-list footer wrap the advertisement rows,
     * which are separated by a 30 px divider.
     */
    @Override
    protected void configureList(Activity activity, AbsListView listView) {
        super.configureList(activity, listView);
        getListAdapter().addHeader(headerView);
        getListAdapter().addFooter(LayoutInflater.from(getContext()).inflate(R.layout.maininlistend, null));
        getListView().setDividerHeight(30);
    }

    /**
     * Content is shown when the banner or function buttons have data; the empty state is forced
     * only when those and the advertisement list are all empty, otherwise the base class's choice
     * stands. Each header section is then shown or hidden on its own data.
     */
    @Override
    public void onLoadFinished(Loader<List<Advertisement>> loader, List<Advertisement> items) {
        super.onLoadFinished(loader, items);

        if ((shufingFigure != null && shufingFigure.size() > 0) || (functionButton != null && functionButton.size() > 0)) {
            showContent();
        } else {
            if (items == null || items.size() == 0) {
                showEmpty();
            }
        }

        //广告
        if (shufingFigure != null && shufingFigure.size() > 0) {
            ViewUtils.setGone(mAdView, false);
            mAdView.setImageResources(shufingFigure, mAdCycleViewListener);
            mAdView.startImageCycle();
        } else {
            ViewUtils.setGone(mAdView, true);
        }

        //功能按钮
        if (functionButton != null && functionButton.size() > 0) {
            functionButtonsLayout.setVisibility(View.VISIBLE);
            initFunctionView();
        } else {
            functionButtonsLayout.setVisibility(View.GONE);
        }

        //活动商品
        if (mGoodsActivityList != null && mGoodsActivityList.timesIsOk() && mGoodsActivityList.hasGoods()) {
            acGoodsLayout.setVisibility(View.VISIBLE);
            acGoodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), FlashSaleActivity.class);
                    getContext().startActivity(i);
                }
            });
            initAcGoodsView();
        } else {
            acGoodsLayout.setVisibility(View.GONE);
        }

        //底部按钮
        if (mBottomButton != null && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            initBottomBtn(mBottomButton, activity);
        }

        //当前城市没有服务，弹出提示
        if (isServerCity != 0) {
            noServerCity();
        } else {
            address_view.setVisibility(View.GONE);
        }
        
        if(!isRefresh) {

            Log.v("zc", "showPopinView");
            AddressListPopinViewManager.getInstance().showPopinView(getActivity(), this);
        }
        //显示新手指引
        if(AppManager.getInstance().firstStartMain()) {
            Intent i = new Intent(getActivity(), GuideMainActivity.class);
            i.putExtra("distance",gudeViewDistance);
            startActivity(i);
        }
    }

    /**
     * 初始化活动商品视图
     */
    private void initAcGoodsView() {
        //计算距离活动时间的时间差（result单位毫秒）
        long startTimeResult = getDateTimeDiff(mGoodsActivityList.getCurrentTime(), mGoodsActivityList.getStartTime());

        //计算距离活动结束的时间差(result单位毫秒)
        long overTimeResult = getDateTimeDiff(mGoodsActivityList.getCurrentTime(), mGoodsActivityList.getEndTime());

        //时间差小于0 ，隐藏倒计时
        if (overTimeResult <= 0) {
            mCvFlashSale.setVisibility(View.GONE);
        }

        //时间差大于0，开启倒计时，显示
        else {
            // The old countdown is stopped and the library's private field
            // mPreviouIntervalCallbackTime is set to 0 by reflection before restarting; if the
            // field is missing or inaccessible the exception is printed and the countdown still
            // starts.
            mCvFlashSale.stop();
            try {
                Field privateField = mCvFlashSale.getClass()
                        .getDeclaredField("mPreviouIntervalCallbackTime");
                privateField.setAccessible(true);
                privateField.setLong(mCvFlashSale, 0);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            //时间差大于一天，显示天数
            if (overTimeResult / 1000 / 60 / 60 / 24 > 0) {
                mCvFlashSale.setVisibility(View.INVISIBLE);
                mCvFlashSale.customTimeShow(true, true, true, true, false);
            }

            //时间差小于一天，不显示天数
            else {
                mCvFlashSale.setVisibility(View.VISIBLE);
                mCvFlashSale.customTimeShow(false, true, true, true, false);
            }

            //开始计时
            mCvFlashSale.start(overTimeResult);
        }

        //活动标题
        if (!TextUtils.isEmpty(mGoodsActivityList.getTitle())) {
            acNameTv.setText(mGoodsActivityList.getTitle());
        }

        //商品列表
        if (mGoodsActivityList.getGoodsList() != null && mGoodsActivityList.getGoodsList().size() > 0) {
            GoodsActivityList_Goods[] data = new GoodsActivityList_Goods[mGoodsActivityList.getGoodsList().size()];
            mHorizontalListView.setAdapter(new MainAcGoodsAdapter(getContext(), mGoodsActivityList.getGoodsList().toArray(data)));

            //商品的点击事件
            mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(getContext(), FlashSaleActivity.class);
                    long goodId = mGoodsActivityList.getGoodsList().get(position).getGoodsId();
                    i.putExtra("goodId", goodId);
                    getContext().startActivity(i);
                }
            });
        }
    }

    /**
     * Parses both strings with the pattern yyyy-MM-dd HH:mm:ss in the default time zone and
     * returns end minus begin in milliseconds, e.g. 10:00:00 and 10:01:30 on the same day give
     * 90000. Any failure, including a null string, is caught and yields 0.
     */
    private long getDateTimeDiff(String beginTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = 0;
        try {
            l = df.parse(endTime).getTime() - df.parse(beginTime).getTime();
        } catch (Exception e) {
        }
        return l;
    }

    /**
     * Lays the buttons out in rows of four slots. For 6 buttons the loop runs with 6 and then 2,
     * making 2 rows and 8 slots; the first 6 slots are filled and made visible, and the last 2 are
     * left as inflated.
     */
    private void initFunctionView() {
        final int size = functionButton.size();
        int linearSize = 0;
        final List<View> functionViews = new ArrayList<>();
        linearSize = size;
        // Old rows are removed first so a repeated load does not stack more rows.
        functionButtonsLayout.removeAllViews();
        //每行四个按钮
        for (; linearSize > 0; linearSize -= 4) {
            View layout = getActivity().getLayoutInflater().inflate(R.layout.main_function_linear, functionButtonsLayout, false);
            View function_button_1 = layout.findViewById(R.id.function_button_1);
            View function_button_2 = layout.findViewById(R.id.function_button_2);
            View function_button_3 = layout.findViewById(R.id.function_button_3);
            View function_button_4 = layout.findViewById(R.id.function_button_4);
            functionViews.add(function_button_1);
            functionViews.add(function_button_2);
            functionViews.add(function_button_3);
            functionViews.add(function_button_4);
            functionButtonsLayout.addView(layout);
        }

        for (int i = 0; i < functionButton.size(); i++) {
            final FunctionButton item = functionButton.get(i);
            functionViews.get(i).setVisibility(View.VISIBLE);
            ImageView function_img = (ImageView) functionViews.get(i).findViewById(R.id.function_img);
            TextView function_name = (TextView) functionViews.get(i).findViewById(R.id.function_Name);
            TextView function_tag = (TextView) functionViews.get(i).findViewById(R.id.function_tag);
            // Image paths from the server are relative and are joined to Urls.IMAGE_DOMAIN.
            ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + item.getImgPath(), function_img);

            function_name.setText(item.getBtnWords());
            // The tag label shows only when the emphasis text is non-blank after trimming.
            if (item.getEmpWords() != null && item.getEmpWords().trim().length() > 0) {
                function_tag.setVisibility(View.VISIBLE);
                function_tag.setText(item.getEmpWords());
            } else {
                function_tag.setVisibility(View.GONE);
            }
            functionViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is routed by the button's link type through LinkManager with the
                    // item itself.
                    LinkManager.linkProcess(getContext(), item.getLinkType(), item, getActivity());
                }
            });
        }
    }

    /**
     * Buttons 1 to 4 style the home, find, cart and profile tabs with indices 1 to 4; a null
     * button leaves its tab unchanged.
     */
    private void initBottomBtn(BottomButton bottomButton, MainActivity activity) {
        if (bottomButton.getButton1() != null) {
            bottomButton.getButton1().setButtonMaxStyle(activity.getRadio_home(), 1);
        }

        if (bottomButton.getButton2() != null) {
            bottomButton.getButton2().setButtonMaxStyle(activity.getRadio_find(), 2);
        }

        if (bottomButton.getButton3() != null) {
            bottomButton.getButton3().setButtonMaxStyle(activity.getRadio_cart(), 3);
        }

        if (bottomButton.getButton4() != null) {
            bottomButton.getButton4().setButtonMaxStyle(activity.getRadio_profile(), 4);
        }
    }


    /**
     * Positions that give no Advertisement are skipped by the null check; others are routed by
     * their link type.
     */
    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        Advertisement ad = (Advertisement) l.getItemAtPosition(position);
        if (ad != null) {
            LinkManager.linkProcess(getContext(), ad.getLinkType(), ad, getActivity());
        }
    }


    /**
     * Both address views open SelectAddressActivity, passing the current delivery address id when
     * one exists; FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance forward instead of
     * stacking a new one. Both search views open search.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.def_address_title:
                intent = new Intent(getActivity(), SelectAddressActivity.class);
                if(AddressLocationManager.getInstance().hasDeliveryLocation()) {
                    intent.putExtra("PARAM_DELIVERY_ADDRESS", AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getAddrId());
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.main_title_search_imv:
                RedirectUtils.redirectToSearch(getActivity());
                break;
            case R.id.qmy_main_search:
                RedirectUtils.redirectToSearch(getActivity());
                break;
            case R.id.main_to_top:
                toTop();
                break;
            case R.id.select_address_btn:
                intent = new Intent(getActivity(), SelectAddressActivity.class);
                if(AddressLocationManager.getInstance().hasDeliveryLocation()) {
                    intent.putExtra("PARAM_DELIVERY_ADDRESS", AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getAddrId());
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
        }
    }

    /**
     * position indexes shufingFigure, so it must match the list last passed to setImageResources
     * in onLoadFinished.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(int position, View imageView) {
            // Each banner tap is recorded in the app's statistics and as an analytics "banner"
            // event before the link runs; a banner with no link type only records the tap.
            StatisticsUtil.setStatistics("banner",TAG);
            MobclickAgent.onEvent(getActivity(), "banner");
            Context ctx = getActivity();
            ShufflingFigure s = shufingFigure.get(position);
            if (s.getLinkType() != null)
                LinkManager.linkProcess(ctx, s.getLinkType(), s, getActivity());
        }

        @Override
        public void displayImage(ShufflingFigure imageURL, ImageView imageView) {
            ImageLoadingManager.getInstance().loadBanner(Urls.IMAGE_DOMAIN + imageURL.getImgPath(), imageView);
        }
    };

    /**
     * The carousel is paused while the fragment is not in the foreground and restarted in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        //暂停轮播图
        mAdView.pushImageCycle();
    }

    @Override
    public void onResume() {
        super.onResume();

        //打开轮播图
        mAdView.startImageCycle();
        Log.v("zc","onResume in");
        // Each resume re-checks location, which can reload the data or show the address popin.
        comebackToLocate();
    }

    /**
     *  页面恢复显示时检查定位状态并刷新
     */
    private void comebackToLocate() {
        if(!AppManager.getInstance().firstStart()) {
            LocationChangedListener locationChangedListener = new LocationChangedListener() {

                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // With a good fix and no delivery address chosen, data is reloaded for the
                    // current location; with a delivery address the saved location is re-applied
                    // only if the status banner is showing.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getCityCode())) {
                        if (!AddressLocationManager.getInstance().hasDeliveryLocation()) {
                            oldCityId = Long.valueOf(aMapLocation.getCityCode());
                            refresh(AddressLocationManager.getInstance().getCurrentLocation());
                        }else {
                            if(address_view.getVisibility() == View.VISIBLE) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setLocationToRefresh();
                                    }
                                });
                            }
                        }
                        // The popin is offered only while the fragment is visible and the popin
                        // manager reports a result for a new session.
                        if(!isHidden()  && AddressListPopinViewManager.getInstance().isNewSessionResult()) {
                            AddressListPopinViewManager.getInstance().showPopinView(getActivity(),MainFragment.this);
                        }
                    }else {
                        if(address_view.getVisibility() == View.VISIBLE) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setLocationToRefresh();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onLocationCancel(LocateType locateType) {
                    if(address_view.getVisibility() == View.VISIBLE) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLocationToRefresh();
                            }
                        });
                    }
                }
            };
            PoiSearchChanged poiSearchChanged = new PoiSearchChanged() {
                @Override
                public void onPoiSearchChangedListener(PoiResult result, int rCode, boolean isSetSucc) {
                    // This listener updates the title only when the search succeeded (rCode 0) and
                    // the result was stored.
                    if (rCode == 0 && isSetSucc) {
                        LocationInfo loc = AddressLocationManager.getInstance().getLocationInfo();
                        if (loc.getPoiInfo() != null && !TextUtils.isEmpty(loc.getPoiInfo().getName())) {
                            main_title_address_tv.setText(loc.getPoiInfo().getName());
                        } else {
                            main_title_address_tv.setText(loc.getAddressInfo());
                        }

                    }
                }
            };
            if(LocateManage.getLocateManage().getOldSessionID() != null && LocateManage.getLocateManage().getOldSessionID() != QmyApplication.getInstance().getSessionID()) {
                switch (LocateManage.getLocateManage().getLocateType()) {
                    case Locateing:
                        // The hashCode check keeps a second resume from adding a duplicate
                        // listener for this fragment.
                        if(!LocateManage.getLocateManage().hasLocationChangedListener(hashCode())) {
                            LocateManage.getLocateManage().addChangedListener(hashCode(), locationChangedListener, poiSearchChanged);
                        }
                        break;
                    case POIing:
                        // When no POI listener is registered yet: without a delivery address the
                        // data is reloaded for the located city, the popin is shown if the
                        // fragment is visible and its manager's session is unset or different, and
                        // then only the POI listener is added.
                        if (!LocateManage.getLocateManage().hasPoiSearchChanged(hashCode())) {
                            if (!AddressLocationManager.getInstance().hasDeliveryLocation()) {
                                oldCityId = AddressLocationManager.getInstance().getLocationInfo().getCityId();
                                refresh(AddressLocationManager.getInstance().getCurrentLocation());
                            }
                            if(!isHidden() && (AddressListPopinViewManager.getInstance().getOldSessionId() == null || AddressListPopinViewManager.getInstance().getOldSessionId() != QmyApplication.getInstance().getSessionID())) {
                                AddressListPopinViewManager.getInstance().showPopinView(getActivity(), MainFragment.this);
                            }
                                LocateManage.getLocateManage().addChangedListener(hashCode(), null, poiSearchChanged);
                        }
                        break;
                    default:
                        // A showing status banner is cleared by re-applying the saved location
                        // before the new locate starts.
                        if(address_view.getVisibility() == View.VISIBLE) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setLocationToRefresh();
                                }
                            });
                        }
                        LocateManage.getLocateManage().startLocate(hashCode(), locationChangedListener, poiSearchChanged);
                        break;
                }
            }else {
                // Within the same session a running locate already has this fragment's listeners,
                // so nothing is done; in every other state the saved location is re-applied.
                switch (LocateManage.getLocateManage().getLocateType()) {
                    case Locateing:

                        break;
                    default:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLocationToRefresh();
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Chooses the location to reload for, in order: a delivery address with coordinates, then a
     * delivery marked as self pickup (titled with the location info's address), then the current
     * location. Returns true when a refresh was started, false when the location info is null or a
     * delivery exists with neither coordinates nor the self-pickup mark.
     */
    private boolean setLocationToRefresh() {
        LocationInfo locationInfo = AddressLocationManager.getInstance().getLocationInfo();
        if (locationInfo != null) {
            if (AddressLocationManager.getInstance().getDeliveryLocation() != null) {
                LocationInfo addressData = AddressLocationManager.getInstance().getDeliveryLocation();
                if (addressData.hasLocation()) {
                    main_title_address_tv.setText(addressData.getDeliveryAddress().getAddr());
                    refresh(addressData);
                    return true;
                } else if (addressData.isByself()) {
                    LocationInfo loc = AddressLocationManager.getInstance().getLocationInfo();
                    if (loc != null) {
                        main_title_address_tv.setText(loc.getAddressInfo());
                    } else {
                        main_title_address_tv
                                .setText("请选择配送地址");
                    }
                    refresh(loc);
                    return true;
                }
            } else if (AddressLocationManager.getInstance().getCurrentLocation() != null) {
                LocationInfo addressData = AddressLocationManager.getInstance().getCurrentLocation();
                main_title_address_tv.setText(addressData.getAddressInfo());
                refresh(addressData);
                return true;
            }
        } else {
            PrintLog.print("zc","AddressLocationManager.getInstance().getLocationInfo() is null ~!!!!");
        }
        return false;
    }

    /**
     * Sets isRefresh so later loads skip the popin. A showing status banner is hidden and a
     * progress reload forced; otherwise a change of city forces a progress reload and the same
     * city uses the base class's plain refresh. E.g. oldCityId 0 and a location in city 289 gives
     * a progress reload, after which oldCityId becomes 289. locationInfo must be non-null.
     */
    public void refresh(LocationInfo locationInfo) {
        isRefresh = true;
        if(address_view.getVisibility() == View.VISIBLE) {
            address_view.setVisibility(View.GONE);
            refreshWithProgress();
        }else {
            long cityId = locationInfo.getCityId();
            if (oldCityId != cityId) {
                refreshWithProgress();
            } else {
                super.refresh();
            }
        }
        oldCityId = locationInfo.getCityId();
    }

    /**
     * When shown again the carousel restarts; in a new session a locate that is idle, cancelled or
     * timed out is resumed through comebackToLocate, while other states are left alone. In the
     * same session the popin is offered if a new-session result exists. Hiding pauses the
     * carousel.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            mAdView.startImageCycle();

            if(LocateManage.getLocateManage().getOldSessionID() != null && LocateManage.getLocateManage().getOldSessionID() != QmyApplication.getInstance().getSessionID()) {
                switch (LocateManage.getLocateManage().getLocateType()) {
                    case Idle:
                    case CancelLocate:
                    case TimeOut:
                        comebackToLocate();
                        break;
                }
            }else {
                if(AddressListPopinViewManager.getInstance().isNewSessionResult() ) {
                    AddressListPopinViewManager.getInstance().showPopinView(getActivity(),MainFragment.this);
                }
            }
        }else {
            mAdView.pushImageCycle();
        }
    }

    /**
     * Request 2 stores a chosen city, 11 applies a delivery address returned from
     * MapLocationActivity (started in SelectAddressCallback), and 98 re-runs the start-up location
     * check. On RESULT_OK the first two expect data to carry their extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择城市 回调
        if (requestCode == 2) {
            if (resultCode == getActivity().RESULT_OK) {
                City city = (City) data.getSerializableExtra("PARAM_CITY");
                CityManager.getInstance().setCityId(city.getCityId());
                CityManager.getInstance().setCityName(city.getCityName());
            }
            //选择收货地址 回调
        } else if (requestCode == 11) {
            if (resultCode == getActivity().RESULT_OK) {
                DeliveryAddress address = (DeliveryAddress) data.getSerializableExtra("PARAM_DELIVERY_ADDRESS");
                setDelAddrtoView(address);
            }
        }else if(requestCode == 98) {
            if(resultCode == getActivity().RESULT_OK ) {
                Log.v("zc","fragment onActivityResult");
               initLoaderOnActivityCreate();
            }
        }
    }

    /**
     * The carousel is paused once more so it does not keep cycling after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdView.pushImageCycle();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * mAdView and mHorizontalListView both get this fragment as their SwipeRefreshStatus, so they
     * turn the base class's swipe layout on and off through here; nothing happens before that
     * layout exists.
     */
    @Override
    public void enableDisableSwipeRefresh(Boolean enable) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(enable);
        }
    }

    /**
     * The title height is only known after layout, so it is read in the first global layout
     * callback and kept for the guide screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        qmy_main_title_address_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               gudeViewDistance = qmy_main_title_address_layout.getHeight();
                qmy_main_search.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Scrolls the list back to its first row, the header, with no offset.
     */
    public void toTop() {
        listView.setSelectionFromTop(0, 0);
    }

    /**
     * The back-to-top button appears once the list has scrolled at least 0.3 header heights.
     */
    @Override
    public void onListItemScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onListItemScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        float scrollY = getScrollY(firstVisibleItem);

        if (scrollY >= 0.3) {//回到顶部

            ViewUtils.setGone(toTopButtom,false);

        } else {

            ViewUtils.setGone(toTopButtom,true);

        }

    }

    /**
     * Converts scrolling into header heights: with a 600 px header at position 0 and top -180 the
     * result is 180 / 600 = 0.3, which shows the button; top -120 gives 0.2 and hides it. Each
     * earlier item is counted as one header height.
     */
    public float getScrollY(int firstVisibleItem) {
        int top = headerView.getTop();
        return (-top + headerView.getMeasuredHeight() * firstVisibleItem) * 1.0f / headerView.getMeasuredHeight();
    }

    /**
     * After the delivery location is stored, city id, city name, address text and coordinates are
     * copied from the location info into CityManager and SettingsManager.
     */
    private void saveDeliveryLoction(LocationInfo loc) {
        AddressLocationManager.getInstance().setDeliveryLocation(loc);
        LocationInfo nowLoc = AddressLocationManager.getInstance().getLocationInfo();
        if (nowLoc != null) {
            CityManager.getInstance().setCityId(nowLoc.getCityId());
            CityManager.getInstance().setCityName(nowLoc.getCityName());
            SettingsManager.setLocation(nowLoc.getAddressInfo(), String.valueOf(nowLoc.getLat()), String.valueOf(nowLoc.getLon()), nowLoc.getCityName());
        }
    }

    /**
     * Addresses flagged by isOldBaiduXY go to MapLocationActivity to update their coordinates,
     * with the result handled under request 11 in onActivityResult; the rest are applied at once.
     */
    @Override
    public void SelectAddressCallback(DeliveryAddress addressData) {
            if (addressData.isOldBaiduXY()) {
                //去更新百度地图坐标
                Intent intent = new Intent(getActivity(), MapLocationActivity.class);
                intent.putExtra("PARAM_DELIVERY_ADDRESS", addressData);
                intent.putExtra("PARAM_UPDATE_ADDRESS", true);
                startActivityForResult(intent, 11);
            } else {
                setDelAddrtoView(addressData);
            }
    }

    /**
     * Closing the address dialog without a choice changes nothing.
     */
    @Override
    public void noChooseCallBack() {

    }

    /**
     * The address goes into the title and is saved as the delivery location. A reload through
     * refresh happens only when its city differs from the stored location info's city, or when
     * there is no location info; the same city saves it without reloading.
     */
    private void setDelAddrtoView(DeliveryAddress addressData) {
        main_title_address_tv.setText(addressData.getAddr());
        if(AddressLocationManager.getInstance().getLocationInfo() != null ) {
            Log.v("zc","AddressLocationManager.getInstance().getLocationInfo().cityId = >" + AddressLocationManager.getInstance().getLocationInfo().cityId);
            Log.v("zc","addressData.getCityId() = > " + addressData.getCityId());
            if (AddressLocationManager.getInstance().getLocationInfo().cityId != addressData.getCityId()) {
                address_view.setVisibility(View.GONE);
                LocationInfo locationInfo = new LocationInfo(addressData);
                saveDeliveryLoction(locationInfo);
                refresh(locationInfo);
            } else {
                saveDeliveryLoction(new LocationInfo(addressData));
            }
        }else {
            address_view.setVisibility(View.GONE);
            LocationInfo locationInfo = new LocationInfo(addressData);
            saveDeliveryLoction(locationInfo);
            refresh(locationInfo);
        }
    }

    /**
     * A null or empty title leaves the current text unchanged.
     */
    public void setTitle(String title) {
        if(!TextUtils.isEmpty(title)) {
            main_title_address_tv.setText(title);
        }
    }
}
