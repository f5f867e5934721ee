/*
 * Describes the home page's bottom bar as exactly five named button slots plus one background
 * image address, each slot a ButtonImgs holding that button's pictures. Because the slots are
 * separate fields rather than a list, a sixth button would need its own field with its own getter
 * and setter.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import java.io.Serializable;

/**
 * 首页底部按钮集合以及按钮图标
 */

public class BottomButton implements Serializable{
    
    /**
     * 底部按钮1*/
    private ButtonImgs button1;
    
    /**
     * 底部按钮2*/
    private ButtonImgs button2;
    
    /**
     * 底部按钮3*/
    private ButtonImgs button3;
    
    /**
     * 底部按钮4*/
    private ButtonImgs button4;
    
    /**
     * 底部按钮5*/
    private ButtonImgs button5;
    
    /**
     * 背景图地址*/
    private String bgImageUrl;

    /**
     * Any slot may be null when nothing assigned it; the class sets no defaults, so callers should
     * check each button before reading its pictures.
     */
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
