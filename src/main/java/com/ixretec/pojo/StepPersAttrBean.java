package com.ixretec.pojo;

import java.util.List;
import java.util.ArrayList;


public class StepPersAttrBean implements java.io.Serializable {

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

}
