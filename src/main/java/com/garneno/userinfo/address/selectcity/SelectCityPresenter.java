/*
 * Loads the city list over the network and turns it into the fragment's adapter. startToloadData
 * enqueues the request tagged with flag 1. On success the body goes into the model, initLayout
 * builds a SelectCityAdapter from the model's bean and hands it to the view, and then the default
 * layout is hidden. Failure and special responses show the default layout instead, with types 2
 * and 1.
 */
package com.garneno.userinfo.address.selectcity;

import android.support.v7.widget.LinearLayoutManager;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.CityBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SelectCityPresenter extends SelectCityContract.Presenter implements JztNetExecute {
    private SelectCityAdapter selectCityAdapter;
    private AddressHttpApi api = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class);

    SelectCityPresenter(SelectCityContract.View pBaseView) {
        super(pBaseView);
        super.setModelImpl(new SelectCityModelImpl());
    }


    @Override
    protected void executeDataToView(int type) {

    }

    //class:请求网络
    @Override
    public void startToloadData() {
        Call<CityBean> call = api.getCityList(PublicHeaderParamsUtils.addCommenParams(new HashMap<String, String>()));
        // Flag 1 ties the answer to the case 1 branch in onSuccess.
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(1).build());
    }

    @Override
    public void scrollByLetter(LinearLayoutManager layoutManager, String letter) {
        // Letters picked before the data arrives are ignored.
        if (selectCityAdapter == null) {
            return;
        }
        int letterPosition = selectCityAdapter.getLetterPosition(letter);
        // A negative position means no group has that letter, so nothing scrolls.
        if (letterPosition >= 0){
            layoutManager.scrollToPositionWithOffset(letterPosition, 0);
            layoutManager.setStackFromEnd(true);
        }
    }

    private void initLayout() {
        // The adapter wraps the bean in its own model, so it does not share the flat list of the
        // presenter's model.
        selectCityAdapter = new SelectCityAdapter(getPView().getActivity(), getPModelImpl().getBean());
        getPView().setSelectCityAdapter(selectCityAdapter);

    }

    //class:网络获取数据
    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 1: //请求数据
                getPModelImpl().setModel((CityBean) response.body());
                initLayout();
                getPView().showDefaultLayout(-1, false);
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().showDefaultLayout(2, true);
    }

    @Override
    public void onSpecial(Response response, int code, int flag) {
        getPView().showDefaultLayout(1, true);
    }

    @Override
    public SelectCityFragment getPView() {
        return (SelectCityFragment) super.getPView();
    }
}
