/*
 * Callback with two hooks: dismiss, carrying a list position and city bean, and locate.
 */
package com.garneno.kingpharmacist.ui.activity.inspection;

import com.garneno.kingpharmacist.models.AllCityBean;

public interface InnerListener {
    void dismiss(int position, AllCityBean cityBean);

    void locate();
}
