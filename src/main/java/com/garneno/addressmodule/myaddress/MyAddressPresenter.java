/*
 * Drives the address list screen by loading the list through a Retrofit-built API, storing the
 * result in MyAddressModelImpl and giving the view an adapter over that model. The list request
 * (flag 1) and the delete request (flag 2) both report back through this object's JztNetExecute
 * callbacks, and the flag picks the branch. delItem remembers the row in indexDelItem so the
 * delete success branch can remove that row from the adapter. Every callback casts the view's weak
 * reference to MyAddressFragment.
 */
package com.garneno.addressmodule.myaddress;

import com.garneno.addressmodule.AddressBean;
import com.garneno.addressmodule.AddressHttpApi;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MyAddressPresenter extends MyAddressContract.Presenter implements JztNetExecute {
    private AddressHttpApi api;
    private MyAddressAdapter mListAdapter;
    public MyAddressPresenter(MyAddressContract.View pBaseView) {
        super(pBaseView);
        // One API instance per presenter, reused for both list and delete calls.
        api = HttpUtils_2.getInstance().getRetrofit().create(AddressHttpApi.class);
        // The model must exist before any callback, because onSuccess, delItem and setListEdit all
        // read it through getPModelImpl.
        setModelImpl(new MyAddressModelImpl());
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData() {
        ((MyAddressFragment)getPView().getViewSelf().get()).showDefaultLayout(50,true);
        // The first load shows state 50 and then fetches; swipe refreshes call refreshData
        // directly and skip that state.
        refreshData();
    }

    @Override
    public void refreshData() {
        // Sends an empty parameter map; flag 1 routes the response to the list branch of the
        // callbacks.
        Call<AddressBean> call = api.getAddressList(new HashMap<String, String>());
        call.enqueue(new JztNetCallback<AddressBean>()
                .setJztNetExecute(this)
                .setFlag(1).build());
    }

    private void initLayout(){
        // Each successful non-empty load builds a fresh adapter over the same model and replaces
        // the previous one on the view.
        mListAdapter = new MyAddressAdapter((MyAddressFragment)getPView().getViewSelf().get(),(MyAddressModelImpl)getPModelImpl());
        getPView().setAdapter(mListAdapter);
    }

    private int type;
    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 1:
                ((MyAddressFragment)getPView().getViewSelf().get()).getBaseAct().delDialog();
                ((MyAddressFragment)getPView().getViewSelf().get()).cancalSwipeRefreshView();
                // The body is cast to AddressBean and becomes the new model data.
                AddressBean bean = (AddressBean) response.body();
                getPModelImpl().setModel(bean);

                // A non-empty list hides the default layout and shows the add-address bar. An
                // empty list shows state 48 and passes false to the bar call.
                if(getPModelImpl().getBean().getData().size()>0) {
                    initLayout();
                    ((MyAddressFragment) getPView().getViewSelf().get()).showDefaultLayout(-1, false);
                    ((MyAddressFragment)getPView().getViewSelf().get()).getBaseAct().setAddAddrBottomShow(true,android.view.View.VISIBLE);
                }else{
                    ((MyAddressFragment) getPView().getViewSelf().get()).showDefaultLayout(48, true);
                    ((MyAddressFragment)getPView().getViewSelf().get()).getBaseAct().setAddAddrBottomShow(false,android.view.View.VISIBLE);
                }
                break;
            case 2:
                ToastUtil.showToast("地址删除成功");
                // The adapter is null until a non-empty list has loaded, and the index stays at -1
                // until delItem runs.
                if(mListAdapter!=null&&indexDelItem>-1){
                    mListAdapter.delItem(indexDelItem);
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        ((MyAddressFragment)getPView().getViewSelf().get()).getBaseAct().delDialog();
        ((MyAddressFragment)getPView().getViewSelf().get()).cancalSwipeRefreshView();
        // For flag 1 a failure shows state 2; a failed delete only clears the dialog and the
        // refresh spinner.
        if(flag==1) {
            ((MyAddressFragment) getPView().getViewSelf().get()).showDefaultLayout(2, true);
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        ((MyAddressFragment)getPView().getViewSelf().get()).getBaseAct().delDialog();
        ((MyAddressFragment)getPView().getViewSelf().get()).cancalSwipeRefreshView();
        // For flag 1, onSpecial shows state 1 instead of the state 2 used by onFailure.
        if(flag==1) {
            ((MyAddressFragment) getPView().getViewSelf().get()).showDefaultLayout(1, true);
        }
    }

    @Override
    public void setListEdit(boolean isEdit) {
        // Before the adapter exists, the edit flag is not stored at all, so the model keeps its
        // previous value.
        if(mListAdapter!=null) {
            getPModelImpl().setEdit(isEdit);
            mListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Only one pending delete index is kept; a second delete before the first returns overwrites
     * it.
     */
    private int indexDelItem=-1;
    @Override
    public void delItem(int index) {
        indexDelItem=index;
        // The id is read from the model while the row is still present; removal waits for the
        // success callback.
        Call<EmptyDataModel> call = api.delAddressItem(getPModelImpl().getAddrId(index));
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(2).build());
    }

}
