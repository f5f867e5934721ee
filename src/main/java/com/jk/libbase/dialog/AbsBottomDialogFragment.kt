/*
 * Base class for dialog fragments shown as a full-width sheet pinned to the bottom of the screen,
 * with subclasses supplying the content through the two abstract view methods. The style is set in
 * onCreate, the dialog is made non-cancelable in onCreateDialog, and window placement and back-key
 * blocking are applied in onStart, so the sheet closes only from code. Visibility and resume
 * callbacks are forwarded to the Sensors Analytics auto-track helper.
 */
package com.jk.libbase.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.jk.libbase.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

abstract class AbsBottomDialogFragment : DialogFragment(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs here and
        // not later.
        setStyle(STYLE_NO_TITLE, R.style.fragment_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Neither the back key nor a tap outside cancels the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        // Gravity and width are written into the window attributes, which are then reassigned so
        // the window applies them. setLayout then sets the height to wrap content.
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes=window?.attributes
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 屏蔽返回键
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK })
    }

    /**
     * Subclasses must return a non-null content view.
     */
    abstract override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    abstract override fun onViewCreated(view: View, savedInstanceState: Bundle?);

    /**
     * The three overrides from here on forward hide, resume and user-visible changes to the
     * tracking helper so fragment page views are recorded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
