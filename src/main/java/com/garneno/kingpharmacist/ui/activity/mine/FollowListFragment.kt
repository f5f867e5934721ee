/*
 * Shows one paged list of followed items with pull-to-refresh and automatic load-more, and passes
 * the "status" argument to the presenter to choose which list is fetched. onViewCreated builds the
 * loading placeholder, the adapter and the presenter, and onResume then arms refresh and starts it
 * until a first success has arrived. Each request asks for page currentPage, and the answer comes
 * back through successAction or failedAction, which replace the list on page 1, append on later
 * pages and then set the load-more state from the total page count. A zero total, a first-page
 * failure or a bus event with code 10 swaps in an empty view that opens MainActivity.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jk.libbase.model.BusEvent
import com.jk.libbase.ui.activity.HealthBaseFragment
import com.jk.libbase.utils.bindAdapter
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.FocusHealthListEntity
import com.garneno.kingpharmacist.models.FocusQuestionListEntity
import com.garneno.kingpharmacist.models.FocusTopicListEntity
import com.garneno.kingpharmacist.models.FocusUserDataEntity
import com.garneno.kingpharmacist.models.FocusUserListEntity
import com.garneno.kingpharmacist.ui.activity.MainActivity
import com.garneno.kingpharmacist.ui.adapter.mine.BaseFollowTypeAdapter
import com.garneno.kingpharmacist.ui.present.HomeCommunityPresent
import com.garneno.kingpharmacist.ui.present.HomeCommunityView
import com.garneno.kingpharmacist.ui.widget.AdapterLoadMoreView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的关注列表fragment
 */
class FollowListFragment : HealthBaseFragment(), HomeCommunityView {
    /**
     * Read from the "status" argument; it picks the empty-view wording (1, 2, 3, else) and the
     * loading image for 3.
     */
    var tabType: Int? = null
    var loadingView: View? = null
    /**
     * Set by any successAction; while false, every onResume re-arms refresh and starts it again.
     */
    private var firstLoadSuccess = false
    var adapter: BaseFollowTypeAdapter? = null
    var homeCommunityPresent: HomeCommunityPresent? = null
    var list: ArrayList<FocusUserDataEntity> = ArrayList()

    private val PAGE_NUM = 1
    /**
     * Counts from 1 and always names the last page requested: loadMore raises it before asking,
     * and failedAction lowers it again.
     */
    private var currentPage = PAGE_NUM
    private var totalNumber: Int? = PAGE_NUM


    override fun getContentLayoutId(): Int = R.layout.fragment_follow_list

    override fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before initRecycleView because initLoadingView checks it to choose the loading
        // image.
        tabType = arguments?.getInt("status")
        initRecycleView()

        homeCommunityPresent = HomeCommunityPresent(this)
    }

    private fun initRecycleView() {
        initLoadingView()
        view?.findViewById<RecyclerView>(R.id.recycler)?.apply {
            layoutManager = LinearLayoutManager(activity)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.pf_follow)?.setRefreshHeader(ClassicsHeader(mContext))
        adapter = BaseFollowTypeAdapter().apply {
            // The loading view acts as the empty view, so it shows while the adapter holds no
            // items before the first page arrives.
            this@FollowListFragment.loadingView?.let { setEmptyView(it) }
            loadMoreModule?.apply {
                setOnLoadMoreListener {
                    loadMore()
                }
                isAutoLoadMore = true
            }
        }.also {
            it.loadMoreModule?.loadMoreView = AdapterLoadMoreView(activity)
        }
        view?.findViewById<RecyclerView>(R.id.recycler)?.bindAdapter(adapter)
    }

    override fun setDataToView() {

    }

    override fun onResume() {
        super.onResume()
        if (!firstLoadSuccess) {
            view?.findViewById<SmartRefreshLayout>(R.id.pf_follow)?.setOnRefreshListener {
                // Going back to page 1 makes successAction replace the list rather than append to
                // it; the spinner is closed at once without waiting for the answer.
                currentPage = PAGE_NUM
                homeCommunityPresent?.getFocusList(tabType, currentPage)
                it.finishRefresh()
            }
            // Starts a refresh in code, which runs the listener set just above.
            view?.findViewById<SmartRefreshLayout>(R.id.pf_follow)?.autoRefresh(0, 1, 0f, false)
        }
    }

    private fun loadMore() {
        currentPage++
        homeCommunityPresent?.getFocusList(tabType, currentPage)
    }

    /**
     * A total of 0 shows the empty view; page below total allows more loads; otherwise loading
     * ends. Example: total 3, page 2 completes; page 3 ends. The first three successAction
     * branches turn a null total into 0, so for them it shows the empty view.
     */
    private fun setTotalPage(totalPage: Int?) {
        totalPage?.let {
            if (it == 0) {
                displayEmptyView()
                return
            }
            if (currentPage < it) {
                adapter?.loadMoreModule?.loadMoreComplete()
            } else {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
        } ?: kotlin.run {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        }

    }

    /**
     * 没有任何数据时
     */
    private fun displayEmptyView() {
        // requireActivity throws when detached, so nothing runs without a live, non-finishing
        // activity.
        if (activity != null && activity?.isFinishing == false) {
            val emptyView: View = View.inflate(
                requireActivity(),
                R.layout.view_stub_no_data,
                null
            )
            val content = when {
                tabType == 1 -> "健康号"
                tabType == 2 -> "话题"
                tabType == 3 -> "问题"
                else -> "好友"
            }
            emptyView.findViewById<TextView>(R.id.tv_focus_tips).text =
                "你还没有关注${content}哦，赶快去社区看看吧~"

            emptyView.findViewById<TextView>(R.id.tv_to_social).setOnClickListener {
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("Index", 1)
                startActivity(intent)
            }
            // Clearing the items is what lets the new empty view appear.
            adapter?.setList(null)
            adapter?.setEmptyView(emptyView)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach can run again for the same instance, and EventBus rejects a second
        // registration, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent<Any>) {
        // Any event with code 10 replaces the list with the empty view, whatever the current page.
        if (event.code == 10) {
            displayEmptyView()
        }
    }


    private fun initLoadingView() {
        val inflater = LayoutInflater.from(mContext)
        // Uses the recycler's parent only for layout params, without attaching; requireView means
        // this must run after the view exists.
        loadingView = inflater.inflate(
            R.layout.layout_attention_list_loading,
            requireView().findViewById<RecyclerView>(R.id.recycler).parent as ViewGroup,
            false
        )
        if (tabType == 3) {
            loadingView?.findViewById<ImageView>(R.id.iv_loading)?.setImageResource(R.drawable.bg_mine_public)
        }

    }

    /**
     * A page-1 failure shows the empty view; a later failure rolls back the page so the next load
     * asks again. Example: page 3 fails, currentPage becomes 2, next loadMore requests 3.
     */
    override fun <T : Any?> failedAction(errMessage: T, action: String?) {
        if (1 == currentPage) {
            displayEmptyView()
        } else {
            currentPage--
            adapter?.loadMoreModule?.loadMoreFail()
        }
    }

    override fun <T : Any?> successAction(data: T, index: Int, action: String?) {
        // Stops onResume from starting another automatic refresh.
        firstLoadSuccess = true
        when (action) {
            "getFocusTopicList" -> {
                data as FocusTopicListEntity
                val totalPage = data.pageInfo.totalPage
                // Elvis binds tighter than the comparison, so this reads (totalPage ?: 0) > 0.
                // Example: total 2 on page 2 marks the final item isLast.
                if (totalPage ?: 0 > 0 && currentPage == totalPage) {
                    data.pageData?.let {
                        if (it.isNotEmpty()) {
                            data.pageData!!.last().isLast = true
                        }
                    }
                }
                if (1 == currentPage) {
                    adapter?.setList(data.pageData)
                } else {
                    adapter?.addData(data.pageData!!)
                }
                setTotalPage(totalPage ?: 0)
            }

            "getFocusUserList" -> {
                data as FocusUserListEntity
                val totalPage = data.pageInfo.totalPage
                if (totalPage ?: 0 > 0 && currentPage == totalPage) {
                    data.pageData?.let {
                        if (it.isNotEmpty()) {
                            data.pageData!!.last().isLast = true
                        }
                    }
                }

                if (1 == currentPage) {
                    adapter?.setList(data.pageData)
                } else {
                    adapter?.addData(data.pageData!!)
                }
                setTotalPage(totalPage ?: 0)
            }

            "getFocusHealthList" -> {
                data as FocusHealthListEntity
                val totalPage = data.pageInfo.totalPage
                if (totalPage ?: 0 > 0 && currentPage == totalPage) {
                    data.pageData?.let {
                        if (it.isNotEmpty()) {
                            data.pageData?.last()?.isLast = true
                        }
                    }
                }
                if (1 == currentPage) {
                    adapter?.setList(data.pageData)
                } else {
                    adapter?.addData(data.pageData!!)
                }
                setTotalPage(totalPage ?: 0)
            }

            "getFocusQuestionList" -> {
                // Unlike the other branches, no item is marked isLast and the total is passed
                // without defaulting to 0.
                data as FocusQuestionListEntity
                val totalPage = data.pageInfo.totalPage
                if (1 == currentPage) {
                    adapter?.setList(data.pageData)
                } else {
                    adapter?.addData(data.pageData!!)
                }
                setTotalPage(totalPage)
            }


        }

    }

}
