/*
 * Searches goods by keyword. Before any search it lists hot words fetched from getSearchHot, and
 * tapping one fills the box and searches at once. A search can come from the search button, the
 * keyboard's search action or Enter, or a hot-word tap, and all of them go through search(), which
 * asks getSortGoodsList for the first 20 goods. A successful answer hides the hot-word area,
 * replaces the list shared with SearchGoodsAdapter, and shows the empty view when nothing is
 * found.
 */
package com.teldanix.shopmodule.ui.search

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpResponse
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.base.BaseShopActivity
import com.teldanix.shopmodule.http.ApiConstants
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.model.BaseModel
import com.teldanix.shopmodule.model.GoodsModel
import com.teldanix.shopmodule.model.HomeHotWordEntity
import com.teldanix.shopmodule.widget.EmptyView
import com.teldanix.shopmodule.widget.SearchEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Goods search (extra "from": the page it was opened from). Before a search it shows the hot
 * words; an empty box searches the default search word.
 */
class SearchActivity : BaseShopActivity() {
    private val goods = ArrayList<GoodsModel>()
    private lateinit var adapter: SearchGoodsAdapter
    private lateinit var input: SearchEditText

    override fun getContentLayoutId(): Int = R.layout.activity_shop_search

    override fun isNeedHeader(): Boolean = false

    override fun initView() {
        input = findViewById(R.id.search)
        // The hint shows the same default word that search() falls back to for a blank box, so the
        // user sees what an empty search will look for.
        input.hint = ApiConstants.defaultSearchWord
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_search).setOnClickListener { search(input.text.toString()) }
        input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search(input.text.toString())
                true
            } else false
        }
        adapter = SearchGoodsAdapter(this, goods)
        adapter.setFromPage(intent.getStringExtra("from"))
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<EmptyView>(R.id.empty_layout).init(R.drawable.shop_ic_empty, "抱歉，没有找到您想要的商品～", null)
    }

    override fun setDataToView() {
        ApiFactory.MAIN_API_SERVICE.getSearchHot("1", "10")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<List<HomeHotWordEntity>>() {
                override fun onSuccess(data: List<HomeHotWordEntity>?) {
                    // The answer can come after the screen is closed; in that case it is dropped,
                    // as its views are gone.
                    if (isDestroyed) return
                    val box = findViewById<LinearLayout>(R.id.ll_hot)
                    // Old words are removed first, so a repeated call does not add them twice.
                    box.removeAllViews()
                    data?.forEach { hot ->
                        val tv = layoutInflater.inflate(R.layout.item_shop_hot_word, box, false) as TextView
                        tv.text = hot.hotsWord
                        tv.setOnClickListener {
                            input.setText(hot.hotsWord, false)
                            search(hot.hotsWord)
                        }
                        box.addView(tv)
                    }
                }
            })
    }

    private fun search(word: String?) {
        // Example: "  milk " searches "milk", while "   " or an empty box searches the default
        // word.
        val keyword = if (word.isNullOrBlank()) ApiConstants.defaultSearchWord else word.trim()
        // The search stops with a toast only when the default word is also null or empty.
        if (keyword.isNullOrEmpty()) {
            ToastUtil.showCenterToast("请输入搜索内容")
            return
        }
        val map = HashMap<String, String>()
        map["keyword"] = keyword
        map["page"] = "1"
        map["size"] = "20"
        showLoadingDialog(this)
        ApiFactory.MAIN_API_SERVICE.getSortGoodsList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<BaseModel<GoodsModel>>() {
                override fun onSuccess(data: BaseModel<GoodsModel>?) {
                    dismissDialog()
                    // Once any search succeeds, the hot-word area stays hidden; nothing here shows
                    // it again.
                    findViewById<View>(R.id.ll_hot_part).visibility = View.GONE
                    goods.clear()
                    // A null answer or page leaves the list empty, and the empty view then shows.
                    data?.pageData?.let { goods.addAll(it) }
                    adapter.notifyDataSetChanged()
                    findViewById<EmptyView>(R.id.empty_layout).visibility = if (goods.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onError(msg: String?) {
                    dismissDialog()
                    // On error the previous results stay on screen.
                    if (!msg.isNullOrEmpty()) ToastUtil.showCenterToast(msg)
                }
            })
    }
}
