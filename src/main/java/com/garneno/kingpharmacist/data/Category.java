/*
 * Bean for a category entry with a selection flag, name, address, description and id, each with
 * only a getter and setter.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class Category extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * A selection flag held on the bean itself; false until set.
     */
    private boolean check;
    private String categoryName;
    private String address;
    private String desc;
    /**
     * Primitive id, so it reads 0 when never set.
     */
    private long cid;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

}
