/*
 * Lists examination orders on one screen. initView binds the layout and wires the recycler and
 * adapter. It also sends both pull-to-refresh and a tap on the request view to load. load always
 * asks for the first page of 20 and replaces the list. Whatever the outcome, it ends the refresh
 * animation, and show then hides the request view when there are rows, or shows it in the empty or
 * error state.
 */
package com.garneno.kingpharmacist.ui.activity.order

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.databinding.FragmentCheckOrderListChildBinding
import com.garneno.kingpharmacist.models.CheckOrder
import com.garneno.kingpharmacist.models.PageInfoX
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.weiget.RequestView
import com.teldanix.lib.http.HttpResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 检查订单: the member's examination orders (POST transaction/order/inspection/page), the project
 * and its price each; pull to reload; an empty or failed answer shows the request view.
 */
class CheckOrderListActivity : HealthBaseActivity() {

    /**
     * Set in initView and used by every callback, so load may only run after initView.
     */
    private lateinit var binding: FragmentCheckOrderListChildBinding
    private val adapter = object : BaseQuickAdapter<CheckOrder, BaseViewHolder>(R.layout.item_check_order) {
        override fun convert(holder: BaseViewHolder, item: CheckOrder) {
            // The project and status are joined by two spaces and whichever is null is skipped, so
            // "Blood test" and "Paid" give "Blood test  Paid". A null amount shows just "¥".
            holder.setText(R.id.text_project, listOfNotNull(item.projectName, item.orderStatusName).joinToString("  "))
                .setText(R.id.text_price, "¥${item.orderAmount ?: ""}")
        }
    }

    override fun getContentLayoutId() = R.layout.fragment_check_order_list_child

    override fun getHeaderTitle() = R.string.check_order_title

    override fun initView() {
        // Binds to the root view already in the activity's layout rather than inflating a new one.
        binding = FragmentCheckOrderListChildBinding.bind(findViewById(R.id.check_order_root))
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.refresh.setOnRefreshListener { load() }
        binding.request.setOnRequestClickListener { load() }
    }

    override fun setDataToView() = load()

    private fun load() {
        // Only page 1 of size 20 is fetched, and a refresh asks for the same page again.
        ApiFactory.ORDER_API_SERVICE.page(mutableMapOf<Any, Any>("page" to 1, "size" to 20))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<PageInfoX<CheckOrder>>() {
                override fun onSuccess(data: PageInfoX<CheckOrder>?) {
                    binding.refresh.finishRefresh()
                    // A null or empty page clears the list before the empty state is shown.
                    adapter.setList(data?.pageData)
                    // null means there are rows, so the request view is hidden.
                    show(if (data?.pageData.isNullOrEmpty()) RequestView.RequestType.EMPTY else null)
                }

                override fun onError(msg: String?) {
                    binding.refresh.finishRefresh()
                    // The rows from the last success stay in the adapter while the error state
                    // shows.
                    show(RequestView.RequestType.ERROR)
                }
            })
    }

    private fun show(state: RequestView.RequestType?) {
        // GONE for null; any state makes the view visible and sets its type.
        binding.request.visibility = if (state == null) View.GONE else View.VISIBLE
        if (state != null) binding.request.setRequestType(state)
    }
}
