package com.garneno.kingpharmacist.ui.chat.chatting;

/**
 * 聊天用到的键名。
 */
public class CustomerConstants {
    /** 登录手机号（客服识别用户），存在 easeui 的 MLSPUtil */
    public static final String C_USER_KEY_QQ = "c_user_key_qq";
    /** 医生头像地址，随 Intent 传给 ChatActivity */
    public static final String DC_IMAGE = "dcImg";
}
