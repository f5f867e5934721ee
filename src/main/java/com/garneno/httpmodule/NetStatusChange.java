package com.garneno.httpmodule;

/**
 * Connectivity of the device, in the older modules (support's NetStatusChange).
 */
public class NetStatusChange extends com.garneno.support.http.NetStatusChange {

    public NetStatusChange(NetStatusChangeCallBack callBack) {
        super(callBack);
    }
}
