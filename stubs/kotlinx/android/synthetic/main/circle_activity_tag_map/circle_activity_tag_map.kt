// Stand-in for kotlin-android-extensions' synthetic views of layout circle_activity_tag_map: extension properties over findViewById.
package kotlinx.android.synthetic.main.circle_activity_tag_map

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.project.jifu.R

val Activity.tab: XTabLayout get() = findViewById(R.id.tab)!!
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)!!
