/*
 * Plain serializable holder for one payment configuration entry: an image reference, a display
 * name, a description and an id, each read and written through a matching getter and setter with
 * no checks.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class PaymentCfg extends Base {

    private static final long serialVersionUID = 1L;

    private String image;
    private String customName;
    private String des;
    /**
     * Boxed Integer, so an id that was never set reads as null rather than 0.
     */
    private Integer id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
