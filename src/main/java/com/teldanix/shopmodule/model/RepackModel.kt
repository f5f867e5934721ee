/*
 * Holds a dialog flag, dialog type, level and message, defaulting to false, zero and empty.
 */
package com.teldanix.shopmodule.model

class RepackModel @JvmOverloads constructor(
    var dialog: Boolean = false,
    var dialogType: Int = 0,
    var level: Int = 0,
    var message: String = ""
)
