/*
 * Stores an AddressB2CBean through setModel and answers per-row queries by index from
 * bean.getData(), plus the visibility of the edit buttons and the default badge. The address text
 * is built from province, city, area, township and detailed address, each passed through
 * StringUtils.getStrWithoutNull, and the city is dropped when it matches the province.
 */
package com.garneno.addressmodule.myaddress.b2c;

import android.view.View;

import com.garneno.addressmodule.AddressB2CBean;
import com.garneno.utilsmodule.StringUtils;

import java.util.ArrayList;

public class MyAddressB2cModelImpl implements MyAddressB2cContract.Model {
    private AddressB2CBean bean;
    private ArrayList<AddressB2CBean.DataBean> list;

    private boolean isEdit;

    @Override
    public void setModel(AddressB2CBean val) {
        bean = val;
        list = new ArrayList<>();
        list.addAll(bean.getData());
    }

    @Override
    public ArrayList<AddressB2CBean.DataBean> getList() {
        // Returns the bean's own list, which the adapter holds as mData, so the adapter's removals
        // show here too.
        return (ArrayList<AddressB2CBean.DataBean>) bean.getData();
    }

    @Override
    public AddressB2CBean getBean() {
        return bean;
    }

    @Override
    public int getEditBtnVisibility() {
        // GONE takes the buttons out of the layout when not editing.
        return isEdit ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getAddrDefaultVisibility(int index) {
        // INVISIBLE keeps the badge's space for addresses that are not the default.
        return bean.getData().get(index).getDefAddr()==1?View.VISIBLE: View.INVISIBLE;
    }

    @Override
    public String getConsigneeName(int index) {
        return bean.getData().get(index).getName();
    }

    @Override
    public String getConsigneePhone(int index) {
        return bean.getData().get(index).getMobile();
    }

    @Override
    public String getConsigneeAddress(int index) {
        AddressB2CBean.DataBean tmpB2CBean = bean.getData().get(index);
        String address;
        // Example: province A, city A, area B, township C and detail D give "ABCD"; with city E
        // instead, the result is "AEBCD".
        if (StringUtils.getStrWithoutNull(tmpB2CBean.getProvince()).equals(StringUtils.getStrWithoutNull(tmpB2CBean.getCity()))) {// 当市等于省时不返回市
            address = StringUtils.getStrWithoutNull(tmpB2CBean.getProvince())
                    + StringUtils.getStrWithoutNull(tmpB2CBean.getArea())
                    + StringUtils.getStrWithoutNull(tmpB2CBean.getTownship())
                    + StringUtils.getStrWithoutNull(tmpB2CBean.getDetailedAddress());
        } else {
            address = StringUtils.getStrWithoutNull(tmpB2CBean.getProvince())
                    + StringUtils.getStrWithoutNull(tmpB2CBean.getCity())
                    + StringUtils.getStrWithoutNull(tmpB2CBean.getArea())
                    + StringUtils.getStrWithoutNull(tmpB2CBean.getTownship())
                    + StringUtils.getStrWithoutNull(tmpB2CBean.getDetailedAddress());
        }
        return address;
    }

    @Override
    public String getAddrId(int index) {
        return bean.getData().get(index).getAddrId();
    }

    @Override
    public void setEdit(boolean isEdit) {
        // Set by the presenter and read on the next bind, after notifyDataSetChanged.
        this.isEdit=isEdit;
    }

}
