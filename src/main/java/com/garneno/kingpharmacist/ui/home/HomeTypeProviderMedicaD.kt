/*
 * Binds the nearby-doctors section: it titles the header view, fills a vertical inner list with
 * the item's Doctor list, and makes the header open CommonUrlConstants.INDEX in BrowserActivity.
 */
package com.garneno.kingpharmacist.ui.home

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.CommonUrlConstants
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.Doctor
import com.garneno.kingpharmacist.ui.fragments.HomeQuickMultipleEntity
import com.garneno.kingpharmacist.ui.widget.HomeItemMoreView

//身边的医生
class HomeTypeProviderMedicaD() : BaseItemProvider<HomeQuickMultipleEntity>() {


    override fun convert(helper: BaseViewHolder, item: HomeQuickMultipleEntity) {

        // The unchecked cast expects data to be a list; a value that is not a list throws
        // ClassCastException here.
        val doctor = item.data as MutableList<Doctor>;

        val homeItemMoreView = helper.getView<HomeItemMoreView>(R.id.homeItemMoreView)
        homeItemMoreView.setValue("身边的医生", "", true, false, false);

        val mRecyclerView = helper.getView<RecyclerView>(com.jk.personal.R.id.mRecyclerView);
        // A new layout manager and HomeDoctorAdapter are set on every bind, so a recycled holder
        // drops the adapter it had before.
        mRecyclerView.layoutManager = LinearLayoutManager(context);
        val mAdapter = HomeDoctorAdapter();
        mRecyclerView.adapter = mAdapter;
        mAdapter.setNewInstance(doctor)

        homeItemMoreView.setOnClickListener {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("url", CommonUrlConstants.INDEX);
            // With SINGLE_TOP, a BrowserActivity already on top of the task gets the intent
            // through onNewIntent instead of a new instance.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
            context.startActivity(intent)
        }
    }

    override fun getItemViewType(): Int {
        return 2
    }

    override fun getLayoutId(): Int {
        return R.layout.adapter_home_medica_h
    }
}
