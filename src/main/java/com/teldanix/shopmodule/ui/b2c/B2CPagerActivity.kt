/*
 * Turns a prescription order into a web checkout. setDataToView reads the serialized order model
 * and the prescription number from the intent, builds a submitOrder URL on the open H5 base, hands
 * it to a browser activity started by class name, and finishes, so this screen draws nothing of
 * its own.
 */
package com.teldanix.shopmodule.ui.b2c

import android.content.Intent
import com.jk.libbase.http.getOpenH5Url
import com.teldanix.shopmodule.base.BaseShopActivity
import com.teldanix.shopmodule.model.BuyNowToSubmitOrderModel

/**
 * B2C checkout of a prescription purchase (extras "model", "prescriptionCenterNo"): it hands the
 * order to the mall's B2C order page and closes.
 */
class B2CPagerActivity : BaseShopActivity() {

    override fun getContentLayoutId(): Int = -1

    override fun isNeedHeader(): Boolean = false

    override fun initView() {
    }

    override fun setDataToView() {
        val model = intent.getSerializableExtra("model") as? BuyNowToSubmitOrderModel
        // Missing parts become empty values rather than failing. Store ids are comma-joined, so
        // stores [12, 34] give "&storeIds=12,34". A null model gives "&storeIds=&skus=".
        val url = getOpenH5Url() + "client/mall/#/hys/submitOrder?channel=B2C" +
                "&storeIds=" + (model?.storeIds?.joinToString(",") ?: "") +
                "&skus=" + (model?.skus ?: "") +
                "&prescriptionCenterNo=" + (intent.getStringExtra("prescriptionCenterNo") ?: "")
        // The target is named by a string, so it resolves only at run time; if no activity has
        // that name, startActivity throws ActivityNotFoundException.
        val browser = Intent().setClassName(this, "com.garneno.kingpharmacist.BrowserActivity")
        browser.putExtra("url", url)
        startActivity(browser)
        finish()
    }
}
