/*
 * Empty marker interface that every lifecycle listener interface here extends.
 */
package com.garneno.kingpharmacist.data.listener;

public interface BaseManagerInterface {

}
