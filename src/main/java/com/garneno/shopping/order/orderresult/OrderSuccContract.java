/*
 * Declares the three roles of the order-success screen. View is typed to OrderSuccessActivity: it
 * reports goods state, shows dialogs and refresh indicators, and supplies the payment type and
 * order result. The abstract Presenter loads recommended goods by page, refreshes, loads more,
 * adds to cart and receives share callbacks. ModelImpl holds a GoodsRecommendModel and reports
 * whether it has goods.
 */
package com.garneno.shopping.order.orderresult;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.basemodule.share.ShareListener;
import com.garneno.support.constants.PaginationBean;
import com.garneno.support.http.api.order_api.OrderSuccModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;

import java.util.List;

public interface OrderSuccContract {
    interface View extends BaseView<OrderSuccessActivity> {
        void hasGoods(boolean hasData, int total);

        void setAdapter(RecyclerView.Adapter adapter);

        void showDialogs();

        void cancelRefresh();

        Boolean getPaymentType();

        void showRefresh();

        OrderSuccModel getSucc();

        void toGoodsDetail(long pharmacyId, long goodsId);
    }

    abstract class Presenter extends BasePresenter<View, ModelImpl> implements ShareListener {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToLoadGoods(int page);

        public abstract void getPrizeNum(String prizeNum);

        public abstract void loadMoreData();

        public abstract void refreshData();

        public abstract void addToCart(long pharmacyId, long goodsId);

    }

    interface ModelImpl extends BaseModelImpl<GoodsRecommendModel> {
        boolean hasGoods();

        List<GoodsRecommendModel.DataBean> getGoodsList();

        PaginationBean getPagination();
    }

}
