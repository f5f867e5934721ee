package com.garneno.kingpharmacist.ui.widget

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The paged lists' footer that says nothing at the end of the list: the end keeps its space but
 * shows no text.
 */
class AdapterLoadMoreNoTipsView(context: Context?) : AdapterLoadMoreView(context) {

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        super.convert(holder, position, loadMoreStatus)
        if (loadMoreStatus == LoadMoreStatus.End) getLoadEndView(holder).visibility = View.INVISIBLE
    }
}
