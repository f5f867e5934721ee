/*
 * Keeps the last notification settings fetched from the server and patches them after each
 * successful change, so the presenter can redraw the switches from them after a failed request.
 * savenotificationSettingModel replaces the stored response and its DateBean. upDateSetting
 * changes one field of that bean by category type, and the get*Type methods hand out the fixed
 * codes the presenter sends as the request's type.
 */
package com.garneno.setting.ui.notifisetting;

import com.garneno.support.http.api.setting_api.NotificationSettingModel;

public  class  NotificationSettingModelImpl implements NotificationSettingCotract.ModelImpl {
    private NotificationSettingModel  notificationSettingModel;

    @Override
    public void setModel(NotificationSettingModel model){
        notificationSettingModel = model;
    }
    private NotificationSettingModel.DateBean dateBean;
    /**
     * These codes are both the type values sent to the server and the cases in upDateSetting, so
     * changing one changes the request as well.
     */
    private final  int BROAD =1;
    private final  int COUPON =2;
    private final  int ORDER =3;
    private final  int SYSTEM  =4;


    @Override
    public boolean  savenotificationSettingModel(NotificationSettingModel model) {
        boolean  saveSucess = false;
         setModel(model);
        // Returns true only when the response carries data. Otherwise the bean is cleared, so
        // later updates and restores do nothing.
        if (model.getData() != null && model.getData() instanceof NotificationSettingModel.DateBean) {
            dateBean = model.getData();
            saveSucess = true;
        } else {
            dateBean =null;
        }
        return saveSucess;
    }

    @Override
    public NotificationSettingModel.DateBean getDateBean() {
        return dateBean;
    }

    @Override
    public void upDateSetting(int type, int status) {
        // Before any successful load the update is ignored, and a type outside 1 to 4 falls to the
        // default case unchanged.
        if (dateBean != null) {
            switch (type) {
                case BROAD:
                    dateBean.setIsPromotion(status);
                    break;
                case COUPON:
                    dateBean.setIsCoupon(status);
                    break;
                case ORDER:
                    dateBean.setIsOrderStatus(status);
                    break;
                case SYSTEM:
                    dateBean.setIsSystem(status);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getBroadType() {
        return BROAD;
    }

    @Override
    public int getSystemType() {
        return SYSTEM;
    }

    @Override
    public int getOrderType() {
        return ORDER;
    }

    @Override
    public int getCouponType() {
        return COUPON;
    }
}
