/*
 * Sends the address form to the server and reports the outcome to NewAddressActivity. Each submit
 * copies the DeliveryAddress into a string map, enqueues it with flag 1, then shows the activity's
 * dialog and disables submit. Every reply path re-enables the button and closes the dialog. Only a
 * successful reply returns the server's DeliveryAddress as the activity result and finishes the
 * activity.
 */
package com.garneno.addressmodule.newaddress;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garneno.addressmodule.AddressHttpApi;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class NewAddressPresenter extends NewAddressContract.Presenter implements JztNetExecute<DeliveryAddress> {
    private AddressHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(AddressHttpApi.class);
    public NewAddressPresenter(NewAddressContract.View pBaseView) {
        super(pBaseView);
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData() {
        getdata();
    }

    @Override
    public void submitAddress(DeliveryAddress deliveryAddress) {
        HashMap<String, String> map = new HashMap<>();
        // The id is added only when non-empty, so a new address, whose id is empty, is submitted
        // without addrId.
        if (!TextUtils.isEmpty(deliveryAddress.getAddrId())) {
            map.put("addrId", deliveryAddress.getAddrId());//可无
        }
        map.put("name", deliveryAddress.getName());
        map.put("mobile", deliveryAddress.getMobile());
        map.put("addr", deliveryAddress.getAddr());
        // Coordinates become strings by concatenation; X carries longitude and Y latitude, as the
        // activity set them.
        map.put("gdxcoord", "" + deliveryAddress.getGdXcoord());
        map.put("gdycoord", "" + deliveryAddress.getGdYcoord());
        map.put("city", deliveryAddress.getCity());
        map.put("district", deliveryAddress.getDistrict());
        map.put("province", deliveryAddress.getProvince());
        map.put("detailedAddress", deliveryAddress.getDetailedAddress());
        map.put("defAddr", "" + deliveryAddress.getDefAddr());//可无
        // Enqueue returns at once, so the dialog and the disabled button appear while the request
        // runs, and each reply callback undoes both.
        Call<DeliveryAddress> call = api.submitAddress(map);
        call.enqueue(new JztNetCallback<DeliveryAddress>().setJztNetExecute(this).setFlag(1).build());
        ((NewAddressActivity) getPView().getViewSelf().get()).showDialog();
        ((NewAddressActivity) getPView().getViewSelf().get()).BtnSubmitEnable(false);
    }
    @Override
    public void submitAddress(DeliveryAddress deliveryAddress,long pharmacyId, long shippingId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("addrId", deliveryAddress.getAddrId());//可无
        map.put("pharmacyId", ""+pharmacyId);//可无
        map.put("shippingId", ""+shippingId);//可无
        map.put("name", deliveryAddress.getName());
        map.put("mobile", deliveryAddress.getMobile());
        map.put("addr", deliveryAddress.getAddr());
        map.put("gdxcoord", "" + deliveryAddress.getGdXcoord());
        map.put("gdycoord", "" + deliveryAddress.getGdYcoord());
        map.put("city", deliveryAddress.getCity());
        map.put("district", deliveryAddress.getDistrict());
        map.put("province", deliveryAddress.getProvince());
        map.put("detailedAddress", deliveryAddress.getDetailedAddress());
        map.put("defAddr", "" + deliveryAddress.getDefAddr());//可无
        Call<DeliveryAddress> call = api.submitAddress(map);
        call.enqueue(new JztNetCallback<DeliveryAddress>().setJztNetExecute(this).setFlag(1).build());
        ((NewAddressActivity) getPView().getViewSelf().get()).showDialog();
        ((NewAddressActivity) getPView().getViewSelf().get()).BtnSubmitEnable(false);
    }
    private void getdata() {
        initLayout();
    }

    private void initLayout() {

    }

    @Override
    public void onSuccess(Call call, Response<DeliveryAddress> response, int flag) {
        switch (flag) {
            case 1:
                ((NewAddressActivity) getPView().getViewSelf().get()).BtnSubmitEnable(true);
                ((NewAddressActivity) getPView().getViewSelf().get()).delDialog();
                Intent data = new Intent();
                // The address returned by the server, not the one submitted, goes back to the
                // caller under PARAM_DELIVERY_ADDRESS.
                DeliveryAddress deliveryAddress = response.body();
                data.putExtra("PARAM_DELIVERY_ADDRESS", deliveryAddress);
                ((NewAddressActivity) getPView().getViewSelf().get()).setResult(Activity.RESULT_OK, data);
                ((NewAddressActivity) getPView().getViewSelf().get()).finish();
                break;
        }

    }
    /**
     * Failure and special replies only restore the form; the activity stays open with its input so
     * the user can submit again.
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        ((NewAddressActivity) getPView().getViewSelf().get()).BtnSubmitEnable(true);
        ((NewAddressActivity) getPView().getViewSelf().get()).delDialog();
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        ((NewAddressActivity) getPView().getViewSelf().get()).BtnSubmitEnable(true);
        ((NewAddressActivity) getPView().getViewSelf().get()).delDialog();
    }
}
