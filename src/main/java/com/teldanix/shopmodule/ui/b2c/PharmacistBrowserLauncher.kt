/*
 * Builds a browser route from the order's business mode and the area, province, name, phone and
 * certificate values, then opens the browser screen by class name. Right after that, it starts
 * OnBrowserReturnCoroutine on the fragment's lifecycle scope on the main thread. Unlike the
 * invoice launcher, it asks for no activity result.
 */
package com.teldanix.shopmodule.ui.b2c

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.lifecycleScope

import com.teldanix.shopmodule.model.Order2Model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 将路由地址拼接业务字段后启动 BrowserActivity，并在主线程启动后续协程。
 */
internal class PharmacistBrowserLauncher(
    private val order: Order2Model,
    private val pushArea: String,
    private val provinceCode: String,
    private val name: String,
    private val phone: String,
    private val certNo: String,
    private val fragment: B2CCommitOrderDialogFragment,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Values are encoded before they are appended, and url must already have a query.
        val route = url + "&businessMode=" + Uri.encode(order.businessMode.toString()) +
            "&pushArea=" + Uri.encode(pushArea) +
            "&provinceCode=" + Uri.encode(provinceCode) +
            "&userName=" + Uri.encode(name) +
            "&edipemicMobile=" + Uri.encode(phone) +
            "&certNo=" + Uri.encode(certNo)
        try {
            val intent = Intent(fragment.context, Class.forName("com.garneno.kingpharmacist.BrowserActivity"))
            intent.putExtra("url", route)
            // Plain startActivity, so the fragment gets no result callback for this screen.
            fragment.startActivity(intent)
            // The coroutine is launched at once, without waiting for the browser to close, and is
            // cancelled with the fragment's lifecycle scope.
            fragment.lifecycleScope.launch(Dispatchers.Main, block = OnBrowserReturnCoroutine(fragment))
        } catch (ex: ClassNotFoundException) {
            // If the class cannot be found, the route is dropped: no screen opens and no coroutine
            // starts.
            ex.printStackTrace()
        }
    }
}
