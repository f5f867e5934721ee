package com.garneno.addressmodule.selectaddr;

import com.garneno.addressmodule.AddressBean;
import com.garneno.addressmodule.selectaddress.SelectMyAddressAdapter;
import com.garneno.addressmodule.selectaddress.SelectNearbyAddressAdapter;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.City;

import java.util.ArrayList;

/**
 * Groups the view, model and presenter of the address selection screen. The presenter reaches the
 * screen only through View and reads row data only through Model.
 */
public interface SelectAddrContract {

  /**
   * Bound to SelectAddrActivity. The presenter gets the activity through getViewSelf().get() to
   * return results and start other screens.
   */
  interface View extends BaseView<SelectAddrActivity> {

    /**
     * 设置我的地址列表Adapter
     */
    void setMyAddressAdapter(SelectMyAddressAdapter mAdapter);

    /**
     * 设置附近地址列表Adapter
     */
    void setNearbyAddressAdapter(SelectNearbyAddressAdapter mAdapter);

    /**
     * 显示我的地址
     */
    void showMyAddress(boolean b);

    /**
     * 显示附近地址
     */
    void showNearbyAddress(boolean b);

    /**
     * 点击地址列表Item（我的地址）
     * @param pos 点击位置索引值
     */
    void clickListItem(int pos);

    /**
     * 删除地址
     * @param pos 点击位置索引值
     */
    void delItem(int pos);

    /**
     * 编辑地址
     * @param pos 点击位置索引值
     */
    void editItem(int pos);

    /**
     * 切换城市列表Item
     * @param city 切换城市
     */
    void clickCityItem(City city);

    /**
     * 点击搜索结果列表Item
     * @param vo 地址对象
     */
    void clickSearchResultItem(BDAddressVO vo);

  }

  /**
   * Each pos argument is an index into the list the model currently holds, so it must be within
   * that list's size.
   */
  interface Model extends BaseModelImpl<AddressBean>{

    /**
     * 获取Bean
     */
    AddressBean getBean();

    /**
     * 获取List集合
     */
    ArrayList<AddressBean.DataBean> getList();

    /**
     * 取得Item背景图
     * @param pos 索引值
     * @param size 列表长度
     * @return 背景图ID
     */
    int getItemBgResId(int pos, int size);

    /**
     * 选中图对应可见性
     * @param pos 索引值
     * @return 可见性 VISIBLE or GONE
     */
    int getSelectedImgVisibility(int pos);

    /**
     * 显示更多地址
     * @param pos 索引值
     * @param size 列表长度
     * @return true or false
     */
    boolean isAddressMoreVisibility(int pos, int size);

    /**
     * 取得邮寄人姓名
     */
    String getConsigneeName(int pos);
    /**
     * 取得邮寄人电话号码
     */
    String getConsigneePhone(int pos);
    /**
     * 取得邮寄地址
     */
    String getConsigneeAddress(int pos);

    /**
     * 取得附近地址
     */
    String getNearbyAddress(int pos);

    /**
     * 取得地址Id
     */
    String getAddrId(int pos);
  }

  /**
   * Every pos argument here is a row position in the my-address list.
   */
  abstract class Presenter extends BasePresenter<View,Model> {

    public Presenter(View pBaseView) {
      super(pBaseView);
    }

    /**
     * 启动获取数据
     * 加载我的地址
     */
    public abstract void startToloadData();

    /**
     * 显示附近地址列表
     * @param data List集合
     */
    public abstract void showNearbyAddress(ArrayList<BDAddressVO> data);

    /**
     * 点击我的地址列表Item
     * @param pos 索引
     */
    public abstract void clickListItem(int pos);

    /**
     * 删除地址条目
     */
    public abstract void delItem(int pos);

    /**
     * 编辑地址
     */
    public abstract void editItem(int pos);
  }
}
