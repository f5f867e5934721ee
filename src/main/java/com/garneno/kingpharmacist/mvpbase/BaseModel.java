/*
 * Marker interface for MVP models, typed by T and inheriting the Constant members.
 */
package com.garneno.kingpharmacist.mvpbase;

import com.garneno.kingpharmacist.Constant;

public interface BaseModel<T> extends Constant {
}
