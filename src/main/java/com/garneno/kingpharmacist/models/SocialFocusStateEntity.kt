package com.garneno.kingpharmacist.models

/** A follow state that changed: whose, the new state ("2" followed, "0" not), whether it came from a tap, the row. */
data class SocialFocusStateEntity(
    var customerUserId: String?,
    var followStatus: String?,
    var isClick: Boolean,
    var position: Int
)
