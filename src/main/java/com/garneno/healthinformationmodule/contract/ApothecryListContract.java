/*
 * Declares an empty public class with no fields or methods.
 */
package com.garneno.healthinformationmodule.contract;

public class ApothecryListContract {
}
