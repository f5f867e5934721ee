/*
 * Declares the contract for one flash-sale goods page: an abstract Presenter built from a View, a
 * View whose base type is parameterised with FlashSaleFragment, and a Model over
 * FlashSaleGoodBean. The view forwards user actions (refresh, load more, remind toggle) to the
 * presenter, and the presenter drives the view's refresh spinner, default layout and list adapter.
 * The model holds the loaded goods list and the session bean, and reads each row's fields by a
 * position index into getList().
 */
package com.garneno.pharmacyandgoodsmodule.flashsale.pages;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleNoBean;

import java.util.List;

public interface FlashSaleContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void refreshData();

        public abstract void loadMoreData();

        /**
         * Receives the flash-sale session bean that starts the first load; the fragment passes the
         * bean stored in its "FlashSaleNo" argument.
         */
        public abstract void startToloadData(FlashSaleNoBean.DataBean no);

        /**
         * isWarn arrives as a string; the adapter sends "0" or "1", the inverse of the row's
         * current remind state.
         */
        public abstract void setRemind(int pos, String goodsId, String pharmacyId, String isWarn, final String seckillActivityId);
    }

    interface View extends BaseView<FlashSaleFragment> {

        void cancalSwipeRefreshView();

        void showSwipeRefreshView();

        void showDefaultLayout(int pType, boolean isVisible);

        void setAdapter(RecyclerView.Adapter val);

        /**
         * The fragment implements this by handing all five values straight to the presenter's
         * setRemind.
         */
        void setRemind(int position, String goodsId, String pharmacyId, String isWarn, String seckillActivityId);
    }

    interface Model extends BaseModelImpl<FlashSaleGoodBean> {
        List<FlashSaleGoodBean.DataBean> getList();

        /**
         * The adapter calls this before setModel, so the session bean is in place before the goods
         * bean.
         */
        void setFlashSaleNoModel(FlashSaleNoBean.DataBean no);

        FlashSaleGoodBean getBean();

        FlashSaleNoBean.DataBean getNoBean();

        String getHeadImgUrl();

        String getFlashSaleTag();

        int getStatus();

        /**
         * The adapter tests the three phase checks in the order unbegun, ended, begun, and the
         * first one that is true wins.
         */
        boolean isFlashSaleBegin();

        boolean isFlashSaleEnd();

        boolean isFlashSaleUnbegin();

        long getflashSaleTime();

        /**
         * Each per-position getter takes an index into getList(), so it is valid only from 0 to
         * getList().size() - 1.
         */
        String getGoodsName(int pos);

        String getGoodsId(int pos);

        String getPharmacyId(int pos);

        String getSpec(int pos);

        String getSmallPic(int pos);

        String getLabelName(int pos);

        String getPrice(int pos);

        String getPurchaseId(int pos);

        String getBuyingPrice(int pos);

        int getSchedule(int pos);

        boolean isCanBuy(int pos);

        boolean hasLabel(int pos);

        boolean isRemind(int pos);

        void addList(List<FlashSaleGoodBean.DataBean> pData);
    }
}
