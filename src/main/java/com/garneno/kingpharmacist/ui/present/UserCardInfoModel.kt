package com.garneno.kingpharmacist.ui.present

/** The member's card over the community feed: who they are and their counts. */
data class UserCardInfoModel(
    var avatar: String?,
    var nickname: String?,
    var followCount: Int?,
    var fansCount: Int?
)
