/*
 * Holds a CityBean's letter groups and flattens them into one city list for the adapter. Each City
 * is tagged with its group letter and with whether it opens its group. Position lookups read
 * allCitylist, which exists only after getAllCityList has run, so that call must come first.
 */
package com.garneno.addressmodule.selectcity;

import android.view.View;

import com.garneno.addressmodule.CityBean;
import com.garneno.utilsmodule.utilModel.City;

import java.util.ArrayList;
import java.util.List;

public class SelectCityModelImpl implements SelectCityContract.Model {

    private ArrayList<CityBean.DataBean> list;
    private CityBean bean;
    private ArrayList<City> allCitylist;

    @Override
    public void setModel(CityBean pBean) {
        bean = pBean;
        list = new ArrayList<>();
        // Copies the groups into a new list, so later changes to list do not touch the bean's own
        // list.
        list.addAll(getCityWithIndexList());
    }

    public void setList(ArrayList<CityBean.DataBean> add) {
        this.list = new ArrayList<>();
        this.list.addAll(add);
    }

    public CityBean getBean() {
        return bean;
    }

    @Override
    public List<CityBean.DataBean> getCityWithIndexList() {
        return bean.getData();
    }

    @Override
    public ArrayList<City> getAllCityList() {
        allCitylist = new ArrayList<City>();
        City city;
        for (int i = 0; i < list.size(); i++) {
            CityBean.DataBean cityWithIndex = list.get(i);
            for (int j = 0; j < cityWithIndex.getCityList().size(); j++) {
                city = cityWithIndex.getCityList().get(j);
                city.setLetter(cityWithIndex.getIndexName());
                // This mutates the shared City objects. For example, groups A[a1,a2] and B[b1]
                // give a1 (A, shown), a2 (A, hidden) and b1 (B, shown).
                city.setLetterShow(j == 0);
                allCitylist.add(city);
            }
        }
        return allCitylist;
    }

    @Override
    public int getLetterIndex(String character) {
        int index = 0;
        for (CityBean.DataBean cityWithIndex : list) {
            if (character.equals(cityWithIndex.getIndexName())) {
                return index;
            }
            // Skips past a whole group's size, so with the groups above getLetterIndex("B")
            // returns 2; the letter match is case-sensitive.
            index += cityWithIndex.getCityList().size();
        }
        return -1;
    }

    @Override
    public String getCityName(int position) {
        return allCitylist.get(position).getCityName();
    }

    @Override
    public String getCityLetter(int position) {
        return allCitylist.get(position).getLetter();
    }

    @Override
    public int getCityLetterVisibility(int position) {
        return allCitylist.get(position).isLetterShow() ? View.VISIBLE : View.GONE;
    }
}
