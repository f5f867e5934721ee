/*
 * Fetches the signed-in member's cart item counts from the server and totals product quantities in
 * a cart model. The constructor creates the MainHttpApi service and enqueues the count request
 * right away, so building the presenter is what starts the fetch and the callback fires later,
 * asynchronously. On success the response's user key is saved to settings and its total, OTC and
 * Rx counts go to the callback; failure and special responses report zeros. getAllGoodsNum works
 * on its own and uses none of the request state.
 */
package com.garneno.support.cart;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.homepage_api.MainHttpApi;
import com.garneno.support.http.api.pharmacygoods_api.CartNumModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GetCartNumPresenter {
    /**
     * Retrofit service created in the constructor; nothing else in the class reads it.
     */
    private MainHttpApi api;

    /**
     * Receives the total, OTC and Rx counts in that order; 0,0,0 is also sent when the request
     * yields no data.
     */
    public interface GetNumCallback {
        void getCartNum(int allNum,int otcNum,int rxnum);
    }

    public GetCartNumPresenter(final GetNumCallback callback){
        api= HttpUtils.getInstance().getRetrofit().create(MainHttpApi.class);
        // The member id is turned into a String by appending ""; the name list and value list are
        // paired by position, so "userId" takes that id.
        Call<CartNumModel> call = api.getCartNum(PublicHeaderParamsUtils.getGetParams(Arrays.asList("userId"),
                Arrays.asList(AccountManager.getInstance().getMemberId() + "")));
        call.enqueue(new JztNetCallback<CartNumModel>().setJztNetExecute(new JztNetExecute<CartNumModel>() {
            @Override
            public void onSuccess(Call call, Response<CartNumModel> response, int flag) throws Exception {
                // The key is saved before the counts are delivered, so a callback that reads the
                // settings already sees the new user key.
                SettingsManager.getInstance().setUserKey(response.body().getData().getUserKey());
                callback.getCartNum(
                        response.body().getData().getItemCatalogTotal(),
                        response.body().getData().getItemCatalogOTCCart(),
                        response.body().getData().getItemCatalogRxCart());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                // Failure reports zeros, which callers cannot tell apart from an empty cart.
                callback.getCartNum(0,0,0);
            }

            @Override
            public void onSpecial(Response<CartNumModel> response, int type, int flag) {
                // Special responses fall back to the same zero counts as a failure.
                callback.getCartNum(0,0,0);
            }
        }).setHideToast(true).setFlag(0).build());
    }

    /**
     * Walks cart class, then pharmacy, then activity, then cart item, summing each item's product
     * number; with items of 3 and 2 the result is 5, and a null model or null data returns 0.
     */
    public int getAllGoodsNum(CartModel listProductsPharmaCartModel){
        int num=0;
        if(null!=listProductsPharmaCartModel&&null!=listProductsPharmaCartModel.getData()){
            // Any exception, such as a null inner list, stops the walk and returns the sum reached
            // so far.
            try {
                List<CartModel.DataBean.ListCartClassBean> classList = listProductsPharmaCartModel.getData().getListCartClass();
                for (CartModel.DataBean.ListCartClassBean cartClassBean : classList) {
                    List<CartModel.DataBean.ListCartPharmacyBean> listCartPharmacy = cartClassBean.getListCartPharmacy();
                    for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : listCartPharmacy) {
                       List<CartModel.DataBean.ListActivityBean> listActivity = pharmacyBean.getListActivity();
                       for (CartModel.DataBean.ListActivityBean activityBean : listActivity){
                          List<CartModel.DataBean.ListCartBean>  listProductsModels = activityBean.getListCart();
                          for(CartModel.DataBean.ListCartBean listProductsModel : listProductsModels){
                              num+=listProductsModel.getProductNum();
                          }
                       }
                    }
                }
            } catch (Exception e) {

            }
        }

        return num;
    }
}
