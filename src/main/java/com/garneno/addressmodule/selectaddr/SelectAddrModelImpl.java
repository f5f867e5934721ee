/*
 * Keeps the saved-address response and a short list of nearby addresses, and answers per-row
 * questions by position for the list adapters. Saved-address getters index into the bean's data
 * list, so setModel must run before them. Nearby getters read the list built by
 * setNearbyAddressList. A nearby entry whose city id is -1 marks a trailing "more addresses" row
 * rather than a real address.
 */
package com.garneno.addressmodule.selectaddr;

import android.view.View;

import com.garneno.addressmodule.AddressBean;
import com.garneno.addressmodule.R;
import com.garneno.utilsmodule.utilModel.BDAddressVO;

import java.util.ArrayList;
import java.util.List;

public class SelectAddrModelImpl implements SelectAddrContract.Model {

  /**
   * Set only through setModel; every saved-address getter reads its data list.
   */
  private AddressBean bean;

  private List<BDAddressVO> addressVOList;

  /**
   * 设置Model数据
   */
  @Override
  public void setModel(AddressBean bean) {
    this.bean = bean;
  }

  @Override
  public AddressBean getBean() {
    return bean;
  }

  /**
   * 设置列表数据，最多保留5条，达到5条时在末尾添加一个更多地址项
   * @param data List集合
   */
  public void setNearbyAddressList(List<BDAddressVO> data) {
    // A new list is built on each call, so null input leaves an empty list rather than the
    // previous entries.
    addressVOList = new ArrayList<>();
    if (data != null) {


      // For example, 3 inputs keep all 3, while 7 inputs keep the first 5 plus one placeholder,
      // giving 6 entries.
      if (data.size() < 5) {

        addressVOList.addAll(data);

      } else {
        //只显示前5个
        addressVOList.addAll(data.subList(0, 5));

        //添加一个更多地址
        BDAddressVO  addrVO = new BDAddressVO();
        // The -1 city id is the marker that isAddressMoreVisibility checks for.
        addrVO.setCityId(-1L);
        addressVOList.add(addrVO);
      }
    }
  }

  public List<BDAddressVO> getNearbyAddressList(){
    return addressVOList;
  }

  @Override
  public ArrayList<AddressBean.DataBean> getList() {
    return (ArrayList<AddressBean.DataBean>) bean.getData();
  }

  @Override
  public int getItemBgResId(int pos, int size) {
    // Every row gets the same background, whatever pos and size are.
    return R.color.white;
  }

  @Override
  public int getSelectedImgVisibility(int pos) {
    return bean.getData().get(pos).isChecked() ? View.VISIBLE : View.GONE;
  }

  @Override
  public boolean isAddressMoreVisibility(int pos, int size) {
    // True only on the last row when that row is the marker. With 6 entries, pos 5 holding city id
    // -1 gives true; with 4 real entries, pos 3 has a real city id and gives false.
    return size - 1 == pos && addressVOList.get(pos).getCityId() == -1L ;
  }

  @Override
  public String getConsigneeName(int pos) {
    return bean.getData().get(pos).getName();
  }

  @Override
  public String getConsigneePhone(int pos) {
    return bean.getData().get(pos).getTel();
  }

  @Override
  public String getConsigneeAddress(int pos) {
    return bean.getData().get(pos).getAddr();
  }

  @Override
  public String getNearbyAddress(int pos) {
    return addressVOList.get(pos).getName();
  }

  @Override
  public String getAddrId(int pos) {
    return bean.getData().get(pos).getAddrId();
  }
}
