/*
 * Home-screen view type; it adds nothing beyond BaseView's callbacks.
 */
package com.garneno.kingpharmacist.ui.present;

public interface HomeView extends BaseView {

}
