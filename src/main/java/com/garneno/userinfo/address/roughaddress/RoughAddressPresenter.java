/*
 * Backs the rough-address screen. startToloadData creates an empty address list and its adapter
 * and gives the adapter to the activity. updateAddressVOs later refills that same list and
 * refreshes the adapter, so it must not run before startToloadData. submitAddress sends the chosen
 * address as a form map through the Retrofit address API, tagged with flag 1. A successful reply
 * goes back to the caller as a RESULT_OK extra and the activity finishes; a failure or special
 * response only shows a toast.
 */
package com.garneno.userinfo.address.roughaddress;

import android.app.Activity;
import android.content.Intent;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RoughAddressPresenter extends RoughAddressContract.Presenter implements JztNetExecute<DeliveryAddressB2C> {
    /**
     * 模糊收货地址列表
     */
    private List<BDAddressVO> addressVOs;
    private RoughListAdapter roughListAdapter;
    private AddressHttpApi apiNew;

    RoughAddressPresenter(RoughAddressContract.View pBaseView) {
        super(pBaseView);
        apiNew = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class);
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData() {
        getdata();
    }


    /**
     * 更新地址列表数据
     */
    @Override
    public void updateAddressVOs(List<BDAddressVO> vOS) {
        // The list is refilled in place rather than replaced because the adapter holds this same
        // object; assigning a new list would leave the adapter showing the old rows.
        addressVOs.clear();
        addressVOs.addAll(vOS);
        roughListAdapter.notifyDataSetChanged();
    }

    private void getdata() {

        initLayout();
    }

    /**
     * 初始化界面
     */
    private void initLayout() {
        // Each call builds a fresh list and adapter and replaces the ones set on the activity
        // before.
        addressVOs = new ArrayList<>();
        roughListAdapter = new RoughListAdapter(getPView(), addressVOs);
        getPView().setAdapter(roughListAdapter);
    }

    @Override
    public void submitAddress(DeliveryAddress deliveryAddress) {
        HashMap<String, String> map = new HashMap<>();
        map.put("addrType", "0");
        // Numeric fields are turned into strings by concatenating with an empty string, since the
        // map holds only strings.
        map.put("addrId", deliveryAddress.getAddrId() + "");
        map.put("receiverName", deliveryAddress.getName());
        map.put("receiverMobile", deliveryAddress.getMobile());
        map.put("positionAddress", deliveryAddress.getAddr());
        map.put("xcoord", deliveryAddress.getGdXcoord() + "");
        map.put("ycoord", deliveryAddress.getGdYcoord() + "");
        map.put("city", deliveryAddress.getCity());
        map.put("district", deliveryAddress.getDistrict());
        map.put("province", deliveryAddress.getProvince());
        map.put("address", deliveryAddress.getDetailedAddress());
        Call<DeliveryAddressB2C> call = apiNew.upsertAddrItem(map);
        // Flag 1 marks this request so onSuccess can tell its reply apart; it is the only flag
        // this presenter sends.
        call.enqueue(new JztNetCallback<DeliveryAddressB2C>().setJztNetExecute(this).setFlag(1).build());
    }


    @Override
    public void onSuccess(Call call, Response<DeliveryAddressB2C> response, int flag) {
        // Only flag 1 is handled; a success for any other flag does nothing.
        switch (flag) {
            case 1: {
                Intent data = new Intent();
                DeliveryAddressB2C deliveryAddress = response.body();
                data.putExtra("PARAM_DELIVERY_ADDRESS", deliveryAddress);
                getPView().setResult(Activity.RESULT_OK, data);
                getPView().finish();
                break;
            }

        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // The flag is ignored here and in onSpecial, so every failed request shows the same
        // message.
        ToastUtil.showToast("地址提交失败");
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        ToastUtil.showToast("地址提交失败");
    }

    @Override
    public RoughAddressActivity getPView() {
        // The cast requires the view given to the constructor to be a RoughAddressActivity, or
        // this throws ClassCastException.
        return (RoughAddressActivity) super.getPView();
    }
}
