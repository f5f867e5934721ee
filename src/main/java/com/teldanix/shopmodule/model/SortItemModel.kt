package com.teldanix.shopmodule.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the category grid: 2 = ad picture, 1 = second-level title, 0 = third-level item.
 */
class SortItemModel(override val itemType: Int, val category: CategoryModel?) : MultiItemEntity {
    val categoryName: String?
        get() = category?.name
    val categoryId: String?
        get() = category?.id
}
