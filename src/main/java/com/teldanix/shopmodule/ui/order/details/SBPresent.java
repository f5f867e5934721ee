package com.teldanix.shopmodule.ui.order.details;

import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.http.OdyHttpResponse;
import com.teldanix.shopmodule.model.BuyNowToSubmitOrderModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of a prescription purchase from a web page: the store's items for a drug code (to buy
 * them), and the interview page of a prescription.
 */
public class SBPresent {
    private final SBView view;

    public SBPresent(SBView view) {
        this.view = view;
    }

    /** The store's items for the drug code; biz tells O2O from B2C. */
    public void requestSkus(String storeId, String drugCode, String biz) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("drugCode", drugCode);
        ApiFactory.ODY_API_SERVICE.prescriptionSkus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OdyHttpResponse<BuyNowToSubmitOrderModel>() {
                    @Override
                    public void onSuccess(BuyNowToSubmitOrderModel data) {
                        view.successAction(data, storeId, "", biz);
                    }

                    @Override
                    public void onError(String message) {
                        view.failAction(message, biz);
                    }
                });
    }

    /** The interview page for the prescription page url at the store. */
    public void requestINView(String url, String storeId, String skusType) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("storeId", storeId);
        map.put("skusType", skusType);
        ApiFactory.ODY_API_SERVICE.interviewUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OdyHttpResponse<IVModel>() {
                    @Override
                    public void onSuccess(IVModel data) {
                        view.successAction(data, storeId, skusType, "requestINView");
                    }

                    @Override
                    public void onError(String message) {
                        view.failAction(message, "requestINView");
                    }
                });
    }
}
