/*
 * Keeps the last profile response the server accepted and formats its birthday.
 * setStepPersAttrBean stores a bean only when it has status 0, data and member details. So after
 * it returns true, getStepPersAttrBean().getData().getMemberDetails() is non-null. Until then
 * getStepPersAttrBean returns null.
 */
package com.garneno.kingpharmacist.ui.profile;

import com.ixretec.pojo.StepPersAttrBean;
import com.garneno.kingpharmacist.mvpbase.BaseModel;

/**
 * 个人信息
 */

public class PersonalInfoDataImpl implements BaseModel {
    private StepPersAttrBean stepPersAttrBean;

    public StepPersAttrBean getStepPersAttrBean() {
        return stepPersAttrBean;
    }

    /**
     * 将StepPersAttrBean保存起来
     * @return  true:解析数据后可以显示   false：解析不了
     */
    public boolean setStepPersAttrBean(StepPersAttrBean stepPersAttrBean) {
        if(stepPersAttrBean == null
                || stepPersAttrBean.getStatus() != 0
                || stepPersAttrBean.getData() == null
                || stepPersAttrBean.getData().getMemberDetails() == null){
            // A rejected bean leaves any earlier stored bean in place.
            return false;
        }else {
            this.stepPersAttrBean = stepPersAttrBean;
            return true;
        }
    }

    /**
     * A null bean, or any zero part, gives "". A birthday flagged as absent gives the marker
     * "null". Otherwise the parts are truncated to ints, so 1990.0, 5.0 and 3.0 give "1990-5-3".
     */
    public String getBirthDayStr(StepPersAttrBean.DataBean.MemberDetailsBean memberDetailsBean){
        if(memberDetailsBean != null){
            if(memberDetailsBean.isBirthdayNul()){
                return "null";
            }else {
                if(((Double) memberDetailsBean.getYear()).doubleValue() != 0.0
                        && ((Double) memberDetailsBean.getMonth()).doubleValue() != 0.0
                        && ((Double) memberDetailsBean.getDay()).doubleValue() != 0.0){
                    return ((Double) memberDetailsBean.getYear()).intValue()+"-"+((Double) memberDetailsBean.getMonth()).intValue()+"-"+((Double) memberDetailsBean.getDay()).intValue();
                }
            }
        }
        return "";
    }
}
