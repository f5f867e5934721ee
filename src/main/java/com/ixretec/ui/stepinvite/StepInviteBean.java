/*
 * Holds the invite-history reply: status, message and a list of invited friends with phone, invite
 * time and an activation flag. The getter returns the stored ArrayList itself, so changes to it
 * show up in the bean.
 */
package com.ixretec.ui.stepinvite;

import java.util.List;
import java.util.ArrayList;


public class StepInviteBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 邀请明细 */
    public static class DataBean implements java.io.Serializable {
        /**
         * Stays null when the reply lacks adviseList; an empty array gives an empty list.
         */
        private ArrayList<AdviseListBean> adviseList;

        public ArrayList<AdviseListBean> getAdviseList() {
            return adviseList;
        }

        public void setAdviseList(ArrayList<AdviseListBean> adviseList) {
            this.adviseList = adviseList;
        }

        /** 一位被邀请的好友：手机号、邀请时间、是否已激活（1） */
        public static class AdviseListBean implements java.io.Serializable {
            private String friendMobile;
            /**
             * Kept as the server's text, not parsed into a date.
             */
            private String inviteTime;
            /**
             * Reads as 0 when missing, which is not the activated value 1.
             */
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
