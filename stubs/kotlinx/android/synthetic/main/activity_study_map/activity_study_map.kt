/** Stand-in for the Kotlin Android Extensions synthetic views of layout activity_study_map. */
package kotlinx.android.synthetic.main.activity_study_map

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.project.jifu.R

val Activity.recycler: RecyclerView get() = findViewById(R.id.recycler)!!
val Activity.refreshLayout: TwinklingRefreshLayout get() = findViewById(R.id.refreshLayout)!!
val Activity.iv_top: ImageView get() = findViewById(R.id.iv_top)!!
