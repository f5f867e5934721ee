/*
 * Fetches and updates community-feed data for a HomeCommunityView using RxJava. Each request
 * method builds a call on a social or health API service from ApiFactory, runs it on the io
 * scheduler and observes it on the Android main thread. It then hands the outcome to the view
 * through successAction(data, index, tag) or failedAction(error, tag), where the tag string tells
 * the view which request finished. The presenter keeps no state beyond the view reference, so
 * requests need no call order and may run side by side. Most methods return the Disposable so the
 * caller can cancel a request and stop late callbacks, and getTab3in1 zips three requests into one
 * map delivered under a single tag.
 */
package com.garneno.kingpharmacist.ui.present

import androidx.collection.ArrayMap

import com.teldanix.lib.http.HttpDisposableResponse
import com.teldanix.lib.http.response.BaseResponse
import com.teldanix.lib.utils.NotNull
import com.teldanix.shopmodule.util.SwitchUtils
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.AddShieldEntity
import com.garneno.kingpharmacist.models.DiseaseModel
import com.garneno.kingpharmacist.models.FocusHealthListEntity
import com.garneno.kingpharmacist.models.FocusQuestionListEntity
import com.garneno.kingpharmacist.models.FocusTopicListEntity
import com.garneno.kingpharmacist.models.FocusUserListEntity
import com.garneno.kingpharmacist.models.HealthHomeCardEntity
import com.garneno.kingpharmacist.models.PostFocusEntity
import com.garneno.kingpharmacist.models.PostInterestingEntity
import com.garneno.kingpharmacist.models.PostMineFocusEntity
import com.garneno.kingpharmacist.models.PostShieldEntity
import com.garneno.kingpharmacist.models.PostSocialAutoEntity
import com.garneno.kingpharmacist.models.PostSocialEntity
import com.garneno.kingpharmacist.models.PostTopicEntity
import com.garneno.kingpharmacist.models.ShiedCallEntity
import com.garneno.kingpharmacist.models.ShieldCallEntity
import com.garneno.kingpharmacist.models.ShieldEntity
import com.garneno.kingpharmacist.models.SocialChannelEntity
import com.garneno.kingpharmacist.models.SocialFocusStateEntity
import com.garneno.kingpharmacist.models.SocialTotalEntity
import com.garneno.kingpharmacist.models.WriteAnswerPreEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

/**
 * The view is a var, and each callback reads it when the response arrives, so reassigning it sends
 * the results of requests already in flight to the new view. The index argument of successAction
 * is -1 for every request except the social-list loads, which echo the caller's currentIndex.
 */
class HomeCommunityPresent(var view: HomeCommunityView) {
    /**
     * 获取频道信息
     */
    fun getChannelInfo(): Disposable = ApiFactory.SOCIAL_API_SERVICE.getChannelInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<List<SocialChannelEntity>>() {
                // The loaded channels reach the view under "getChannelInfo". When
                // NotNull.isNotNull rejects the list, the view hears nothing at all, neither
                // success nor failure.
                public override fun onSuccess(socialChannelEntities: List<SocialChannelEntity>) {
                    super.onSuccess(socialChannelEntities)
                    if (!NotNull.isNotNull(socialChannelEntities)) {
                        return
                    }
                    view.successAction(socialChannelEntities, -1, "getChannelInfo")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    // Only the message string is passed on, paired with the same tag as the
                    // success path so the view can match the failure to this request.
                    view.failedAction(message, "getChannelInfo")
                }
            })

    /**
     * 同步订阅频道
     */
    fun updateSubscriptions(listValue: List<String>): Disposable = ApiFactory.SOCIAL_API_SERVICE.updateSubscriptions(listValue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Boolean>() {
                // The server's Boolean is passed through unchanged as the success payload, so the
                // view must read it to learn the outcome. A value rejected by NotNull skips the
                // callback entirely.
                public override fun onSuccess(socialChannelEntities: Boolean) {
                    super.onSuccess(socialChannelEntities)
                    if (!NotNull.isNotNull(socialChannelEntities)) {
                        return
                    }
                    view.successAction(socialChannelEntities, -1, "updateSubscriptions")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "updateSubscriptions")
                }
            })

    /**
     * 订阅频道
     */
    fun subscribe(listValue: List<String>, item: DiseaseModel?, position: Int): Disposable = ApiFactory.SOCIAL_API_SERVICE
            .subscribe(listValue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Boolean>() {
                // The Boolean result is only checked, not forwarded. Instead the view gets back
                // the item and list position it passed in, so it can update that one row. Example:
                // subscribe(codes, model, 4) succeeding delivers the map {"item": model,
                // "position": 4} under "subscribe". A null item is stored as null.
                public override fun onSuccess(socialChannelEntities: Boolean) {
                    super.onSuccess(socialChannelEntities)
                    if (!NotNull.isNotNull(socialChannelEntities)) {
                        return
                    }
                    val arrayMap = ArrayMap<String, Any?>()
                    arrayMap["item"] = item
                    arrayMap["position"] = position
                    view.successAction(arrayMap, -1, "subscribe")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "subscribe")
                }
            })
    /**
     * 取消订阅频道
     */
    fun unsubscribe(listValue: List<String>, item: DiseaseModel?, position: Int): Disposable = ApiFactory.SOCIAL_API_SERVICE
            .unsubscribe(listValue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Boolean>() {
                // Mirrors subscribe: on success the view receives the same item and position map,
                // tagged "unsubscribe", so both toggles can share one row-update path in the view.
                public override fun onSuccess(socialChannelEntities: Boolean) {
                    super.onSuccess(socialChannelEntities)
                    if (!NotNull.isNotNull(socialChannelEntities)) {
                        return
                    }
                    val arrayMap = ArrayMap<String, Any?>()
                    arrayMap["item"] = item
                    arrayMap["position"] = position
                    view.successAction(arrayMap, -1, "unsubscribe")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "unsubscribe")
                }
            })

    /**
     * 写回答前置信息
     */
    fun queryWriteAnswerPre(): Disposable = ApiFactory.SOCIAL_API_SERVICE.getWriteAnswerPre()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<WriteAnswerPreEntity>() {
                // Unlike the channel and subscription calls, there is no NotNull check here, so
                // whatever value the response layer hands over reaches the view.
                override fun onSuccess(data: WriteAnswerPreEntity) {
                    super.onSuccess(data)
                    view.successAction(data, -1, "queryWriteAnswerPre")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "queryWriteAnswerPre")
                }
            })
    /**
     * 获取列表数据
     */
    fun getSocialListInfo(currentPage: Int, channelId: Int, refreshTag: String, currentIndex: Int, diseaseCode: String?,doAnimation: Boolean): Disposable
            = ApiFactory.SOCIAL_API_SERVICE.getSocialListInfo(PostSocialEntity(
            currentPage, "", channelId,
            if (currentPage == 1) refreshTag else "-1",
            if (-7 == channelId) diseaseCode ?: "-1" else ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<SocialTotalEntity>() {
                // The request carries refreshTag only on page 1 and "-1" on later pages. It
                // carries a disease code only for channel -7, falling back to "-1" when that code
                // is null, and an empty string otherwise. Example: page 1 on channel 3 sends
                // refreshTag and ""; page 2 on channel -7 with a null code sends "-1" and "-1". On
                // success doAnimation is copied onto the entity before delivery, and a null entity
                // is still delivered, as null, with the caller's currentIndex.
                override fun onSuccess(t: SocialTotalEntity?) {
                    super.onSuccess(t)
                    t?.doAnimation = doAnimation
                    view.successAction(t, currentIndex, "getSocialListInfo")
                }

                // The message may be null here and is handed to the view as it is.
                override fun onError(message: String?) {
                    super.onError(message)
                    view.failedAction(message, "getSocialListInfo")
                }
            })
    /**
     * 获取专题详情列表
     */
    fun getTopicListInfo(currentPage: Int, channelId: Int, refreshTag: String, currentIndex: Int): Disposable
            = ApiFactory.SOCIAL_API_SERVICE.getTopicListInfo(
            PostTopicEntity(pageIndex = currentPage, code = channelId.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<SocialTotalEntity>() {
                // Topic pages are reported under the "getSocialListInfo" tag, so the view handles
                // them exactly as it handles feed pages. The request sends only the page and
                // channelId converted to a string code. doAnimation is not set, so the entity
                // keeps whatever value the response produced.
                override fun onSuccess(t: SocialTotalEntity?) {
                    super.onSuccess(t)
                    view.successAction(t, currentIndex, "getSocialListInfo")
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    view.failedAction(message, "getSocialListInfo")
                }
            })

    /**
     * 关注相关
     */
    fun postFocusInfo(isFocus: Boolean, customerUserId: String?, userType: Boolean): Disposable =
            ApiFactory.SOCIAL_API_SERVICE.focusOperate(PostFocusEntity(isFocus, customerUserId, userType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : HttpDisposableResponse<Any>() {
                        // The response body is ignored. The view gets a SocialFocusStateEntity
                        // built from the call's own arguments, with state "2" when following and
                        // "0" when unfollowing. Example: postFocusInfo(true, "u1", false) delivers
                        // customerUserId "u1" with state "2".
                        override fun onSuccess(t: Any?) {
                            super.onSuccess(t)
                            var response = SocialFocusStateEntity(customerUserId, if (isFocus) "2" else "0", true, -1)
                            view.successAction(response, -1, "postFocusInfo")
                        }

                        override fun onError(message: String?) {
                            super.onError(message)
                            view.failedAction(message, "postFocusInfo")
                        }
                    })

    /**
     * 删除动态
     */
    fun postDeleteInfo(id: String?, position: Int, infoType: Int): Disposable = ApiFactory.SOCIAL_API_SERVICE.deleteSocial(id, infoType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Any>() {
                // Success echoes back only the list position, so the view can act on that row. id
                // and infoType serve only the request.
                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)
                    view.successAction(position, -1, "postDeleteInfo")
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    view.failedAction(message, "postDeleteInfo")
                }
            })

    /**
     * 不感兴趣
     */
    fun postNoInteresting(id: String?, position: Int, infoType: Int): Disposable = ApiFactory.SOCIAL_API_SERVICE.noInteresting(PostInterestingEntity(id, infoType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Any>() {
                // Same contract as postDeleteInfo: on success the view gets only the position,
                // here under "postNoInteresting".
                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)
                    view.successAction(position, -1, "postNoInteresting")
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    view.failedAction(message, "postNoInteresting")
                }
            })

    /**
     * 获取屏蔽名单
     */
    fun getShieldMessage(id: String?, position: Int, infoType: Int, userId: String?): Disposable = ApiFactory.SOCIAL_API_SERVICE.getShieldList(
            PostShieldEntity(id, infoType, userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<List<ShieldEntity>>() {
                // The fetched shield entries are paired with the row position in a
                // ShieldCallEntity, so the view knows which item the list belongs to.
                override fun onSuccess(t: List<ShieldEntity>) {
                    super.onSuccess(t)
                    view.successAction(ShieldCallEntity(position, t), -1, "getShieldMessage")
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    view.failedAction(message, "getShieldMessage")
                }
            })

    /**
     * 提交屏蔽名单
     */
    fun postShieldMessage(entities: List<AddShieldEntity>?, position: Int): Disposable = ApiFactory.SOCIAL_API_SERVICE.addShieldList(
            entities)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Any>() {
                // The entities may be null and are passed to addShieldList as given. Success
                // reports only the position.
                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)
                    view.successAction(position, -1, "postShieldMessage")
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    view.failedAction(message, "postShieldMessage")
                }
            })

    /**
     * 获取心情
     */
    fun getDisplayMood2(): Disposable = ApiFactory.HEALTH_API_SERVICE.getMoodLock2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<HealthHomeCardEntity>() {
                // The result is reported under "getDisplayMood", not "getDisplayMood2", so the
                // view must match that tag. A value rejected by NotNull produces no callback.
                public override fun onSuccess(entity: HealthHomeCardEntity?) {
                    super.onSuccess(entity)
                    if (!NotNull.isNotNull(entity)) {
                        return
                    }
                    view.successAction(entity, -1, "getDisplayMood")
                }

                // The failure uses the same "getDisplayMood" tag as the success path.
                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "getDisplayMood")
                }
            })

    /**
     * 关闭心情
     */
    fun closeMood(): Disposable = ApiFactory.HEALTH_API_SERVICE.cancelRemind()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Boolean>() {
                // Success forwards the Boolean from cancelRemind under "closeMood", guarded by the
                // same NotNull check as the mood request.
                public override fun onSuccess(entity: Boolean?) {
                    super.onSuccess(entity)
                    if (!NotNull.isNotNull(entity)) {
                        return
                    }
                    view.successAction(entity, -1, "closeMood")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "closeMood")
                }
            })
    /**
     * 屏蔽自动设置
     */
    fun getShiedAuto(id: String?, position: Int, infoType: Int, userId: String?): Disposable = ApiFactory.SOCIAL_API_SERVICE.getShiedAuto(PostSocialAutoEntity(id, infoType, userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Boolean>() {
                // The Boolean result, possibly null, is wrapped together with every request
                // argument in a ShiedCallEntity. The view can then finish the action for that item
                // without keeping its own copy of the arguments.
                public override fun onSuccess(t: Boolean?) {
                    super.onSuccess(t)
                    view.successAction(ShiedCallEntity(t, position, id, infoType, userId), -1, "getShiedAuto")
                }

                // On failure the view receives a ShiedCallEntity holding false and the same
                // arguments instead of the message text. The failure therefore carries the same
                // item details as a false result.
                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(ShiedCallEntity(false, position, id, infoType, userId), "getShiedAuto")
                }
            })

    /**
     * 我的用户关注列表
     */
    fun getFocusUserList(page: Int?): Disposable = ApiFactory.SOCIAL_API_SERVICE.getFollowersList(PostMineFocusEntity(page, 0, 2, null)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<FocusUserListEntity>() {
                // The four focus-list loaders send the same PostMineFocusEntity shape and differ
                // only in endpoint, result type and tag. A null page is put into the request body
                // as is.
                public override fun onSuccess(t: FocusUserListEntity?) {
                    super.onSuccess(t)
                    view.successAction(t, -1, "getFocusUserList")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "getFocusUserList")
                }
            })

    /**
     * 我的健康动态关注列表
     */
    fun getFocusHealthList(page: Int?): Disposable = ApiFactory.SOCIAL_API_SERVICE.getHealthList(PostMineFocusEntity(page, 0, 2, null)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<FocusHealthListEntity>() {
                // Delivers the health-post focus list, possibly null, under its own tag.
                public override fun onSuccess(t: FocusHealthListEntity?) {
                    super.onSuccess(t)
                    view.successAction(t, -1, "getFocusHealthList")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "getFocusHealthList")
                }
            })

    /**
     * 我的问题关注列表
     */
    fun getFocusQuestionList(page: Int?): Disposable = ApiFactory.SOCIAL_API_SERVICE.getQuestionList(PostMineFocusEntity(page, 0, 2, null)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<FocusQuestionListEntity>() {
                // Question and topic lists use separate tags, and getFocusList maps them to tab
                // indexes 3 and 2, so the view must keep that order in mind.
                public override fun onSuccess(t: FocusQuestionListEntity?) {
                    super.onSuccess(t)
                    view.successAction(t, -1, "getFocusQuestionList")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "getFocusQuestionList")
                }
            })

    /**
     * 我的专题关注列表
     */
    fun getFocusTopicList(page: Int?): Disposable = ApiFactory.SOCIAL_API_SERVICE.getTopicList(PostMineFocusEntity(page, 0, 2, null)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<FocusTopicListEntity>() {
                // Delivers the topic focus list, possibly null, with index -1.
                public override fun onSuccess(t: FocusTopicListEntity?) {
                    super.onSuccess(t)
                    view.successAction(t, -1, "getFocusTopicList")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "getFocusTopicList")
                }
            })

    /**
     * 我的关注列表
     */
    fun getFocusList(focusState: Int?, page: Int?) {
        // Dispatches by tab index: 0 users, 1 health posts, 2 topics, 3 questions. A null or any
        // other value starts no request. The Disposable of the started request is not returned, so
        // the caller gets nothing to cancel it with.
        when (focusState) {
            0 -> getFocusUserList(page)
            1 -> getFocusHealthList(page)
            2 -> getFocusTopicList(page)
            3 -> getFocusQuestionList(page)
        }
    }

    /**
     * 查询报告卡片
     */
    fun queryReportCard(): Disposable = ApiFactory.HEALTH_API_SERVICE.queryReportCard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<List<ReportCardModel>>() {
                // The report-card list is forwarded as received, possibly null.
                public override fun onSuccess(t: List<ReportCardModel>?) {
                    super.onSuccess(t)
                    view.successAction(t, -1, "queryReportCard")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "queryReportCard")
                }
            })

    /**
     * 获取订阅列表
     */
    fun getSubscriptions(): Disposable = ApiFactory.SOCIAL_API_SERVICE.getSubscriptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<List<DiseaseModel>>() {
                // When the user is not logged in and the server returns null or an empty list, the
                // view receives a one-item list with DiseaseModel("-1", "全部"). A logged-in user
                // with an empty list gets that empty list. Example: logged out with [] delivers
                // [("-1", "全部")]; logged in with [] delivers [].
                public override fun onSuccess(t: List<DiseaseModel>?) {
                    super.onSuccess(t)
                    if (!SwitchUtils.isLogin() && (t.isNullOrEmpty())) {
                        val list=arrayListOf<DiseaseModel>(DiseaseModel("-1", "全部"))
                        view.successAction(list, -1, "getSubscriptions")
                    }else{
                        view.successAction(t, -1, "getSubscriptions")
                    }
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "getSubscriptions")
                }
            })


    /**
     * 疾病专区列表
     */
    fun getDiseaseZoneList(): Disposable = ApiFactory.SOCIAL_API_SERVICE.diseaseZoneList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<List<DiseaseModel>>() {
                // The disease zones come from the service's diseaseZoneList property and are
                // forwarded unchanged.
                public override fun onSuccess(t: List<DiseaseModel>) {
                    super.onSuccess(t)
                    view.successAction(t, -1, "getDiseaseZoneList")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "getDiseaseZoneList")
                }
            })

    /**
     * 获取用户卡片信息
     */
    fun getUserCardInfo(): Disposable = ApiFactory.SOCIAL_API_SERVICE.userCardInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<UserCardInfoModel>() {
                // The user card model is forwarded as it is under "getUserCardInfo".
                public override fun onSuccess(t: UserCardInfoModel) {
                    super.onSuccess(t)
                    view.successAction(t, -1, "getUserCardInfo")
                }

                override fun onError(message: String) {
                    super.onError(message)
                    view.failedAction(message, "getUserCardInfo")
                }
            })

    /**
     *合并查询
     */
    fun getTab3in1(currentPage: Int, channelId: Int, refreshTag: String, currentIndex: Int, diseaseCode: String,doAnimation: Boolean): Disposable
            = Observable.zip<BaseResponse<UserCardInfoModel>, BaseResponse<List<DiseaseModel>>, BaseResponse<SocialTotalEntity>, ArrayMap<String, Any>>(
            ApiFactory.SOCIAL_API_SERVICE.userCardInfo,
            ApiFactory.SOCIAL_API_SERVICE.subscriptions,
            ApiFactory.SOCIAL_API_SERVICE.getSocialListInfo(PostSocialEntity(
                    currentPage, "", channelId,
                    if (currentPage == 1) refreshTag else "-1",
                    if (-7 == channelId) diseaseCode else "")),
            Function3 { t1, t2, t3 ->
                val arrayMap = ArrayMap<String, Any>()
                // zip emits once each of the three requests has produced a response, pairing them
                // in order. If any request fails, the whole call ends in failedAction with a
                // Throwable under "3in1" rather than a message string. It subscribes with plain
                // lambdas instead of HttpDisposableResponse and unwraps each BaseResponse's data
                // field here. The map keys reuse the tags of the single-request methods, so the
                // view can look up each piece by the same names.
                arrayMap["getUserCardInfo"] = t1.data
                arrayMap["getSubscriptions"] = t2.data
                // If the feed response has no data, the !! throws inside the zipper, and RxJava
                // routes that exception to the error lambda, so the view gets failedAction with a
                // NullPointerException. Unlike getSocialListInfo, the disease code is non-null
                // here and is sent as is for channel -7. The logged-out placeholder from
                // getSubscriptions is not applied to the subscriptions entry.
                t3.data!!.doAnimation = doAnimation
                arrayMap["getSocialListInfo"]=t3.data
                // This map is the single zipped value, delivered to successAction with index -1.
                arrayMap
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { t: ArrayMap<String, Any> ->
                        view.successAction(t, -1, "3in1")
                    },
                    { throwable: Throwable ->
                        view.failedAction(throwable, "3in1")
                    }
            )
}
