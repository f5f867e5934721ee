/*
 * Turns a CityBean's letter groups into one flat city list for the adapter. setModel copies the
 * groups. getAllCityList rebuilds the flat list, stamping each City with its group letter and
 * marking the first city of each group. The position getters read that last-built list, so
 * getAllCityList must run before them.
 */
package com.garneno.userinfo.address.selectcity;

import android.view.View;

import com.garneno.support.http.api.address_api.City;
import com.garneno.support.http.api.address_api.CityBean;

import java.util.ArrayList;
import java.util.List;

public class SelectCityModelImpl implements SelectCityContract.Model {
    private CityBean bean;
    private ArrayList<CityBean.DataBean> list;
    private ArrayList<City> allCitylist;

    @Override
    public void setModel(CityBean cityBean) {
        this.bean = cityBean;
        list = new ArrayList<>();
        list.addAll(getCityWithIndexList());
    }

    public void setList(ArrayList<CityBean.DataBean> add) {
        list = new ArrayList<>();
        list.addAll(add);
    }

    @Override
    public CityBean getBean() {
        return bean;
    }

    @Override
    public List<CityBean.DataBean> getCityWithIndexList() {
        return bean.getData();
    }

    @Override
    public ArrayList<City> getAllCityList() {
        allCitylist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CityBean.DataBean cityWithIndex = list.get(i);
                for (int j = 0; j < cityWithIndex.getCityList().size(); j++) {
                    City city = cityWithIndex.getCityList().get(j);
                    city.setLetter(cityWithIndex.getIndexName());
                    // Only the group's first city shows the letter header; for example, group A
                    // with two cities followed by group B with one city gives headers on rows 0
                    // and 2.
                    city.setLetterShow(j == 0);
                    allCitylist.add(city);
                }
        }
        return allCitylist;
    }

    @Override
    public int getLetterIndex(String letter) {
        // Sums the sizes of the groups before the match: with A holding 3 cities and B holding 2,
        // letter B gives 3, and a letter with no group gives -1.
        int index = 0;
        for (CityBean.DataBean cityWithIndex : list) {
            if (letter.equals(cityWithIndex.getIndexName())) {
                return index;
            }
            index += cityWithIndex.getCityList().size();
        }
        return -1;
    }

    @Override
    public String getCityName(int i) {
        return allCitylist.get(i).getCityName();
    }

    @Override
    public String getCityLetter(int i) {
        return allCitylist.get(i).getLetter();
    }

    @Override
    public int getCityLetterVisibility(int i) {
        return allCitylist.get(i).isLetterShow() ? View.VISIBLE : View.GONE;
    }
}
