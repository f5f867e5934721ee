/*
 * Receives the blended background color produced while the top carousel scrolls.
 */
package com.teldanix.shopmodule.ui.main.item.type.provider

import androidx.annotation.ColorInt

interface OnBannerScrollChangeBgListener {
    fun onBannerScrollChangeBg(@ColorInt color: Int)
}
