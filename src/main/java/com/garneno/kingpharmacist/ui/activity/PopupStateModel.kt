package com.garneno.kingpharmacist.ui.activity

/**
 * The popup state that [com.garneno.kingpharmacist.ui.viewmodel.MyViewModel] holds for the main screen.
 */
class PopupStateModel
