// Stand-in for AndroidIOC's request callback: callBack gets the response unless stop() says the caller
// no longer wants it.
package com.android.pc.ioc.internet;

public interface AjaxCallBack {
    void callBack(ResponseEntity response);

    boolean stop();
}
