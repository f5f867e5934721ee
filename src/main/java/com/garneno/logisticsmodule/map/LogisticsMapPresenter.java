/*
 * Requests the map positions for one order and hands them to the view. initMapLocation sends the
 * order id along with the public parameters and enqueues getLogisticsMap under flag 1. onSuccess
 * dispatches on that flag and passes the response data to LogisticsMapContract.View. Failure and
 * special responses do nothing, so the map keeps its previous markers.
 */
package com.garneno.logisticsmodule.map;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.logistics_api.LogisticsHttpApi;
import com.garneno.logisticsmodule.map.LogisticsMapBean;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter 的实现类.代理整个的请求过程;
 * Model模型,View 模型的载体
 */

public class LogisticsMapPresenter extends LogisticsMapContract.Presenter implements JztNetExecute {

    private LogisticsHttpApi api;

    public LogisticsMapPresenter(LogisticsMapContract.View pBaseView) {
        super(pBaseView);
        // Each presenter builds its own Retrofit service from the shared HttpUtils instance.
        api = HttpUtils.getInstance().getRetrofit().create(LogisticsHttpApi.class);
    }


    @Override
    protected void executeDataToView(int flag) {

    }

    @Override
    public void startToloadData() {
    }

    @Override
    public void initMapLocation(String orderId) {

        // The order id goes to getPublicMap as parallel key and value lists, paired by position.
        Call<LogisticsMapBean> call = api.getLogisticsMap(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("orderId"), Arrays.asList(orderId)));
        call.enqueue(new JztNetCallback<LogisticsMapBean>()
                .setJztNetExecute(this)
                .setFlag(1)
                .build());
    }


    /**
     * 成功方法规范
     *
     * @param call 请求
     * @param response 响应
     * @param SEQ 请求标识
     */
    @Override
    public void onSuccess(Call call, Response response, int SEQ) {
        // Only flag 1, the value set in initMapLocation, is handled; any other SEQ is ignored.
        switch (SEQ) {
            case 1:
                LogisticsMapBean body = (LogisticsMapBean) response.body();
                getPView().initMapLocation(body.getData());
                break;

            default:
                break;
        }
    }


    /**
     * 失败方法标准方法
     *
     * @param call 请求
     * @param t 异常
     * @param SEQ 请求标识
     */
    @Override
    public void onFailure(Call call, Throwable t, int SEQ) {


    }


    @Override
    public void onSpecial(Response response, int code1, int SEQ) {

    }
}
