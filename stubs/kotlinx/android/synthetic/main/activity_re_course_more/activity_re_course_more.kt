/** Stand-in for the Kotlin Android Extensions synthetic views of layout activity_re_course_more. */
package kotlinx.android.synthetic.main.activity_re_course_more

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.project.jifu.R

val Activity.refreshLayout: TwinklingRefreshLayout get() = findViewById(R.id.refreshLayout)!!
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)!!
