/*
 * Drives the B2C address list. startToloadData shows default layout 50 and calls refreshData,
 * which requests the list with addrType 1 and flag 1. onSuccess stores that reply in the model and
 * either builds a new adapter or shows the no-address layout 48. delItem sends a flag-2 request
 * and records which entry it targets; on success that entry's current index is found and its row
 * removed. Failures and special replies change the page only for the list request, so a failed
 * delete leaves the screen as it is.
 */
package com.garneno.userinfo.address.myaddress.b2c;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的地址B2C的Presenter（控制类）
 */
public class MyAddressB2cPresenter extends MyAddressB2cContract.Presenter implements JztNetExecute{
    private MyAddressB2cAdapter mListAdapter;
    private AddressHttpApi apiNew = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class);//B2C地址获取
    /**
     * Keyed by the Call handed back to onSuccess, so overlapping deletes each find their own
     * entry.
     */
    private HashMap<Call, Object> pendingDelItems = new HashMap<>();// 每个删除请求对应的地址
    /**
     * Package-private, so only classes in this package, such as the fragment, can create it.
     */
    MyAddressB2cPresenter(MyAddressB2cContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new MyAddressB2cModelImpl());
    }

    @Override
    protected void executeDataToView(int type){}

    @Override
    public void startToloadData() {
        getPView().showDefaultLayout(50,true);
        refreshData();
    }

    @Override
    public void refreshData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("addrType","1");
        // Unlike the O2O list request, no common parameters are added to the map.
        Call<AddressBean> call = apiNew.getAddrList(map);
        call.enqueue(new JztNetCallback<AddressBean>().setJztNetExecute(this).setFlag(1).build());
    }

    private void initLayout() {
        mListAdapter = new MyAddressB2cAdapter(getPView(),(MyAddressB2cModelImpl) getPModelImpl());
        getPView().setAdapter(mListAdapter);//adapter加载
    }

    @Override
    public void setListEdit(boolean isEdit) {
        // Toggling before the first non-empty load has no effect, not even on the model flag.
        if(mListAdapter != null){
            getPModelImpl().setEdit(isEdit);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delItem(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("addrType","1");
        map.put("addrId",getPModelImpl().getAddrId(position));
        map.put("isDelete","0");
        Call<DeliveryAddressB2C> call = apiNew.upsertAddrItem(map);
        // Each pending delete remembers its own address, so its reply removes that row.
        pendingDelItems.put(call, getPModelImpl().getList().get(position));
        call.enqueue(new JztNetCallback<DeliveryAddressB2C>().setJztNetExecute(this).setFlag(2).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag){
            case 1:
                getPView().getBaseAct().delDialog();
                getPView().cancalSwipeRefreshView();
                AddressBean bean = (AddressBean) response.body();
                getPModelImpl().setModel(bean);
                if(getPModelImpl().getBean().getData().size() > 0){
                    // Each non-empty load builds and sets a new adapter.
                    initLayout();
                    getPView().showDefaultLayout(-1,false);
                    getPView().getBaseAct().setAddAddrBottomShow(true,1);
                }else{
                    getPView().showDefaultLayout(48, true);
                    getPView().getBaseAct().setAddAddrBottomShow(false,1);
                }
                // Set on both branches and in the flag-1 failure paths, so the activity sees the
                // B2C load finish whatever the outcome.
                getPView().getBaseAct().setB2CLoad(true);
                break;
            case 2:
                ToastUtil.showToast("地址删除成功");
                // indexOf searches the current list, so an entry requested at position 3 is found
                // at 1 once rows 0 and 1 were removed first. An entry that is not found gives -1,
                // and nothing is removed.
                int delIndex = getPModelImpl().getList().indexOf(pendingDelItems.remove(call));
                if (mListAdapter != null && delIndex > -1) {
                    mListAdapter.delItem(delIndex);
                }
                break;
            default:break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // Only flag 1 is handled, so a failed delete changes nothing on screen.
        switch (flag) {
            case 1:
                getPView().getBaseAct().delDialog();
                getPView().cancalSwipeRefreshView();
                getPView().showDefaultLayout(2, true);
                getPView().getBaseAct().setB2CLoad(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        switch (flag) {
            case 1:
                getPView().getBaseAct().delDialog();
                getPView().cancalSwipeRefreshView();
                getPView().showDefaultLayout(1, true);
                getPView().getBaseAct().setB2CLoad(true);
                break;
            default:
                break;
        }
    }

    @Override
    public MyAddressB2cFragment getPView() {
        return (MyAddressB2cFragment) super.getPView();
    }
}
