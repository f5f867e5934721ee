/*
 * Drives the promotion-code screen: each action sends a request through SettingHttpApi, hands the
 * response to PromotionCodeModelImpl, then tells the activity which view to redraw. Every request
 * body merges the public parameters with parameters for that action. initData shows a progress
 * dialog and reports data or network errors, loadMoreData stays silent on failure, refreshData
 * always stops the swipe indicator, and the two upload methods write the accepted code into one
 * row of the model's list and redraw only that row. Each accepted page advances the page number
 * that the next loadMoreData sends.
 */
package com.garneno.setting.ui.promotion;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.setting_api.PromotionOrderModel;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import com.garneno.support.utils.ToastUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 事件分发
 */
public class PromotionCodePresenter extends PromotionCodeContract.Presenter {

    private SettingHttpApi settingHttpApi;

    PromotionCodePresenter(PromotionCodeContract.View pBaseView) {
        super(pBaseView);
        // Service and model are created here, before any action method runs, since all of them use
        // getPModelImpl.
        settingHttpApi = HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class);
        setModelImpl(new PromotionCodeModelImpl());
    }

    @Override
    public void initData() {
        getPView().showDialog();
        Call<PromotionOrderModel> call = settingHttpApi.getPromaotionOrderList(new HashMap<String, Object>() {
            {
                // Page parameters are put after the public ones, so a shared key takes the page
                // value.
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                putAll(getPModelImpl().getPromotionListParas());
            }
        });
        call.enqueue(new JztNetCallback<PromotionOrderModel>().setTag(getPView().TAG)
                .setJztNetExecute(new JztNetExecute<PromotionOrderModel>() {
                    @Override
                    public void onSuccess(Call call, Response<PromotionOrderModel> response, int flag) {
                        getPView().delDialog();
                        // False when the body or its data is null or not a PromotionOrderBean,
                        // which shows the data-error view instead.
                        if (getPModelImpl().savePromotionOrderModel(response.body())) {
                            getPView().initDataView();
                        } else {
                            getPView().dataErrorView();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().delDialog();
                        getPView().netErrorView();
                    }

                    @Override
                    public void onSpecial(Response<PromotionOrderModel> response, int type, int flag) {
                        getPView().delDialog();
                        getPView().netErrorView();
                    }
                }).build());
    }

    @Override
    public void loadMoreData() {
        Call<PromotionOrderModel> call = settingHttpApi.getPromaotionOrderList(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                // Sends the page advanced by the model's isLoadMore; example: after page 1 of 3
                // this sends page 2.
                putAll(getPModelImpl().getPromotionListParas());
            }
        });
        call.enqueue(new JztNetCallback<PromotionOrderModel>().setTag(getPView().TAG)
                .setJztNetExecute(new JztNetExecute<PromotionOrderModel>() {
                    @Override
                    public void onSuccess(Call call, Response<PromotionOrderModel> response, int flag) {
                        if (getPModelImpl().savePromotionOrderModel(response.body())) {
                            // Same view call as the first load, because the model has appended to
                            // its existing list.
                            getPView().initDataView();
                        }
                    }

                    // Failures are ignored here, so the loading footer stays at the end of the
                    // list.
                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {

                    }

                    @Override
                    public void onSpecial(Response<PromotionOrderModel> response, int type, int flag) {

                    }
                }).build());
    }

    @Override
    public void closeSoftInput() {
        getPView().closeSoftInput();
    }

    @Override
    public void refreshData() {
        Call<PromotionOrderModel> call = settingHttpApi.getPromaotionOrderList(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                // Always page 1, and the model's stored page is not touched until the response is
                // accepted.
                putAll(getPModelImpl().getRefresPromotionListParas());
            }
        });
        call.enqueue(new JztNetCallback<PromotionOrderModel>().setTag(getPView().TAG)
                .setJztNetExecute(new JztNetExecute<PromotionOrderModel>() {
                    @Override
                    public void onSuccess(Call call, Response<PromotionOrderModel> response, int flag) {
                        // Stopped before the body is checked, so the indicator ends even when the
                        // response is rejected.
                        getPView().cancalSwipeRefreshView();
                        if (getPModelImpl().saveRefresPromotionOrderModel(response.body())) {
                            getPView().refresDataView();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().cancalSwipeRefreshView();
                    }

                    @Override
                    public void onSpecial(Response<PromotionOrderModel> response, int type, int flag) {
                        getPView().cancalSwipeRefreshView();
                    }
                }).build());
    }

    @Override
    public void uploadOrderCode(String code, int index) {
        Call<EmptyDataModel> call = settingHttpApi.setOrderPromoteCode(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                // The order id is read from the row at index when the request is built, so index
                // must point to a goods row in the current list.
                put("orderId", getPModelImpl().getPromoGoodsBeanArrayList().get(index).getOrderId());
                put("code", code);
            }
        });
        getPView().showDialog();
        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().TAG)
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {

                    @Override
                    public void onSuccess(Call call, Response response, int flag) {
                        getPView().delDialog();
                        // The row is looked up again at callback time, so the code is written into
                        // whatever row sits at index when the response arrives.
                        getPModelImpl().getPromoGoodsBeanArrayList().get(index).setPromoCode(code);
                        getPView().updataItem(index);
                        // Shows the server's message; the cast is needed because this callback
                        // receives a raw Response.
                        ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().delDialog();
                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        getPView().delDialog();
                    }

                }).build());
    }

    @Override
    public void uploadAppCode(String code, int index) {
        Call<EmptyDataModel> call = settingHttpApi.setAppPromoteCode(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("inviteCode", code);
            }
        });
        getPView().showDialog();
        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().TAG)
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {

                    @Override
                    public void onSuccess(Call call, Response response, int flag) {
                        getPView().delDialog();
                        // The promo-code header that initListData builds sits at index 0 of the
                        // list.
                        getPModelImpl().getPromoGoodsBeanArrayList().get(index).setAppPromoCode(code);
                        getPView().updataItem(index);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().delDialog();
                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        getPView().delDialog();
                    }
                }).build());
    }

    @Override
    public PromotionCodeActivity getPView() {
        // The cast throws ClassCastException if the view given to the constructor is not a
        // PromotionCodeActivity; every action also reads its TAG to tag its callback.
        return (PromotionCodeActivity) super.getPView();
    }

    @Override
    public boolean verificationOrderCode(String code) {
        // Accepts one or more characters from U+4E00 to U+9FA5, ASCII letters or digits; example:
        // "ab12" matches, while "ab 12" and the empty string do not.
        String regEx = "^[\\u4E00-\\u9FA5A-Za-z0-9]+$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(code);
        return matcher.matches();
    }
}
