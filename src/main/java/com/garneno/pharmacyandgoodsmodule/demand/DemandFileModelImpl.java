/*
 * Turns a flat list of address entries into three index-aligned lists: provinces, cities per
 * province and areas per city. Entries are linked by parentId to areaCode. It saves these lists
 * and the source bean as JSON under the "ADDRESS" group of MLSPUtil. It then reads them back on a
 * background task, which replaces the fields when it finishes. Callers set the selected province,
 * city and area, and getAreaText joins their names and records the deepest selected code, which
 * getTownshipParentCode then returns. Township entries come from a separately set TownshipBean,
 * and the getIndexBy methods map names back to list positions, falling back to 0.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garneno.support.http.api.address_api.AddrSelectFileBean;
import com.garneno.support.http.api.address_api.AddrSelectFileBean.DataBean;
import com.garneno.support.http.api.address_api.TownshipBean;
import com.garneno.support.utils.MLSPUtil;

import java.util.ArrayList;

public class DemandFileModelImpl implements FileModel {

    private AddrSelectFileBean bean;
    private TownshipBean townshipBean;
    private DataBean selectProvince;
    private DataBean selectCity;
    private DataBean selectArea;
    private TownshipBean.DataBean selectTownship;
    /**
     * Code of the deepest level chosen at the last getAreaText call; null until getAreaText has
     * run with some selection set.
     */
    private String townshipParentCode;
    private ArrayList<DataBean> list;
    /**
     * Index-aligned: cityItems.get(i) holds the cities of provinceItems.get(i), and
     * areaItems.get(i).get(c) holds the areas of city c in that province.
     */
    private  ArrayList<DataBean> provinceItems = new ArrayList<>();
    private  ArrayList<ArrayList<DataBean>> cityItems = new ArrayList<>();
    private  ArrayList<ArrayList<ArrayList<DataBean>>> areaItems = new ArrayList<>();

    @Override
    public void setModel(AddrSelectFileBean addrSelectFileBean) {
        bean = addrSelectFileBean;
        list = new ArrayList<>();
        list.addAll(getList());
        // cityItems and areaItems are reset because formatAreaData only appends to them; without
        // this a second setModel would stack a second copy of every province's lists.
        cityItems = new ArrayList<>();
        areaItems = new ArrayList<>();
        // Order matters: the lists are built first, then saved, and only then is the stored data
        // read back.
        formatAreaData();
        setAreaDataBySp();
        // The read runs asynchronously and, when it finishes on the main thread, replaces bean and
        // the three lists with copies parsed from what was just saved; the callbacks given here do
        // nothing on either outcome.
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
    public String getTownshipText(int position) {
        String text = "";
        // A missing bean, missing data or a position past the end returns "" and leaves
        // selectTownship at its previous value.
        if(townshipBean != null && townshipBean.getData() != null && townshipBean.getData().size()>position) {
            selectTownship = getTownshipBean().getData().get(position);
            text = getTownshipBean().getData().get(position).getAreaName();
        }
        return text;
    }

    public void setSelectTownship(TownshipBean.DataBean selectTownship) {
        this.selectTownship = selectTownship;
    }

    public TownshipBean.DataBean getSelectTownship() {
        return selectTownship;
    }

    @Override
    public ArrayList<DataBean> getList() {
        ArrayList<DataBean> list;
        // When present, the bean's own data list is returned rather than a copy; an unset bean or
        // null data gives a fresh empty list.
        if(bean != null && bean.getData()!=null) {
            list = bean.getData();
        } else list =  new ArrayList<>();
        return list;
    }

    @Override
    public AddrSelectFileBean getBean() {
        return bean;
    }

    @Override
    public ArrayList<DataBean> getChildList(DataBean pBean) {
        ArrayList<DataBean> childList = new ArrayList<>();
        DataBean cBean;
        // A null parent selects top-level entries, those whose parentId is "0"; otherwise the
        // children are the entries whose parentId equals the parent's areaCode. Each call scans
        // the whole flat list.
        if(pBean == null) {
            for (int i = 0; i < getList().size(); i++) {
                cBean = getList().get(i);
                if (cBean.getParentId().equals("0")) childList.add(cBean);
            }
        } else {
            for (int i = 0; i < getList().size(); i++) {
                cBean = getList().get(i);
                if (cBean.getParentId().equals(pBean.getAreaCode())) childList.add(cBean);
            }
        }
        return childList;
    }


    @Override
    public String getAreaText() {
        String text = "";
        // Names are appended in the order province, city, area, and townshipParentCode is
        // overwritten at each level that is set, so it ends as the deepest selected code; e.g.
        // province P (code 1) and city C (code 2) with no area give "PC" and code 2.
        if(selectProvince != null && !TextUtils.isEmpty(selectProvince.getAreaName())) {
            text = text + selectProvince.getAreaName();
            townshipParentCode = selectProvince.getAreaCode();
        }
        if(selectCity != null && !TextUtils.isEmpty(selectCity.getAreaName())) {
            // A city whose name equals the text so far is not repeated, so a province and city
            // both named X give "X" rather than "XX"; the city's code is still taken.
            if (!selectCity.getAreaName().equals(text))
                text = text + selectCity.getAreaName();
            townshipParentCode = selectCity.getAreaCode();
        }
        if(selectArea != null && !TextUtils.isEmpty(selectArea.getAreaName())) {
            text = text + selectArea.getAreaName();
            townshipParentCode = selectArea.getAreaCode();
        }
        return text;
    }

    @Override
    public String getTownshipParentCode() {
        return townshipParentCode;
    }

    public DataBean getSelectProvince() {
        return selectProvince;
    }

    public void setSelectProvince(DataBean selectProvince) {
        this.selectProvince = selectProvince;
    }

    public DataBean getSelectCity() {
        return selectCity;
    }

    public void setSelectCity(DataBean selectCity) {
        this.selectCity = selectCity;
    }

    public DataBean getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(DataBean selectArea) {
        this.selectArea = selectArea;
    }

    /**
     * Reports whether the stored JSON could be read back; both methods are called on the main
     * thread from onPostExecute.
     */
    interface Callback {
        void loadDataBySpSuccess();
        void loadDataBySpFail();
    }

    @Override
    public void initAreaData(final Callback callback) {
        getAreaDataBySp(callback);
    }

    //格式化地址数据
    private  void formatAreaData() {
        provinceItems = getChildList(null);
        for (int i = 0; i < provinceItems.size(); i++) {
            ArrayList<DataBean> CityList = new ArrayList<>();
            ArrayList<ArrayList<DataBean>> Province_AreaList = new ArrayList<>();
            // getChildList is called again on each pass and each element access, and every call
            // rescans the flat list, so the cost grows with entries times lookups.
            for (int c = 0; c < getChildList(provinceItems.get(i)).size(); c++) {
                CityList.add(getChildList(provinceItems.get(i)).get(c));
                ArrayList<DataBean> City_AreaList = new ArrayList<>();
                // A null city gets a single blank DataBean, so its area list is never empty and
                // the indexes stay aligned.
                if(getChildList(provinceItems.get(i)).get(c) == null) {
                    City_AreaList.add(new DataBean());
                } else {
                    for (int d = 0; d < getChildList(getChildList(provinceItems.get(i)).get(c)).size(); d++) {
                        City_AreaList.add(getChildList(getChildList(provinceItems.get(i)).get(c)).get(d));
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            cityItems.add(CityList);
            areaItems.add(Province_AreaList);
        }
    }

    //将格式化的地址数据保存至本地
    private  void setAreaDataBySp() {
        // The four keys written here are the same ones getAreaDataBySp reads, so renaming one
        // means renaming it in both places.
        Gson gson = new GsonBuilder().create();
        MLSPUtil.put("ADDRESS", "provinceItems", gson.toJson(provinceItems));
        MLSPUtil.put("ADDRESS", "cityItems", gson.toJson(cityItems));
        MLSPUtil.put("ADDRESS", "areaItems", gson.toJson(areaItems));
        MLSPUtil.put("ADDRESS", "addrSelectFileBean", gson.toJson(bean));
    }

    //从本地获取省市区地址数据
    private  void getAreaDataBySp(final Callback callback) {
        new AsyncTask<String, Integer, Boolean>() {
            private String mProvinceItems;
            private String mCityItems;
            private String mAreaItems;
            private String mAddrSelectFileBean;
            private AddrSelectFileBean mBean;
            private ArrayList<DataBean> mProvinceList;
            private ArrayList<ArrayList<DataBean>> mCityList;
            private ArrayList<ArrayList<ArrayList<DataBean>>> mAreaList;
            @Override
            protected Boolean doInBackground(String... s) {

                boolean isSuccess = true;
                // Missing keys default to "" and are read on the background thread, away from the
                // main thread.
                mAddrSelectFileBean = MLSPUtil.get("ADDRESS", "addrSelectFileBean", "").toString();
                mProvinceItems = MLSPUtil.get("ADDRESS", "provinceItems", "").toString();
                mCityItems = MLSPUtil.get("ADDRESS", "cityItems", "").toString();
                mAreaItems = MLSPUtil.get("ADDRESS", "areaItems", "").toString();

                Log.e("mProvinceItems", mProvinceItems);
                Log.e("mCityItems", mCityItems);
                Log.e("mAreaItems", mAreaItems);
                Log.e("mAddrSelectFileBean",mAddrSelectFileBean);
                Gson gson = new GsonBuilder().create();
                // Success needs only the three list strings to be non-empty; the bean string is
                // parsed without that check.
                if(!TextUtils.isEmpty(mProvinceItems) && !TextUtils.isEmpty(mCityItems) && !TextUtils.isEmpty(mAreaItems)) {

                    mBean  = gson.fromJson(mAddrSelectFileBean,
                            new TypeToken<AddrSelectFileBean>() {
                            }.getType());


                    mProvinceList = gson.fromJson(mProvinceItems,
                            new TypeToken<ArrayList<DataBean>>() {
                            }.getType());
                    mCityList = gson.fromJson(mCityItems, new TypeToken<ArrayList<ArrayList<DataBean>>>() {
                    }.getType());
                    mAreaList = gson.fromJson(mAreaItems, new TypeToken<ArrayList<ArrayList<ArrayList<DataBean>>>>() {
                    }.getType());

                }else isSuccess = false;
                return isSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                // Runs on the main thread after the background read, and assigns the parsed
                // values to the fields here.
                if(!isSuccess) {
                    callback.loadDataBySpFail();
                    return;
                }
                // The fields are replaced only here; until this runs, the getters return the lists
                // built by formatAreaData.
                bean = mBean;
                provinceItems = mProvinceList;
                cityItems = mCityList;
                areaItems = mAreaList;
                callback.loadDataBySpSuccess();
            }
        }.execute();
    }

    public ArrayList<DataBean> getProvinceItems() {
        return provinceItems;
    }

    public ArrayList<ArrayList<DataBean>> getCityItems() {
        return cityItems;
    }

    public ArrayList<ArrayList<ArrayList<DataBean>>> getAreaItems() {
        return areaItems;
    }

    /**
     * The exact-match pass keeps the last equal name; if the result is still 0, a second pass
     * takes the first name containing the input. With no match at all, 0 is returned, just as for
     * a match at the first position; e.g. ["A","BC"] and "B" give 1 from the second pass.
     */
    public int getIndexByProvinceName(String name) {
        int index = 0;
        if(provinceItems != null && provinceItems.size()>0) {
            for (int i = 0; i <  provinceItems.size(); i++) {
                if(provinceItems.get(i).getAreaName().equals(name)) {
                    index = i;
                }
            }
            if(index == 0) for (int i = 0; i <  provinceItems.size(); i++) {
                if(provinceItems.get(i).getAreaName().contains(name)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public int getIndexByAreaName(int pIndex, int cIndex, String name) {
        int index = 0;
        // pIndex and cIndex must lie within areaItems, because this lookup is unguarded and throws
        // otherwise; matching then works as in getIndexByProvinceName.
        ArrayList<DataBean> items =
                areaItems.get(pIndex).get(cIndex);
        if(items != null && items.size()>0) {
            for (int i = 0; i <  items.size(); i++) {
                if(items.get(i).getAreaName().equals(name)) {
                    index = i;
                }
            }
            if(index == 0) for (int i = 0; i <  items.size(); i++) {
                if(items.get(i).getAreaName().contains(name)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public int getIndexByCityName(int pIndex, String name) {
        int index = 0;
        // An empty cityItems returns 0 without indexing; when the list is not empty, pIndex must
        // still be in range.
        if(cityItems.size()>0) {
            ArrayList<DataBean> items =
                    cityItems.get(pIndex);
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getAreaName().equals(name)) {
                        index = i;
                    }
                }
                if (index == 0)
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getAreaName().contains(name)) {
                            index = i;
                            break;
                        }
                    }
            }
        }
        return index;
    }

    public int getIndexByTownshipName(String name) {
        int index = 0;
        // Any exception, including the one from a null townshipBean, is printed and the method
        // returns 0.
        try {
            if (townshipBean.getData() != null && townshipBean.getData().size() > 0) {
                for (int i = 0; i < townshipBean.getData().size(); i++) {
                    if (townshipBean.getData().get(i).getAreaName().equals(name)) {
                        index = i;
                    }
                }
                if (index == 0) for (int i = 0; i < townshipBean.getData().size(); i++) {
                    if (townshipBean.getData().get(i).getAreaName().contains(name)) {
                        index = i;
                        break;
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }
}
