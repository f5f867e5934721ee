// Stand-in for the Kotlin Android Extensions plugin's synthetic view properties of layout
// activity_store_details (the plugin is not in this build): each view the code names, found by its id.
package kotlinx.android.synthetic.main.activity_store_details

import android.app.Activity
import android.widget.TextView
import com.garneno.kingpharmacist.R

val Activity.tv_select: TextView
    get() = findViewById(R.id.tv_select)
