package com.teldanix.shopmodule.util

import android.content.Context
import android.view.WindowManager

/** The window manager of the context, or null without one. */
fun getWindowManager(context: Context?): WindowManager? =
    context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
