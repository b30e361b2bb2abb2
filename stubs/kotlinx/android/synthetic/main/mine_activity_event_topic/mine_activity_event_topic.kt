// Stand-in for kotlin-android-extensions' synthetic views of layout mine_activity_event_topic: extension properties over findViewById.
package kotlinx.android.synthetic.main.mine_activity_event_topic

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.project.jifu.R

val Activity.pager: ViewPager get() = findViewById(R.id.pager)!!
val Activity.tab: XTabLayout get() = findViewById(R.id.tab)!!
