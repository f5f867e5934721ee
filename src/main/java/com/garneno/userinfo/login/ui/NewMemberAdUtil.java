/*
 * Fetches the new-member ad. When the server answers 200 with a body, the ad model is broadcast
 * under the com.newmemberad.broadcast action one second later. Any other response, or a network
 * failure, ends silently in an empty onFailure.
 */
package com.garneno.userinfo.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.homepage_api.NewMemberAdMode;
import com.garneno.support.http.api.login_api.LoginHttpApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMemberAdUtil {
    /**
     * The Retrofit service is created once per instance, when the util is constructed.
     */
    LoginHttpApi loginHttpApi = HttpUtils.getInstance().getRetrofit().create(LoginHttpApi.class);

    Context context;
    NewMemberAdUtil(Context context){
        this.context = context;
    }
    public void getMemberAdData() {


        Call<NewMemberAdMode> call = loginHttpApi.getNewMemberAd(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new Callback<NewMemberAdMode>() {

            @Override
            public void onResponse(Call<NewMemberAdMode> call, Response<NewMemberAdMode> response) {
                if (response.code() == 200 && response.body()!=null) {

                    NewMemberAdMode mainAdMode = response.body();
                    Intent intent = new Intent();
                    intent.setAction("com.newmemberad.broadcast");
                    intent.putExtra("MainAdMode", mainAdMode);
                    sendBroadcastDelayed(intent,1000);
                } else {
                    // A non-200 code or an empty body is sent to the same empty handler as a
                    // network failure.
                    onFailure(call, new Throwable());
                }
            }

            @Override
            public void onFailure(Call<NewMemberAdMode> call, Throwable t) {

            }
        });
    }

    /**
     * 延迟发送广播
     * @param intent
     * @param delayMillis 延迟的时间
     */
    public void sendBroadcastDelayed(final Intent intent, long delayMillis){
        // Handler() binds to the calling thread's looper; Retrofit on Android delivers callbacks
        // on the main thread, so the broadcast is posted there. The context is held until the
        // delayed post runs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        }, delayMillis);
    }

}
