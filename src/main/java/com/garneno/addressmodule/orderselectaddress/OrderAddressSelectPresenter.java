/*
 * Loads the delivery address list for the order address screen, either the O2O list for a pharmacy
 * and shipping id or the B2C list, and builds list adapters on the view from the result. Every
 * request goes through the shared AddressHttpApi with a JztNetCallback whose flag tells onSuccess,
 * onFailure and onSpecial which call finished: 1 O2O list, 2 enabled-list delete, 3 unusable-list
 * delete, 4 B2C list, 5 B2C delete. startToloadData stores the order type and ids that every later
 * reload reuses. Edit toggles and delete replies only reach an adapter once initLayout has created
 * it.
 */
package com.garneno.addressmodule.orderselectaddress;

import android.content.Context;

import com.garneno.addressmodule.AddressB2CBean;
import com.garneno.addressmodule.AddressBean;
import com.garneno.addressmodule.AddressHttpApi;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class OrderAddressSelectPresenter extends OrderAddressSelectContract.Presenter implements JztNetExecute {
    /**
     * Set by startToloadData and read on every reload; before that call isO2oOrder is false, so
     * refreshData would request the B2C list.
     */
    private boolean isO2oOrder;
    private String pharmacyId;
    private String shippingId;

    private AddressHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(AddressHttpApi.class);

    /**
     * Position sent by delAddrB2cItem and read back when the flag 5 reply arrives; -1 until a
     * delete is requested.
     */
    private int indexDelAddrB2cItem = -1;
    private AddrB2cAdapter addrB2cAdapter;
    /**
     * Keyed by the Call object the callback hands back, so several enabled-list deletes in flight
     * each find their own address and the reply looks up that address's current index.
     */
    private HashMap<Call, Object> pendingDelEnableItems = new HashMap<>();// each pending delete's address
    private AddrEnableAdapter addrEnableAdapter;
    /**
     * Position sent by delUnableItem and read back when the flag 3 reply arrives; -1 until a
     * delete is requested.
     */
    private int indexDelUnableItem = -1;
    private AddrUnableAdapter addrUnableAdapter;
    /**
     * Both the enabled and the unusable adapters are built on this one model, so they share its
     * edit flag.
     */
    OrderAddrSelectModelImpl mO2OImp = new OrderAddrSelectModelImpl();
    OrderAddrSelectB2CModelImpl mB2CImp = new OrderAddrSelectB2CModelImpl();

    public OrderAddressSelectPresenter(OrderAddressSelectContract.View pBaseView) {
        super(pBaseView);

    }

    @Override
    public void startToloadData(boolean isO2OOrder, String pharmacyId, String shippingId) {
        this.isO2oOrder = isO2OOrder;
        this.pharmacyId = pharmacyId;
        this.shippingId = shippingId;

        ((OrderAddressSelectActivity) getPView().getViewSelf().get()).showDialog();

        // Shows the loading dialog before the request; every list reply path calls delDialog to
        // close it.
        refreshData();
    }

    @Override
    public void refreshData() {
        if (isO2oOrder) {
            HashMap<String, String> map = new HashMap<>();
            map.put("pharmacyId", pharmacyId);
            map.put("shippingId", shippingId);
            // Flag 1 routes the reply to the O2O branch of onSuccess and the other callbacks.
            Call<AddressBean> call = api.getAddressList(map);
            call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(1).build());
        } else {
            // The B2C list takes an empty parameter map and uses flag 4.
            Call<AddressB2CBean> call = api.getAddressListB2C(new HashMap<>());
            call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(4).build());
        }
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void setB2cListEdit(boolean isEdit) {
        // Before the first non-empty load the adapter is null and the toggle is ignored, model
        // flag included.
        if (addrB2cAdapter != null) {
            mB2CImp.setEdit(isEdit);
            addrB2cAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delAddrB2cItem(int position) {
        indexDelAddrB2cItem = position;
        // The address id is read from the model at request time; the stored position is what the
        // reply removes.
        Call<EmptyDataModel> call = api.delAddressItemB2C(mB2CImp.getAddrId(position));
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(5).build());
    }

    @Override
    public void setEnableListEdit(boolean isEdit) {
        if (addrEnableAdapter != null) {
            mO2OImp.setEdit(isEdit);
            addrEnableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delEnableItem(int position) {
        Call<EmptyDataModel> call = api.delAddressItem(mO2OImp.getEnableAddrId(position));
        // The address object, not its index, is stored, so the reply can still find its row after
        // other rows have been removed.
        pendingDelEnableItems.put(call, mO2OImp.getEnableList().get(position));
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(2).build());
    }

    @Override
    public void setUnableListEdit(boolean isEdit) {
        if (addrUnableAdapter != null) {
            // Same shared model flag as setEnableListEdit; the unusable section's visibility is
            // then recomputed from its item count.
            mO2OImp.setEdit(isEdit);
            addrUnableAdapter.notifyDataSetChanged();
            getPView().showUnableAddress(addrUnableAdapter.getItemCount() > 0);
        }
    }

    @Override
    public void refreshPage() {
        // Reuses the stored type and ids, so the loading dialog is shown again and the same list
        // is fetched.
        startToloadData(isO2oOrder, pharmacyId, shippingId);
    }

    @Override
    public void delUnableItem(int position) {
        indexDelUnableItem = position;
        Call<EmptyDataModel> call = api.delAddressItem(mO2OImp.getUnableAddrId(position));
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(3).build());
    }

    @Override
    public DeliveryAddress getCurrAddrO2O(String currAddrId) {
        return mO2OImp.getCurrAddr(currAddrId);
    }

    @Override
    public DeliveryAddressB2C getCurrAddrB2C(String currAddrId) {
        return mB2CImp.getCurrAddr(currAddrId);
    }

    /**
     * Called only after a non-empty list; each call replaces the adapters with new ones over the
     * current model and scrolls the list back to the top.
     */
    private void initLayout() {
        if (isO2oOrder) {
            addrEnableAdapter = new AddrEnableAdapter((Context) getPView().getViewSelf().get(), mO2OImp);
            getPView().setEnableAddressAdapter(addrEnableAdapter);
            addrUnableAdapter = new AddrUnableAdapter((Context) getPView().getViewSelf().get(), mO2OImp);
            getPView().setUnableAddressAdapter(addrUnableAdapter);
            // The unusable section is shown only when the shared model gives its adapter at least
            // one row.
            getPView().showUnableAddress(addrUnableAdapter.getItemCount() > 0);
        } else {
            addrB2cAdapter = new AddrB2cAdapter((Context) getPView().getViewSelf().get(), mB2CImp);
            getPView().setB2cAddressAdapter(addrB2cAdapter);
        }
        ((OrderAddressSelectActivity) getPView().getViewSelf().get()).scrollToTop();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 1:
                ((OrderAddressSelectActivity) getPView().getViewSelf().get()).delDialog();
                AddressBean bean = (AddressBean) response.body();
                mO2OImp.setModel(bean);
                // Adapters are rebuilt only for a non-empty list; an empty one keeps the
                // add-address bar only when the take-myself option is showing, otherwise it passes
                // 48 with true to showDefaultLayout and hides the bar.
                if (mO2OImp.getList().size() > 0) {
                    initLayout();
                    ((OrderAddressSelectActivity) getPView().getViewSelf().get()).showDefaultLayout(-1, false);
                    ((OrderAddressSelectActivity) getPView().getViewSelf().get()).setAddAddrBottomShow(true);
                } else {
                    if (((OrderAddressSelectActivity) getPView().getViewSelf().get()).isTakeMyselfShow()) {
                        ((OrderAddressSelectActivity) getPView().getViewSelf().get()).showDefaultLayout(-1, false);
                        ((OrderAddressSelectActivity) getPView().getViewSelf().get()).setAddAddrBottomShow(true);
                    } else {
                        ((OrderAddressSelectActivity) getPView().getViewSelf().get()).showDefaultLayout(48, true);
                        ((OrderAddressSelectActivity) getPView().getViewSelf().get()).setAddAddrBottomShow(false);
                    }

                }
                break;
            case 2:
                ToastUtil.showToast("地址删除成功");
                // Skipped when no list has been loaded (null adapter) or the address is no longer listed.
                int delEnableIndex = mO2OImp.getEnableList().indexOf(pendingDelEnableItems.remove(call));
                if (addrEnableAdapter != null && delEnableIndex > -1) {
                    addrEnableAdapter.delItem(delEnableIndex);
                }
                break;
            case 3:
                ToastUtil.showToast("地址删除成功");
                // Uses the position stored by delUnableItem; the reply removes that row from the
                // adapter.
                if (addrUnableAdapter != null && indexDelUnableItem > -1) {
                    addrUnableAdapter.delItem(indexDelUnableItem);
                }
                break;
            case 4:
                ((OrderAddressSelectActivity) getPView().getViewSelf().get()).delDialog();
                mB2CImp.setModel((AddressB2CBean) response.body());
                if (mB2CImp.getList().size() > 0) {
                    initLayout();
                    ((OrderAddressSelectActivity) getPView().getViewSelf().get()).showDefaultLayout(-1, false);
                    ((OrderAddressSelectActivity) getPView().getViewSelf().get()).setAddAddrBottomShow(true);
                } else {
                    ((OrderAddressSelectActivity) getPView().getViewSelf().get()).showDefaultLayout(48, true);
                    ((OrderAddressSelectActivity) getPView().getViewSelf().get()).setAddAddrBottomShow(false);
                }

                break;
            case 5:
                ToastUtil.showToast("地址删除成功");
                if (addrB2cAdapter != null && indexDelAddrB2cItem > -1) {
                    addrB2cAdapter.delItem(indexDelAddrB2cItem);
                }
                break;
        }
    }

    /**
     * The loading dialog is closed for every flag, but only the two list loads change the layout;
     * a failed delete shows nothing further.
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        ((OrderAddressSelectActivity) getPView().getViewSelf().get()).delDialog();
        switch (flag) {
            case 1: { // 收货地址网络请求失败
                ((OrderAddressSelectActivity) getPView().getViewSelf().get()).showDefaultLayout(2, true);
                break;
            }
            case 4: {
                ((OrderAddressSelectActivity) getPView().getViewSelf().get()).showDefaultLayout(2, true);
                break;
            }
        }
    }


    /**
     * Same routing as onFailure, with layout code 1 in place of 2 for the two list loads.
     */
    @Override
    public void onSpecial(Response response, int type, int flag) {
        ((OrderAddressSelectActivity) getPView().getViewSelf().get()).delDialog();
        switch (flag) {
            case 1: {
                ((OrderAddressSelectActivity) getPView().getViewSelf().get()).showDefaultLayout(1, true);
                break;
            }
            case 4: {
                ((OrderAddressSelectActivity) getPView().getViewSelf().get()).showDefaultLayout(1, true);
                break;
            }
        }

    }
}
