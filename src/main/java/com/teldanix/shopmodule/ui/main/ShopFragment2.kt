/*
 * Declares the HYS_HOME string constant, whose value is its own name.
 */
package com.teldanix.shopmodule.ui.main

const val HYS_HOME = "HYS_HOME"
