package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class MessageLinkType extends Base {

    private static final long serialVersionUID = 1L;

    private long couponId;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

}
