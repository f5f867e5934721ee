// Stand-in for the Kotlin Android Extensions plugin's synthetic view properties of layout
// activity_mine_cor_hactivity (the plugin is not in this build): each view the code names, found by its id.
package kotlinx.android.synthetic.main.activity_mine_cor_hactivity

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.garneno.kingpharmacist.R
import com.google.android.material.tabs.TabLayout

val Activity.btnBack: ImageView
    get() = findViewById(R.id.btnBack)
val Activity.tvTitle: TextView
    get() = findViewById(R.id.tvTitle)
val Activity.tvRight: TextView
    get() = findViewById(R.id.tvRight)
val Activity.tabLayout: TabLayout
    get() = findViewById(R.id.tabLayout)
val Activity.viewpager2: ViewPager2
    get() = findViewById(R.id.viewpager2)
