/*
 * Shows one page of medicines found for a keyword and hands a tapped medicine to the hosting
 * search result screen. newInstance stores keyword and searchType in the arguments. onViewCreated
 * reads them back, requests the first 20 matches on an io thread and fills the adapter on the main
 * thread. It shows the empty view when nothing came back or the call failed. The binding exists
 * only between onCreateView and onDestroyView, so the callbacks reach it through null-safe calls.
 */
package com.garneno.kingpharmacist.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.databinding.FragmentSearchGoodsListBinding
import com.garneno.kingpharmacist.ui.activity.pharmacy.SearchGoodsResultActivity
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpDisposableResponse
import com.teldanix.shopmodule.model.BaseModel
import com.teldanix.shopmodule.model.MedicalModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The medicines of the medicine library that match a keyword (medical/search/medical/searchByKeyword);
 * a tap picks one for the search result screen.
 */
class SearchGoodsListFragment : Fragment() {

    /**
     * Null when there are no arguments or no keyword; the request then sends an empty keyword.
     */
    private val keywords get() = arguments?.getString("keyword")
    /**
     * requireArguments throws IllegalStateException when the fragment was built without arguments,
     * so create it through newInstance.
     */
    private val searchType get() = requireArguments().getInt("searchType")

    /**
     * Null outside the view's lifetime; onDestroyView clears it so the fragment does not hold a
     * destroyed view tree.
     */
    private var binding: FragmentSearchGoodsListBinding? = null

    /**
     * The adapter belongs to the fragment rather than to the view, so it outlives a view
     * recreation and is attached again to the new list.
     */
    private val adapter = object : BaseQuickAdapter<MedicalModel, BaseViewHolder>(R.layout.item_search_goods_list) {
        override fun convert(holder: BaseViewHolder, item: MedicalModel) {
            // The brand and generic names are joined with no separator, and a null part becomes
            // "", so brandName "A" with genericName null shows "A".
            holder.setText(R.id.tv_goods_name, (item.brandName ?: "") + (item.genericName ?: ""))
            holder.setText(R.id.tv_goods_factory, item.manufactureName ?: "")
            holder.setText(R.id.tv_goods_brief, "规格：" + (item.specification ?: ""))
            GlideUtil.loadImage(context, item.frontPic, holder.getView<ImageView>(R.id.iv_img),
                R.drawable.icon_common_default_drug, R.drawable.icon_common_default_drug)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentSearchGoodsListBinding.inflate(inflater, container, false)
        binding = b
        b.rvList.layoutManager = LinearLayoutManager(context)
        b.rvList.adapter = adapter
        // Only a SearchGoodsResultActivity host receives the tap; under any other host the click
        // does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            (activity as? SearchGoodsResultActivity)?.clickGoodsItem(adapter.data[position])
        }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every value is sent as a string (searchType 3 becomes "3"), and only page 1 of size 20
        // is asked for, so no further results are loaded.
        val params = mapOf("keyword" to (keywords ?: ""), "searchType" to searchType.toString(), "page" to "1", "size" to "20")
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the adapter and views may be touched.
        ApiFactory.HEALTH_API_SERVICE.getSearchGoods(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<BaseModel<MedicalModel>>() {
                override fun onSuccess(data: BaseModel<MedicalModel>?) {
                    // A null body or null pageData counts as no results, so the empty view shows.
                    val rows = data?.pageData ?: emptyList()
                    adapter.setList(rows)
                    // The safe call skips the view when the answer arrives after onDestroyView.
                    binding?.llEmpty?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
                }

                // On failure the adapter keeps whatever rows it had while the empty view is made
                // visible.
                override fun onError(msg: String?) {
                    ToastUtil.showCenterText(msg)
                    binding?.llEmpty?.visibility = View.VISIBLE
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Arguments survive the system recreating the fragment, which constructor parameters would
         * not, so keyword and searchType are stored here.
         */
        fun newInstance(keywords: String?, searchType: Int): SearchGoodsListFragment {
            val fragment = SearchGoodsListFragment()
            fragment.arguments = Bundle().apply {
                putString("keyword", keywords)
                putInt("searchType", searchType)
            }
            return fragment
        }
    }
}
