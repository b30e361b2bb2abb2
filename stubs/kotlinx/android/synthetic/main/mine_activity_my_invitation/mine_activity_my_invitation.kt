// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): the views of layout mine_activity_my_invitation.
package kotlinx.android.synthetic.main.mine_activity_my_invitation

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.project.jifu.R

val Activity.refreshLayout: TwinklingRefreshLayout get() = findViewById(R.id.refreshLayout)!!
val Activity.recycler: RecyclerView get() = findViewById(R.id.recycler)!!
