/*
 * Mutable pair of a flag and a text, carried by CartViewModel's LiveData.
 */
package com.teldanix.shopmodule.ui.order

data class ChangeValue(var value:Boolean,var value2:String)
