/*
 * Generic search-result row: any value tagged with the item type that picks its provider.
 */
package com.garneno.kingpharmacist.ui.activity.search

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class RResult(var value: Any, override val itemType: Int) : MultiItemEntity, Serializable
