// Stand-in for the Kotlin Android Extensions plugin's synthetic view properties of layout
// activity_home_search (the plugin is not in this build): each view the code names, found by its id.
package kotlinx.android.synthetic.main.activity_home_search

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout

/**
 * As in every property here, the view is looked up anew on each read, with no per-activity cache
 * as the plugin keeps.
 */
val Activity.ll_root: LinearLayout
    get() = findViewById(R.id.ll_root)
val Activity.iv_left: ImageView
    get() = findViewById(R.id.iv_left)
val Activity.et_search_keyWord: EditText
    get() = findViewById(R.id.et_search_keyWord)
val Activity.iv_delete_keyword: ImageView
    get() = findViewById(R.id.iv_delete_keyword)
val Activity.tv_cancel: TextView
    get() = findViewById(R.id.tv_cancel)
val Activity.sv_content: NestedScrollView
    get() = findViewById(R.id.sv_content)
val Activity.rl_history_search: RelativeLayout
    get() = findViewById(R.id.rl_history_search)
val Activity.iv_history_clear: ImageView
    get() = findViewById(R.id.iv_history_clear)
val Activity.ftl_history_words: FlowTagLayout
    get() = findViewById(R.id.ftl_history_words)
val Activity.rl_hot_search: RelativeLayout
    get() = findViewById(R.id.rl_hot_search)
val Activity.rv_search_hot: RecyclerView
    get() = findViewById(R.id.rv_search_hot)
val Activity.fl_search_result: FrameLayout
    get() = findViewById(R.id.fl_search_result)
val Activity.rv_search_result: RecyclerView
    get() = findViewById(R.id.rv_search_result)
