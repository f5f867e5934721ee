/*
 * Shows one status tab's orders, optionally filtered by a keyword, 10 to a page inside a
 * pull-to-refresh layout. newInstance stores the tab and keyword as arguments, initView reads them
 * and wires the list, refresh and load-more, and setDataToView loads page 1. `load` requests a
 * page, replaces the list on page 1 or appends otherwise, and records the page number only on
 * success. Tapping a row opens OrderDetailActivity with the order code and tab.
 */
package com.teldanix.shopmodule.ui.order

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.ToastUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.base.BaseShopFragment
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.http.OdyHttpResponse
import com.teldanix.shopmodule.model.BaseModel
import com.teldanix.shopmodule.model.OrderBean
import com.teldanix.shopmodule.util.NumberUtils
import com.teldanix.shopmodule.widget.EmptyView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The orders of one tab of the order list (0 all, 1 to pay, 2 to receive, 3 completed,
 * 4 cancelled), 10 a page: pull to reload, scroll to the end for the next page.
 */
class OrderListFragment : BaseShopFragment() {
    private var tabIndex = 0
    private var keyword: String? = ""
    /**
     * This is the last page that loaded successfully. Load-more asks for this value plus one, so a
     * failed load-more repeats the same page next time.
     */
    private var currentPage = 1
    private val adapter = OrderAdapter()
    private var refreshLayout: SmartRefreshLayout? = null

    override fun getContentLayoutId(): Int = R.layout.fragment_shop_order_list

    override fun initView() {
        // Falls back to tab 0 when the fragment has no arguments.
        tabIndex = arguments?.getInt("tabIndex") ?: 0
        // This is null when no keyword was given, and a null or empty keyword is left out of the
        // request.
        keyword = arguments?.getString("keyword")
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        val empty = EmptyView(requireContext())
        empty.init(R.drawable.shop_ic_empty, "暂无相关订单", null)
        // The adapter shows this view by itself whenever its data is empty.
        adapter.setEmptyView(empty)
        // The position indexes adapter.data directly. That works because this adapter gets no
        // header views here.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(android.content.Intent(context, OrderDetailActivity::class.java)
                .putExtra("orderCode", adapter.data[position].orderCode)
                .putExtra("tabIndex", tabIndex))
        }
        refreshLayout = rootView.findViewById(R.id.smartRefreshLayout)
        // A pull always restarts from page 1 and replaces the list.
        refreshLayout?.setOnRefreshListener { load(1) }
        refreshLayout?.setOnLoadMoreListener { load(currentPage + 1) }
    }

    override fun setDataToView() {
        load(1)
    }

    private fun load(page: Int) {
        val map = HashMap<String, Any>()
        // The tab index is sent unchanged as orderStatus, so tab 0 queries status 0.
        map["orderStatus"] = tabIndex
        map["currentPage"] = page
        map["itemsPerPage"] = PAGE_SIZE
        if (!keyword.isNullOrEmpty()) map["keyword"] = keyword!!
        ApiFactory.ODY_API_SERVICE.orderList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<BaseModel<OrderBean>>() {
                override fun onSuccess(data: BaseModel<OrderBean>?) {
                    // A null view means the fragment's view is gone, so the response is dropped
                    // instead of touching destroyed widgets.
                    if (view == null) return
                    // A null body or null pageData counts as an empty page.
                    val rows = data?.pageData ?: emptyList()
                    currentPage = page
                    // Page 1 replaces the rows, which clears stale results after a refresh. Later
                    // pages append.
                    if (page == 1) adapter.setList(rows) else adapter.addData(rows)
                    refreshLayout?.finishRefresh()
                    // Both indicators are finished because either gesture may have started this
                    // load.
                    refreshLayout?.finishLoadMore()
                    // Example: with totalPage 3, page 2 keeps load-more on and page 3 turns it
                    // off. A missing pageInfo counts as 0, which turns it off.
                    refreshLayout?.setEnableLoadMore(page < (data?.pageInfo?.totalPage ?: 0))
                }

                override fun onError(message: String?) {
                    if (view == null) return
                    // Passing false finishes the indicators as failed. currentPage stays
                    // unchanged, so the next attempt asks for the same page.
                    refreshLayout?.finishRefresh(false)
                    refreshLayout?.finishLoadMore(false)
                    if (!message.isNullOrEmpty()) ToastUtil.showCenterToast(message)
                }
            })
    }

    private class OrderAdapter : BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_shop_order) {
        override fun convert(holder: BaseViewHolder, item: OrderBean) {
            holder.setText(R.id.tv_store_name, item.storeName)
            // Order states 1 to 5 map to labels, and any other state shows empty text. These codes
            // are not the tab indexes.
            holder.setText(R.id.tv_state, STATES[item.state] ?: "")
            holder.setText(R.id.tv_order_code, "订单号：" + item.orderCode)
            NumberUtils.setFormatPrice(holder.getView(R.id.tv_amount), "¥" + NumberUtils.subZeroAndDot(item.paymentAmount))
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
        private val STATES = mapOf(1 to "待付款", 2 to "待发货", 3 to "待收货", 4 to "已完成", 5 to "已取消")

        @JvmStatic
        fun newInstance(tabIndex: Int, keyword: String?): OrderListFragment {
            val fragment = OrderListFragment()
            fragment.arguments = Bundle().apply {
                putInt("tabIndex", tabIndex)
                putString("keyword", keyword)
            }
            return fragment
        }
    }
}
