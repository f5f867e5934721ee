/*
 * Full-screen order search with no header. The back button closes it, and the search button or the
 * keyboard's search or enter key runs a search. Each accepted search replaces the result container
 * with a fresh OrderListFragment for tab 0, which discards the previous results.
 */
package com.teldanix.shopmodule.ui.order

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.jk.libbase.utils.ToastUtil
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.base.BaseShopActivity

/**
 * Search of the user's orders: the typed word lists the matching orders of every state.
 */
class OrderSearchMiddleActivity : BaseShopActivity() {

    override fun getContentLayoutId(): Int = R.layout.activity_order_search_middle

    override fun isNeedHeader(): Boolean = false

    override fun initView() {
        val input = findViewById<EditText>(R.id.et_search)
        findViewById<android.view.View>(R.id.button_finish).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.tv_search).setOnClickListener { search(input.text.toString()) }
        // The event is null for plain IME actions, hence the safe call. Returning true consumes
        // the key so the editor does nothing more with it.
        input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search(input.text.toString())
                true
            } else false
        }
    }

    override fun setDataToView() {
    }

    private fun search(word: String) {
        // Example: "  abc " searches "abc", while input of only spaces trims to empty and gets the
        // prompt toast.
        val keyword = word.trim()
        if (keyword.isEmpty()) {
            ToastUtil.showCenterToast("请输入搜索内容")
            return
        }
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state,
        // at the price of the new results being lost if that state is restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_result, OrderListFragment.newInstance(0, keyword))
            .commitAllowingStateLoss()
    }
}
