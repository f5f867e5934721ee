/*
 * Mutable holder for one kind of message shown in a list: an unread count, an image URL, a title,
 * a description and an int type code, with no logic beyond getters and setters.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class MessageType extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * An int count that starts at 0; setNoread replaces it outright, and nothing here increments
     * it.
     */
    private int noread;
    private String imageUrl;
    private String title;
    private String des;
    private int type;

    public int getNoread() {
        return noread;
    }

    public void setNoread(int noread) {
        this.noread = noread;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
