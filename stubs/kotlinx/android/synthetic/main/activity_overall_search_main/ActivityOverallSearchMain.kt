// Stand-in for the Kotlin Android Extensions plugin's synthetic view properties of layout
// activity_overall_search_main (the plugin is not in this build): each view the code names, found by its id.
package kotlinx.android.synthetic.main.activity_overall_search_main

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.back: ImageView
    get() = findViewById(R.id.back)
val Activity.edi: TextView
    get() = findViewById(R.id.edi)
val Activity.search_clear_img: ImageView
    get() = findViewById(R.id.search_clear_img)
val Activity.tv_cancel: TextView
    get() = findViewById(R.id.tv_cancel)
val Activity.to_robot_rl: RelativeLayout
    get() = findViewById(R.id.to_robot_rl)
val Activity.result_recycle: RecyclerView
    get() = findViewById(R.id.result_recycle)
val Activity.result_list: LinearLayout
    get() = findViewById(R.id.result_list)
val Activity.tabLayout: TabLayout
    get() = findViewById(R.id.tabLayout)
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)
val Activity.bone_layout: ImageView
    get() = findViewById(R.id.bone_layout)
val Activity.empty_layout: RelativeLayout
    get() = findViewById(R.id.empty_layout)
val Activity.empty_search_tv: TextView
    get() = findViewById(R.id.empty_search_tv)
