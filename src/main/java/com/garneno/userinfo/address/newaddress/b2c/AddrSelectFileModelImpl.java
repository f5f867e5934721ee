/*
 * Holds the address hierarchy and the current choices behind the address pickers. Area data lives
 * as three parallel lists (provinces, cities per province, areas per city per province), which
 * initAreaData loads asynchronously from MLSPUtil under group "ADDRESS". Alongside them, bean
 * keeps the flat records, linked by parentId and areaCode. The province, city and area selections,
 * set by callers, drive getAreaText, which also records the code of the deepest chosen level for a
 * township lookup. Township data is set separately and read by index, and the getIndexBy methods
 * map stored names back to picker positions.
 */
package com.garneno.userinfo.address.newaddress.b2c;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garneno.support.http.api.address_api.AddrSelectFileBean;
import com.garneno.support.http.api.address_api.TownshipBean;
import com.garneno.support.utils.MLSPUtil;

import java.util.ArrayList;

public class AddrSelectFileModelImpl implements NewAddressB2CContract.FileModel {
    private AddrSelectFileBean bean;
    private TownshipBean townshipBean;
    private TownshipBean.DataBean selectTownship;
    /**
     * Assigned only as a side effect of getAreaText, so getTownshipParentCode returns null until
     * getAreaText has run with a named level selected.
     */
    private String townshipParentCode;
    private AddrSelectFileBean.DataBean selectProvince;
    private AddrSelectFileBean.DataBean selectCity;
    private AddrSelectFileBean.DataBean selectArea;

    /**
     * Replaces the flat record set, then reloads the three picker lists from storage rather than
     * building them from model. The empty callback means nobody is told when that load ends.
     */
    @Override
    public void setModel(AddrSelectFileBean model) {
        bean = model;
        list = new ArrayList<AddrSelectFileBean.DataBean>();
        list.addAll(getList());//获取选择信息集合
        initAreaData(new Callback() {
            @Override
            public void loadDataBySpSuccess() {
            }

            @Override
            public void loadDataBySpFail() {
            }
        });
    }

    public TownshipBean getTownshipBean() {
        return townshipBean;
    }

    public void setTownshipBean(TownshipBean townshipBean) {
        this.townshipBean = townshipBean;
    }

    @Override
    public String getTownshipText(int index) {
        String areaName = "";
        // A null bean, null data or out-of-range index returns "". A valid index also stores that
        // entry as selectTownship, so reading the text changes the selection.
        if (townshipBean != null && townshipBean.getData() != null && townshipBean.getData().size() > index) {
            selectTownship = getTownshipBean().getData().get(index);
            areaName = getTownshipBean().getData().get(index).getAreaName();
        }
        return areaName;
    }

    public void setSelectTownship(TownshipBean.DataBean selectTownship) {
        this.selectTownship = selectTownship;
    }

    public TownshipBean.DataBean getSelectTownship() {
        return selectTownship;
    }

    private ArrayList<AddrSelectFileBean.DataBean> list;

    @Override
    public ArrayList<AddrSelectFileBean.DataBean> getList() {
        if (bean != null && bean.getData() != null) {
            return bean.getData();
        }
        return new ArrayList<AddrSelectFileBean.DataBean>();
    }

    @Override
    public AddrSelectFileBean getBean() {
        return bean;
    }

    @Override
    public ArrayList<AddrSelectFileBean.DataBean> getChildList(AddrSelectFileBean.DataBean bean) {
        ArrayList<AddrSelectFileBean.DataBean> childList = new ArrayList<>();
        if (bean == null) {
            for (AddrSelectFileBean.DataBean cBean : getList()) {
                if (cBean.getParentId().equals("0")) {
                    childList.add(cBean);
                }
            }
        } else {
            for (AddrSelectFileBean.DataBean cBean : getList()) {
                if (cBean.getParentId().equals(bean.getAreaCode())) {
                    childList.add(cBean);
                }
            }
        }
        return childList;
    }

    @Override
    public String getAreaText() {
        String province = "";
        String city = "";
        String area = "";
        String text = "";
        if (selectProvince != null) {
            if (!TextUtils.isEmpty(selectProvince.getAreaName())) {
                province = selectProvince.getAreaName();
                text += province;
                townshipParentCode = selectProvince.getAreaCode();
            }
        }
        if (selectCity != null) {
            if (!TextUtils.isEmpty(selectCity.getAreaName())) {
                city = selectCity.getAreaName();
                if (!city.equals(province)) {
                    text += city;
                }
                townshipParentCode = selectCity.getAreaCode();
            }
        }
        if (selectArea != null) {
            if (!TextUtils.isEmpty(selectArea.getAreaName())) {
                area = selectArea.getAreaName();
                text += area;
                townshipParentCode = selectArea.getAreaCode();
            }
        }
        return text;
    }

    @Override
    public String getTownshipParentCode() {
        return townshipParentCode;
    }

    public AddrSelectFileBean.DataBean getSelectProvince() {
        return selectProvince;
    }

    public void setSelectProvince(AddrSelectFileBean.DataBean selectProvince) {
        this.selectProvince = selectProvince;
    }

    public AddrSelectFileBean.DataBean getSelectCity() {
        return selectCity;
    }

    public void setSelectCity(AddrSelectFileBean.DataBean selectCity) {
        this.selectCity = selectCity;
    }

    public AddrSelectFileBean.DataBean getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(AddrSelectFileBean.DataBean selectArea) {
        this.selectArea = selectArea;
    }

    @Override
    public void initAreaData(Callback callback) {
        // Only starts the load; the three lists keep their previous contents until onPostExecute
        // replaces them.
        getAreaDataBySp(callback);
    }

    /**
     * Parallel lists: cityItems.get(i) belongs to provinceItems.get(i), and
     * areaItems.get(i).get(j) belongs to cityItems.get(i).get(j). This is the shape the
     * three-level picker expects.
     */
    private ArrayList<AddrSelectFileBean.DataBean> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<AddrSelectFileBean.DataBean>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AddrSelectFileBean.DataBean>>> areaItems = new ArrayList<>();

    private void formatAreaData() {
        provinceItems = getChildList(null);//所有省数组对象

        for (int i = 0; i < provinceItems.size(); i++) {//遍历所有省(数量由所有省数据比例决定)

            ArrayList<AddrSelectFileBean.DataBean> CityList = new ArrayList<>();//该省的所有市集合
            ArrayList<ArrayList<AddrSelectFileBean.DataBean>> Province_AreaList = new ArrayList<>();// 该省所有地区集合

            for (int c = 0; c < getChildList(provinceItems.get(i)).size(); c++) {
                CityList.add(getChildList(provinceItems.get(i)).get(c));//该省的所有市数据
                ArrayList<AddrSelectFileBean.DataBean> City_AreaList = new ArrayList<>();// 该市所有地区集合
                if (getChildList(provinceItems.get(i)).get(c) == null) {
                    City_AreaList.add(new AddrSelectFileBean.DataBean());// 添加该市所在地区数据
                } else {
                    for (int d = 0; d < getChildList(getChildList(provinceItems.get(i)).get(c)).size(); d++) {
                        City_AreaList.add(getChildList(getChildList(provinceItems.get(i)).get(c)).get(d));// 添加该市所在地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            cityItems.add(CityList);
            areaItems.add(Province_AreaList);
        }

    }

    private void setAreaDataBySp() {
        Gson gson = new GsonBuilder().create();
        MLSPUtil.put("ADDRESS", "provinceItems", gson.toJson(provinceItems));
        MLSPUtil.put("ADDRESS", "cityItems", gson.toJson(cityItems));
        MLSPUtil.put("ADDRESS", "areaItems", gson.toJson(areaItems));
        MLSPUtil.put("ADDRESS", "addrSelectFileBean", gson.toJson(bean));
    }

    /**
     * Reads on a worker thread, then replaces the fields on the main thread, keeping a bean that is
     * already set. callback runs on the main thread afterwards.
     */
    private void getAreaDataBySp(final Callback callback) {
        new AsyncTask<String, Integer, Boolean>() {
            private AddrSelectFileBean loadedBean;
            private ArrayList<AddrSelectFileBean.DataBean> loadedProvinceItems;
            private ArrayList<ArrayList<AddrSelectFileBean.DataBean>> loadedCityItems;
            private ArrayList<ArrayList<ArrayList<AddrSelectFileBean.DataBean>>> loadedAreaItems;

            @Override
            protected Boolean doInBackground(String... params) {
                String mAddrSelectFileBean = MLSPUtil.get("ADDRESS", "addrSelectFileBean", "").toString();
                String mProvinceItems = MLSPUtil.get("ADDRESS", "provinceItems", "").toString();
                String mCityItems = MLSPUtil.get("ADDRESS", "cityItems", "").toString();
                String mAreaItems = MLSPUtil.get("ADDRESS", "areaItems", "").toString();
                Log.e("mProvinceItems",mProvinceItems);
                Log.e("mCityItems",mCityItems);
                Log.e("mAreaItems",mAreaItems);
                Log.e("mAddrSelectFileBean",mAddrSelectFileBean);
                Gson gson = new GsonBuilder().create();
                // Fails when any of the three list strings is empty; the bean string is not part
                // of this check.
                if (TextUtils.isEmpty(mProvinceItems) || TextUtils.isEmpty(mCityItems) || TextUtils.isEmpty(mAreaItems))
                    return false;
                loadedBean = gson.fromJson(mAddrSelectFileBean, new TypeToken<AddrSelectFileBean>() {
                }.getType());
                loadedProvinceItems = gson.fromJson(mProvinceItems, new TypeToken<ArrayList<AddrSelectFileBean.DataBean>>() {
                }.getType());
                loadedCityItems = gson.fromJson(mCityItems, new TypeToken<ArrayList<ArrayList<AddrSelectFileBean.DataBean>>>() {
                }.getType());
                loadedAreaItems = gson.fromJson(mAreaItems, new TypeToken<ArrayList<ArrayList<ArrayList<AddrSelectFileBean.DataBean>>>>() {
                }.getType());
                return true;
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                // Runs on the main thread, and all three list fields are swapped together here, so
                // main-thread readers see either the old set or the new one. An existing bean is
                // kept, and loadedBean is used only when none is set.
                if (!isSuccess) {
                    callback.loadDataBySpFail();
                } else {
                    if (bean == null) {
                        bean = loadedBean;
                    }
                    provinceItems = loadedProvinceItems;
                    cityItems = loadedCityItems;
                    areaItems = loadedAreaItems;
                    callback.loadDataBySpSuccess();
                }
            }
        }.execute();
    }


    public ArrayList<AddrSelectFileBean.DataBean> getProvinceItems() {
        return provinceItems;
    }

    public ArrayList<ArrayList<AddrSelectFileBean.DataBean>> getCityItems() {
        return cityItems;
    }

    public ArrayList<ArrayList<ArrayList<AddrSelectFileBean.DataBean>>> getAreaItems() {
        return areaItems;
    }

    /**
     * Returns the last exact name match. If that leaves index 0 (no match, or the match is the
     * first province), it returns the first province whose name contains pName, or 0 if none does.
     * For example, with names ["A","BC","C"], "C" matches exactly at 2, while "B" has no exact
     * match and the contains pass gives 1.
     */
    public int getIndexByProvinceName(String pName) {
        int index = 0;
        if (provinceItems != null && provinceItems.size() > 0) {
            for (int i = 0; i < provinceItems.size(); i++) {
                if (provinceItems.get(i).getAreaName().equals(pName)) {
                    index = i;
                }
            }
            if (index == 0) {
                for (int i = 0; i < provinceItems.size(); i++) {
                    if (provinceItems.get(i).getAreaName().contains(pName)) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Same two-pass match, inside areaItems.get(i).get(j). i and j are used before any check, so
     * they must be valid indices.
     */
    public int getIndexByAreaName(int i, int j, String addressData) {
        int index = 0;
        ArrayList<AddrSelectFileBean.DataBean> items = areaItems.get(i).get(j);
        if (items != null && items.size() > 0) {
            for (int k = 0; k < items.size(); k++) {
                if (items.get(k).getAreaName().equals(addressData)) {
                    index = k;
                }
            }
            if (index == 0) {
                for (int k = 0; k < items.size(); k++) {
                    if (items.get(k).getAreaName().contains(addressData)) {
                        index = k;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Same two-pass match over the cities of province i; it returns 0 when cityItems is empty.
     */
    public int getIndexByCityName(int i, String addressData) {
        int index = 0;
        if (cityItems.size() > 0) {
            ArrayList<AddrSelectFileBean.DataBean> items = cityItems.get(i);
            if (items != null && items.size() > 0) {
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).getAreaName().equals(addressData)) {
                        index = j;
                    }
                }
                if (index == 0) {
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).getAreaName().contains(addressData)) {
                            index = j;
                            break;
                        }
                    }
                }
            }
        }
        return index;
    }

    /**
     * Same two-pass match over the township list. Any exception, including one from an unset
     * townshipBean, is printed and yields 0.
     */
    public int getIndexByTownshipName(String townShipName) {
        int index = 0;
        try {
            if (townshipBean.getData() != null && townshipBean.getData().size() > 0) {
                for (int i = 0; i < townshipBean.getData().size(); i++) {
                    if (townshipBean.getData().get(i).getAreaName().equals(townShipName)) {
                        index = i;
                    }
                }
                if (index == 0) {
                    for (int i = 0; i < townshipBean.getData().size(); i++) {
                        if (townshipBean.getData().get(i).getAreaName().contains(townShipName)) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Reports the outcome of the asynchronous load on the main thread; fail means at least one
     * stored list string was empty.
     */
    public interface Callback {
        void loadDataBySpSuccess();

        void loadDataBySpFail();
    }
}
