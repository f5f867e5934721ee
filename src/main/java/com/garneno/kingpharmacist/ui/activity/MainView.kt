/*
 * View contract for the main screen, adding nothing beyond BaseView.
 */
package com.garneno.kingpharmacist.ui.activity

import com.garneno.kingpharmacist.ui.present.BaseView

interface MainView : BaseView
