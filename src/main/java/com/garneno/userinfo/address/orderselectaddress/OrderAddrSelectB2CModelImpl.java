/*
 * Holds the B2C address data behind the selection screen: setModel copies the response's entries
 * into an available list, and executeFromSoonComing later moves entries whose isShipping is 0 into
 * a separate unusable list. The adapters read rows through the position-based getters and remove
 * them through removeList and removeUnableList, while isEdit switches the edit and delete buttons
 * for every row at once. setModel must come before any access to the available list, since list
 * stays null until then.
 */
package com.garneno.userinfo.address.orderselectaddress;

import android.view.View;

import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.utils.StringUtils;

import java.util.ArrayList;

public class OrderAddrSelectB2CModelImpl implements OrderAddressSelectContract.B2CModel {
    private ArrayList<AddressBean.DataBean> list;//可用地址列表
    private ArrayList<AddressBean.DataBean> unableList;//不可用地址
    private AddressBean bean;
    private boolean isEdit;         //地址列表的按钮编辑（删除、和编辑）是否显示

    @Override
    public void setModel(AddressBean pBean) {
        // Replaces list with a fresh copy, so later removals do not touch the bean's own data;
        // unableList is left as it was.
        this.bean = pBean;
        this.list = new ArrayList<>();
        this.list.addAll(bean.getData());
    }
    @Override
    public void removeList(int position) {
        list.remove(position);
    }

    @Override
    public void removeUnableList(int position){
        // Ignored until executeFromSoonComing has created unableList.
        if(unableList != null) unableList.remove(position);
    }

    @Override
    public ArrayList<AddressBean.DataBean> getList() {
        return list;
    }
    @Override
    public int getEditBtnVisibility() {
        return isEdit ? View.VISIBLE : View.GONE;
    }
    @Override
    public int getAddrDefaultVisibility(int position) {
        // A defAddr of 1 shows the marker; anything else gives INVISIBLE, which keeps the marker's
        // space.
        return list.get(position).getDefAddr()==1?View.VISIBLE:View.INVISIBLE;
    }
    @Override
    public String getConsigneeName(int position) {
        return list.get(position).getName();
    }
    @Override
    public String getConsigneePhone(int position) {
        return list.get(position).getMobile();
    }
    @Override
    public String getConsigneeAddress(int position) {
        AddressBean.DataBean b2cBean = list.get(position);
        String address = "";
        // When province is non-null and equal to city, the city is left out: province A, city A,
        // district B gives A, then B, then township and detail; otherwise all five parts are
        // joined, each through getStrWithoutNull.
        address = b2cBean.getProvince() != null && b2cBean.getProvince().equals(b2cBean.getCity()) ?
                StringUtils.getStrWithoutNull(b2cBean.getProvince())   +
                        StringUtils.getStrWithoutNull(b2cBean.getDistrict()) +
                        StringUtils.getStrWithoutNull(b2cBean.getTownship()) +
                        StringUtils.getStrWithoutNull(b2cBean.getDetailedAddress()) :
                StringUtils.getStrWithoutNull(b2cBean.getProvince())       +
                        StringUtils.getStrWithoutNull(b2cBean.getCity())   +
                        StringUtils.getStrWithoutNull(b2cBean.getDistrict()) +
                        StringUtils.getStrWithoutNull(b2cBean.getTownship()) +
                        StringUtils.getStrWithoutNull(b2cBean.getDetailedAddress());
        return address;
    }
    @Override
    public String getAddrId(int position) {
        return list.get(position).getAddrId();
    }

    @Override
    public String getUnableAddrId(int position) {
        // Throws NullPointerException if called before executeFromSoonComing has created
        // unableList.
        return unableList.get(position).getAddrId();
    }

    /**
     * Searches the available list only, in order, and returns null when no addrId matches;
     * DataBean entries are returned directly as DeliveryAddressB2C. If the loop throws, as when
     * pAddrId is null with a non-empty list or list was never set, a newly constructed
     * DeliveryAddressB2C is returned instead.
     */
    @Override
    public DeliveryAddressB2C getCurrAddr(String pAddrId) {
        DeliveryAddressB2C b2c = null;
        //没有匹配的地址返回null，出错时创建一个新的
        try {
            for (AddressBean.DataBean data : list) {
                if (pAddrId.equals(data.getAddrId())) {
                    b2c = data;
                    break;
                }
            }
        } catch (Exception e) {
            b2c = new DeliveryAddressB2C();
        }
        return b2c;
    }

    public AddressBean getBean() {
        return bean;
    }
    @Override
    public boolean isEdit() {
        return isEdit;
    }
    @Override
    public void setEdit(boolean pEdit) {
        isEdit = pEdit;
    }

    @Override
    public void executeFromSoonComing(String city) {
        // Each call starts a new unusable list and fills it from the current available list only.
        unableList = new ArrayList<>();
        ArrayList<AddressBean.DataBean> _list = new ArrayList<>();
        for (AddressBean.DataBean db : list) {
            if (db.getIsShipping() != 0) {
                _list.add(db);
            } else {
                unableList.add(db);
            }
        }
        // list is refilled in place rather than replaced, so references already returned by
        // getList see the filtered entries, in their original order.
        list.clear();
        list.addAll(_list);
    }

    @Override
    public ArrayList<AddressBean.DataBean> getUnableList() {
        // Before the split, a new empty list is returned on each call, so additions made to it are
        // not kept.
        return unableList == null ? new ArrayList<AddressBean.DataBean>() : unableList;
    }

}
