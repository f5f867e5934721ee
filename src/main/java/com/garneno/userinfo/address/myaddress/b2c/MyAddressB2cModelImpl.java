/*
 * Keeps the B2C address-list response and answers the adapter's per-row questions. Each getter
 * indexes bean.getData() at the given position, so setModel must run first. One edit flag, set by
 * the presenter, drives the edit and delete button visibility of every row. getConsigneeAddress
 * builds the display address from up to five parts.
 */
package com.garneno.userinfo.address.myaddress.b2c;

import android.view.View;

import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.utils.StringUtils;

import java.util.ArrayList;

/**
 * B2C我的地址的Model（数据类）
 */
public class MyAddressB2cModelImpl implements MyAddressB2cContract.Model {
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
        // isEdit starts false, so the buttons are GONE until setEdit(true).
        return isEdit?View.VISIBLE:View.GONE;
    }

    @Override
    public  int getAddrDefaultVisibility(int position){
        int result;
        if(bean.getData().get(position).getDefAddr() == 1 ){
            result = View.VISIBLE;
        }else{
            // GONE, unlike the O2O model's INVISIBLE, removes the default tag's space from the
            // row.
            result = View.GONE;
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
        AddressBean.DataBean b2cBean = bean.getData().get(position);
        String result;
        // 省与市相同（如直辖市）时不重复拼接市
        if(b2cBean.getProvince() != null && b2cBean.getProvince().equals(b2cBean.getCity())){
            result =  StringUtils.getStrWithoutNull(b2cBean.getProvince())
                    + StringUtils.getStrWithoutNull(b2cBean.getDistrict())
                    + StringUtils.getStrWithoutNull(b2cBean.getTownship())
                    + StringUtils.getStrWithoutNull(b2cBean.getDetailedAddress());
        }else{
            result = StringUtils.getStrWithoutNull(b2cBean.getProvince())
                    + StringUtils.getStrWithoutNull(b2cBean.getCity())
                    + StringUtils.getStrWithoutNull(b2cBean.getDistrict())
                    + StringUtils.getStrWithoutNull(b2cBean.getTownship())
                    + StringUtils.getStrWithoutNull(b2cBean.getDetailedAddress());
        }
        return result;
    }

    @Override
    public String getAddrId(int position) { return bean.getData().get(position).getAddrId(); }

    @Override
    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
