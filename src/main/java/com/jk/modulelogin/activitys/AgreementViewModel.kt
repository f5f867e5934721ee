package com.jk.modulelogin.activitys

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jk.libbase.server.ApiClient
import com.jk.modulelogin.server.LoginApiService
import com.teldanix.lib.http.HttpResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The privacy-policy version: SplashActivity compares the server's with the one the user agreed to,
 * MainActivity reports the agreed one back to the server.
 */
class AgreementViewModel : ViewModel() {

    private val versionData = MutableLiveData<String>()

    fun getVersionData(): LiveData<String> = versionData

    /** Asks for the current version; posts it, or "" when it can't be had, so the splash always moves on. */
    fun getAgreementVer() {
        service().getAgreementVersion(AGREEMENT_TYPE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<String>() {
                override fun onSuccess(data: String?) {
                    versionData.value = data ?: ""
                }

                override fun onError(msg: String?) {
                    versionData.value = ""
                }
            })
    }

    /** Records on the server that the user agreed to this version of the agreement type. */
    fun saveAppAgree(type: String, version: String?) {
        if (version.isNullOrEmpty()) return
        service().saveAppAgree(mapOf("type" to type, "version" to version))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HttpResponse<Any>())
    }

    private fun service(): LoginApiService = ApiClient.getInstance().getApiService(LoginApiService::class.java)

    companion object {
        private const val AGREEMENT_TYPE = "隐私政策协议"
    }
}
