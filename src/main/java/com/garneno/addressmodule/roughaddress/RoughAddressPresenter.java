/*
 * Shows a list of BDAddressVO entries and sends a chosen DeliveryAddress to the server, then
 * returns the server's copy to the caller. startToloadData creates the backing list and its
 * adapter and hands the adapter to the view. It must run before updateAddressVOs, which changes
 * that same list in place and refreshes the adapter. submitAddress turns the address into string
 * parameters and queues a call tagged with flag 1. onSuccess handles that flag by returning the
 * response body as the activity result, while both failure callbacks only show a toast.
 */
package com.garneno.addressmodule.roughaddress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garneno.addressmodule.AddressHttpApi;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RoughAddressPresenter extends RoughAddressContract.Presenter implements JztNetExecute<DeliveryAddress> {
    private AddressHttpApi api;

    public RoughAddressPresenter(RoughAddressContract.View pBaseView) {
        super(pBaseView);
        // The API proxy is built from the shared Retrofit instance, so calls use whatever base URL
        // and client it was set up with.
        api = HttpUtils_2.getInstance().getRetrofit().create(AddressHttpApi.class);
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData() {
        getdata();
    }

    @Override
    public void updateAddressVOs(List<BDAddressVO> addressVOs){
        // The list is cleared and refilled rather than replaced, because the adapter holds this
        // exact list object; assigning a new list here would leave the adapter showing the old
        // rows.
        this.addressVOs.clear();
        this.addressVOs.addAll(addressVOs);
        roughListAdapter.notifyDataSetChanged();
    }

    private List<BDAddressVO> addressVOs;
    private RoughListAdapter roughListAdapter;

    private void getdata() {

        initLayout();
    }

    private void initLayout() {
        // Runs on every startToloadData call, so each load gives a fresh empty list and a new
        // adapter, and the view's previous adapter is swapped out.
        addressVOs = new ArrayList<BDAddressVO>();
        roughListAdapter = new RoughListAdapter((Context) getPView().getViewSelf().get(), addressVOs);
        getPView().setAdapter(roughListAdapter);
    }

    @Override
    public void submitAddress(DeliveryAddress deliveryAddress) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("addrId", deliveryAddress.getAddrId() + "");
        map.put("name", deliveryAddress.getName());
        map.put("mobile", deliveryAddress.getMobile());
        map.put("addr", deliveryAddress.getAddr());
        map.put("gdxcoord", deliveryAddress.getGdXcoord() + "");
        map.put("gdycoord", deliveryAddress.getGdYcoord() + "");
        map.put("city", deliveryAddress.getCity());
        map.put("district", deliveryAddress.getDistrict());
        map.put("province", deliveryAddress.getProvince());
        map.put("detailedAddress", deliveryAddress.getDetailedAddress());
        Call<DeliveryAddress> call = api.submitAddress(map);
        // Flag 1 is how onSuccess tells this submission apart from other calls that share the same
        // callback object.
        call.enqueue(new JztNetCallback<DeliveryAddress>().setJztNetExecute(this).setFlag(1).build());

    }

    @Override
    public void onSuccess(Call call, Response<DeliveryAddress> response, int flag) {
        switch (flag) {
            case 1:
                Intent data = new Intent();
                DeliveryAddress deliveryAddress = response.body();
                // The caller reads the returned address under this extra key; the body may be null
                // if the response carried none.
                data.putExtra("PARAM_DELIVERY_ADDRESS", deliveryAddress);
                ((RoughAddressActivity) getPView().getViewSelf().get()).setResult(Activity.RESULT_OK, data);
                ((RoughAddressActivity) getPView().getViewSelf().get()).finish();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // Both failure paths show the same message and leave the screen open, so the user can try
        // again.
        ToastUtil.showToast("地址提交失败");
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        ToastUtil.showToast("地址提交失败");
    }
}
