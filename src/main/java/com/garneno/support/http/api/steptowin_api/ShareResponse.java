/*
 * Holds the status code and message returned by stepShareSuccessLoder, readable through getters
 * only.
 */
package com.garneno.support.http.api.steptowin_api;

public class ShareResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
