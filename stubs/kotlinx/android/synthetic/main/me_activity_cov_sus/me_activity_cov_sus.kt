// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): the views of layout me_activity_cov_sus.
package kotlinx.android.synthetic.main.me_activity_cov_sus

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.project.jifu.R

val Activity.ll_parent: LinearLayout get() = findViewById(R.id.ll_parent)!!
val Activity.ll_conversion: LinearLayout get() = findViewById(R.id.ll_conversion)!!
val Activity.ll_empty: LinearLayout get() = findViewById(R.id.ll_empty)!!
val Activity.recycler: RecyclerView get() = findViewById(R.id.recycler)!!
