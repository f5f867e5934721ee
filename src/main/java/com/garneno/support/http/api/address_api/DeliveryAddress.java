package com.garneno.support.http.api.address_api;

import java.io.Serializable;

/**
 * A delivery address of the user: the mail (B2C) address plus the located point. The address list
 * serves both kinds in one element type, which callers also read as a DeliveryAddressB2C.
 */
public class DeliveryAddress extends DeliveryAddressB2C implements Serializable {
    private long cityId;
    private String addr;
    private double xcoord;
    private double ycoord;
    private double gdXcoord;
    private double gdYcoord;
    private int isShipping;
    private boolean checked;

    public long getCityId() {
        return cityId;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getXcoord() {
        return xcoord;
    }

    public double getYcoord() {
        return ycoord;
    }

    public double getGdXcoord() {
        return gdXcoord;
    }

    public void setGdXcoord(double gdXcoord) {
        this.gdXcoord = gdXcoord;
    }

    public double getGdYcoord() {
        return gdYcoord;
    }

    public void setGdYcoord(double gdYcoord) {
        this.gdYcoord = gdYcoord;
    }

    /** 1: the shop of the order delivers to it; 0: it doesn't. */
    public int getIsShipping() {
        return isShipping;
    }

    /** Marked by the server as the address in use. */
    public boolean isChecked() {
        return checked;
    }
}
