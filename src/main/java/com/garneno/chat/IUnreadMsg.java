package com.garneno.chat;

/**
 * 处理消息监听接口
 */
public interface IUnreadMsg<K> {


    /**
     * 添加消息监听
     */
    void addUnreadListener(K kListener);

    /**
     * 获取消息监听
     */
    K getUnreadListener();
}
