/*
 * Turns a DeliveryAddress from NewAddressActivity into a string map and posts it through
 * AddressHttpApi.upsertAddrItem, with or without pharmacy and shipping ids. Each submit first
 * resolves a city id from the address's area code. Only inside that callback does it build and
 * queue the request, show the loading dialog and disable the submit button. The network callbacks
 * then undo those two view changes. A success with flag 1 also returns the server's
 * DeliveryAddressB2C to the caller and closes the page.
 */
package com.garneno.userinfo.address.newaddress;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.location.LocationUtils;
import com.garneno.support.manager.AccountManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新增收货地址
 */

public class NewAddressPresenter extends NewAddressContract.Presenter implements JztNetExecute<DeliveryAddressB2C> {
    private AddressHttpApi apiNew;


    NewAddressPresenter(NewAddressContract.View pBaseView) {
        super(pBaseView);
        // One Retrofit service is built per presenter and reused by both submit forms.
        apiNew = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class);

    }

    @Override
    protected void executeDataToView(int pExecuteFlag) {

    }

    @Override
    public void startToloadData() {
        getdata();
    }

    @Override
    public void submitAddress(final DeliveryAddress deliveryAddress) {
        // Only getCityIdSuccess builds and sends the request, so the submit goes out only once the
        // lookup reaches that callback.
        LocationUtils.getCityId(deliveryAddress.getAreaCode(), new LocationUtils.GetCityId() {
            @Override
            public void getCityIdSuccess(long id) {
                HashMap<String, String> map = new HashMap<>();
                map.put("userId", "" + AccountManager.getInstance().getMemberId());
                map.put("addrType", "0");
                // addrId is sent only when non-empty, so a new address from the page, whose id is
                // "", is sent without it.
                if (!TextUtils.isEmpty(deliveryAddress.getAddrId())) {
                    map.put("addrId", deliveryAddress.getAddrId());
                }
                map.put("receiverName", deliveryAddress.getName());
                map.put("receiverMobile", deliveryAddress.getMobile());
                map.put("positionAddress", deliveryAddress.getAddr());
                map.put("xcoord", deliveryAddress.getGdXcoord() + "");
                map.put("ycoord", deliveryAddress.getGdYcoord() + "");
                map.put("city", deliveryAddress.getCity());
                map.put("district", deliveryAddress.getDistrict());
                map.put("province", deliveryAddress.getProvince());
                // cityId comes from the lookup result, not from the address's own city code.
                map.put("cityId", id + "");
                map.put("districtId", deliveryAddress.getAreaCode());
                map.put("provinceId", deliveryAddress.getProvinceCode());
                map.put("address", deliveryAddress.getDetailedAddress());
                map.put("isDefault", deliveryAddress.getDefAddr() + "");
                retrofit2.Call<DeliveryAddressB2C> call = apiNew.upsertAddrItem(map);
                // Flag 1 lets onSuccess recognise this request; both submit forms use the same
                // flag.
                call.enqueue(new JztNetCallback<DeliveryAddressB2C>()
                        .setJztNetExecute(NewAddressPresenter.this)
                        .setFlag(1)
                        .build());
                // The dialog and the disabled button stay until onSuccess, onFailure or onSpecial
                // clears them.
                getPView().showDialog();
                getPView().BtnSubmitEnable(false);
            }
        });

    }

    @Override
    public void submitAddress(final DeliveryAddress deliveryAddress, final long pharmacyId, final long shippingId) {
        LocationUtils.getCityId(deliveryAddress.getAreaCode(), new LocationUtils.GetCityId() {
            @Override
            public void getCityIdSuccess(long id) {
                HashMap<String, String> map = new HashMap<>();
                map.put("userId", AccountManager.getInstance().getMemberId() + "");
                map.put("addrType", "0");
                // Unlike the other form, this one always puts addrId, even when it is empty.
                map.put("addrId", deliveryAddress.getAddrId());
                // The ids are sent as decimal strings, so 25 becomes "25".
                map.put("pharmacyId", pharmacyId + "");
                map.put("shippingId", shippingId + "");
                map.put("receiverName", deliveryAddress.getName());
                map.put("receiverMobile", deliveryAddress.getMobile());
                map.put("positionAddress", deliveryAddress.getAddr());
                map.put("xcoord", deliveryAddress.getGdXcoord() + "");
                map.put("ycoord", deliveryAddress.getGdYcoord() + "");
                map.put("district", deliveryAddress.getDistrict());
                map.put("province", deliveryAddress.getProvince());
                map.put("districtId", deliveryAddress.getAreaCode());
                map.put("provinceId", deliveryAddress.getProvinceCode());
                map.put("city", deliveryAddress.getCity());
                map.put("cityId", id + "");

                map.put("address", deliveryAddress.getDetailedAddress());
                map.put("isDefault", deliveryAddress.getDefAddr() + "");
                retrofit2.Call<DeliveryAddressB2C> call = apiNew.upsertAddrItem(map);
                call.enqueue(new JztNetCallback<DeliveryAddressB2C>()
                        .setJztNetExecute(NewAddressPresenter.this)
                        .setFlag(1)
                        .build());
                getPView().showDialog();
                getPView().BtnSubmitEnable(false);
            }
        });

    }

    private void getdata() {
        initLayout();
    }

    private void initLayout() {
    }


    @Override
    public void onSuccess(Call call, Response<DeliveryAddressB2C> response, int flag) {
        // Only flag 1 is handled; a success with any other flag changes nothing.
        switch (flag) {
            case 1: {// 提交成功
                getPView().BtnSubmitEnable(true);
                getPView().delDialog();
                Intent data = new Intent();
                DeliveryAddressB2C deliveryAddress = response.body();
                data.putExtra("PARAM_DELIVERY_ADDRESS", deliveryAddress);
                // The caller gets the saved address under PARAM_DELIVERY_ADDRESS before the page
                // closes.
                getPView().setResult(Activity.RESULT_OK, data);
                getPView().finish();
            }
            break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // Failure and special responses restore the button and close the dialog, but the page
        // stays open with the form as typed.
        getPView().BtnSubmitEnable(true);
        getPView().delDialog();
    }

    @Override
    public void onSpecial(Response<DeliveryAddressB2C> response, int type, int flag) {
        getPView().BtnSubmitEnable(true);
        getPView().delDialog();
    }

    @Override
    public NewAddressActivity getPView() {
        return (NewAddressActivity) super.getPView();
    }
}
