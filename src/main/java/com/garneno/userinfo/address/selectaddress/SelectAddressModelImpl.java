/*
 * Holds the data behind both address lists: the AddressBean of saved addresses and a capped copy
 * of nearby addresses. Adapters read each row's text and visibility from it by position. setModel
 * must run before the bean-based getters, and setNearbyAddressList must run before the nearby
 * getters, because those getters dereference the fields without a null check.
 */
package com.garneno.userinfo.address.selectaddress;

import android.view.View;

import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.userinfo.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressModelImpl implements SelectAddressContract.Model {

    private AddressBean bean;
    private List<BDAddressVO> addressVOList;

    @Override
    public void setModel(AddressBean model) {
        this.bean = model;
    }

    /**
     * 设置附近的地址列表
     * @param addressList
     */
    public void setNearbyAddressList(List<BDAddressVO> addressList) {
        // A new list is built on every call, so no earlier entries remain. Null input leaves the
        // list empty rather than null.
        addressVOList = new ArrayList<>();
        if (addressList != null) {
            // Fewer than five entries are copied as they are. Five or more are cut to the first
            // five and followed by a marker row. For example, 7 addresses give 5 plus the marker,
            // 6 rows in all, and exactly 5 also gives 6 rows.
            if (addressList.size() < 5) {
                addressVOList.addAll(addressList);
            } else {
                addressVOList.addAll(addressList.subList(0,5));
                BDAddressVO addressVO = new BDAddressVO();
                // A cityId of -1 is what isAddressMoreVisibility checks to find the marker row.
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
        return bean.getData();
    }

    @Override
    public AddressBean getBean() {
        return bean;
    }

    @Override
    public int getItemBgResId(int position, int mDataSize) {
        // Every row gets the same background, and both arguments are ignored.
        return R.color.white;
    }

    @Override
    public int getSelectedImgVisibility(int position) {
        return bean.getData().get(position).isChecked() ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean isAddressMoreVisibility(int position, int mDataSize) {
        // True only for the last row, and only when that row is the marker. For example, with 6
        // rows, position 5 holding cityId -1 returns true and positions 0 to 4 return false.
        return  mDataSize - 1 == position
                && addressVOList.get(position).getCityId() == -1L;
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
        // The two parts are joined with no separator between them.
        return bean.getData().get(position).getAddr()+bean.getData().get(position).getDetailedAddress();
    }

    @Override
    public int getAddrDefaultVisibility(int position) {
        // A defAddr of 1 shows the default tag. INVISIBLE keeps the tag's space in the layout, so
        // rows stay aligned.
        return bean.getData().get(position).getDefAddr() == 1 ? View.VISIBLE: View.INVISIBLE;
    }

    @Override
    public String getNearbyAddress(int position) {
        return addressVOList.get(position).getName();
    }

    @Override
    public String getAddrId(int position) {
        // A position past the end yields an empty string instead of throwing.
        return bean.getData().size() > position ? bean.getData().get(position).getAddrId() : "";
    }


}
