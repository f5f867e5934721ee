/*
 * Shows the privacy-permission screen, which has a list of permission rows, a master switch and a
 * link to the privacy terms page. The switch state is held in mPrivacyState and mirrored in the
 * switch image's selected flag. queryByPrivacyState fills it at start, and saveOrUpdate changes it
 * on each tap. Both methods use the server when a non-empty string is stored under "jk-token" and
 * use the local "privacyState" preference otherwise. Tapping any list row opens the system
 * app-details settings screen for this package.
 */
package com.jk.libbase.activity.setting

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.teldanix.lib.http.HttpResponse
import com.jk.libbase.R
import com.jk.libbase.adapter.privacySettingAdapter
import com.jk.libbase.http.ApiFactory
import com.jk.libbase.http.getH5Url
import com.jk.libbase.model.CustomRecommend
import com.jk.libbase.model.PrivacyItemEnum
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.StatusBarUtil
import com.jk.libbase.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Description：个性化管理——隐私权限管理
 */
class PrivacySettingActivity : HealthBaseActivity() {

    /**
     * Mirrors the switch's selected flag. The tap handler sends 1 while it is false and 0 while it
     * is true.
     */
    var mPrivacyState: Boolean = false
    /**
     * Created on first access in initRecycleView. Its items are only set in onResume.
     */
    val mAdapter: privacySettingAdapter by lazy {
        privacySettingAdapter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_privacy_setting
    }

    override fun getToolbarColor(): Int {
        return R.color.c_FFF2F2F2
    }

    override fun getHeaderTitle(): Int {
        return R.string.privacySettingTxt
    }

    /**
     * The switch starts unselected. On the server path the real state arrives asynchronously, so
     * the switch can show as off until the response comes back.
     */
    override fun initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.c_FFF2F2F2)
        findViewById<ImageView>(R.id.managerSwitchIv).isSelected = false
        initRecycleView()
        queryByPrivacyState()
    }

    override fun setDataToView() {

    }

    private fun initRecycleView() {
        findViewById<RecyclerView>(R.id.rv_privacy_setting).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_privacy_setting).adapter = mAdapter
        // Every row does the same thing whatever its position: it opens the system details screen
        // for this app's package.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.managerSwitchIv).setOnClickListener {
            // Sends the opposite of the current state: false sends 1, true sends 0.
            saveOrUpdate(if (!mPrivacyState) 1 else 0)
        }
        findViewById<TextView>(R.id.tv_privacy_clause).setOnClickListener {
            // The browser screen is looked up by class name at runtime. Class.forName throws
            // ClassNotFoundException if the class is absent, and nothing here catches it.
            val intent = Intent(this, Class.forName("com.garneno.kingpharmacist.BrowserActivity"))
            // The page URL is getH5Url() followed by a fixed path and query string.
            intent.putExtra("url", "${getH5Url()}server/staticPage/#/privacy?appClient=100&platform=1")
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt on every resume, including after returning from the app-details
        // screen opened by a row tap.
        mAdapter.setList(PrivacyItemEnum.getPrivacyItem(this))
    }


    private fun queryByPrivacyState() {
        // A non-empty token value selects the server query. An empty or missing value falls back
        // to the local preference, which defaults to false.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("jk-token", ""))) {
            ApiFactory.BASIC_API_SERVICE.queryByUserId()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : HttpResponse<CustomRecommend?>() {
                        override fun onSuccess(data: CustomRecommend?) {
                            super.onSuccess(data)
                            // A null response or any switchStatus other than 1 counts as off.
                            mPrivacyState = data != null && data.switchStatus == 1
                            findViewById<ImageView>(R.id.managerSwitchIv).isSelected = data != null && data.switchStatus == 1
                        }
                    })
        } else {
            mPrivacyState = SPUtils.getInstance().getBoolean("privacyState", false)
            findViewById<ImageView>(R.id.managerSwitchIv).isSelected = mPrivacyState
        }
    }

    /**
     * switchStatus is 1 for on and 0 for off. It is sent to the server only on the token path, and
     * the local path ignores it.
     */
    private fun saveOrUpdate(switchStatus: Int) {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("jk-token", ""))) {
            val map = HashMap<Any, Any>()
            map["switchStatus"] = switchStatus
            ApiFactory.BASIC_API_SERVICE.saveOrUpdate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : HttpResponse<Any?>() {
                        override fun onSuccess(t: Any?) {
                            super.onSuccess(t)
                            // On success the state is flipped instead of read from the response,
                            // so false becomes true after 1 was sent.
                            mPrivacyState = !mPrivacyState
                            findViewById<ImageView>(R.id.managerSwitchIv).isSelected = mPrivacyState
                        }

                        // On failure the state and switch stay unchanged, and the server message
                        // is shown as a centered toast.
                        override fun onError(message: String?) {
                            super.onError(message)
                            ToastUtil.showCenterToast(message)
                        }
                    })
        } else {
            // The local path toggles the stored preference value, not mPrivacyState, and then
            // writes the new value back.
            mPrivacyState = !SPUtils.getInstance().getBoolean("privacyState", false)
            findViewById<ImageView>(R.id.managerSwitchIv).isSelected = mPrivacyState
            SPUtils.getInstance().put("privacyState", mPrivacyState)
        }
    }

}
