/*
 * Holds the home page's data between network responses and the view: the module list from the home
 * response, the payloads fetched later for single modules, and a search bar bean. saveMainData
 * fills listData with the home modules. Most later save methods attach their response to the given
 * module and return whether it had content. The goods recommendation saver instead edits the tail
 * of listData directly. getDataToCache and useCacheData turn the stored state into a
 * ToMainCacheData and back.
 */
package com.garneno.kingpharmacist.mainhomepage;

import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.homepage_api.AnnouncementData;
import com.garneno.support.http.api.homepage_api.BottomButton;
import com.garneno.support.http.api.homepage_api.BrandsGoodsBean;
import com.garneno.support.http.api.homepage_api.MainAdMode;
import com.garneno.support.http.api.homepage_api.MainHomeData;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.http.api.homepage_api.ModuleType;
import com.garneno.support.http.api.homepage_api.NearPhamacyData;
import com.garneno.support.http.api.homepage_api.PaginationBean;
import com.garneno.support.http.api.homepage_api.PharmacistsData;
import com.garneno.support.http.api.homepage_api.ResultBrandsGoodsBean;
import com.garneno.support.http.api.homepage_api.ResultGoodsRecommend;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;
import com.garneno.support.http.api.homepage_api.ResultPanicBuying;
import com.garneno.support.http.api.homepage_api.ResultPanicBuyingNew;
import com.garneno.support.http.api.homepage_api.SearchTap;
import com.garneno.support.http.api.homepage_api.ToMainCacheData;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainModelImpl<K extends Serializable> implements MainContract.Model {

    /**
     * Items shown in order. Besides MainHomeModules it can hold goods entries appended by
     * saveGoodsRecommendData, so readers must check each element's type. The casts to K are
     * unchecked.
     */
    private ArrayList<K> listData = new ArrayList<>();
    /**
     * The last accepted home response. The ad and bottom-button getters read from it.
     */
    private MainHomeData mainHomeData;
    private List<MainHomeModules> mainHomeDataBeans;
    private SearchTap.SearchTapBean searchTapBean;


    @Override
    public void setModel(MainHomeData mainHomeData) {
        this.mainHomeData = mainHomeData;
    }

    @Override
    public boolean saveMainData(MainHomeData mainHomeData) {
        // Requires a non-null argument. A response with no data or no modules clears the stored
        // response, so the getters then return null, but listData keeps its old items.
        if (mainHomeData.getData() == null || mainHomeData.getData().getHomeModules() == null || mainHomeData.getData().getHomeModules()
                .isEmpty()) {
            this.mainHomeData = null;
            return false;
        }
        setModel(mainHomeData);
        mainHomeDataBeans = mainHomeData.getData().getHomeModules();
        // The list is cleared and refilled rather than replaced, so a reference handed out earlier
        // by getListData sees the new modules.
        listData.clear();
        listData.addAll((Collection<? extends K>)mainHomeData.getData().getHomeModules());
        return true;
    }

    @Override
    public boolean isNotServerCity(MainHomeData mainHomeData) {
        // Returns true and stores the response whenever data is present and isService is nonzero.
        // A zero isService or missing data returns false and stores nothing.
        if (mainHomeData.getData() == null || mainHomeData.getData().getIsService() == 0) {
            return false;
        }
        setModel(mainHomeData);
        return true;
    }

    @Override
    public ArrayList<K> getListData() {
        return listData;
    }

    @Override
    public boolean saveAnnouncementData(MainHomeModules mainHomeModules, AnnouncementData announcementData) {
        return false;
    }

    @Override
    public boolean saveBrandData(MainHomeModules mainHomeModules, ResultBrandsGoodsBean resultBrandsGoodsBean) {
        if (resultBrandsGoodsBean == null || resultBrandsGoodsBean.getData() == null || resultBrandsGoodsBean.getData().isEmpty()) {
            return false;
        }
        List<BrandsGoodsBean> brandsGoodsBeens = resultBrandsGoodsBean.getData();
        // Appends one extra entry, built with the true flag and sized like the first item, when
        // the total exceeds the 10 items getBrandParas asks for. For example, a total of 25 adds
        // it and a total of 10 does not. The response's own list is changed in place.
        if(resultBrandsGoodsBean.getPagination()!=null){
            if(resultBrandsGoodsBean.getPagination().getTotalPage()!=0&&resultBrandsGoodsBean.getPagination().getTotal()>10){
                BrandsGoodsBean brandsGoodsBean =  new BrandsGoodsBean(true);
                brandsGoodsBean.setWidth(brandsGoodsBeens.get(0).getWidth());
                brandsGoodsBean.setHeight(brandsGoodsBeens.get(0).getHeight());
                brandsGoodsBeens.add(brandsGoodsBean);
            }
        }
        mainHomeModules.setBrandsGoodsBeans(brandsGoodsBeens);;
        return true;
    }

    @Override
    public boolean saveGoodsRecommendData(MainHomeModules mainHomeModules, ResultGoodsRecommend resultGoodsRecommend) {
        // Needs a non-null response. Each branch below removes the last element of listData before
        // appending, which needs a non-empty list. On later pages that element is the module this
        // method appended at the end of the previous call.
        if (resultGoodsRecommend.getData() == null) return false;
        boolean hasData = false;
        PaginationBean paginationBean = resultGoodsRecommend.getPagination();
        MainHomeModules titleModules = resultGoodsRecommend.getData().getHomeModel();
        List<GoodsRecommendModel.DataBean> goodsRecommendList = resultGoodsRecommend.getData().getGoodList();
        if (titleModules != null) {
            hasData = true;
            getListData().remove(getListData().size() - 1);
            getListData().add((K)titleModules);
        }
        if (goodsRecommendList != null && goodsRecommendList.size() > 0) {
            // The removal is skipped when the title branch already did it, so each call removes at
            // most one element.
            if (!hasData) {
                hasData = true;
                getListData().remove(getListData().size() - 1);
            }
            getListData().addAll((Collection<? extends K>)goodsRecommendList);
        }
        // With neither a title nor goods, the list is left untouched and false is returned.
        if (!hasData) {
            return false;
        }
        if (paginationBean != null) {
            // Uses the module's own PaginationBean, which must be non-null. With page 1 and
            // totalPage 3, the page becomes 2, loading is cleared, and the module is appended
            // again as the last item so that the next response replaces it. Once page reaches
            // totalPage, addEndView trims the tail instead.
            if (mainHomeModules.getPaginationBean().getPage() < paginationBean.getTotalPage()) {
                mainHomeModules.getPaginationBean().setPage(mainHomeModules.getPaginationBean().getPage() + 1);
                mainHomeModules.setLoading(false);
                getListData().add((K)mainHomeModules);
            } else {
                addEndView();
            }
        } else {
            addEndView();
        }
        return true;
    }

    @Override
    public boolean savePanicBuyingData(MainHomeModules mainHomeModules, ResultPanicBuying resultPanicBuying) {
        // Only a response whose goods list has at least one entry is accepted. Otherwise the
        // module is left unchanged.
        if (resultPanicBuying == null || resultPanicBuying.getData() == null || resultPanicBuying.getData().getGoodsList() == null || resultPanicBuying
                .getData().getGoodsList().isEmpty()) return false;
        mainHomeModules.setPanicBuying(resultPanicBuying.getData());
        return true;
    }


    @Override
    public boolean savePanicBuyingData(MainHomeModules mainHomeModules, ResultPanicBuyingNew resultPanicBuying) {
        if (resultPanicBuying == null || resultPanicBuying.getData() == null || resultPanicBuying.getData().getPurchaseInfo() == null || resultPanicBuying
                .getData().getPurchaseInfo().size()<=0) return false;
        //新的参数

        ResultPanicBuying.PanicBuying panicBuying = new ResultPanicBuying.PanicBuying();
        // Only the first purchase info is converted to the older PanicBuying form, so both
        // overloads leave the module holding the same type. seckillActivityName is filled from the
        // activity title.
        ResultPanicBuyingNew.PanicBuying.PurchaseInfo mNewData = resultPanicBuying.getData().getPurchaseInfo().get(0);
        panicBuying.setHeight(mNewData.getHeight());
        panicBuying.setWidth(mNewData.getWidth());
        panicBuying.setActivityTitle(mNewData.getActivityTitle());
        panicBuying.setContent(mNewData.getContent());
        panicBuying.setCurrentTime(mNewData.getCurrentTime());
        panicBuying.setEndTime(mNewData.getEndTime());
        panicBuying.setSeckillTypeName(mNewData.getSeckillTypeName());
        panicBuying.setSeckillActivityName(mNewData.getActivityTitle());
        panicBuying.setGoodsList(mNewData.getGoodsList());
        panicBuying.setStartTime(mNewData.getStartTime());
        mainHomeModules.setPanicBuying(panicBuying);
        return true;
    }

    @Override
    public boolean savaNearPharmacyAcData(MainHomeModules mainHomeModules, NearPhamacyData nearPhamacyData) {
        // Only null checks are made here. The data's content is not checked, unlike the list-based
        // savers.
        if (nearPhamacyData == null || nearPhamacyData.getData() == null) return false;
        mainHomeModules.setNearPhamacyBean(nearPhamacyData.getData());
        return true;
    }

    @Override
    public boolean savaPharmacistViewData(MainHomeModules mainHomeModules, PharmacistsData pharmacistsData) {
        if (pharmacistsData == null || pharmacistsData.getData() == null || pharmacistsData.getData().size()<=0) return false;
        mainHomeModules.setPharmactistBeanList(pharmacistsData.getData());
        return true;
    }

    @Override
    public boolean saveHealthNewsData(MainHomeModules mainHomeModules, ResultHealthNews resultTalkData) {
        if (resultTalkData == null || resultTalkData.getData() == null || resultTalkData.getData().isEmpty()) return false;
        mainHomeModules.setResultHealthDataList(resultTalkData.getData());
        return true;
    }
    /**
     * 保存搜索数据
     * @param searchTap
     * @return
     */
    @Override
    public boolean saveSearchTap(SearchTap searchTap){
        // Stores the bean for getSearchTapBean. A failed call keeps the previous bean.
        if (searchTap == null || searchTap.getData()== null )return false;
        searchTapBean = searchTap.getData();
        return true;
    }
    @Override
    public synchronized void addEndView() {
        // Removes the trailing item only when it is a FootToLoadMore module. Any other last item,
        // including an AtEnd module, leaves the list unchanged.
        if (getListData() != null && getListData().size() > 0) {
            Object obj = getListData().get(getListData().size() - 1);
            if (obj instanceof MainHomeModules) {
                if (((MainHomeModules)obj).getModuleType() == ModuleType.FootToLoadMore) {
                    getListData().remove(getListData().size() - 1);
                } else if (((MainHomeModules)obj).getModuleType() == ModuleType.AtEnd) {
                }
            }
        }
    }

    @Override
    public Map<String, String> getBrandParas(MainHomeModules mainHomeModules) {
        // Always asks for the first page of 10 items for the module's brand id. saveBrandData
        // compares its total against that same 10.
        int polymericId = mainHomeModules.getBrandId();
        Map<String, String> netHead = new HashMap<>();
        netHead.put("polymericId", "" + polymericId);
        netHead.put("page", "1");
        netHead.put("num", "10");
        return netHead;
    }

    @Override
    public Map<String, String> getGoodsRecommendParas(MainHomeModules mainHomeModules) {
        // Adds the shared request parameters, then the module's current page and row count.
        // saveGoodsRecommendData advances that page after each page it accepts.
        HashMap<String, String> netHead = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(netHead);
        netHead.put("page", "" + mainHomeModules.getPaginationBean().getPage());
        netHead.put("num", "" + mainHomeModules.getPaginationBean().getRows());

        return netHead;
    }

    @Override
    public MainAdMode getFloatAdData() {
        // Null while no home response is stored.
        return mainHomeData != null ? mainHomeData.getData().getFloatAd() : null;
    }

    @Override
    public MainAdMode getMaskAdData() {
        return mainHomeData != null ? mainHomeData.getData().getMaskAd() : null;
    }

    @Override
    public BottomButton getBottomButtonData() {
        return mainHomeData != null ? mainHomeData.getData().getBottom() : null;
    }

    @Override
    public SearchTap.SearchTapBean getSearchTapBean() {
        return searchTapBean;
    }

    @Override
    public ToMainCacheData getDataToCache() {
        // Always returns a new object, and each part is filled only when present. The list is
        // passed as the same instance, because a cast does not copy, so later edits to listData
        // also show in the returned object.
        final ToMainCacheData toMainCacheData = new ToMainCacheData();
        if (mainHomeData != null && mainHomeData.getData() != null) {
            MainHomeData.MainHomeDataBean mainHomeDataBean = mainHomeData.getData();
            toMainCacheData.setMainHomeDataBean(mainHomeDataBean);
        }
        if (listData != null && !listData.isEmpty()) {
            toMainCacheData.setArrayList((ArrayList)listData);
        }
        return toMainCacheData;
    }

    @Override
    public boolean useCacheData(final ToMainCacheData toMainCacheData) {
        // A cache without the home bean, or with an empty list, is rejected and the current state
        // is kept.
        if (toMainCacheData == null ||toMainCacheData.getMainHomeDataBean() == null || toMainCacheData.getArrayList() == null || toMainCacheData.getArrayList()
                .isEmpty()) return false;
        mainHomeData = new MainHomeData();
        mainHomeData.setData(toMainCacheData.getMainHomeDataBean());
        mainHomeDataBeans = toMainCacheData.getMainHomeDataBean().getHomeModules();
        // The cached list instance becomes listData itself, replacing the old list object.
        // References obtained earlier from getListData keep pointing to the old list.
        listData = (ArrayList<K>)toMainCacheData.getArrayList();
        if (listData.size() > 0 && listData.get(0) instanceof MainHomeModules) {
            MainHomeModules moduleItem = (MainHomeModules)listData.get(0);
            // A carousel at the top of the cached list is switched to the TopCarouselAds type.
            if (moduleItem.getModuleType().getValue() == ModuleType.CarouselAds.getValue()) {
                moduleItem.setModuleType(ModuleType.TopCarouselAds);
            }
        }
        // Modules cached while loading are set to not loading and flagged with setIsdelect(true),
        // so none stays in the loading state after a restore.
        for (K k : listData) {
            if (k instanceof MainHomeModules) {
                if (((MainHomeModules)k).isLoading()) {
                    ((MainHomeModules)k).setLoading(false);
                    ((MainHomeModules)k).setIsdelect(true);
                }
            }
        }
        return true;
    }

    @Override
    public boolean hasViewData() {
        return listData != null && !listData.isEmpty();
    }

    private MainHomeModules creadLoadMoreModul() {
        final MainHomeModules moduleItem = new MainHomeModules();
        moduleItem.setModuleType(ModuleType.FootToLoadMore);
        moduleItem.setPaginationBean(PaginationBean.creadPageBean4Req(1, 20));
        return moduleItem;
    }
}
