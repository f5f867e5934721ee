/*
 * Contract that lets a model receive its data object of type T.
 */
package com.ixretec.mvpbase;

import com.garneno.kingpharmacist.Constant;

public interface BaseModel<T> extends Constant{

    public void setModel(T pModel);
}
