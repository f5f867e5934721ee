/*
 * Styles a follow button from a follow status and a tab type, and wires its click to a follow
 * request. The default method picks the colours, icon and label first, then sets a click listener.
 * The listener chooses the API call by tab type alone, runs it on the IO scheduler and delivers
 * the result on the main thread. On success the raw response goes to the caller's
 * onFollowStateListener; on failure a toast is shown. Tab 0 knows three statuses ("0", "1", "2"),
 * while other tabs know two ("0", "1").
 */
package com.garneno.kingpharmacist.ui.adapter.mine

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.teldanix.lib.http.HttpResponse
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.PostFocusEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

interface FollowStateInterface {


    fun setFollowStatus(mContext: Context,textView: TextView, followStatus: String, isSelf: Boolean,tabType:Int,entity: PostFocusEntity,listener: onFollowStateListener) {
        if (isSelf) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so rows line up
            // whether or not the item is the user's own.
            textView.visibility = View.INVISIBLE
        } else {
            textView.visibility = View.VISIBLE
            var drawableLeft: Drawable? = null
            var backgroundDrawable: Drawable? = null
            // This is the "not yet following" case: status "2" on tab 0, or status "0" on any
            // other tab. For example, tabType 3 with status "0" gets the green background, the add
            // icon and the text "关注".
            if ((tabType == 0 && "2" == followStatus) || (tabType != 0 && "0" == followStatus)) {
                drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_add_attention)
                backgroundDrawable = ContextCompat.getDrawable(mContext,
                        R.drawable.bg_common_button_green_corner)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon
                // is sized here to 16dp square.
                drawableLeft!!.setBounds(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
            } else {
                backgroundDrawable = ContextCompat.getDrawable(mContext,
                        R.drawable.bg_common_button_gray_corner)
            }
            // Passing a null left drawable in the gray case clears an icon left over from an
            // earlier binding of a recycled view.
            textView.setCompoundDrawables(drawableLeft, null, null, null)
            textView.background = backgroundDrawable
            // Repeats the line-34 condition: white text on green, and semi-transparent gray text
            // otherwise.
            textView.setTextColor(if ((tabType == 0 && "2" == followStatus) || (tabType != 0 && "0" == followStatus)) Color.WHITE else Color.parseColor(
                    "#66333333"))
            // An unmatched status leaves the text from the previous binding unchanged. Only the
            // mutual-follow label is fully centred, presumably because it has no icon to its left.
            if (tabType == 0) {
                when (followStatus) {
                    "0" -> {
                        textView.text = "已关注"
                        textView.gravity = Gravity.CENTER_VERTICAL
                    }
                    "1" -> {
                        textView.text = "相互关注"
                        textView.gravity = Gravity.CENTER
                    }
                    "2" -> {
                        textView.text = "关注"
                        textView.gravity = Gravity.CENTER_VERTICAL
                    }
                }
            } else {
                // Non-zero tabs map only "0" and "1"; any other value keeps the old text.
                if ("0" == followStatus) {
                    textView.text = "关注"
                } else if ("1" == followStatus) {
                    textView.text = "已关注"
                }
            }

            // Each binding replaces the previous click listener. The click does not read
            // followStatus or change the button itself, so any visual refresh has to come from the
            // listener's callback.
            textView.setOnClickListener {
                // Tabs 0 and 1 call focusOperate2; every other tab calls followCancel. Both calls
                // send the same entity.
                var followObservable = if ((tabType == 0 || tabType == 1)) {
                    ApiFactory.SOCIAL_API_SERVICE.focusOperate2(entity)
                } else {
                    ApiFactory.SOCIAL_API_SERVICE.followCancel(entity)
                }
                followObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : HttpResponse<String>() {
                    override fun onSuccess(response: String) {
                        super.onSuccess(response)
                        if (listener != null) {
                            listener.onListener(response)
                        }
                    }

                    // On error only a centred toast is shown, and the listener is not called.
                    override fun onError(e: String) {
                        super.onError(e)
                        ToastUtil.showCenterToast(e)
                    }
                })
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        }
    }

    /**
     * Receives the server's response string after a successful follow request.
     */
    interface onFollowStateListener{
        fun onListener(followStatus:String)
    }

}
