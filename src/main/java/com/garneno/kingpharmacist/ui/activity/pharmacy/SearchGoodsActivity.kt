/*
 * Takes a medicine name, prefilled from the caller's "keyword", and starts
 * SearchGoodsResultActivity for a result with that word, keywordType 3 and the caller's
 * "goodsList" passed through. If the caller sent no list, an empty one goes instead. When that
 * screen answers RESULT_OK, its whole result Intent is forwarded unchanged as this screen's result
 * and the screen closes, so the caller reads the pick from the extras the results screen set.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.garneno.kingpharmacist.R
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil

/**
 * The search box of the medicine library (extras "keyword", "goodsList"): a search opens
 * SearchGoodsResultActivity, whose picked medicine ("goods") this screen hands back to its caller.
 */
class SearchGoodsActivity : HealthBaseActivity() {

    override fun getContentLayoutId() = R.layout.activity_search_goods

    override fun isNeedHeader() = false

    override fun initView() {
        val input = findViewById<EditText>(R.id.et_search)
        input.setText(intent.getStringExtra("keyword"))
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.tv_search).setOnClickListener { search(input.text.toString().trim()) }
        // Returns true only for the search action, so the keyboard's search key is consumed while
        // other editor actions keep their default handling.
        input.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(v.text.toString().trim())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    override fun setDataToView() {
    }

    private fun search(keyword: String) {
        // Input that is blank after trimming stops here with a toast, so the results screen never
        // opens with an empty word.
        if (keyword.isEmpty()) {
            ToastUtil.showCenterText("请输入药品名称")
            return
        }
        startActivityForResult(Intent(this, SearchGoodsResultActivity::class.java)
            .putExtra("keyword", keyword)
            .putExtra("keywordType", 3)
            .putParcelableArrayListExtra("goodsList", intent.getParcelableArrayListExtra("goodsList") ?: arrayListOf()), PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    private companion object {
        const val PICK = 1
    }
}
