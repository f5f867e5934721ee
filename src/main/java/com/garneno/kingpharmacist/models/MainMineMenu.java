/*
 * Menu item made of an icon resource id, a label, a count and a visibility flag.
 */
package com.garneno.kingpharmacist.models;

public class MainMineMenu {
    public int resId;
    public String name;
    public int count;
    public boolean isShow;

    public MainMineMenu(int resId, String name, boolean isShow) {
        this.resId = resId;
        this.name = name;
        this.isShow = isShow;
    }

    /**
     * Shorthand that makes the item visible. In both constructors count stays at its default of 0
     * until it is assigned.
     */
    public MainMineMenu(int resId, String name) {
        this.resId = resId;
        this.name = name;
        isShow = true;
    }
}
