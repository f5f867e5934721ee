/*
 * Empty activity subclass with no layout, fields or behaviour.
 */
package com.garneno.kingpharmacist.ui.drugstoreintro;

import android.app.Activity;

public class DrugStoreDrugMiddleActivity extends Activity {
}
