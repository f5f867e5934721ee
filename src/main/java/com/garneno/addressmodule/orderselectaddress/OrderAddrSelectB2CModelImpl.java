/*
 * Holds the B2C addresses for the order address picker and answers AddrB2cAdapter's per-position
 * questions: the display text, the default badge, and the visibility of the edit controls.
 * setModel copies the bean's data into the private list, so removeList and adapter appends change
 * only this copy, never the bean's own data. setModel must be called before any other method that
 * reads the list. The isEdit flag is shared by every row and controls both the edit and delete
 * buttons and whether rows can be tapped.
 */
package com.garneno.addressmodule.orderselectaddress;

import android.view.View;

import com.garneno.addressmodule.AddressB2CBean;
import com.garneno.utilsmodule.StringUtils;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;

import java.util.ArrayList;

public class OrderAddrSelectB2CModelImpl implements OrderAddressSelectContract.B2CModel {
    private AddressB2CBean bean;
    private ArrayList<AddressB2CBean.DataBean> list;
    private boolean isEdit;

    @Override
    public void setModel(AddressB2CBean addressBean) {
        this.bean = addressBean;
        list = new ArrayList<>();
        // A new list, so later removals leave the bean's data untouched.
        list.addAll(bean.getData());
    }

    @Override
    public void removeList(int index) {
        // The index is not checked, so an out-of-range value throws IndexOutOfBoundsException from
        // ArrayList.
        list.remove(index);
    }

    @Override
    public ArrayList<AddressB2CBean.DataBean> getList() {
        return list;
    }

    @Override
    public int getEditBtnVisibility() {
        return isEdit ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getAddrDefaultVisibility(int position) {
        // Only defAddr 1 counts as default. Any other value gives INVISIBLE, not GONE.
        return list.get(position).getDefAddr() == 1 ? View.VISIBLE : View.INVISIBLE;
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
        AddressB2CBean.DataBean b2cBean = list.get(position);
        String addr;
        // City is added only when province is null or differs from it. If province and city are
        // both "P", the result is province, area, township and detailed address without a second
        // "P". Each part goes through StringUtils.getStrWithoutNull before joining.
        if (b2cBean.getProvince() == null || !b2cBean.getProvince().equals(b2cBean.getCity())) {
            addr = StringUtils.getStrWithoutNull(b2cBean.getProvince())
                    + StringUtils.getStrWithoutNull(b2cBean.getCity())
                    + StringUtils.getStrWithoutNull(b2cBean.getArea())
                    + StringUtils.getStrWithoutNull(b2cBean.getTownship())
                    + StringUtils.getStrWithoutNull(b2cBean.getDetailedAddress());
        } else {//直辖市，无city
            addr = StringUtils.getStrWithoutNull(b2cBean.getProvince())
                    + StringUtils.getStrWithoutNull(b2cBean.getArea())
                    + StringUtils.getStrWithoutNull(b2cBean.getTownship())
                    + StringUtils.getStrWithoutNull(b2cBean.getDetailedAddress());
        }
        return addr;
    }

    @Override
    public String getAddrId(int position) {
        return list.get(position).getAddrId();
    }

    @Override
    public DeliveryAddressB2C getCurrAddr(String addrId) {
        DeliveryAddressB2C address = null;
        try {
            for (AddressB2CBean.DataBean javaBeanDataBean : list) {
                if (addrId.equals(javaBeanDataBean.getAddrId())) {
                    address = javaBeanDataBean;
                    break;
                }
            }
        } catch (Exception e) {
            address = new DeliveryAddressB2C();
        }
        return address;
    }

    public AddressB2CBean getBean() {
        return bean;
    }

    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
