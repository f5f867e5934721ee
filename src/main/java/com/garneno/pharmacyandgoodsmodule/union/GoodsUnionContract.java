/*
 * MVP contract for one combined-medication page: GoodsUnionFragment implements View, a Presenter
 * subclass is given the product, group and category ids and page index, and ModelImpl holds the
 * GoodsUnionCategoryInfoModel plus page-indexed accessors. The presenter reports back through
 * setMedcineAdapter, noData, showLoading and toPrepareOrder.
 */
package com.garneno.pharmacyandgoodsmodule.union;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;

import java.util.ArrayList;
import java.util.List;

public interface GoodsUnionContract {

    interface ModelImpl extends BaseModelImpl<GoodsUnionCategoryInfoModel> {
        String getLable();

        String getAppraise();

        String getSideEffect();

        String getTotalPrice(int page);

        String getPrice(int page);

        String getImage(int page);

        String getPerAmount(int page);

        GoodsUnionCategoryInfoModel getgModel();
    }
    interface View extends BaseView<GoodsUnionFragment> {
        void setLabel(int page, String[] label);

        /**
         *
         * @param dataBeans 数据源
         * @param clickListener 点击切换/准备购物车方法
         */
        void setMedcineAdapter(ArrayList<GoodsUnionCategoryInfoModel.DataBean> dataBeans, UnionClickListener clickListener);

        /**
         * amounts is read by index in step with goodsPackList, so it needs at least one entry per
         * pack item.
         */
        void toPrepareOrder(int selectType, List<Integer> amounts, long gid, List<GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean> goodsPackList);

        /**
         * selectType picks which empty or error state the page shows.
         */
        void noData(int selectType);

        void showLoading(boolean b);
    }
    abstract class Presenter extends BasePresenter<View, ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * The fragment calls pId, gId, cId and pageNum in that order right after constructing the
         * presenter.
         */
        public abstract void pId(long pid);
        public abstract void gId(long gid);

        public abstract void cId(String cid);

        public abstract void pageNum(int pageNum);
        public abstract void addToCart(int type);

        public abstract  void retryToGetData();

        /**
         * Turns the pack items, with any quantities edited in the order dialog, into the cart JSON
         * passed to the order screen.
         */
        public abstract String getCartJson(List<GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean> gpl);

        public abstract void prepareToBuy(int type);

    }
}
