/*
 * Caches the last profile response and its data bean, and turns field edits into request
 * parameters and local updates. setMemberDetailsBean accepts a response only when its status is 0
 * and it carries data. It also builds a "year-month-day" birthday string from the numeric fields.
 * Each get...Para method returns a new string map for one request, and each upload...Info method
 * writes the value into the cached bean. The upload...Info methods return false while no bean has
 * been accepted.
 */
package com.garneno.setting.ui.personalInfo;

import com.garneno.support.http.api.setting_api.PersonalInfoModel;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PersonalInfoModelImpl implements PersonalInfoContract.ModelImpl {
    private PersonalInfoModel personalInfo;
    private PersonalInfoModel.DataBean memberDetailsBean;

    @Override
    public void setModel(PersonalInfoModel model) {
        this.personalInfo = model;
    }

    @Override
    public boolean setMemberDetailsBean(PersonalInfoModel model) {
        // The response is stored even when it is rejected below.
        setModel(model);
        if (personalInfo.getData() == null || !(personalInfo.getData() instanceof PersonalInfoModel.DataBean)) {
            return false;
        }
        PersonalInfoModel.DataBean dataBean = personalInfo.getData();
        // Any other status returns false and keeps the previously accepted bean.
        if (personalInfo.getStatus() == 0
                && personalInfo.getData() != null) {
            this.memberDetailsBean = dataBean;

            //解析用户的生日数据
            if(!memberDetailsBean.isBirthdayNul()){
                // Here the numeric date fields are read as Double values, whereas uploadDateInfo
                // reads them as Integer after storing int values. For example, 1992.0, 3.0 and 5.0
                // give "1992-3-5", with no zero padding. If any part is zero or negative, the
                // birthday is cleared, and the activity then shows its default birthday text.
                if(((Double) memberDetailsBean.getYear() > 0) && ((Double) memberDetailsBean.getMonth() > 0)
                        && ((Double) memberDetailsBean.getDay() > 0)){
                    memberDetailsBean.setBirthday(((Double) memberDetailsBean.getYear()).intValue()+"-"+
                            ((Double) memberDetailsBean.getMonth()).intValue()+"-"+
                            ((Double) memberDetailsBean.getDay()).intValue());
                }else{
                    memberDetailsBean.setBirthday(null);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public PersonalInfoModel.DataBean getMemberDetailsBean() {
        return memberDetailsBean;
    }

    @Override
    public Map<String, String> getGenderPara( int genderPosition) {
        Map<String, String> para = new HashMap<>();
        // Only the picker indices 0 and 1 are sent; any other position yields an empty map.
        if(genderPosition == 1 || genderPosition == 0 ) {
            para.put("gender", genderPosition + "");
        }
        return para;
    }

    @Override
    public boolean uploadGenderInfo( int genderPosition) {
        if (memberDetailsBean != null){
            // Stored as a string, for example position 1 becomes "1".
            memberDetailsBean.setGender(genderPosition+"");
            return true;
        }
        return false;
    }

    @Override
    public Map<String, String> getWeightPara(int curWeight) {
        Map<String, String> para = new HashMap<>();
        para.put("weight", curWeight + "");
        return para;
    }

    @Override
    public boolean uploadWeightInfo(int curWeight) {
        if(memberDetailsBean != null){
            memberDetailsBean.setWeight(curWeight);
            return true;
        }
        return false;
    }

    @Override
    public Map<String, String> getDatePara(Date date) {
        Map<String, String> paraData = new HashMap<>();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        //为年月日赋值
        paraData.put("year", c.get(Calendar.YEAR) + "");
        // Calendar counts months from 0, so a January date yields "1".
        paraData.put("month", c.get(Calendar.MONTH) + 1 + "");//从0开始，所以，在录入用户信息的时候，需要加一
        paraData.put("day", c.get(Calendar.DAY_OF_MONTH) + "");
        return paraData;
    }

    @Override
    public boolean uploadDateInfo(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if(memberDetailsBean != null){
            memberDetailsBean.setYear(c.get(Calendar.YEAR));
            memberDetailsBean.setMonth(c.get(Calendar.MONTH) + 1);//从0开始，所以，在录入用户信息的时候，需要加一
            memberDetailsBean.setDay(c.get(Calendar.DAY_OF_MONTH));

            // The birthday string is only rebuilt when isBirthdayNul() is false and all three
            // parts are non-zero; otherwise the old string stays.
            if(!memberDetailsBean.isBirthdayNul()){
                if((Integer) memberDetailsBean.getYear() !=0 && (Integer) memberDetailsBean.getMonth() !=0 && (Integer) memberDetailsBean.getDay() !=0){
                    memberDetailsBean.setBirthday(memberDetailsBean.getYear()+"-"+memberDetailsBean.getMonth()+"-"+memberDetailsBean.getDay());
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Map<String, String> getUserNamePara(String userName) {
        Map<String, String> para = new HashMap<>();
        para.put("userName", userName);
        return para;
    }

    @Override
    public boolean uploadUserNameInfo(String userName) {
        if(memberDetailsBean != null){
            memberDetailsBean.setUserName(userName);
            return true;
        }
        return false;
    }

    @Override
    public Map<String, String> getHeadImgePara(String base64) {
        Map<String, String> para = new HashMap<>();
        para.put("headImg", base64);
        return para;
    }

    @Override
    public boolean uploadHeadImgeInfo(String filePath) {
        if(memberDetailsBean != null){
            // Records the local file so that the activity can show the new avatar from disk before
            // any remote URL.
            memberDetailsBean.setHeadImg_LoaclFile(filePath);
            return true;
        }
        return false;
    }
}
