/*
 * Holds one AddressBean response and splits its entries into two lists by their shipping flag. It
 * then answers per-row questions from those lists: name, phone, joined address text, id, the
 * default marker and the selection marker's visibility. setModel must run before any other method,
 * because every getter reads bean, enableList or unableList, and setModel fills them. enableList
 * and unableList are ArrayLists built by each setModel call, so removeEnableList and
 * removeUnableList change only those lists; the next setModel call rebuilds both from the bean.
 */
package com.garneno.userinfo.address.orderselectaddress;

import android.view.View;

import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.utils.PrintLog;

import java.util.ArrayList;

/**
 * Fetches nothing itself; all data arrives through setModel.
 */
public class OrderAddrSelectModelImpl implements OrderAddressSelectContract.Model {
    private AddressBean bean;
    private ArrayList<AddressBean.DataBean> list;
    /**
     * Entries whose getIsShipping() is 1; the position passed to every Enable method indexes this
     * list.
     */
    private ArrayList<AddressBean.DataBean> enableList;
    /**
     * Entries whose getIsShipping() is 0; an entry with any other flag value lands in neither
     * list.
     */
    private ArrayList<AddressBean.DataBean> unableList;
    private boolean isEdit, isTAr;

    public OrderAddrSelectModelImpl() {

    }


    @Override
    public void setModel(AddressBean mModel) {
        // The filters below read through getList(), so bean must be assigned before the lists are
        // built.
        bean = mModel;
        // 初始化list
        list = new ArrayList<>();
        list.addAll(getList());
        // 初始化可选地址
        enableList = new ArrayList<>();
        enableList.addAll(getEnableData());
        // 初始化不可选地址
        unableList = new ArrayList<>();
        unableList.addAll(getUnableData());
    }


    @Override
    public ArrayList<AddressBean.DataBean> getList() {
        return bean.getData();
    }

    @Override
    public void removeEnableList(int position) {
        enableList.remove(position);
    }


    @Override
    public void removeUnableList(int position) {
        unableList.remove(position);
    }

    @Override
    public ArrayList<AddressBean.DataBean> getEnableList() {
        return enableList;
    }

    private ArrayList<AddressBean.DataBean> getEnableData() {
        ArrayList<AddressBean.DataBean> bean = new ArrayList<>();

        // Filters the full list on each call; only setModel calls it, so enableList keeps the
        // result until the next setModel.
        for (AddressBean.DataBean b : getList())
            if (b.getIsShipping() == 1)
                bean.add(b);

        return bean;
    }

    private ArrayList<AddressBean.DataBean> getUnableData() {
        ArrayList<AddressBean.DataBean> bean = new ArrayList<>();

        for (AddressBean.DataBean b : getList())
            if (b.getIsShipping() == 0)
                bean.add(b);

        PrintLog.i("getUnableList", bean.toString());
        return bean;
    }

    @Override
    public ArrayList<AddressBean.DataBean> getUnableList() {
        return unableList;
    }

    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public int getEditBtnVisibility() {
        // Row edit buttons exist only in edit mode; GONE also removes them from layout.
        return isEdit ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getSelectedImgVisibility(int position) {
        // The check mark shows only outside edit mode, and only for an in-range position whose
        // entry is checked. With three enabled entries, position 3 returns GONE instead of
        // throwing.
        if (!isEdit) {
            if (enableList.size() > position && enableList.get(position).isChecked())
                return View.VISIBLE;
            else
                return View.GONE;
        }
        return View.GONE;
    }

    @Override
    public int getEnableAddrDefaultVisibility(int position) {
        // INVISIBLE rather than GONE keeps the marker's layout space when getDefAddr() is not 1.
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
        try {
            for (AddressBean.DataBean value : unableList) {
                if (addrId.equals(value.getAddrId()))
                    return (DeliveryAddress) value;
            }
            for (AddressBean.DataBean value : enableList) {
                if (addrId.equals(value.getAddrId()))
                    return (DeliveryAddress) value;
            }
        } catch (Exception e) {
            // 查找出错时返回一个空地址
            return new DeliveryAddress();
        }
        return null;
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
        // Joins the two parts with no separator: getAddr() "X" and getDetailedAddress() "Y" give
        // "XY".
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
        return unableList.get(position).getAddr() + unableList.get(position).getDetailedAddress();
    }

    public AddressBean getBean() {
        return bean;
    }

}
