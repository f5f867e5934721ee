/*
 * Fetches an auto-display ad for a module and page through Retrofit, then tells the caller's
 * AdCallback whether to show it, judged from the first ad's display frequency. getInstance lazily
 * builds one shared instance together with the list of one-time ad ids. getShowAd sends the
 * request asynchronously, and the decision is made in the network callback. Frequency rules apply
 * only to ads whose moduleId is 2: one-time ads are tracked in memory, while other frequencies
 * keep the last shown model as JSON through MLSPUtil, keyed by ad id.
 */
package com.garneno.basemodule;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.homepage_api.MainHttpApi;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.utilsmodule.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AdAutoUtils {

    private static AdAutoUtils adAutoUtils;
    private MainHttpApi mainHttpApi = HttpUtils.getInstance().getRetrofit().create(MainHttpApi.class);
    /**
     * Ids of one-time ads already shown. The list is held only in static memory, so it is lost
     * when the process ends.
     */
    private static List<Integer> oneTimeAdKeys;

    /**
     * The singleton and the empty list are created together on the first call, so the list is
     * non-null once any instance exists.
     */
    public static AdAutoUtils getInstance() {
        if (adAutoUtils == null) {
            adAutoUtils = new AdAutoUtils();
            oneTimeAdKeys = new ArrayList<>();
        }
        return adAutoUtils;
    }


    public void getShowAd(int moduleId, int displayPage, final AdCallback adCallback) {
        // moduleId is sent as a string; the public parameter map is built from a key list and a
        // matching value list, with terminalType fixed at 1.
        Call<AdAutoModel> call = mainHttpApi.getAdAuto(moduleId + "", PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList(new String[]{"terminalType", "displayPage"}),
                Arrays.asList(new String[]{1 + "", displayPage + ""})));

        call.enqueue(new JztNetCallback<AdAutoModel>().setJztNetExecute(new JztNetExecute<AdAutoModel>() {
            @Override
            public void onSuccess(Call call, Response<AdAutoModel> response, int requestWhat) {
                final AdAutoModel.DataBean model = response.body().getData();
                // Only the first ad and its first link are checked. A null or empty list at either
                // level goes straight to showAdFail.
                if (model != null && model.getAdverList() != null && model.getAdverList().size() > 0 &&
                        model.getAdverList().get(0) != null
                        && model.getAdverList().get(0).getAdvertLinks() != null && model.getAdverList().get(0).getAdvertLinks().size() > 0
                        && model.getAdverList().get(0).getAdvertLinks().get(0) != null) {
                    // Frequency rules run only for module 2; an ad from any other module is shown
                    // on every response.
                    if (model.getAdverList().get(0).getModuleId() == 2) {
                        final int disType = model.getAdverList().get(0).getDisplayFrequency();
                        final int adId = model.getAdverList().get(0).getAdId();
                        // One-time ad: for example, adId 7 is recorded and shown on its first
                        // response, and every later response for 7 in this process calls
                        // showAdFail.
                        if (disType == 1) {
                            if (oneTimeAdKeys.contains(adId)) {
                                adCallback.showAdFail();
                            } else {
                                oneTimeAdKeys.add(adId);
                                adCallback.showAd(model);
                            }
                        }
                        // DisplayFrequency   //广告展示频率 0: 始终显示, 1:一次性广告，2：每日首次
                        else {
                            boolean show;
                            try {
                                // No stored entry for this ad id means it has not been shown
                                // before, so the model is saved and shown whatever its frequency.
                                if (TextUtils.isEmpty(MLSPUtil.get("melralia_ad", adId + "", "").toString())) {
                                    MLSPUtil.put("melralia_ad", model.getAdverList().get(0).getAdId() + "", new Gson().toJson(model));
                                    show = true;
                                } else {
                                    AdAutoModel.DataBean m = new Gson().fromJson(MLSPUtil.get("melralia_ad", adId + "", "").toString(),
                                            new TypeToken<AdAutoModel.DataBean>() {
                                            }.getType());
                                    // Frequency 0 always shows. Frequency 2 shows only when the
                                    // new timestamp is later than getMillisNowDayFinish of the
                                    // stored timestamp. Any other value ends in showAdFail. The
                                    // stored model is replaced only when the ad is shown, so the
                                    // next check compares against the last shown time.
                                    if (disType == 0 || (disType == 2 && model.getTimestamp() > TimeUtils.getMillisNowDayFinish(m.getTimestamp()))) {
                                        MLSPUtil.put("melralia_ad", adId + "", new Gson().toJson(model));
                                        show = true;
                                    } else {
                                        show = false;
                                    }
                                }
                            } catch (Exception e) {
                                // A stored string that fails to parse, or any other exception
                                // here, hides the ad instead of leaving the callback unanswered.
                                show = false;
                            }
                            if (show) {
                                adCallback.showAd(model);
                            } else {
                                adCallback.showAdFail();
                            }
                        }
                    } else {
                        adCallback.showAd(model);
                    }
                } else {
                    adCallback.showAdFail();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int requestWhat) {
                // Transport failures and special responses also end in showAdFail.
                adCallback.showAdFail();
            }

            @Override
            public void onSpecial(Response<AdAutoModel> response, int result, int requestWhat) {
                adCallback.showAdFail();
            }

        }).setHideToast(true)
                .build()
        );
    }


    public interface AdCallback {
        void showAdFail();

        void showAd(AdAutoModel.DataBean model);
    }
}
