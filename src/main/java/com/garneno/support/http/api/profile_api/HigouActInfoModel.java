/*
 * Response model that BaseModel wraps around DataBean. It is shared by higouActInfo, higouAct and
 * getFriendsDialog in MyProfileHttpApi. DataBean keeps the server's integer flags, gives isShow
 * out as a boolean, and nests IdentityInfoBean for the identity details.
 */
package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

public class HigouActInfoModel extends BaseModel<HigouActInfoModel.DataBean>{

    /**
     * A non-static inner class, so creating one directly needs an enclosing HigouActInfoModel
     * instance.
     */
    public class DataBean implements Serializable {
        private int isShow;
        private String invitationImage;
        private String invitationUrl;
        private int isHigou;
        private IdentityInfoBean identity_info;
        private String app_purchased_url;

        public String getInvitationImage() {
            return invitationImage;
        }

        public void setInvitationImage(String invitationImage) {
            this.invitationImage = invitationImage;
        }

        public String getInvitationUrl() {
            return invitationUrl;
        }

        public void setInvitationUrl(String invitationUrl) {
            this.invitationUrl = invitationUrl;
        }

        /**
         * Returns true only when the stored flag is exactly 1; 0, 2 or -1 all give false. No
         * getter returns the raw int.
         */
        public boolean isShow() {
            return isShow==1;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        /**
         * Unlike isShow, this returns the raw int, so callers compare against the values
         * themselves.
         */
        public int getIsHigou() {
            return isHigou;
        }

        public void setIsHigou(int isHigou) {
            this.isHigou = isHigou;
        }

        public IdentityInfoBean getIdentity_info() {
            return identity_info;
        }

        public void setIdentity_info(IdentityInfoBean identity_info) {
            this.identity_info = identity_info;
        }

        public String getApp_purchased_url() {
            return app_purchased_url;
        }

        public void setApp_purchased_url(String app_purchased_url) {
            this.app_purchased_url = app_purchased_url;
        }

        /**
         * Also a non-static inner class, this time of DataBean, so direct construction needs a
         * DataBean instance.
         */
        public class IdentityInfoBean {
            /**
             * Starts at -1 rather than 0, so an instance whose flag was never set reads -1 instead
             * of a value that looks real.
             */
            private int expired_flag=-1;
            private String expired_time;
            private int display;
            private int remind;
            private int user_type;

            public int getExpired_flag() {
                return expired_flag;
            }

            public void setExpired_flag(int expired_flag) {
                this.expired_flag = expired_flag;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public String getExpired_time() {
                return expired_time;
            }

            public void setExpired_time(String expired_time) {
                this.expired_time = expired_time;
            }

            public int getDisplay() {
                return display;
            }

            public void setDisplay(int display) {
                this.display = display;
            }

            public int getRemind() {
                return remind;
            }

            public void setRemind(int remind) {
                this.remind = remind;
            }
        }
    }
}
