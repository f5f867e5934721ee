/*
 * Defines the contract for an article detail screen. The presenter issues seven kinds of request
 * for one article: detail, view count, like, comment, collection check, add to collection and
 * remove from collection. The model holds only the detail response. The view gets either the
 * detail list or, for the other six requests, a result tagged with an int flag, and hasData
 * reports whether the detail load produced content.
 */
package com.garneno.healthinformationmodule.contract;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.healthinformationmodule.ui.activity.HealthInformationDetailActivity;
import com.garneno.support.http.api.healthinfo_api.HealthInformationDetailModel;
import com.garneno.support.http.api.healthinfo_api.JK998BaseBean;

import java.util.List;
import java.util.Map;

public interface HealthInformationDetailContract {
    /**
     * setResult is shared by every request except the detail load, so implementations must switch
     * on flag to tell which action the JK998BaseBean answers. The presenter passes a null bean
     * when such a request fails.
     */
    interface View extends BaseView<HealthInformationDetailActivity> {
        /**
         *  资讯详情
         * @param detailList
         */
        void setDetailList(List<HealthInformationDetailModel.DataBean> detailList);

        /**
         *
         * @param res 相应操作是否成功
         * @param flag 网络请求返標识
         */
        void hasData(boolean res, int flag);

        /**
         * 网络请求结果,模拟id，是否收藏，提交评论可以继承一个接口，这样就不用在这个接口写多个方法区分
         * @param flag
         */

        void setResult(int flag,JK998BaseBean jk998BaseBean);
    }

    /**
     * Only the detail response goes through this model; the other six requests never touch it.
     */
    interface ModelImpl extends BaseModelImpl<HealthInformationDetailModel> {
        /**
         * 获取详情列表
         * @return
         */
        List<HealthInformationDetailModel.DataBean> getDetailList();

        /**
         * 是否有数据
         * @return
         */
        boolean hasData();
    }

    /**
     * Collection removal takes articleIds as a String, while every other per-article method takes
     * a single int articleId.
     */
    abstract class Presenter extends BasePresenter<View, ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 获取资讯详情列表
         */
        public abstract void getInformationDetail(int articleId);

        /**
         * 浏览资讯
         *
         * @param articleId
         */
        public abstract void setInformationDetailLook(int articleId);

        /**
         * 点赞
         *
         * @param articleId
         */
        public abstract void setInformationDetailGiveUp(int articleId);


        /**
         * 评论
         */
        public abstract void setInformationDetailComment(Map<String, String> params);


        /**
         * 是否收藏
         */
        public abstract void getInformationDetailCollection(String userId, int articleId);

        /**
         * 添加收藏
         */
        public abstract void setInformationDetailCollectionAdd(String userId, int articleId);

        /**
         * 取消收藏
         */
        public abstract void setInformationDetailCollectionDel(String userId, String articleIds);

    }
}
