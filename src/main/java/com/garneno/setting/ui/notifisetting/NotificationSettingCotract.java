/*
 * Declares the model, view and presenter roles of the notification settings screen. The model
 * holds the fetched NotificationSettingModel and maps each category to an integer type. The view
 * receives the data to show. The presenter turns the view's requests into network calls that read
 * and update the model.
 */
package com.garneno.setting.ui.notifisetting;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.setting_api.NotificationSettingModel;

public interface NotificationSettingCotract {
    interface  ModelImpl extends BaseModelImpl<NotificationSettingModel> {
        int  getBroadType();
        int  getCouponType();
        int  getOrderType();
        int getSystemType();

        boolean  savenotificationSettingModel(NotificationSettingModel notificationSettingModel);

        void upDateSetting(int type , int status);

        NotificationSettingModel.DateBean  getDateBean();

    }

    interface View extends BaseView<NotificationSettingActivity>{
        void bindDataToView(NotificationSettingModel.DateBean dateBean);
    }

   abstract class Presenter extends BasePresenter<View,ModelImpl>{

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

       public abstract  void  getSettingData();

        public abstract void  setBroadData(int  status);

        public abstract void  setSystemData(int  status);

        public abstract void  setOrderDate(int  status);

        public abstract void  setCouponData(int  status);
    }
}
