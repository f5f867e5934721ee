/*
 * A view contract for the search screen that adds nothing to BaseView.
 */
package com.garneno.kingpharmacist.ui.activity.search

import com.garneno.kingpharmacist.ui.present.BaseView

interface SearchMainView : BaseView {

}
