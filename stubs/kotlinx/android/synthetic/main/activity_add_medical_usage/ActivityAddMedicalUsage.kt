// Stand-in for the Kotlin Android Extensions plugin's synthetic view properties of layout
// activity_add_medical_usage (the plugin is not in this build): each view the code names, found by its id.
package kotlinx.android.synthetic.main.activity_add_medical_usage

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jk.libbase.ui.widget.card.drugscard.RedTipsArrowView
import com.jk.libbase.ui.widget.card.drugscard.RedTipsView2
import com.garneno.kingpharmacist.R

val Activity.mRecyclerViewContent: RecyclerView
    get() = findViewById(R.id.mRecyclerViewContent)

val Activity.redTipTopView: RedTipsArrowView
    get() = findViewById(R.id.redTipTopView)

val Activity.redTipBottomView: RedTipsView2
    get() = findViewById(R.id.redTipBottomView)

val Activity.tv_SpaceWidget: TextView
    get() = findViewById(R.id.tv_SpaceWidget)

val Activity.btn_save: TextView
    get() = findViewById(R.id.btn_save)

val Activity.SingleOrDoubleDayTv: TextView
    get() = findViewById(R.id.SingleOrDoubleDayTv)

val Activity.cl_pre: ConstraintLayout
    get() = findViewById(R.id.cl_pre)
