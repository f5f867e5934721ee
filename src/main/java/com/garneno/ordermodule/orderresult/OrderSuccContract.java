/*
 * Defines the view, model and presenter roles for the order-success screen's recommended-goods
 * list. The presenter loads, pages and refreshes goods, the model exposes them, and the view shows
 * them, refreshes, and provides the payment type and order model.
 */
package com.garneno.ordermodule.orderresult;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.basemodule.share.ShareListener;

import java.util.List;

public interface OrderSuccContract {

    interface View extends BaseView<OrderSuccessActivity> {
        void hasGoods(boolean hasData, int hasDataFlag);

        void showRefresh();

        void cancelRefresh();

        void setAdapter(RecyclerView.Adapter adapter);


        Boolean getPaymentType();

        OrderSuccModel getSucc();

        void showDialogs();

        void toGoodsDetail(long pharmacyId, long goodsId);
    }

    interface ModelImpl extends BaseModelImpl<GoodsRecommendModel> {
        boolean hasGoods();

        List<GoodsRecommendModel.Goods> getGoodsList();

        GoodsRecommendModel.PaginationBean getPagination();
    }

    /**
     * Each presenter is also a ShareListener, and subclasses must implement loading by goods type,
     * loading more and refreshing.
     */
    public abstract class Presenter extends BasePresenter<View, ModelImpl> implements ShareListener {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToLoadGoods(int goodsType);

        public abstract void loadMoreData();

        public abstract void refreshData();

    }
}
