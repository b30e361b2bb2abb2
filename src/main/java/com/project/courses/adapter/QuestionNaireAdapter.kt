/*
 * Binds questionnaire questions to four row layouts chosen by each question's type: single choice,
 * multiple choice, free text and grade. Choice and grade rows get their own nested RecyclerView
 * adapter built over the question's listdata, and the adapter fields keep whatever the most recent
 * bind created. In a grade row, tapping an item's tv_grade1 opens a dialog. A validated number
 * from that dialog is written both to the TextView and to childPinfenText of the matching entry,
 * through the shared listBeans field.
 */
package com.project.courses.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.project.base.bean.QuestionNaireBean
import com.project.base.sydialoglib.SYDialog
import com.project.base.utils.ToastUtils
import com.project.base.view.CommonViewHolder
import com.project.courses.R
import java.util.ArrayList

class QuestionNaireAdapter(val context: Context, var data: List<QuestionNaireBean>) : RecyclerView.Adapter<CommonViewHolder>() {

    /**
     * Replaced on every bind of a single-choice row, so it refers only to the adapter of the last
     * such row bound. The same holds for duoXuanAdapter.
     */
    var danXuanAdapter: DanXuanAdapter? = null
    var duoXuanAdapter: DuoXuanAdapter? = null
    var contentEditText: EditText? = null
    /**
     * Assigned only when a grade row binds, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pingfenRecyclerView: RecyclerView

    var listBeans: MutableList<QuestionNaireBean.ListBean> = ArrayList()

    /**
     * Swaps the whole list and calls notifyDataSetChanged, so every visible row is rebound and the
     * nested adapters and fields above are rebuilt.
     */
    fun setList(list: List<QuestionNaireBean>) {
        this.data = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * Types 1, 2 and 3 pass through unchanged; any other value, such as 0 or 5, becomes 4 and is
     * shown with the grade layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position].type) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 4
        }
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): CommonViewHolder {
        return when (type) {
            1 -> CommonViewHolder.create(parent, R.layout.course_item_question_danxuan)
            2 -> CommonViewHolder.create(parent, R.layout.course_item_question_duoxuan)
            3 -> CommonViewHolder.create(parent, R.layout.course_item_question_answer)
            4 -> CommonViewHolder.create(parent, R.layout.course_item_grade)
            else -> null!!
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CommonViewHolder, i: Int) {
        val item = data[i]
        val textView = holder.itemView.findViewById<TextView>(R.id.tv_required)!!
        val required = item.isRequired

        holder.setText(R.id.tv_question, item.title)

        // Only a value of exactly 1 shows the required marker. Any other value hides it with
        // INVISIBLE, which still keeps its space in the layout.
        if (required == 1) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.INVISIBLE
        }
        when (getItemViewType(i)) {
            1 -> {
                val listdata = data[i].listdata
                val recyclerView: RecyclerView = holder.itemView.findViewById<RecyclerView>(R.id.rv_answer)!!
                // A fresh layout manager and adapter are set on each bind, so a recycled holder
                // does not keep the previous question's options.
                recyclerView.layoutManager = LinearLayoutManager(this.context)
                danXuanAdapter = DanXuanAdapter(R.layout.item_answer, listdata)
                recyclerView.adapter = danXuanAdapter
                // Only the single-choice list turns off nested scrolling; the multiple-choice
                // branch keeps the default.
                recyclerView.isNestedScrollingEnabled = false
            }
            2 -> {
                val listdata = data[i].listdata
                val duoxuanRecyclerView: RecyclerView = holder.itemView.findViewById<RecyclerView>(R.id.rv_answer)!!
                duoxuanRecyclerView.layoutManager = LinearLayoutManager(this.context)
                duoXuanAdapter = DuoXuanAdapter(R.layout.item_duoxuan, listdata)
                duoxuanRecyclerView.adapter = duoXuanAdapter
            }
            3 -> {
                contentEditText = holder.itemView.findViewById(R.id.et_content)
            }
            4 -> {
                pingfenRecyclerView = holder.itemView.findViewById<RecyclerView>(R.id.rv_pingfen)!!
                // showGradeDialog writes scores into listBeans, which holds the list of the grade
                // row bound or clicked most recently.
                listBeans = data[i].listdata
                // Captures this row's list so the click listener below can put it back into
                // listBeans after later binds have replaced it.
                val rowBeans = listBeans
                val questionPingfenAdapter = QuestionPingfenAdapter(R.layout.item_pingfen, listBeans)
                val layoutManager = LinearLayoutManager(context)
                pingfenRecyclerView.layoutManager = layoutManager
                pingfenRecyclerView.adapter = questionPingfenAdapter

                // Child clicks come from the tv_grade1 views that QuestionPingfenAdapter registers
                // in convert. position is the index of the tapped entry within this row's list.
                questionPingfenAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                        val tvGrade: TextView = view.findViewById<TextView>(R.id.tv_grade1)!!
                        if (view.id == R.id.tv_grade1) {
                            // 到底评级多少
                            listBeans = rowBeans
                            // listBeans was just set to rowBeans, so the position passed here
                            // indexes this row's list. For example, tapping the third grade entry
                            // passes 2 and later updates rowBeans[2].
                            showGradeDialog(tvGrade, position)
                        }
                    }
                })
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showGradeDialog(textView: TextView, position: Int) {
        SYDialog.Builder(context)
                .setDialogView(R.layout.layout_ad_grade)
                .setCancelable(true)
                .setCancelableOutside(true)
                .setBuildChildListener { dialog, view, i ->
                    val cancel = view.findViewById<TextView>(R.id.tv_cancel)!!
                    // Cancel only closes the dialog; the TextView and the stored score stay
                    // unchanged.
                    cancel.setOnClickListener(DismissOnClickListener(dialog))
                    val pingfenContent = view.findViewById<EditText>(R.id.et_content)!!
                    val pinfen = view.findViewById<TextView>(R.id.tv_commit)!!
                    pinfen.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (pingfenContent.text.isEmpty()) {
                                ToastUtils.show("请输入分数")
                            } else {
                                // Text that isn't a valid Int shows the toast. Values up to 10
                                // are accepted: 7 is stored, 11 shows the
                                // toast.
                                if (pingfenContent.text.toString().toIntOrNull().let { it == null || it > 10 }) {
                                    ToastUtils.show("请输入正确的评分")
                                } else {
                                    dialog.dismiss()
                                    // 选择完之后 显示在界面上
                                    textView.setText(pingfenContent.text.toString())
                                    // listBeans is read when commit is tapped, not when the dialog
                                    // opened. It therefore points at whatever list was assigned
                                    // last, which the click handler sets just before opening the
                                    // dialog.
                                    val listBean = listBeans[position]
                                    listBean.childPinfenText = pingfenContent.text.toString()
                                }
                            }
                        }
                    })
                }.show()

    }

}
