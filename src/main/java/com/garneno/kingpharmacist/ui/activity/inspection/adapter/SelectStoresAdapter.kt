/*
 * Binds StoreDetailEntity rows in a load-more list and wires each row's taps: the row opens
 * StoreInformationActivity, the phone icon opens the dialer, the address opens a map, and the
 * select button posts the store on the default EventBus. isHaveLocationPermission chooses between
 * a distance and a grant prompt in every row. The prompt runs a confirm dialog, then a runtime
 * permission request, then CheckLocationPermissionUtils, whose location result goes out through
 * locationCallBack.
 */
package com.garneno.kingpharmacist.ui.activity.inspection.adapter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.JumpMapUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.StoreDetailEntity
import com.garneno.kingpharmacist.ui.activity.inspection.CheckLocationPermissionUtils
import com.garneno.kingpharmacist.ui.activity.inspection.SearchStoreActivity
import com.garneno.kingpharmacist.ui.activity.inspection.SelectStoresActivity
import com.garneno.kingpharmacist.ui.activity.inspection.StoreDetailsActivity
import com.garneno.kingpharmacist.ui.activity.inspection.StoreInformationActivity
import com.garneno.kingpharmacist.ui.dialog.CommonBottomSureDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.item_select_store.view.*
import org.greenrobot.eventbus.EventBus

class SelectStoresAdapter :
    BaseQuickAdapter<StoreDetailEntity, BaseViewHolder>(R.layout.item_select_store), LoadMoreModule {


    /**
     * Changing this rebinds every row through notifyDataSetChanged, so all rows switch together
     * between the distance text and the permission prompt. Within this class it is only ever set
     * to false, on the failure paths below.
     */
    @Volatile
    var isHaveLocationPermission: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * 设置选中的门店id
     * */
    @Volatile
    var selectStoreId: Long = -1


    /**
     * Called only after a successful location lookup; when it is null, the fetched location is
     * dropped.
     */
    var locationCallBack: LocationCallBack? = null


    /**
     * Runs on each bind, and the click listeners are reassigned every time so that a recycled view
     * acts on the item it now shows.
     */
    override fun convert(holder: BaseViewHolder, item: StoreDetailEntity) {
        holder.itemView.tv_stores_name.text = item.storeName
        if (isHaveLocationPermission) {
            holder.itemView.tv_stores_distance.visibility = View.VISIBLE
            holder.itemView.tv_no_location_permission.visibility = View.GONE
            holder.itemView.tv_stores_distance.text = item.getDistanceDisplay()
        } else {
            holder.itemView.tv_stores_distance.visibility = View.GONE
            holder.itemView.tv_no_location_permission.visibility = View.VISIBLE
            val string = "暂无定位，去授权"
            val spannableString = SpannableStringBuilder(string)
            // The prompt string has 8 characters, so the span from 5 to 8 colors its final three
            // characters green. SPAN_EXCLUSIVE_INCLUSIVE would also extend the color to text
            // appended at the end.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#44CC77")),
                5,
                8,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            holder.itemView.tv_no_location_permission.text = spannableString
        }
        holder.itemView.tv_roster_time.text = item.scheduleWeek
        holder.itemView.tv_business_time.text = item.scheduleAmTime + " " + item.schedulePmTime
        holder.itemView.tv_stores_address.text = item.address
        holder.itemView.setOnClickListener {
            val intent = Intent(context, StoreInformationActivity::class.java)
            // Uses the STORE_DETAIL key shared with StoreDetailsActivity for the extra that holds
            // the tapped store.
            intent.putExtra(StoreDetailsActivity.STORE_DETAIL, item)
            context.startActivity(intent)
        }
        holder.itemView.iv_inquiry_phone.setOnClickListener {
            val intent1 = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${item.mobile}"))
            // FLAG_ACTIVITY_NEW_TASK lets the dialer start even when context is not an Activity.
            intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent1)
        }
        holder.itemView.tv_stores_address.setOnClickListener {
            item.run {
                // If either coordinate is missing, the address tap does nothing.
                if (latitude != null && longitude != null) {
                    JumpMapUtil.jump(
                        context,
                        address,
                        latitude!!,
                        longitude!!
                    )
                }
            }
        }
        holder.itemView.tv_select.setOnClickListener {
            //传递选中的值
            val eventBus = EventBus.getDefault()
            // Only posts the store; whichever subscriber receives StoreDetailEntity events decides
            // what the selection leads to.
            eventBus.post(item)
        }
        holder.itemView.tv_no_location_permission.setOnClickListener {
            // Confirming continues to the permission request; declining clears
            // isHaveLocationPermission.
            CommonBottomSureDialog("该服务需要开启定位权限，请前往设置", "开启服务", "以后再说", "去开启").show(context, object : CommonBottomSureDialog.Callback {
                override fun result(isSure: Boolean) {
                    if (isSure) {
                        // Requires the adapter's context to be an Activity; the cast throws
                        // otherwise.
                        val activity = context as Activity
                        // The host flags are set before the request and only for these two
                        // screens; any other host gets none.
                        if (context is SearchStoreActivity) {
                            (context as SearchStoreActivity).isJumpLocationPermission = true
                        } else if (context is SelectStoresActivity) {
                            (context as SelectStoresActivity).isJumpLocationPermission = true
                            (context as SelectStoresActivity).isItemClickLocation = true
                        }
                        // RxPermissions emits true only when both location permissions are
                        // granted; false takes the else branch.
                        RxPermissions(activity).request(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ).subscribe {
                            if (it) {
                                // Of the callback methods, only noGps and locationMessage act
                                // here; have and notHave leave the adapter unchanged.
                                CheckLocationPermissionUtils.check(context, activity, object :
                                    CheckLocationPermissionUtils.Callback {
                                    override fun noGps() {
                                        isHaveLocationPermission = false
                                    }

                                    override fun have(latitude: Double, longitude: Double) {

                                    }

                                    override fun locationMessage(
                                        latitude: Double,
                                        longitude: Double,
                                        cityName: String,
                                        cityId: String
                                    ) {
                                        locationCallBack?.apply {
                                            // cityId is passed in the cityCode position, before
                                            // cityName.
                                            refresh(latitude, longitude, cityId, cityName)
                                        }
                                    }

                                    override fun notHave() {

                                    }
                                });
                            } else {
                                // A denial clears the flag, so every row shows the prompt again.
                                isHaveLocationPermission = false
                            }
                        }

                    } else {
                        isHaveLocationPermission = false
                    }
                }
            })

        }
    }

    /**
     * Implemented by the adapter's owner to receive the coordinates and city found after
     * permission is granted, in the order latitude, longitude, code, name.
     */
    interface LocationCallBack {
        fun refresh(
            latitude: Double,
            longitude: Double,
            cityCode: String,
            cityName: String
        )
    }
}
