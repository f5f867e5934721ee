/*
 * Opens the browser screen, looked up by class name at run time, on the route with the consignee
 * name appended and encoded, waits for result code 781, and stores storeId on the fragment.
 */
package com.teldanix.shopmodule.ui.b2c

import android.content.Intent

import java.net.URLEncoder

/**
 * 将路由地址拼接 consigneeName 后以 startActivityForResult 启动 BrowserActivity，并记录 storeId。
 */
internal class InvoiceUrlLauncher(
    private val fragment: B2CCommitOrderDialogFragment,
    private val title: String,
    private val storeId: String,
) : (String) -> Unit {
    override fun invoke(url: String) {
        try {
            val intent = Intent(fragment.context, Class.forName("com.garneno.kingpharmacist.BrowserActivity"))
            val fullUrl = "$url&consigneeName=" + URLEncoder.encode(title)
            intent.putExtra("url", fullUrl)
            fragment.startActivityForResult(intent, 781)
            // This is set only after the launch call returns, so a missing browser class skips
            // both the launch and the store id.
            fragment.currStoreId = storeId
        } catch (ex: ClassNotFoundException) {
            ex.printStackTrace()
        }
    }
}
