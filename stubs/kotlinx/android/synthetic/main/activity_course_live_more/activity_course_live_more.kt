/** Stand-in for the Kotlin Android Extensions synthetic views of layout activity_course_live_more. */
package kotlinx.android.synthetic.main.activity_course_live_more

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.project.jifu.R

val Activity.recycler_text: RecyclerView get() = findViewById(R.id.recycler_text)!!
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)!!
val Activity.refreshLayout: TwinklingRefreshLayout get() = findViewById(R.id.refreshLayout)!!
val Activity.iv_top: ImageView get() = findViewById(R.id.iv_top)!!
