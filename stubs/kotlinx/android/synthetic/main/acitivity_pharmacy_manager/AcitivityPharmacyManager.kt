// Stand-in for the Kotlin Android Extensions plugin's synthetic view properties of layout
// acitivity_pharmacy_manager (the plugin is not in this build): each view the code names, found by its id.
package kotlinx.android.synthetic.main.acitivity_pharmacy_manager

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R

/**
 * Each read calls findViewById again, while the plugin's properties cache found views per
 * activity.
 */
val Activity.tv_condition_filtrate: TextView
    get() = findViewById(R.id.tv_condition_filtrate)

val Activity.iv_condition_filtrate: ImageView
    get() = findViewById(R.id.iv_condition_filtrate)

val Activity.ll_filtrate: LinearLayout
    get() = findViewById(R.id.ll_filtrate)

val Activity.tv_add_pharmacy: TextView
    get() = findViewById(R.id.tv_add_pharmacy)

val Activity.tv_filtrate_confirm: TextView
    get() = findViewById(R.id.tv_filtrate_confirm)

val Activity.tv_filtrate_reset: TextView
    get() = findViewById(R.id.tv_filtrate_reset)

val Activity.rv_filtrate: RecyclerView
    get() = findViewById(R.id.rv_filtrate)

val Activity.rv_pharmacy_list: RecyclerView
    get() = findViewById(R.id.rv_pharmacy_list)

val Activity.rv_pharmacy_online_list: RecyclerView
    get() = findViewById(R.id.rv_pharmacy_online_list)

val Activity.rl_filtrate_content: RelativeLayout
    get() = findViewById(R.id.rl_filtrate_content)

val Activity.tv_refresh_time: TextView
    get() = findViewById(R.id.tv_refresh_time)

val Activity.view_empty: View
    get() = findViewById(R.id.view_empty)

val Activity.gr_empty: Group
    get() = findViewById(R.id.gr_empty)

val Activity.tv_online_pharmacy_num: TextView
    get() = findViewById(R.id.tv_online_pharmacy_num)
