/*
 * Holds four text fields, word, pictureName, address and keywords, with plain accessors and no
 * parsing.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class KeywordsItem extends Base {

    private static final long serialVersionUID = 1L;

    private String word;
    private String pictureName;
    private String address;
    /**
     * Separate from word above; setting one leaves the other unchanged.
     */
    private String keywords;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

}
