package com.garneno.pharmacyandgoodsmodule.union;

/**
 * Told which button of a package row was pressed: type 0 add / submit, 2 chat; pos is the row.
 */
public interface UnionClickListener {
    void clickType(int type, int pos);
}
