/*
 * Carries the homepage bottom bar: five button slots, each a ButtonImgs group of strings, plus one
 * background image URL. MainHomeData.MainHomeDataBean holds one of these in its bottom field.
 * ButtonImgs is Serializable too, which Java serialization needs for these fields.
 */
package com.garneno.support.http.api.homepage_api;

import java.io.Serializable;

/**
 * * **************************************************************
 * * Main function: 首页底部按钮模型
 * * **************************************************************
 */
public class BottomButton implements Serializable{
    /**
     * The five slots are fixed named fields, not a list. Any slot that was never set is null, so
     * readers must check each one on its own.
     */
    private ButtonImgs button1;
    private ButtonImgs button2;
    private ButtonImgs button3;
    private ButtonImgs button4;
    private ButtonImgs button5;
    private String bgImageUrl;//背景图

    public ButtonImgs getButton1() {
        return button1;
    }

    public void setButton1(ButtonImgs button1) {
        this.button1 = button1;
    }

    public ButtonImgs getButton2() {
        return button2;
    }

    public void setButton2(ButtonImgs button2) {
        this.button2 = button2;
    }

    public ButtonImgs getButton3() {
        return button3;
    }

    public void setButton3(ButtonImgs button3) {
        this.button3 = button3;
    }

    public ButtonImgs getButton4() {
        return button4;
    }

    public void setButton4(ButtonImgs button4) {
        this.button4 = button4;
    }

    public ButtonImgs getButton5() {
        return button5;
    }

    public void setButton5(ButtonImgs button5) {
        this.button5 = button5;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }
}
