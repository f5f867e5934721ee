/*
 * Loads the logistics data of one order and forwards the result to the LogisticsContract.View.
 * startToloadData shows the loading state and enqueues getLogisticsMore, with this object as the
 * JztNetExecute handler under flag 1. The callbacks map the outcome to hasData codes: 0 plus the
 * package list when data exists, 3 for an empty list or a special response, and 2 for a network
 * failure. The flag is never checked, so every callback is treated as the logistics request.
 */
package com.garneno.logisticsmodule;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.logistics_api.LogisticsBean;
import com.garneno.support.http.api.logistics_api.LogisticsHttpApi;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter 的实现类.代理整个的请求过程;
 * Model模型,View 模型的载体
 */

public class LogisticsPresenter extends LogisticsContract.Presenter implements JztNetExecute {

    private LogisticsHttpApi api;

    public LogisticsPresenter(LogisticsContract.View pBaseView) {
        super(pBaseView);
        // Each presenter builds its own Retrofit service from the shared HttpUtils instance.
        api = HttpUtils.getInstance().getRetrofit().create(LogisticsHttpApi.class);

    }



    @Override
    protected void executeDataToView(int operation) {

    }

    @Override
    public void startToloadData(String orderId) {
        // The loading state shows first, so a retry from the error view also displays progress.
        getPView().showDefaultLayout(DefaultLayout.LOADING,true);
        Call<LogisticsBean> call = api.getLogisticsMore(orderId, PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<LogisticsBean>()
                .setJztNetExecute(this)
                .setFlag(1)
                .build());
    }


    /**
     * 成功方法规范
     *
     * @param call 请求
     * @param response 响应
     * @param flag 请求标识
     */
    @Override
    public void onSuccess(Call call, Response response, int flag) {
        LogisticsBean result = (LogisticsBean) response.body();
        // Null data becomes an empty list, so content itself is never null and only isEmpty
        // matters below.
        List<LogisticsBean.DataBean> content=new ArrayList<>();
        if(result.getData()!=null) {
            content.addAll(result.getData());
        }
        // An order with zero packages shows operation 3, the same state as a special server
        // response.
        if (content == null || content.isEmpty()) {
            //显示没数据界面
            getPView().hasData(false,3);
        } else {
            // hasData(true) runs before setPageAdapter, so the state view is hidden before the
            // fragments are added.
            getPView().hasData(true,0);
            //显示各包裹的物流信息
            getPView().setPageAdapter(content);
        }
    }


    /**
     * 失败方法标准方法
     *
     * @param call 请求
     * @param t 异常
     * @param flag 请求标识
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        //网络异常
        getPView().hasData(false, 2);
    }


    @Override
    public void onSpecial(Response response, int errorCode, int flag) {
        // Any special response maps to the server error state; errorCode and flag are ignored.
        getPView().hasData(false, 3);

    }
}
