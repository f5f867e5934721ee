/*
 * Holds the regular delivery addresses for the order address picker and splits them by isShipping
 * into enableList (value 1) and unableList (value 0). AddrEnableAdapter and AddrUnableAdapter each
 * bind to one of these lists, and both share one isEdit flag. setModel stores the bean first,
 * because getList, getEnableData and getUnableData all read bean.getData(). After that, removals
 * change only the two filtered lists, which are separate from the bean's data. getCurrAddr looks
 * up an id across both lists.
 */
package com.garneno.addressmodule.orderselectaddress;

import android.view.View;

import com.garneno.addressmodule.AddressBean;
import com.garneno.utilsmodule.PrintLog;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

import java.util.ArrayList;

public class OrderAddrSelectModelImpl implements OrderAddressSelectContract.Model {
    private AddressBean bean;
    private ArrayList<AddressBean.DataBean> list;
    private ArrayList<AddressBean.DataBean> enableList;
    /**
     * Entries whose isShipping is neither 0 nor 1 land in neither list.
     */
    private ArrayList<AddressBean.DataBean> unableList;
    private boolean isEdit;

    @Override
    public void setModel(AddressBean addressBean) {
        this.bean = addressBean;
        list = new ArrayList<>();
        // getList returns the bean's data, not this field, so the copy made here is not what
        // getList later returns.
        list.addAll(getList());
        enableList = new ArrayList<>();
        // Built from a fresh filtered list, so it does not share entries' list structure with the
        // bean's data.
        enableList.addAll(getEnableData());
        unableList = new ArrayList<>();
        unableList.addAll(getUnableData());
    }

    @Override
    public void removeEnableList(int index) {
        enableList.remove(index);
    }

    @Override
    public void removeUnableList(int index) {
        unableList.remove(index);
    }

    @Override
    public ArrayList<AddressBean.DataBean> getList() {
        // Returns the bean's own data with a cast to ArrayList, not the list field filled by
        // setModel.
        return (ArrayList<AddressBean.DataBean>) bean.getData();
    }

    @Override
    public ArrayList<AddressBean.DataBean> getEnableList() {
        return enableList;
    }

    /**
     * Builds a new list on each call from the bean's current data, keeping the order and the
     * entries with isShipping 1.
     */
    public ArrayList<AddressBean.DataBean> getEnableData() {
        ArrayList<AddressBean.DataBean> beans = new ArrayList<>();
        for (AddressBean.DataBean bean : getList()) {
            if (bean.getIsShipping() == 1) {
                beans.add(bean);
            }
        }
        return beans;
    }

    public ArrayList<AddressBean.DataBean> getUnableData() {
        ArrayList<AddressBean.DataBean> beans = new ArrayList<>();
        for (AddressBean.DataBean bean : getList()) {
            if (bean.getIsShipping() == 0) {
                beans.add(bean);
            }
        }
        // Logs the filtered result under the tag getUnableList before returning it.
        PrintLog.i("getUnableList", beans.toString());
        return beans;
    }

    @Override
    public ArrayList<AddressBean.DataBean> getUnableList() {
        return unableList;
    }

    @Override
    public int getEditBtnVisibility() {
        return isEdit ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getSelectedImgVisibility(int position) {
        // The bounds check makes an out-of-range position give GONE instead of throwing. For
        // example, with 2 shippable entries, position 2 gives GONE. Edit mode always hides the
        // mark.
        return !isEdit && enableList.size() > position && enableList.get(position).isChecked() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getEnableAddrDefaultVisibility(int position) {
        // Only defAddr 1 shows the badge; other values keep its space with INVISIBLE.
        return enableList.get(position).getDefAddr() == 1 ? View.VISIBLE : View.INVISIBLE;
    }

    @Override
    public int getUnableAddrDefaultVisibility(int position) {
        return unableList.get(position).getDefAddr() == 1 ? View.VISIBLE : View.INVISIBLE;
    }

    @Override
    public String getEnableAddrId(int position) {
        return enableList.get(position).getAddrId();
    }

    @Override
    public String getUnableAddrId(int position) {
        return unableList.get(position).getAddrId();
    }

    @Override
    public DeliveryAddress getCurrAddr(String addrId) {
        DeliveryAddress address = null;
        try {
            for (AddressBean.DataBean javaBeanDataBean : unableList) {
                if (addrId.equals(javaBeanDataBean.getAddrId())) {
                    address = javaBeanDataBean;
                    return address;
                }
            }
            for (AddressBean.DataBean javaBeanDataBean : enableList) {
                if (addrId.equals(javaBeanDataBean.getAddrId())) {
                    address = javaBeanDataBean;
                    return address;
                }
            }
        } catch (Exception e) {
            address = new DeliveryAddress();
        }
        return address;
    }

    @Override
    public String getEnableConsigneeName(int position) {
        return enableList.get(position).getName();
    }

    @Override
    public String getEnableConsigneePhone(int position) {
        return enableList.get(position).getMobile();
    }

    @Override
    public String getEnableConsigneeAddress(int position) {
        // The display address is getAddr followed directly by getDetailedAddress, with no
        // separator.
        return enableList.get(position).getAddr() + enableList.get(position).getDetailedAddress();
    }

    @Override
    public String getUnableConsigneeName(int position) {
        return unableList.get(position).getName();
    }

    @Override
    public String getUnableConsigneePhone(int position) {
        return unableList.get(position).getMobile();
    }

    @Override
    public String getUnableConsigneeAddress(int position) {
        // Built the same way as the shippable address, from the unableList entry.
        return unableList.get(position).getAddr() + unableList.get(position).getDetailedAddress();
    }

    public AddressBean getBean() {
        return bean;
    }

    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public void setEdit(boolean edit) {
        // Read by both adapters on their next bind, so the caller must refresh them for the new
        // mode to show.
        isEdit = edit;
    }
}
