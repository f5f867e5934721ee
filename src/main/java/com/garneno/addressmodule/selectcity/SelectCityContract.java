/*
 * Declares the view, model and presenter roles for the city picker. The presenter loads a
 * CityBean, the model flattens its letter groups into one city list, and the view shows the
 * adapter, the located city and a default layout for loading states.
 */
package com.garneno.addressmodule.selectcity;

import android.support.v7.widget.LinearLayoutManager;

import com.garneno.addressmodule.CityBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.utilsmodule.utilModel.City;

import java.util.ArrayList;
import java.util.List;

///  CityBean
///      |-- List<CityBean.DataBean>
///               |--String indexName;
///               |--List<City> cityList


public interface SelectCityContract {

    public interface View extends BaseView<SelectCityFragment> {

        void setSelectCityAdapter(SelectCityAdapter adapter);

        void setCity(City city);

        void showDefaultLayout(int type, boolean isShow);

    }

    public interface Model extends BaseModelImpl<CityBean> {

        CityBean getBean();

        List<CityBean.DataBean> getCityWithIndexList();

        ArrayList<City> getAllCityList();

        /**
         * In SelectCityModelImpl this gives the flat position of a letter's first city, or -1 if
         * no group has that letter.
         */
        int getLetterIndex(String character);

        String getCityName(int position);

        String getCityLetter(int position);

        /**
         * Returns a View visibility constant, either VISIBLE or GONE.
         */
        public int getCityLetterVisibility(int position);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToloadData();

        public abstract void scrollByLetter(LinearLayoutManager layoutManager, String character);

    }

}
