/*
 * Shows the account. initView fills the phone line at once from the stored masked number.
 * setDataToView then fetches the member's profile on the IO scheduler and, on the main thread,
 * loads the avatar and sets the nickname. No onError is overridden here, so a failure is left to
 * the HttpResponse base class.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.widget.TextView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiClient
import com.garneno.kingpharmacist.common.http.server.PersonApiService
import com.garneno.kingpharmacist.models.PersonInfoModel
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.AppConfig
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.CircleImageView
import com.teldanix.lib.http.HttpResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** 账号信息: the member's avatar, nickname (GET mall/customer/center) and masked phone. */
class AccountActivity : HealthBaseActivity() {

    override fun getContentLayoutId() = R.layout.activity_account

    override fun getHeaderTitle() = R.string.account_title

    override fun initView() {
        // Read from AppConfig, so it shows without waiting for the network.
        findViewById<TextView>(R.id.tv_account_phone).text = AppConfig.getInstance().desensitizePhone
    }

    override fun setDataToView() {
        ApiClient.getInstance().getApiService(PersonApiService::class.java).personInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<PersonInfoModel>() {
                override fun onSuccess(data: PersonInfoModel) {
                    // ic_social_photo is passed for both of the image arguments after the target
                    // view.
                    GlideUtil.loadImage(this@AccountActivity, data.avatar, findViewById<CircleImageView>(R.id.iv_account_avatar),
                        R.mipmap.ic_social_photo, R.mipmap.ic_social_photo)
                    findViewById<TextView>(R.id.tv_account_nickname).text = data.nickName
                }
            })
    }
}
