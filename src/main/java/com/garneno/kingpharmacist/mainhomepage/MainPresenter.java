/*
 * Drives the home screen of the pharmacy app. It builds a Retrofit MainHttpApi and asks the server
 * for the home module list, search tips, title images, ad slots, the unread message count and
 * express info. Results are stored through the model from getPModelImpl(), and the MainFragment
 * view is told what to draw. When saveMainData accepts a reply, initMainView retypes some modules,
 * starts the recommended goods load, then sets up the adapter, ads and bottom bar. Each module
 * loader marks its module as loading, fills it in, then either refreshes or hides it at its list
 * position. onStop writes the model's cache to a file, which usedCacheData or
 * GetCacheDataAsyncTask read back; if that fails they fall back to a pull refresh one second
 * later.
 */
package com.garneno.kingpharmacist.mainhomepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.AdAutoUtils;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.basemodule.ShowMaskAdManager;
import com.garneno.basemodule.VersionUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.itemview.StepsItemView;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.NetStatusChange;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.address_api.LocationInfo;
import com.garneno.support.http.api.homepage_api.MainAdMode;
import com.garneno.support.http.api.homepage_api.MainExpressData;
import com.garneno.support.http.api.homepage_api.MainHomeData;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.http.api.homepage_api.MainHttpApi;
import com.garneno.support.http.api.homepage_api.ModuleType;
import com.garneno.support.http.api.homepage_api.NearPhamacyData;
import com.garneno.support.http.api.homepage_api.PharmacistsData;
import com.garneno.support.http.api.homepage_api.ResultBrandsGoodsBean;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;
import com.garneno.support.http.api.homepage_api.ResultPanicBuyingNew;
import com.garneno.support.http.api.homepage_api.ResultRecommendGoodsTabs;
import com.garneno.support.http.api.homepage_api.SearchTap;
import com.garneno.support.http.api.homepage_api.TitleImgTap;
import com.garneno.support.http.api.homepage_api.ToMainCacheData;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.profile_api.MessageNumModel;
import com.garneno.support.location.LocationUtils;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.FileIOUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.StringUtils;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.version.VersionModel;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MainPresenter extends MainContract.Presenter {

    /**
     * File name that FileIOUtils reads the cached ToMainCacheData from. SaveCacheDataAsyncTask
     * writes the same name as a literal, so both must change together.
     */
    private static final String CacheFileName = "mainData";
    private boolean isContactsDlgShowed = false;
    /**
     * Built once in the constructor from the shared HttpUtils Retrofit instance, and used by every
     * request method below.
     */
    private MainHttpApi mainHttpApi;
    /**
     * Created by registerNetReceiver; unregisterNetReceiver passes this same instance back to the
     * activity, so registration has to come first.
     */
    private NetStatusChange netReceiver;
    /**
     * Holds the save task most recently started by onStop; getSaveCacheDataAsyncTask hands it out
     * so the caller can check or cancel it.
     */
    private SaveCacheDataAsyncTask saveCacheDataAsyncTask;
    private GetCacheDataAsyncTask getCacheDataAsyncTask;


    /**
     * Creates the service and installs a new MainModelImpl before any load method can reach the
     * model through getPModelImpl().
     */
    MainPresenter(MainContract.View pBaseView) {
        super(pBaseView);
        mainHttpApi = HttpUtils.getInstance().getRetrofit().create(MainHttpApi.class);
        setModelImpl(new MainModelImpl());
        setMainLoading(true);
    }


    /**
     * Shows the network-error placeholder. Tapping it goes back through initLocation, not straight
     * to initMainData, and then switches the view back to the main content.
     */
    private void setMainNotNetView() {

        DefaultLayout defaultLayout = new DefaultLayout(getPView().getContext());
        defaultLayout.setType(DefaultLayout.NET_ERROR);
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                initLocation();
                getPView().showMainView();
            }
        });
        getPView().showDefaultView(defaultLayout);
    }

    /**
     * Same retry behaviour as the network placeholder, but with the service-error type. It is used
     * when the server answers without usable home data and nothing earlier is on screen.
     */
    private void setMainNoServer() {
        DefaultLayout defaultLayout = new DefaultLayout(getPView().getContext());
        defaultLayout.setType(DefaultLayout.SERVICE_ERROR);
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                initLocation();
                getPView().showMainView();
            }
        });


        getPView().showDefaultView(defaultLayout);
    }

    public void setMainLoading(boolean show) {

    }

    /**
     * Shows the placeholder for a city without service. The view shows the layout before its type
     * and button callbacks are set; the first button only shows a short toast.
     */
    private void setMainNoServerCity() {

        MainDefaultLayout defaultLayout = new MainDefaultLayout(getPView().getContext());
        getPView().showDefaultView(defaultLayout);
        defaultLayout.setType(defaultLayout.NOT_SERVER_CITY, new MainDefaultLayout.DefaultBtnCallback() {
            @Override
            public void oneBtnCallback() {
                ToastUtil.showToast("跳转选择地址页", Toast.LENGTH_SHORT);
            }

            @Override
            public void twoBtnCallback() {

            }
        });
    }
    /**
     * Fetches the search-box tips. saveSearchTap decides whether the body is usable; only then,
     * and only while the hosting activity is alive, is the view updated and the tip text stored in
     * SettingsManager. Failure and special replies are ignored, so the earlier tips remain.
     * loadTitleImgTap is queued right after, without waiting for this reply.
     */
    private void loadSearchTap(){
        Call<SearchTap> call = mainHttpApi.getSearchTap(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<SearchTap>()
                .setJztNetExecute(new JztNetExecute<SearchTap>() {
                    @Override
                    public void onSuccess(Call call, Response<SearchTap> response, int flag) {
                        // Order matters here: the model is updated first even if the view is gone,
                        // and the view is touched only after the null and isFinishing checks pass.
                        if(getPModelImpl().saveSearchTap(response.body()) &&
                                getPView()!=null&&!getPView().getBaseAct().isFinishing()){
                            getPView().setSearchTap(getPModelImpl().getSearchTapBean());
                            if(getPModelImpl().getSearchTapBean()!=null) {
                                SettingsManager.getInstance().setSearchTip(getPModelImpl().getSearchTapBean().getTipsHome());
                                SettingsManager.getInstance().setSearchContent(getPModelImpl().getSearchTapBean().getTipsContent());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {

                    }

                    @Override
                    public void onSpecial(Response<SearchTap> response, int type, int flag) {

                    }
                }).build());

        // Both requests are in flight together, so their replies may arrive in either order.
        loadTitleImgTap();
    }

    /**
     * Fetches the header images and theme values. Whenever a part is missing, the matching
     * SettingsManager entries are reset to empty strings so old colours or backgrounds do not
     * stay. Failure and special replies only clear the title image.
     */
    private void loadTitleImgTap(){
        Call<TitleImgTap> call = mainHttpApi.getTitleImgTap(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<TitleImgTap>()
                .setJztNetExecute(new JztNetExecute<TitleImgTap>() {
                    @Override
                    public void onSuccess(Call call, Response<TitleImgTap> response, int flag) {
                        // The title image is set only when the active list has at least one entry;
                        // an empty list is handled the same as null.
                        if(response.body().getData()!=null &&
                                response.body().getData().getActiveData()!=null &&
                                response.body().getData().getActiveData().size()>0){
                            getPView().setTitleImg(response.body().getData().getActiveData());
                        }
                        else{
                            getPView().setTitleImg(null);
                        }

                        if(response.body().getData()!=null &&
                                response.body().getData().getPromotionActiveData()!=null)
                        {
                            // Promotion data is stored as a Gson JSON string, with an empty string
                            // meaning there is none.
                            SettingsManager.getInstance().setPromotionActiveData(new Gson().toJson(response.body().getData().getPromotionActiveData()));
                        }
                        else{
                            SettingsManager.getInstance().setPromotionActiveData("");
                        }
                        if(response.body().getData()!=null)
                        {
                            SettingsManager.getInstance().setTopBgColor(response.body().getData().getModuleBackcolor());
                            SettingsManager.getInstance().setTopHotBg(response.body().getData().getHotBackground());
                            SettingsManager.getInstance().setTopLoopBg(response.body().getData().getLoopBackground());
                        }
                        else{
                            SettingsManager.getInstance().setTopBgColor("");
                            SettingsManager.getInstance().setTopHotBg("");
                            SettingsManager.getInstance().setTopLoopBg("");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().setTitleImg(null);
                    }

                    @Override
                    public void onSpecial(Response<TitleImgTap> response, int type, int flag) {
                        getPView().setTitleImg(null);
                    }
                }).build());
    }

    /**
     * Loads the home module list. The blocking dialog appears only when the model has nothing to
     * show, so a reload over cached data is silent. On success the dialog closes and the page is
     * rebuilt if saveMainData accepts the body. If it rejects the body and nothing is cached, the
     * service-error placeholder appears. A failure shows the no-network placeholder and a special
     * reply the service-error one, again only when no earlier data exists.
     */
    @Override
    void initMainData() {
        Call<MainHomeData> call = mainHttpApi.getMainHomeData(PublicHeaderParamsUtils.getPublicMap());
        if (!getPModelImpl().hasViewData()) {
            getPView().getBaseAct().showDialog();
        }
        call.enqueue(new JztNetCallback<MainHomeData>()
                .setJztNetExecute(new JztNetExecute<MainHomeData>() {
                    @Override
                    public void onSuccess(Call call, Response<MainHomeData> response, int flag) {

                        getPView().getBaseAct().delDialog();
                        if (getPModelImpl().saveMainData(response.body())) {
                            initMainView();
                        } else if (!getPModelImpl().hasViewData()) {
                            setMainNoServer();
                        }


                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        setMainLoading(false);
                        BaseActivity baseActivity = getPView().getBaseAct();
                        if (null != baseActivity) {
                            baseActivity.delDialog();
                        }
                        if (!getPModelImpl().hasViewData()) {
                            setMainNotNetView();
                        }
                    }

                    @Override
                    public void onSpecial(Response<MainHomeData> response, int type, int flag) {
                        setMainLoading(false);
                        getPView().getBaseAct().delDialog();
                        if (!getPModelImpl().hasViewData()) {
                            setMainNoServer();
                        }
                    }
                }).build());
    }

    /**
     * Adjusts the model's list before the adapter is built. For example, a list starting with a
     * CarouselAds module has it retyped to TopCarouselAds, and a Brands module with row span 2
     * becomes TopBrands. The scan stops at the first RecommendGoods module and starts
     * loadGoodsRecommend for it, so Brands modules after it keep their type. The adapter, ads and
     * bottom bar are set up even when the list is null or empty.
     */
    private void initMainView() {

        if (null != getPModelImpl().getListData() && getPModelImpl().getListData().size() > 0) {
            // Only index 0 is checked, so a carousel anywhere else keeps its normal type.
            if (getPModelImpl().getListData().get(0) instanceof MainHomeModules) {
                MainHomeModules m = ((MainHomeModules) getPModelImpl().getListData().get(0));
                if (m.getModuleType().getValue() == ModuleType.CarouselAds.getValue()) {
                    m.setModuleType(ModuleType.TopCarouselAds);
                }
            }

            boolean hasGoodsRecommend = false;
            for (Object o : getPModelImpl().getListData()) {
                if (o instanceof MainHomeModules) {
                    MainHomeModules mainModules = (MainHomeModules) o;
                    if (mainModules.getModuleType().getValue() == ModuleType.Brands.getValue() && mainModules.getRowSpanType() == 2) {
                        mainModules.setModuleType(ModuleType.TopBrands);
                    }
                    if (mainModules.getModuleType().getValue() == ModuleType.RecommendGoods.getValue()){
                        loadGoodsRecommend(mainModules);
                        hasGoodsRecommend=true;
                        break;
                    }
                }
            }
            // With no RecommendGoods module, null is passed to initRecommendGoodsPage, just as the
            // failure paths of loadGoodsRecommend do.
            if(!hasGoodsRecommend){
                getPView().initRecommendGoodsPage(null);
            }

        }
        getPView().initAdapter();
        initAcView();
        initBottomButtonView();


    }

    /**
     * 有缓存数据时重新初始化首页
     *
     * @return true 已刷新
     * false 未刷新
     */
    @Override
    public boolean repeatMainView() {
        // Rebuilds only from data the model already holds and sends no request; a false result
        // leaves fetching to the caller.
        if (getPModelImpl().hasViewData()) {
            initMainView();
            return true;
        }
        return false;
    }

    /**
     * Shows the update dialog only once per intent. The NEED_UPDATA extra is read from the
     * activity intent and then removed, so a later call on the same intent does nothing. Both
     * hasExtra and a null check are used because the extra may be present with a null value.
     */
    private void checkIsUpdata() {
        Intent intent = getPView().getBaseAct().getIntent();
        if (intent.hasExtra("NEED_UPDATA") && null != intent.getSerializableExtra("NEED_UPDATA")) {
            VersionUtils.showfinadUpdateDialog((VersionModel.VersionBean) intent.getSerializableExtra("NEED_UPDATA"), getPView().getBaseAct());
            intent.removeExtra("NEED_UPDATA");
        }
    }

    //初始化底边栏图片布局
    private void initBottomButtonView() {
        // Only an activity that implements BottomButtonDataImpl receives the bottom bar data;
        // otherwise nothing happens.
        if (getPView().getBaseAct() instanceof MainContract.BottomButtonDataImpl) {
            com.garneno.kingpharmacist.mainhomepage.MainContract.BottomButtonDataImpl bottomViewImpl = (com.garneno.kingpharmacist.mainhomepage.MainContract.BottomButtonDataImpl) getPView().getBaseAct();
            bottomViewImpl.initBottomButtonView(getPModelImpl().getBottomButtonData());
        }
    }

    /**
     * Makes two AdAutoUtils requests. The first, called with 1 and 1, feeds the floating image ad;
     * the second, called with 2 and 1, opens an image dialog. The ad root is hidden first and
     * shown only when the first request returns an advert, so a failed request leaves it hidden.
     */
    private void initAcView() {
        //初始化广告
           getPView().getAdrootView().setVisibility(View.GONE);
        AdAutoUtils.getInstance().getShowAd(1, 1, new  AdAutoUtils.AdCallback() {
            @Override
            public void showAd(AdAutoModel.DataBean model) {
                // The first link of the first advert supplies the image URL, the click target and
                // the tracking values. Only a null first element takes the else branch, which
                // hides the image.
                if(model.getAdverList().get(0)!=null) {
                    getPView().getAdrootView().setVisibility(View.VISIBLE);
                    getPView().getImgMaskAd().setVisibility(View.VISIBLE);
                    GlideHelper.loadmainImg(getPView().getContext(), model.getAdverList().get(0).getAdvertLinks().get(0).getAdImgUrl(), getPView().getImgMaskAd());
                    // The image's current on-screen position and its drawable are passed to
                    // ShowMaskAdManager together with the link, before the bitmap is requested.
                    int[] start_location = new int[2];
                    getPView().getImgMaskAd().getLocationOnScreen(start_location);
                    ShowMaskAdManager.getInstance().initManager(getPView().getImgMaskAd(), getPView().getImgMaskAd().getDrawable(), start_location, model.getAdverList().get(0).getAdvertLinks().get(0));
                    ShowMaskAdManager.getInstance().toGetBitmap(getPView().getActivity(), getPView().getImgMaskAd());
                    getPView().getImgMaskAd().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tracking is skipped when the tracker singleton is absent, but the
                            // click still goes ahead.
                            if (ZhugeUtils.getInstance() != null) {
                                ZhugeUtils.getInstance().eventTrack("app悬浮球（点击）", Arrays.asList("图片链接", "链接地址"), Arrays.asList(model.getAdverList().get(0).getAdvertLinks().get(0).getAdImgUrl(), model.getAdverList().get(0).getAdvertLinks().get(0).getLinkContent()));
                            }
                            // The position is read again on click, so the manager gets where the
                            // image is now rather than where it was when the ad loaded.
                            int[] start_location = new int[2];
                            getPView().getImgMaskAd().getLocationOnScreen(start_location);
                            ShowMaskAdManager.getInstance().initToShow(getPView().getActivity(), getPView().getImgMaskAd(), getPView().getImgMaskAd().getDrawable(), start_location, model.getAdverList().get(0).getAdvertLinks().get(0));

                        }
                    });


                }
                else{
                    getPView().getImgMaskAd().setVisibility(View.GONE);
                }
            }

            @Override
            public void showAdFail() {

            }
        });

        // Any advert from this request goes straight to the hosting activity as an image dialog,
        // using the first link of the first advert.
        AdAutoUtils.getInstance().getShowAd(2, 1, new AdAutoUtils.AdCallback() {
            @Override
            public void showAd(AdAutoModel.DataBean model) {
                getPView().getBaseAct().showImageDialog(model.getAdverList().get(0).getAdvertLinks().get(0));
            }

            @Override
            public void showAdFail() {

            }
        });
    }


    @Override
    public void toShowMaskAd() {
    }

    /**
     * Shows the loading dialog when nothing is cached, then checks location permission. If fine
     * location is already granted, only location() runs. Otherwise both location permissions are
     * requested with request code 1. On denial the permission settings dialog is shown, the
     * loading dialog is closed, and the home data and search tips load anyway; any exception on
     * that path is swallowed.
     */
    @Override
    public void initLocation() {

        if (!getPModelImpl().hasViewData()) {
            getPView().getBaseAct().showDialog();
        }
        String[] permission = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        // Only the fine permission is checked here, though the request below asks for both.
        if (PermissionUtils.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION", getPView().getContext())) {
            location();
        } else {

            getPView().getBaseAct().getmPermissionUtils(new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {

                    location();

                }

                @Override
                public void onPermissionDenied() {
                    try {
                        PermissionUtils.showPermissionManagerDialog(getPView().getBaseAct(), "位置信息", "android.permission.ACCESS_COARSE_LOCATION",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                        getPView().getBaseAct().delDialog();
                        initMainData();
                        loadSearchTap();

                    } catch (Exception e) {
                    }

                }
            }).requestPermissions(getPView().getBaseAct(), 1, permission);
        }
    }


    /**
     * Asks LocationUtils for a lazy GPS fix. Success and failure both only close the loading
     * dialog; the returned LocationInfo is not used here, and the POI callbacks do nothing.
     */
    void location() {
        LocationUtils.getInstance().lazyGps(new LocationUtils.LocationChangedListener() {
            @Override
            public void locationSuccess(LocationInfo locInfo) {
                getPView().getBaseAct().delDialog();
            }

            @Override
            public void locationFailure() {
                getPView().getBaseAct().delDialog();
            }

            @Override
            public void poiSearchSuccess(LocationInfo locInfo) {

            }

            @Override
            public void poiSearchFailure(LocationInfo locInfo) {

            }
        });
    }

    /**
     * Decides whether a mask ad may be shown, using a JSON map of ad id to end time kept in
     * SettingsManager. With no stored map, the ad is recorded and true is returned. Otherwise an
     * id already in the map gives false, and other entries whose time difference is zero or less
     * are dropped. For example, with ids 5 and 7 stored, ad 5 returns false and nothing is saved;
     * ad 9 prunes expired entries, is added, the map is saved and true is returned. synchronized
     * stops two calls from interleaving this read-modify-write.
     */
    private synchronized boolean isNeedToShowMaskAd(MainAdMode maskAd) {
        boolean toShow = true;
        String str_data = SettingsManager.getInstance().getMaskAd();
        Type type = new TypeToken<Map<Integer, String>>() {
        }.getType();
        if (!TextUtils.isEmpty(str_data)) {
            Map<Integer, String> datas = new Gson().fromJson(str_data, type);
            // Copied into a ConcurrentHashMap so entries can be removed while its key set is being
            // iterated.
            ConcurrentHashMap<Integer, String> maskAdDatas = new ConcurrentHashMap<>(datas);
            for (Integer integer : maskAdDatas.keySet()) {
                int key = integer;
                // The matching id skips the expiry check, so its entry is neither compared nor
                // removed.
                if (key == maskAd.getMaskId()) {
                    toShow = false;
                    continue;
                }
                String endTime = maskAdDatas.get(key);
                long diff = TimeUtils.getDateTimeDiff(maskAd.getCurrentTime(), endTime);
                if (diff <= 0) {
                    maskAdDatas.remove(key);//移除已过结束时间的记录
                }
            }
            // The pruned map is written back only when the ad is new; when false is returned, the
            // expired entries stay in storage.
            if (toShow) {
                maskAdDatas.put(maskAd.getMaskId(), maskAd.getEndTime());
                SettingsManager.getInstance().setMaskAd(new Gson().toJson(maskAdDatas, type));
            }
        } else {
            Map<Integer, String> maskAds = new HashMap<>();
            maskAds.put(maskAd.getMaskId(), maskAd.getEndTime());
            SettingsManager.getInstance().setMaskAd(new Gson().toJson(maskAds, type));
            toShow = true;
        }
        return toShow;
    }

    /**
     * Forwards the step count to the steps item view held through a weak reference. If no
     * reference is set, or the view has been collected, the update is dropped.
     */
    @Override
    public void updataStepNum(int stepNum) {
        if (null != stepItemViewWeadkReference) {
            StepsItemView stepItemView = stepItemViewWeadkReference.get();
            if (null != stepItemView) {
                stepItemView.setStepNum(stepNum);
            }
        }
    }

    @Override
    public void loadAnnouncement(MainHomeModules mainHomeModules, int position) {

    }

    /**
     * Marks the module as loading and requests brand goods using the first link's content as an
     * integer id, with toasts hidden. If the model accepts the reply, the row is refreshed; a
     * rejected body, failure or special reply hides it through delectItem.
     */
    @Override
    public void loadBrandData(MainHomeModules mainHomeModules, int position) {
        mainHomeModules.setLoading(true);
        // Any parse problem, such as a missing link or non-numeric content, leaves id at 0, so the
        // request is still sent with "0"; content "12" sends "12".
        int id = 0;
        try {
            id = Integer.valueOf(mainHomeModules.getLinkList().get(0).getLinkContent());
        } catch (Exception e) {
        }

        Call<ResultBrandsGoodsBean> call = mainHttpApi.getBrandData("" + id);
        call.enqueue(new JztNetCallback<ResultBrandsGoodsBean>()
                .setHideToast(true)
                .setJztNetExecute(new JztNetExecute<ResultBrandsGoodsBean>() {
                    @Override
                    public void onSuccess(Call call, Response<ResultBrandsGoodsBean> response, int flag) {
                        if (getPModelImpl().saveBrandData(mainHomeModules, response.body())) {
                            updataItem(mainHomeModules, position);
                        } else {
                            delectItem(mainHomeModules, position);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        delectItem(mainHomeModules, position);

                    }

                    @Override
                    public void onSpecial(Response<ResultBrandsGoodsBean> response, int type, int flag) {
                        delectItem(mainHomeModules, position);
                    }
                }).build());
    }


    @Override
    public void loadGoodsRecommend(MainHomeModules mainHomeModules){
        // Asks for the recommendation tabs of this module id, adding page 1 and rows 0 to the
        // public parameters. Unlike the other loaders, the module is not marked as loading.
        Call<ResultRecommendGoodsTabs> call = mainHttpApi.getGoodsRecommendTabs(mainHomeModules.getModuleId() + "", PublicHeaderParamsUtils.getPublicMap(Arrays.asList("page", "rows"), Arrays.asList("1", "0")));

        call.enqueue(new JztNetCallback<ResultRecommendGoodsTabs>()
                .setHideToast(true)
                .setJztNetExecute(new JztNetExecute<ResultRecommendGoodsTabs>() {
                    @Override
                    public void onSuccess(Call call, Response<ResultRecommendGoodsTabs> response, int flag) {
                        // The body goes to the view as is; on failure or a special reply the view
                        // gets null instead.
                        getPView().initRecommendGoodsPage(response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().initRecommendGoodsPage(null);

                    }

                    @Override
                    public void onSpecial(Response<ResultRecommendGoodsTabs> response, int type, int flag) {
                        getPView().initRecommendGoodsPage(null);
                    }
                }).build());

    }

    /**
     * Marks the module as loading and requests panic-buying data with toasts hidden. Accepted data
     * refreshes the row; anything else hides it.
     */
    @Override
    public void loadPanicBuying(final MainHomeModules mainHomeModules,final  int position) {
        mainHomeModules.setLoading(true);
        // The parameter map merges the public parameters with a fixed platformId of "1".
        Call<ResultPanicBuyingNew> call = mainHttpApi.getPanicBuyingData(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("platformId", "1");
        }});

        call.enqueue(new JztNetCallback<ResultPanicBuyingNew>()
                .setHideToast(true)
                .setJztNetExecute(new JztNetExecute<ResultPanicBuyingNew>() {
                    @Override
                    public void onSuccess(Call call, Response<ResultPanicBuyingNew> response, int flag) {
                        if (getPModelImpl().savePanicBuyingData(mainHomeModules,response.body())) {
                            updataItem(mainHomeModules, position);
                        } else {
                            delectItem(mainHomeModules, position);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        delectItem(mainHomeModules, position);

                    }

                    @Override
                    public void onSpecial(Response<ResultPanicBuyingNew> response, int type, int flag) {
                        delectItem(mainHomeModules, position);
                    }
                }).build());
    }

    /**
     * Marks the module as loading, then on a new thread waits one second and parses a raw JSON
     * resource into NearPhamacyData. The model is filled on that background thread, but row
     * updates are posted to the activity's UI thread because updataItem and delectItem touch
     * views. Any exception, including a parse error or an interrupted sleep, hides the module.
     */
    @Override
    public void loadNearPharmacyAc(MainHomeModules mainHomeModules, int position) {
        mainHomeModules.setLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                InputStream is = getPView().getResources().openRawResource(R.raw.main_near_ph_test);
                try {
                    Thread.sleep(1000);
                    String dataStr = StringUtils.convertStreamToString(is).trim();
                    Type type = new TypeToken<NearPhamacyData>() {
                    }.getType();
                    NearPhamacyData data = gson.fromJson(dataStr, type);
                    if (getPModelImpl().savaNearPharmacyAcData(mainHomeModules, data)) {
                        getPView().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updataItem(mainHomeModules, position);
                            }
                        });
                    } else {
                        getPView().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                delectItem(mainHomeModules, position);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getPView().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            delectItem(mainHomeModules, position);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Works the same way as loadNearPharmacyAc, but parses its own raw resource into
     * PharmacistsData and saves it with savaPharmacistViewData.
     */
    @Override
    public void loadPharmacist(MainHomeModules mainHomeModules, int position) {
        mainHomeModules.setLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                InputStream is = getPView().getResources().openRawResource(R.raw.main_pharmacists_test);
                try {
                    Thread.sleep(1000);
                    String dataStr = StringUtils.convertStreamToString(is).trim();
                    Type type = new TypeToken<PharmacistsData>() {
                    }.getType();
                    PharmacistsData data = gson.fromJson(dataStr, type);
                    if (getPModelImpl().savaPharmacistViewData(mainHomeModules, data)) {
                        getPView().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updataItem(mainHomeModules, position);
                            }
                        });
                    } else {
                        getPView().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                delectItem(mainHomeModules, position);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getPView().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            delectItem(mainHomeModules, position);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Marks the module as loading and requests page 1 of health news with size 3. Accepted data
     * refreshes the row; anything else hides it. Toasts are not hidden for this request.
     */
    @Override
    public void loadHealthNewsData(final MainHomeModules mainHomeModules,final  int position) {

        mainHomeModules.setLoading(true);
        Call<ResultHealthNews> call = mainHttpApi.getHealthNews(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("size", "page"), Arrays.asList("3", "1")));

        call.enqueue(new JztNetCallback<ResultHealthNews>()
                .setJztNetExecute(new JztNetExecute<ResultHealthNews>() {
                    @Override
                    public void onSuccess(Call call, Response<ResultHealthNews> response, int flag) {
                        if (getPModelImpl().saveHealthNewsData(mainHomeModules, response.body())) {
                            updataItem(mainHomeModules, position);
                        } else {
                            delectItem(mainHomeModules, position);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        delectItem(mainHomeModules, position);
                    }

                    @Override
                    public void onSpecial(Response<ResultHealthNews> response, int type, int flag) {
                        delectItem(mainHomeModules, position);
                    }
                }).build());
    }

    /**
     * Starts the search tips (which chain the title images), the home data and the message count
     * together. The refresh spinner stops on every outcome. A rejected body changes nothing else
     * and shows no placeholder, so the existing content stays.
     */
    @Override
    public void pullDownRefresh() {
        loadSearchTap();
        Call<MainHomeData> call = mainHttpApi.getMainHomeData(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<MainHomeData>()
                .setJztNetExecute(new JztNetExecute<MainHomeData>() {
                    @Override
                    public void onSuccess(Call call, Response<MainHomeData> response, int flag) {
                        getPView().cancelSwipeRefreshView();
                        if (getPModelImpl().saveMainData(response.body())) {
                            initMainView();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().cancelSwipeRefreshView();
                    }

                    @Override
                    public void onSpecial(Response<MainHomeData> response, int type, int flag) {
                        getPView().cancelSwipeRefreshView();
                    }
                }).build());
        getMessageData();
    }


    @Override
    public void getExpress() {
        // Runs only for a logged-in user. A body without data passes null to ShowExpressView;
        // failure and special replies leave the view untouched.
        if (AccountManager.getInstance().hasLogin())
        {
            Call<MainExpressData> call =  mainHttpApi.getExpress(PublicHeaderParamsUtils.getPublicMap());
            call.enqueue(new JztNetCallback<MainExpressData>()
                    .setHideToast(true)
                    .setJztNetExecute(new JztNetExecute<MainExpressData>() {
                        @Override
                        public void onSuccess(Call call, Response<MainExpressData> response, int flag) {
                            MainExpressData mainExpressData = response.body();
                            if(null!=mainExpressData && null!=mainExpressData.getData()){
                                getPView().ShowExpressView(mainExpressData);
                            }else{
                                getPView().ShowExpressView(null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t, int flag) {

                        }

                        @Override
                        public void onSpecial(Response<MainExpressData> response, int type, int flag) {

                        }
                    }).build());
        }
    }


    /**
     * Clears the delete and loading flags and refreshes only this position. The position must
     * still be the module's index when the async reply arrives.
     */
    private void updataItem(MainHomeModules mainHomeModules, int position) {
        mainHomeModules.setIsdelect(false);
        mainHomeModules.setLoading(false);
        getPView().updataItem(position);
    }

    /**
     * Flags the module as deleted instead of removing it from the list, so the other positions
     * stay the same; getModleMarginTop then gives it no margin.
     */
    @Override
    public void delectItem(MainHomeModules mainHomeModules, int position) {
        mainHomeModules.setIsdelect(true);
        mainHomeModules.setLoading(false);
        getPView().updataItem(position);
    }

    /**
     * Returns the top margin in pixels for the module at this position. NullView, AtEnd,
     * FootToLoadMore, TopCarouselAds and HotGoods always get 0. Any other type converts its dp
     * marginTop with DensityUtil unless it is flagged as deleted. For example, a HotGoods module
     * with marginTop 10 gets 0, and so does a deleted Brands module. Non-module items and an empty
     * list also give 0.
     */
    @Override
    public int getModleMarginTop(int position) {
        if (null != getPModelImpl().getListData() && !getPModelImpl().getListData().isEmpty()) {
            Object object = getPModelImpl().getListData().get(position);
            if (null != object && object instanceof MainHomeModules) {
                MainHomeModules mainHomeModules = (MainHomeModules) object;
                ModuleType moduleType = mainHomeModules.getModuleType();
                switch (moduleType) {
                    case NullView:
                    case AtEnd:
                    case FootToLoadMore:
                    case TopCarouselAds:
                    case HotGoods:
                        break;
                    default:
                        if (!mainHomeModules.isdelect()) {
                            return DensityUtil.dip2px(mainHomeModules.getMarginTop());
                        }
                        break;
                }
            }
        }
        return 0;
    }

    /**
     * For a logged-in user, requests the unread count, tagged with the view's TAG. A count above 0
     * shows the badge, while null or 0 hides it. A logged-out user has the badge hidden right
     * away, without a request.
     */
    @Override
    public void getMessageData() {

        if (AccountManager.getInstance().hasLogin()) {
            Call<MessageNumModel> call = mainHttpApi.getMessageNum(PublicHeaderParamsUtils.getPublicMap());
            call.enqueue(new JztNetCallback<MessageNumModel>()
                    .setHideToast(true)
                    .setJztNetExecute(new JztNetExecute<MessageNumModel>() {
                        @Override
                        public void onSuccess(Call call, Response response, int flag) {
                            MessageNumModel messageNumModel = (MessageNumModel) response.body();
                            if (messageNumModel.getData() != null && messageNumModel.getData() > 0) {
                                getPView().showHasMessage(true);
                            } else {
                                getPView().showHasMessage(false);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t, int flag) {
                        }

                        @Override
                        public void onSpecial(Response response, int type, int flag) {
                        }
                    }).setTag(getPView().TAG).build());
        } else {
            getPView().showHasMessage(false);
        }
    }

    @Override
    public void registerNetReceiver() {
        // Listens for connectivity broadcasts; each change tells the view to show the no-network
        // banner exactly when hasNet is false. Every call builds a new receiver and replaces the
        // field.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new NetStatusChange(new NetStatusChange.NetStatusChangeCallBack() {
            @Override
            public void netChangeCallback(boolean hasNet) {
                getPView().ShowNotNetView(!hasNet);
            }
        });
        getPView().getBaseAct().registerReceiver(netReceiver, filter);
    }

    @Override
    public void unregisterNetReceiver() {
        // Uses the instance stored by the last registerNetReceiver; Android throws
        // IllegalArgumentException if that receiver is not registered.
        getPView().getBaseAct().unregisterReceiver(netReceiver);
    }

    @Override
    public void enableDisableSwipeRefresh(Boolean enable) {
    }


    @Override
    public SaveCacheDataAsyncTask getSaveCacheDataAsyncTask() {
        return saveCacheDataAsyncTask;
    }

    @Override
    public GetCacheDataAsyncTask getGetCacheDataAsyncTask() {
        return getCacheDataAsyncTask;
    }

    /**
     * Builds a new task on every call because an AsyncTask instance can be executed only once.
     */
    private void saveMainData() {
        saveCacheDataAsyncTask = new SaveCacheDataAsyncTask();
        saveCacheDataAsyncTask.execute();
    }

    /**
     * Reads the cache synchronously on the calling thread. If the object is present and
     * useCacheData accepts it, the page is rebuilt and the list refreshed. A null object, a
     * rejected cache or any exception instead posts pullRefresh after 1000 ms, through a Handler
     * bound to the current thread's looper.
     */
    @Override
    public void usedCacheData() {
        try {
            ToMainCacheData toMainCacheData = (ToMainCacheData) FileIOUtils.readObject(CacheFileName);
            if (toMainCacheData != null && getPModelImpl().useCacheData(toMainCacheData)) {
                initMainView();
                getPView().refreshListData();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPView().pullRefresh();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            //缓存读取失败,重新请求数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPView().pullRefresh();
                }
            }, 1000);
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Calls the parent's onStop first, then starts writing the current model snapshot to the
        // cache file.
        super.onStop();
        saveMainData();
    }

    @Override
    public MainFragment getPView() {
        // Narrows the view to MainFragment; the cast fails if the presenter was built with another
        // view type.
        return (MainFragment) super.getPView();
    }

    /**
     * Writes the model's getDataToCache result to the cache file on a background thread; any
     * exception is printed and otherwise ignored.
     */
    class SaveCacheDataAsyncTask extends AsyncTask<String, Integer, String> {

        public SaveCacheDataAsyncTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                FileIOUtils.saveObject(getPModelImpl().getDataToCache(), "mainData");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (!isCancelled())
                cancel(true);
        }
    }

    /**
     * Reads the cache on a background thread and reports "1" if the model accepted it, otherwise
     * "0". onPostExecute then rebuilds the page or schedules a pull refresh one second later, the
     * same as usedCacheData. Here useCacheData runs off the main thread, while usedCacheData calls
     * it on the caller's thread.
     */
    class GetCacheDataAsyncTask extends AsyncTask<String, Integer, String> {

        public GetCacheDataAsyncTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            // The default "0" covers a missing file, a rejected cache and any read error, since
            // the catch leaves it unchanged.
            String s = "0";
            try {
                ToMainCacheData toMainCacheData = (ToMainCacheData) FileIOUtils.readObject(CacheFileName);
                if (toMainCacheData != null && getPModelImpl().useCacheData(toMainCacheData))
                    s = "1";
            } catch (Exception e) {
            }
            return s;
        }

        @Override
        protected void onPostExecute(final String s) {
            // onPostExecute already runs on the main thread, so this Runnable runs at once rather
            // than waiting in a queue.
            getPView().getBaseAct().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(s)) {
                        initMainView();
                        getPView().refreshListData();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getPView().pullRefresh();
                            }
                        }, 1000);
                    }
                }
            });

            if (!isCancelled())
                cancel(true);
        }
    }
}
