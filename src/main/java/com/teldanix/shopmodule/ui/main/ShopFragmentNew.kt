/*
 * Drives the shop home tab. initView wires the floor providers, pull-to-refresh and the search,
 * scan and cart clicks. setDataToView and each refresh call loadData, which sends the hot-word,
 * floor and cart-count requests independently. Floors are split by type: types 1 and 2 go to the
 * provider adapter, and type 3 becomes goods tabs whose pages each fetch their own goods when
 * bound. onResume and onPause watch login changes and time visible, and a finished floor load
 * tells the host it may show its popups. Every callback checks that the view still exists before
 * touching the binding.
 */
package com.teldanix.shopmodule.ui.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayoutMediator
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.model.BaseModel
import com.teldanix.shopmodule.model.HomeTabProductBean
import com.teldanix.shopmodule.ui.goods.GoodsActivity
import com.teldanix.shopmodule.ui.order.channelCodeO2O
import com.teldanix.shopmodule.ui.search.SearchActivity
import com.teldanix.shopmodule.util.GlideHelper
import com.teldanix.shopmodule.util.NumberUtils
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.teldanix.lib.http.HttpResponse
import com.teldanix.shopmodule.base.BaseShopFragment
import com.teldanix.shopmodule.databinding.FragmentHomeNewBinding
import com.teldanix.shopmodule.http.ApiConstants
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.http.OdyHttpResponse
import com.teldanix.shopmodule.model.CouponBean
import com.teldanix.shopmodule.model.FloorBean
import com.teldanix.shopmodule.model.HomeHotWordEntity
import com.teldanix.shopmodule.model.HomeMainListItemBean
import com.teldanix.shopmodule.ui.main.item.type.provider.HomeBannerProvider
import com.teldanix.shopmodule.ui.main.item.type.provider.HomeSliderProvider
import com.teldanix.shopmodule.ui.main.item.type.provider.OnBannerScrollChangeBgListener
import com.teldanix.shopmodule.util.ShoppingCartUtils
import com.teldanix.shopmodule.util.SwitchUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The shop home tab: search box (the first hot word), scan, cart with its count, and the page's
 * floors from the floor endpoint: banners and sliders drawn by the floor providers (types 1, 2),
 * goods floors (type 3) as tabs of goods below them. Pull to reload. For a new user it shows the
 * new-user floating entry.
 */
class ShopFragmentNew : BaseShopFragment() {

    /** The host's popup queue: ask for the popups again, or go on showing them. */
    interface MainDialogShowListener {
        /**
         * Called from onResume when the login state has changed since the last check.
         */
        fun getMainPopAllAgain()

        /**
         * Called after each successful floor load, but only while this tab is the current one.
         */
        fun mainDialogShow()
    }

    lateinit var binding: FragmentHomeNewBinding
    private var mainDialogShowListener: MainDialogShowListener? = null
    /**
     * Set by the host and true by default. It gates the visit timing in onResume and onPause and
     * the popup signal after loading.
     */
    private var currentFragmentShow = true
    /**
     * Zero means onResumeX has not run yet, which onPauseX treats as nothing to measure.
     */
    private var startTime = 0L
    /**
     * Whole seconds of the last visit, written by onPauseX.
     */
    private var browserDuration = 0L
    /**
     * Read once when the fragment is constructed, then refreshed only in onResume when the state
     * differs.
     */
    private var wasLogin = SwitchUtils.isLogin()
    private val floorAdapter = FloorAdapter()

    fun setMainDialogShowListener(listener: MainDialogShowListener?) {
        mainDialogShowListener = listener
    }

    fun setCurrentFragmentShow(show: Boolean) {
        currentFragmentShow = show
    }

    /**
     * No layout id, because onCreateView inflates the view binding instead.
     */
    override fun getContentLayoutId(): Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeNewBinding.inflate(inflater, container, false)
        rootView = binding.root
        return binding.root
    }

    override fun initView() {
        // Gives the top spacer the status bar's height so the content starts below it.
        binding.viewTop.layoutParams = binding.viewTop.layoutParams.apply { height = BarUtils.getStatusBarHeight() }
        // The banner provider reports a colour as its banner scrolls, and the page root takes that
        // colour.
        floorAdapter.addItemProvider(HomeBannerProvider(object : OnBannerScrollChangeBgListener {
            override fun onBannerScrollChangeBg(color: Int) {
                binding.llRoot.setBackgroundColor(color)
            }
        }))
        floorAdapter.addItemProvider(HomeSliderProvider())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = floorAdapter
        // The refresh spinner is stopped only by loadFloors' callbacks.
        binding.smartRefreshLayout.setOnRefreshListener { loadData() }
        val toSearch = View.OnClickListener { toSearch() }
        binding.llSearch.setOnClickListener(toSearch)
        binding.tvSearch.setOnClickListener(toSearch)
        binding.llEmptySearch.setOnClickListener(toSearch)
        val toScan = View.OnClickListener {
            // The scanner is started by class name, so it resolves only at run time.
            startActivity(Intent().setClassName(requireContext(), "com.garneno.kingpharmacist.ProxyScannerActivity"))
        }
        binding.llScan.setOnClickListener(toScan)
        binding.ivScan.setOnClickListener(toScan)
        // Hidden until checkIsNewUser runs again and finds coupons.
        binding.floatingCloseIv.setOnClickListener { binding.floatingEntry.visibility = View.GONE }
        // The cart is the host's cart tab: select it in the host's bottom bar.
        binding.ivCart.setOnClickListener {
            activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)?.selectedItemId = R.id.navigation_circle
        }
    }

    override fun setDataToView() {
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // A login or logout elsewhere changes which popups the user gets.
        if (wasLogin != SwitchUtils.isLogin()) {
            // Updated before asking the host, so a single change triggers only one reload.
            wasLogin = SwitchUtils.isLogin()
            mainDialogShowListener?.getMainPopAllAgain()
        }
        // The timers run only while this tab is the one shown.
        if (currentFragmentShow) onResumeX()
    }

    override fun onPause() {
        if (currentFragmentShow) onPauseX()
        super.onPause()
    }

    /** The tab became visible (or the screen resumed on it): the cart count may have changed. */
    fun onResumeX() {
        // elapsedRealtime is used so that changes to the wall clock do not distort the measured
        // time.
        startTime = SystemClock.elapsedRealtime()
        // The host may call this before the view exists, and refreshCartCount needs the binding.
        if (view != null) refreshCartCount()
    }

    /** The tab is left: how long it was seen, in seconds. */
    fun onPauseX() {
        if (startTime == 0L) return
        // Integer division truncates: 65,400 ms on screen gives 65 seconds.
        browserDuration = (SystemClock.elapsedRealtime() - startTime) / 1000
    }

    private fun toSearch() {
        startActivity(Intent(requireContext(), SearchActivity::class.java).putExtra("from", "商城首页"))
    }

    private fun loadData() {
        // The three requests run in parallel and finish in any order.
        loadHotWord()
        loadFloors()
        refreshCartCount()
    }

    private fun loadHotWord() {
        // Page and size are sent as strings; only the first word is used.
        ApiFactory.MAIN_API_SERVICE.getSearchHot("1", "10")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<List<HomeHotWordEntity>>() {
                override fun onSuccess(data: List<HomeHotWordEntity>?) {
                    // The view may be destroyed before the answer arrives, and the binding would
                    // then belong to a dead view.
                    if (view == null) return
                    // A null or empty answer leaves both the shared default and the shown hint
                    // unchanged.
                    val word = data?.firstOrNull()?.hotsWord ?: return
                    // A shared static field, so other screens see the new default search word too.
                    ApiConstants.defaultSearchWord = word
                    binding.tvSearch.text = word
                    binding.tvEmptySearch.text = word
                }
            })
    }

    private fun loadFloors() {
        val map = HashMap<String, Any>()
        map["pageCode"] = HYS_HOME
        // An Integer here, while GoodsPresenter sends platform as the string "3".
        map["platform"] = 3
        ApiFactory.MAIN_API_SERVICE.getMainList2(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<List<HomeMainListItemBean>>() {
                override fun onSuccess(data: List<HomeMainListItemBean>?) {
                    if (view == null) return
                    binding.smartRefreshLayout.finishRefresh()
                    // Example: types [3, 1, 2, 3] give floors [1, 2] with the type-1 floor marked
                    // first, and two goods tabs. Other types are dropped.
                    val floors = data?.filter { it.type == 1 || it.type == 2 } ?: emptyList()
                    floors.forEachIndexed { i, floor -> floor.isFirstFloor = i == 0 }
                    floorAdapter.setList(floors)
                    // Must run before the next line, which reads goodsTabs filled by this call.
                    showGoodsTabs(data?.filter { it.type == 3 } ?: emptyList())
                    binding.llEmpty.visibility = if (floors.isEmpty() && goodsTabs.isEmpty()) View.VISIBLE else View.GONE
                    // The home is showing: the host may show its popups now.
                    if (currentFragmentShow) mainDialogShowListener?.mainDialogShow()
                }

                override fun onError(message: String?) {
                    if (view == null) return
                    binding.smartRefreshLayout.finishRefresh(false)
                    // A failed reload keeps the floors already shown; the empty view appears only
                    // if nothing was ever loaded.
                    if (floorAdapter.data.isEmpty()) binding.llEmpty.visibility = View.VISIBLE
                }
            })
    }

    private fun refreshCartCount() {
        // A logged-out user gets no request and no badge.
        if (!SwitchUtils.isLogin()) {
            binding.tvCount.visibility = View.GONE
            return
        }
        ShoppingCartUtils.getInstance().getCartNum(null) { num ->
            if (view == null) return@getCartNum
            binding.tvCount.visibility = if (num > 0) View.VISIBLE else View.GONE
            // Counts above 99 read "99+", so 120 shows "99+" and 0 hides the badge.
            binding.tvCount.text = if (num > 99) "99+" else num.toString()
        }
    }

    /**
     * A logged-in user who can still get the new-member coupons sees the new-user floating entry.
     */
    fun checkIsNewUser() {
        ApiFactory.MAIN_API_SERVICE.newMemberCoupon()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<List<CouponBean>>() {
                override fun onSuccess(data: List<CouponBean>?) {
                    if (view == null) return
                    // A null or empty coupon list hides the entry; any coupon shows it.
                    binding.floatingEntry.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.floatingStaticImg.setBackgroundColor(Color.parseColor("#F23C3C"))
                }
            })
    }

    /**
     * Shared by showGoodsTabs, the pager adapter, the tab-title lambda and the empty check in
     * loadFloors; the adapter holds this same instance.
     */
    private val goodsTabs = ArrayList<FloorBean>()
    private var tabMediator: TabLayoutMediator? = null

    /** The goods floors as tabs under the floors, each page the goods of its module. */
    private fun showGoodsTabs(tabs: List<FloorBean>) {
        goodsTabs.clear()
        goodsTabs.addAll(tabs)
        binding.tabLayoutFl.visibility = if (goodsTabs.isEmpty()) View.GONE else View.VISIBLE
        // The old mediator is detached so that it stops syncing the tabs. A new adapter is set
        // before attach, because TabLayoutMediator.attach throws when the pager has no adapter.
        tabMediator?.detach()
        binding.pager.adapter = GoodsPagerAdapter(goodsTabs)
        tabMediator = TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
            tab.text = goodsTabs[position].templateVariableObj?.customName
        }
        tabMediator?.attach()
    }

    /**
     * Each page is a two-column grid of one goods module.
     */
    private class GoodsPagerAdapter(private val tabs: List<FloorBean>) : RecyclerView.Adapter<GoodsPagerAdapter.Page>() {
        class Page(val list: RecyclerView) : RecyclerView.ViewHolder(list)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
            val list = RecyclerView(parent.context)
            list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            list.layoutManager = GridLayoutManager(parent.context, 2)
            return Page(list)
        }

        override fun onBindViewHolder(holder: Page, position: Int) {
            // Every bind makes a new adapter and a new request. A rebound page loads again, and an
            // answer from an earlier bind fills only that earlier adapter.
            val adapter = TabGoodsAdapter()
            holder.list.adapter = adapter
            val map = HashMap<String, String>()
            // A module with no id is requested with an empty moduleId.
            map["moduleId"] = tabs[position].templateVariableObj?.moduleId ?: ""
            map["pageNo"] = "1"
            map["pageSize"] = "20"
            ApiFactory.MAIN_API_SERVICE.getHomeTabCmsProducts(channelCodeO2O, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpResponse<BaseModel<HomeTabProductBean>>() {
                    override fun onSuccess(data: BaseModel<HomeTabProductBean>?) {
                        // Unlike the other callbacks, this one has no view check and no error
                        // handling: a failure leaves the page empty.
                        adapter.setList(data?.pageData ?: emptyList())
                    }
                })
        }

        override fun getItemCount(): Int = tabs.size
    }

    private class TabGoodsAdapter : BaseQuickAdapter<HomeTabProductBean, BaseViewHolder>(R.layout.item_shop_recommend_goods) {
        init {
            setOnItemClickListener { _, view, position ->
                view.context.startActivity(Intent(view.context, GoodsActivity::class.java).putExtra("channelSkuId", data[position].mpId).putExtra("from", "商城首页"))
            }
        }

        override fun convert(holder: BaseViewHolder, item: HomeTabProductBean) {
            GlideHelper.setImage(holder.getView(R.id.iv_img), item.picUrl)
            holder.setText(R.id.tv_name, item.mpName)
            NumberUtils.setFormatPrice(holder.getView(R.id.tv_price), "¥" + NumberUtils.subZeroAndDot(item.price.toString()))
        }
    }

    private class FloorAdapter : BaseProviderMultiAdapter<FloorBean>() {
        /**
         * The floor's type is the item type, so the provider registered for that type draws it;
         * only types 1 and 2 reach this adapter.
         */
        override fun getItemType(data: List<FloorBean>, position: Int): Int = data[position].type
    }
}
