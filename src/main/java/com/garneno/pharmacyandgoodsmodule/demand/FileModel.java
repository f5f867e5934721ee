/*
 * Model contract for choosing an area: it holds the area bean and its list, loads area data
 * asynchronously through a callback, and returns child lists and display text for selections.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.support.http.api.address_api.AddrSelectFileBean;

import java.util.ArrayList;

interface FileModel extends BaseModelImpl<AddrSelectFileBean> {
    AddrSelectFileBean getBean();

    ArrayList<AddrSelectFileBean.DataBean> getList();

    void initAreaData(DemandFileModelImpl.Callback callback);

    ArrayList<AddrSelectFileBean.DataBean> getChildList(AddrSelectFileBean.DataBean dataBean);

    String getTownshipParentCode();

    String getTownshipText(int districtPosition);

    String getAreaText();
}
