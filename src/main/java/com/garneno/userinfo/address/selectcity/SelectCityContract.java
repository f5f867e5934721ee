/*
 * Ties the city picker's model, fragment view and presenter together. The presenter loads a
 * CityBean and feeds it to a Model that flattens the letter groups into one indexed city list. The
 * view receives an adapter, the located city and the loading-state layout.
 */
package com.garneno.userinfo.address.selectcity;

import android.support.v7.widget.LinearLayoutManager;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.address_api.City;
import com.garneno.support.http.api.address_api.CityBean;

import java.util.ArrayList;
import java.util.List;

public interface SelectCityContract {
    interface Model extends BaseModelImpl<CityBean> {
        CityBean getBean();

        List<CityBean.DataBean> getCityWithIndexList();//带字母的列表

        ArrayList<City> getAllCityList();

        /**
         * Returns the row index where the letter's group starts, used for side-bar scrolling.
         */
        int getLetterIndex(String letter);

        String getCityName(int i);

        String getCityLetter(int i);

        int getCityLetterVisibility(int i);
    }


    interface View extends BaseView<SelectCityFragment> {
        void setSelectCityAdapter(SelectCityAdapter selectCityAdapter);

        void setCity(City city);

        void showDefaultLayout(int type, boolean isShow);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToloadData();

        public abstract void scrollByLetter(LinearLayoutManager layoutManager, String letter);

    }
}
