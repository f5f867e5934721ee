// Stand-in for AndroidIOC's request settings: the request key echoed in the response, extra headers,
// whether cookies are kept between requests, and the timeout in seconds.
package com.android.pc.ioc.internet;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class InternetConfig {
    int key;
    HashMap<String, Object> head = new LinkedHashMap<>();
    boolean cookies;
    int time = 10;

    public void setKey(int key) {
        this.key = key;
    }

    public void setHead(HashMap<String, Object> head) {
        this.head = head;
    }

    public void setCookies(boolean cookies) {
        this.cookies = cookies;
    }

    public void setTime(int seconds) {
        this.time = seconds;
    }
}
