/*
 * Shows the results of a search whose word, type and code arrive as intent extras, offers a list
 * of suggested words, and rebuilds a tabbed result pager after every search. initView reads the
 * extras, wires the clicks, fills the edit text and calls initNet, which asks SearchMainPresent
 * for page 1 of the ALL results. Answers come back through successAction or failedAction. A
 * non-empty tab list goes to initTabLayout, which builds one fragment per known tab key, a
 * ViewPager2 adapter and custom tab views kept in step with the pager. Intents posted on RxBus can
 * close the screen or start a new search, and dispatchTouchEvent hides the soft keyboard when a
 * press lands outside the focused EditText.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.IBinder
import android.text.Selection
import android.text.Spannable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.teldanix.lib.http.HttpResponse
import com.teldanix.shopmodule.ui.search.GoodsListHasO2OFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.RxBus
import com.jk.libbase.utils.StatusBarUtil
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.SearchQueryLikeByWordResponses
import com.garneno.kingpharmacist.ui.adapter.OverallSearchAdapter
import com.garneno.kingpharmacist.ui.fragments.NewSearchAllFragment
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.activity.SelectIconActivity
import com.netease.nim.uikit.business.session.entity.MultipleStateEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_overall_search_main.*

/**
 * 整体搜索页面
 */

class OverallSearchMainActivity : HealthBaseActivity(), View.OnClickListener,
    SearchMainView {
    // Current query: the word, type and code. They are first read from the launching intent, then
    // replaced when a bus message brings new values; picking a suggestion replaces only the word.
    private var keyWord: String? = null
    private var keyType: String? = null
    private var keyCode: String? = null
    private var isVague: Boolean = false
    private var overallSearchAdapter: OverallSearchAdapter? = null
    var present: SearchMainPresent? = null
    // Index of the tab that getTabView draws with the selected style. Its value 0 matches the
    // first page, which ViewPager2 shows when an adapter is set.
    private var DEFAULT_POSITION = 0
    // Holds the goods fragment built for an ITEM tab key. If ITEM appears more than once, only the
    // last instance is kept here.
    private var goodsListWithO2OFragment: GoodsListHasO2OFragment? = null
    var viewPager: ViewPager2? = null

    //初始化
    override fun initView() {
        // Pushes the root layout below the status bar so the content does not sit under it.
        StatusBarUtil.addMarginTopEqualStatusBarHeight(findViewById(R.id.ll_root))
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.c_FFF2F2F2))
        // A missing extra leaves the field null, and initNet passes that null straight on to the
        // presenter.
        keyWord = intent.getStringExtra("SearchContent")
        keyType = intent.getStringExtra("keyType")
        keyCode = intent.getStringExtra("keyCode")
        viewPager = findViewById(R.id.vp)
        // The presenter must exist before initNet runs at the end of this method; while present is
        // null, initNet does nothing.
        present = SearchMainPresent(this)
        //点击事件
        arrayListOf(to_robot_rl, back, search_clear_img, tv_cancel).forEach(
            {
                it?.setOnClickListener(this)
            })
        // The suggestion list and refresh layout are prepared before setEdi fills the edit text
        // and before the first search is sent.
        initVagueSearch() //初始化联想词列表
        //初始化edi的值
        setEdi()

        //初始化接口
        initNet(keyWord = keyWord, type = keyType, keyCode = keyCode)

        //初始化edi 点击事件  =》查询
        initEdiClick()

//切换
        disposable.add(RxBus.getInstance().toFlowable(Intent::class.java).subscribe(
            {
                // Only the functionType extra is checked. One value finishes the screen, the other
                // carries a new query, and any other value is ignored.
                it?.let { intent ->
                    when (intent.getStringExtra("functionType")) {
                        "关闭页面" ->
                            finish()
                        "返回数据" -> {
                            // The returned word, type and code replace both the fields and the
                            // edit text before the new search, so a later empty-state message
                            // shows the new word.
                            keyWord = intent.getStringExtra("word")
                            keyType = intent.getStringExtra("type")
                            keyCode = intent.getStringExtra("code")
                            edi.text = keyWord
                            initNet(keyWord, keyType, keyCode)
                        }
                    }
                }
            }, {
                // Stream errors are logged and shown as a centred toast.
                Log.i("AAAAA", it.message.toString())
                ToastUtil.showCenterToast(it.message)
            }))
    }

    // Returns true only when the focused view is an EditText and the press falls outside its
    // window bounds, with the edges counting as outside. Example: an EditText at window position
    // (40, 100) sized 600x80 gives left 40, right 640, top 100, bottom 180. A press at (300, 150)
    // returns false, while one at (300, 200) or at x = 40 returns true.
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private fun hideKeyboard(token: IBinder?) {
        // Without a window token nothing happens. HIDE_NOT_ALWAYS asks the input method to hide
        // unless it was shown with SHOW_FORCED.
        if (token != null) {
            val im =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }


    //edi 点击事件  =》查询
    private fun initEdiClick() {
        // Tapping the edit text opens MainSearchMiddleActivity with the current keyWord under the
        // extra key keyWord.
        edi?.setOnClickListener {
            val intent = Intent(this, MainSearchMiddleActivity::class.java)
            intent.putExtra("keyWord", keyWord)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 显示隐藏列表 赋值
     */
    private fun initVagueSearch() {
        // Starts with no data; the adapter's item list is read back on click and cast to the
        // suggestion response type.
        overallSearchAdapter = OverallSearchAdapter(null)
        result_list.clearAnimation()
        result_recycle.clearAnimation()
        result_recycle.adapter = overallSearchAdapter
        result_recycle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // A tapped suggestion becomes the query. The result area is shown in place of the
        // suggestions, and a search starts with that item's own word, type and code.
        overallSearchAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as List<SearchQueryLikeByWordResponses>
            this.keyWord = data.get(position).word
            //展示的页面  是否模糊搜索
            isVague = true
            edi.text = keyWord
            result_recycle.visibility = View.GONE
            search_clear_img.visibility = View.GONE
            result_list.visibility = View.VISIBLE
            back.visibility = View.VISIBLE
            tv_cancel.visibility = View.GONE
            // When the text is Spannable, the cursor is moved to its end so it sits after the new
            // word.
            val charSequence = edi.text
            if (charSequence is Spannable) {
                val spanText = charSequence as Spannable
                Selection.setSelection(spanText, charSequence.length)
            }
            initNet(
                data.get(position).word,
                data.get(position).type,
                data.get(position).code
            )
        }
        // Pull-to-refresh and load-more are both turned off for this layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 根据搜索结果初始化Tab和页面
     */
    private fun initTabLayout(data: SearchMainResponse) {
        // Hides the suggestions and clear icon and shows the result area before the tabs are
        // rebuilt.
        result_recycle.visibility = View.GONE
        result_list.visibility = View.VISIBLE
        search_clear_img.visibility = View.GONE
        // pages and listTab are filled together in the order of data.tabs, so index i of each
        // refers to the same tab. Unknown keys add to neither. For example, tabs ["ALL", "ITEM",
        // "FOO"] give two tabs, 全部 and 商品.
        val pages: ArrayList<Fragment> = ArrayList<Fragment>(0)
        val listTab: ArrayList<String> = ArrayList<String>(0)
        data.tabs.forEach {
            when (it) {
                "ALL" -> {
                    listTab.add("全部")
                    pages.add(
                        NewSearchAllFragment.newInstance(
                            data.getContentData(""),
                            edi?.text.toString().trim(),
                            data.tabs
                        )
                    )
                }
                "SERVICE" -> {
                    listTab.add("服务")
                    // Each tab's query is the trimmed edit text, not the keyWord field. A null
                    // type or code from the response is passed as an empty string.
                    pages.add(
                        SearchMainServerFragment.newInstance(
                            edi?.text.toString().trim(),
                            data.keyType ?: "",
                            data.keyCode ?: ""
                        )
                    )
                }
                "CONTENT" -> {
                    listTab.add("内容")
                    pages.add(
                        SearchMainContentFragment.newInstance(
                            edi?.text.toString().trim(),
                            data.keyType ?: "",
                            data.keyCode ?: ""
                        )
                    )
                }
                "ITEM" -> {
                    listTab.add("商品")
                    goodsListWithO2OFragment = GoodsListHasO2OFragment(
                        this,
                        resources.getString(R.string.txt_empty_goods),
                        "联系药师",
                        0,
                        edi?.text.toString().trim(),
                        "",
                        data.keyType ?: "",
                        data.keyCode ?: "",
                        true,
                        GoodsListHasO2OFragment.SearchGoodsLisenter {
                            Log.d("123123", "$it")
                        }
                    )
                    pages.add(goodsListWithO2OFragment!!)
                }
            }
        }

        // The item count comes from listTab and createFragment indexes pages. These agree only
        // because both lists grow together above.
        val fragmentStatePagerAdapter: FragmentStateAdapter =
            object : FragmentStateAdapter(this@OverallSearchMainActivity) {
                override fun getItemCount(): Int {
                    return listTab.size
                }

                override fun createFragment(position: Int): Fragment {
                    return pages[position]
                }
            }

        viewPager?.apply {
            this?.adapter = fragmentStatePagerAdapter
            // When the user swipes to another page, the matching tab is selected so the tab styles
            // follow the pager.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                @Override
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    //切换后,tabLayout的绑定
                    tabLayout?.getTabAt(position)?.select()
                }
            })
        }

        // Arguments: autoRefresh true and smoothScroll false. Each tab's text is taken from
        // listTab at the same position.
        val tabLayoutMediator: TabLayoutMediator =
            TabLayoutMediator(
                tabLayout,
                viewPager!!,
                true, false,
                TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = listTab.get(position) })
        tabLayoutMediator.attach()

        // Replaces each tab's default view with the inflated custom view. The tab at
        // DEFAULT_POSITION starts in the selected style.
        var count: Int = tabLayout.getTabCount();
        for (i in 0 until count) {
            val view: View? = tabLayout.getTabAt(i)?.let { getTabView(i, listTab) }
            tabLayout.getTabAt(i)?.customView = view
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are only tracked. Otherwise the tab is styled as
                // selected, the pager jumps to it without animation and then the tab is tracked,
                // so each path tracks exactly once.
                var iconView = tab.customView ?: run {
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(
                        this,
                        tab
                    )
                    return
                }
                iconView.apply {
                    //显示选中指示线
                    findViewById<View>(R.id.line).visibility = View.VISIBLE
                    //选中变成黑色加粗字体
                    val view = findViewById<TextView>(R.id.name)
                    view.setTextColor(Color.parseColor("#CC000000"))
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    viewPager?.setCurrentItem(tab!!.position, false)
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(
                    this,
                    tab
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Reverses the selected style: the line becomes invisible rather than gone, and
                // the text turns light and regular. Tabs without a custom view are left as they
                // are.
                var iconView = tab.customView ?: return
                iconView.apply {
                    findViewById<View>(R.id.line).visibility = View.INVISIBLE
                    //未选中变成浅色常规字体
                    val view = findViewById<TextView>(R.id.name)
                    view.setTextColor(Color.parseColor("#ADADAD"))
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

    }


    /**
     * 获得自定义的tabview,使用这个代替系统自带
     */
    private fun getTabView(position: Int, tabs: ArrayList<String>): View {
        // Inflated without a parent; the TabLayout becomes its parent once it is set as the tab's
        // custom view.
        val view = LayoutInflater.from(this).inflate(R.layout.icon_view, null)
        val name = view.findViewById<TextView>(R.id.name)
        val line = view.findViewById<View>(R.id.line)
        name.text = tabs[position]
        //设置默认选中显示颜色
        if (position == DEFAULT_POSITION) {
            //刚进入默认选中控制
           line.visibility = View.VISIBLE
            //选中变成黑色加粗字体
            name.setTextColor(Color.parseColor("#CC000000"))
            name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            //刚进入默认选中控制
            line.visibility = View.INVISIBLE
            //未选中变成浅色常规字体
            name.setTextColor(Color.parseColor("#ADADAD"))
            name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        return view
    }


    /**
     * 初始化前台显示的Edi
     */
    private fun setEdi() {
        //输入框显示文字
        edi.text = keyWord

        //edi点击屏蔽事件
        edi.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //删除X是否显示
        if (edi.text.toString().trim().isEmpty()) {
            search_clear_img.visibility = View.GONE
        } else {
            search_clear_img.visibility = View.VISIBLE
        }

        // Reading the text back turns a null keyWord extra into "", because setting null text on
        // the view leaves it empty.
        keyWord = edi.text.toString()

        // Final state: the result area and back button are shown, while the suggestions, clear
        // icon and cancel button are hidden.
        result_recycle.visibility = View.GONE
        search_clear_img.visibility = View.GONE
        back.visibility = View.VISIBLE
        tv_cancel.visibility = View.GONE
        result_list.visibility = View.VISIBLE
    }


    /**
     * 请求搜索结果
     */
    private fun initNet(keyWord: String?, type: String?, keyCode: String?) {
        // Every search asks for page 1 of the ALL result set. successAction and failedAction act
        // only on callbacks tagged searchResult.
        present?.searchResult(keyWord, type, keyCode, 1, "ALL")
    }

    /**
     * 空布局展示
     */
    private fun initShowempty_layout(isShow: Boolean) {
        // The empty message shows the keyWord field, which the callers of initNet update before
        // searching.
        if (isShow) {
            empty_layout.visibility = View.VISIBLE
            empty_search_tv.text = keyWord
        } else {
            empty_layout.visibility = View.GONE
        }
    }


    /**
     * 点击事件
     */
    override fun onClick(view: View?) {
        // Clear ends this screen and opens HomeSearchActivity. Cancel hides the keyboard and
        // restores the result view, and back just finishes.
        when (view?.id) {
            R.id.search_clear_img -> {
                edi.text = ""
                val intent = Intent(baseContext, HomeSearchActivity::class.java)
                startActivity(intent)
                finish()
            }

            R.id.to_robot_rl -> {
                initRobot()
            }

            com.jk.personal.R.id.tv_cancel -> {
                KeyboardUtils.hideSoftInput(edi)
                search_clear_img.visibility = View.GONE
                edi.clearFocus()
                result_list.visibility = View.VISIBLE
                result_recycle.visibility = View.GONE
                back.visibility = View.VISIBLE
                tv_cancel.visibility = View.GONE
            }
            R.id.back -> {
                finish()
            }
        }
        // Every click is tracked after its branch runs, including clicks on ids that no branch
        // matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initRobot() {
        // The permission check runs on the io scheduler and its result is handled on the main
        // thread.
        ApiFactory.HOME_API_SERVICE.verifyMultipleJurisdiction().subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : HttpResponse<MultipleStateEntity>() {
            override fun onSuccess(result: MultipleStateEntity) {
                super.onSuccess(result)
                // If hasBot is set, a team session opens with the returned teamId and
                // sessionState. Otherwise SelectIconActivity starts with the whole result under
                // the extra key robot.
                if (result.hasBot) {
                    NimUIKit.startMultipleTeamSession(
                        this@OverallSearchMainActivity,
                        result.teamId,
                        result.sessionState
                    )
                } else {
                    val intent = Intent(this@OverallSearchMainActivity, SelectIconActivity::class.java)
                    intent.putExtra("robot", result)
                    startActivity(intent)
                }
            }

            override fun onError(message: String) {
                super.onError(message)
            }
        })
    }


    /**
     *  UI层 ->  set
     */
    override fun <T> successAction(data: T, action: String?) {
        if (action == "searchResult") {
            bone_layout.visibility = View.GONE
            // The generic data is cast to SearchMainResponse only for the searchResult action. The
            // loading layout is hidden before the cast.
            val dataObj = data as SearchMainResponse
            // At least one tab key builds the pager and hides the keyboard; an empty tab list
            // shows the empty layout instead. Either way, focus is cleared afterwards.
            if (dataObj.tabs.size >= 1) {
                initShowempty_layout(false)
                KeyboardUtils.hideSoftInput(window)
                initTabLayout(dataObj)
            } else {
                initShowempty_layout(true)
            }
            //搜索结束后屏蔽焦点 不自动弹出小键盘
            edi.clearFocus()
        }
    }

    override fun failedAction(errMessage: String?, action: String?) {
        if (action == "searchResult") {
            // A failed search hides the loading layout and shows the error text as a toast; the
            // previous tabs stay as they were.
            bone_layout.visibility = View.GONE
            ToastUtil.showToast(this, errMessage)
        }
    }

    override fun setDataToView() {

    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_overall_search_main
    }

    override fun getHeaderTitle(): Int {
        return -1
    }

    override fun isNeedHeader(): Boolean {
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The keyboard check runs only on ACTION_DOWN, so moves and releases do not trigger it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v?.getWindowToken())
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the press.
        return super.dispatchTouchEvent(ev)
    }
}
