package com.teldanix.shopmodule.util;

import android.text.TextUtils;

import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.http.OdyHttpResponse;
import com.teldanix.shopmodule.model.CartDataModel;
import com.teldanix.shopmodule.model.RepackModel;
import com.teldanix.shopmodule.model.VerifyModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The cart requests of the shop screens. Each answers on the main thread through the given
 * OdyHttpResponse. tab: 0 the cart, 1 the demand list.
 */
public class ShoppingCartUtils {

    public interface GetNumSuccess {
        void cartNumSuccess(int cartNum);
    }

    private static final ShoppingCartUtils INSTANCE = new ShoppingCartUtils();

    public static ShoppingCartUtils getInstance() {
        return INSTANCE;
    }

    private static <T> void send(Observable<com.teldanix.shopmodule.model.OdyBaseModel<T>> call, OdyHttpResponse<T> callback) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /** The whole cart (with the demand list as checkData); a store id limits it to that store. */
    public void getList(String storeId, OdyHttpResponse<CartDataModel> callback) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(storeId)) map.put("storeId", storeId);
        send(ApiFactory.ODY_API_SERVICE.cartList(map), callback);
    }

    /** The number of items in the cart; nothing is told on failure. */
    public void getCartNum(String storeId, GetNumSuccess callback) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(storeId)) map.put("storeId", storeId);
        send(ApiFactory.ODY_API_SERVICE.cartCount(map), new OdyHttpResponse<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (callback != null) callback.cartNumSuccess(data == null ? 0 : data);
            }
        });
    }

    /**
     * Checks or unchecks: type "1" every item of the tab, "2" the items of store id, "3" the item id.
     * checked is "1" or "0".
     */
    public void editItemCheck(int tab, String id, String checked, String type, OdyHttpResponse<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("tab", tab);
        map.put("id", id == null ? "" : id);
        map.put("checked", checked);
        map.put("type", type);
        send(ApiFactory.ODY_API_SERVICE.cartEditItemCheck(map), callback);
    }

    public void editSum(String storeId, String num, String itemId, OdyHttpResponse<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("num", num);
        map.put("itemId", itemId);
        send(ApiFactory.ODY_API_SERVICE.cartEditItemNum(map), callback);
    }

    public void delete(List<String> itemIds, OdyHttpResponse<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemIds", itemIds);
        send(ApiFactory.ODY_API_SERVICE.cartDelete(map), callback);
    }

    public void delete(OdyHttpResponse<Object> callback, String... itemIds) {
        delete(Arrays.asList(itemIds), callback);
    }

    /** Puts an invalid item back into the cart. */
    public void repack(String itemId, String mpId, String storeId, OdyHttpResponse<RepackModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("mpId", mpId);
        map.put("storeId", storeId);
        send(ApiFactory.ODY_API_SERVICE.cartRepack(map), callback);
    }

    /** Removes the invalid items of the tab. */
    public void clearFail(String tab, OdyHttpResponse<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("tab", tab);
        send(ApiFactory.ODY_API_SERVICE.cartClearFail(map), callback);
    }

    /** Checks the checked items of the tab before checkout. */
    public void verify(int tab, String storeId, OdyHttpResponse<VerifyModel> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("tab", tab);
        if (!TextUtils.isEmpty(storeId)) map.put("storeId", storeId);
        send(ApiFactory.ODY_API_SERVICE.cartVerify(map), callback);
    }
}
