/*
 * Drives the shop home screen: a two-column staggered list whose ConcatAdapter puts a module
 * adapter, backed by the shared module list, above a paged recommendation adapter. The first data
 * load and each pull-to-refresh call getMainData, which fetches the module layout and the
 * search-box word. For the layout, initLayout rebuilds the module list and starts one ad request
 * per module; fetchAdData merges each result back by moduleId, and recommendations then restart at
 * page 1. getRecommends pages through the feed through currPage, and the adapter's load-more calls
 * it again. onResume refreshes the cart badge, and the header icons open scanning, search, the
 * cart or a phone dialog.
 */
package com.teldanix.shopmodule.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.NotNull;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.R2;
import com.teldanix.shopmodule.base.BaseShopFragment;
import com.teldanix.shopmodule.http.ApiConstants;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.http.OdyHttpResponse;
import com.teldanix.shopmodule.model.AdRespModel;
import com.teldanix.shopmodule.model.BaseModel;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.model.MainListModel;
import com.teldanix.shopmodule.ui.goods.GoodsPresenter;
import com.teldanix.shopmodule.ui.order.RecommendAdapter;
import com.teldanix.shopmodule.ui.scanner.scancode.ProxyScannerActivity;
import com.teldanix.shopmodule.ui.search.SearchActivity;
import com.teldanix.shopmodule.util.CustomLoadMoreView;
import com.teldanix.shopmodule.util.DensityUtil;
import com.teldanix.shopmodule.util.PermissionUtils;
import com.teldanix.shopmodule.util.ShoppingCartUtils;
import com.teldanix.shopmodule.widget.BadgeView;
import com.teldanix.shopmodule.widget.StaggeredGridBorderDecoration;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.LocationUtil;
import com.jk.libbase.utils.PXUtil;
import com.jk.libbase.utils.StatusBarUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopFragment extends BaseShopFragment {
    /**
     * Badge drawn over iv_cart. It is created in initView, so setBadgeCart cannot run before that.
     */
    private BadgeView badge_cart;
    @BindView(R2.id.v_root)
    View v_root;
    /**
     * Cover over the list, hidden 500 ms after each main-list response, whether it succeeds or
     * fails.
     */
    @BindView(R2.id.v_list_cover)
    View v_list_cover;
    private Context mContext;
    private GoodsPresenter goodsPresenter;
    protected PermissionUtils mPermissionUtils;
    @BindView(R2.id.ll_search)
    LinearLayout ll_search;
    @BindView(R2.id.iv_cart)
    ImageView iv_cart;
    @BindView(R2.id.iv_scan)
    ImageView iv_scan;
    @BindView(R2.id.tv_search)
    TextView tv_search;
    @BindView(R2.id.rv_list)
    RecyclerView rv_list;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 主页接口返回的第一页推荐商品
     */
    private List<GoodsModel> listFirstPageRecommends;
    /**
     * Added to concatAdapter second, so recommendations render below every module. Its load-more
     * module is what calls getRecommends for later pages.
     */
    RecommendAdapter recommendAdapter = new RecommendAdapter("商城首页");
    /**
     * Module list shared by reference with mainListAdapter. initLayout, setEmptyState and
     * fetchAdData change it in place and then notify that adapter, so the field must keep pointing
     * at the same list after initView.
     */
    private List<MainListModel.ModuleListBean> list;

    public int getMainType() {
        return mainType;
    }

    /**
     * Page type from the last main response, starting at 0. A change clears list so the modules
     * are rebuilt, and the new value is also stored in AppConfig as the user type.
     */
    private int mainType = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires v_root in the layout to be a RelativeLayout. Its top margin is pushed
        // down by the status bar height.
        StatusBarUtil.addMarginTopEqualStatusBarHeight((RelativeLayout) view.findViewById(R.id.v_root));
    }
    /**
     * 初始化布局View
     */
    @Override
    public void initView() {
        goodsPresenter = new GoodsPresenter(getActivity());
        // Sets the library-wide default load-more footer, not one only for this fragment.
        LoadMoreModuleConfig.setDefLoadMoreView(new CustomLoadMoreView());
        // Must run before setBadgeCart, which converts its margins with DensityUtil.dip2px.
        DensityUtil.init(getContext());
        badge_cart = new BadgeView(getContext(), iv_cart);
        // The badge starts hidden until onResume reports the real cart count.
        setBadgeCart(0);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));

        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // 添加边框 间距 边框颜色 区分每个格子
        rv_list.addItemDecoration(
                new StaggeredGridBorderDecoration(
                        PXUtil.dpToPx(16),
                        new ColorDrawable(getResources().getColor(R.color.white))
                ));
        list = new ArrayList<>();
        // With view types not isolated, both adapters share one view-type space, so equal type ids
        // from the two adapters are treated as interchangeable holders. No stable ids are used.
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build();
        concatAdapter = new ConcatAdapter(config);
        mainListAdapter = new MainListAdapter(this, list);
        concatAdapter.addAdapter(mainListAdapter);
        // recommendAdapter is added after the adapter is attached; ConcatAdapter reports the
        // insertion to the RecyclerView.
        rv_list.setAdapter(concatAdapter);
        concatAdapter.addAdapter(recommendAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 主页数据拉取
                getMainData();
            }
        });
        // Fires when the user scrolls to the end of the recommendations and asks for the page held
        // in currPage.
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 为你推荐
                getRecommends();
            }
        });

        initListener();
    }

    /**
     * 设置购物车角标
     *
     * @param num
     */
    private void setBadgeCart(int num) {
        // A count of zero or less hides the badge. The horizontal margin narrows as the digits
        // grow: 1–9 gives 9 dp, 10–99 gives 6 dp, and above 99 gives 1 dp with the text "99+". For
        // example, 42 gets 6 dp and shows "42".
        if (num > 0) {
            badge_cart.setBadgeBg(getResources().getDrawable(R.drawable.bg_dot));
            badge_cart.setBadgeMarginV(DensityUtil.dip2px(2f));
            int baseMarginH = 1;
            if (num <= 9 && num > 0) {
                baseMarginH = 9;
            } else if (num <= 99 && num > 9) {
                baseMarginH = 6;
            }
            badge_cart.setBadgeMarginH(DensityUtil.dip2px(baseMarginH));
            badge_cart.setGravity(Gravity.CENTER);
            badge_cart.destroyDrawingCache();
            badge_cart.setBadgePosition(2);
            // Text is set only after the margins and position are set, so it is laid out with the
            // new values.
            badge_cart.setText(num > 99 ? "99+" : "" + num);//在此处修改角标
            badge_cart.setTextSize(8);
            badge_cart.show();
        } else {
            badge_cart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach, so it is set before any view callback runs.
        this.mContext = context;

    }

    /**
     * Reset to false on every main-layout load in initLayout.
     */
    private boolean noMoreData;

    /**
     * 设置界面数据
     */
    @Override
    public void setDataToView() {
        getMainData();
    }

    private boolean isEnd = false;
    private ConcatAdapter concatAdapter;
    private MainListAdapter mainListAdapter;

    /**
     * 模块拉取
     */
    public void getMainData() {
        // Starts two independent requests, the module layout and the search-hint ad. Neither waits
        // for the other, so they can finish in either order.
        ApiFactory.MAIN_API_SERVICE.getMainList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<MainListModel>() {
                    @Override
                    public void onSuccess(MainListModel model) {
                        super.onSuccess(model);
                        // Called on both success and error so the pull-to-refresh header always
                        // stops.
                        smartRefreshLayout.finishRefresh();
                        // Handler() binds to the current looper, which is the main thread here
                        // because of observeOn.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                v_list_cover.setVisibility(View.GONE);
                            }
                        }, 500L);
                        // A null model leaves the current modules and recommendations untouched.
                        if (NotNull.isNotNull(model)) {
                            initLayout(model);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        smartRefreshLayout.finishRefresh();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                v_list_cover.setVisibility(View.GONE);
                            }
                        }, 500L);
                    }
                });
        // Looks up the search-box hint word from an ad slot.
        goodsPresenter.getAds("SEARCH", "24", new GoodsPresenter.GroupBuyCallback<List<AdRespModel>>() {

            @Override
            public void onSuccess(List<AdRespModel> adRespModels) {
                try {
                    // A missing element (an empty list, or a null or empty adSourceVOList) throws,
                    // and the empty catch swallows it. The hint and ApiConstants.defaultSearchWord
                    // then keep their old values. An empty word is still stored globally but does
                    // not replace the visible hint.
                    String word = adRespModels.get(0).adSourceVOList.get(0).content;
                    ApiConstants.defaultSearchWord = word;
                    if (!TextUtils.isEmpty(word)) {
                        tv_search.setText(word);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void initLayout(MainListModel model) {
        // This local shadows the field. The field copy is what getRecommends uses for page 1.
        List<GoodsModel> listFirstPageRecommends = model.getRecommendModel();
        this.listFirstPageRecommends = listFirstPageRecommends;
        // Restarting at page 1 makes the getRecommends call at the end replace the recommendation
        // list instead of appending to it.
        currPage = 1;
        noMoreData = false;
        if (mainType != model.pageType) {
            // 页面类型切换
            list.clear();
            mainType = model.pageType;
            AppConfig.getInstance().setUserType(mainType + "");
        }
        // When the list is empty, placeholders are built from the response. setEmptyState only
        // adds them when mainType is 0.
        if (list.isEmpty()) {
            // 列表为空 模拟列表构建
            setEmptyState(model.moduleList);
        }
        if (mainType == 0) {
            // For type 0 the existing modules are kept, and an ad request is sent for each one
            // except type 7. A snapshot copy is iterated on an io thread so later changes to list
            // on the main thread do not disturb the loop. The ad results still arrive on the main
            // thread.
            Observable.fromIterable(new ArrayList<>(list)).subscribeOn(Schedulers.io()).filter(obs -> obs.moduleType != 7)
                    .subscribe(moduleListBean -> getAdData(moduleListBean.moduleType, moduleListBean.moduleId));
        } else {
            // Keeps the type-1 modules that are already shown, so filled areas stay visible while
            // their ads reload.
            List<MainListModel.ModuleListBean> listModule = new ArrayList<>();
            if (!list.isEmpty()) {
                for (MainListModel.ModuleListBean bean : list) {
                    if (bean.moduleType == 1) {
                        listModule.add(bean);
                    }
                }
            }
            // Example: the old list holds type-1 module id 10 with ads, and moduleList is [type1
            // id10, type7, type3 id12, type1 id11]. The list becomes [old id10, id12, id11 marked
            // empty], ads are requested for 10 and 11, and the type-7 module is dropped.
            if (model.moduleList != null) {
                list.clear();
                for (int i = 0; i < model.moduleList.size(); i++) {
                    // 跳过类型7的模块
                    // 类型1的专区沿用已有模块，否则以空模块占位，并拉取广告数据
                    if (!(model.moduleList.get(i).moduleType == 7)) {
                        boolean found = false;
                        if (model.moduleList.get(i).moduleType == 1) {
                            for (MainListModel.ModuleListBean moduleListBean : listModule) {
                                if (model.moduleList.get(i).moduleId == moduleListBean.moduleId) {
                                    list.add(moduleListBean);
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                model.moduleList.get(i).isEmpty = true;
                                list.add(model.moduleList.get(i));
                            }
                            // A type-1 module gets a fresh ad request whether it was reused or
                            // added as a placeholder.
                            getAdData(model.moduleList.get(i).moduleType, model.moduleList.get(i).moduleId);
                        } else {
                            list.add(model.moduleList.get(i));
                        }
                    }
                }
            }
        }
        // Redraws modules (placeholders or reused ones) before any ad reply; each ad reply causes
        // another redraw.
        mainListAdapter.notifyDataSetChanged();
        getRecommends();

    }

    private void getAdData(int adCode, int moduleId) {
        // The module type is sent as adCode, and platform and pageCode are fixed values. moduleId
        // is captured only to pick which module gets the result.
        ApiFactory.ODY_API_SERVICE.getAds(ApiFactory.getPublicMap(Arrays.asList("platform", "pageCode", "adCode")
                , Arrays.asList("3", "HYS_HOME", adCode + "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OdyHttpResponse<List<AdRespModel>>() {
                    @Override
                    public void onSuccess(List<AdRespModel> adRespModels) {
                        // A null response is dropped, so that module keeps its placeholder or old
                        // ads.
                        if (NotNull.isNotNull(adRespModels)) {
                            ShopFragment.this.fetchAdData(adRespModels, adCode, moduleId);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }

    /**
     * 将广告数据赋值给主页布局中对应的模块
     *
     * @param list
     */
    private void fetchAdData(List<AdRespModel> list, int adCode, int moduleId) {
        // Only entries whose code equals the requested adCode, as a string, are used. For each one
        // with a non-null source list, every module in this.list with that moduleId gets the ads
        // and loses its empty flag. The parameter list shadows the shared field.
        if (list != null) {
            for (AdRespModel adRespModel : list) {
                if (adRespModel.code.equals(adCode + "")) {
                    if (adRespModel.adSourceVOList != null) {
                        for (MainListModel.ModuleListBean bean : this.list) {
                            if (moduleId == bean.moduleId) {
                                bean.adList = adRespModel.adSourceVOList;
                                bean.isEmpty = false;
                            }
                        }
                    }
                }
            }
            // Notifies once after all entries, even when nothing matched.
            mainListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only used when mainType is 0. Each module of type 1, 4 or 5 is added as a new placeholder
     * that carries only its type and moduleId and is marked empty; every other type is skipped.
     * For any other mainType nothing is added here, and initLayout fills the list from the model.
     */
    private void setEmptyState(List<MainListModel.ModuleListBean> list) {
        if (list != null && !list.isEmpty()) {
            if (mainType == 0) {
                // 按模块类型1、4、5构建空占位模块
                for (MainListModel.ModuleListBean bean : list) {
                    if (bean.moduleType == 1) {
                        MainListModel.ModuleListBean categoryBean = new MainListModel.ModuleListBean(1);
                        categoryBean.moduleId = bean.moduleId;
                        categoryBean.isEmpty = true;
                        this.list.add(categoryBean);
                    }
                    if (bean.moduleType == 4) {
                        MainListModel.ModuleListBean goodBean = new MainListModel.ModuleListBean(4);
                        goodBean.isEmpty = true;
                        goodBean.moduleId = bean.moduleId;
                        this.list.add(goodBean);
                    }
                    if (bean.moduleType == 5) {
                        MainListModel.ModuleListBean sectorBean = new MainListModel.ModuleListBean(5);
                        sectorBean.moduleId = bean.moduleId;
                        sectorBean.isEmpty = true;
                        this.list.add(sectorBean);
                    }
                }
            }
        }

    }

    /**
     * 推荐商品当前页码
     */
    private int currPage = 1;

    /**
     * Requests page currPage with 20 items. Page 1 replaces the adapter contents and prefers
     * listFirstPageRecommends from the main response when it is non-empty, in which case the
     * page-1 pageData is discarded but its pageInfo still drives paging. Later pages are appended.
     */
    private void getRecommends() {
        ApiFactory.MAIN_API_SERVICE.getGuessYourNeed(ApiFactory.getBody(Arrays.asList("current", "size")
                , Arrays.asList(currPage + "", 20 + "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<BaseModel<GoodsModel>>() {
                    @Override
                    public void onSuccess(BaseModel<GoodsModel> model) {
                        super.onSuccess(model);
                        if (NotNull.isNotNull(model)) {
                            if (currPage == 1) {
                                // 第一页优先使用主页接口返回的推荐商品
                                if (listFirstPageRecommends != null && listFirstPageRecommends.size() > 0) {
                                    recommendAdapter.setNewInstance(listFirstPageRecommends);
                                } else {
                                    recommendAdapter.setNewInstance(model.pageData);
                                }
                            } else {
                                if (model.pageData != null) {
                                    recommendAdapter.addData(model.pageData);
                                }
                            }
                            if (model.pageInfo != null) {
                                // Load-more ends once the current page number reaches totalPage. For
                                // example, with totalPage 3, pages 1 and 2 leave it open, and completing
                                // page 3 ends it.
                                if (currPage >= model.pageInfo.totalPage) {
                                    recommendAdapter.getLoadMoreModule().loadMoreComplete();
                                    recommendAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    recommendAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // Advances only after a successful page that carries pageInfo.
                                // Without pageInfo, load-more ends and currPage stays the same.
                                currPage++;
                            } else {
                                recommendAdapter.getLoadMoreModule().loadMoreComplete();
                                recommendAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // currPage is left unchanged, so a retry asks for the same page again.
                        recommendAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes location each time the screen comes back to the foreground.
        LocationUtil.getInstance().getLocationData();
        // The cart count arrives through a callback and updates the badge. A count of 0 hides it.
        ShoppingCartUtils.getInstance().getCartNum(null, new ShoppingCartUtils.GetNumSuccess() {
            @Override
            public void cartNumSuccess(int number) {
                setBadgeCart(number);
            }
        });
    }

    private void initListener() {

    }

    /**
     * The annotation uses R2 ids, but the handler compares against R ids, so both must name the
     * same views.
     */
    @OnClick({R2.id.iv_scan, R2.id.iv_service, R2.id.iv_cart, R2.id.ll_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_scan) {
            startActivity(new Intent(getContext(), ProxyScannerActivity.class));
        } else if (view.getId() == R.id.iv_service) {
            showPhoneDialog(getActivity());
        } else if (view.getId() == R.id.iv_cart) {
            // Opens the cart by route path, not by activity class.
            ARouter.getInstance().build("/shop/shopCartActivity").navigation();
        } else if (view.getId() == R.id.ll_search) {
            startActivity(new Intent(getContext(), SearchActivity.class).putExtra("from", "商城首页"));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result only if a PermissionUtils has been created or set; it then always
        // reaches the superclass.
        if (mPermissionUtils != null) {

            //权限回调
            mPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 获取权限工具类
     *
     * @param listener 权限申请结果回调监听
     * @return
     */
    @Override
    public PermissionUtils getPermissionUtils(PermissionUtils.OnPermissionListener listener) {
        // Reuses the existing instance and replaces its listener when a non-null one is given. A
        // new instance is created only with a non-null listener, so a null listener with no
        // instance returns null.
        if (mPermissionUtils != null) {

            if (listener != null) {

                mPermissionUtils.setmOnPermissionListener(listener);
            }
        } else {

            if (listener != null) {

                mPermissionUtils = new PermissionUtils(listener);
            }
        }
        return mPermissionUtils;
    }

    @Override
    public void setPermissionUtils(PermissionUtils mPermissionUtils) {
        // Replaces the instance outright, even with null, so later results go to the new one.
        this.mPermissionUtils = mPermissionUtils;
    }

    public void refreshByType(int pageType) {

    }
}
