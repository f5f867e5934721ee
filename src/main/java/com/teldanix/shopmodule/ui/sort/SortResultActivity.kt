/*
 * Lists the goods of one category. initView sets the title from the categoryName extra and builds
 * the list over goods with SearchGoodsAdapter. setDataToView then asks getSortGoodsList once for
 * the first 20 goods, using the category extras. The answer replaces the list and shows the empty
 * view when nothing came back; errors only show a toast. There is no paging, so a category with
 * more than 20 goods shows only its first 20.
 */
package com.teldanix.shopmodule.ui.sort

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
import com.teldanix.shopmodule.ui.search.SearchGoodsAdapter
import com.teldanix.shopmodule.widget.EmptyView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The goods of a category (extras categoryName, categoryId, classLevel 2|3, businessType,
 * pageType).
 */
class SortResultActivity : BaseShopActivity() {
    private val goods = ArrayList<GoodsModel>()
    private lateinit var adapter: SearchGoodsAdapter

    override fun getContentLayoutId(): Int = R.layout.activity_shop_goods_list

    override fun isNeedHeader(): Boolean = false

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("categoryName")
        findViewById<android.view.View>(R.id.btnBack).setOnClickListener { finish() }
        adapter = SearchGoodsAdapter(this, goods)
        // Rows are tagged with the pageType extra as the page they were opened from.
        adapter.setFromPage(intent.getStringExtra("pageType"))
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<EmptyView>(R.id.empty_layout).init(R.drawable.shop_ic_empty, "抱歉，没有找到您想要的商品～", null)
    }

    override fun setDataToView() {
        val map = HashMap<String, String>()
        // Missing extras fall back: categoryId to an empty string, classLevel to 2 and
        // businessType to 4, so each key is always sent.
        map["categoryId"] = intent.getStringExtra("categoryId") ?: ""
        map["classLevel"] = intent.getIntExtra("classLevel", 2).toString()
        map["businessType"] = intent.getIntExtra("businessType", 4).toString()
        map["page"] = "1"
        map["size"] = "20"
        // The loading dialog is closed on both success and error.
        showLoadingDialog(this)
        ApiFactory.MAIN_API_SERVICE.getSortGoodsList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<BaseModel<GoodsModel>>() {
                override fun onSuccess(data: BaseModel<GoodsModel>?) {
                    dismissDialog()
                    goods.clear()
                    // A null answer or page leaves the list empty, and the empty view then shows.
                    data?.pageData?.let { goods.addAll(it) }
                    adapter.notifyDataSetChanged()
                    findViewById<EmptyView>(R.id.empty_layout).visibility =
                        if (goods.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
                }

                override fun onError(msg: String?) {
                    dismissDialog()
                    // On error the list keeps whatever it held, which is nothing on the first
                    // load, and the empty view is left as it was.
                    if (!msg.isNullOrEmpty()) ToastUtil.showCenterToast(msg)
                }
            })
    }
}
