/*
 * Lists the user's saved addresses and returns the one tapped to the caller, then closes.
 * `initView` builds the adapter and its click handler, and `setDataToView` fetches the addresses
 * and fills that same adapter, so the adapter must exist before the response arrives. The result
 * is an Intent whose "data" extra is a Bundle holding the chosen Address under "key_0". The empty
 * layout shows whenever the loaded list is empty or the request fails.
 */
package com.teldanix.shopmodule.ui.onhour;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jk.libbase.utils.ToastUtil;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.base.BaseShopActivity;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.model.Address;
import com.teldanix.shopmodule.widget.EmptyView;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks the one-hour delivery place among the user's addresses and answers with it (the "data"
 * bundle, key_0), as the one-hour shop search reads it.
 */
public class ArriveAnHourSelectAddressActivity extends BaseShopActivity {

    /**
     * Created in initView and filled later by the network callback, so both steps share this one
     * instance.
     */
    private BaseQuickAdapter<Address, BaseViewHolder> adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_arrive_an_hour_select_address;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.title_select_address;
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_arrive_an_hour_address) {
            @Override
            protected void convert(BaseViewHolder helper, Address item) {
                helper.setText(R.id.text_address, item.exactAddress);
                // The region line joins the three parts with no separator, e.g. "A" + "B" + "C"
                // shows as "ABC".
                helper.setText(R.id.text_region, item.provinceName + item.cityName + item.regionName);
            }
        };
        // A tap wraps the address in a nested Bundle rather than putting it on the Intent
        // directly, because callers read it from the "data" extra under "key_0". finish() then
        // returns RESULT_OK to the caller.
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle data = new Bundle();
            // The item is looked up by position in the adapter's current data, so it is the
            // address shown in the tapped row.
            data.putParcelable("key_0", adapter.getItem(position));
            setResult(RESULT_OK, new Intent().putExtra("data", data));
            finish();
        });
        RecyclerView list = findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((EmptyView) findViewById(R.id.empty_layout)).init(R.drawable.shop_ic_empty, "暂无收货地址", null);
    }

    @Override
    public void setDataToView() {
        // Both response callbacks dismiss this dialog, so it closes on success and on failure
        // alike.
        showLoadingDialog(this);
        // An empty map sends the request with no filter parameters. The work runs on the io
        // scheduler and the result comes back on the main thread, because the callbacks touch
        // views.
        ApiFactory.MAIN_API_SERVICE.getAddressList(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> data) {
                        dismissDialog();
                        adapter.setList(data);
                        // Visibility is read from the adapter's data after setList, so an empty
                        // response shows the empty layout and a filled one hides it.
                        findViewById(R.id.empty_layout).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        dismissDialog();
                        ToastUtil.showCenterToast(msg);
                        // On failure the list keeps whatever it held, and the empty layout is
                        // shown on top of it either way.
                        findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    }
                });
    }
}
