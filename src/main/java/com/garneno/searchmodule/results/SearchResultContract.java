/*
 * Defines the contract for the search results screen: an abstract presenter bound to a view, a
 * view interface the presenter drives, and a model interface that wraps one SearchResultModel
 * response. Concrete presenters receive the view in their constructor and are paired with a
 * ModelImpl through BasePresenter's type parameters. Loading methods take string maps of request
 * parameters, and the model answers queries about goods, shipping options, brands, labels and
 * activity text from the latest response.
 */
package com.garneno.searchmodule.results;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.search_api.SearchResultModel;

import java.util.List;
import java.util.Map;

public interface SearchResultContract {

    /**
     * Nested in an interface, so this class is implicitly public and static; a concrete presenter
     * must implement every abstract loading and cart method below.
     */
    abstract class Presenter extends BasePresenter<View, ModelImpl> {

        public Presenter(View baseView) {
            super(baseView);
        }

        //接口所需要的参数名称
        String keywords = "searchGoodsBrief";
        String cid = "cid";
        String desc = "descs";
        String type = "type";
        String storage = "storage";
        String pharmacyId = "pharmacyId";
        String couponId = "couponId";
        String activityId = "activityId";
        String shippingId = "shippingId";
        String wordType = "wordType";
        String isSelf = "isSelf";
        String brand = "brandId";
        String isMarket = "isMarket";
        String marketBigLabelId = "marketBigLabelId";

        /**
         * 默认加载第一页数据
         * @param parameters
         */
        public abstract void startToLoad(Map<String, String> parameters);

        /***
         * 重新加载数据
         * @param currentPaged
         * @param parameters
         */
        public abstract void refreshData(int currentPaged, Map<String, String> parameters);

        /**
         * 加载第二页数据
         * @param parameters
         */
        public abstract void secondToLoad(Map<String, String> parameters);

        /**
         * 加载更多数据
         * @param getActivityGoodsOrCGoods
         */
        public abstract void loadMoreData(boolean getActivityGoodsOrCGoods);

        public abstract void getCartNumber();

        /**
         * The pharmacy id, goods id and float quantity are passed separately from the list item,
         * so callers can take the ids from ModelImpl.getPharmacyId and getGoodsId at the item's
         * position.
         */
        public abstract void addToCart(SearchResultModel.DataBean.GoodsListBean goodsListBean, long curPharmacyId, long curGoodsId, float curCount);

        public abstract void getActivityGoods(Map<String, String> parameters);

        public abstract void getCouponGoods(Map<String, String> parameters);
    }

    /**
     * The generic parameter ties the view to SearchResultActivity; showDesc and showFilter spell
     * out android.view.View because the bare name View here means this interface.
     */
    interface View extends BaseView<SearchResultActivity> {
        void setAdapter(RecyclerView.Adapter adapter);

        void hasData(boolean hasData,int count);

        void showSwipeRefreshView();

        void cancelSwipeRefreshView();

        void showDesc(android.view.View descView);

        void setMarketBigLabels(SearchResultModel.DataBean.MarketBigLabels marketBigLabels);

        void setCategoryName(String categoryName);

        //设置配送列表
        void setShippingList(List<SearchResultModel.DataBean.ListShippingsBean> listShippings);

        //添加商品到购物车
        void addCartNumber(ImageView mImageView);

        void setCartIconNumber(int number);

        void showFilter(android.view.View filterCategory);

        void setActivityText(String text);

        //设置品牌列表
        void setBrandList(List<SearchResultModel.DataBean.ListBrandBean> list);
    }

    interface ModelImpl extends BaseModelImpl<SearchResultModel> {

        SearchResultModel getModel();

        boolean hasData();

        String getCategoryName();

        List<SearchResultModel.DataBean.GoodsListBean> getGoodsList();

        List<SearchResultModel.DataBean.ListShippingsBean> getShippingList();

        //获取商品的药房id
        long getPharmacyId(int position);

        //获取搜索列表中商品的id
        long getGoodsId(int position);

        String getActivityText();

        List<SearchResultModel.DataBean.ListBrandBean> getBandList();

        SearchResultModel.DataBean.MarketBigLabels getMarketBigLabels();
    }
}
