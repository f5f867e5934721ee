/*
 * Defines the MVP contract for the home page. The model stores each module's fetched data, builds
 * per-module request parameters and produces or applies cache snapshots. The view exposes the
 * display hooks, and the abstract presenter coordinates the two and also receives pull-to-refresh
 * status changes. On every resume, the presenter reloads message and waybill data. Small callback
 * interfaces carry step-count updates, per-module load results and bottom-bar button data.
 */
package com.garneno.kingpharmacist.mainhomepage;

import android.widget.ImageView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.kingpharmacist.mainhomepage.itemview.StepsItemView;
import com.garneno.support.http.api.homepage_api.AnnouncementData;
import com.garneno.support.http.api.homepage_api.BottomButton;
import com.garneno.support.http.api.homepage_api.MainAdMode;
import com.garneno.support.http.api.homepage_api.MainExpressData;
import com.garneno.support.http.api.homepage_api.MainHomeData;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.http.api.homepage_api.NearPhamacyData;
import com.garneno.support.http.api.homepage_api.PharmacistsData;
import com.garneno.support.http.api.homepage_api.ResultBrandsGoodsBean;
import com.garneno.support.http.api.homepage_api.ResultGoodsRecommend;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;
import com.garneno.support.http.api.homepage_api.ResultPanicBuying;
import com.garneno.support.http.api.homepage_api.ResultPanicBuyingNew;
import com.garneno.support.http.api.homepage_api.SearchTap;
import com.garneno.support.http.api.homepage_api.ToMainCacheData;
import com.garneno.widgetmodule.widget.cycleview.SwipeRefreshStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * 优药师首页 Contract
 */

public interface MainContract {

    /**
     * Holds the home list and each module's payload. Every save method pairs the fetched data with
     * the MainHomeModules it was requested for and returns a boolean.
     */
    interface Model extends BaseModelImpl<MainHomeData> {
        MainAdMode getFloatAdData();

        //获取首页不同type接口请求时需要传的tpl参数
        Map<String, String> getBrandParas(MainHomeModules module);

        //商品推荐请求参数
        Map<String, String> getGoodsRecommendParas(MainHomeModules module);

        //机构药房模块
        boolean savaNearPharmacyAcData(MainHomeModules module, NearPhamacyData mNearPhamacyData);

        //药师列表
        boolean savaPharmacistViewData(MainHomeModules module, PharmacistsData pharmacistsData);

        //抢购
        boolean savePanicBuyingData(MainHomeModules module, ResultPanicBuying data);

        //抢购
        boolean savePanicBuyingData(MainHomeModules module, ResultPanicBuyingNew data);

        //品牌推荐——管理员品牌
        boolean saveBrandData(MainHomeModules module, ResultBrandsGoodsBean resultBrandsGoodsBean);

        //商品推荐
        boolean saveGoodsRecommendData(MainHomeModules module, ResultGoodsRecommend resultGoodsRecommend);

        boolean saveAnnouncementData(MainHomeModules module, AnnouncementData data);

        boolean saveHealthNewsData(MainHomeModules module, ResultHealthNews resultHealthNews);

        //主页数据缓存没有获取的是否使用缓存了
        boolean useCacheData(ToMainCacheData toMainCacheData);

        //这里是获取主页缓存的时候要缓存的结构数据
        ToMainCacheData getDataToCache();

        //是否显示搜索的跳板
        boolean saveSearchTap(SearchTap searchTaps);

        SearchTap.SearchTapBean getSearchTapBean();

        void addEndView();

        boolean isNotServerCity(MainHomeData data);

        boolean hasViewData();

        /**
         * Takes the whole home response, while the save methods above each take one module's data.
         */
        boolean saveMainData(MainHomeData data);

        //蒙层弹窗广告获取原始数据
        MainAdMode getMaskAdData();

        /**
         * Raw list that MainDataAdapter reads its rows from. It handles MainHomeModules and
         * GoodsRecommendModel.DataBean elements; any other element renders as an empty NullView
         * row.
         */
        ArrayList getListData();

        BottomButton getBottomButtonData();
    }

    /**
     * Typed to MainFragment through BaseView. These are the hooks the presenter calls to draw,
     * refresh or update single rows, the ad images, the waybill view and the no-network view.
     */
    interface View extends BaseView<MainFragment>{
        void showDefaultView(android.view.View view);

        void initAdapter();

        void refreshView();

        void showMainView();

        void showHasMessage(boolean hasMsg);

        void ShowNotNetView(boolean isShow);

        android.view.View getAdrootView();

        void notifyAllData();

        void updataItem(int position);

        ImageView getImgMaskAd();

        ImageView getImgFloatAd();

        void ShowExpressView(MainExpressData expressData);

        void setSearchTap(SearchTap.SearchTapBean searchTapBean);

        void cancelSwipeRefreshView();
    }

    /**
     * 底部 ToolBar 按钮数据接口
     */
    interface BottomButtonDataImpl{
        void initBottomButtonView(BottomButton bottomButton);
    }

    /**
     * 主 Presenter 层，整个优药师首页的数据联通全靠它
     * 实现了 SwipeRefreshStatus 接口，当下拉刷新控件【SwipeRefreshView】状态改变时会调用
     * 继承了 BasePresenter，定义了它可以处理的 View 与能获得的数据 Model
     */
    abstract class Presenter extends BasePresenter<View, Model> implements SwipeRefreshStatus {
        /**
         * A weak reference lets the presenter reach the steps row without keeping that view from
         * being garbage collected once nothing else holds it.
         */
        protected WeakReference<StepsItemView> stepItemViewWeadkReference;

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * Package-private abstract, so only presenters in this package can implement or call it.
         */
        abstract void initMainData();

        /**
         * These two getters return the presenter's tasks for writing and reading the home cache;
         * both types are nested in MainPresenter.
         */
        public abstract MainPresenter.SaveCacheDataAsyncTask getSaveCacheDataAsyncTask();

        public abstract MainPresenter.GetCacheDataAsyncTask getGetCacheDataAsyncTask();

        // 获得消息数据
        public abstract void getMessageData();

        // 获得运单数据
        public abstract void getExpress();

        public void setStepsItemViewWeadkReference(WeakReference<StepsItemView> stepItemViewWeadkReference) {
            this.stepItemViewWeadkReference = stepItemViewWeadkReference;
        }

        public WeakReference<StepsItemView> getStepsItemViewWeadkReference() {
            return stepItemViewWeadkReference;
        }

        public abstract void updataStepNum(int step);

        public abstract void pullDownRefresh();

        public abstract void registerNetReceiver();

        public abstract void unregisterNetReceiver();

        public abstract void initLocation();

        public abstract void usedCacheData();

        /**
         * Runs after the base presenter's own onResume. A subclass that overrides onResume must
         * call super, or messages and waybills stop refreshing on resume.
         */
        @Override
        public void onResume() {
            super.onResume();
            getMessageData();
            getExpress();
        }

        //各个模块需要独自发起的网络请求接口
        public abstract void loadGoodsRecommend(MainHomeModules mainHomeModules);

        public abstract void loadPanicBuying(MainHomeModules mainHomeModules, int position);

        public abstract void loadBrandData(MainHomeModules mainHomeModules, int position);

        public abstract void loadAnnouncement(MainHomeModules mainHomeModules, int position);

        public abstract void loadHealthNewsData(MainHomeModules mainHomeModules, int position);

        public abstract void loadPharmacist(MainHomeModules mainHomeModules, int position);

        public abstract void loadNearPharmacyAc(MainHomeModules mainHomeModules, int position);

        public abstract boolean repeatMainView();

        public abstract void toShowMaskAd();

        public abstract void delectItem(MainHomeModules item, int index);

        public abstract int getModleMarginTop(int adapterPosition);
    }

    //主页步数更新回调
    interface MainStepNum {
        void sendNumCallback(int step);
    }

    //各个模块请求接口
    interface ItemCallbackImpl<T> {
        /**
         * replySucc delivers the loaded data; replyErr takes no argument, so a failure reaches the
         * module without a cause.
         */
        void replySucc(T t);

        void replyErr();
    }
}
