package com.garneno.kingpharmacist.data;

/**
 * The envelope of every reply of the older server: {"status":0,"msg":"..."}; status 0 is success.
 */
public class BaseResult extends Base {
    private static final long serialVersionUID = 1L;

    private int status = -1;
    private String msg;

    public boolean ok() {
        return status == 0;
    }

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
