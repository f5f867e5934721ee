/*
 * Sends goods-side requests to the ODY API service for any screen that creates an instance. Each
 * method builds its parameter map and subscribes on the io scheduler. It observes on the main
 * thread and forwards the response adapter's success or error to the caller's GroupBuyCallback.
 * The instance keeps no state, and the Context constructor ignores its argument, so instances are
 * interchangeable.
 */
package com.teldanix.shopmodule.ui.goods;

import android.content.Context;

import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.http.OdyHttpResponse;
import com.teldanix.shopmodule.model.AdRespModel;
import com.teldanix.shopmodule.model.GroupBuyListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Goods-side requests shared by the shop screens.
 */
public class GoodsPresenter {

    /** Answer of a request, on the main thread. */
    public abstract static class GroupBuyCallback<T> {
        /**
         * Both methods are abstract, so every caller must handle success and failure; each runs on
         * the main thread.
         */
        public abstract void onSuccess(T data);

        public abstract void onError(String message);
    }

    public GoodsPresenter() {
    }

    /**
     * The context is neither stored nor used.
     */
    public GoodsPresenter(Context context) {
    }

    /** The ads of a page's ad slot (e.g. "SEARCH"/"24": the default search word). */
    public void getAds(String pageCode, String adCode, GroupBuyCallback<List<AdRespModel>> callback) {
        Map<String, String> map = new HashMap<>();
        // Platform is sent as the string "3" here, while ShopFragmentNew sends platform 3 as an
        // Integer.
        map.put("platform", "3");
        map.put("pageCode", pageCode);
        map.put("adCode", adCode);
        // The callback is only dereferenced when the answer arrives, so a null callback fails
        // then, on the main thread, rather than at this call.
        ApiFactory.ODY_API_SERVICE.getAds(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OdyHttpResponse<List<AdRespModel>>() {
                    @Override
                    public void onSuccess(List<AdRespModel> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }
                });
    }

    /** A page (from 1) of the group-buy activities. */
    public void getGroupBuyList(int page, GroupBuyCallback<GroupBuyListModel> callback) {
        Map<String, Object> map = new HashMap<>();
        // The page number is passed through unchanged, with a fixed page size of 6: page 2 asks
        // for items 7 to 12.
        map.put("currentPage", page);
        map.put("itemsPerPage", 6);
        ApiFactory.ODY_API_SERVICE.getGroupBuyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OdyHttpResponse<GroupBuyListModel>() {
                    @Override
                    public void onSuccess(GroupBuyListModel data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String message) {
                        // The message is forwarded as the response adapter gives it, with no check
                        // for null or empty.
                        callback.onError(message);
                    }
                });
    }
}
