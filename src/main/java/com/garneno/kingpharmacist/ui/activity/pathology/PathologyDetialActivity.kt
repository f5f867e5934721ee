package com.garneno.kingpharmacist.ui.activity.pathology

import android.widget.TextView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.ServiceGuideMsgRes
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.teldanix.lib.http.HttpResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** What an IM message without text shows in a summary line. */
fun getMessageContent(message: IMMessage): String = if (message.content.isNullOrEmpty()) "[消息]" else message.content

/**
 * The illness summary of a patient (extra "patientId") that the health page's summary opens: the
 * service guide's title and latest content.
 */
class PathologyDetialActivity : HealthBaseActivity() {
    override fun getContentLayoutId(): Int = R.layout.activity_pathology_detial

    override fun initView() {
        ApiFactory.HEALTH_API_SERVICE.serviceGuideMsg()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<ServiceGuideMsgRes>() {
                override fun onSuccess(data: ServiceGuideMsgRes?) {
                    findViewById<TextView>(R.id.tv_title).text = data?.title
                    findViewById<TextView>(R.id.tv_content).text = data?.content
                }

                override fun onError(msg: String?) {
                    ToastUtil.showCenterText(msg)
                }
            })
    }

    override fun setDataToView() {}
}
