/*
 * Shows one tab of a paged favourites or browsing-history list and lets the user select and delete
 * its entries. onViewCreated reads the tab arguments, takes a MineCorHViewModel kept by the host
 * activity under the tab id, and observes its page, delete and delete-all results; buildData turns
 * each page into adapter rows. Edit commands arrive as Intents on RxBus keyed by "actionType", and
 * the fragment posts Intents back so the host can update its edit controls. pagerIndex,
 * deleteCount and totalCount are shared by the observers, adapter callbacks and deleteDialogShow,
 * and the first load starts from onResume, which installs the refresh listener.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jk.libbase.ui.activity.HealthBaseFragment
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.RxBus
import com.jk.libbase.utils.ToastUtil
import com.jk.libbase.utils.bindAdapter
import com.jk.libbase.view.Resizable2ImageView
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.ui.activity.MainActivity
import com.garneno.kingpharmacist.ui.widget.AdapterLoadMoreNoTipsView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 我的收藏 / 浏览历史列表页面
 */
class MineCorHFragment : HealthBaseFragment() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Inflated once per fragment instance and returned again by every later onCreateView, so a
     * recreated view reuses the same widgets and onViewCreated runs again on them.
     */
    var fview: View? = null //缓存
    /**
     * Position of this tab, read from the "index" argument; it is copied into the ViewModel's
     * currentIndex and compared with the "currentPosition" extra of edit events so only the
     * addressed tab reacts.
     */
    var currentPageIndex: Int? = null
    /**
     * Obtained from the activity's ViewModelStore with the tab id as key, so each tab id gets its
     * own instance that outlives this fragment's view.
     */
    var mineCorHViewModel: MineCorHViewModel? = null // 数据ViewModel

    /**
     * One-based page number: the refresh listener resets it to 1, load-more increments it before
     * requesting, and the page observer replaces the list when it is 1 and appends otherwise.
     */
    var pagerIndex = 1 // 当前页码

    var tabId: String? = null //动态tab id
    var tabName: String? = null //动态title
    /**
     * Compared with "浏览历史" throughout to choose 删除 wording and history texts; any other value,
     * null included, gets 移除 wording and favourites texts.
     */
    var currentTabName: String? = null //当前tab名称

    var rl_bottom: RelativeLayout? = null //底部布局
    var tv_delete_dialog: TextView? = null // 删除或移除汉字按钮

    var mSmartRefreshLayout: SmartRefreshLayout? = null
    var mAdapter: MineCorHAdapter? = null // 适配器

    /**
     * Replaced on each matching edit event; the previous instance is dismissed first so only one
     * is shown.
     */
    var mineCorHTipsDialog: MineCorHTipsDialog? = null // 进入编辑模式选择框
    /**
     * Recounted from the checked rows on every "多个选中" callback and zeroed on each "编辑" event;
     * deleteDialogShow uses it as the number to confirm when deleting a selection.
     */
    var deleteCount = 0L // 要删除的数量

    /**
     * Written by buildData from the page info of the last non-empty section, reduced by one per
     * row removed in the deleteData observer, and set to 0 after a delete-all; reaching 0 shows
     * the empty view. If it is null, minus keeps it null and the zero check never passes.
     */
    var totalCount: Long? = 0L // 列表总数量 删除完毕后更新
    var isEditEd = false // 是否可编辑

    override fun initView() {}
    /**
     * onCreateView below inflates fragment_mine_c_or_h itself without calling super, so this value
     * does not drive that inflation.
     */
    override fun getContentLayoutId(): Int {
        return -1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be MineCorHActivity; attaching to any other activity
        // throws ClassCastException.
        isEditEd = (context as MineCorHActivity).isEdited
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.garneno.kingpharmacist.ui.activity.mine.MineCorHFragment", container)
        // Only the first call inflates; with a null parent no container layout params are applied
        // at inflation.
        if (null == fview) {
            fview = View.inflate(inflater.context, R.layout.fragment_mine_c_or_h, null)
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.garneno.kingpharmacist.ui.activity.mine.MineCorHFragment")
        return fview
    }

    override fun setDataToView() {}

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // These arguments are written by newInstance; a fragment created without them leaves these
        // fields null.
        tabName = arguments?.getString("tabName")
        currentTabName = arguments?.getString("currentTabName")
        tabId = arguments?.getString("tabId")
        currentPageIndex = arguments?.getInt("index")

        // When created through newInstance tabId is never null, because a null id is stored as
        // "0"; the empty-string key only applies to fragments built without that argument.
        mineCorHViewModel =
            ViewModelProvider(requireActivity()).get(tabId ?: "", MineCorHViewModel::class.java)
        // Published so edit events can be matched against this tab's position.
        mineCorHViewModel?.currentIndex?.value = currentPageIndex
        mSmartRefreshLayout = rootView.findViewById(R.id.mSmartRefreshLayout)
        rl_bottom = rootView.findViewById(R.id.rl_bottom)
        tv_delete_dialog = rootView.findViewById(R.id.tv_delete_dialog)
        // Set here as well as in setEditStatus so the label is right before any edit event
        // arrives.
        tv_delete_dialog?.text = if ("浏览历史" == currentTabName) "删除" else "移除" //移除或删除

        // 列表编辑
        val editSubscription = RxBus.getInstance().toFlowable<Intent>(Intent::class.java)
            .subscribe({
                // Events with any other actionType, including the ones this fragment posts itself,
                // fall through the when and are ignored here.
                val actionType = it?.getStringExtra("actionType")
                when (actionType) {
                    "编辑" -> {
                        // Every subscribed tab resets its label, colour and selection count, even
                        // when the event targets another tab.
                        tv_delete_dialog?.text = if ("浏览历史" == currentTabName) "删除" else "移除" // 移除或删除
                        tv_delete_dialog?.setTextColor(Color.parseColor("#f7acbc"))
                        deleteCount = 0L
                        // 判断是否是当前页面触发，其他页面不去触发
                        val isCurrent = mineCorHViewModel?.currentIndex?.value == (it?.getIntExtra(
                                        "currentPosition",
                                        0))
                        // A missing "currentPosition" extra reads as 0, so the tab at index 0
                        // treats it as its own; for example an event with currentPosition 1 opens
                        // the dialog only in the tab created with index 1, and only when that tab
                        // already has rows.
                        if (isCurrent && (mAdapter?.data?.size ?: 0) > 0) {
                            // isEdit true opens the choice dialog; false means the host left edit
                            // mode, so this tab exits it too.
                            if (it?.getBooleanExtra("isEdit", false) == true) {
                                    mineCorHTipsDialog?.dismiss()
                                    mineCorHTipsDialog =
                                        MineCorHTipsDialog.newInstance(currentTabName)
                                    mineCorHTipsDialog?.show(
                                        childFragmentManager,
                                        "MineCorHTipsDialog"
                                    )
                                    // The callback's string picks the action: "delete_select"
                                    // enters selection mode with the bottom bar and tells the host
                                    // via "改变编辑的值", "delete_all" asks for confirmation of deleting
                                    // totalCount rows, and any other value closes the dialog and
                                    // leaves edit mode.
                                    mineCorHTipsDialog?.setOnSelect {
                                        if ("delete_select" == it) {
                                            rl_bottom?.visibility = View.VISIBLE
                                            mineCorHTipsDialog?.dismiss()
                                            setEditStatus(true)
                                            RxBus.getInstance().post(Intent().apply {
                                                putExtra("actionType", "改变编辑的值")
                                            })
                                        } else if ("delete_all" == it) {
                                            mineCorHTipsDialog?.dismiss()
                                            deleteDialogShow("deleteAll")
                                        } else {
                                            mineCorHTipsDialog?.dismiss()
                                            setEditStatus(false)
                                        }
                                    }
                            } else {
                                setEditStatus(false)
                            }
                        }
                    }
                }
            }, {})
        // 视图销毁时取消订阅
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) editSubscription.dispose()
        })


        // 数据监听
        mineCorHViewModel?.realPagerData?.observe(viewLifecycleOwner) {
            // Observed with the view's lifecycle, so the fragment view exists when data arrives.
            view!!.findViewById<Resizable2ImageView>(R.id.iv_load_image).visibility =
                View.GONE
            // Hiding the loading image happens before the success check, so a failed load also
            // removes it; a failure shows the response data's text in a Toast.
            if (it.success && it.data is MinePageData) {
                val mineOriginalMultipleData = it.data as MinePageData
                // buildData also overwrites totalCount as a side effect, so the count tracks the
                // latest page received.
                val (totalPage, results) = buildData(mineOriginalMultipleData)
                Log.i("QAXZCVB", "$totalPage")
                // Page 1 replaces the adapter list and posts "是否可编辑" with canEdited telling the
                // host whether this tab has anything to edit; an empty first page shows the empty
                // view instead.
                if (pagerIndex == 1) {
                    val intent = Intent().apply {
                        putExtra("actionType", "是否可编辑")
                    }
                    // 判断tab页有无数据
                    if (results.size > 0) {
                        intent.putExtra("canEdited", true)
                        mAdapter?.setNewInstance(results)
                    } else {
                        displayEmptyView(tabName ?: "")
                        intent.putExtra("canEdited", false)
                    }
                    RxBus.getInstance().post(intent)
                } else {
                    // Later pages are appended after the rows already shown.
                    mAdapter?.addData(results)
                }
                // 判断是否数据已加载结束
                if (pagerIndex < (totalPage ?: 0L)) {
                    // A null totalPage counts as 0 and ends loading. With totalPage 3, pages 1 and
                    // 2 call loadMoreComplete so another page can be requested, and page 3 calls
                    // loadMoreEnd.
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    mAdapter?.loadMoreModule?.loadMoreEnd(false)
                }
            } else {
                Toast.makeText(mContext, it.data.toString(), Toast.LENGTH_SHORT).show()
            }
        }

        mSmartRefreshLayout?.setRefreshHeader(ClassicsHeader(mContext))
        val recyclerView = rootView.findViewById<RecyclerView>(com.jk.personal.R.id.mRecyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        // The observers registered above reach the adapter only through mAdapter with safe calls,
        // so they act on it once this assignment has run.
        mAdapter = MineCorHAdapter(currentTabName)
        mAdapter?.loadMoreModule?.loadMoreView = AdapterLoadMoreNoTipsView(context)
        recyclerView?.bindAdapter(mAdapter)
        // Load-more advances pagerIndex first, so the response handler sees a page number above 1
        // and appends. The tab with id "27" loads through loadWikiPagerData, which takes no tab
        // id; other tabs use loadRealPagerData.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            pagerIndex++
            if ("27" == tabId) {
                mineCorHViewModel?.loadWikiPagerData(
                    pagerIndex,
                    currentTabName
                )
            } else {
                mineCorHViewModel?.loadRealPagerData(
                    tabId,
                    pagerIndex,
                    currentTabName
                )
            }
        }
        // Load-more then fires by itself as the list scrolls near its end.
        mAdapter?.loadMoreModule?.isAutoLoadMore = true
        // 删除按钮
        tv_delete_dialog?.setOnClickListener {
            // Confirms deletion of the deleteCount checked rows; no dialog opens while that count
            // is 0.
            deleteDialogShow("deleteSelect")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // adapter侦听器
        mAdapter?.setOnDeleteClick { actionType, position, type: String, historyId: String ->
            if (actionType == "单个删除") {
                // Single deletion sends one history id with its row position, and the deleteData
                // observer later removes that row.
                mineCorHViewModel?.deletePageDataByList(arrayOf(historyId),currentTabName,arrayListOf(position))
            } else if (actionType == "多个选中") {
                // Selection changes recount from scratch instead of adjusting by one, so the count
                // matches the rows whose isChecked is set.
                deleteCount = 0L
                val deleteList = arrayListOf<String>()
                val positionList = arrayListOf<Int>()
                mAdapter?.data?.forEachIndexed { pos, data ->
                     data?.let {
                         if (it.isChecked) {
                             deleteCount++
                             positionList.add(pos)
                             deleteList.add(data.historyId)
                         }
                     }
                }
                // The label shows the count only when something is selected: for example three
                // checked rows in the browsing-history tab read "删除 (3)", and in any other tab "移除
                // (3)".
                if (deleteCount == 0L) {
                    tv_delete_dialog?.text = if ("浏览历史" == currentTabName) "删除" else "移除" // 删除/移除
                    tv_delete_dialog?.setTextColor(Color.parseColor("#f7acbc"))
                } else {
                    tv_delete_dialog?.text =
                            (if ("浏览历史" == currentTabName) "删除 (" else "移除 (") + deleteCount + ")" // 删除/移除
                    tv_delete_dialog?.setTextColor(Color.parseColor("#ffFF3A30"))
                }
            }
        }

        //删除数据监听事件
        mineCorHViewModel?.deleteData?.observe(viewLifecycleOwner) {
            // it.data holds the row positions that were sent with the delete request.
            if (it.success) {
                val tempList = arrayListOf<QuickMultipleEntity?>()
                // Rows are collected first and removed by identity afterwards because removing by
                // index one at a time would shift later positions: deleting positions 1 and 3 from
                // five rows would otherwise remove the rows originally at 1 and 4.
                it.data.forEach { pos ->
                    totalCount = totalCount?.minus(1)
                    tempList.add(mAdapter?.data?.get(pos))
                }
                mAdapter?.data?.removeAll(tempList)
                ToastUtil.showCenterToast(if ("浏览历史" == currentTabName) "已删除" else "已移除")
                mAdapter?.notifyDataSetChanged()
                // After the last row goes, the tab shows its empty view, leaves edit mode and
                // posts "MineCorHActivity编辑" with deleteAll "清空数据" to the host.
                if (totalCount == 0L) {
                    displayEmptyView(tabName ?: "")
                    setEditStatus(false)
                    RxBus.getInstance().post(Intent().apply {
                        putExtra("actionType", "MineCorHActivity编辑")
                        putExtra("deleteAll", "清空数据")
                    })
                }
            }else{
                ToastUtil.showCenterToast(if ("浏览历史" == currentTabName) "删除失败" else "移除失败")
            }
        }
        //全部删除数据监听事件
        mineCorHViewModel?.deleteAllData?.observe(viewLifecycleOwner) {
            // The delete-all result is a Boolean; on success the list is swapped for the empty
            // view and totalCount set to 0, so a later delete-all request finds nothing to
            // confirm.
            if (it){
                displayEmptyView(tabName ?: "")
                ToastUtil.showCenterToast(if ("浏览历史" == currentTabName) "已删除" else "已移除")
                totalCount = 0L
            }else{
                ToastUtil.showCenterToast(if ("浏览历史" == currentTabName) "删除失败" else "移除失败")
            }
        }
    }

    /**
     * actionType "deleteSelect" confirms the checked rows counted in deleteCount; any other value
     * confirms all rows using totalCount. A null or zero count opens no dialog and changes
     * nothing.
     */
    fun deleteDialogShow(actionType: String) {
        var deleteTotalNumber: Long? = 0L
        if ("deleteSelect" == actionType) {
            deleteTotalNumber = deleteCount
        } else {
            deleteTotalNumber = totalCount
        }
        if ((deleteTotalNumber ?: 0L) > 0L) {
            val dialog =
                MineCorHConfirmDialog.newInstance(deleteTotalNumber.toString(), currentTabName)
            dialog.show(childFragmentManager, "MineCorHConfirmDialog")
            // "delete" carries out the request; any other choice cancels.
            dialog.setOnSelect {
                if ("delete" == it) {
                    if ("deleteAll" == actionType) {
                        // Delete-all goes to the ViewModel by tab id; the list is cleared later by
                        // the deleteAllData observer, while edit mode ends and the host is told at
                        // once.
                        mineCorHViewModel?.deletePageDataByAll(tabId,currentTabName)
                        dialog.dismiss()
                        setEditStatus(false)
                        RxBus.getInstance().post(Intent().apply {
                            putExtra("actionType", "MineCorHActivity编辑")
                            putExtra("deleteAll", "清空数据")
                        })
                    } else {
                        // Gathers the historyId and position of every checked row; the positions
                        // travel with the request and come back in deleteData so the matching rows
                        // can be removed.
                        val deleteList = arrayListOf<String>()
                        val positionList = arrayListOf<Int>()
                        mAdapter?.data?.forEachIndexed { pos, data ->
                            data?.let {
                                if (it.isChecked) {
                                    deleteCount++
                                    positionList.add(pos)
                                    deleteList.add(data.historyId)
                                }
                            }
                        }
                        // The request is sent before leaving edit mode; rows stay visible until
                        // the deleteData observer removes them.
                        mineCorHViewModel?.deletePageDataByList(deleteList.toTypedArray(),currentTabName,positionList)
                        rl_bottom?.visibility = View.GONE
                        dialog.dismiss()
                        setEditStatus(false)
                        RxBus.getInstance().post(Intent().apply {
                            putExtra("actionType", "MineCorHActivity编辑")
                        })
                    }
                } else {
                    // Cancelling a delete-all also leaves edit mode, while cancelling a selection
                    // keeps the bottom bar so the user can change the selection.
                    dialog.dismiss()
                    if ("deleteAll" == actionType) {
                        rl_bottom?.visibility = View.GONE
                        setEditStatus(false)
                    } else {
                        rl_bottom?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    // 返回页面多条单元的展示
    fun buildData(mineOriginalMultipleData: MinePageData): Pair<Long?, MutableList<QuickMultipleEntity>> {
        // Flattens a page response into adapter rows and returns them with the total page count.
        // Sections are read in the order answer, article, wiki, moments, video, comment_card; each
        // non-empty one overwrites totalPage and the totalCount field, so when several are filled
        // the last one wins.
        val results = arrayListOf<QuickMultipleEntity>()
        results.clear()
        // Stays 0 when every section is empty or missing, which makes the observer end load-more.
        var totalPage: Long? = 0L // 列表记录总页数
        mineOriginalMultipleData.answer?.pageData?.let {
            if (it.size > 0) {
                totalPage = mineOriginalMultipleData.answer?.pageInfo?.totalPage
                totalCount = mineOriginalMultipleData.answer?.pageInfo?.totalNumber
                it.forEach { }
            }
        }
        mineOriginalMultipleData.article?.pageData?.let {
            if (it.size > 0) {
                totalPage = mineOriginalMultipleData.article?.pageInfo?.totalPage
                totalCount = mineOriginalMultipleData.article?.pageInfo?.totalNumber
                // A row keeps view type 1 unless deleteStatus is "1" or onlineStatus is "0"; null
                // statuses count as normal. Otherwise it becomes view type 712 holding a
                // MinePageDataOffline: deleteStatus "1" gives the author-deleted message, and
                // onlineStatus "0" alone gives the community-rules message, with the second
                // argument naming the content kind.
                it.forEach { obj ->
                    if (obj.content?.deleteStatus != "1" && "0" != obj.content?.onlineStatus) {
                        results.add(
                            QuickMultipleEntity(
                                1,
                                obj,
                                false,
                                obj.historyInfo?.id
                            )
                        )
                    } else {
                        if (obj.content?.deleteStatus == "1") {
                            results.add(
                                QuickMultipleEntity(
                                    712, MinePageDataOffline("该内容已被作者删除", "文章", obj.historyInfo?.id),
                                    false,
                                    obj.historyInfo?.id
                                )
                            )
                        } else {
                            results.add(
                                QuickMultipleEntity(
                                    712, MinePageDataOffline(
                                        "该内容违反《好药师社区公约》，已下线",
                                        "文章",
                                        obj.historyInfo?.id
                                    ),
                                    false,
                                    obj.historyInfo?.id
                                )
                            )
                        }
                    }
                }
            }
        }
        // Wiki rows are never turned into offline rows and use recordId rather than historyInfo.id
        // as their fourth argument.
        mineOriginalMultipleData.wiki?.pageData?.let {
            if (it.size > 0) {
                totalPage = mineOriginalMultipleData.wiki?.pageInfo?.totalPage
                totalCount = mineOriginalMultipleData.wiki?.pageInfo?.totalNumber
                it.forEach { obj ->
                    results.add(QuickMultipleEntity(7, obj, false, obj.recordId))
                }
            }
        }
        mineOriginalMultipleData.moments?.pageData?.let {
            if (it.size > 0) {
                totalPage = mineOriginalMultipleData.moments?.pageInfo?.totalPage
                totalCount = mineOriginalMultipleData.moments?.pageInfo?.totalNumber
                // Both statuses come from momentsAllResp.momentsBasicResps; normal rows get view
                // type 2 and the same 712 rule as articles applies otherwise.
                it.forEach { obj ->
                    val deleteStatus = obj.content?.momentsAllResp?.momentsBasicResps?.deleteStatus
                    val onlineStatus = obj.content?.momentsAllResp?.momentsBasicResps?.onlineStatus
                    if (deleteStatus != "1" && "0" != onlineStatus) {
                        results.add(
                            QuickMultipleEntity(
                                2,
                                obj,
                                false,
                                obj.historyInfo?.id
                            )
                        )
                    } else {
                        if (deleteStatus == "1") {
                            results.add(
                                QuickMultipleEntity(
                                    712, MinePageDataOffline("该内容已被作者删除", "动态", obj.historyInfo?.id),
                                    false,
                                    obj.historyInfo?.id
                                )
                            )
                        } else {
                            results.add(
                                QuickMultipleEntity(
                                    712, MinePageDataOffline(
                                        "该内容违反《好药师社区公约》，已下线",
                                        "动态",
                                        obj.historyInfo?.id
                                    ),
                                    false,
                                    obj.historyInfo?.id
                                )
                            )
                        }
                    }
                }
            }
        }
        mineOriginalMultipleData.video?.pageData?.let {
            if (it.size > 0) {
                totalPage = mineOriginalMultipleData.video?.pageInfo?.totalPage
                totalCount = mineOriginalMultipleData.video?.pageInfo?.totalNumber
                // Video statuses come from videoBaseQueryResp; normal rows get view type 8, others
                // the same 712 offline rows.
                it.forEach { obj ->
                    val deleteStatus = obj.content?.videoBaseQueryResp?.deleteStatus
                    val onlineStatus = obj.content?.videoBaseQueryResp?.onlineStatus
                    if (deleteStatus != "1" && "0" != onlineStatus) {
                        results.add(
                            QuickMultipleEntity(
                                8,
                                obj,
                                false,
                                obj.historyInfo?.id
                            )
                        )
                    } else {
                        if (deleteStatus == "1") {
                            results.add(
                                QuickMultipleEntity(
                                    712, MinePageDataOffline("该内容已被作者删除", "视频", obj.historyInfo?.id),
                                    false,
                                    obj.historyInfo?.id
                                )
                            )
                        } else {
                            results.add(
                                QuickMultipleEntity(
                                    712, MinePageDataOffline(
                                        "该内容违反《好药师社区公约》，已下线",
                                        "视频",
                                        obj.historyInfo?.id
                                    ),
                                    false,
                                    obj.historyInfo?.id
                                )
                            )
                        }
                    }
                }
            }
        }
        mineOriginalMultipleData.comment_card?.pageData?.let {
            if (it.size > 0) {
                totalPage = mineOriginalMultipleData.comment_card?.pageInfo?.totalPage
                totalCount = mineOriginalMultipleData.comment_card?.pageInfo?.totalNumber
                // Comment cards read their statuses from momentsAllResp.momentsBasicResps like
                // moments; normal rows get view type 30.
                it.forEach { obj ->
                    val deleteStatus =
                        obj.content?.momentsAllResp?.momentsBasicResps?.deleteStatus
                    val onlineStatus =
                        obj.content?.momentsAllResp?.momentsBasicResps?.onlineStatus
                    if (deleteStatus != "1" && "0" != onlineStatus) {
                        results.add(QuickMultipleEntity(30, obj, false, obj.historyInfo?.id))
                    } else {
                        if (deleteStatus == "1") {
                            results.add(
                                QuickMultipleEntity(
                                    712,
                                    MinePageDataOffline("该内容已被作者删除", "服务卡片", obj.historyInfo?.id),
                                    false,
                                    obj.historyInfo?.id
                                )
                            )
                        } else {
                            results.add(
                                QuickMultipleEntity(
                                    712, MinePageDataOffline(
                                        "该内容违反《好药师社区公约》，已下线",
                                        "服务卡片",
                                        obj.historyInfo?.id ?: ""
                                    ),
                                    false,
                                    obj.historyInfo?.id
                                )
                            )
                        }
                    }
                }
            }
        }
        // totalPage may be null when the last non-empty section has no page info.
        return Pair(totalPage, results)
    }

    // 显示空布局
    fun displayEmptyView(tipsValue: String?) {
        // Refreshes mContext from the current context while attached; otherwise the earlier value
        // is kept.
        if (context != null) mContext = context
        val tips =
            if ("浏览历史" == currentTabName) "你还没有浏览的${tipsValue}哦，赶快去社区看看吧~" else "你还没有收藏的${tipsValue}哦，赶快去社区看看吧~"
        // A new empty view is inflated on every call.
        val emptyView = View.inflate(mContext, R.layout.view_square_empty_view, null)
        emptyView.findViewById<TextView>(com.jk.personal.R.id.tv_tips).text = tips
        val tvBtn = emptyView.findViewById<TextView>(R.id.tv_btn)
        // The tab with id "27" opens BrowserActivity at CommonUrlConstants.HEALTHENCYCLOPEDIA;
        // every other tab opens MainActivity with extra "Index" set to 1.
        tvBtn.text = if ("27" == tabId) "去健康百科" else "去社区"
        tvBtn.setOnClickListener {
            if ("27" == tabId) {
                val intent = Intent(tvBtn.context, BrowserActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("url", CommonUrlConstants.HEALTHENCYCLOPEDIA)
                startActivity(intent)
            } else {
                val intent = Intent(mContext, MainActivity::class.java)
                intent.putExtra("Index", 1)
                startActivity(intent)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Clearing the rows before setting the empty view leaves the adapter with an empty layout,
        // which onResume checks to skip reloading a tab already known to be empty.
        mAdapter?.setList(null)
        mAdapter?.setEmptyView(emptyView)
    }

    // 设置编辑状态
    fun setEditStatus(isEdited: Boolean) {
        // Switches the adapter, delete button, bottom bar and pull-to-refresh together. The label
        // is reset to the uncounted wording in both modes, so a count shown during selection
        // disappears.
        mAdapter?.setEditStatus(isEdited)
        tv_delete_dialog?.let {
            if (isEdited) {
                it.setTextColor(Color.parseColor("#f7acbc"))
            } else {
                it.setTextColor(Color.parseColor("#ffFF3A30"))
            }
            // 无论任何模式，只要tab改变就得更改字眼
            it.text = if ("浏览历史" == currentTabName) "删除" else "移除" // 删除/移除
        }
        rl_bottom?.visibility = if (isEdited) View.VISIBLE else View.GONE
        // Pull-to-refresh is off while editing, so page 1 cannot be reloaded under a selection.
        if (isEdited) mSmartRefreshLayout?.setEnableRefresh(false)
        else mSmartRefreshLayout?.setEnableRefresh(true)
    }

    // 以图文的总数计算
    fun calculationCount(): Long {
        // Reads the latest page response held by the ViewModel, not the totalCount field; it
        // returns the article section's totalNumber, or 0 when that is missing or the value is not
        // MinePageData.
        val mineOriginalMultipleData = mineCorHViewModel?.realPagerData?.value?.data
        var totalCount = 0L
        if (mineOriginalMultipleData is MinePageData) {
            totalCount = mineOriginalMultipleData.article?.pageInfo?.totalNumber ?: 0L
        }
        return totalCount
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.garneno.kingpharmacist.ui.activity.mine.MineCorHFragment")
        super.onResume()
        // 列表为空且没有空布局时显示加载动画并自动刷新
        val isEmpty = (mAdapter?.data?.size == 0)
        // A null mAdapter makes the comparison false, so that case only hides the loading image.
        if (isEmpty) {
            // An empty list without an empty layout has not loaded yet: the loading image shows
            // and autoRefresh fires the listener below.
            if (mAdapter?.emptyLayout == null) {
                view!!.findViewById<Resizable2ImageView>(R.id.iv_load_image).visibility =
                    View.VISIBLE
                // The refresh listener is installed only on this path, again on each such resume;
                // it resets pagerIndex to 1 so the response replaces the list.
                mSmartRefreshLayout?.setOnRefreshListener {
                    pagerIndex = 1
                    if ("27" == tabId) {
                        mineCorHViewModel?.loadWikiPagerData(
                            pagerIndex,
                            currentTabName
                        )
                    } else {
                        mineCorHViewModel?.loadRealPagerData(
                            tabId,
                            pagerIndex,
                            currentTabName
                        )
                    }
                    // finishRefresh runs right after the request is issued, so the header closes
                    // without waiting for the data.
                    mSmartRefreshLayout?.finishRefresh()
                }
                mSmartRefreshLayout?.autoRefresh()
            } else {
                //显示空 这里不用做处理，因为数据加载完后就会显示空布局
                view!!.findViewById<Resizable2ImageView>(R.id.iv_load_image).visibility =
                    View.GONE
            }
        } else {
            //显示数据
            view!!.findViewById<Resizable2ImageView>(R.id.iv_load_image).visibility =
                View.GONE
        }
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.garneno.kingpharmacist.ui.activity.mine.MineCorHFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
        // Leaving the page always exits edit mode, so the tab is shown outside selection mode when
        // it resumes.
        setEditStatus(false)
    }

    override fun onCreate(bundle: Bundle?) {
        // Tracing session calls bracket super here and in the other lifecycle overrides.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.garneno.kingpharmacist.ui.activity.mine.MineCorHFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.garneno.kingpharmacist.ui.activity.mine.MineCorHFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
    companion object {
        /**
         * Builds a fragment whose arguments onViewCreated reads back; a null tabId is stored as
         * "0", and index becomes the position matched against edit events.
         */
        @JvmStatic
        fun newInstance(
            tabName: String?,
            tabId: String?,
            index: Int,
            currentTabName: String?
        ): MineCorHFragment {
            return MineCorHFragment().apply {
                arguments = Bundle().apply {
                    putString("tabName", tabName)
                    putString("currentTabName", currentTabName)
                    putString("tabId", tabId ?: "0")
                    putInt("index", index)
                }
            }
        }
    }
}
