package com.teldanix.shopmodule.model

/**
 * One entry of the primary category list: its name and whether it is the selected one.
 */
class SelectAreaModel(var name: String?, var isSelect: Boolean)
