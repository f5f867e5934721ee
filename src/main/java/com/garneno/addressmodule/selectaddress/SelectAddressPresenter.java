/*
 * Loads the user's saved delivery addresses over Retrofit and fills the view's two lists: saved
 * addresses and nearby addresses. It also handles picking, editing and deleting a saved row. Each
 * request is sent through a JztNetCallback with a flag, 1 for the address list and 2 for a delete,
 * and every reply comes back through onSuccess, which switches on that flag. The model
 * implementation holds the address list that the saved-address adapter and the click handlers read
 * by position. The saved-address adapter only exists after a list reply has arrived.
 */
package com.garneno.addressmodule.selectaddress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garneno.addressmodule.AddressBean;
import com.garneno.addressmodule.AddressHttpApi;
import com.garneno.addressmodule.newaddress.NewAddressActivity;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SelectAddressPresenter extends SelectAddressContract.Presenter implements JztNetExecute {
    /**
     * Built again on each successful list load. It stays null until the first load succeeds, which
     * onSuccess checks before touching rows.
     */
    private SelectMyAddressAdapter mMyAddressListAdapter;
    private SelectNearbyAddressAdapter mNearbyAddressListAdapter;
    private AddressHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(AddressHttpApi.class);
    private int indexDelItem = -1;// 待删除项的位置，-1 表示没有
    /**
     * Each entry is removed when its success reply arrives, so the map holds deletes still waiting
     * for that reply. A call that fails or gets no reply keeps its entry.
     */
    private HashMap<Call, Object> pendingDelItems = new HashMap<>();// 每个删除请求对应的地址

    public SelectAddressPresenter(SelectAddressContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new SelectAddressModelImpl());
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData() {
        // Sends an empty parameter map. Flag 1 routes the reply to the list branch of onSuccess.
        Call<AddressBean> call = api.getAddressList(new HashMap<String, String>());
        call.enqueue(new JztNetCallback<AddressBean>().setJztNetExecute(this).setFlag(1).build());
    }

    @Override
    public void showNearbyAddress(ArrayList<BDAddressVO> bdAddressVOList) {
        // A new adapter is built and attached on every call, so earlier nearby rows are dropped.
        // bdAddressVOList must not be null, because its size() is read.
        initNearbyAddressList();
        getPView().showNearbyAddress((bdAddressVOList.size() > 0));
        mNearbyAddressListAdapter.setData(bdAddressVOList);
        mNearbyAddressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickListItem(int position) {
        Bundle bundle = new Bundle();
        // The chosen row goes back to the caller under the key deliveryAddress with RESULT_OK, and
        // then the page closes.
        bundle.putSerializable("deliveryAddress", (DeliveryAddress) ((SelectAddressContract.Model) getPModelImpl()).getList().get(position));
        ((SelectAddressActivity) ((SelectAddressContract.View) getPView()).getViewSelf().get()).setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        ((SelectAddressActivity) ((SelectAddressContract.View) getPView()).getViewSelf().get()).finish();
    }

    @Override
    public void delItem(int position) {
        // Each pending delete remembers its own address, so replies are matched to the right row.
        indexDelItem = position;
        // The request uses the model's address id at this position, while the map keeps the row
        // object itself. Flag 2 marks the reply as a delete.
        Call<EmptyDataModel> call = api.delAddressItem(getPModelImpl().getAddrId(position));
        pendingDelItems.put(call, ((SelectAddressContract.Model) getPModelImpl()).getList().get(position));
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(2).build());
    }

    @Override
    public void editItem(int position) {
        Intent intent = new Intent((Context) ((SelectAddressContract.View) getPView()).getViewSelf().get(), NewAddressActivity.class);
        Bundle bundle = new Bundle();
        // The address to edit is passed under PARAM_ADDRESS and started for result with request
        // code 1.
        bundle.putSerializable("PARAM_ADDRESS", (DeliveryAddress) ((SelectAddressContract.Model) getPModelImpl()).getList().get(position));
        intent.putExtras(bundle);
        ((SelectAddressActivity) ((SelectAddressContract.View) getPView()).getViewSelf().get()).startActivityForResult(intent, 1);
    }

    private void initMyAddressList() {
        // The adapter reads rows through the same model instance that setModel just filled, so it
        // must be built after the list reply arrives.
        mMyAddressListAdapter = new SelectMyAddressAdapter((Context) ((SelectAddressContract.View) getPView()).getViewSelf().get(), (SelectAddressModelImpl) getPModelImpl());
        getPView().setMyAddressAdapter(mMyAddressListAdapter);
        if (((SelectAddressContract.Model) getPModelImpl()).getList().size() > 0) {
            getPView().showMyAddress(true);
        } else {
            getPView().showMyAddress(false);
        }
    }


    private void initNearbyAddressList() {
        // Starts from an empty list, which showNearbyAddress fills right after through setData.
        mNearbyAddressListAdapter = new SelectNearbyAddressAdapter((Context) ((SelectAddressContract.View) getPView()).getViewSelf().get(), new ArrayList<BDAddressVO>());
        getPView().setNearbyAddressAdapter(mNearbyAddressListAdapter);
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // The flag values match the setFlag calls: 1 for the address list, 2 for a delete.
        switch (flag) {
            case 1:
                AddressBean bean = (AddressBean) response.body();
                ((SelectAddressContract.Model) getPModelImpl()).setModel(bean);
                initMyAddressList();
                break;
            case 2:
                ToastUtil.showToast("地址删除成功");
                // The stored position can be out of date when other deletes finished first, so the
                // row is found again with indexOf. For example, a delete sent at position 3 finds
                // its address at index 2 after an earlier row has gone.
                Object delAddress = pendingDelItems.remove(call);
                // Skipped before the first list load, when no adapter exists; the toast above
                // still shows.
                if (mMyAddressListAdapter != null && indexDelItem > -1) {
                    int delIndex = ((SelectAddressContract.Model) getPModelImpl()).getList().indexOf(delAddress);
                    // -1 means the address is no longer in the list, so no row is removed.
                    if (delIndex > -1) {
                        mMyAddressListAdapter.delItem(delIndex);
                    }
                    // Hides the saved section once the last row is gone.
                    getPView().showMyAddress(mMyAddressListAdapter.getItemCount() > 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {

    }

    @Override
    public void onSpecial(Response response, int type, int flag) {

    }
}
