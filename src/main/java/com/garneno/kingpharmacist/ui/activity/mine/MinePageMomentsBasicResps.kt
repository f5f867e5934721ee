/*
 * Holds one moment's fields and derives flags from them: whether it is a repost, whether its type
 * is normal, and a narrower repost check that also tests originalType and parentRepostId.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.text.TextUtils

import java.util.ArrayList

data class MinePageMomentsBasicResps(
    var originalType: Int,
    var contentType: Int,
    var id: String?,
    var repostStatus: String?,
    var onlineStatus: String,
    var deleteStatus: String,
    var originalId: String,
    var contents: String,
    var imageUrlList: ArrayList<String>? = null,
    var videoLength: Long,
    var coverProportion: String? = null,
    var videoUrl: String,
    var parentRepostId: String,
    var momentsType: Int
) {
    fun isTurn(): Boolean {
        // Only the exact string "1" counts; a null repostStatus compares false rather than
        // throwing.
        return repostStatus=="1"
    }
    fun isNormalMoments()
    =momentsType==0

    //是否为体验官转发的动态类型 repostStatus为1  originalType为35 parentRepostId不为空且不为0
    fun isExperience2Send(): Boolean {
        // This is true only where isTurn is also true, and it further needs originalType 35 and a
        // non-empty parentRepostId other than "0".
        return "1" == repostStatus && 35 == originalType && !TextUtils.isEmpty(
            parentRepostId
        ) && parentRepostId != "0"
    }
}
