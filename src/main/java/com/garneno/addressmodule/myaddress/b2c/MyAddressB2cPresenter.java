/*
 * Loads the B2C address list from the server, drives the fragment's list and default layouts, and
 * deletes addresses one at a time. Each request is enqueued with this presenter as the
 * JztNetExecute callback. A flag routes the reply through onSuccess, onFailure or onSpecial: 1 for
 * the list, 2 for a delete. A successful list reply replaces the model's bean and builds a fresh
 * adapter over that model. A successful delete finds the address by id in the current model and
 * removes that row, matching delete calls to their ids through a map keyed by the call.
 */
package com.garneno.addressmodule.myaddress.b2c;

import com.garneno.addressmodule.AddressB2CBean;
import com.garneno.addressmodule.AddressHttpApi;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MyAddressB2cPresenter extends MyAddressB2cContract.Presenter implements JztNetExecute {
    /**
     * Retrofit service built once per presenter from the shared HttpUtils_2 client; both the list
     * and the delete requests go through it.
     */
    private AddressHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(AddressHttpApi.class);

    private int type;

    /**
     * Address id sent with each pending delete, keyed by its call.
     */
    private final HashMap<Call, Object> pendingDelIds = new HashMap<>();

    /**
     * Scans the model's data and compares each getAddrId(i) with equals, so the row is found by id
     * rather than by a stored position. For example, ids [a, b, c] and id b give 1; id d, or a
     * null id, gives -1.
     */
    private int findAddrPosition(Object addrId) {
        if (addrId == null) return -1;
        for (int i = 0; i < getPModelImpl().getBean().getData().size(); i++) {
            if (addrId.equals(getPModelImpl().getAddrId(i))) return i;
        }
        return -1;
    }


    /**
     * The model is created here, so getPModelImpl() is usable from the first call, while the
     * adapter waits for the first non-empty list reply.
     */
    public MyAddressB2cPresenter(MyAddressB2cContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new MyAddressB2cModelImpl());
    }

    /**
     * Null until a list reply with at least one address arrives; setListEdit and the delete reply
     * check it before use.
     */
    private MyAddressB2cAdapter mListAdapter;

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData() {
        ((MyAddressB2cFragment) getPView().getViewSelf().get()).showDefaultLayout(50,true);//50是正在加载中
        refreshData();
    }

    @Override
    public void refreshData() {
        // The list request carries no parameters; an empty map is still passed to the API.
        HashMap<String, String> map = new HashMap<>();
        Call<AddressB2CBean> call = api.getAddressListB2C(map);
        // Flag 1 sends the reply to the case 1 branches of onSuccess, onFailure and onSpecial.
        call.enqueue(new JztNetCallback<AddressB2CBean>().setJztNetExecute(this).setFlag(1).build());
    }

    private void initLayout() {
        // A new adapter is built on every list load, wrapping the same model instance that
        // setModel just filled, and the view is handed this new adapter.
        mListAdapter = new MyAddressB2cAdapter((MyAddressB2cFragment) getPView().getViewSelf().get(),(MyAddressB2cModelImpl) getPModelImpl());
        getPView().setAdapter(mListAdapter);
    }

    @Override
    public void setListEdit(boolean isEdit) {
        // Edit mode is stored and redrawn only once the list exists; before that the call does
        // nothing.
        if (mListAdapter != null) {
            getPModelImpl().setEdit(isEdit);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delItem(int position) {
        // The id is captured now because the row at this position may change before the reply; the
        // reply looks the row up again by this id.
        Object addrId = getPModelImpl().getAddrId(position);
        Call<EmptyDataModel> call = api.delAddressItemB2C(getPModelImpl().getAddrId(position));
        // Keyed by the call object so the reply can be matched back to the id it deleted.
        pendingDelIds.put(call, addrId);
        // Flag 2 marks a delete; among the three callbacks, only onSuccess has a flag 2 branch.
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(2).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 1://主接口
                ((MyAddressB2cFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                ((MyAddressB2cFragment) getPView().getViewSelf().get()).cancalSwipeRefreshView();
                // The body replaces the model's bean, and the size check below reads the list back
                // from the model.
                AddressB2CBean bean = (AddressB2CBean) response.body();
                getPModelImpl().setModel(bean);
                // A non-empty list builds the adapter, hides the default layout and shows the
                // add-address bar; an empty list shows default layout 48 and hides that bar.
                if (getPModelImpl().getBean().getData().size() > 0) {
                    initLayout();
                    ((MyAddressB2cFragment) getPView().getViewSelf().get()).showDefaultLayout(-1,false);
                    ((MyAddressB2cFragment) getPView().getViewSelf().get()).getBaseAct().setAddAddrBottomShow(true,1);
                } else {
                    ((MyAddressB2cFragment) getPView().getViewSelf().get()).showDefaultLayout(48,true);
                    ((MyAddressB2cFragment) getPView().getViewSelf().get()).getBaseAct().setAddAddrBottomShow(false,1);
                }
                break;
            case 2://删除
                ToastUtil.showToast("地址删除成功");
                // A row is removed only if the list was built and the deleted address is still in it.
                int delPos = findAddrPosition(pendingDelIds.remove(call));
                if (mListAdapter!=null&&delPos>-1){
                    mListAdapter.delItem(delPos);
                }

                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // Only the list request reacts here: it closes the dialog and swipe refresh, then shows
        // default layout 2.
        switch (flag) {
            case 1:
                ((MyAddressB2cFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                ((MyAddressB2cFragment) getPView().getViewSelf().get()).cancalSwipeRefreshView();
                ((MyAddressB2cFragment) getPView().getViewSelf().get()).showDefaultLayout(2,true);
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // For the list request this clears the same loading indicators as a failure but shows
        // default layout 1.
        switch (flag) {
            case 1:
                ((MyAddressB2cFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                ((MyAddressB2cFragment) getPView().getViewSelf().get()).cancalSwipeRefreshView();
                ((MyAddressB2cFragment) getPView().getViewSelf().get()).showDefaultLayout(1,true);
                break;
        }
    }
}
