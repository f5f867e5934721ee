/*
 * Wraps the step-game invite reply in a BaseModel whose DataBean holds one ArrayList of friend
 * rows; every field has a getter and setter and no logic, so the beans can be filled and edited
 * freely.
 */
package com.garneno.support.http.api.steptowin_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Users invited to the step game.
 */
public class StepInviteBean extends BaseModel<StepInviteBean.DataBean> {

    public static class DataBean implements Serializable {
        /**
         * Declared as ArrayList, not List, so any value set here must be an ArrayList; it is null
         * until set.
         */
        private java.util.ArrayList<AdviseListBean> adviseList;

        public java.util.ArrayList<AdviseListBean> getAdviseList() {
            return adviseList;
        }

        public void setAdviseList(java.util.ArrayList<AdviseListBean> adviseList) {
            this.adviseList = adviseList;
        }

        /** 被邀请的好友：手机号、邀请时间、是否已激活（1） */
        public static class AdviseListBean implements Serializable {
            private String friendMobile;
            /**
             * The invite time is kept as the text received, not parsed into a date type.
             */
            private String inviteTime;
            private int inviteStatus;

            public String getFriendMobile() {
                return friendMobile;
            }

            public void setFriendMobile(String friendMobile) {
                this.friendMobile = friendMobile;
            }

            public String getInviteTime() {
                return inviteTime;
            }

            public void setInviteTime(String inviteTime) {
                this.inviteTime = inviteTime;
            }

            public int getInviteStatus() {
                return inviteStatus;
            }

            public void setInviteStatus(int inviteStatus) {
                this.inviteStatus = inviteStatus;
            }
        }
    }
}
