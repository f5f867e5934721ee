/*
 * Binds the health-account row of the search results, whose RResult holds a list of
 * HealthAccountEntity shown in a nested RecyclerView through HealthAccountChildItemTypeProvider. A
 * show-more click fetches the next page with the search terms and then either drops the row from
 * the outer adapter or puts in a new RResult. A delete callback from the child adapter asks the
 * server to cancel a recommendation and refills the shown list with the server's reply.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.lib.http.HttpResponse
import com.jk.libbase.utils.ToastUtil
import com.jk.libbase.weiget.search.LastRecyclerViewSpacesItemDecoration
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiClient
import com.garneno.kingpharmacist.common.http.server.BasicApiService
import com.garneno.kingpharmacist.common.server.HomeService
import com.garneno.kingpharmacist.models.HealthAccountEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HealthAccountItemTypeProvider(var highlight: String, var keyType: String?, var keyCode: String?) :
    BaseItemProvider<MultiItemEntity>() {

    /**
     * Must equal the itemType 9 given to the RResult this row binds, because
     * SearchMainContentAdapter picks a provider by that value and the show-more handler finds the
     * row by it.
     */
    override val itemViewType: Int get() {
        return 9
    }

    override val layoutId: Int get() {
        return R.layout.adapter_search_main_healthaccount
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Assumes the bound entity is an RResult whose value is a mutable list of
        // HealthAccountEntity; any other value fails the cast.
        val list = (item as RResult).value as MutableList<HealthAccountEntity>
        helper.getView<TextView>(R.id.tv_showMore).let {
            // The page counter lives in this bind's click closure and starts at 1, so the first
            // click requests page 2 and the next page 3, while a rebind starts over at 1.
            var index = 1
            it.visibility = View.GONE
            it.setOnClickListener {
                index++
                val map: MutableMap<String, Any> = ArrayMap()
                map.put("keyWord", highlight);
                map.put("keyType", keyType ?: "")
                map.put("keyCode", keyCode ?: "")
                map.put("page", index);
                map.put("size", "10");
                map.put("tab", "CONTENT");

                ApiClient.getInstance()
                    .getApiService(BasicApiService::class.java).refreshHealthAccount(map).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe(object : HttpResponse<MainHealthModel>() {
                        override fun onSuccess(t: MainHealthModel) {
                            // A null or empty page removes the whole health-account row from the
                            // outer list and redraws every row.
                            if (t.data.isNullOrEmpty()) {
                                // 隐藏
                                getAdapter()?.data?.remove(item)
                                getAdapter()?.notifyDataSetChanged()
                            } else {
                                val mList: ArrayList<MultiItemEntity> = getAdapter()?.data as ArrayList<MultiItemEntity>
                                val data: ArrayList<HealthAccountEntity> = arrayListOf()
                                t.data?.forEach {
                                    data.add(it)
                                }
                                // The row is found by type 9 rather than by identity and replaced
                                // with a new RResult holding only the fetched page, so earlier
                                // entries are not kept.
                                val indexOfFirst = mList.indexOfFirst { (it as RResult).itemType == 9 }
                                mList[indexOfFirst] = RResult(data, 9)
                                getAdapter()?.notifyItemChanged(indexOfFirst)
                            }
                        }

                        override fun onError(message: String) {
                            super.onError(message)
                            ToastUtil.showCenterToast(message)
                        }
                    })
            }
        }
        helper.getView<RecyclerView>(com.jk.personal.R.id.mRecyclerView).let {
            val layoutManager = LinearLayoutManager(context)
            var adapter = HealthAccountChildItemTypeProvider(highlight)
            // Three or more entries scroll sideways; fewer are stacked vertically.
            if (list.size >= 3) {
                layoutManager.orientation = RecyclerView.HORIZONTAL
                // The count check stops a rebind of the recycled view from adding a second spacing
                // decoration.
                if(it.getItemDecorationCount()<=0)
                    it.addItemDecoration(LastRecyclerViewSpacesItemDecoration(SizeUtils.dp2px(12f), SizeUtils.dp2px(4f)));
            } else {
                layoutManager.orientation = RecyclerView.VERTICAL
                if (list.size == 2) {
                    list[1].itemType = 1
                }
                // One or two entries are each marked with itemType 1
                // before binding; an empty list is left as is.
                list.firstOrNull()?.itemType = 1
            }
            it.layoutManager = layoutManager
            it.adapter = adapter
            // The child adapter gets this same list, which the delete handler below clears and
            // refills before notifying.
            adapter.setNewInstance(list)

            // The callback's argument is sent as healthAccountId. On success the server's returned
            // list replaces the shown entries, and on failure only a fixed toast is shown.
            adapter.setOnDelete {
                val map: MutableMap<String, Any> = ArrayMap()
                map.put("healthAccountId", it);
                ApiClient.getInstance().getApiService(HomeService::class.java).cancelRecommendHealthAccount(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : HttpResponse<List<HealthAccountEntity>>() {
                        override fun onSuccess(t: List<HealthAccountEntity>) {
                            super.onSuccess(t)
                            list?.clear()
                            list?.addAll(t)
                            adapter.notifyDataSetChanged()
                        }

                        override fun onError(message: String) {
                            super.onError(message)
                            ToastUtil.showCenterToast("删除失败")
                        }
                    })
            }
        }

    }
}
