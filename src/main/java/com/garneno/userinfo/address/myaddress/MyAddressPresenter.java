/*
 * Drives the O2O address list. startToloadData shows default layout 50 and calls refreshData,
 * which requests the list with flag 1. onSuccess stores that reply in the model and then either
 * builds the adapter or shows default layout 48. delItem sends a flag-2 request whose success
 * removes one row from the adapter. onFailure and onSpecial ignore the flag, so any failed
 * request, list or delete, switches the page to default layout 2 (or 1) and marks the O2O load
 * done.
 */
package com.garneno.userinfo.address.myaddress;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的地址的Presenter（控制类）
 */
public class MyAddressPresenter extends MyAddressContract.Presenter implements JztNetExecute {
    private int type;
    private MyAddressAdapter mListAdapter;
    private AddressHttpApi apiNew = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class);//O2O地址获取
    /**
     * Holds the position of the latest delete request. Because it is a single field, overlapping
     * deletes each remove the row at the most recent position. It is not reset after use.
     */
    private int indexDelItem = -1;

    public MyAddressPresenter(MyAddressContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new MyAddressModelImpl());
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
        map.put("addrType","0");
        // Unlike the B2C list request, the parameters pass through
        // PublicHeaderParamsUtils.addCommenParams first.
        Call<AddressBean> call = apiNew.getAddrList(PublicHeaderParamsUtils.addCommenParams(map));
        call.enqueue(new JztNetCallback<AddressBean>().setJztNetExecute(this).setFlag(1).build());
    }

    private void initLayout() {
        // A new adapter is built and set on each successful non-empty load, so a refresh replaces
        // the old one.
        mListAdapter = new MyAddressAdapter(getPView(),(MyAddressModelImpl) getPModelImpl());
        getPView().setAdapter(mListAdapter);//adapter加载
    }

    @Override
    public void setListEdit(boolean isEdit) {
        // Before the first non-empty load no adapter exists, so the toggle is dropped and the
        // model flag is left unchanged.
        if(mListAdapter != null){
            getPModelImpl().setEdit(isEdit);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delItem(int position) {
        // Stored before the request so onSuccess knows which row to remove. For example, deleting
        // position 2 leaves indexDelItem at 2 until the next delete.
        indexDelItem = position;
        HashMap<String, String> map = new HashMap<>();
        map.put("addrType","0");
        map.put("addrId",getPModelImpl().getAddrId(position));
        map.put("isDelete","0");
        Call<DeliveryAddressB2C> call = apiNew.upsertAddrItem(map);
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
                // Zero entries skip initLayout and show default layout 48 instead of building a
                // list.
                if(getPModelImpl().getBean().getData().size() > 0){
                    initLayout();
                    getPView().showDefaultLayout(-1,false);
                    getPView().getBaseAct().setAddAddrBottomShow(true,0);
                }else{
                    getPView().showDefaultLayout(48, true);
                    getPView().getBaseAct().setAddAddrBottomShow(false,0);
                }
                // Set on both branches, and also in onFailure and onSpecial, so the activity sees
                // the O2O load finish whatever the outcome.
                getPView().getBaseAct().setO2OLoad(true);
                break;
            case 2:
                ToastUtil.showToast("地址删除成功");
                // Skips the removal when the reply arrives before any adapter exists or before any
                // delete has set the index.
                if (mListAdapter != null && indexDelItem > -1) {
                    mListAdapter.delItem(indexDelItem);
                }
                break;
            default:break;
            }
        }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().getBaseAct().delDialog();
        getPView().cancalSwipeRefreshView();
        getPView().showDefaultLayout(2,true);
        getPView().getBaseAct().setO2OLoad(true);
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().getBaseAct().delDialog();
        getPView().cancalSwipeRefreshView();
        getPView().showDefaultLayout(1,true);
        getPView().getBaseAct().setO2OLoad(true);
    }

    @Override
    public MyAddressFragment getPView() {
        return (MyAddressFragment) super.getPView();
    }
}
