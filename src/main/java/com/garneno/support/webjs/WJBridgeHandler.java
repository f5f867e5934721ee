package com.garneno.support.webjs;

/**
 * 与JS交互的Bridge接口，被用来被回调在Java层处理接收到的消息，以及给JS回复消息
 * 
 */
public interface WJBridgeHandler {

    /**
     * 在这里用过程来处理“{data}”，并且如果
     * {"responseId":"js"}，使用“回调”函数发送JS信息 ，
     * 响应Id 是“Java应用程序”
     * 
     * @param data
     *            the data
     * @param callback
     */
    void handler(String data, WJCallbacks callback);

}
