/*
 * Response model for SettingHttpApi.getOthersBindingDate: binding flags for WeChat, Sina Weibo and
 * QQ, plus the account's user name and mobile.
 */
package com.garneno.support.http.api.setting_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

public class OtherBindingModle extends BaseModel<OtherBindingModle.OtherBindingBean> {
    /**
     * The three binding flags are primitive int, so a flag that is never set reads 0, a value the
     * sample (1 to 3) does not use.
     */
    public static class OtherBindingBean implements Serializable{
        /**
         * isBindWechat : 1  是否绑定微信
         * isBindSina : 2  是否绑定新浪微博
         * isBindQQ : 3   是否绑定QQ
         */

        private int isBindWechat;
        private int isBindSina;
        private int isBindQQ;
        /**
         * userName and mobile are not in the sample above; both stay null until set.
         */
        private String userName;
        private String mobile;

        public int getIsBindWechat() {
            return isBindWechat;
        }

        public void setIsBindWechat(int isBindWechat) {
            this.isBindWechat = isBindWechat;
        }

        public int getIsBindSina() {
            return isBindSina;
        }

        public void setIsBindSina(int isBindSina) {
            this.isBindSina = isBindSina;
        }

        public int getIsBindQQ() {
            return isBindQQ;
        }

        public void setIsBindQQ(int isBindQQ) {
            this.isBindQQ = isBindQQ;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

}
