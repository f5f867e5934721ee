/*
 * Models one moment entry on the mine pager: a required basic record, a set of nullable payload
 * fields for the answers, questions, articles, videos, encyclopedia entries, comments,
 * questionnaires and other originals a moment can carry, a status string for the original post,
 * and an optional list of mentioned users.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import com.garneno.kingpharmacist.models.HealthAccountEntity
import com.garneno.kingpharmacist.models.HealthArticleEntity
import com.garneno.kingpharmacist.models.MentionsEntity
import com.garneno.kingpharmacist.models.OriginalComment
import com.garneno.kingpharmacist.models.OriginalCyclopediaDisease
import com.garneno.kingpharmacist.models.OriginalDrugsModel
import com.garneno.kingpharmacist.models.OriginalPagerHome
import com.garneno.kingpharmacist.models.OriginalVideo
import com.garneno.kingpharmacist.models.PartnerCommentEntity
import com.garneno.kingpharmacist.models.SocialAnswerEntity
import com.garneno.kingpharmacist.models.SocialQuestionEntity
import com.garneno.kingpharmacist.models.TopicsListEntity
import com.garneno.kingpharmacist.models.UserEntity

/**
 * Only momentsBasicResps and originalStatus lack defaults, so every construction must supply them;
 * all other fields default to null and may be omitted.
 */
data class MinePagerMomentsAllResp(
    var momentsBasicResps: MinePageMomentsBasicResps,
    var originalAnswer: SocialAnswerEntity? = null, // 动态为回答时，回答对象
    var healthAccount: HealthAccountEntity? = null, // 健康号下发文
    var originalHealthAccount: HealthAccountEntity? = null, // 转发健康号下发文
    var originalTopic: TopicsListEntity? = null, // 转发话题
    var originalUser: UserEntity? = null, // 动态为关注或者取消关注人的动态记录时，被关注或被取消关注的人
    var originalQuestion: SocialQuestionEntity? = null,  // 动态为问题时，问题相关信息
    var originalArticle: HealthArticleEntity? = null,  // 基础原创 转发 文章
    var originalVideo: OriginalVideo? = null,  // 基础原创 转发 视频
    var originalMedicineEvaluation: OriginalDrugsModel? = null,  // 基础原创 转发 用药评估
    var originalStopMedicineReport: OriginalDrugsModel? = null,  // 基础原创 转发 停药报告
    var repostOriginalPartnerCommentResp: PartnerCommentEntity? = null, // 基础原创 转发 微伴点评

    var originalCyclopediaDisease: OriginalCyclopediaDisease? = null,  // 基础原创 转发 疾病百科
    var originalCyclopediaHome: OriginalCyclopediaDisease? = null,  // 基础原创 转发 首页权威百科
    var originalCyclopediaMedicine: OriginalCyclopediaDisease? = null,  // 基础原创 转发 疾病百科-- 药品

    var originalComment: OriginalComment? = null,  // 基础原创 转发评论想起相关信息

    var originalPaperHome: OriginalPagerHome? = null,  // 基础原创 转发 问卷首页
    var originalPaperResult: OriginalPagerHome? = null,  // 基础原创 转发 问卷结果

    var originalStatus: String,  // 原贴是否下架或已删除 1   0没有

    var momentsMentionResps: List<MentionsEntity>? = null // 动态@用户名列表
) {
    /**
     * True only when originalStatus is exactly "1"; "0", an empty string or any other value gives
     * false. It is recomputed on each read, so it follows later reassignments of originalStatus.
     */
    val isOffline: Boolean
        get() = originalStatus == "1"
}
