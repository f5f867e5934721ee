package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class ReceiveVerifyCodeVO extends Base {

    private static final long serialVersionUID = 1L;

    private long sid;

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

}
