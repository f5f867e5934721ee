/*
 * Keeps the O2O address-list response and answers per-row display questions for the list. Every
 * getter indexes bean.getData() by adapter position, so setModel must run before any of them. One
 * edit flag, which takes no position, decides the edit and delete button visibility for all rows.
 */
package com.garneno.userinfo.address.myaddress;

import android.view.View;

import com.garneno.support.http.api.address_api.AddressBean;

import java.util.ArrayList;

/**
 * 我的地址的Model（数据类）
 */
public class MyAddressModelImpl implements MyAddressContract.Model {
    private AddressBean bean;
    private ArrayList<AddressBean.DataBean> list;
    private boolean isEdit;//是否编辑

    @Override
    public void setModel(AddressBean addressBean) {
        bean = addressBean;
        list = new ArrayList<>();
        list.addAll(bean.getData());
    }

    @Override
    public ArrayList<AddressBean.DataBean> getList() {
        return bean.getData();
    }

    @Override
    public AddressBean getBean(){
        return bean;
    }

    @Override
    public int getEditBtnVisibility(){
        // isEdit starts false, so the buttons stay GONE until setEdit(true) is called.
        return isEdit?View.VISIBLE:View.GONE;
    }

    @Override
    public  int getAddrDefaultVisibility(int position){
        int result;
        // Only defAddr == 1 marks the default; INVISIBLE hides the tag but keeps its space in the
        // row.
        if(bean.getData().get(position).getDefAddr() == 1 ){
            result = View.VISIBLE;
        }else{
            result = View.INVISIBLE;
        }
        return result;
    }

    @Override
    public String getConsigneeName(int position) {
        return bean.getData().get(position).getName();
    }

    @Override
    public String getConsigneePhone(int position) {
        return bean.getData().get(position).getMobile();
    }

    @Override
    public String getConsigneeAddress(int position) {
        // Joins addr and detailedAddress directly, with no separator between them.
        return bean.getData().get(position).getAddr() + bean.getData().get(position).getDetailedAddress();
    }

    @Override
    public String getAddrId(int position) { return bean.getData().get(position).getAddrId(); }

    @Override
    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
