/*
 * Contract for dialogs that can be shown, hidden, dismissed and queried.
 */
package com.teldanix.shopmodule.widget;

public interface IBaseDialog {
    void show();
    void hide();
    void dismiss();
    boolean isShow();
}
