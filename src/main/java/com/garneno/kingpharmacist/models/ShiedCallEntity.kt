package com.garneno.kingpharmacist.models

/** The answer to "shield automatically" for one feed item: the result and the item it was asked for. */
data class ShiedCallEntity(
    var result: Boolean?,
    var position: Int,
    var id: String?,
    var infoType: Int,
    var userId: String?
)
