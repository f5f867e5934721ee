/*
 * Defines the contracts that tie the B2C add/edit address screen together. View is implemented by
 * NewAddressB2CActivity and gives the presenter its setters for area text, township text, township
 * clickability and the submit button. Presenter is the abstract base that NewAddressB2CPresenter
 * extends. selectCallback is how picker selections get back into that presenter. FileModel, plus
 * the read, write and init callbacks, describe the province/city/district list model and the
 * notifications around loading and saving it.
 */
package com.garneno.userinfo.address.newaddress.b2c;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.address_api.AddrSelectFileBean;
import com.garneno.support.http.api.address_api.AddressB2CBean;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.http.api.address_api.TownshipBean;

import java.util.ArrayList;

/**
 * B2C新增地址、修改地址
 */
public interface NewAddressB2CContract {

    /**
     * The typed BaseView lets the presenter work with the concrete activity, for example to call
     * setResult and finish.
     */
    interface View extends BaseView<NewAddressB2CActivity> {

        //设置区域text
        void setAreaText(String areaText);

        //设置街道text
        void setTownshipText(String townshipText);
        //设置街道是否可以点击
        void setTownshipEnable(boolean isShow);

        //设置街道是否显示
        void setTownshipShow(boolean isShow);


        //设置提交地址按钮是否可以点击
        void BtnSubmitEnable(boolean isEnable);

    }

    /**
     * NewAddressB2CPresenter implements this and passes itself when it builds the area and
     * township pickers. In that presenter, selectArea clears the current township and reloads the
     * township list for the new district.
     */
    interface selectCallback {
        //重选已选中的省市区列表的时候调用
        void selectArea(AddrSelectFileBean.DataBean province,
                        AddrSelectFileBean.DataBean city,
                        AddrSelectFileBean.DataBean area);

        //重选已选中的街道列表的时候调用
        void selectTownship(TownshipBean.DataBean townshipBean);
    }


    interface Model extends BaseModelImpl<AddressB2CBean> {
    }

    /**
     * The view and model types are fixed here, and each action the screen triggers is declared
     * abstract, so the concrete presenter must supply all four.
     */
    abstract class Presenter extends BasePresenter<View, Model> {


        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        //开始加载数据
        public abstract void startToloadData(DeliveryAddressB2C deliveryAddress);

        //提交地址
        public abstract void submitAddress(DeliveryAddressB2C deliveryAddress);

        //显示区域选择
        public abstract void showAreaSelector();

        //显示街道选择
        public abstract void showTownshipSelector();
    }


    /**
     * 地址选择bean文件读写接口封装
     */
    interface FileModel extends BaseModelImpl<AddrSelectFileBean> {

        /**
         * 获取OptionsPickerView地址选择控件必须的省市区列表
         */
        ArrayList<AddrSelectFileBean.DataBean> getList();

        /**
         * 返回对应下级列表
         */
        ArrayList<AddrSelectFileBean.DataBean> getChildList(AddrSelectFileBean.DataBean parent);

        /**
         * 初始化完整的省市区列表
         */
        void initAreaData(AddrSelectFileModelImpl.Callback callback);

        /**
         * 获取街道父级的行政单位code（只获取到区一级）
         */
        String getTownshipParentCode();

        /**
         * 获取省市区列表bean
         */
        AddrSelectFileBean getBean();

        /**
         * 根据街道索引获取街道的名称
         */
        String getTownshipText(int townshipPosition);

        //获取省市区的名称
        String getAreaText();
    }


    //读取文件回调
    interface readFileCallback {
        //设置model成功
        void setModel(AddrSelectFileBean selectFileBean);
    }

    //写入文件回调
    interface writeFileCallback {
        //地址选择框生成（并将地址选择框的列表写入SP）完毕
        void addrSelectWriteFinished();
    }

    //初始化文件回调
    interface addrSelectCallback {
        //地址选择框生成完毕
        void initAddrSelectFinish();
    }
}
