/*
 * Holds the last personal info response and order count data for the profile presenter and returns
 * display-ready values with fallbacks. Storing personal info also copies points, collection count
 * and member level into the SettingsManager singleton.
 */
package com.garneno.kingpharmacist.myprofile;

import android.text.TextUtils;

import com.garneno.support.http.api.profile_api.OrderStatusCountModel;
import com.garneno.support.http.api.setting_api.PersonalInfoModel;
import com.garneno.support.manager.SettingsManager;

public class MyprofileModelImpl implements MyprofileContract.Model {

    private PersonalInfoModel memberRankInfo;
    private OrderStatusCountModel orderStatusCountModel;
    private OrderStatusCountModel.OrderStatusCountBean orderStatusCountBean;

    @Override
    public void setModel(PersonalInfoModel model) {
        memberRankInfo = model;
        if (model.getData() != null) {
            SettingsManager.getInstance().setMemberPoint(model.getData().getPoint());
            SettingsManager.getInstance().setMemberCollectionCount(model.getData().getGoodsCollectionCount());
            SettingsManager.getInstance().setMemberRank(model.getData().getCurrentLevelId());
            SettingsManager.getInstance().setMemberRankInfo(model.getData().getCurrentLevelName());
        }
    }

    @Override
    public String getMemberBalance() {
        String userBalance = "0";
        // A zero or negative balance, or missing data, gives "0"; otherwise the number is turned
        // into text by string concatenation.
        if (memberRankInfo != null && memberRankInfo.getData() != null && memberRankInfo.getData().getBalance() > 0) {
            userBalance = memberRankInfo.getData().getBalance() + "";
        }
        return userBalance;
    }


    @Override
    public String getMemberHeadImg() {
        // Returns null rather than an empty string, so callers can tell that no head image exists.
        return memberRankInfo != null && memberRankInfo.getData() != null && !TextUtils.isEmpty(memberRankInfo.getData().getHeadImg()) ? memberRankInfo.getData().getHeadImg() : null;
    }

    @Override
    public String getMemberHeadName() {
        // Falls back to the fixed label "个人资料" when no user name is available.
        return memberRankInfo != null && memberRankInfo.getData() != null && !TextUtils.isEmpty(memberRankInfo.getData().getUserName()) ? memberRankInfo.getData().getUserName() : "个人资料";
    }

    @Override
    public boolean savaOrderData(OrderStatusCountModel model) {
        // A null model or null data returns false and leaves the previously saved bean in place.
        if (model != null && model.getData() != null) {
            orderStatusCountBean = model.getData();
            return true;
        }
        return false;
    }

    @Override
    public OrderStatusCountModel.OrderStatusCountBean getOrderData() {
        return orderStatusCountBean != null ? orderStatusCountBean : null;
    }

    @Override
    public String getName(PersonalInfoModel model) {
        // Returns the user name only when data is present and status is 0; any other status gives
        // null. Model itself must be non-null.
        if (model.getData() != null && model.getData() instanceof PersonalInfoModel.DataBean) {
            PersonalInfoModel.DataBean dataBean = model.getData();
            if (model.getStatus() == 0 && dataBean != null) {
                PersonalInfoModel.DataBean data = dataBean;
                return data.getUserName();
            }
        }
        return null;
    }
}
