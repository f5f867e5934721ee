/*
 * Loads the signed-in member's delivery addresses for an order from the address API and binds them
 * to list adapters on OrderAddressSelectActivity, in one of two modes picked by the isO2oOrder
 * flag. startToloadData must run first, because it stores the mode and the pharmacy and shipping
 * ids that refreshData, refreshPage and the reply handlers read later. Each request carries an
 * integer flag, and onSuccess, onFailure or onSpecial switch on that flag. A list reply fills the
 * matching model, and initLayout then builds adapters over that model. Each delete sends an upsert
 * request for one row, and on success removes the remembered row from its adapter; edit switches
 * set the model's edit flag and redraw.
 */
package com.garneno.userinfo.address.orderselectaddress;

import android.view.Gravity;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Adapters exist only after a list reply with rows has reached initLayout, so edit and delete
 * handlers may run while an adapter is still null; each use outside the builders checks for null
 * first.
 */
public class OrderAddressSelectPresenter extends OrderAddressSelectContract.Presenter implements JztNetExecute{
    //--------网络请求--------------------------------------------------------------------------------------开始
    private AddressHttpApi apiNew = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class);
    //--------网络请求--------------------------------------------------------------------------------------结束
    private OrderAddrSelectModelImpl mO2OImp;
    /**
     * Both models are created in the constructor, but a list reply fills only the one matching
     * isO2oOrder.
     */
    private OrderAddrSelectB2CModelImpl mB2CImp;
    //--------适配器--------------------------------------------------------------------------------------开始
    private AddrB2cAdapter addrB2cAdapter;
    private AddrUnableB2CAdapter addrB2CUnableAdapter;
    private AddrEnableAdapter addrEnableAdapter;
    private AddrUnableAdapter addrUnableAdapter;
    //--------适配器--------------------------------------------------------------------------------------结束
    //--------参数--------------------------------------------------------------------------------------开始
    private boolean isO2oOrder;//是否是O2O订单，true是，false不是
    /**
     * Stored by startToloadData. refreshData sends both ids for O2O but only pharmacyId for B2C,
     * and the B2C reply handler compares shippingId with "10" to decide whether the model runs its
     * extra step.
     */
    private String pharmacyId;
    private String shippingId;
    /**
     * Each callback only carries its flag, so the address being deleted is remembered here, keyed
     * by its request, when the request is sent. Each reply then removes its own address's row.
     */
    private HashMap<Call, Object> pendingDelItems = new HashMap<>();//每个删除请求对应的地址
    //--------参数--------------------------------------------------------------------------------------结束

    OrderAddressSelectPresenter(OrderAddressSelectContract.View baseView) {
        super(baseView);
        mO2OImp = new OrderAddrSelectModelImpl();
        mB2CImp = new OrderAddrSelectB2CModelImpl();
    }

    @Override
    public void startToloadData(boolean isO2OOrder, String pharmacyId, String shippingId) {
        // Kept so refreshData and refreshPage can repeat the same request without arguments.
        this.isO2oOrder = isO2OOrder;
        this.pharmacyId = pharmacyId;
        this.shippingId = shippingId;
        // Each reply handler that a list request reaches calls delDialog to close this dialog
        // again.
        getPView().showDialog();
        refreshData();
    }

    @Override
    public void refreshData() {
        Map<String, String> map = new HashMap<>();
        // addrType is "0" in O2O mode and "1" in B2C mode, and the delete requests of each mode
        // send the same value; the member id is turned into a string by concatenation with "".
        if (isO2oOrder) {
            map.put("userId", AccountManager.getInstance().getMemberId() + "");
            map.put("pharmacyId", pharmacyId);
            map.put("shippingId", shippingId);
            map.put("addrType", "0");
            Call<AddressBean> call = apiNew.getAddrList(map);
            // This presenter is the JztNetExecute that receives the reply, and the flag selects
            // the branch in onSuccess, onFailure or onSpecial.
            call.enqueue(new JztNetCallback<AddressBean>().setJztNetExecute(this).setFlag(ADDR_LIST_O2O).build());
        } else {
            map.put("userId", AccountManager.getInstance().getMemberId() + "");
            map.put("addrType", "1");
            map.put("pharmacyId", pharmacyId);
            Call<AddressBean> call = apiNew.getAddrList(map);
            call.enqueue(new JztNetCallback<AddressBean>().setJztNetExecute(this).setFlag(ADDR_LIST_B2C).build());
        }
    }

    @Override
    protected void executeDataToView(int type) {
    }

    @Override
    public void setB2cListEdit(boolean isEdit) {
        // The edit flag lives on the shared B2C model, so a redraw of either adapter shows the new
        // flag on both lists.
        if (addrB2cAdapter != null) {
            mB2CImp.setEdit(isEdit);
            addrB2cAdapter.notifyDataSetChanged();
        }
        if(addrB2CUnableAdapter!=null){
            mB2CImp.setEdit(isEdit);
            addrB2CUnableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delAddrB2cItem(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("addrType", "1");
        // The position indexes the model's current available list, and the row object at that
        // position is saved against the request.
        map.put("addrId", mB2CImp.getAddrId(position));
        map.put("isDelete", "0");
        Call<DeliveryAddressB2C> call = apiNew.upsertAddrItem(map);
        // Saved before enqueue so the entry is already there when the reply is handled. The reply
        // finds the row again by indexOf instead of trusting the old position: with rows A, B, C,
        // deleting B (position 1) and then C (position 2), if B's reply comes first C moves to
        // index 1, and C's reply still finds it there.
        pendingDelItems.put(call, mB2CImp.getList().get(position));
        call.enqueue(new JztNetCallback<DeliveryAddressB2C>().setJztNetExecute(this).setFlag(DEL_ADDR_B2C_ITEM).build());
    }

    @Override
    public void delAddrUnableB2cItem(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("addrType", "1");
        map.put("addrId", mB2CImp.getUnableAddrId(position));
        map.put("isDelete", "0");
        Call<DeliveryAddressB2C> call = apiNew.upsertAddrItem(map);
        // Same as the available-list delete, but reads the unavailable list of the B2C model.
        pendingDelItems.put(call, mB2CImp.getUnableList().get(position));
        call.enqueue(new JztNetCallback<DeliveryAddressB2C>().setJztNetExecute(this).setFlag(DEL_UNABLE_ADDR_B2C_ITEM).build());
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
        Map<String, String> map = new HashMap<>();
        map.put("addrType", "0");
        map.put("addrId", mO2OImp.getEnableAddrId(position));
        map.put("isDelete", "0");
        Call<DeliveryAddressB2C> call = apiNew.upsertAddrItem(map);
        // The row comes from the O2O model's enable list, matching where the DEL_ENABLE_ITEM reply
        // looks it up.
        pendingDelItems.put(call, mO2OImp.getEnableList().get(position));
        call.enqueue(new JztNetCallback<DeliveryAddressB2C>().setJztNetExecute(this).setFlag(DEL_ENABLE_ITEM).build());
    }

    @Override
    public void setUnableListEdit(boolean isEdit) {
        if (addrUnableAdapter != null) {
            mO2OImp.setEdit(isEdit);
            addrUnableAdapter.notifyDataSetChanged();
            // The unavailable section is shown only while its adapter still has rows.
            getPView().showUnableAddress(addrUnableAdapter.getItemCount() > 0 ? true : false);
        }
    }

    @Override
    public void refreshPage() {
        // Reuses the stored arguments, so the loading dialog shows again and the same mode
        // reloads.
        startToloadData(isO2oOrder, pharmacyId,shippingId);
    }

    @Override
    public void delUnableItem(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("addrType", "0");
        map.put("addrId", mO2OImp.getUnableAddrId(position));
        map.put("isDelete", "0");
        Call<DeliveryAddressB2C> call = apiNew.upsertAddrItem(map);
        // Each delete type reads a different list, so the saved row matches the list its reply
        // searches.
        pendingDelItems.put(call, mO2OImp.getUnableList().get(position));
        call.enqueue(new JztNetCallback<DeliveryAddressB2C>().setJztNetExecute(this).setFlag(DEL_UNABLE_ITEM).build());
    }

    @Override
    public DeliveryAddress getCurrAddrO2O(String currAddrId) {
        // Lookup by id is left to the O2O model; the B2C variant below does the same on its own
        // model.
        return mO2OImp.getCurrAddr(currAddrId);
    }

    @Override
    public DeliveryAddressB2C getCurrAddrB2C(String currAddrId) {
        return mB2CImp.getCurrAddr(currAddrId);
    }

    //<=============================================================================================================================================开始判断是B2C还是O2O===============≥
    private void initLayout() {
        // Called only from list success handlers, and only after the model has rows; it builds new
        // adapters each time and replaces any earlier ones.
        if (isO2oOrder) {
            executeO2O();
        } else {
            // In this branch the shipping id is read from the activity, not from this presenter's
            // field.
            executeB2C(getPView().shippingId);
        }
        getPView().scrollToTop();
    }

    //页面布局
    private void executeO2O() {
        addrEnableAdapter = new AddrEnableAdapter(getPView(), mO2OImp);
        getPView().setEnableAddressAdapter(addrEnableAdapter);
        addrUnableAdapter = new AddrUnableAdapter(getPView(),mO2OImp);
        getPView().setUnableAddressAdapter(addrUnableAdapter);
        // The unavailable section is shown only when its adapter has rows.
        getPView().showUnableAddress(addrUnableAdapter.getItemCount() > 0 ? true : false);
    }

    private void executeB2C(String sId){
        // Shipping id "10" builds both the available and the unavailable B2C lists; any other
        // value builds only the available list.
        if(sId.equals("10")){
            setSoonComingArea();
        } else {
            addrB2cAdapter = new AddrB2cAdapter(getPView(), mB2CImp);
            getPView().setB2cAddressAdapter(addrB2cAdapter);
        }
    }

    private void setSoonComingArea() {
        addrB2cAdapter = new AddrB2cAdapter(getPView(), mB2CImp);
        getPView().setB2cAddressAdapter(addrB2cAdapter);
        addrB2CUnableAdapter = new AddrUnableB2CAdapter(getPView(),mB2CImp);
        getPView().setUnableB2CAddressAdapter(addrB2CUnableAdapter);
        getPView().showUnableAddress(addrB2CUnableAdapter.getItemCount()>0?true:false);
    }
    //<=================================================================================================================================结束判断是B2C还是O2O============================≥

    //<=============================================================================================================================================开启callback区域执行在onSuccess==================≥
    private static final int ADDR_LIST_O2O             = 1;//o2o获取地址列表的callback标识
    private static final int DEL_ENABLE_ITEM           = 2;//o2o删除可配送地址的callback标识
    private static final int DEL_UNABLE_ITEM           = 3;//o2o删除无法配送地址的callback标识
    private static final int ADDR_LIST_B2C             = 4;//B2C获取地址列表的callback标识
    private static final int DEL_ADDR_B2C_ITEM         = 5;//B2C删除地址的callback标识
    private static final int DEL_UNABLE_ADDR_B2C_ITEM  = 6;//B2C删除无法配送地址的callback标识

    /**
     * Flags 1 to 6 are distinct, so each reply reaches exactly one case; list cases close the
     * loading dialog, delete cases show a toast.
     */
    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            //o2o获取地址列表
            case ADDR_LIST_O2O:
                getPView().delDialog();
                AddressBean bean = (AddressBean) response.body();
                mO2OImp.setModel(bean);
                // With rows, the lists are built and the add-address bar is shown. With none, the
                // normal layout and bar stay if the take-myself option is visible; otherwise the
                // empty layout is shown at the top and the bar is hidden.
                if(mO2OImp.getList().size()>0){
                    initLayout();
                    getPView().showDefaultLayout(-1,false);
                    getPView().setAddAddrBottomShow(true);
                } else {
                    if(getPView().isTakeMyselfShow()){
                        getPView().showDefaultLayout(-1,false);
                        getPView().setAddAddrBottomShow(true);
                    } else {
                        getPView().showDefaultLayout(Gravity.TOP,true);
                        getPView().setAddAddrBottomShow(false);
                    }
                }
                break;
            //B2C获取地址列表
            case ADDR_LIST_B2C:
                getPView().delDialog();
                mB2CImp.setModel((AddressBean) response.body());
                // This uses the presenter's stored shippingId. The model's extra step gets the
                // activity's pharmacyCity before the emptiness check below, so that check counts
                // the lists as they stand after that step.
                if(shippingId.equals("10")){
                    mB2CImp.executeFromSoonComing(getPView().pharmacyCity);
                }
                // B2C mode counts both lists, so a reply with only unavailable rows still builds
                // the layout.
                if(mB2CImp.getList().size()>0||mB2CImp.getUnableList().size()>0){
                    initLayout();
                    getPView().showDefaultLayout(-1,false);
                    getPView().setAddAddrBottomShow(true);
                } else {
                    getPView().showDefaultLayout(Gravity.TOP,true);
                    getPView().setAddAddrBottomShow(false);
                }
                break;
            case DEL_ENABLE_ITEM:
                //o2o删除地址
                ToastUtil.showToast("地址删除成功");
                // remove returns the saved row and drops its entry in one step. If that row is not
                // in the current list, indexOf gives -1 and no adapter row is removed.
                int delEnableIndex = mO2OImp.getEnableList().indexOf(pendingDelItems.remove(call));
                if(addrEnableAdapter != null && delEnableIndex > -1){
                    addrEnableAdapter.delItem(delEnableIndex);
                }
                break;
            case DEL_UNABLE_ITEM:
                ToastUtil.showToast("地址删除成功");
                int delUnableIndex = mO2OImp.getUnableList().indexOf(pendingDelItems.remove(call));
                if (addrUnableAdapter != null && delUnableIndex > -1) {
                    addrUnableAdapter.delItem(delUnableIndex);
                }
                break;
            case DEL_ADDR_B2C_ITEM:
                //B2C删除地址
                ToastUtil.showToast("地址删除成功");
                int delB2cIndex = mB2CImp.getList().indexOf(pendingDelItems.remove(call));
                if (addrB2cAdapter != null && delB2cIndex > -1) {
                    addrB2cAdapter.delItem(delB2cIndex);
                    if(addrB2cAdapter.getItemCount() == 0){
                        getPView().showUnableAddress(false);
                    }
                }
                break;
            case DEL_UNABLE_ADDR_B2C_ITEM:
                ToastUtil.showToast("地址删除成功");
                int delUnableB2cIndex = mB2CImp.getUnableList().indexOf(pendingDelItems.remove(call));
                if(addrB2CUnableAdapter != null && delUnableB2cIndex > -1){
                    addrB2CUnableAdapter.delItem(delUnableB2cIndex);
                    if (addrB2CUnableAdapter.getItemCount() == 0) {
                        getPView().showUnableAddress(false);
                    }
                }
                break;
        }
    }
    //<=================================================================================================================================结束callback区域执行在onSuccess==================≥

    @Override
    public void onFailure(Call call,Throwable t, int flag) {
        // The dialog is closed for every flag. List failures show showDefaultLayout(2, true),
        // while failed deletes change nothing else.
        getPView().delDialog();
        switch (flag) {
            case ADDR_LIST_O2O:
            case ADDR_LIST_B2C:
                getPView().showDefaultLayout(2,true);
                break;
            case DEL_UNABLE_ADDR_B2C_ITEM://B2C删除无法配送地址
                break;
            case DEL_ADDR_B2C_ITEM://B2C删除配送地址
                break;
            case DEL_ENABLE_ITEM:
                break;
            case DEL_UNABLE_ITEM:
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // Only the two list flags change the layout here, with showDefaultLayout(1, true); other
        // flags only close the dialog.
        getPView().delDialog();
        switch (flag){
            case ADDR_LIST_O2O:
            case ADDR_LIST_B2C        :
                getPView().showDefaultLayout(1,true);
                break;
        }
    }

    @Override
    public OrderAddressSelectActivity getPView() {
        // The cast holds only while the view passed to the constructor is an
        // OrderAddressSelectActivity; any other view makes this call throw ClassCastException.
        return (OrderAddressSelectActivity) super.getPView();
    }
}
