// Stand-in for kotlin-android-extensions' synthetic views of layout circle_activity_all_people: extension properties over findViewById.
package kotlinx.android.synthetic.main.circle_activity_all_people

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.project.jifu.R

val Activity.refreshLayout: TwinklingRefreshLayout get() = findViewById(R.id.refreshLayout)!!
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)!!
val Activity.ll_layout_empty: LinearLayout get() = findViewById(R.id.ll_layout_empty)!!
