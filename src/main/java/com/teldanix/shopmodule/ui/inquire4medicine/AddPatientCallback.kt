/*
 * Opens the browser screen, loaded by class name, with the given url and a result-page flag, and
 * awaits its result under request code 10086.
 */
package com.teldanix.shopmodule.ui.inquire4medicine

import android.content.Intent

internal class AddPatientCallback(val activity: Inquire4MedicineActivity) : Function1<String, Unit> {
    override fun invoke(url:String) {
        Intent(activity, Class.forName("com.garneno.kingpharmacist.BrowserActivity")).let {
            it.putExtra("url",url)
            it.putExtra("TYPEPAGER","setResult")
            activity.startActivityForResult(it,10086)
        }
    }
}
