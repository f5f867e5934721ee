/*
 * Holds the data behind both address lists: the saved-address AddressBean given to setModel and a
 * trimmed list of nearby places. Saved-address getters index bean.getData() by position and expect
 * setModel to have run first. Nearby getters read the list built by setNearbyAddressList, which
 * keeps at most five places and appends a marker entry with city id -1 when there were five or
 * more; isAddressMoreVisibility recognises that marker.
 */
package com.garneno.addressmodule.selectaddress;

import android.view.View;

import com.garneno.addressmodule.AddressBean;
import com.garneno.addressmodule.R;
import com.garneno.utilsmodule.utilModel.BDAddressVO;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressModelImpl implements SelectAddressContract.Model{

    private AddressBean bean;
    //附近热点列表
    private List<BDAddressVO> addressVOList;

    @Override
    public void setModel(AddressBean addressBean) {
        this.bean = addressBean;
    }

    public void setNearbyAddressList(List<BDAddressVO> list) {
        // A new list replaces the old one each call; null input leaves it empty. Examples: 3
        // places give 3 entries; 5 places give 5 plus the marker; 8 places give the first 5 plus
        // the marker, 6 in all.
        addressVOList = new ArrayList<>();
        if (list != null) {
            if (list.size() < 5) {
                addressVOList.addAll(list);

            } else {
                addressVOList.addAll(list.subList(0, 5));
                BDAddressVO addressVO = new BDAddressVO();
                addressVO.setCityId(-1L);
                addressVOList.add(addressVO);
            }
        }
    }

    public List<BDAddressVO> getNearbyAddressList() {
        return addressVOList;
    }

    @Override
    public ArrayList<AddressBean.DataBean> getList() {
        // The cast requires getData to return an ArrayList.
        return (ArrayList<AddressBean.DataBean>) bean.getData();
    }

    @Override
    public AddressBean getBean() {
        return bean;
    }

    @Override
    public int getItemBgResId(int pos, int size) {
        // Every row gets the same white background; pos and size are not used.
        return R.color.white;
    }

    @Override
    public int getSelectedImgVisibility(int pos) {
        return bean.getData().get(pos).isChecked() ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean isAddressMoreVisibility(int position, int count) {

        // True only for the last row when it is the -1 marker; with 6 entries position 5
        // qualifies. The && skips the list lookup for every other position.
        return count - 1 == position && addressVOList.get(position).getCityId() == -1;
    }

    @Override
    public String getConsigneeName(int position) {
        return bean.getData().get(position).getName();
    }

    @Override
    public String getConsigneePhone(int position) {
        return bean.getData().get(position).getTel();
    }

    @Override
    public String getConsigneeAddress(int position) {
        // Joins the area and detailed address with no separator between them.
        return bean.getData().get(position).getAddr() + bean.getData().get(position).getDetailedAddress();
    }

    @Override
    public String getNearbyAddress(int position) {
        return addressVOList.get(position).getName();
    }

    @Override
    public String getAddrId(int position) {
        // A position past the end of the saved list returns an empty string instead of throwing.
        return bean.getData().size()>position?bean.getData().get(position).getAddrId():"";
    }
}
