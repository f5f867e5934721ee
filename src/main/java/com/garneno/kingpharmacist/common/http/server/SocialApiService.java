/*
 * Declares the Retrofit endpoints behind the community features: channel tabs and subscriptions,
 * content shielding, the information feed, likes, collections and follows, comments and replies,
 * followed accounts, topics and questions, disease-zone subscriptions and course-record templates,
 * and the message box. Each method maps one HTTP call to an RxJava Observable whose item is a
 * BaseResponse wrapping the decoded payload, so callers subscribe and then read the payload out of
 * that wrapper. No path starts with a slash, so each resolves relative to the base URL of the
 * Retrofit instance that builds this interface. Methods without parameters send only the path; the
 * others send query parameters or a single converted body.
 */
package com.garneno.kingpharmacist.common.http.server;

import com.teldanix.lib.http.response.BaseResponse;
import com.jk.libbase.model.BiddenStatusEntity;
import com.garneno.kingpharmacist.models.AddShieldEntity;
import com.garneno.kingpharmacist.models.ChannelManageResultEntity;
import com.garneno.kingpharmacist.models.CommontEntityRequest;
import com.garneno.kingpharmacist.models.CommunityHomeInfo;
import com.garneno.kingpharmacist.models.DiseaseModel;
import com.garneno.kingpharmacist.models.DiseaseZone;
import com.garneno.kingpharmacist.models.EvaluatorListEntity;
import com.garneno.kingpharmacist.models.FocusHealthListEntity;
import com.garneno.kingpharmacist.models.FocusQuestionListEntity;
import com.garneno.kingpharmacist.models.FocusTopicListEntity;
import com.garneno.kingpharmacist.models.FocusUserListEntity;
import com.garneno.kingpharmacist.models.HealthRecommendEntity;
import com.garneno.kingpharmacist.models.LikeListEntity;
import com.garneno.kingpharmacist.models.MessageBoxEntity;
import com.garneno.kingpharmacist.models.MiddleFloorModel;
import com.garneno.kingpharmacist.models.PostCollectEntity;
import com.garneno.kingpharmacist.models.PostCommentEntity;
import com.garneno.kingpharmacist.models.PostEvaluatorEntity;
import com.garneno.kingpharmacist.models.PostFocusEntity;
import com.garneno.kingpharmacist.models.PostInterestingEntity;
import com.garneno.kingpharmacist.models.PostLikeEntity;
import com.garneno.kingpharmacist.models.PostMineFocusEntity;
import com.garneno.kingpharmacist.models.PostShieldEntity;
import com.garneno.kingpharmacist.models.PostSocialAutoEntity;
import com.garneno.kingpharmacist.models.PostSocialEntity;
import com.garneno.kingpharmacist.models.PostTopicEntity;
import com.garneno.kingpharmacist.models.ReplyDetailEntity;
import com.garneno.kingpharmacist.models.ShieldEntity;
import com.garneno.kingpharmacist.models.SocialChannelEntity;
import com.garneno.kingpharmacist.models.SocialDetailBottomEntity;
import com.garneno.kingpharmacist.models.SocialTotalEntity;
import com.garneno.kingpharmacist.models.TemplateDetail;
import com.garneno.kingpharmacist.models.TopicsDetailEntity;
import com.garneno.kingpharmacist.models.TramTotalEntity;
import com.garneno.kingpharmacist.models.UserRecommendEntity;
import com.garneno.kingpharmacist.models.WriteAnswerPreEntity;
import com.garneno.kingpharmacist.ui.present.UserCardInfoModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several endpoints are declared twice and differ only in the type the reply is decoded into.
 * focusOperate and focusOperate2 both post to community/follow/followOrUnFollow, and focusAnswers
 * and followCancel both post to content/follow-content/followOrUnFollow. The pairs
 * userRecommendDetail and healthRecommendDetail, subscribe and subscribeDiseaseZone, and
 * getDiseaseZoneListX and getDiseaseZoneList (DiseaseZone versus DiseaseModel) also share paths.
 * Callers pick the variant whose result type they read, and editing one path leaves its twin
 * unchanged. Int query values are always sent, while Retrofit leaves a null String query value out
 * of the URL.
 */
public interface SocialApiService {

    //获取频道信息
    @GET("community/infoFlow/tabs")
    Observable<BaseResponse<List<SocialChannelEntity>>> getChannelInfo();

    //中间格式栏目
    @GET("medical/articleService/cards")
    Observable<BaseResponse<List<MiddleFloorModel>>> getMiddleFloor(@Query("articleId") String articleId);

    //查询频道分类信息列表
    @GET("content/channel/sub/query/customerAndAll")
    Observable<BaseResponse<ChannelManageResultEntity>> queryMyAllChannel();

    //频道订阅
    @POST("content/channel/customer/subscribe")
    Observable<BaseResponse<Long>> subscribeChannel(@Query("channelId") int id);

    //取消订阅
    @POST("content/channel/customer/cancel")
    Observable<BaseResponse<Object>> cancelChannel(@Query("channelId") int id);

    //频道更新
    @POST("content/channel/customer/update")
    Observable<BaseResponse<Object>> updateChannel(@Body List<Long> ids);

    //添加屏蔽内容(短视频、图文、评论)
    @POST("content/shield/add")
    Observable<BaseResponse<Object>> addShieldList(@Body List<AddShieldEntity> entity);

    //获取屏蔽列表
    @POST("community/content/shieldList")
    Observable<BaseResponse<List<ShieldEntity>>> getShieldList(@Body PostShieldEntity entity);

    //查询是否屏蔽
    @POST("community/content/shield/have")
    Observable<BaseResponse<Boolean>> getShiedAuto(@Body PostSocialAutoEntity entity);

    //删除屏蔽
    @POST("content/shield/delete")
    Observable<BaseResponse<Object>> shieldDelete(@Body PostFocusEntity entity);

    //查询信息流-所有
    @POST("community/infoFlow/query")
    Observable<BaseResponse<SocialTotalEntity>> getSocialListInfo(@Body PostSocialEntity entity);

    //回答提醒关闭
    @POST("content/answer/closeRemind")
    Observable<BaseResponse<Object>> answerCloseRemind(@Query("answerId") int answerId);

    //点赞操作
    @POST("content/clickLike/contentClickLike/addOrCannelLike")
    Observable<BaseResponse<Object>> likeOperate(@Body PostLikeEntity entity);

    //收藏操作
    @POST("content/collects/addOrCancelCollect")
    Observable<BaseResponse<Object>> collectionOperate(@Body PostCollectEntity entity);

    //关注操作
    @POST("community/follow/followOrUnFollow")
    Observable<BaseResponse<Object>> focusOperate(@Body PostFocusEntity entity);

    //关注操作
    @POST("community/follow/followOrUnFollow")
    Observable<BaseResponse<String>> focusOperate2(@Body PostFocusEntity entity);

    //关注回答
    @POST("content/follow-content/followOrUnFollow")
    Observable<BaseResponse<Object>> focusAnswers(@Body PostFocusEntity entity);

    //不感兴趣接口
    @POST("content/concern/add")
    Observable<BaseResponse<Object>> noInteresting(@Body PostInterestingEntity entity);

    //查询症状打卡
    @POST("track/symptom/queryClocked")
    Observable<BaseResponse<Object>> queryClocked();

    //播放接口
    @POST("content/history/incrementPlayCount")
    Observable<BaseResponse<Object>> playVideo(@Query("contentId") String contentId, @Query("contentType") int type);

    //查询话题
    @POST("community/topic/infoFlow/query")
    Observable<BaseResponse<SocialTotalEntity>> getTopicListInfo(@Body PostTopicEntity entity);

    //话题详情
    @GET("content/topic/standard/query/detail")
    Observable<BaseResponse<TopicsDetailEntity>> getTopicDetail(@Query("id") int id);

    //获取评论列表
    @POST("community/comment/communityCommentList")
    Observable<BaseResponse<SocialDetailBottomEntity>> commentList(@Body PostCommentEntity entity);

    //获取全部或者部分的回复列表
    @POST("community/comment/communityCommentReplyList")
    Observable<BaseResponse<ReplyDetailEntity>> replyList(@Body PostCommentEntity entity);

    //获取点赞列表
    @POST("community/clickLike/content/pageSearch")
    Observable<BaseResponse<LikeListEntity>> likeList(@Body PostCommentEntity entity);

    //获取举报列表
    @POST("community/moments/reportedList")
    Observable<BaseResponse<TramTotalEntity>> getTramList(@Body PostCommentEntity entity);

    //删除回复、评论
    @POST("content/comment/commentDelByUser")
    Observable<BaseResponse<Object>> deleteComment(@Body CommontEntityRequest.CommontDelete entityRequest);

    //评论回复
    @POST("content/comment/commentMiddleCreate")
    Observable<BaseResponse<Boolean>> commentMiddlecreate(@Body CommontEntityRequest request);

    //添加新评论
    @POST("content/comment/commentParrentCreate")
    Observable<BaseResponse<Boolean>> commentParrentcreate(@Body CommontEntityRequest request);

    //查询屏蔽词状态
    @GET("community/complain/getForbiddenWordsStatus")
    Observable<BaseResponse<BiddenStatusEntity>> getBiddenStatus();

    //获取我关注的健康号
    @POST("community/follow/queryFollowsHealthAccount")
    Observable<BaseResponse<FocusHealthListEntity>> getHealthList(@Body PostMineFocusEntity entity);

    //获取我关注的话题列表
    @POST("content/follow-content/pageSearch/topic")
    Observable<BaseResponse<FocusTopicListEntity>> getTopicList(@Body PostMineFocusEntity entity);

    //获取我关注的用户列表
    @POST("community/follow/queryFollowsCustomer")
    Observable<BaseResponse<FocusUserListEntity>> getFollowersList(@Body PostMineFocusEntity entity);

    //用户推荐页接口
    @POST("community/topic/userRecommend/cancel")
    Observable<BaseResponse<UserRecommendEntity>> userRecommendDetail(@Body PostTopicEntity topicEntity);

    //健康号推荐页接口
    @POST("community/topic/userRecommend/cancel")
    Observable<BaseResponse<HealthRecommendEntity>> healthRecommendDetail(@Body PostTopicEntity topicEntity);

    //获取对应的问题列表
    @POST("content/follow-content/pageSearch/question")
    Observable<BaseResponse<FocusQuestionListEntity>> getQuestionList(@Body PostMineFocusEntity entity);

    //问题删除
    @POST("content/question/delete")
    Observable<BaseResponse<Integer>> questionDelete(@Body List<Integer> ids);

    // 写回答检测
    @GET("community/healthAccount/writeAnswerPre")
    Observable<BaseResponse<WriteAnswerPreEntity>> getWriteAnswerPre();

    //提问-病程模板及类型查询
    @GET("content/zone/experience/template/getTemplates")
    Observable<BaseResponse<List<DiseaseZone>>> getCommunityTemplates();

    //疾病专区
    @GET("content/zone/disease/config/getDiseaseZoneList")
    Observable<BaseResponse<List<DiseaseZone>>> getDiseaseZoneListX();

    //获取已订阅疾病专区列表
    @GET("content/zone/disease/config/getSubscriptions")
    Observable<BaseResponse<List<DiseaseModel>>> getSubscriptions();

    //获取用户卡片信息（社区首页顶部的本人卡片）
    @GET("community/user/queryUserCard")
    Observable<BaseResponse<UserCardInfoModel>> getUserCardInfo();

    //更新疾病专区-已关注列表
    @POST("content/zone/disease/config/updateSubscriptions")
    Observable<BaseResponse<Boolean>> updateSubscriptions(@Body List<String> list);

    //订阅内容
    @POST("content/zone/disease/config/subscribe")
    Observable<BaseResponse<Boolean>> subscribe(@Body List<String> list);

    //订阅疾病专区
    @POST("content/zone/disease/config/subscribe")
    Observable<BaseResponse<Object>> subscribeDiseaseZone(@Body List<String> list);

    //获取疾病专区列表
    @GET("content/zone/disease/config/getDiseaseZoneList")
    Observable<BaseResponse<List<DiseaseModel>>> getDiseaseZoneList();

    //取消订阅内容
    @POST("content/zone/disease/config/unsubscribe")
    Observable<BaseResponse<Boolean>> unsubscribe(@Body List<String> list);

    //病程记录-获取与疾病相关的模板
    @GET("content/zone/experience/template/getDetailByDiseaseCode")
    Observable<BaseResponse<TemplateDetail>> getDetailByDiseaseCode(@Query("diseaseCode") String diseaseCode);

    //病程记录-根据模版ID获取明细数据
    @GET("content/zone/experience/template/getDetailByTemplateId")
    Observable<BaseResponse<TemplateDetail>> getDetailByTemplateId(@Query("templateId") String templateId);

    //删除发文
    @POST("community/healthAccountHomePage/HealthAccountHomePage/deleteContent")
    Observable<BaseResponse<Object>> deleteSocial(@Query("contentId") String contentData,@Query("contentType") int contentType);

    //获取评价的信息
    @POST("community/article/evaluate/page")
    Observable<BaseResponse<EvaluatorListEntity>> getEvaluatorList(@Body PostEvaluatorEntity entity);

    //获取社区首页信息
    @GET("community/welcome/info")
    Observable<BaseResponse<CommunityHomeInfo>> communityHomeInfo();

    /**
     * 获取未读条数
     */
    @GET("community/messageBox/queryMessageBoxCategory")
    Observable<BaseResponse<List<MessageBoxEntity>>> queryMessageBoxNum();

    /**
     * 全部标记已读
     */
    @GET("community/messageBox/clearMessageBoxAllUnread")
    Observable<BaseResponse<Object>> cleanUnReadMessage();

    /**
     * 关注或取消关注内容
     */
    @POST("content/follow-content/followOrUnFollow")
    Observable<BaseResponse<String>> followCancel(@Body PostFocusEntity entity);

}
