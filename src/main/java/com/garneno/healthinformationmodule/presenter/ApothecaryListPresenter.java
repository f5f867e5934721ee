/*
 * Declares an empty public presenter class with no fields or methods.
 */
package com.garneno.healthinformationmodule.presenter;

public class ApothecaryListPresenter {
}
