/*
 * Pairs a certificate name with its file URL, both empty by default.
 */
package com.teldanix.shopmodule.model

import androidx.annotation.Keep

@Keep
class QualityModel @JvmOverloads constructor(
    var certificateName: String = "",
    var fileUrl: String = ""
)
