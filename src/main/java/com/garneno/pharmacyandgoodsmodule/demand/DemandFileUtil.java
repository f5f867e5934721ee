/*
 * Fetches the address tree through Retrofit and flattens it into three index-aligned lists:
 * provinces, cities per province and areas per city. These are saved as JSON under the same
 * "ADDRESS" group keys that DemandFileModelImpl reads. The caller learns the outcome only through
 * GetAddrCallback.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.address_api.AddrSelectFileBean;
import com.garneno.support.http.api.address_api.AddrSelectFileBean.DataBean;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.utils.MLSPUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class DemandFileUtil {
    /**
     * The Retrofit service is created once per DemandFileUtil instance, from the shared HttpUtils
     * Retrofit.
     */
    AddressHttpApi api = HttpUtils.getInstance().getRetrofit()
            .create(AddressHttpApi.class);


    public interface GetAddrCallback {
        void getAddrSuccess();
        void getAddrFail();
    }


    public void getAddrSelectBeanModel(final GetAddrCallback callback) {
        Call<AddrSelectFileBean> call = api.getAddressSelectBean(
                PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<AddrSelectFileBean>().setJztNetExecute(new JztNetExecute<AddrSelectFileBean>() {
            @Override
            public void onSuccess(Call call, Response<AddrSelectFileBean> response, int flag) {
                AddrSelectFileBean model = response.body();
                // Here the hierarchy is nested through getChild rather than linked by parent
                // codes, so cityItems.get(i) is the child list of province i and
                // areaItems.get(i).get(c) is the child list of its city c.
                ArrayList<DataBean> provinceItems = model.getData();

                ArrayList<ArrayList<DataBean>> cityItems = new ArrayList<>();
                for (DataBean p : provinceItems) {
                    cityItems.add(p.getChild());
                }

                ArrayList<ArrayList<ArrayList<DataBean>>> areaItems = new ArrayList<>();
                for (DataBean p : provinceItems) {
                    ArrayList<ArrayList<DataBean>> list = new ArrayList<>();
                    for (DataBean c : p.getChild()) {
                        list.add(c.getChild());
                    }
                    areaItems.add(list);
                }

                // The non-empty check guards only the save: an empty result leaves the previously
                // stored lists in place, and success is reported either way. Unlike
                // setAreaDataBySp, this path does not store the bean itself.
                if(provinceItems!=null && provinceItems.size()>0) {
                    Gson gson = new GsonBuilder().create();
                    MLSPUtil.put("ADDRESS", "provinceItems", gson.toJson(provinceItems));
                    MLSPUtil.put("ADDRESS", "cityItems", gson.toJson(cityItems));
                    MLSPUtil.put("ADDRESS", "areaItems", gson.toJson(areaItems));
                }
                callback.getAddrSuccess();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                callback.getAddrFail();
            }

            // A response routed to onSpecial counts as a failure for the caller, the same as a
            // network error.
            @Override
            public void onSpecial(Response<AddrSelectFileBean> response, int type, int flag) {
                callback.getAddrFail();
            }
        }).setHideToast(true).build());
    }
}
