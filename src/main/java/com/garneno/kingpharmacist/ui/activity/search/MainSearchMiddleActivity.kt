/*
 * Edits the current search word, starting from the caller's "keyWord" with the cursor at its end.
 * On the keyboard search action it posts the word over RxBus in an Intent whose functionType extra
 * tells the listener what to do, with type and code sent empty. A blank word only shows a toast
 * and leaves the screen open.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.RxBus
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R

/**
 * The results page's search box: edits the word ("keyWord") and hands the new word back to the
 * results page ("返回数据" over RxBus), which searches it; cancel closes it.
 */
class MainSearchMiddleActivity : HealthBaseActivity() {

    override fun getContentLayoutId() = R.layout.activity_search_middle

    override fun isNeedHeader() = false

    override fun initView() {
        val box = findViewById<EditText>(R.id.et_search_keyWord)
        box.setText(intent.getStringExtra("keyWord"))
        box.setSelection(box.text.length)
        findViewById<View>(R.id.tv_cancel).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_delete_keyword).setOnClickListener { box.setText("") }
        box.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            val word = box.text.toString().trim()
            if (word.isEmpty()) {
                ToastUtil.showCenterToast("请输入相应的搜索词")
            } else {
                RxBus.getInstance().post(Intent().putExtra("functionType", "返回数据")
                    .putExtra("word", word).putExtra("type", "").putExtra("code", ""))
                finish()
            }
            // The search action is consumed whether or not a word was sent, so the keyboard does
            // not fall through to its default handling.
            true
        }
    }

    override fun setDataToView() {
    }
}
