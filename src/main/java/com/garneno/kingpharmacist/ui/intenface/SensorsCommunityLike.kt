package com.garneno.kingpharmacist.ui.intenface

/**
 * 神策 用户对文章点赞/取消点赞
 */
interface SensorsCommunityLike {

    /** 用户对文章点赞/取消点赞*/
    fun setLikeClick(userId: String, userName: String, commentId: Int)

}
