/*
 * Supplies the rows for an AdvertSwitcher that rotates hot search words: makeView inflates one
 * text row, and bindView fills it with an entry's word and makes a tap open the search screen with
 * that word.
 */
package com.garneno.kingpharmacist.ui.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.teldanix.shopmodule.model.HomeHotWordEntity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.ui.activity.search.HomeSearchActivity
import com.garneno.kingpharmacist.ui.widget.AdvertSwitcher

//自己定义adapter, Adapter 这里多了一个 makeView() 方法
//主要负责加载 item 的视图(LayoutInflater.from(context).inflate(R.layout.adapter_advert_text, null))
class AdvertSwitcherTextAdapter(context: Context?, datas: MutableList<HomeHotWordEntity>, resId: Int) : AdvertSwitcher.Adapter<HomeHotWordEntity>(context, datas, resId) {
    override fun makeView(): View {
        // The layout is inflated without a parent, so this call does not apply its root layout
        // params.
        return LayoutInflater.from(mContext).inflate(R.layout.adapter_advert_text, null);
    }

    override fun bindView(view: View, item: HomeHotWordEntity, position: Int) {
        val tvTag: View? = view.findViewById(R.id.tv_tag);
        //适配item
        (tvTag as? TextView)?.text = item.hotsWord?:""
        //点击跳转搜索页
        view.setOnClickListener {
            var intent  =  Intent(mContext, HomeSearchActivity::class.java)
            // A null hotsWord is put as a null keyWord extra, although the shown text falls back
            // to an empty string.
            intent.putExtra("keyWord", item.hotsWord)
            mContext.startActivity(intent);
        };
    }
}
