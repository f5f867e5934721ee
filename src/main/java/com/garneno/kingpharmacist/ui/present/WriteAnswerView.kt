/*
 * A view type for the write-answer presenter that adds nothing to BaseView.
 */
package com.garneno.kingpharmacist.ui.present

interface WriteAnswerView : BaseView {
}
