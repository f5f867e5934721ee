/*
 * Does the network side of the notification settings screen: it fetches the saved state once and
 * sends one category change at a time. Each request shows the activity's progress dialog before it
 * is enqueued, and every callback path closes it. A fetched response is stored in
 * NotificationSettingModelImpl and, when it carries data, bound to the view. A successful change
 * is written into that model, and a failed one redraws the switches from it.
 */
package com.garneno.setting.ui.notifisetting;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.setting_api.NotificationSettingModel;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationSettingPresenter extends
        NotificationSettingCotract.Presenter {
        private SettingHttpApi settingHttpApi;

    public NotificationSettingPresenter(NotificationSettingCotract.View pBaseView) {
        super(pBaseView);
        // The model must be set here, before any request, because every callback reads it through
        // getPModelImpl.
        setModelImpl(new NotificationSettingModelImpl());
        settingHttpApi =
                HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class);
    }

    /**
     * Sends one category change as parallel key and value lists. Example: setCouponData(0) becomes
     * type 2 and status 0, passed as the strings "2" and "0" under the keys "type" and "status".
     */
    private void  setSettingData(int  type , int status){
        Call<EmptyDataModel> call = settingHttpApi.setReceiveMessageStatus(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("type", "status"), Arrays.asList(type + "",status+"")));
        getPView().showDialog();
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                getPView().delDialog();
                // The model is changed only after the server accepts, so it keeps matching the
                // server's state, which the failure path uses to restore the switches.
                getPModelImpl().upDateSetting(type, status);
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().delDialog();
                ToastUtil.showToast("网络异常，设置失败",Toast.LENGTH_SHORT);
                // Restore the switches to the last saved state
                getPView().bindDataToView(getPModelImpl().getDateBean());
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                getPView().delDialog();
            }
        }).build());

    }

    @Override
    public void getSettingData() {
        Call<NotificationSettingModel> call = settingHttpApi.getNotificationSetting(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("test") , Arrays.asList("Please ignore")));
        getPView().showDialog();
        call.enqueue(new JztNetCallback<NotificationSettingModel>().setJztNetExecute(new JztNetExecute<NotificationSettingModel>() {
            @Override
            public void onSuccess(Call call, Response<NotificationSettingModel> response, int flag) {
                getPView().delDialog();
                NotificationSettingModel model = response.body();
                // The view is bound only when the response carried data; otherwise the switches
                // keep their defaults.
                if(getPModelImpl().savenotificationSettingModel(model)) {
                    getPView().bindDataToView(getPModelImpl().getDateBean());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().delDialog();
            }

            @Override
            public void onSpecial(Response<NotificationSettingModel> response, int type, int flag) {
                getPView().delDialog();
            }
        }).build());
    }

    /**
     * Each setter looks up its category's type code in the model and goes through the shared
     * setSettingData path.
     */
    @Override
    public void setBroadData(int status) {
        setSettingData(getPModelImpl().getBroadType(), status);
    }

    @Override
    public void setSystemData(int status) {
        setSettingData(getPModelImpl().getSystemType(), status);
    }

    @Override
    public void setOrderDate(int status) {
        setSettingData(getPModelImpl().getOrderType(), status);
    }

    @Override
    public void setCouponData(int status) {
        setSettingData(getPModelImpl().getCouponType(), status);
    }

    /**
     * Casts the base view to the concrete activity so the callbacks can call activity methods such
     * as showDialog and delDialog.
     */
    @Override
    public NotificationSettingActivity getPView() {
        return (NotificationSettingActivity) super.getPView();
    }
}
