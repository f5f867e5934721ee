package com.garneno.chat;

import android.content.Context;

/**
 * Contract for a chat service. Each implementation picks its own params, user, message and options
 * types. Listener is the type carried by IUnreadMsg.
 */
public interface IChat<Params extends IParams, User extends IUser, Message extends IMessage, Options extends IOptions, Listener> {

    /**
     * 初始化
     *
     * @param context  context 上下文
     * @param callback item 点击回调
     */
    void init(Context context, IOnItemClick callback);

    /**
     * 启动聊天室
     *
     * @param context      上下文
     * @param params       启动参数
     */
    void startChat(Context context, Params params);

    /**
     * 是否开启通知栏 权限
     */
    void toggleNotification(boolean can);

    /**
     * 添加未读消息监听
     */
    void addUnreadListener(IUnreadMsg<Listener> listener);

    /**
     * 清除未读监听
     */
    void delUnreadListener(IUnreadMsg<Listener> listener);

    /**
     * 获取最后一条聊天信息
     */
    Message queryLastMessage();

    /**
     * 获取未读消息数量
     */
    int getUnreadCount();

    /**
     * 设置第三方 ui
     */
    void updateOptions(Options options);

    /**
     * 注册用户
     */
    void registerUser(User user);

    /**
     * 注销用户
     */
    void unRegisterUser();

    /**
     * 注册用户(指定回调)
     */
    void registerUser(User user, IUserRegister registerCallback);

    /**
     * 匿名用户(注册一个匿名用户)
     */
    void anonymousUser(String name);

    /**
     * 清理缓存
     */
    void clearCache();

}
