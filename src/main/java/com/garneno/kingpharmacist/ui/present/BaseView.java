/*
 * Lets presenters report each request's result or error, tagged by action name.
 */
package com.garneno.kingpharmacist.ui.present;

public interface BaseView {
    <T> void successAction(T model, String actionName);

    void failedAction(String error, String actionName);
}
