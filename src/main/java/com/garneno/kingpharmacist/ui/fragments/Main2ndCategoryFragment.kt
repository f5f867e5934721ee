/*
 * Shows a two-pane category browser. The left list holds top-level categories, and the right
 * three-column grid holds the selected category's subcategories, with an optional banner ad at the
 * top. On resume, if no tree is loaded yet, the category tree is fetched in two chained requests:
 * first a CMS id, then the tree for that id. initLayout then fills the left list, and
 * initItemsListLayout rebuilds the grid for selectIndex, fetching that category's banner again on
 * every selection. While currentFragmentShow is true, the time between onResumeX and onPauseX is
 * reported through SensorsUtils.
 */
package com.garneno.kingpharmacist.ui.fragments

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldanix.shopmodule.http.ApiConstants
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.http.OdyHttpResponse
import com.teldanix.shopmodule.model.AdModel
import com.teldanix.shopmodule.model.AdRespModel
import com.teldanix.shopmodule.model.CategoryModel
import com.teldanix.shopmodule.model.SelectAreaModel
import com.teldanix.shopmodule.model.SortItemModel
import com.teldanix.shopmodule.sensors.SensorsUtils
import com.teldanix.shopmodule.ui.goods.GoodsPresenter
import com.teldanix.shopmodule.ui.search.SearchActivity
import com.teldanix.shopmodule.ui.sort.PrimaryAdapter
import com.teldanix.shopmodule.ui.sort.SortGridAdapter
import com.teldanix.shopmodule.ui.sort.SortResultActivity
import com.teldanix.shopmodule.util.NumberUtils
import com.teldanix.shopmodule.widget.SearchEditText
import com.jk.libbase.ui.activity.HealthBaseFragment
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class Main2ndCategoryFragment : HealthBaseFragment() ,View.OnClickListener{
    /**
     * Zero means onResumeX has not run yet, so onPauseX reports nothing.
     */
    private var startTime: Long = 0
    /**
     * Last measured visible time in seconds, kept as text; it is reused when the clock has not
     * moved past startTime.
     */
    var browserDuration:String = "0"

    var rv_primary:RecyclerView? = null
    var rv_items:RecyclerView? = null
    var categoryModelList : List<CategoryModel>? = null
    var itemList : java.util.ArrayList<SortItemModel>? = null
    var mAdModel : AdModel? = null
    var primaryAdapter : PrimaryAdapter? = null
    var itemAdapter:SortGridAdapter? = null
    /**
     * Index into categoryModelList of the highlighted top-level category; set to 0 in
     * setDataToView and by the left list's click callback.
     */
    var selectIndex:Int = 0
    /**
     * Raised by each initItemsListLayout call so only the newest ad reply is applied. For example,
     * tapping two categories quickly gives sequences 1 and 2, and a late reply for 1 returns early
     * because 1 != 2.
     */
    private var adRequestSeq = 0
    /**
     * 是否当前fragment 显示
     */
    var currentFragmentShow = false
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_main2_category
    }

    override fun onResume() {
        super.onResume()
        // The tree is requested only while nothing is loaded, so returning to this screen keeps
        // the current list and selection.
        if (categoryModelList == null || categoryModelList!!.size == 0) {
            getCategory()
        }
        // Time is tracked only while the fragment is flagged as the shown one.
        if(currentFragmentShow){
            onResumeX()
        }
    }

    fun onResumeX(){
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        if(currentFragmentShow){
            onPauseX()
        }
        super.onPause()
    }

    fun onPauseX(){
        // Without a start time there is no interval to measure.
        if(startTime == 0L)return
        if (System.currentTimeMillis() > startTime) {
            // For example, 2500 ms elapsed gives 2.5f, and its text "2.5" is formatted by
            // NumberUtils.subTwoAfterDotF.
            browserDuration = NumberUtils.subTwoAfterDotF(((System.currentTimeMillis() - startTime) / 1000f).toString())
        }
        // Reported even when the clock did not advance, in which case the previous browserDuration
        // is sent.
        SensorsUtils.trackBrowsCategoryPage("$browserDuration")
    }


    override fun initView() {
        rv_items = rootView.findViewById(R.id.rv_items)
        rv_primary = rootView.findViewById(R.id.rv_primary)
        rootView.findViewById<View>(R.id.scan).setOnClickListener(this)
        // This id comes from the com.jk.personal R class, the same id that onClick matches to open
        // search.
        rootView.findViewById<View>(com.jk.personal.R.id.search).setOnClickListener(this)
        rv_primary?.layoutManager = LinearLayoutManager(requireContext())
        rv_primary?.addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext())
                .size(0).build())
        // Tapping a left-hand category stores its index and rebuilds the grid, which also starts a
        // new ad request.
        primaryAdapter = PrimaryAdapter(requireContext()) { s, index ->
            selectIndex = index
            initItemsListLayout()
        }
        rv_primary?.adapter = primaryAdapter
        //list
        rv_items?.layoutManager = GridLayoutManager(context, 3)
        rv_items?.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .color(0).size(0).build())
        //item list
        itemList= java.util.ArrayList<SortItemModel>()
        // Position -1 stands for the banner; any other position indexes itemList.
        itemAdapter = SortGridAdapter(context, itemList!!) { position ->
            if(position==-1){
                //广告点击事件
                mAdModel?.dispatch(context, "商品分类页", "商品分类页")
            }else {
                // Type 1 rows are second-level headers and type 0 rows are their children, so the
                // result page receives class level 2 or 3.
                val isTitle = itemList?.get(position)?.itemType == 1
                val classLevel = if (isTitle) 2 else 3
                startActivity(Intent(context, SortResultActivity::class.java)
                        .putExtra("categoryName", itemList?.get(position)?.categoryName)
                        .putExtra("categoryId", itemList?.get(position)?.categoryId)
                        .putExtra("businessType", 4)
                        .putExtra("classLevel", classLevel)
                        .putExtra("pageType", "商品分类页"))
            }
        }
        rv_items?.adapter = itemAdapter
    }

    override fun setDataToView() {
        selectIndex = 0
        // This dialog is closed by the category and ad callbacks, not here.
        showLoadingDialog(context)
        selectHint()
    }

    private fun selectHint() {
        GoodsPresenter().getAds("SEARCH", "24", object :GoodsPresenter.GroupBuyCallback<List<AdRespModel>>(){
            override fun onSuccess(dataBean: List<AdRespModel>) {
                try {
                    // Only the first ad's first source is read; an empty list throws, the catch
                    // swallows it, and the default search word stays unchanged.
                    val content = dataBean[0].adSourceVOList[0].content
                    ApiConstants.defaultSearchWord = content
                    if (!TextUtils.isEmpty(content)) {
                        // The view may already be gone when the reply arrives; the safe call then
                        // skips the update.
                        view?.findViewById<SearchEditText>(R.id.search)?.setText(content, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(message: String) {
            }
        })
    }

    /**
     * 初始化界面
     */
    private fun initLayout() {
        val categoryList = arrayListOf<SelectAreaModel>()
        try {
            // Only the entry at selectIndex is marked selected.
            categoryModelList?.forEachIndexed { index, categoryModel ->
                categoryList.add(SelectAreaModel(categoryModel?.name,index==selectIndex))
            }
        }catch (e:NullPointerException){
            e.printStackTrace()
        }
        primaryAdapter?.setData(categoryList)
        initItemsListLayout()
    }

    private fun initItemsListLayout() {
        // The old banner and rows are cleared before the request, so stale content is not shown
        // while it runs and a banner click in that window does nothing.
        mAdModel = null
        val requestSeq = ++adRequestSeq
        itemList?.clear()
        itemAdapter?.notifyDataSetChanged()

        if (categoryModelList != null && categoryModelList!!.size > 0) {
            val requestBodyCategoryAdsBean = HashMap<String,String>()
            requestBodyCategoryAdsBean["pageCode"] = "All_Categ_PAGE"
            // The selected category's id is the ad code; an empty string is sent when it has none.
            requestBodyCategoryAdsBean["adCode"] = categoryModelList?.get(selectIndex)?.id?:""
            requestBodyCategoryAdsBean["platform"] = "3"
            showLoadingDialog(context)
            ApiFactory.ODY_API_SERVICE.getAds(requestBodyCategoryAdsBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :OdyHttpResponse<List<AdRespModel>>(){
                        override fun onSuccess(data: List<AdRespModel>?) {
                            // Returns without touching the list when rv_primary was never
                            // assigned.
                            if (rv_primary == null) {
                                return
                            }
                            // A newer selection has started its own request, so this reply is
                            // dropped.
                            if (requestSeq != adRequestSeq) {
                                return
                            }
                            dismissDialog()
                            if(data != null && data.isNotEmpty()){
                                val model = data[0]
                                if(model?.adSourceVOList != null
                                        && model.adSourceVOList.size>0){
                                    //only first
                                    mAdModel = model.adSourceVOList[0]
                                    //图片为广告条
                                    val secondLevelCategoryModel = CategoryModel()
                                    secondLevelCategoryModel.pictureUrl = mAdModel?.imageUrl
                                    // The banner becomes a type 2 row ahead of all category rows.
                                    itemList?.add(SortItemModel(2, secondLevelCategoryModel))
                                }
                            }
                            val arrayList = java.util.ArrayList<SortItemModel>()
                            try {
                                // Flattens the tree: each second-level child becomes a type 1
                                // header followed by type 0 rows for its own children. For
                                // example, A(a1, a2) and B() give [A, a1, a2, B] after any banner
                                // row.
                                categoryModelList?.get(selectIndex)?.children?.forEachIndexed { i, li ->
                                    val itemParent = SortItemModel(1, li)
                                    val childrenList = java.util.ArrayList<SortItemModel>()
                                    childrenList.add(itemParent)
                                    li?.children?.forEach {
                                        val item = SortItemModel(0, it)
                                        childrenList.add(item)
                                    }
                                    arrayList.addAll(childrenList)
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            // Rows are appended to the same itemList the adapter was built with,
                            // then the adapter is told to redraw.
                            val items = itemList
                            items?.addAll(arrayList)
                            itemAdapter?.notifyDataSetChanged()
                        }

                        override fun onError(message: String) {
                            if (rv_primary == null) {
                                return
                            }
                            // Stale failures are ignored too; on a current failure the grid stays
                            // empty and only a toast is shown.
                            if (requestSeq != adRequestSeq) {
                                return
                            }
                            dismissDialog()
                            ToastUtil.showCenterToast(message)
                        }
                    })
        }
    }


    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // Only the search id has a branch; other clicks do nothing.
            com.jk.personal.R.id.search -> {
                startActivity(Intent(context, SearchActivity::class.java).putExtra("from","全部分类页"))
            }
            else ->{
            }
        }
    }

    /**
     * 获取分类列表
     */
    private fun getCategory() {
        ApiFactory.ODY_API_SERVICE.getCMSCategoryId().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :OdyHttpResponse<String>(){
                    override fun onSuccess(data: String?) {
                        if(data!=null){
                            // The tree request needs the id returned by the first call, so it is
                            // issued from inside that call's success handler.
                            ApiFactory.ODY_API_SERVICE.getCategoryTree(mapOf("id" to data)).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object :OdyHttpResponse<CategoryModel>(){
                                        override fun onSuccess(data: CategoryModel?) {
                                            // The root's children become the top-level list, and a
                                            // null tree leaves the list null.
                                            categoryModelList = data?.children
                                            initLayout()
                                            // With an empty list, initItemsListLayout sends no ad
                                            // request, so the dialog is closed here; otherwise the
                                            // ad callback closes it.
                                            if (categoryModelList.isNullOrEmpty()) dismissDialog()
                                        }

                                        override fun onError(message: String) {
                                            super.onError(message)
                                            // Closes the loading dialog shown in setDataToView, so
                                            // a failed tree load does not leave it open.
                                            dismissDialog()
                                            ToastUtil.showCenterToast(message)
                                        }
                                    })
                        } else {
                            // A null id means no tree can be requested, so only the dialog is
                            // closed and the list stays empty.
                            dismissDialog()
                        }
                    }

                    override fun onError(message: String) {
                        super.onError(message)
                        // A failed id request leaves categoryModelList null, so the next onResume
                        // retries.
                        dismissDialog()
                        ToastUtil.showCenterToast(message)
                    }
                })
    }
}
