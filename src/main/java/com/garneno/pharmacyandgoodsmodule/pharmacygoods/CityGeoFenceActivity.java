/*
 * Shows a ListView built in code, whose ArrayAdapter reads the cities field directly. onCreate
 * sends one async request with the shared header params, and onSuccess refills the list from the
 * reply and tells the adapter. Failures and special replies leave the list as it was.
 */
package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.pharmacygoods_api.CityGeoFenceModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The cities the pharmacies deliver in (common/app/v1/getGeoFenceList), one row each.
 */
public class CityGeoFenceActivity extends Activity implements JztNetExecute<CityGeoFenceModel> {

    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private final List<String> cities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("服务城市");
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities);
        list.setAdapter(adapter);
        setContentView(list);
        Call<CityGeoFenceModel> call = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class)
                .getCityGeoFences(PublicHeaderParamsUtils.getPublicMap());
        // Flag 1 comes back in every callback; this screen sends only one request, so the
        // callbacks do not check it.
        call.enqueue(new JztNetCallback<CityGeoFenceModel>().setJztNetExecute(this).setFlag(1).build());
    }

    @Override
    public void onSuccess(Call call, Response<CityGeoFenceModel> response, int flag) {
        // Cleared first, so a reply without data leaves an empty list rather than old rows.
        cities.clear();
        // Each level of the reply may be missing; any null leaves the list empty.
        if (response.body() != null && response.body().getData() != null && response.body().getData().getCityNames() != null) {
            cities.addAll(response.body().getData().getCityNames());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed request changes nothing and shows no message.
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {
    }

    @Override
    public void onSpecial(Response<CityGeoFenceModel> response, int cause, int flag) {
    }
}
