/*
 * Provides the home search entry screen, where the user picks or types a term that is then handed
 * to OverallSearchMainActivity. On resume the presenter is asked for hot words, and for history
 * words only when logged in. Each text edit sends up to 50 characters to the presenter for
 * suggestions. Every presenter reply arrives in successAction, which routes it by an action
 * string. Picking a suggestion, hot word or history word, or pressing Enter, starts the result
 * screen with SearchContent, keyType and keyCode extras and finishes this one.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.teldanix.lib.utils.NotNull
import com.teldanix.shopmodule.base.BaseShopActivity
import com.teldanix.shopmodule.model.HomeHotWordEntity
import com.teldanix.shopmodule.util.CheckDialogUtil
import com.teldanix.shopmodule.util.KeyBoardUtils
import com.teldanix.shopmodule.util.SwitchUtils
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.StatusBarUtil
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SearchQueryLikeByWordResponses
import com.garneno.kingpharmacist.ui.adapter.HotSearchAdapter
import com.garneno.kingpharmacist.ui.adapter.OverallSearchAdapter
import com.garneno.kingpharmacist.ui.adapter.SearchHistoryAdapter
import com.garneno.kingpharmacist.ui.present.BaseView
import com.garneno.kingpharmacist.ui.present.HomeSearchPresent
import kotlinx.android.synthetic.main.activity_home_search.*

/**
 * Describe: 首页搜索页
 */
class HomeSearchActivity : HealthBaseActivity(), BaseView, View.OnClickListener {

    // Created lazily, so the history list exists only once it is first used; each tapped history
    // word searches with empty type and code.
    val historySearchAdapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter {
            pushToSearch(it, "", "")
        }
    }
    var overallSearchAdapter: OverallSearchAdapter? = null
    var hotSearchAdapter: HotSearchAdapter? = null
    // Created in setDataToView; every presenter call goes through ?., so a call made before
    // creation is silently skipped.
    var homeSearchPresent: HomeSearchPresent? = null
    // Taken from the "keyWord" extra and shown as the hint; pressing Enter with an empty box
    // searches this hint.
    var keyWord: String? = null
    // Last text sent to the presenter, already cut to 50 characters; successAction reuses it for
    // result reporting.
    var searchStr: String? = null//输入的搜索值

    override fun setDataToView() {
        homeSearchPresent = HomeSearchPresent(this)
    }

    // Every ACTION_DOWN anywhere hides the keyboard first; when isFastDoubleClick is true,
    // returning true consumes the down event so no child receives that touch.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ev.apply {
            if (this.action == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hideSoftInput(et_search_keyWord)
                // 快速重复点击时拦截事件
                if (isFastDoubleClick()) {
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        StatusBarUtil.addMarginTopEqualStatusBarHeight(findViewById<View>(R.id.ll_root))
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.FFF2F2F2))
        keyWord = intent.getStringExtra("keyWord")
        initRecycleView()
        initEdit()
        showInputTips()
        // A null keyWord falls back to the default prompt, which Enter would then search as text.
        et_search_keyWord?.hint = keyWord ?: "请输入关键词"

        //监听搜索结果页列表的滚动
        sv_content.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            run {
                // True for any vertical movement, so the keyboard hides on scroll in either
                // direction but not on a zero-change callback.
                if (scrollY > oldScrollY || scrollY < oldScrollY) {
                    hideSoftInput(sv_content)
                }
            }
        }
        //空白收起键盘
        ll_root.setOnClickListener {
            run {
                hideSoftInput(sv_content)
            }
        }
        rl_history_search.setOnClickListener {
            hideSoftInput(sv_content)
        }
        rl_hot_search.setOnClickListener {
            hideSoftInput(sv_content)
        }
        rv_search_result.setOnTouchListener { _, event ->
            run {
                hideSoftInput(sv_content)
            }
            // Returns false so the list still handles its own scrolling and item clicks after
            // hiding the keyboard.
            return@setOnTouchListener false
        }
    }

    /**
     * 设置监听事件
     */
    private fun initRecycleView() {
        // These three views share this activity's onClick, which tells them apart by id.
        val viewList = arrayOf(iv_delete_keyword, tv_cancel, iv_history_clear)
        for (i in 0 until viewList.size) {
            viewList[i].setOnClickListener(this)
        }
        overallSearchAdapter = OverallSearchAdapter(null)
        rv_search_result!!.adapter = overallSearchAdapter
        rv_search_result!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Uses child clicks, not item clicks; the suggestion's word, type and code are all
        // forwarded to the result screen.
        overallSearchAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val mSearchItemData = adapter.data[position] as SearchQueryLikeByWordResponses
            pushToSearch(mSearchItemData.word, mSearchItemData.type, mSearchItemData.code)
        }

        hotSearchAdapter = HotSearchAdapter()
        rv_search_hot!!.adapter = hotSearchAdapter
        rv_search_hot!!.isNestedScrollingEnabled = false
        hotSearchAdapter?.setOnItemClickListener { adapter, _, position ->
            val homeHotWordEntity = adapter.data[position] as HomeHotWordEntity
            // Hot words carry no type or code, so both are sent empty.
            pushToSearch(homeHotWordEntity.hotsWord, "", "")
        }
        ftl_history_words!!.setAdapter(historySearchAdapter)
    }

    /**
     * 跳转到全部搜索页
     */
    fun pushToSearch(keyWord: String?, keyType: String?, keyCode: String?) {
        KeyboardUtils.hideSoftInput(et_search_keyWord)
        val intent = Intent(this, OverallSearchMainActivity::class.java).apply {
            putExtra("SearchContent", keyWord)
            putExtra("keyType", keyType)
            putExtra("keyCode", keyCode)
        }
        startActivity(intent)
        finish()
    }

    private fun initEdit() {
        et_search_keyWord!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The first branch treats the text as content and requests suggestions. The else
                // branch restores the idle state: hint back, delete icon and suggestion panel
                // hidden, search icon reset.
                if (NotNull.isNotNull(s) && NotNull.isNotNull(s.toString())) {
                    iv_left!!.setImageResource(R.mipmap.ic_search_hint)
                    initHasContent(s)
                } else {
                    iv_delete_keyword!!.visibility = View.GONE
                    et_search_keyWord?.hint = keyWord ?: "请输入关键词"
                    fl_search_result!!.visibility = View.GONE
                    iv_left!!.setImageResource(R.mipmap.ic_home_search_mirror)
                }
            }
        })
        // The search IME action plus single-line mode make the Enter key reach the key listener
        // below instead of inserting a newline.
        et_search_keyWord!!.imeOptions = EditorInfo.IME_ACTION_SEARCH
        et_search_keyWord!!.setSingleLine()
        et_search_keyWord!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                val inputSearch: String = et_search_keyWord!!.text.toString()
                // Rejects only when both text and hint are empty. While typing the hint is
                // cleared, but an empty box has its hint restored; for example, with keyWord "abc"
                // and no text, "abc" is searched.
                if (TextUtils.isEmpty(inputSearch) && TextUtils.isEmpty(et_search_keyWord!!.hint)) {
                    ToastUtil.showToast(this, "搜索内容不能为空!")
                    true
                } else {
                    KeyboardUtils.hideSoftInput(this)
                    val intent = Intent(this, OverallSearchMainActivity::class.java)
                            .apply {
                                putExtra("SearchContent", if (TextUtils.isEmpty(inputSearch)) et_search_keyWord!!.hint.toString() else inputSearch)
                                putExtra("keyType", "")
                                putExtra("keyCode", "")
                            }
                    startActivity(intent)
                    finish()
                    true
                }
            } else {
                false
            }
        }
    }


    private fun initHasContent(s: Editable) {
        // The hint is blanked while text exists; afterTextChanged restores it once the text is
        // emptied.
        et_search_keyWord!!.hint = ""
        iv_delete_keyword!!.visibility = View.VISIBLE
        initNet(s)
    }

    private fun initNet(s: Editable) {
        searchStr = s.toString()
        // For example, 60 typed characters send only the first 50 and show a toast; the EditText
        // itself keeps all 60.
        if (searchStr!!.length > 50) {
            searchStr = searchStr!!.substring(0, 50)
            ToastUtil.showCenterToast(getString(R.string.searchMustToast))
        }
        // A request is sent on every text change; this code does no debouncing.
        homeSearchPresent?.searchQueryLikeByWordNew(searchStr)
    }

    private fun showInputTips() {
        et_search_keyWord!!.isFocusable = true
        et_search_keyWord!!.isFocusableInTouchMode = true
        et_search_keyWord!!.requestFocus()
        KeyboardUtils.showSoftInput()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen refetches both lists.
        if (SwitchUtils.isLogin()) {
            homeSearchPresent?.getHistoryWord()
        }
        homeSearchPresent?.getHotWord()
    }

    override fun failedAction(errMessage: String?, action: String?) {
        ToastUtil.showToast(this, errMessage)
    }

    // Dispatches on the action name the presenter passes back; unknown names are ignored.
    override fun <T> successAction(data: T, action: String?) {
        when (action) {
            "getHistoryWord" -> {
                // Unchecked cast; the presenter must send a List<String> for this action.
                val words = data as List<String>
                if (NotNull.isNotNull(words)) {
                    rl_history_search!!.visibility = View.VISIBLE
                    ftl_history_words!!.resetView()
                    historySearchAdapter.setNewData(words)
                } else {
                    rl_history_search!!.visibility = View.GONE
                }
            }
            "searchQueryLikeByWord" -> {
                val content = data as MutableList<SearchQueryLikeByWordResponses>?
                if (!NotNull.isNotNull(content) || !NotNull.isNotNull(arrayOf(
                                et_search_keyWord?.text.toString()))) {
                    // An empty or rejected reply clears the list and reports a count of "0"; the
                    // result panel's visibility is left as it was.
                    overallSearchAdapter?.setList(ArrayList())
                    SearchBuryingPointUtils.searchResult(searchStr, "全部",
                            "0")
                } else {
                    overallSearchAdapter?.setList(content)
                    fl_search_result!!.visibility = View.VISIBLE
                    // The reported count is the list size as text, e.g. 7 items give "7".
                    SearchBuryingPointUtils.searchResult(searchStr, "全部", content?.size.toString() + "")
                }
            }
            "deleteHistoryWord" -> {
                // Only the views are hidden; the history adapter keeps its old data until the next
                // getHistoryWord reply.
                ToastUtil.showCenterToast("已清空")
                rl_history_search!!.visibility = View.GONE
                ftl_history_words!!.visibility = View.GONE
            }
            "getHotWord" -> {
                val hotSearchData = data as List<HomeHotWordEntity>
                if (NotNull.isNotNull(hotSearchData)) {
                    hotSearchAdapter?.setList(hotSearchData)
                    rl_hot_search!!.visibility = View.VISIBLE
                } else {
                    rl_hot_search!!.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard for the search box when the activity is destroyed, in case it is
        // still open.
        hideSoftInput(et_search_keyWord)
    }

    override fun getContentLayoutId() = R.layout.activity_home_search

    // Together with isNeedHeader returning false, this means no title header is used.
    override fun getHeaderTitle() = -1

    override fun isNeedHeader() = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                finish()
            }

            R.id.iv_delete_keyword -> {
                // setText("") also fires afterTextChanged, which restores the hint and hides the
                // panel; the next line hides the panel explicitly too.
                et_search_keyWord!!.setText("")
                fl_search_result!!.visibility = View.GONE
            }

            R.id.iv_history_clear -> {
                //清空历史记录
                KeyBoardUtils.hideSoftInput(this)
                // Only the right-hand "删除" button asks the presenter to delete history; the left
                // button's handler does nothing.
                CheckDialogUtil.showInfoDialog(this, null, "确定清除全部搜索记录？", "取消", "删除", object :
                        BaseShopActivity.DialogInfoClick {
                    override fun rightClick() {
                        homeSearchPresent?.deleteHistoryWord()
                    }

                    override fun leftClick() {

                    }
                }, R.color.red, R.drawable.bg_corners_btn_gray_24)
            }
        }
    }

}
