package com.teldanix.shopmodule.ui.b2c

import android.content.Intent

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
        // Values are appended as they are and url must already have a query, so each value must be
        // safe to place in a URL.
        val route = url + "&businessMode=" + order.businessMode +
            "&pushArea=" + pushArea +
            "&provinceCode=" + provinceCode +
            "&userName=" + name +
            "&edipemicMobile=" + phone +
            "&certNo=" + certNo
        // The activity is looked up by name. If it is absent, nothing starts and no coroutine is
        // launched.
        try {
            val intent = Intent(fragment.context, Class.forName("com.garneno.kingpharmacist.BrowserActivity"))
            intent.putExtra("url", route)
            fragment.startActivity(intent)
            // Launched right after the browser opens, on the main dispatcher, inside the
            // fragment's lifecycle scope.
            fragment.lifecycleScope.launch(Dispatchers.Main, block = OnBrowserReturnCoroutine(fragment))
        } catch (ex: ClassNotFoundException) {
            ex.printStackTrace()
        }
    }
}
