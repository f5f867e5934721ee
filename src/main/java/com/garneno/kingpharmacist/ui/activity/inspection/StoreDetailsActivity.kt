/*
 * Shows the store passed in through the intent as its Gson JSON text, and a tap on that text posts
 * the same entity on the default EventBus and closes the screen.
 */
package com.garneno.kingpharmacist.ui.activity.inspection

import com.google.gson.Gson
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.StoreDetailEntity
import kotlinx.android.synthetic.main.activity_store_details.*
import org.greenrobot.eventbus.EventBus

class StoreDetailsActivity : HealthBaseActivity() {
    companion object {
        const val STORE_DETAIL = "store_detail"
    }
    private lateinit var storeDetailEntity: StoreDetailEntity
    override fun getContentLayoutId(): Int {
        return R.layout.activity_store_details
    }

    override fun getHeaderTitle(): Int {
        return R.string.store_details
    }

    override fun setDataToView() {
        // The STORE_DETAIL extra must hold a StoreDetailEntity; if it is missing or of another
        // type, the cast throws before anything is shown.
        storeDetailEntity = intent.getSerializableExtra(STORE_DETAIL) as StoreDetailEntity
        tv_select.setText(Gson().toJson(storeDetailEntity))
        tv_select.setOnClickListener {
            val eventBus = EventBus.getDefault()
            // Posting before finish() hands the chosen store to any StoreDetailEntity subscriber
            // as this screen closes.
            eventBus.post(storeDetailEntity)
            finish()
        }
    }

    override fun initView() {

    }
}
