/*
 * Attaches a health-menu callback to a PharmacyMenuPopupWindow that captures the item id and a
 * count. Each chosen menu type is first shown in a centered toast with the id, then matched
 * against three fixed labels.
 */
package com.garneno.kingpharmacist.ui.intenface

import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.ui.dialog.PharmacyMenuPopupWindow

interface PharmacyMenuInterface {
    fun setPharmacyMenuOperator(
        pharmacyPopupWindow: PharmacyMenuPopupWindow,
        id: String,
        pharmacyNum: Int
    ) {
        pharmacyPopupWindow.setOnHealthCallBack(object : PharmacyMenuPopupWindow.OnHealthCallBack {
            override fun onCallBack(type: String) {
                ToastUtil.showCenterToast("$type>>>id>>>>$id")
                when (type) {
                    "停止此药" -> {

                    }
                    "药品评估" -> {

                    }
                    "开始服用" -> {
                        // For the start-taking label, the limit check is inclusive: a count of 50
                        // shows the mustAddFiftyPharmacy toast, while 49 does not.
                        if (pharmacyNum >= 50) {
                            ToastUtil.showCenterToast(R.string.mustAddFiftyPharmacy)
                        }
                    }
                }
            }
        })
    }

}
