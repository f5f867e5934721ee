/*
 * Shows the user's coupons as a paged list in one of two modes, picked by the "type" intent extra:
 * 1 for usable coupons and 2 for invalid ones. initView fills the custom title bar for that mode
 * and wires the back and right-hand buttons. It also wraps CouponAdapter in a LoadMoreWrapper
 * whose listener asks for the next page. setDataToView requests the current page, and each getList
 * response appends its items and updates currpage and totalCount. doClear empties the invalid list
 * on the server and in the adapter, and the lifecycle overrides only surround the super calls with
 * tracing hooks.
 */
package com.teldanix.shopmodule.ui.coupon

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.autoload.wrapper.LoadMoreWrapper

import com.blankj.utilcode.util.BarUtils
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.base.BaseShopActivity
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.http.OdyHttpResponse
import com.teldanix.shopmodule.model.MyCouponBean
import com.teldanix.shopmodule.model.MyCouponParam
import com.teldanix.shopmodule.util.DialogUtils
import com.jk.libbase.utils.StatusBarUtil
import com.jk.libbase.utils.ToastUtil
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ruffian.library.widget.RRelativeLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class CouponActivity : BaseShopActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * 优惠券类型：1可使用 2无效优惠券
     */
    var type: Int = 1
    /**
     * Last page that loaded successfully; it is set only in onSuccess, so after a failed request
     * the next load-more asks for the same following page again.
     */
    private var currpage: Int = 1
    /**
     * Total the server reports for the current mode (canUserCount or expiredCount); the load-more
     * listener compares it with adapter.itemCount to decide whether another page exists, and it is
     * 0 until the first response.
     */
    private var totalCount: Int = 0

    private var loadMoreWrapper: LoadMoreWrapper? = null

    var adapter: CouponAdapter? = null

    /**
     * Inflated without a parent in initView, but given to the adapter only after a request
     * finishes, so the placeholder does not show while the first page is loading.
     */
    var emptyView: View? = null
    var tvEmptyDes: TextView? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_coupon
    }

    override fun getHeaderTitle(): Int {
        return -1
    }

    /**
     * The layout supplies its own title bar (rlTitle, tvTitle, tvRight), which initView fills in,
     * so the base header is switched off.
     */
    override fun isNeedHeader(): Boolean {
        return false
    }


    override fun initView() {
        // Pushes the title bar down by the status bar height, since the status bar is coloured
        // white to match it on the next line.
        StatusBarUtil.addMarginTopEqualStatusBarHeight(findViewById<RRelativeLayout>(R.id.rlTitle))
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_coupon, null, false)
        tvEmptyDes = emptyView?.findViewById(R.id.tv_empty_des)
        // Defaults to 1 when the extra is missing; any other value keeps the layout's own texts,
        // and the right button then only records the click.
        type = intent.getIntExtra("type", 1)
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tvTitle).text = "优惠券"
                findViewById<TextView>(R.id.tvRight).text = "失效券"
                tvEmptyDes?.text = "暂无优惠券～"

            }

            2 -> {
                findViewById<TextView>(R.id.tvTitle).text = "失效券"
                findViewById<TextView>(R.id.tvRight).text = "清空"
                tvEmptyDes?.text = "暂无失效优惠券～"
                findViewById<TextView>(R.id.tvRight).setTextColor(resources.getColor(R.color.color_40_base))
            }
        }

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // In mode 1 this opens another CouponActivity in mode 2 on top of this one; in mode 2 it
        // asks for confirmation, but only when the list holds items, and then calls doClear.
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            when (type) {
                1 -> {
                    val intent = Intent(this, CouponActivity::class.java)
                    intent.putExtra("type", 2)
                    startActivity(intent)
                }

                2 -> {
                    if (adapter!!.data != null && adapter!!.data.size > 0) {
                        DialogUtils.showBottomSelectContentLeftDialog(this, "清空失效券后，当前所有的失效券数据将被彻底删除，无法找回，确认清空？", null, View.OnClickListener { doClear() })
                    }
                }

                else -> {

                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        adapter = CouponAdapter(this)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        loadMoreWrapper = LoadMoreWrapper.with(adapter)
        loadMoreWrapper!!.setLoadMoreEnabled(true)
            .setFooterView(R.layout.list_loading)
            .setLoadFailedView(R.layout.list_coupon_end)
            .setListener { loadMoreWrapper ->
                findViewById<RecyclerView>(R.id.recycler).postDelayed({
                    if (adapter!!.itemCount < totalCount) {
                        getList(currpage + 1)
                    } else {
                        loadMoreWrapper.setLoadFailed(true)
                    }
                }, 1000)
            }
            .into(findViewById<RecyclerView>(R.id.recycler))
        // Starts in the failed/end state so the footer cannot start a load before the first page
        // arrives; getList then sets the real state from that page's size.
        loadMoreWrapper!!.setLoadFailed(true)

    }

    override fun setDataToView() {
        // The dialog is dismissed in getList's doFinally, on success or error.
        showLoadingDialog(this)
        getList(currpage)
    }

    /**
     * 清空优惠券
     */
    fun doClear() {
        // doFinally dismisses the dialog whether the request succeeds or fails.
        showLoadingDialog(this)
        ApiFactory.ODY_API_SERVICE
            .myClearCoupon()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismissDialog() }
            .subscribe(object : OdyHttpResponse<String>() {
                override fun onSuccess(model: String?) {
                    // Replaces the data with an empty list, so the empty view attached by an
                    // earlier load shows; the clear button is greyed to match the empty state.
                    adapter!!.setList(ArrayList())
                    findViewById<TextView>(R.id.tvRight).setTextColor(resources.getColor(R.color.color_40_base))

                }

                override fun onError(message: String?) {
                    message?.let {
                        ToastUtil.showCenterToast(message)
                    }
                }

            })
    }

    /**
     * Fetches one page for the current type and appends it to the adapter without clearing earlier
     * pages. It uses adapter, so initView must have run before any call.
     */
    private fun getList(goPage: Int) {
        ApiFactory.ODY_API_SERVICE
            .myCoupon(MyCouponParam(0, goPage, type, 1, null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                dismissDialog()
                // Runs after both success and error, so the empty view is attached again after
                // every request.
                if (emptyView != null) {
                    adapter!!.setEmptyView(emptyView!!)
                }
            }
            .subscribe(object : OdyHttpResponse<MyCouponBean>() {
                override fun onSuccess(model: MyCouponBean?) {
                    model?.let {
                        // A null model changes nothing, so currpage, totalCount and the footer
                        // state stay as they were.
                        currpage = goPage
                        when (type) {
                            //可使用优惠券
                            1 -> {
                                // The title shows the server's usable count in parentheses, not
                                // the number of items loaded so far.
                                findViewById<TextView>(R.id.tvTitle).text = "优惠券（${model.canUserCount}）"
                                model.canUseCouponList?.let { adapter!!.addData(it) }
                                totalCount = model?.canUserCount ?: 0
                                // Elvis binds tighter than the comparison, so a null list counts
                                // as 0. A page of 20 or more enables loading more; a page of 13
                                // turns it off and shows the end footer, and the two setters are
                                // always opposite.
                                loadMoreWrapper?.setLoadMoreEnabled(model.canUseCouponList?.size ?: 0 >= 20)
                                loadMoreWrapper?.setLoadFailed(model.canUseCouponList?.size ?: 0 < 20)
                            }

                            2 -> {
                                model.expiredCouponList?.let {
                                    // The clear button is highlighted when this page returned any
                                    // expired coupons and greyed when it returned none.
                                    findViewById<TextView>(R.id.tvRight).setTextColor(
                                        resources.getColor(
                                            if (it.size > 0) R.color.basicColor else R.color.color_40_base
                                        )
                                    )
                                    adapter!!.addData(it)
                                }
                                totalCount = model?.expiredCount ?: 0
                                loadMoreWrapper?.setLoadMoreEnabled(model.expiredCouponList?.size ?: 0 >= 20)
                                loadMoreWrapper?.setLoadFailed(model.expiredCouponList?.size ?: 0 < 20)
                            }

                        }
                    }

                }

                override fun onError(message: String?) {
                    message?.let {
                        ToastUtil.showCenterToast(message)
                    }
                    // Shows the end footer, which stops further automatic loads until the screen
                    // reloads; currpage is left unchanged.
                    loadMoreWrapper?.setLoadFailed(true)
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, and the matching end hook runs after it; the other
        // lifecycle overrides follow the same begin/super/end pattern.
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

}
