/*
 * Drives the address selection screen. startToloadData requests the saved addresses, and onSuccess
 * picks the work by flag: flag 1 fills the model and builds the saved-address adapter, and flag 2
 * removes a deleted row. Tapping a row returns the chosen address to the caller as an activity
 * result, edit opens NewAddressActivity for a result, and delete sends an upsert request whose
 * reply later removes the row. Nearby addresses are pushed in through showNearbyAddress, which
 * builds a fresh adapter on each call.
 */
package com.garneno.userinfo.address.selectaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.address.newaddress.NewAddressActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SelectAddressPresenter extends SelectAddressContract.Presenter implements JztNetExecute{

    /**
     * A Retrofit service built once per presenter from the shared HttpUtils Retrofit instance.
     */
    private AddressHttpApi apiNew = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class);
    private SelectMyAddressAdapter mMyAddressListAdapter;
    private SelectNearbyAddressAdapter mNearbyAddressListAdapter;
    /**
     * Address of each delete request in flight, so each reply removes its own row.
     */
    private HashMap<Call, Object> pendingDelItems = new HashMap<>();

    SelectAddressPresenter(SelectAddressContract.View p) {
        super(p);
        // Sets the model before any request is sent. initMyAddressList's cast to
        // SelectAddressModelImpl depends on this exact type.
        setModelImpl(new SelectAddressModelImpl());
    }

    @Override
    protected void executeDataToView(int flag) {

    }

    @Override
    public void startToloadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("addrType", "0");
        Call<AddressBean> addrList = apiNew.getAddrList(map);
        // Flag 1 routes the reply to the first case in onSuccess.
        addrList.enqueue(new JztNetCallback<AddressBean>().setJztNetExecute(this).setFlag(1).build());
    }

    @Override
    public void showNearbyAddress(ArrayList<BDAddressVO> bdAddressVOList) {
        // Replaces any earlier nearby adapter, so each call starts from an empty list.
        // bdAddressVOList must be non-null because its size is read.
        initNearbyAddressList();

        getPView().showNearbyAddress(bdAddressVOList.size() > 0);
        // The data passes through the adapter's own model, which caps it at five addresses plus a
        // marker row.
        mNearbyAddressListAdapter.setData(bdAddressVOList);
        mNearbyAddressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickListItem(int position) {
        Bundle bundle = new Bundle();// 创建一个Bundle并存入要传输的数据，然后set到intent里
        // Returns the DataBean at this position under "deliveryAddress". The cast assumes DataBean
        // is Serializable.
        bundle.putSerializable("deliveryAddress", (Serializable) getPModelImpl().getList().get(position));
        Intent intent = new Intent().putExtras(bundle);// 创建Intent时直接，通过putExtras()放进去
        getPView().setResult(Activity.RESULT_OK, intent);//RESULT_OK 一个值为-1的整数
        getPView().finish();
    }

    @Override
    public void delItem(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("addrType", "0");
        // An out-of-range position sends an empty addrId, because getAddrId returns "" for it.
        map.put("addrId", getPModelImpl().getAddrId(position));
        map.put("isDelete", "0");
        Call<DeliveryAddressB2C> deliveryAddressB2CCall = apiNew.upsertAddrItem(map);
        // The item is stored before the request is enqueued, so the reply can find the row it
        // refers to.
        pendingDelItems.put(deliveryAddressB2CCall, getPModelImpl().getList().get(position));
        deliveryAddressB2CCall.enqueue(new JztNetCallback<DeliveryAddressB2C>()
                .setJztNetExecute(this).setFlag(2).build());
    }

    @Override
    public void editItem(int position) {
        Intent intent = new Intent(getPView(), NewAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM_ADDRESS", (Serializable) getPModelImpl().getList().get(position));
        intent.putExtras(bundle);
        // Request code 1 identifies this edit when a result comes back.
        getPView().startActivityForResult(intent, 1);
    }

    private void initMyAddressList() {
        // The adapter holds the same list object as the model's bean, so a row removed through the
        // adapter is also gone from the model.
        mMyAddressListAdapter = new SelectMyAddressAdapter(getPView(), (SelectAddressModelImpl) getPModelImpl());
        getPView().setMyAddressAdapter(mMyAddressListAdapter);
        if (getPModelImpl().getList().size() > 0) {
            getPView().showMyAddress(true);
        } else {
            getPView().showMyAddress(false);
        }
    }

    private void initNearbyAddressList() {
        mNearbyAddressListAdapter = new SelectNearbyAddressAdapter(getPView(), new ArrayList<BDAddressVO>());
        getPView().setNearbyAddressAdapter(mNearbyAddressListAdapter);
    }

    @Override
    public SelectAddressActivity getPView() {
        return (SelectAddressActivity) super.getPView();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Flags other than 1 and 2 are ignored.
        switch (flag) {
            case 1://获取个人地址
                AddressBean bean = (AddressBean) response.body();
                // The model must be set before initMyAddressList, because the adapter constructor
                // reads the bean's data.
                getPModelImpl().setModel(bean);
                initMyAddressList();
                break;
            case 2://删除地址
                ToastUtil.showToast("地址删除成功");
                // Skips the removal when no list is shown yet or the address is no longer listed.
                // The section is hidden once the last row is gone.
                int delIndex = getPModelImpl().getList().indexOf(pendingDelItems.remove(call));
                // remove both finds the pending entry and drops it from the map. indexOf then
                // matches by DataBean equality. For example, if the row at index 2 of 4 is found,
                // it is removed, the count becomes 3, and the section stays visible.
                if (mMyAddressListAdapter != null && delIndex > -1) {
                    mMyAddressListAdapter.delItem(delIndex);
                    getPView().showMyAddress(mMyAddressListAdapter.getItemCount() > 0);
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {

    }

    @Override
    public void onSpecial(Response response, int code, int flag) {

    }
}
