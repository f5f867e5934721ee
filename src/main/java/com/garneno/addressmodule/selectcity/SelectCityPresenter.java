/*
 * Loads the city list over Retrofit and wires it to the view. startToloadData enqueues the request
 * with flag 1. On success the model is filled, an adapter is built from the same CityBean and
 * handed to the view, and the default layout is hidden. A failure shows default layout type 2, and
 * a special response shows type 1.
 */
package com.garneno.addressmodule.selectcity;

import android.support.v7.widget.LinearLayoutManager;

import com.garneno.addressmodule.AddressHttpApi;
import com.garneno.addressmodule.CityBean;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SelectCityPresenter extends SelectCityContract.Presenter implements JztNetExecute {


    private AddressHttpApi api;
    private SelectCityAdapter selectCityAdapter;

    public SelectCityPresenter(SelectCityContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils_2.getInstance().getRetrofit().create(AddressHttpApi.class);
        // Starts with an empty model; setModel is called only once the response arrives.
        setModelImpl(new SelectCityModelImpl());
    }

    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData() {
        Call<CityBean> call = api.getCityList(new HashMap<>());
        call.enqueue(new JztNetCallback<CityBean>().setJztNetExecute(this).setFlag(1).build());
    }

    @Override
    public void scrollByLetter(LinearLayoutManager layoutManager, String character) {
        // Requires a prior successful load, since selectCityAdapter is built in onSuccess.
        int position = selectCityAdapter.getLetterPosition(character);
        if (position >= 0) {
            // An offset of 0 puts the group's first city at the top edge; a position of -1 for an
            // unknown letter leaves the list where it is.
            layoutManager.scrollToPositionWithOffset(position, 0);
            layoutManager.setStackFromEnd(false);
        }
    }

    private void initLayout() {
        selectCityAdapter = new SelectCityAdapter(getPView().getViewSelf().get().getActivity()
                , getPModelImpl().getBean());
        getPView().setSelectCityAdapter(selectCityAdapter);
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Only flag 1 is handled; other flags are ignored.
        switch (flag) {
            case 1:
                getPModelImpl().setModel((CityBean) response.body());
                initLayout();
                getPView().getViewSelf().get().showDefaultLayout(-1, false);
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().getViewSelf().get().showDefaultLayout(2, true);
    }

    @Override
    public void onSpecial(Response response, int code, int flag) {
        getPView().getViewSelf().get().showDefaultLayout(1, true);
    }
}
