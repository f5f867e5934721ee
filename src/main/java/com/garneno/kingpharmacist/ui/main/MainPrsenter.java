/*
 * Presenter for the main home screen: it fetches the home page, paged recommended goods,
 * flash-sale, announcement and brand-goods data over HTTP form posts, stores results in its model,
 * and pushes them to the view or to caller-supplied callbacks. All home refresh variants go
 * through refresh(), which resets the recommend page counter and bumps a generation number so that
 * recommend replies started before the refresh are dropped. Floating and pop-up mask ads are bound
 * to view images, and the mask ad's display is gated by a persisted map of already-shown ad ids.
 * It also holds weak references to carousel views and to step and flash-sale view holders so that
 * onResume and stopImageCycle can restart or pause them without keeping them alive.
 */
package com.garneno.kingpharmacist.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.FragmentMainRecyclerAdapter;
import com.garneno.kingpharmacist.data.AnnouncementModle;
import com.garneno.kingpharmacist.data.BrandsGoodsBean;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.MainAdMode;
import com.garneno.kingpharmacist.data.MainHomeData;
import com.garneno.support.http.api.homepage_api.ModuleType;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.PanicBuying;
import com.garneno.kingpharmacist.data.ResultBrandsGoodsBean;
import com.garneno.kingpharmacist.data.ResultGoodsRecommend;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.data.manager.ShowMaskAdManager;
import com.garneno.kingpharmacist.mvpbase.BasePresenter;
import com.garneno.kingpharmacist.ui.widget.ImageCycleViewForRecyclerView;
import com.garneno.kingpharmacist.utils.HttpUtils_2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * P层 Main Fragment Prsenter
 */

public class MainPrsenter extends BasePresenter<MainFragmentTest, MainDataImpl> {

    /**
     * 当前加载数据的第几页
     */
    private int mPageNum = 0;

    /**
     * 标识同时间只有一个网络请求
     */
    private volatile boolean isLoadRecommendGoods = false;

    /**
     * 推荐商品请求批次，刷新时递增，旧批次的回复不再使用
     */
    private int mRecommendGeneration = 0;

    /**
     * Carousel views registered by appendImageCycView. They are held weakly so the presenter does
     * not keep detached views alive, and cleared entries are pruned during onResume and
     * stopImageCycle.
     */
    private ArrayList<WeakReference<ImageCycleViewForRecyclerView>> imageCycles;

    /**
     * 步数计数器
     */
    private WeakReference<FragmentMainRecyclerAdapter.StepItemViewHodler> stepItemViewHolderWeadkReference;

    /**
     * 限时抢购
     */
    private WeakReference<FragmentMainRecyclerAdapter.PanicBuyingViewHolder> panicBuyingViewHolderWeakReference;

    /**
     * Creates the presenter's own model and an empty carousel list. Every other method reaches the
     * view and model through getPView and getPModel.
     */
    public MainPrsenter(MainFragmentTest pBaseView) {
        super(pBaseView);
        setModel(new MainDataImpl());
        imageCycles = new ArrayList<>();
    }

    /**
     * Returns the last requested recommend page. It is 0 right after a refresh and 1 once the
     * first loadMoreRecommendGoods call has been issued.
     */
    public int getmPageNum() {
        return mPageNum;
    }

    /**
     * 重新刷新数据加载提示view
     */
    public void refreshWithloadView(final boolean isShowAddressPop) {
        // The loading view is shown before the request, and the in-flight recommend flag is
        // cleared so a load-more can start once new data arrives.
        getPView().setLodingView();
        isLoadRecommendGoods = false;
        requestNet(Urls.MAIN_PAGE_2_8, null, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                // The page counter, generation and cached section results are reset before the new
                // home data is parsed. Recommend replies still in flight are discarded from this
                // point on.
                MainPrsenter.this.refresh();
                Type type = new TypeToken<ObjectResult<MainHomeData>>() {
                }.getType();
                // The parsed result is stored in the model, and onResponse reads it from there
                // rather than from its own argument.
                getPModel().setMainHomeData(getPModel().getMainHomeDatasGson().fromJson(response.body().string().trim(), type));
                return getPModel().getMainHomeDatas();
            }

            @Override
            public void onError(Call call, Exception e) {
                getPView().setErrorView("");
            }

            @Override
            public void onResponse(Object response) {
                if (getPModel().hasMainHomeData()) {
                    // A non-zero isService value shows the no-service-city view instead of the
                    // content, and no ads are bound.
                    if (getPModel().getMainHomeData().getIsService() != 0) {
                        getPView().noServerCity();
                    } else {
                        getPView().refreshAdapterDate(getPModel().getMainHomeData().getHomeModules());
                        getPView().initBottomBtn(getPModel().getMainHomeData().getBottom());
                        getPView().setContextView();
                        initAcView(getPModel().getMainHomeData().getFloatAd(), getPModel().getMainHomeData().getMaskAd());
                        // With true, the view's first-request callback runs. With false, the mask
                        // ad may pop up at once through toShowMaskAd.
                        if (isShowAddressPop) {
                            getPView().firstReqCallBack();
                        } else {
                            toShowMaskAd();
                        }
                    }
                } else {
                    getPView().setErrorView("");
                }
            }
        });
    }

    /**
     * 重新刷新数据加载提示view
     */
    public void refreshWithloadView() {
        // Same flow as the boolean overload, except that on success firstReqCallBack is always
        // called and toShowMaskAd is never called from here.
        getPView().setLodingView();
        isLoadRecommendGoods = false;
        requestNet(Urls.MAIN_PAGE_2_8, null, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                MainPrsenter.this.refresh();
                Type type = new TypeToken<ObjectResult<MainHomeData>>() {
                }.getType();
                getPModel().setMainHomeData(getPModel().getMainHomeDatasGson().fromJson(response.body().string().trim(), type));
                return getPModel().getMainHomeDatas();
            }

            @Override
            public void onError(Call call, Exception e) {
                getPView().setErrorView("");
            }

            @Override
            public void onResponse(Object response) {
                if (getPModel().hasMainHomeData()) {
                    if (getPModel().getMainHomeData().getIsService() != 0) {
                        getPView().noServerCity();
                    } else {
                        getPView().refreshAdapterDate(getPModel().getMainHomeData().getHomeModules());
                        getPView().initBottomBtn(getPModel().getMainHomeData().getBottom());
                        getPView().setContextView();
                        initAcView(getPModel().getMainHomeData().getFloatAd(), getPModel().getMainHomeData().getMaskAd());
                        getPView().firstReqCallBack();
                    }
                } else {
                    getPView().setErrorView("");
                }
            }
        });

    }


    /**
     * 刷新数据，下拉刷新
     */
    public void refreshWithSwipeRefreshLayout() {
        // Pull-to-refresh path. No loading or error view is shown; the swipe indicator is
        // dismissed on both error and success.
        isLoadRecommendGoods = false;
        requestNet(Urls.MAIN_PAGE_2_8, null, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                MainPrsenter.this.refresh();
                Type type = new TypeToken<ObjectResult<MainHomeData>>() {
                }.getType();
                getPModel().setMainHomeData(getPModel().getMainHomeDatasGson().fromJson(response.body().string().trim(), type));
                return getPModel().getMainHomeDatas();
            }

            @Override
            public void onError(Call call, Exception e) {
                getPView().cancalSwipeRefreshView();
            }

            @Override
            public void onResponse(Object response) {
                getPView().cancalSwipeRefreshView();
                // Unlike the loading-view variants, this path does not check isService and does
                // not switch to the content view. It only rebinds the modules, bottom buttons and
                // ads when data is present.
                if (getPModel().hasMainHomeData()) {
                    getPView().refreshAdapterDate(getPModel().getMainHomeData().getHomeModules());
                    getPView().initBottomBtn(getPModel().getMainHomeData().getBottom());
                    initAcView(getPModel().getMainHomeData().getFloatAd(), getPModel().getMainHomeData().getMaskAd());
                }
            }
        });
    }

    /**
     * 刷新数据，不需要任何提示view
     */
    public void refreshwithNothing() {
        // Silent refresh: errors are ignored and the screen is updated only when home data was
        // parsed.
        isLoadRecommendGoods = false;
        requestNet(Urls.MAIN_PAGE_2_8, null, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                MainPrsenter.this.refresh();
                Type type = new TypeToken<ObjectResult<MainHomeData>>() {
                }.getType();
                getPModel().setMainHomeData(getPModel().getMainHomeDatasGson().fromJson(response.body().string().trim(), type));
                return getPModel().getMainHomeDatas();
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                if (getPModel().hasMainHomeData()) {
                    getPView().refreshAdapterDate(getPModel().getMainHomeData().getHomeModules());
                    getPView().initBottomBtn(getPModel().getMainHomeData().getBottom());
                    initAcView(getPModel().getMainHomeData().getFloatAd(), getPModel().getMainHomeData().getMaskAd());
                }
            }
        });
    }

    /**
     * 加载更多 推荐商品
     */
    public void loadMoreRecommendGoods() {

        //同时间只能有一个网络请求
        if (!isLoadRecommendGoods) {
            // The flag is set before the request so that repeated scroll triggers are ignored
            // until this page's reply or error clears it.
            isLoadRecommendGoods = true;
            // Clears the previous page's result, so the model only ever holds the latest page.
            getPModel().setGoodsRecommendDatas(null);

            HashMap<String, Object> netHead = new HashMap<>();
            final int generation;
            // Generation and page are read under the presenter lock that refresh() also takes.
            // Starting from 0, the first call sends page 1 with generation 0.
            synchronized (this) {
                generation = mRecommendGeneration;
                netHead.put("page", ++mPageNum);
            }
            netHead.put("num", 20);
            // Latitude and longitude are sent only when a location is known; otherwise the request
            // goes out without them.
            if (AddressLocationManager.getInstance().getLocationInfo() != null) {
                netHead.put("lat", AddressLocationManager.getInstance().getLocationInfo().getLat());
                netHead.put("lon", AddressLocationManager.getInstance().getLocationInfo().getLon());
            }
            requestNet(Urls.Recommend_Goods, netHead, new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws Exception {
                    Type type = new TypeToken<ResultGoodsRecommend>() {
                    }.getType();
                    // A dedicated Gson with custom adapters for LinkType and ModuleType is built
                    // for each reply, so those fields in the recommend JSON are read through their
                    // own serializers.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(LinkType.class, new LinkType.LinkTypeSerializer());
                    gsonBuilder.registerTypeAdapter(ModuleType.class, new ModuleType.ModuleTypeSerializer());
                    Gson RecommendDatasGson = gsonBuilder.create();
                    return RecommendDatasGson.fromJson(response.body().string().trim(), type);
                }

                @Override
                public void onError(Call call, Exception e) {
                    // A stale error leaves the flag alone, because refresh() has already cleared
                    // it for the new generation.
                    if (isCurrentRecommend(generation)) {
                        isLoadRecommendGoods = false;
                    }
                }

                @Override
                public void onResponse(Object response) {
                    // Example: a page-1 request captures generation 0. A refresh then moves the
                    // generation to 1, so when the old reply arrives it is dropped without
                    // touching the adapter or the flag.
                    if (!isCurrentRecommend(generation)) {
                        return;
                    }
                    getPModel().setGoodsRecommendDatas((ResultGoodsRecommend) response);
                    if (getPModel().hasGoodsRecommendResOK()) {
                        getPView().addAdapterDate(getPModel().getGoodsRecommendDatas().getRecommendData());
                    } else {
                        // On a failed result, a toast appears only if the server sent a message.
                        // The flag is cleared in either case.
                        if (!TextUtils.isEmpty(getPModel().getGoodsRecommendMsg())) {
                            Toast.makeText(getPView().getContext(), getPModel().getGoodsRecommendMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    isLoadRecommendGoods = false;
                }
            });
        }
    }

    /**
     * 限时抢购数据
     */
    public void loadPanicBuyingData(final PanicBuyingCallBack panicBuyingCallBack) {
        // No extra parameters beyond the common ones are sent. The parsed result is kept in the
        // model, which refresh() later clears.
        requestNet(Urls.Panic_Buying, null, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                Type type = new TypeToken<ObjectResult<PanicBuying>>() {
                }.getType();
                getPModel().setPanicBuyingObjectResult(new Gson().fromJson(response.body().string().trim(), type));
                return getPModel().getPanicBuyingObjectResult();
            }

            @Override
            public void onError(Call call, Exception e) {
                panicBuyingCallBack.replyErr();
            }

            @Override
            public void onResponse(Object response) {
                // Success is decided from the model's stored result rather than the response
                // argument. Missing data reports replyErr, after an optional server-message toast.
                if (getPModel().hasPanicBuyingData()) {
                    panicBuyingCallBack.replySucc(getPModel().getPanicBuyingData());
                } else {
                    if (!TextUtils.isEmpty(getPModel().getPanicBuyingDataMsg())) {
                        Toast.makeText(getPView().getContext(), getPModel().getPanicBuyingDataMsg(), Toast.LENGTH_SHORT).show();
                    }
                    panicBuyingCallBack.replyErr();
                }
            }
        });
    }

    /**
     * 公告信息
     */
    public void loadAnnouncement(int hompId, final AnnouncementCallBack announcementCallBack) {

        String url = Urls.Main_Announcement;
        // A hompId of 0 sends no request and calls neither callback method. Otherwise the id is
        // appended as a query string, e.g. 5 gives the announcement URL plus "?hompId=5".
        if (hompId != 0) {
            url = url + "?hompId=" + hompId;
            requestNet(url, null, new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws Exception {
                    Type type = new TypeToken<ObjectResult<List<AnnouncementModle>>>() {
                    }.getType();
                    ObjectResult<List<AnnouncementModle>> objectResult = new Gson().fromJson(response.body().string().trim(), type);
                    return objectResult;
                }

                @Override
                public void onError(Call call, Exception e) {
                    announcementCallBack.replyErr();
                }

                @Override
                public void onResponse(Object response) {

                    // Any parsed ObjectResult counts as success, and its data list is passed on
                    // without checking the result's status or whether the list is empty.
                    if (response instanceof ObjectResult && response != null) {
                        announcementCallBack.replySucc((List<AnnouncementModle>) ((ObjectResult) response).getData());
                    } else {
                        announcementCallBack.replyErr();
                    }


                }
            });

        }


    }

    /**
     * 品牌
     */
    public void loadBrandGoodsData(int pos, int polymericId, final BrandsGoodsCallBack brandsGoodsCallBack) {
        // Always requests the first page of 10 goods for the given polymeric id. Location is added
        // only when it is known.
        HashMap<String, Object> netHead = new HashMap<>();
        netHead.put("polymericId", polymericId);
        netHead.put("page", 1);
        netHead.put("num", 10);
        if (AddressLocationManager.getInstance().getLocationInfo() != null) {
            netHead.put("lat", AddressLocationManager.getInstance().getLocationInfo().getLat());
            netHead.put("lon", AddressLocationManager.getInstance().getLocationInfo().getLon());
        }
        requestNet(Urls.Brand_Goods, netHead, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                Type type = new TypeToken<ResultBrandsGoodsBean>() {
                }.getType();
                return new Gson().fromJson(response.body().string().trim(), type);
            }

            @Override
            public void onError(Call call, Exception e) {
                // pos is passed back unchanged on every path so the caller can tell which brand
                // row the reply belongs to.
                brandsGoodsCallBack.reqlyErr(pos);
            }

            @Override
            public void onResponse(Object response) {
                ResultBrandsGoodsBean objRes = (ResultBrandsGoodsBean) response;
                if (getPModel().hasBrandsGoodsData(objRes)) {
                    // When the server reports more goods than this page's 10, one extra
                    // BrandsGoodsBean built with true is appended after the real items. For
                    // example, a total of 25 gives 10 goods plus that entry, while a total of 10
                    // or 0 adds nothing.
                    if (objRes.getPagination().getTotal() != 0) {
                        if (objRes.getPagination().getTotal() > 10) {
                            objRes.getData().add(new BrandsGoodsBean(true));
                        }
                    }
                    brandsGoodsCallBack.replySucc(pos, getPModel().getBrandsGoodsData(objRes));
                } else {
                    // Both branches report reqlyErr with pos; a toast is shown only when the
                    // server sent a non-empty message.
                    if (!TextUtils.isEmpty(getPModel().getBrandsGoodsMsg(objRes))) {
                        brandsGoodsCallBack.reqlyErr(pos);
                        Toast.makeText(getPView().getContext(), getPModel().getBrandsGoodsMsg(objRes), Toast.LENGTH_SHORT).show();
                    } else {
                        brandsGoodsCallBack.reqlyErr(pos);
                    }

                }
            }
        });

    }

    /**
     * Binds the floating and mask ad images. With both null, the whole ad container is hidden;
     * otherwise each image is shown or hidden on its own.
     */
    private void initAcView(final MainAdMode floatAd, final MainAdMode maskAd) {

        if (floatAd == null && maskAd == null) {
            getPView().getAdrootView().setVisibility(View.GONE);
        } else {
            getPView().getAdrootView().setVisibility(View.VISIBLE);
            if (floatAd != null) {
                getPView().getImgFloatAd().setVisibility(View.VISIBLE);
                // The image URL is the image domain joined with the ad's relative path. A tap
                // sends the ad to LinkManager, typed by its link type.
                ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + floatAd.getImgPath(), getPView().getImgFloatAd());
                getPView().getImgFloatAd().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkManager.linkProcess(getPView().getContext(), LinkType.getLinkType(floatAd.getLinkType()), floatAd,
                                getPView().getActivity());
                    }
                });
            } else {
                getPView().getImgFloatAd().setVisibility(View.GONE);
            }

            if (maskAd != null) {
                getPView().getImgMaskAd().setVisibility(View.VISIBLE);
                // The mask slot loads the ad's small image. Its on-screen position and drawable
                // are handed to ShowMaskAdManager, and its bitmap is requested now, ahead of any
                // pop-up.
                ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + maskAd.getMinImgPath(), getPView().getImgMaskAd());
                int start_location[] = new int[2];
                getPView().getImgMaskAd().getLocationOnScreen(start_location);

                ShowMaskAdManager.getInstance().initManager(
                        getPView().getActivity(), getPView().getImgMaskAd(), getPView().getImgMaskAd().getDrawable(), start_location, maskAd);

                ShowMaskAdManager.getInstance().toGetBitmap(getPView().getImgMaskAd());
                getPView().getImgMaskAd().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看大图
                        int start_location[] = new int[2];
                        // The position is read again on each tap rather than reusing the one taken
                        // at bind time, so the manager gets the view's current screen coordinates.
                        getPView().getImgMaskAd().getLocationOnScreen(start_location);
                        ShowMaskAdManager.getInstance().initToShow(
                                getPView().getActivity(), getPView().getImgMaskAd(), getPView().getImgMaskAd().getDrawable(), start_location, maskAd);
                    }
                });
            } else {
                getPView().getImgMaskAd().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the mask ad pop-up only when home data has a mask ad and isNeedToShowMaskAd reports
     * that this ad id has not been recorded yet. Calling it also records the id, so the next call
     * for the same ad returns without showing.
     */
    public void toShowMaskAd() {
        if (getPModel().hasMainHomeData() && getPModel().getMainHomeData().getMaskAd() != null) {
            if (isNeedToShowMaskAd(getPModel().getMainHomeData().getMaskAd())) {
                // 显示弹窗
                getPView().getImgMaskAd().setVisibility(View.VISIBLE);
                int start_location[] = new int[2];
                getPView().getImgMaskAd().getLocationOnScreen(start_location);
                // Locks the ShowMaskAdManager singleton while checking isLoading. If the manager
                // is still loading, it is re-initialised and isNeedShow is set instead of calling
                // initToShow directly.
                synchronized (ShowMaskAdManager.getInstance()) {
                    if (ShowMaskAdManager.getInstance().isLoading) {
                        ShowMaskAdManager.getInstance().initManager(
                                getPView().getActivity(), getPView().getImgMaskAd(), getPView().getImgMaskAd().getDrawable(), start_location, getPModel().getMainHomeData().getMaskAd());
                        ShowMaskAdManager.getInstance().isNeedShow = true;
                    } else {
                        ShowMaskAdManager.getInstance().initToShow(
                                getPView().getActivity(), getPView().getImgMaskAd(), getPView().getImgMaskAd().getDrawable(), start_location, getPModel().getMainHomeData().getMaskAd());
                    }
                }


            }
        }
    }

    /**
     * 根据本地缓存的弹出广告记录判断是否需要展示该广告，
     * 已展示过的不再展示；结束时间不晚于 currentTime 的记录会被清除，新广告会被记录。
     */
    private synchronized boolean isNeedToShowMaskAd(MainAdMode maskAd) {

        // The record is a JSON map from mask id to that ad's end time, kept through
        // SettingsManager. With nothing stored, a new map holding only this ad is saved and true
        // is returned.
        boolean isNeedToShow = true;
        String str_data = SettingsManager.getMaskAd();
        // 从缓存说获取
        Type type = new TypeToken<Map<Integer, String>>() {
        }.getType();

        if (!TextUtils.isEmpty(str_data)) {
            // The parsed map is copied into a ConcurrentHashMap, whose iterator tolerates the
            // removals made inside the loop below.
            ConcurrentHashMap<Integer, String> maskAdDatas = new ConcurrentHashMap<>((Map<Integer, String>) new Gson().fromJson(str_data, type));
            for (Integer key :
                    maskAdDatas.keySet()) {
                //与当前广告相同则不再展示，否则检查 currentTime ～ endTime 的时间差，<=0 清除
                if (key == maskAd.getMaskId()) {
                    isNeedToShow = false;
                } else {
                    // Ids other than the current one are compared by the gap from the ad's current
                    // time to the stored end time. An end time at or before the current time, or
                    // one that fails to parse (gap 0), drops that entry.
                    long poorTime = getDateTimeDiff(maskAd.getCurrentTime(), maskAdDatas.get(key));
                    if (poorTime <= 0) {
                        maskAdDatas.remove(key);
                    }
                }
            }
            // The pruned map is written back, with this ad added, only when the ad is new. If the
            // ad's id was already recorded, it returns false and the store is left unchanged.
            if (isNeedToShow) {
                maskAdDatas.put(maskAd.getMaskId(), maskAd.getEndTime());
                SettingsManager.setMaskAd(new Gson().toJson(maskAdDatas, type));
            }
        } else {
            Map<Integer, String> maskAds = new HashMap<>();
            maskAds.put(maskAd.getMaskId(), maskAd.getEndTime());
            SettingsManager.setMaskAd(new Gson().toJson(maskAds, type));

        }

        return isNeedToShow;
    }


    /**
     * 刷新数据
     */
    private void refresh() {
        // Page counter, generation and load flag change together under the lock that
        // loadMoreRecommendGoods and isCurrentRecommend also use. For example, generation 3
        // becomes 4 and page 6 becomes 0.
        synchronized (this) {
            mPageNum = 0;
            mRecommendGeneration++;
            isLoadRecommendGoods = false;
        }
        // Cached flash-sale and brand results are cleared so that stale section data is not reused
        // after a refresh.
        getPModel().setPanicBuyingObjectResult(null);
        getPModel().setBrandsGoodsBeanObjectResult(null);
    }

    /**
     * True only for a recommend request started since the last refresh. Its lock makes the
     * comparison see the value written by refresh().
     */
    private synchronized boolean isCurrentRecommend(int generation) {
        return generation == mRecommendGeneration;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onResume() {
        super.onResume();

        /**
         * Home 轮播图管理
         */
        if (!imageCycles.isEmpty()) {
            // Each carousel still alive restarts its cycle; entries whose view was collected are
            // removed through the iterator, so iteration stays valid.
            for (Iterator<WeakReference<ImageCycleViewForRecyclerView>> iterator = imageCycles.iterator(); iterator.hasNext(); ) {
                WeakReference<ImageCycleViewForRecyclerView> weak = iterator.next();
                if (weak.get() != null) {
                    weak.get().startImageCycle();
                } else {
                    iterator.remove();
                }
            }
        }

        /**
         * Home 限时抢购
         */
        resumeCustomCountDownTimer();
    }

    private void resumeCustomCountDownTimer() {
        // Does nothing unless a flash-sale holder was registered and still exists and flash-sale
        // data is present. It then notifies the whole adapter, which rebinds every visible item,
        // not only the flash-sale row.
        if (panicBuyingViewHolderWeakReference != null) {
            FragmentMainRecyclerAdapter.PanicBuyingViewHolder holder = panicBuyingViewHolderWeakReference.get();
            if (holder != null) {
                if (getPModel().hasPanicBuyingData()) {// 是否有Item
                    getPView().getRecyclerView().getAdapter().notifyDataSetChanged();// item 执行onBindViewHolder 方法
                }
            }
        }


    }

    /**
     * Counterpart of the carousel loop in onResume: live carousels get pushImageCycle and
     * collected entries are pruned.
     */
    public void stopImageCycle() {
        if (!imageCycles.isEmpty()) {
            for (Iterator<WeakReference<ImageCycleViewForRecyclerView>> iterator = imageCycles.iterator(); iterator.hasNext(); ) {
                WeakReference<ImageCycleViewForRecyclerView> weak = iterator.next();
                if (weak.get() != null) {
                    weak.get().pushImageCycle();
                } else {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Adds a weak reference without checking for duplicates, so registering the same view twice
     * makes onResume start it twice.
     */
    public void appendImageCycView(ImageCycleViewForRecyclerView view) {
        imageCycles.add(new WeakReference<>(view));
    }

    /**
     * Drops all registered carousels. After this, onResume and stopImageCycle touch none until
     * views are appended again.
     */
    public void clearImageCycView() {
        imageCycles.clear();
    }

    /**
     * 网络请求
     *
     * @param url      url
     * @param netHead  参数
     * @param callback 回调
     */
    private void requestNet(String url, Map<String, Object> netHead, Callback callback) {
        // Common parameters from HttpUtils_2 are merged into the given map, or into a fresh map
        // when none is given. So every request carries them.
        Map<String, Object> params;
        if (netHead != null) {
            params = HttpUtils_2.addCommenParams(netHead);
        } else {
            params = new HashMap<>();
            params = HttpUtils_2.addCommenParams(params);
        }

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // Every value is sent as a string form field through string concatenation, e.g. page 3
        // becomes "3" and a null value becomes "null".
        for (String key : params.keySet()) {
            postFormBuilder.addParams(key, params.get(key) + "");
        }
        postFormBuilder.build().execute(callback);
    }

    /**
     * 创建模拟数据
     *
     * @param mPageNum 当前是第几页
     * @return 数据
     */
    private ArrayList<String> randomCreadDate(int mPageNum) {
        // Builds between 25 and 29 placeholder strings, because nextInt(5) yields 0 to 4. Each
        // string names the page and item index.
        int size = new Random().nextInt(5) + 25;
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            data.add("page = " + mPageNum + " , item = " + i);
        }
        return data;
    }

    /**
     * 根据时间，得出时间差 distance 毫秒
     *
     * @param beginTime 开始时间，格式 yyyy-MM-dd HH:mm:ss
     * @param endTime   结束时间，格式 yyyy-MM-dd HH:mm:ss
     * @return distance 毫秒，解析失败时为 0
     */
    private long getDateTimeDiff(String beginTime, String endTime) {
        // A new formatter is created on each call. For the same day, 10:00:00 to 10:00:05 gives
        // 5000, and a negative result means the end time comes before the begin time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        try {
            diff = df.parse(endTime).getTime() - df.parse(beginTime).getTime();
        } catch (Exception e) {
        }
        return diff;
    }

    //////////////////////////////////////////////////步数///////////////////////////////////////////////////
    public void updataStepNum(int stepNum) {
        // Quietly does nothing when no step holder was registered or it has been collected.
        if (null != stepItemViewHolderWeadkReference) {
            FragmentMainRecyclerAdapter.StepItemViewHodler stepItemViewHodler = stepItemViewHolderWeadkReference.get();
            if (null != stepItemViewHodler) {
                stepItemViewHodler.setStepNum(stepNum);
            }
        }
    }


    public WeakReference<FragmentMainRecyclerAdapter.StepItemViewHodler> getStepItemViewHolderWeadkReference() {
        return stepItemViewHolderWeadkReference;
    }

    /**
     * Set by the adapter side; updataStepNum writes through this reference only while the holder
     * is still alive.
     */
    public void setStepItemViewHolderWeadkReference(WeakReference<FragmentMainRecyclerAdapter.StepItemViewHodler> stepItemViewHolderWeadkReference) {
        this.stepItemViewHolderWeadkReference = stepItemViewHolderWeadkReference;
    }


    ///////////////////////////////////////////// CallBack /////////////////////////////////////////////


    /**
     * 限时抢购 回调方法
     */
    public interface PanicBuyingCallBack {
        /**
         * Called only when the model holds flash-sale data after a reply.
         */
        void replySucc(PanicBuying replyData);

        /**
         * Called on a network or parse error, and when the reply has no flash-sale data.
         */
        void replyErr();

    }

    /**
     * 公告信息 回调方法
     */
    public interface AnnouncementCallBack {
        /**
         * Receives the parsed data list, which may be null or empty, since it is passed on
         * unchecked.
         */
        void replySucc(List<AnnouncementModle> replyData);

        void replyErr();
    }

    /**
     * 品牌商品数据 回调方法
     */
    public interface BrandsGoodsCallBack {
        /**
         * pos is the value the caller gave loadBrandGoodsData. The list may end with the extra
         * marker entry when the total exceeds 10.
         */
        void replySucc(int pos, List<BrandsGoodsBean> brandsGoods);

        /**
         * Called with the same pos on network errors and on results without brand goods.
         */
        void reqlyErr(int pos);
    }

    public WeakReference<FragmentMainRecyclerAdapter.PanicBuyingViewHolder> getPanicBuyingViewHolderWeakReference() {
        return panicBuyingViewHolderWeakReference;
    }

    /**
     * resumeCustomCountDownTimer uses this holder to decide whether to rebind on resume.
     */
    public void setPanicBuyingViewHolderWeakReference(WeakReference<FragmentMainRecyclerAdapter.PanicBuyingViewHolder> panicBuyingViewHolderWeakReference) {
        this.panicBuyingViewHolderWeakReference = panicBuyingViewHolderWeakReference;
    }
}
