/*
 * Holds the address list response for the list screen and answers per-row queries by index:
 * consignee name, phone, address text, address id, and visibility constants for the default badge
 * and the edit/delete buttons. setModel must run before any getter, because every index getter
 * reads straight from the stored bean's data list.
 */
package com.garneno.addressmodule.myaddress;

import android.view.View;

import com.garneno.addressmodule.AddressBean;

import java.util.ArrayList;

public class MyAddressModelImpl implements MyAddressContract.Model {
    private AddressBean bean;
    private ArrayList<AddressBean.DataBean> list;

    private boolean isEdit;

    @Override
    public void setModel(AddressBean val) {
        bean = val;
        list = new ArrayList<>();
        list.addAll(bean.getData());
    }

    @Override
    public ArrayList<AddressBean.DataBean> getList() {
        // The cast hands back the bean's own data list rather than a copy, and throws
        // ClassCastException if getData returns another List type.
        return (ArrayList<AddressBean.DataBean>) bean.getData();
    }

    @Override
    public AddressBean getBean() {
        return bean;
    }

    @Override
    public int getEditBtnVisibility() {
        return isEdit ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getAddrDefaultVisibility(int index) {
        // A defAddr of 1 shows the badge. Any other value uses INVISIBLE, which keeps the badge's
        // space in the row.
        return bean.getData().get(index).getDefAddr()==1?View.VISIBLE:View.INVISIBLE;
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
        // Plain concatenation with no separator; a null part becomes the text "null".
        return bean.getData().get(index).getAddr()+bean.getData().get(index).getDetailedAddress();
    }

    @Override
    public String getAddrId(int index) {
        return bean.getData().get(index).getAddrId();
    }

    @Override
    public void setEdit(boolean isEdit) {
        this.isEdit=isEdit;
    }
}
