package com.garneno.kingpharmacist.ui.activity.mine

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garneno.kingpharmacist.models.UserEntity
import java.io.Serializable

/**
 * One page of the member's collections or browsing history (community/collect|history/pageQuery):
 * the kind asked for comes back filled, each as its rows and the page info.
 */
data class MinePageData(
    var answer: MinePagerContent<MinePageDataAnswer>? = null,
    var article: MinePagerContent<MinePageDataArticle>? = null,
    var wiki: MinePagerInfoWiki? = null,
    var moments: MinePagerContent<MinePageDataMoments>? = null,
    var video: MinePagerContent<MinePageDataVideo>? = null,
    var comment_card: MinePagerCommentCard? = null
)

/** The rows of one kind and its page info. */
data class MinePagerContent<T>(
    var pageData: ArrayList<T>?,
    var pageInfo: PageInfo?
)

/** The collected encyclopedia entries (medical/encyclopedia/pageSearchCollectCyclopedia). */
data class MinePagerInfoWiki(
    var pageData: ArrayList<MinePageDataWiki>?,
    var pageInfo: PageInfo?
)

/** The record of a collection or a visit: its id deletes it. */
data class MineHistoryInfo(var id: String?) : Serializable

/** An article collected or read. */
data class MinePageDataArticle(var content: MineArticleContent?, var historyInfo: MineHistoryInfo?)

data class MineArticleContent(
    var articleTitle: String?,
    var headline: String?,
    var avatar: String?,
    var coverList: List<String>?,
    var deleteStatus: String?,
    var onlineStatus: String?
)

/** An answer collected or read. */
data class MinePageDataAnswer(var content: MinePagerContentAnswer?, var historyInfo: MineHistoryInfo?)

/** A moment collected or read, with the member who posted it. */
data class MinePageDataMoments(var content: MineMomentsContent?, var historyInfo: MineHistoryInfo?)

/** A doctor's comment card collected or read. */
data class MinePageDataCommentCard(var content: MineMomentsContent?, var historyInfo: MineHistoryInfo?)

data class MineMomentsContent(var momentsAllResp: MinePagerMomentsAllResp?, var customerUser: MineCustomerUser?)

/** The member behind a moment, as the list's header shows them. */
data class MineCustomerUser(var customerUserId: String?, var nickname: String?, var avatar: String?) {
    fun convertData(): UserEntity = UserEntity().also {
        it.customerUserId = customerUserId
        it.nickname = nickname
        it.avatar = avatar
    }
}

/** A video collected or read. */
data class MinePageDataVideo(var content: MineVideoContent?, var historyInfo: MineHistoryInfo?) : MultiItemEntity {
    override val itemType: Int get() = 8
}

data class MineVideoContent(var videoBaseQueryResp: MineVideoBase?, var healthAccountResp: HealthAccountResp?)

data class MineVideoBase(
    var videoTitle: String?,
    var videoCover: String?,
    var videoTime: Long?,
    var deleteStatus: String?,
    var onlineStatus: String?
)

/** An encyclopedia entry collected: "0" == documentStatus when it is offline. */
data class MinePageDataWiki(
    var recordId: String?,
    var documentId: String?,
    var title: String?,
    var documentStatus: String?,
    var encyclopediaType: String?
)

/** A row standing for content taken down or deleted: the message, its kind and the record to delete. */
data class MinePageDataOffline(var offlineString: String, var realType: String, var historyId: String?)
