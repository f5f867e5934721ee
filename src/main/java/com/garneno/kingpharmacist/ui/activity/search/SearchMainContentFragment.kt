/*
 * Shows paged "CONTENT" search results in a list: initView reads the arguments set by newInstance,
 * builds the adapter and a SearchMainPresent, and requests page 1, while load-more increments
 * pageNumber and requests the next page. The presenter answers through successAction or
 * failedAction, which hide list_bone_iv and use pageNumber to replace, append, show the empty
 * view, or end or fail load-more.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jk.libbase.ui.activity.HealthBaseFragment
import com.jk.libbase.utils.ToastUtil
import com.jk.personal.R
import com.garneno.kingpharmacist.ui.widget.AdapterLoadMoreView

class SearchMainContentFragment : HealthBaseFragment(), SearchMainView {

    companion object {
        /**
         * Stores the three nullable parameters under the keys initView reads back.
         */
        fun newInstance(keyWord: String?, keyType: String?, keyCode: String?): SearchMainContentFragment {
            val args = Bundle()
            args.putString("keyWord", keyWord)
            args.putString("keyType", keyType)
            args.putString("keyCode", keyCode)
            val fragment = SearchMainContentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentLayoutId(): Int {
        return com.garneno.kingpharmacist.R.layout.fragment_search_main_content
    }

    var keyWord: String? = null
    var list_bone_iv : View? = null



    override fun initView() {

        val mRecyclerView = rootView.findViewById<RecyclerView>(R.id.mRecyclerView)
        list_bone_iv = rootView.findViewById(com.garneno.kingpharmacist.R.id.list_bone_iv)
        keyWord = arguments?.getString("keyWord")
        val keyType = arguments?.getString("keyType")
        val keyCode = arguments?.getString("keyCode")
        // A null keyword reaches the adapter as an empty string, while keyType and keyCode stay
        // nullable.
        mAdapter = SearchMainContentAdapter(keyWord?:"",keyType,keyCode)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        mAdapter?.loadMoreModule?.loadMoreView = AdapterLoadMoreView(context)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // the page advances even when no presenter is attached yet
            val page = ++pageNumber
            present?.searchResult(keyWord,keyType,keyCode,page,"CONTENT")
        }
        mAdapter?.loadMoreModule?.isAutoLoadMore = true

        pageNumber = 1
        present = SearchMainPresent(this)
        present?.searchResult(keyWord,keyType,keyCode,pageNumber,"CONTENT")
    }

    var mAdapter : SearchMainContentAdapter? = null
    var pageNumber = 1
    /**
     * The callbacks read pageNumber to tell a first page from a load-more page, so it must hold
     * the requested page when the response arrives.
     */
    var present : SearchMainPresent? = null

    override fun setDataToView() {

    }

    override fun <T> successAction(data: T, action: String) {
        if(action == "searchResult") {
            list_bone_iv?.visibility = View.GONE
            val response = data as SearchMainResponse
            // Only the "community" group is shown: on page 1 it replaces the list, on later pages
            // it is appended.
            if(response.getContentData("community").size>0){
                if (pageNumber == 1) {
                    mAdapter?.setList(response.getContentData("community"))
                } else {
                    mAdapter?.addData(response.getContentData("community"))
                }
                mAdapter?.loadMoreModule?.loadMoreComplete()
            }else{
                // An empty first page shows the empty view with the keyword, built only while an
                // activity is attached; an empty later page ends load-more.
                if(pageNumber == 1){
                    if(activity!=null){
                        val empty_view = View.inflate(activity,com.garneno.kingpharmacist.R.layout.empty_serch_main_layout,null)
                        empty_view.findViewById<TextView>(com.jk.libbase.R.id.empty_search_tv).setText(keyWord)
                        mAdapter?.setList(null)
                        mAdapter?.setEmptyView(empty_view)
                    }
                }else{
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }
        }
    }

    override fun failedAction(errMessage: String, action: String) {
        if(action == "searchResult"){
            list_bone_iv?.visibility = View.GONE
            // Undoes the listener's increment so a retry asks for the same page, e.g. failing page
            // 3 leaves pageNumber at 2; a failed first page only shows the toast.
            if (pageNumber > 1) {
                pageNumber--
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
            ToastUtil.showToast(context,errMessage)
        }
    }

}
