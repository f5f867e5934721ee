package com.garneno.userinfo.collection_history.ui.unexpected;

import com.garneno.basemodule.BaseView;

/**
 * Contract for the placeholder shown on server error, no network or no data.
 */
public interface UnexpectedContract {
    /**
     * onInitFinish fires once the container has been emptied; doSomething runs when a placeholder
     * is tapped.
     */
    interface Callback{
        //页面初始化完成
        void onInitFinish();
        //未预计的错误处理
        void doSomething();
    }
    interface View extends BaseView<UnexpectedFragment>{

        /**
         * 服务器错误
         *
         * @param callBack 主动执行的回调
         */
        void toSeverError(Callback callBack);

        /**
         * 网络错误
         *
         * @param callBack 主动执行的回调
         */
        void toNotNet(Callback callBack);

        /**
         * 暂无数据
         *
         * @param callback 主动执行的回调
         */
        void toNotData(Callback callback);


    }
}
