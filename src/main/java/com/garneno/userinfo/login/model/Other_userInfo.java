/*
 * A Serializable bean, so it can be put into an Intent extra, holding the provider code and the
 * account's ids and profile fields. Every field stays null or 0 until its setter is called.
 */
package com.garneno.userinfo.login.model;

import java.io.Serializable;

/**
 * The profile a third-party sign-in (type: 1 WeChat, 2 Weibo, 3 QQ) hands back, carried to the phone
 * binding screen.
 */
public class Other_userInfo implements Serializable {

    /**
     * The provider code listed in the class comment, or 0 when it has not been set.
     */
    private int type;
    private String unionid;
    private String openid;
    private String nickname;
    private String headimgurl;
    private String gender;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
