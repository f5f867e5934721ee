package com.garneno.support.webjs;

/**
 * 在Java中实现的一个接口，用来为JS运行callback类
 * 
 * 
 */
public interface WJCallbacks {

    /**
     * 运行回调类,{data} 是更改参数的js端
     * 
     * @param data
     *            the data
     */
    void onCallback(String data);

}
