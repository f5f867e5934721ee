/*
 * Runs a two-tab shopping cart screen: a ViewPager2 holding two CartTabFragment pages (types 0 and
 * 1) kept in step with a TabLayout, plus one bottom bar for select-all, totals, delete and
 * checkout. Each load goes through ShoppingCartUtils.getList, is stored in mCartDataModel, and is
 * pushed to both pages (the whole model to page 0, its checkData to page 1). setBottomLayout then
 * fills the bar from whichever part currentTabIndex selects. Reloads come from onResume,
 * pull-to-refresh, the activity-scoped CartViewModel, editItemCheck and an EventBus event.
 * Quantity changes patch the shown total and count in place without reloading.
 */
package com.garneno.kingpharmacist.ui.fragments

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.CollectionUtils
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.http.OdyHttpResponse
import com.teldanix.shopmodule.model.CartDataModel
import com.teldanix.shopmodule.model.CartTabCountVO
import com.teldanix.shopmodule.model.Product
import com.teldanix.shopmodule.sensors.SensorsUtils
import com.teldanix.shopmodule.ui.order.CartTabFragment
import com.teldanix.shopmodule.ui.order.CartViewModel
import com.teldanix.shopmodule.ui.order.PostFeeRuleDialogEvent
import com.teldanix.shopmodule.util.NumberUtils
import com.teldanix.shopmodule.util.ShoppingCartUtils
import com.teldanix.shopmodule.util.SwitchUtils
import com.teldanix.shopmodule.widget.CartTitleTab
import com.teldanix.shopmodule.widget.DialogFactory
import com.teldanix.shopmodule.widget.EmptyView
import com.teldanix.shopmodule.widget.NumberControlView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.ui.activity.HealthBaseFragment
import com.jk.libbase.utils.RouterCommonUtils
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.ui.widget.RefreshPagHeader
import com.garneno.kingpharmacist.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Main3rdCartFragment : HealthBaseFragment() {
    var tv_ymoney: TextView? = null
    var tv_submit: TextView? = null
    var tv_total_num: TextView? = null
    var tv_total_money: TextView? = null
    var cb_all: ImageView? = null
    var cl_bottom: ConstraintLayout? = null
    var tv_nav_right: TextView? = null
    var smartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Filled in initTabs in page order, so index 0 and 1 match ViewPager positions and
     * currentTabIndex. The delete and checkout handlers read fragments[currentTabIndex], so both
     * entries must be present in that order.
     */
    var fragments = ArrayList<CartTabFragment>()
    private var currPage = 0
    /**
     * Shared with the host activity; each changeValueLiveData value supplies the loading flag and
     * the toast message for getData.
     */
    val viewModel: CartViewModel by activityViewModels()

    /**
     * Set in onPageSelected. It picks the adapter for delete and checkout, the summary
     * setBottomLayout shows, and the tab type sent to verify and editItemCheck.
     */
    var currentTabIndex: Int = 0

    @JvmField
    var initTabIndex: Int = 0

    @JvmField
    var isActivity = false

    var tabLayout: TabLayout? = null
    var vp2: ViewPager2? = null
    var pageTitleTv: TextView? = null

    /**
     * Last successful getList result. While it is null, setBottomLayout hides the bottom bar and
     * the edit button, and the page-1 browse event reports an empty list.
     */
    private var mCartDataModel: CartDataModel? = null
    /**
     * Created with the field, not in initView, so getData can push data to it directly. The same
     * instance sits at fragments[0] (tabFragment2 at fragments[1]).
     */
    var tabFragment1: CartTabFragment = CartTabFragment.newInstance(0)
    var tabFragment2: CartTabFragment = CartTabFragment.newInstance(1)

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_main3_cart
    }

    override fun isNeedHeader(): Boolean {
        return false
    }

    override fun initView() {
        ARouter.getInstance().inject(this)

        val viewBar = rootView.findViewById<View>(R.id.viewBar)
        // The spacer view is sized to the status bar height so the header starts below the system
        // bar.
        val layoutParams = viewBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()

        tv_ymoney = rootView.findViewById(R.id.tv_ymoney)
        tv_submit = rootView.findViewById(com.jk.personal.R.id.tv_submit)
        tv_total_num = rootView.findViewById(R.id.textView17)
        val tv_check_all = rootView.findViewById<TextView>(R.id.tv_check_all)
        cb_all = rootView.findViewById(R.id.cb_all)
        tv_total_money = rootView.findViewById(R.id.tv_total_money)
        val layer_bottom = rootView.findViewById<Layer>(R.id.layer_bottom)
        cl_bottom = rootView.findViewById(R.id.cl_bottom)
        val layer_delete = rootView.findViewById<Layer>(R.id.layer_delete)
        val btn_delete = rootView.findViewById<Button>(R.id.button_sure2)
        smartRefreshLayout = rootView.findViewById(com.jk.personal.R.id.smartRefreshLayout)
        tv_nav_right = rootView.findViewById(R.id.tv_nav_right)
        val btn_nav_back = rootView.findViewById<ImageButton>(R.id.btn_nav_back)
        tabLayout = rootView.findViewById(R.id.cart_title_tab)
        vp2 = rootView.findViewById(R.id.vp)
        pageTitleTv = rootView.findViewById(R.id.tv_nav_title)

        // Only in activity mode does the back button show; it finishes the host activity, which is
        // cast to HealthBaseActivity.
        if (isActivity) {
            btn_nav_back.visibility = View.VISIBLE
            activity?.apply {
                BarUtils.transparentStatusBar(this)
            }
            btn_nav_back.setOnClickListener(View.OnClickListener { (context as HealthBaseActivity).finish() })
        } else {
            btn_nav_back.visibility = View.GONE
        }
        // Null emissions are ignored; value and value2 become getData's isShowLoading flag and its
        // message.
        viewModel.changeValueLiveData.observe(this) {
            it?.apply {
                getData(it.value, it.value2)
            }
        }

        // EventBus rejects registering the same subscriber twice, so the check guards a repeated
        // initView. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // On first creation mCartDataModel is still null here, so the setBottomLayout run from
        // onPageSelected only hides the bar.
        initTabs()

        // The label text doubles as the mode flag: "编辑" means normal mode with the checkout bar,
        // "完成" means delete mode. setBottomLayout also reads this text to decide whether tv_ymoney
        // shows.
        tv_nav_right?.text = "编辑"
        tv_nav_right?.setOnClickListener {
            if ("编辑".contentEquals(tv_nav_right?.text)) {
                tv_nav_right?.text = "完成"
                layer_delete.visibility = View.VISIBLE
                layer_bottom.visibility = View.GONE
            } else {
                tv_nav_right?.text = "编辑"
                layer_delete.visibility = View.GONE
                layer_bottom.visibility = View.VISIBLE
            }
        }

        //点击删除
        btn_delete.setOnClickListener {
            // Scans every section of the current page. If any checked product has a
            // prescriptionNum, the whole delete is refused, even when other checked items could be
            // removed. With nothing checked at all, only a toast is shown.
            var isChecked = false
            val shoppingCartAdapter = fragments[currentTabIndex].shoppingCartAdapter
            val sectionLists = shoppingCartAdapter.data
            for (sectionList in sectionLists) {
                if (sectionList.productList != null) {
                    for (productListBean in sectionList.productList) {
                        if (1 == productListBean.checked) {
                            isChecked = true
                            if (!TextUtils.isEmpty(productListBean.prescriptionNum)) {
                                ToastUtil.showCenterToast(R.string.prescription_delete_tips)
                                return@setOnClickListener
                            }
                        }
                    }
                }
            }
            if (!isChecked) {
                ToastUtil.showCenterToast("您还没有选择商品哦")
                return@setOnClickListener
            }
            // Null when the fragment has no activity; the later safe calls then skip wiring and
            // showing the dialog.
            val holder =
                activity?.let { it ->
                    DialogFactory.newBuild(it).setLayout(R.layout.dialog_bottom_delete)
                        .setWidth(1f)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setDimAmount(0.5f)
                        .setGravity(Gravity.BOTTOM).create()
                }

            holder?.getView<View>(R.id.button_cancel)?.setOnClickListener { holder.dismiss() }

            // Collects the itemId of each checked product in non-header sections. Unlike the check
            // above, any non-zero checked value counts here. The section group's storeId and
            // channel are copied into the product's temp fields so the tracking below can read
            // them.
            holder?.getView<View>(R.id.button_sure)?.setOnClickListener {
                holder?.dismiss()
                showLoadingDialog(context)
                val cartIds = ArrayList<String>()
                val products: MutableList<Product> = ArrayList()
                for (sectionIndex in 0 until shoppingCartAdapter.data.size) {
                    val sectionList = shoppingCartAdapter.data.get(sectionIndex)
                    if (!sectionList.isHeader) {
                        for (i in 0 until sectionList.productList.size) {
                            val bean: CartDataModel.ProductGroup? = sectionList.group
                            if (sectionList.productList[i].checked != 0) {
                                val product = sectionList.productList[i]
                                cartIds.add(product.itemId)

                                if (bean != null) {
                                    product.storeIdTemp = bean.storeId
                                    product.storeChannelModelTemp = bean.storeChannelModel
                                }
                                products.add(product)
                            }
                        }
                    }
                }
                // Tracking fires right after the request is sent, one event per collected product,
                // without waiting for the delete result. A channel of "O2O" is reported as "2" and
                // anything else as "1".
                ShoppingCartUtils.getInstance().delete(cartIds, CartDeleteCallback(this))
                for (product in products) {
                    SensorsUtils.trackDelShoppingCartCommodity(
                        product.mpId.toString(),
                        product.medicalGeneralName,
                        product.name,
                        product.storeIdTemp,
                        if ("O2O" == product.storeChannelModelTemp) "2" else "1",
                        product.firstCfdaName,
                        product.secondCfdaName,
                        product.thirdCfdaName
                    )
                }
            }
            holder?.show()
        }

        //刷新
        smartRefreshLayout?.setRefreshHeader(RefreshPagHeader(requireContext()))
        // Pull-to-refresh reloads without the loading dialog because the refresh header already
        // shows progress.
        smartRefreshLayout?.setOnRefreshListener { getData(false, null) }

        //点击结算
        tv_submit?.setOnClickListener {
            // Checkout needs at least one product with checked == 1 on the current page. The
            // verify call is given the current tab index, and its result goes to
            // CartVerifyCallback.
            val shoppingCartAdapter = fragments[currentTabIndex].shoppingCartAdapter
            val data = shoppingCartAdapter?.data
            var isChecked = false
            if (data != null) {
                for (sectionList in data) {
                    sectionList?.productList?.let {
                        for (productListBean in it) {
                            if (1 == productListBean.checked) {
                                isChecked = true
                            }
                        }
                    }
                }
            }
            if (!isChecked) {
                ToastUtil.showCenterToast("您还没有选择商品哦")
                return@setOnClickListener
            }

            showLoadingDialog(context)
            ShoppingCartUtils.getInstance().verify(currentTabIndex, null, CartVerifyCallback(this))
        }
        //点击全选
        cb_all?.setOnClickListener {
            // Toggles against the current visual state: when cb_all is selected it sends "0" to
            // clear the selection, otherwise "1". The cart is then reloaded by editItemCheck.
            val cb_all_select = if (cb_all?.isSelected == true) "0" else "1"
            editItemCheck(currentTabIndex, "", cb_all_select, "1")
        }
        //点击全选
        tv_check_all.setOnClickListener {
            // Same toggle as the checkbox, so tapping the label behaves identically.
            val cb_all_select = if (cb_all?.isSelected == true) "0" else "1"
            editItemCheck(currentTabIndex, "", cb_all_select, "1")
        }
    }

    private fun initTabs() {
        fragments.add(tabFragment1)
        fragments.add(tabFragment2)

        // Swiping is turned off, so pages change only through tab taps or setCurrentItem. With two
        // pages and a limit of 1, the other page stays alive.
        vp2?.isUserInputEnabled = false
        vp2?.offscreenPageLimit = 1
        vp2?.adapter = CartTabPagerAdapter(this)
        vp2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Stored before setBottomLayout runs, since that method reads currentTabIndex.
                currentTabIndex = position

                val tabCount = tabLayout?.tabCount ?: 0
                // Each tab's custom view is cast to CartTitleTab, as set by the mediator below,
                // and only the selected position is highlighted.
                for (i in 0 until tabCount) {
                    (tabLayout?.getTabAt(i)?.customView as CartTitleTab).chooseTab(position == i)
                }

                setBottomLayout()

                //如果进入浏览需求清单
                if (position == 1) {
                    val dataList = ArrayList<Product>()

                    val storeList: List<CartDataModel.ProductGroup>? =
                        mCartDataModel?.getCheckData()?.getStoreList()
                    if (storeList != null && storeList.isNotEmpty()) {
                        for (storeListBean in storeList) {
                            val productGroups = storeListBean.productGroups
                            for (productGroupsBean in productGroups) {
                                val productList = productGroupsBean.productList
                                if (productList.isNotEmpty()) {
                                    dataList.addAll(productList)
                                }
                            }
                        }
                    }

                    //停售
                    val storeList2: List<CartDataModel.ProductGroup>? =
                        mCartDataModel?.getCheckData()?.getStopStoreProducts()
                    if (storeList2 != null && storeList2.isNotEmpty()) {
                        for (storeListBean in storeList2) {
                            val productGroups = storeListBean.productGroups
                            for (productGroupsBean in productGroups) {
                                val productList = productGroupsBean.productList
                                if (productList.isNotEmpty()) {
                                    dataList.addAll(productList)
                                }
                            }
                        }
                    }

                    //失效
                    val failList: List<CartDataModel.ProductGroup>? =
                        mCartDataModel?.getCheckData()?.getFailureProducts()
                    if (failList != null && failList.isNotEmpty()) {
                        for (storeListBean in failList) {
                            val productGroups = storeListBean.productGroups
                            for (productGroupsBean in productGroups) {
                                val productList = productGroupsBean.productList
                                if (productList.isNotEmpty()) {
                                    dataList.addAll(productList)
                                }
                            }
                        }
                    }
                    SensorsUtils.trackBrowseDemandList(SensorsUtils.getProductIdList(dataList))
                }
            }
        })

        // Clears existing tabs so the only tabs are the ones the mediator creates from the
        // adapter.
        tabLayout?.removeAllTabs()


        tabLayout?.let { tl ->
            vp2?.let {
                // With autoRefresh set to true, the mediator rebuilds the tabs when the adapter's
                // data changes. Each tab gets a CartTitleTab for its position, highlighted if it
                // matches currentTabIndex.
                TabLayoutMediator(tl, it, true) { tab, position ->
                    val tabView = CartTitleTab(requireContext(), null, 0, position)
                    tabView.chooseTab(position == currentTabIndex)
                    tab.customView = tabView
                }.attach()
            }
        }

        vp2?.setCurrentItem(initTabIndex, false)
    }


    /**
     * On success the dialog is left open, because getData reopens and then dismisses it. On error
     * it is closed here.
     */
    private fun editItemCheck(tabType: Int, checkedId: String?, operate: String?, type: String?) {
        showLoadingDialog(context)
        ShoppingCartUtils.getInstance().editItemCheck(tabType, checkedId, operate, type,
            object : OdyHttpResponse<Any?>() {
                override fun onSuccess(dataBean: Any?) {
                    getData()
                }

                override fun onError(errorMsg: String) {
                    super.onError(errorMsg)
                    dismissDialog()
                }
            })
    }

    /**
     * Default reload: shows the loading dialog and no message toast.
     */
    fun getData() {
        getData(true, null)
    }

    fun getData(isShowLoading: Boolean, msg: String?) {
        if (isShowLoading) {
            showLoadingDialog(context)
        }
        ShoppingCartUtils.getInstance().getList(null, object : OdyHttpResponse<CartDataModel>() {
            override fun onSuccess(dataBean: CartDataModel?) {
                // The model is stored before setBottomLayout and the page-1 browse tracking read
                // it. Page 1 only ever sees checkData.
                mCartDataModel = dataBean
                tabFragment1.setData(dataBean)
                tabFragment2.setData(dataBean?.checkData)

                // The cart counts as non-empty if either the top-level store list or checkData's
                // store list has entries. Both branches keep the tabs visible and the plain title
                // hidden; only the edit button differs.
                if (dataBean != null && (!CollectionUtils.isEmpty(dataBean.storeList) || dataBean.checkData != null && !CollectionUtils.isEmpty(
                        dataBean.checkData.storeList
                    ))
                ) {
                    tabLayout?.visibility = View.VISIBLE
                    tv_nav_right?.visibility = View.VISIBLE

                    pageTitleTv?.visibility = View.GONE
                } else {
                    tabLayout?.visibility = View.VISIBLE
                    tv_nav_right?.visibility = View.GONE

                    pageTitleTv?.visibility = View.GONE
                }

                setBottomLayout()

                // Tab badges are requested only for a logged-in user; otherwise they keep their
                // last values.
                if (SwitchUtils.isLogin()) {
                    getTabBadgeCount()
                }

                dismissDialog()
            }

            override fun onComplete() {
                // The message passed in, for example through changeValueLiveData, is shown after
                // the request finishes.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showCenterToast(msg)
                }
                // The refresh header is closed with a 1600 ms delay.
                smartRefreshLayout?.finishRefresh(1600)

                fragments[0].shoppingCartAdapter
                    .setEmptyView(R.layout.layout_empty_shop_cart)

                fragments[1].shoppingCartAdapter
                    .setEmptyView(R.layout.layout_empty_shop_cart)

                //全部tab页面
                if (!SwitchUtils.isLogin()) {
                    fragments.forEach { fragment ->
                        val emptyLayout = fragment.shoppingCartAdapter.emptyLayout
                        val view = emptyLayout?.findViewById<EmptyView>(com.jk.personal.R.id.empty_layout)
                        view?.setRootPading(0f, 0f, 0f, if (isActivity) 22f else 0f)
                        view?.init(
                            R.drawable.ic_empty_goods,
                            "登录查看购物车商品",
                            "",
                            "立即登录"
                        )
                        view?.setEmptyClick(object : EmptyView.EmptyClick {
                            override fun onClick() {
                                RouterCommonUtils.goLogin(activity)
                            }
                        })
                    }
                } else {
                    fragments.forEach { fragment ->
                        val emptyLayout = fragment.shoppingCartAdapter.emptyLayout
                        val view = emptyLayout?.findViewById<EmptyView>(com.jk.personal.R.id.empty_layout)
                        view?.setRootPading(0f, 0f, 0f, if (isActivity) 22f else 0f)
                    }
                }
                dismissDialog()
            }

            // The previous mCartDataModel is kept. The bar and edit button are hidden directly,
            // without calling setBottomLayout.
            override fun onError(errorMsg: String) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showCenterToast(errorMsg)
                }

                val title = "购物车"
                // The title text is set here, although pageTitleTv visibility is not changed in
                // this handler.
                pageTitleTv?.text = title

                smartRefreshLayout?.finishRefresh(1600)
                // 异常展示空数据页面
                fragments[0].shoppingCartAdapter?.setEmptyView(R.layout.layout_empty_shop_cart)
                fragments[1].shoppingCartAdapter?.setEmptyView(R.layout.layout_empty_shop_cart)

                //全部tab页面
                fragments.forEach { fragment ->
                    val emptyLayout = fragment.shoppingCartAdapter.emptyLayout
                    val view = emptyLayout?.findViewById<EmptyView>(com.jk.personal.R.id.empty_layout)
                    view?.setRootPading(0f, 0f, 0f, if (isActivity) 22f else 0f)
                }

                cl_bottom?.visibility = View.GONE
                tv_nav_right?.visibility = View.GONE
                dismissDialog()
            }
        })
    }

    private fun getTabBadgeNum(dataBean: CartDataModel?): Int {
        var badgeNum = 0

        if (dataBean == null) {
            return badgeNum
        }

        val topStoreSize: Int = CollectionUtils.size(dataBean.storeList)
        for (topStoreIndex in 0 until topStoreSize) {
            val topStore = dataBean.storeList[topStoreIndex]
            val productGroupsSize: Int = CollectionUtils.size(topStore.productGroups)
            for (productGroupsIndex in 0 until productGroupsSize) {
                val productGroups = topStore.productGroups[productGroupsIndex]
                val productListSize: Int = CollectionUtils.size(productGroups.productList)
                for (productListIndex in 0 until productListSize) {
                    val product: Product? = productGroups.productList[productListIndex]
                    if (product != null && 1 == product.checked) {
                        badgeNum += product.num
                    }
                }
            }
        }
        return badgeNum
    }

    private fun getTabBadgeCount() {
        // Requested on the io scheduler and delivered on the main thread. count goes to tab 0's
        // badge and demandCount to tab 1's.
        ApiFactory.ODY_API_SERVICE.getCartTabNum(HashMap<String, Any>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<CartTabCountVO>() {
                override fun onSuccess(dataBean: CartTabCountVO) {
                    super.onSuccess(dataBean)
                    (tabLayout?.getTabAt(0)?.customView as CartTitleTab)
                        .setNumber(dataBean.count)
                    (tabLayout?.getTabAt(1)?.customView as CartTitleTab)
                        .setNumber(dataBean.demandCount)
                }

                override fun onError(errorMsg: String) {
                    super.onError(errorMsg)
                }
            })
    }

    /**
     * Visibility rule: if both store lists are empty, the bar and edit button are hidden.
     * Otherwise tab 0 needs storeList and tab 1 needs checkData.storeList. Example: storeList
     * empty and checkData holding a store gives a hidden bar on tab 0 and a visible bar on tab 1.
     */
    private fun setBottomLayout() {
        if (mCartDataModel == null) {
            cl_bottom?.visibility = View.GONE
            tv_nav_right?.visibility = View.GONE
            return
        }

        val tabIndex = currentTabIndex
        // If the selected summary is null, amount stays "" and totalNum stays "0".
        var amount: String? = ""
        var totalNum = "0"

        var isEmpty =
            CollectionUtils.isEmpty(mCartDataModel?.storeList) && CollectionUtils.isEmpty(
                mCartDataModel?.checkData?.storeList
            )

        if (isEmpty) {
            cl_bottom?.visibility = View.GONE
            tv_nav_right?.visibility = View.GONE
        } else if (tabIndex == 0) {
            if (CollectionUtils.isNotEmpty(mCartDataModel?.storeList)) {
                cl_bottom?.visibility = View.VISIBLE
                tv_nav_right?.visibility = View.VISIBLE
            } else {
                cl_bottom?.visibility = View.GONE
                tv_nav_right?.visibility = View.GONE
            }
        } else if (tabIndex == 1) {
            if (!CollectionUtils.isEmpty(mCartDataModel?.checkData?.storeList)) {
                cl_bottom?.visibility = View.VISIBLE
                tv_nav_right?.visibility = View.VISIBLE
            } else {
                cl_bottom?.visibility = View.GONE
                tv_nav_right?.visibility = View.GONE
            }
        }

        // Page 0 reads the top-level model. The discount line appears only in normal mode and only
        // when promotion plus coupon discount is above 0; a discount of 0.0 hides it.
        if (tabIndex == 0) {
            cb_all?.isSelected = mCartDataModel?.isAllChecked == true
            mCartDataModel?.summary?.apply {
                amount = this.amount
                totalNum = this.totalNum ?: "0"
            }
            if ("编辑".contentEquals(tv_nav_right?.text)) {
                //满减优惠 + 优惠卷优惠
                val discount: Double =
                    mCartDataModel?.summary?.promotionAndCouponDiscount ?: 0.0
                if (discount > 0) {
                    tv_ymoney?.visibility = View.VISIBLE
                    tv_ymoney?.text =
                        "已优惠¥${NumberUtils.subZeroAndDot(discount.toString())}，明细详见结算页"
                } else {
                    tv_ymoney?.visibility = View.GONE
                }
            } else {
                tv_ymoney?.visibility = View.GONE
            }
        } else {
            // Page 1 reads checkData and always sets the fixed note text, which shows only in
            // normal mode.
            cb_all?.isSelected = mCartDataModel?.checkData?.isAllChecked == true
            mCartDataModel?.checkData?.summary?.apply {
                amount = this.amount
                totalNum = this.totalNum ?: "0"
            }
            if ("编辑".contentEquals(tv_nav_right?.text)) {
                tv_ymoney?.visibility = View.VISIBLE
            } else {
                tv_ymoney?.visibility = View.GONE
            }
            tv_ymoney?.text = "优惠金额以结算页为准"
        }
        // The total is written with a one-character "¥" prefix. OnProductNumberChange relies on
        // that prefix when it strips the first character to parse the amount.
        NumberUtils.setFormatPrice(tv_total_money, "¥" + NumberUtils.subZeroAndDot(amount))
        tv_total_num?.text = "已选${totalNum}件，合计"

        // The submit label depends on the page: "结算" for tab 0 and "开方购药" for tab 1.
        val formatStr = if (tabIndex == 0) "结算" else "开方购药"
        tv_submit?.text = formatStr
    }

    override fun setDataToView() {
    }

    /**
     * Each resume reloads the cart with the loading dialog, so the cart is refreshed after
     * returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostFeeRuleDialogClose(event: PostFeeRuleDialogEvent?) {
        getData()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnProductNumberChange(e: NumberControlView.NumberChangeEvent) {
        // Only events whose clz equals the host activity's class are handled, so quantity changes
        // on other screens are ignored.
        if (e.clz == context?.javaClass) {
            try {
                // Drops the "¥" prefix and adjusts the total with BigDecimal: operationType 1 adds
                // price and any other value subtracts it. Example: "¥25.5" with price 3 and
                // operationType 1 becomes 28.5. A parse failure leaves the total as it was.
                val oldMoney = tv_total_money!!.text.toString().substring(1)
                val oldMoneyBig = BigDecimal(oldMoney)
                val price = BigDecimal(e.price.toString())
                val newPrice = if (e.operationType == 1) {
                    //加
                    oldMoneyBig.add(price)
                } else {
                    //减
                    oldMoneyBig.subtract(price)
                }
                NumberUtils.setFormatPrice(tv_total_money, "¥" + NumberUtils.subZeroAndDot(newPrice.toString()))
            } catch (E: Exception) {
            }

            try {
                val oldNum = tv_total_num!!.text.toString()

                var showNum: Int

                // Takes the last run of digits in the count text; for "已选3件，合计" that is 3. An add
                // makes it 4 and also raises the current tab's badge by one.
                val pattern = Pattern.compile("\\d+")
                val matcher = pattern.matcher(oldNum)
                var newNum = "0"
                while (matcher.find()) {
                    newNum = matcher.group(0)
                }

                val change = if (e.operationType == 1) 1 else -1
                showNum = newNum.toInt() + change
                val titleTab = tabLayout!!.getTabAt(currentTabIndex)!!.customView as CartTitleTab
                titleTab.setNumber(titleTab.mNumber + change)

                tv_total_num!!.text = "已选${showNum}件，合计"
            } catch (E: Exception) {
            }
        }
    }
}
