/*
 * The login reply typed as BaseModel<DataBean>, so status and msg come from the envelope and data
 * holds the account fields.
 */
package com.garneno.support.constants;

import java.io.Serializable;

/**
 * Login reply: the signed-in account and its session id.
 */
public class Account extends BaseModel<Account.DataBean> {

    /**
     * Only loginType and unionId have setters; every other field is read-only once the reply is
     * bound.
     */
    public static class DataBean implements Serializable {
        private String username;
        private String password;
        /**
         * Numeric ids are primitives, so an id absent from the reply reads 0 rather than null.
         */
        private long accountId;
        private long memberId;
        private String mobile;
        private String name;
        private int level;
        private int loginType;
        private String ucenter_member_id;
        private String headImg;
        /**
         * The sid string is what the class comment calls the session id.
         */
        private String sid;
        private String unionId;
        private String openId;
        private int isBindMobile;

        public int getIsBindMobile() {
            return isBindMobile;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public long getAccountId() {
            return accountId;
        }

        public long getMemberId() {
            return memberId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public String getUcenter_member_id() {
            return ucenter_member_id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getSid() {
            return sid;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public String getOpenId() {
            return openId;
        }
    }
}
