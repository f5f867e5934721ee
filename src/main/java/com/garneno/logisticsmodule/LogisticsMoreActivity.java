/*
 * Issues the same getLogisticsMore request as LogisticsPresenter, but directly from the activity
 * and without a presenter. It shows a progress dialog and enqueues the call in initPresenter. On
 * success it hides the DefaultLayout state view and keeps the response body in a field; on a
 * network failure or a special response it shows the matching error state.
 */
package com.garneno.logisticsmodule;

import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.logistics_api.LogisticsBean;
import com.garneno.support.http.api.logistics_api.LogisticsHttpApi;
import com.garneno.widgetmodule.widget.DefaultLayout;

import retrofit2.Call;
import retrofit2.Response;

public class LogisticsMoreActivity extends BaseActivity {

    private DefaultLayout dlError;
    private LogisticsBean LogisticsBean;
    private String orderId = "";
    /**
     * The Retrofit service is created during field initialisation, when the activity object is
     * constructed, so it exists before initData runs.
     */
    private LogisticsHttpApi api = HttpUtils.getInstance().getRetrofit().create(LogisticsHttpApi.class);




    //在这里接受，显示界面之前的请求数据
    @Override
    protected void initData() throws NullPointerException {
        // orderId is null when the Intent has no "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
    }

    // 可视的主界面布局R文件赋值
    @Override
    protected int setContentLayout() {
        return R.layout.activity_logistics_more;
    }


    @Override
    protected void initView() {
        initTitle(2, R.string.title_LogisticsMoreActivity, new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();

            }

            @Override
            public void rightClick(View view) {

            }
        });


        // 初始化状态界面
        dlError = (DefaultLayout) findViewById(R.id.dl_error);

    }

    private void setView(LogisticsBean model) {
        // Only stores the parsed body in the field.
        LogisticsBean=model;

    }
    @Override
    protected void initListener() {


    }

    @Override
    protected void initPresenter() {


        // Each of the three callbacks dismisses this dialog before it changes the state view.
        showDialog();
        Call<LogisticsBean> call  = api.getLogisticsMore(orderId,PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<LogisticsBean>().setJztNetExecute(
                new JztNetExecute<LogisticsBean>() {
                    @Override
                    public void onSuccess(Call call, Response<LogisticsBean> response, int SEQ) throws Exception {
                        delDialog();
                        // With isShow false the state view is hidden; the -1 type is passed along
                        // with it.
                        dlError.showDefaultLayout(-1, false);
                        setView(response.body());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int SEQ) {
                        delDialog();
                        // A transport failure shows the network error state.
                        dlError.showDefaultLayout(DefaultLayout.NET_ERROR, true);
                    }

                    @Override
                    public void onSpecial(Response<LogisticsBean> response, int code1, int SEQ) {
                        delDialog();
                        // A special response shows the server error state; the code value is not
                        // used.
                        dlError.showDefaultLayout(DefaultLayout.SERVICE_ERROR, true);

                    }
                }
        ).build());


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


}
