// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): the views of layout mine_activity_conversion.
package kotlinx.android.synthetic.main.mine_activity_conversion

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.project.jifu.R

val Activity.et_search: EditText get() = findViewById(R.id.et_search)!!
val Activity.btn_commit: TextView get() = findViewById(R.id.btn_commit)!!
