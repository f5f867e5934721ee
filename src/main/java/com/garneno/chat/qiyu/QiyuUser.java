/*
 * Holds the member id, name, mobile and head image that the customer-service chat knows, as four
 * final strings set only by the constructor. QiyuChat's startChat log reads only getUserId.
 */
package com.garneno.chat.qiyu;

import com.garneno.chat.IUser;

/**
 * The user the customer-service chat knows: member id, name, mobile and head image.
 */
public class QiyuUser implements IUser {

    private final String userId;
    private final String userName;
    private final String mobile;
    private final String headImg;

    /**
     * No argument is checked, so null values are stored as given.
     */
    public QiyuUser(String userId, String userName, String mobile, String headImg) {
        this.userId = userId;
        this.userName = userName;
        this.mobile = mobile;
        this.headImg = headImg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadImg() {
        return headImg;
    }
}
