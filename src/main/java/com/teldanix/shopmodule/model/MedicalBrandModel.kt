/*
 * Holds a medical brand's name and code, both empty by default.
 */
package com.teldanix.shopmodule.model

import androidx.annotation.Keep

@Keep
class MedicalBrandModel(
    var medicalBrandName: String = "",
    var medicalBrandCode: String = ""
)
