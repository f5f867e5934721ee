/*
 * Shows the goods a coupon can be used on, where the coupon and an onlyO2O flag come from the
 * launching intent. initView wires two lists, the sort tabs and a load-more wrapper, and then
 * requests page 1. getList sends the coupon ids, the page, the sort fields and businessType, and
 * its success handler does one of two things. Either it fills a header of at most three O2O goods
 * plus a main list of B2C goods, or it puts all O2O goods in the main list. doFinally then
 * refreshes both adapters, the empty view and the load-more state. A sort change resets paging and
 * asks for page 1 again, while the "more" button opens a new instance in O2O-only mode.
 */
package com.teldanix.shopmodule.ui.coupon

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.autoload.wrapper.LoadMoreWrapper

import com.blankj.utilcode.util.BarUtils
import com.teldanix.lib.http.HttpResponse
import com.teldanix.lib.http.response.BaseResponse
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.base.BaseShopActivity
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.model.CouponBean
import com.teldanix.shopmodule.model.CouponGoodsParams
import com.teldanix.shopmodule.model.CouponGoodsResult
import com.teldanix.shopmodule.model.GoodsModel
import com.teldanix.shopmodule.ui.search.SearchGoodsAdapter
import com.teldanix.shopmodule.util.DensityUtil
import com.teldanix.shopmodule.widget.EmptyView
import com.jk.libbase.utils.StatusBarUtil
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ruffian.library.widget.RRelativeLayout
import com.ruffian.library.widget.RTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

class CouponGoodsActivity : BaseShopActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Adapter for the main list, backed by listData and wrapped by loadMoreWrapper for paging.
     */
    private var adapter: SearchGoodsAdapter? = null
    /**
     * Adapter for the header list, backed by headerData, which gets at most three O2O goods from
     * page 1.
     */
    private var headerAdapter: SearchGoodsAdapter? = null
    /**
     * Last page requested successfully; it is set in onSuccess and reset to 1 by setSortType.
     */
    private var currpage = 1
    /**
     * Derived once from onlyO2O in initView; it is not recomputed when onSuccess later switches
     * onlyO2O to true.
     */
    private var businessType = 1//当前是o2o还是b2c （0 o2o 1 b2c）
    /**
     * Comes from the intent, and onSuccess also sets it to true when page 1 has no B2C data; once
     * true, O2O goods fill the main list and B2C results are ignored.
     */
    var onlyO2O: Boolean = false
    /**
     * Page count of whichever result feeds the main list; 0 means unknown, and the load-more
     * listener only fetches when it is above 1.
     */
    private var totalPage = 0
    private var loadMoreWrapper: LoadMoreWrapper? = null
    /**
     * Maps to request fields in setSortType: 1 gives type 1 asc, 2 gives type 3 asc, 3 gives type
     * 2 desc, 4 gives type 2 asc.
     */
    private var currSortType = 1//默认1 综合  2销量 3 降序 4 升序
    private var type: Int = 1
    private var descs: String = "asc"
    var coupon: CouponBean? = null
    override fun getContentLayoutId(): Int {
        return R.layout.activity_coupon_goods
    }

    override fun initView() {
        StatusBarUtil.addMarginTopEqualStatusBarHeight(findViewById<RRelativeLayout>(R.id.rlTitle))
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.FFF2F2F2))
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The extra must be present, because a non-null cast of a missing extra throws.
        coupon = intent.getSerializableExtra("coupon") as CouponBean
        onlyO2O = intent.getBooleanExtra("onlyO2O", false)
        val emptyView = findViewById<EmptyView>(R.id.empty_layout)
        emptyView.init(R.drawable.ic_empty_goods, "抱歉，没有找到您想要的商品～", null)
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        //设置间隔
        list.addItemDecoration(HorizontalDividerItemDecoration.Builder(this).color(resources.getColor(R.color.trans)).size(DensityUtil.dip2px(8f)).showLastDivider().build())
        // listData starts with ten GoodsModel("") entries, so ten items render until page 1
        // succeeds or fails and clears the lists.
        adapter = SearchGoodsAdapter(this, listData)
        adapter!!.setFromPage(if (onlyO2O) "1小时达分类页" else "优惠券可用商品")
        adapter!!.setItemType(2)
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        val headerList = findViewById<RecyclerView>(R.id.headerList)
        headerList.layoutManager = LinearLayoutManager(this)
        //设置间隔
        headerList.addItemDecoration(HorizontalDividerItemDecoration.Builder(this).color(resources.getColor(R.color.trans)).size(DensityUtil.dip2px(8f)).showLastDivider().build())
        headerAdapter = SearchGoodsAdapter(this, headerData)
        headerAdapter!!.setFromPage("1小时达分类页")
        headerAdapter!!.setItemType(2)
        headerList.adapter = headerAdapter
        findViewById<TextView>(R.id.tv_by_syn).setOnClickListener {
            setSortType(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.tv_by_sales).setOnClickListener {
            setSortType(2)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Price toggles between ascending (4) and descending (3); from the other tabs the first
        // tap always gives 4.
        findViewById<TextView>(R.id.tv_by_price).setOnClickListener {
            if (currSortType == 4) {
                setSortType(3)
            } else {
                setSortType(4)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Reopens this screen in O2O-only mode, so businessType becomes 0 and all O2O goods page
        // through the main list instead of the three-item header.
        findViewById<FrameLayout>(R.id.flMore).setOnClickListener {
            val intent = Intent(this, CouponGoodsActivity::class.java)
            intent.putExtra("coupon", coupon as Serializable?)
            intent.putExtra("onlyO2O", true)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //      设置上拉加载更多
        loadMoreWrapper = LoadMoreWrapper.with(adapter)
        // After a 1000 ms delay, the listener fetches the next page or marks loading as finished;
        // doFinally already stops loading once currpage reaches totalPage, e.g. page 3 of 3.
        loadMoreWrapper!!.setLoadMoreEnabled(true).setLoadFailedView(R.layout.list_end).setFooterView(R.layout.list_loading).setListener { enabled ->
            list.postDelayed({
                if (totalPage > 1 && currpage <= totalPage) {
                    getList(currpage + 1, false)
                } else {
                    enabled.setLoadFailed(true)
                }
            }, 1000)
        }.into(list)
        // Must run before the first getList, which sends this value.
        businessType = if (onlyO2O) 0 else 1
        coupon?.let {
            findViewById<RTextView>(R.id.tvCouponTip).text = it.couponGoodTip
        }
        // The first load shows the loading dialog; later pages from the load-more listener do not.
        getList(currpage, true)
    }

    /**
     * Property initializers run at construction, before initView, so both lists exist when the
     * adapters are created.
     */
    private val headerData = arrayListOf<GoodsModel>()
    private val listData = arrayListOf(
            GoodsModel(""),
            GoodsModel(""),
            GoodsModel(""),
            GoodsModel(""),
            GoodsModel(""),
            GoodsModel(""),
            GoodsModel(""),
            GoodsModel(""),
            GoodsModel(""),
            GoodsModel("")
    )

    /**
     * Does nothing when the same tab is tapped again. Otherwise it recolours the three tabs, sets
     * the price arrow, updates type/descs, and reloads from page 1.
     */
    private fun setSortType(sortType: Int) {
        if (currSortType != sortType) {
            currSortType = sortType
            when (currSortType) {
                1 -> {
                    findViewById<TextView>(R.id.tv_by_syn).setTextColor(resources.getColor(R.color.base_text_green))
                    findViewById<TextView>(R.id.tv_by_sales).setTextColor(resources.getColor(R.color.base_text))
                    findViewById<TextView>(R.id.tv_by_price).setTextColor(resources.getColor(R.color.base_text))
                    findViewById<TextView>(R.id.tv_by_price).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_by_price_up, 0)
                    type = 1
                    descs = "asc"
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_by_syn).setTextColor(resources.getColor(R.color.base_text))
                    findViewById<TextView>(R.id.tv_by_sales).setTextColor(resources.getColor(R.color.base_text_green))
                    findViewById<TextView>(R.id.tv_by_price).setTextColor(resources.getColor(R.color.base_text))
                    findViewById<TextView>(R.id.tv_by_price).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_by_price_up, 0)
                    type = 3
                    descs = "asc"
                }
                3 -> {
                    findViewById<TextView>(R.id.tv_by_syn).setTextColor(resources.getColor(R.color.base_text))
                    findViewById<TextView>(R.id.tv_by_sales).setTextColor(resources.getColor(R.color.base_text))
                    findViewById<TextView>(R.id.tv_by_price).setTextColor(resources.getColor(R.color.base_text_green))
                    // Only descending price shows the down arrow; every other case resets it to
                    // up.
                    findViewById<TextView>(R.id.tv_by_price).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_by_price_down, 0)
                    type = 2
                    descs = "desc"
                }
                4 -> {
                    findViewById<TextView>(R.id.tv_by_syn).setTextColor(resources.getColor(R.color.base_text))
                    findViewById<TextView>(R.id.tv_by_sales).setTextColor(resources.getColor(R.color.base_text))
                    findViewById<TextView>(R.id.tv_by_price).setTextColor(resources.getColor(R.color.base_text_green))
                    findViewById<TextView>(R.id.tv_by_price).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_by_price_up, 0)
                    type = 2
                    descs = "asc"
                }
            }
            // Re-enables loading, since the previous ordering may have reached its last page.
            loadMoreWrapper?.setLoadFailed(false)
            currpage = 1
            totalPage = 0
            getList(currpage, true)
        }

    }

    private fun getList(goPage: Int, showDialog: Boolean) {
        // No coupon means no request and no UI update.
        val coupon = this.coupon ?: return
        if (showDialog) showLoadingDialog(this)
        ApiFactory.MAIN_API_SERVICE
                .searchCouponGoods(CouponGoodsParams(coupon.couponId, coupon.themeId, goPage, type = type, descs = descs, businessType = businessType, themeType = this.coupon?.themeType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs on the main thread after either onSuccess or onError. The empty view
                    // shows only when both lists are empty, and loading stops when currpage >=
                    // totalPage, e.g. 2 >= 2, or any page once totalPage is 0.
                    dismissDialog()
                    findViewById<EmptyView>(R.id.empty_layout).visibility = if (headerData.size == 0 && listData.size == 0) View.VISIBLE else View.GONE
                    headerAdapter!!.notifyDataSetChanged()
                    adapter!!.notifyDataSetChanged()
                    loadMoreWrapper?.setLoadFailed(currpage >= totalPage)
                }
                .subscribe(object : HttpResponse<CouponGoodsResult>() {
                    override fun onSuccess(model: CouponGoodsResult?) {
                        // Set before the null check, so a null body still counts the page as
                        // loaded.
                        currpage = goPage
                        if (model == null) return
                        // Page 1 replaces the contents and later pages append.
                        if (goPage == 1) {
                            headerData.clear()
                            listData.clear()
                        }
                        // If page 1 returns no B2C data (null or empty), the screen switches to
                        // O2O-only for the rest of its life, and totalPage then follows the O2O
                        // pageInfo.
                        model.o2oPageResp?.let { o2oPage ->
                            if (goPage == 1 && (model.b2cPageResp?.pageData == null || model.b2cPageResp.pageData.size == 0)) {
                                onlyO2O = true
                            }
                            if (onlyO2O) {//如果只显示o2o
                                listData.addAll(o2oPage.pageData)
                                o2oPage.pageInfo?.let {
                                    totalPage = it.totalPage
                                }
                            } else {
                                //如果o2oPage有数据
                                o2oPage.pageData?.let {
                                    if (goPage == 1) {
                                        // In mixed mode only page 1 feeds the header, taking at
                                        // most the first three items. "More" appears when O2O
                                        // totalNumber exceeds 3, e.g. 5 goods give 3 shown plus
                                        // the button.
                                        headerData.addAll(if (it.size <= 3) it else it.subList(0, 3))
                                        if (o2oPage.pageInfo != null && o2oPage.pageInfo.totalNumber > 3) {
                                            findViewById<FrameLayout>(R.id.flMore).visibility = View.VISIBLE
                                        } else {
                                            findViewById<FrameLayout>(R.id.flMore).visibility = View.GONE
                                        }
                                    }
                                } ?: also {
                                    //o2opage 无数据
                                    findViewById<FrameLayout>(R.id.flMore).visibility = View.GONE
                                }
                            }
                        }

                        // In mixed mode totalPage comes from the B2C result, so load-more pages
                        // through B2C goods only.
                        model.b2cPageResp?.let { b2cPage ->
                            if (!onlyO2O) {
                                listData.addAll(b2cPage.pageData)
                                b2cPage.pageInfo?.let {
                                    totalPage = it.totalPage
                                }
                            }
                        }
                    }

                    // Page 1 failures empty both lists, so doFinally shows the empty view. On
                    // later pages, totalPage is set to currpage so that no further pages are
                    // requested.
                    override fun onError(tBaseResponse: BaseResponse<CouponGoodsResult>?) {
                        if (goPage == 1) {
                            headerData.clear()
                            listData.clear()
                            findViewById<FrameLayout>(R.id.flMore).visibility = View.GONE
                        }
                        else {
                            totalPage = currpage
                            loadMoreWrapper!!.setLoadFailed(true)
                        }
                        tBaseResponse?.let {
                            // Code "400" is handled as an invalidated coupon. It clears
                            // everything, hides the sort bar, coupon tip and "more" button, and
                            // re-inits the empty view with the expired-coupon message that
                            // doFinally then makes visible.
                            if ("400" == it.code) {
                                loadMoreWrapper!!.setLoadFailed(true)
                                totalPage = 0
                                headerData.clear()
                                listData.clear()
                                findViewById<FrameLayout>(R.id.flMore).visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.rl_sort).visibility = View.GONE
                                findViewById<RTextView>(R.id.tvCouponTip).visibility = View.GONE
                                findViewById<EmptyView>(R.id.empty_layout).init(R.drawable.icon_empty_coupon, "啊哦~优惠券刚刚失效了", null)
                            }
                        }
                    }
                })
    }

    /**
     * The screen draws its own title bar (rlTitle with btnBack); these two overrides give the base
     * class -1 and false for its header settings.
     */
    override fun getHeaderTitle(): Int {
        return -1
    }

    override fun isNeedHeader(): Boolean {
        return false
    }

    /**
     * NBS tracing starts before super.onCreate, so the base setup falls inside the traced span,
     * which ends after it.
     */
    public override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Each lifecycle and key override below reports to the NBS agent around the super call and
     * otherwise keeps the default behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    /**
     * Left empty because initView already starts the first request.
     */
    override fun setDataToView() {}
}
