/** Stand-in for the Kotlin Android Extensions synthetic views of layout activity_liveing_more. */
package kotlinx.android.synthetic.main.activity_liveing_more

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.project.jifu.R

val Activity.tab: XTabLayout get() = findViewById(R.id.tab)!!
val Activity.pager: ViewPager get() = findViewById(R.id.pager)!!
