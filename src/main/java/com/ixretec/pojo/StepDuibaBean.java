/*
 * Holds a server reply made of a status, a message and a data block carrying one URL string. The
 * same status/msg/data shape recurs across the step module's reply classes, each with its own
 * nested DataBean.
 */
package com.ixretec.pojo;

import java.util.List;
import java.util.ArrayList;


public class StepDuibaBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 积分商城免登录地址 */
    public static class DataBean implements java.io.Serializable {
        /**
         * Stays null if the reply has no data or no loginUrl key, so check before loading it.
         */
        private String loginUrl;

        public String getLoginUrl() {
            return loginUrl;
        }

        public void setLoginUrl(String loginUrl) {
            this.loginUrl = loginUrl;
        }
    }
}
