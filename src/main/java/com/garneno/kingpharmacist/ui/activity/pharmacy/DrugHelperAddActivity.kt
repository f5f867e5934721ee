/*
 * Shows a patient's pending products from the home API in a paged, pull-to-refresh list, where
 * each product can be added to current medication or ignored. loadData fetches one 10-item page at
 * mCurrentPage and either replaces mList (page 1) or appends to it. loadDataX fetches everything
 * loaded so far again as a single page 1 of mCurrentPage * 10 items; it runs on resume and after
 * an ignore. mList is the adapter's own list, so each change is followed by notifyDataSetChanged.
 * mCurrentPage and mTotalPage decide whether load more stays enabled, and mLoading is set by every
 * request and cleared in its callbacks.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.teldanix.lib.http.HttpResponse
import com.teldanix.shopmodule.model.MedicalModel
import com.google.gson.Gson
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.DrugHelperHomeProduct
import com.garneno.kingpharmacist.models.PageInfoX
import com.garneno.kingpharmacist.ui.drugs.DrugsUsageSettingActivity
import com.garneno.kingpharmacist.ui.drugs.MedicineResp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * desc：用药助手添加待用药品
 */
class DrugHelperAddActivity : HealthBaseActivity(), View.OnClickListener, OnRefreshListener,
    OnLoadMoreListener, OnItemChildClickListener {


    /**
     * 加载数据中 防止重复点击
     */
    var mLoading: Boolean = false

    /**
     * Filled in initView from the PATIENT_ID extra and sent with every request.
     */
    var mPatientId = ""

    /**
     * Highest 10-item page shown; loadData steps it back when a later page fails or comes back
     * empty, so it always names the last page actually bound.
     */
    var mCurrentPage = 1   //当前页数
    /**
     * When mCurrentPage reaches this value, bindData turns load more off; resetPage sets it back
     * to 1.
     */
    var mTotalPage = 1  //总页数
    /**
     * Passed by reference to the adapter, so changes here are what the list shows once
     * notifyDataSetChanged runs.
     */
    var mList = arrayListOf<DrugHelperHomeProduct>()
    val mAdapter: DrugHelperAddAdapter by lazy {
        DrugHelperAddAdapter(mList)
    }

    companion object {
        const val PATIENT_ID = "patient_id"
        /**
         * Starts the screen with patientId stored under PATIENT_ID, the key initView reads.
         */
        fun go(context: Context, patientId: String) {
            context.startActivity(Intent(context, DrugHelperAddActivity::class.java).putExtra(PATIENT_ID, patientId))
        }
    }

    override fun getContentLayoutId() = R.layout.activity_drug_helper_add

    override fun getHeaderTitle() = -1

    override fun isNeedHeader() = false

    /**
     * Runs on every return to the screen, for example after DrugsUsageSettingActivity closes, and
     * fetches all loaded pages again without a dialog. If another request is still pending,
     * mLoading skips this one.
     */
    override fun onResume() {
        super.onResume()
        //防止重复点击
        if (!mLoading) {
            loadDataX(false)
        }
    }

    override fun initView() {
        mPatientId = intent.getStringExtra(PATIENT_ID).toString()
        findViewById<ImageButton>(R.id.button_finish).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.frame_empty).setOnClickListener(this)
        // Adds an 8dp transparent divider, which only spaces the items apart.
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .size(SizeUtils.dp2px(8f)).colorResId(R.color.trans).build()
        )
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter
        mAdapter.setOnItemChildClickListener(this)
        // Only these two child views are routed to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.text_ignore, R.id.text_add)

        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener(this)
    }

    override fun setDataToView() {
        loadData(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_finish -> {
                finish()
            }
            // Tapping the empty view retries with a dialog, at the current mCurrentPage.
            R.id.frame_empty -> {//刷新
                loadData(true)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears the page counters and the no-more-data state, then loads page 1.
        resetPage(true)
    }

    /**
     * Example: with mCurrentPage 2 and mTotalPage 3, page 3 is requested; at 3 of 3 only the
     * load-more animation is finished.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (mCurrentPage < mTotalPage) {
            mCurrentPage++
            loadData(false)
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position is used directly as an index into mList, the list the adapter displays.
        val item = mList[position]
        when (view.id) {
            R.id.text_add -> {
                usingCountByPatientId(item)
            }
            R.id.text_ignore -> {
                // The product id is sent to the server as dosageRegimenSyncId.
                ignoreProduct(item.id, position)
            }
        }
    }

    /**
     * 加载数据（多页）
     */
    fun loadData(showDialog: Boolean) {
        mLoading = true
        if (showDialog) showLoadingDialog(this)//显示加载圈
        // Asks for page mCurrentPage with 10 items per page.
        val map = HashMap<Any, Any>()
        map["patientId"] = mPatientId
        map["page"] = mCurrentPage
        map["size"] = 10
        ApiFactory.HOME_API_SERVICE.drugHelperHomeSyncProductList(map)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<PageInfoX<DrugHelperHomeProduct>>() {
                override fun onSuccess(data: PageInfoX<DrugHelperHomeProduct>) {
                    super.onSuccess(data)
                    //页面是否被销毁
                    if (isDestroyed) {
                        return
                    }
                    //取消防重机制
                    mLoading = false
                    if (showDialog) dismissDialog()
                    //是否第一页
                    if (1 == mCurrentPage) {
                        findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                        //是否有数据
                        if (data.pageData.isNullOrEmpty()) {
                            findViewById<FrameLayout>(R.id.frame_empty).visibility = View.VISIBLE
                        } else {
                            mTotalPage = data.pageInfo.totalPage
                            bindData(true, data.pageData)
                        }
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                        //是否有数据
                        if (data.pageData.isNullOrEmpty()) {
                            // An empty later page rolls the counter back, so the next load more
                            // asks for the same page again.
                            mCurrentPage--
                        } else {
                            bindData(false, data.pageData)
                        }
                    }
                }

                override fun onError(message: String) {
                    super.onError(message)
                    //页面是否被销毁
                    if (isDestroyed) {
                        return
                    }
                    //取消防重机制
                    mLoading = false
                    if (showDialog) dismissDialog()
                    //是否第一页
                    if (1 == mCurrentPage) {
                        findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                        ToastUtil.showCenterText(message)
                        //显示空页面
                        findViewById<FrameLayout>(R.id.frame_empty).visibility = View.VISIBLE
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                        mCurrentPage--
                    }
                }
            })
    }

    /**
     * 加载数据（一页）
     */
    fun loadDataX(showDialog: Boolean) {
        mLoading = true
        if (showDialog) showLoadingDialog(this)//显示加载圈
        val map = HashMap<Any, Any>()
        map["patientId"] = mPatientId
        map["page"] = 1
        // Example: after pages 1 to 3 have loaded (mCurrentPage 3), this asks for page 1 with size
        // 30, so the list keeps as many items as were shown before.
        map["size"] = mCurrentPage * 10
        ApiFactory.HOME_API_SERVICE.drugHelperHomeSyncProductList(map)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<PageInfoX<DrugHelperHomeProduct>>() {
                override fun onSuccess(data: PageInfoX<DrugHelperHomeProduct>) {
                    super.onSuccess(data)
                    //页面是否被销毁
                    if (isDestroyed) {
                        return
                    }
                    //取消防重机制
                    mLoading = false
                    if (showDialog) dismissDialog()
                    //是否有数据
                    if (data.pageData.isNullOrEmpty()) {
                        //显示空页面
                        findViewById<FrameLayout>(R.id.frame_empty).visibility = View.VISIBLE
                        // No items left: counters return to 1 without a new request, and the empty
                        // view stays visible.
                        resetPage(false)
                    } else {
                        // totalPage counts pages of mCurrentPage * 10 items; scale it back to
                        // 10-item pages so remaining items stay reachable by load more.
                        mTotalPage = data.pageInfo.totalPage * mCurrentPage
                        bindData(true, data.pageData)
                    }
                }

                // On failure the list, counters and refresh state are left unchanged.
                override fun onError(message: String) {
                    super.onError(message)
                    //页面是否被销毁
                    if (isDestroyed) {
                        return
                    }
                    //取消防重机制
                    mLoading = false
                    if (showDialog) dismissDialog()
                }
            })
    }

    /**
     * 获取有效的用药
     */
    private fun usingCountByPatientId(item: DrugHelperHomeProduct) {
        // Asks the server how many medications the patient currently uses. At 50 or more it shows
        // the limit toast; otherwise it opens DrugsUsageSettingActivity for this product.
        mLoading = true
        showLoadingDialog(this)//显示加载圈
        ApiFactory.HOME_API_SERVICE.usingCountByPatientId(mPatientId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<Int>() {
                override fun onSuccess(data: Int?) {
                    super.onSuccess(data)
                    //页面是否被销毁
                    if (isDestroyed) {
                        return
                    }
                    //取消防重机制
                    mLoading = false
                    dismissDialog()
                    // A null count only closes the dialog.
                    if (null != data) {
                        if (data >= 50) {
                            ToastUtil.showCenterText("当前用药最多添加50个")
                        } else {
                            // The product is converted to JSON and parsed back as both
                            // MedicineResp and MedicalModel, so fields whose JSON names match are
                            // copied into each type.
                            val bean = Gson().toJson(item)
                            val medicine = Gson().fromJson(bean, MedicineResp::class.java)
                            val model = Gson().fromJson(bean, MedicalModel::class.java)
                            val intent = Intent(
                                this@DrugHelperAddActivity,
                                DrugsUsageSettingActivity::class.java
                            )
                            intent.putExtra("medicineId", item.id)
                            intent.putExtra("patientId", mPatientId)
                            intent.putExtra("usageDoseUnit",item.usageDoseUnit)
                            intent.putExtra("MedicineResp", medicine)
                            intent.putExtra("MedicalModel", model)
                            if (!item.diseaseList.isNullOrEmpty()) {
                                intent.putParcelableArrayListExtra(
                                    "diseaseListResp",
                                    item.diseaseList
                                )
                            }
                            //默认第一次添加
                            intent.putExtra("editType", false)
                            startActivity(intent)
                        }
                    }
                }

                override fun onError(message: String) {
                    super.onError(message)
                    //页面是否被销毁
                    if (isDestroyed) {
                        return
                    }
                    //取消防重机制
                    mLoading = false
                    dismissDialog()
                    ToastUtil.showCenterText(message)
                }
            })
    }

    /**
     * 忽略待用药品
     */
    fun ignoreProduct(dosageRegimenSyncId: String, i: Int) {
        mLoading = true
        // Both values are sent as strings, with the product id as dosageRegimenSyncId.
        val map: Map<String, String> = mapOf("dosageRegimenSyncId" to dosageRegimenSyncId, "patientId" to mPatientId)
        showLoadingDialog(this)
        ApiFactory.HOME_API_SERVICE.drugHelperHomeIgnoreProduct(map)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<Any>() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    //页面是否被销毁
                    if (isDestroyed) {
                        return
                    }
                    //取消防重机制
                    mLoading = false
                    dismissDialog()
                    ToastUtil.showCenterText("已忽略")
                    //是否最后一条
                    if (1 == mList.size) {
                        finish()
                    } else {
                        // The item is removed at once. loadDataX then fetches page 1 again with
                        // size mCurrentPage * 10, so the next server item fills the gap.
                        mList.removeAt(i)
                        mAdapter.notifyDataSetChanged()
                        loadDataX(false)
                    }
                }

                override fun onError(message: String) {
                    super.onError(message)
                    //页面是否被销毁
                    if (isDestroyed) {
                        return
                    }
                    //取消防重机制
                    mLoading = false
                    dismissDialog()
                    ToastUtil.showCenterText(message)
                }
            })
    }

    /**
     * 绑定数据
     */
    fun bindData(isPageData: Boolean, data: List<DrugHelperHomeProduct>) {
        // true replaces the list and hides the empty view; false appends to the current list.
        if (isPageData) {
            findViewById<FrameLayout>(R.id.frame_empty).visibility = View.GONE
            mList.clear()
        }
        mList.addAll(data)
        mAdapter.notifyDataSetChanged()
        // Once the current page reaches the total, load more is turned off until resetPage runs.
        if (mCurrentPage >= mTotalPage) {
            finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Used by onRefresh with true, which also fetches page 1, and by loadDataX's empty case with
     * false, which only resets.
     */
    private fun resetPage(isPageData: Boolean) {
        mCurrentPage = 1
        mTotalPage = 1
        findViewById<SmartRefreshLayout>(R.id.refresh).resetNoMoreData()
        findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMore(true)
        if (isPageData) {
            loadData(false)
        }
    }

    private fun finishLoadMoreWithNoMoreData() {
        // Shows the no-more-data footer and also disables load more, so onLoadMore stops firing.
        findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
        findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMore(false)
    }

}
