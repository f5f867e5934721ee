/*
 * Searches side effects by the typed word when the search button is pressed and shows the matches
 * as wrapping chips in a flexbox list. Each search hands the server's whole answer to the adapter
 * in place of the previous results. Tapping a chip opens AddSideEffectDialogFragment with that
 * chip's id and name and sideEffectType 1.
 */
package com.garneno.kingpharmacist.ui.activity.treatment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.SideEffectEntity
import com.garneno.kingpharmacist.models.SideEffectLikeReqEntity
import com.garneno.kingpharmacist.ui.adapter.SideEffectAdapter
import com.garneno.kingpharmacist.ui.fragments.AddSideEffectDialogFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpDisposableResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Finds side effects by a typed word (health/treatEvaluation/sideEffectLikeSearch); a tap opens
 * AddSideEffectDialogFragment to note the one picked (extra "serializableExtra": the regimen).
 */
class SideEffectSearchActivity : HealthBaseActivity() {

    private val adapter by lazy { SideEffectAdapter(this, arrayListOf(), R.drawable.bg_tv_fillet_grey) }

    override fun getContentLayoutId() = R.layout.activity_side_effect_search

    override fun getHeaderTitle() = R.string.side_effect_search

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_side_effect).apply {
            // Rows run left to right and wrap, so chips of different widths pack into lines.
            layoutManager = FlexboxLayoutManager(this@SideEffectSearchActivity, FlexDirection.ROW, FlexWrap.WRAP)
            adapter = this@SideEffectSearchActivity.adapter
        }
        adapter.setOnItemClickListener { _, position ->
            val picked = adapter.datas[position]
            // A new dialog is built for each tap, and its arguments are set before it is shown.
            AddSideEffectDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("SideEffectId", picked.sideEffectId)
                    putString("SideEffect", picked.sideEffect)
                    putInt("sideEffectType", 1)
                }
            }.show(supportFragmentManager, "AddSideEffectDialogFragment")
        }
        findViewById<View>(R.id.tv_search).setOnClickListener { search(findViewById<EditText>(R.id.et_search).text.toString().trim()) }
    }

    override fun setDataToView() {
    }

    private fun search(word: String) {
        // An empty trimmed word returns silently, with no toast and no request, and leaves the
        // previous results on screen.
        if (word.isEmpty()) return
        disposable.add(ApiFactory.HEALTH_API_SERVICE.sideEffectLikeSearch(SideEffectLikeReqEntity().apply { keyWord = word })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<List<SideEffectEntity>>() {
                override fun onSuccess(data: List<SideEffectEntity>?) {
                    // replace runs before the emptiness check, so a no-match answer still reaches
                    // the adapter, and the toast then adds the notice.
                    adapter.replace(data)
                    if (data.isNullOrEmpty()) ToastUtil.showCenterText("没有找到相关副作用")
                }

                override fun onError(msg: String?) {
                    // A failure shows the server message and leaves the current list as it was.
                    ToastUtil.showCenterText(msg)
                }
            }))
    }
}
