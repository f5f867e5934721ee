/*
 * Bean holding four button image sets, one field per slot, with plain getters and setters.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class BottomButton extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Each slot is null until its setter runs; the slots are independent, and nothing checks that
     * all four are filled.
     */
    private ButtonImgs button1;
    private ButtonImgs button2;
    private ButtonImgs button3;
    private ButtonImgs button4;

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

}
