/*
 * Groups the model, presenter and view types of the rough-address screen's model-view-presenter
 * setup. RoughAddressActivity implements View and creates the presenter, passing itself in. It
 * then calls the presenter to load data, update the address list and submit an edited address.
 */
package com.garneno.addressmodule.roughaddress;

import com.garneno.addressmodule.AddressBean;
import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.City;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

import java.util.List;

public interface RoughAddressContract {
    /**
     * Adds nothing beyond BaseModelImpl typed with AddressBean.
     */
    interface Model extends BaseModelImpl<AddressBean> {



    }

    /**
     * 抽象类将公共属性及其方法进行封装,并定义为抽象方法提供外部调用
     * 根据需求定义公共业务方法
     */
    abstract class Presenter extends BasePresenter<View,Model> {
        /**
         * Hands the view to BasePresenter, which holds it for subclasses.
         */
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 数据加载启动方法
         */
        public abstract void startToloadData();

        /**
         * 更新自定义列表数据源
         * @param addressVOList
         */
        public abstract void updateAddressVOs(List<BDAddressVO> addressVOList);

        /**
         * 提交地址
         * @param address
         */
        public abstract void submitAddress(DeliveryAddress address);

    }

    /**
     * 业务视图
     */
    interface View extends BaseView<RoughAddressActivity>  {
        /**
         * 城市条目点击后逻辑
         * @param city
         */
        void clickCityItem(City city);

        /**
         * 粗略地址条目点击后逻辑
         * @param position
         */
        void clickRoughAddressItem(int position);

        /**
         * 地址搜索结果列表点击逻辑
         * @param addressVO
         */
        void clickSearchResultItem(BDAddressVO addressVO);

        /**
         * 装载适配器
         * @param mAdapter
         */
        void setAdapter(RoughListAdapter mAdapter);
    }

}
