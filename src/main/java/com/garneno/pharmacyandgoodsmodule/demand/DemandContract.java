/*
 * Defines the MVP contract for the demand screen and ties an abstract Presenter to the View and
 * ModelImpl types it works with. The Presenter loads data from a URL and request body, tracks the
 * shipping type, handles a prescription image and commits a demand with the full contact, address
 * and cart details. The View lets the presenter fill in address fields, shipping info and goods
 * count, and show dialogs on DemandActivity. The ModelImpl exposes the loaded DemandBean's
 * address, cart and shipping data.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.CartVO;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.http.api.demand_api.DemandBean;
import com.garneno.support.http.api.demand_api.ReqBodyDemand;

import java.util.Date;
import java.util.List;

public interface DemandContract {


    /**
     * As an interface field, this is implicitly public, static and final.
     */
    String HINT="请输入收货地址";


    /**
     * Because it is nested in an interface, this class is implicitly public and static. Its
     * abstract methods with no modifier are package-private, so a concrete presenter must be
     * declared in this same package to implement them.
     */
    abstract class Presenter extends BasePresenter<View, ModelImpl> {

        static final int FROM_O2O = 1;
        static final int FROM_B2C = 2;

        public Presenter(View pBaseView) {
            super(pBaseView);
        }
        abstract void startToloadData(String url,ReqBodyDemand reqBodyDemand);
        abstract void setsType(int pSType);
        abstract void setAllTrue();
        abstract int getShippingType();
        /**
         * Every field is passed as a String except civilPin and the cart list, and that includes
         * shippingType, even though getShippingType returns an int.
         */
        abstract void commitDemand(long civilPin,
                                  String contacts,
                                  String phone,
                                  String privince,
                                  String city,
                                  String county,
                                  String street,
                                  String detailsAdd,
                                  String address,
                                  String preDeliveryDate,
                                  String remark,
                                  String source,
                                  String rxImgUrl,
                                  String reqNo,
                                  String shippingType,
                                  List<CartVO.Goods> list,
                                  String sourceCode,
                                  String regionCode,
                                  String addressId);
        abstract boolean commitBtnStatus();
        public abstract DeliveryAddressB2C getDeliveryAddress();
        public abstract void setRxImg(String rxImg);
        public abstract void updatePic(String barCode);
        abstract String age(Date pDate);
    }

    /**
     * Binds the base view to DemandActivity, and getBaseAct returns that activity directly.
     */
    interface View extends BaseView<DemandActivity> {

        void changeBtnColor(boolean pStatus);
        void setAddressName(String pText);
        void setAddressPhone(String pPhone);
        void setAddressArea(String pAddress);
        void setAddrDetails(String pDetails);
        void delDialog();
        void setOrigin(String pOrigin);
        void setShippingId(int pShippingId);
        void setGoodsNum(int pNum);
        void setShippingType(int pType);
        void setDetails(String pDay,String pTime);
        void setStreet(String pStreet);
        void setProvinceDetials(String pProvince,String pCity,String pCounty);
        void showSuccessDialog();
        DemandActivity getBaseAct();
    }

    /**
     * Exposes the loaded DemandBean through typed getters, so the presenter reads fields rather
     * than walking the bean.
     */
    interface ModelImpl extends BaseModelImpl<DemandBean> {
        DemandBean.DataBean.AddressBean getAddressBean();
        int getShippingId();
        List<DemandBean.DataBean.ListCartBean> getListCart();
        int getShippingType();
        String getName();
        String getMobile();
        String getAddr();
        String getStreet();
        String getDetailsAdd();
        String getAddress();
    }

}
