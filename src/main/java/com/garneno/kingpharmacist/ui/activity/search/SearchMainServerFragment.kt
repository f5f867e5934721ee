/*
 * Shows the service tab of a search. The fragment reads keyword, type and code from its arguments,
 * builds a list on NewSearchAllAdapter, and asks SearchMainPresent for pages of "SERVICE" results.
 * Page 1 is requested from onResume, and only while the list has neither data nor an empty view.
 * Later pages come from the adapter's load-more listener. Results return through successAction,
 * which replaces or appends rows or shows an empty view.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jk.libbase.ui.activity.HealthBaseFragment
import com.jk.libbase.utils.ToastUtil
import com.jk.personal.R
import com.garneno.kingpharmacist.ui.activity.SpecialistTeamActivity
import com.garneno.kingpharmacist.ui.activity.diseasecenter.DiseaseCenterListActivity
import com.garneno.kingpharmacist.ui.adapter.search.NewSearchAllAdapter
import com.garneno.kingpharmacist.ui.adapter.search.OnBridgeNewListener
import com.garneno.kingpharmacist.ui.widget.AdapterLoadMoreView

class SearchMainServerFragment : HealthBaseFragment(), SearchMainView, OnBridgeNewListener {

    var mAdapter: NewSearchAllAdapter? = null
    var present: SearchMainPresent? = null
    /**
     * The 1-based page of the last request; successAction uses it to choose between replacing and
     * appending.
     */
    var pageNumber = 1
    var keyWord: String? = null
    var keyType: String? = null
    var keyCode: String? = null
    var boneIv : ImageView? = null

    companion object {
        /**
         * The values are stored under the same keys that initView reads back, and a null value
         * passes on to the search as null.
         */
        fun newInstance(keyWord: String?, keyType: String?, keyCode: String?): SearchMainServerFragment {
            val args = Bundle()
            val fragment = SearchMainServerFragment()
            args.putString("keyWord", keyWord)
            args.putString("keyType", keyType)
            args.putString("keyCode", keyCode)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        val mRecyclerView = rootView.findViewById<RecyclerView>(R.id.mRecyclerView)
        boneIv = rootView.findViewById(com.garneno.kingpharmacist.R.id.list_bone_iv)
        keyWord = arguments?.getString("keyWord")
        keyType = arguments?.getString("keyType")
        keyCode = arguments?.getString("keyCode")
        mAdapter = NewSearchAllAdapter(this,keyWord,true,true,"服务")
        val layoutManage = LinearLayoutManager(context)
        mRecyclerView.layoutManager = layoutManage
        mRecyclerView.adapter = mAdapter
        mAdapter?.loadMoreModule?.loadMoreView = AdapterLoadMoreView(context)
        val loadMoreModule = mAdapter?.loadMoreModule
        // The page number is raised before the request, so after page 1 the first load-more asks
        // for page 2.
        loadMoreModule?.setOnLoadMoreListener {
            present?.searchResult(keyWord,keyType,keyCode,++pageNumber,"SERVICE")
        }
        loadMoreModule?.isAutoLoadMore = true
        pageNumber = 1
        // This is created last, so a load-more that fires before this line finds present null and
        // sends nothing.
        present = SearchMainPresent(this@SearchMainServerFragment)
    }

    override fun onResume() {
        super.onResume()
        // A search runs only when the list is blank and has no empty view, so returning to a
        // fragment that already shows results or the empty screen does not search again.
        if (mAdapter?.data?.size == 0
                && mAdapter?.emptyLayout == null) {
            pageNumber = 1
            present?.searchResult(keyWord,keyType,keyCode,1,"SERVICE")
        }
    }

    override fun setDataToView() = Unit

    override fun <T : Any?> successAction(data: T, action: String?) {
        when (action) {
            "searchResult" -> {
                boneIv?.visibility = View.GONE
                var data = data as SearchMainResponse
                // Page 1 with no items takes the empty branch. A later page with no items still
                // comes here and appends nothing: page 3 returning 0 rows leaves the list
                // unchanged.
                if (data.getContentData("").size > 0 || pageNumber > 1) {
                    //实现逻辑，如果是第一页就替换
                    if (pageNumber == 1) {
                        mAdapter?.setList(data.getContentData(""))
                    } else {
                        mAdapter?.addData(data.getContentData(""))
                    }
                    if (data.getContentData("").size > 0) {
                        mAdapter?.loadMoreModule?.loadMoreEnd(false)
                    } else {
                        mAdapter?.loadMoreModule?.loadMoreEnd(false)
                    }
                } else {
                    // This is skipped when the fragment has no activity. Setting the empty view
                    // also stops onResume from searching again.
                    activity?.let {
                        val inflate = View.inflate(activity,
                                com.garneno.kingpharmacist.R.layout.empty_serch_main_layout, null)
                        inflate.findViewById<TextView>(com.jk.libbase.R.id.empty_search_tv).text = keyWord
                        mAdapter?.setList(null)
                        mAdapter?.setEmptyView(inflate)
                    }
                }
            }
        }
    }

    override fun failedAction(errMessage: String?, action: String?) {
        when (action) {
            "searchResult" -> {
                boneIv?.visibility = View.GONE
                // pageNumber is not rolled back here, so after a failed request for page 3 the
                // next load-more asks for page 4.
                ToastUtil.showToast(context, errMessage)
            }
        }
    }

    /**
     * 接收专家团队的回调
     */
    override fun setOnClickTypeListener(type: String) {
        // Only these two exact strings open a screen; any other type is ignored.
        if (type.equals("专家团队查看更多")) {
            startActivity(Intent(mContext,SpecialistTeamActivity::class.java))
        }  else if (type.equals("疾病中心查看更多")) {
            startActivity(Intent(mContext,DiseaseCenterListActivity::class.java))
        }
    }

    override fun getContentLayoutId(): Int {
        return com.garneno.kingpharmacist.R.layout.fragment_search_main_service
    }
}
