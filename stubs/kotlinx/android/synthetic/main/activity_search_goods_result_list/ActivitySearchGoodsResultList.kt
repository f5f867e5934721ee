// Stand-in for the Kotlin Android Extensions plugin's synthetic view properties of layout
// activity_search_goods_result_list (the plugin is not in this build): each view the code names, found by its id.
package kotlinx.android.synthetic.main.activity_search_goods_result_list

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.garneno.kingpharmacist.R

val Activity.iv_back: ImageView
    get() = findViewById(R.id.iv_back)

val Activity.tv_search: TextView
    get() = findViewById(R.id.tv_search)
