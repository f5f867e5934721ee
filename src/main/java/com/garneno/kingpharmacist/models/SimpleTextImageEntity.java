package com.garneno.kingpharmacist.models;

/** An entry of a share sheet: its text and its picture. */
public class SimpleTextImageEntity {
    public String text;
    public int imageRes;

    public SimpleTextImageEntity(String text, int imageRes) {
        this.text = text;
        this.imageRes = imageRes;
    }
}
