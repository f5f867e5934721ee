/*
 * Lists the goods available at the internal price. initView sets the title from the serialized
 * model extra, wires back and empty views, and binds a SearchGoodsAdapter to the activity's goods
 * list. setDataToView fetches the first page of the internal aggregate list, replaces the list
 * contents, and toggles the empty view by whether anything came back.
 */
package com.teldanix.shopmodule.ui.internal

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpResponse
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.base.BaseShopActivity
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.model.BaseModel
import com.teldanix.shopmodule.model.GoodsModel
import com.teldanix.shopmodule.model.InternalPurchaseModel
import com.teldanix.shopmodule.ui.search.SearchGoodsAdapter
import com.teldanix.shopmodule.widget.EmptyView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The user's internal purchase (extra "internal_purchase"): its title and the goods at the
 * internal price.
 */
class MemberPurchaseActivity : BaseShopActivity() {
    /**
     * The adapter is given this same list instance, so the clear and addAll in onSuccess, followed
     * by notifyDataSetChanged, are how the list on screen changes.
     */
    private val goods = ArrayList<GoodsModel>()
    private lateinit var adapter: SearchGoodsAdapter

    override fun getContentLayoutId(): Int = R.layout.activity_shop_goods_list

    override fun isNeedHeader(): Boolean = false

    override fun initView() {
        // A missing or mistyped extra falls back to the default title "内购专享".
        val model = intent.getSerializableExtra("internal_purchase") as? InternalPurchaseModel
        findViewById<TextView>(R.id.tv_title).text = model?.title ?: "内购专享"
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        adapter = SearchGoodsAdapter(this, goods)
        // Labels the adapter's items with this page's name, "内购页".
        adapter.setFromPage("内购页")
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Only configured here; the empty view's visibility is decided after the request returns.
        findViewById<EmptyView>(R.id.empty_layout).init(R.drawable.shop_ic_empty, "暂无内购商品", null)
    }

    override fun setDataToView() {
        val map = HashMap<String, Any>()
        // Asks for page 1 with 20 per page; nothing here requests a later page.
        map["page"] = 1
        map["size"] = 20
        showLoadingDialog(this)
        ApiFactory.MAIN_API_SERVICE.internalAggList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<BaseModel<GoodsModel>>() {
                override fun onSuccess(data: BaseModel<GoodsModel>?) {
                    dismissDialog()
                    // Clearing before adding makes a new answer replace the list instead of
                    // appending to it.
                    goods.clear()
                    // A null body or null pageData leaves the list empty, which shows the empty
                    // view below.
                    data?.pageData?.let { goods.addAll(it) }
                    adapter.notifyDataSetChanged()
                    findViewById<EmptyView>(R.id.empty_layout).visibility = if (goods.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onError(msg: String?) {
                    dismissDialog()
                    // A failure leaves the list and the empty view as they were; a toast appears
                    // only when the message has text.
                    if (!msg.isNullOrEmpty()) ToastUtil.showCenterToast(msg)
                }
            })
    }
}
