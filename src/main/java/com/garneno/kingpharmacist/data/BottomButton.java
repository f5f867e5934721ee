package com.garneno.kingpharmacist.data;

public class BottomButton extends Base {

    private static final long serialVersionUID = 1L;
}
