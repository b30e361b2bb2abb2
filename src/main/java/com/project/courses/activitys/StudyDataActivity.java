/*
 * Loads the learners of one course and shows them in a ranked list, with an empty-state text when
 * there are none. initView reads the course id and sets up the adapter over the shared learners
 * list; initData then sends the request, whose answer lands in showStudyData or showError. The
 * request is tagged with this activity, so it can be cancelled by that tag.
 */
package com.project.courses.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.adapter.CourseRankingListAdapter;
import com.project.courses.bean.StudyDataAllBean;

import org.json.JSONObject;

import view.StudyDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习数据：加入这门课程的学员，按学分排名。Started with "courseId" (int).
 */
public class StudyDataActivity extends BaseActivity implements StudyDataView {
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.tv_empty)
    public TextView tvEmpty;

    /**
     * The one list the adapter shows; it is refilled in place rather than replaced.
     */
    public List<StudyDataAllBean> learners = new ArrayList<>();
    public CourseRankingListAdapter<StudyDataAllBean> adapter;
    public int courseId;

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_study_data;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, which is still sent as courseId.
        courseId = getIntent().getIntExtra("courseId", 0);
        setTitleText("学习数据");
        adapter = new CourseRankingListAdapter<>(R.layout.course_item_ranking, learners, 3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Reads courseId, so it relies on initView having run first.
        OkGo.<LzyResponse<List<StudyDataAllBean>>>get(UrlPaths.courseStudyData)
                .tag(this)
                .params("courseId", courseId)
                .execute(new JsonCallback<LzyResponse<List<StudyDataAllBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<StudyDataAllBean>>> response) {
                        showStudyData(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<StudyDataAllBean>>> response) {
                        // Fallback text, kept whenever the error carries no JSON message with a
                        // Msg key.
                        String message = "网络中断,请稍后重试。";
                        try {
                            // Any failure here, such as a null exception, a null or non-JSON
                            // message or a missing Msg key, is caught and leaves the fallback in
                            // place.
                            message = new JSONObject(response.getException().getMessage()).getString("Msg");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showError(message);
                    }
                });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void showStudyData(List<StudyDataAllBean> list) {
        // Clearing before adding means a null list shows as empty instead of keeping the old rows.
        learners.clear();
        if (list != null) {
            learners.addAll(list);
        }
        adapter.setNewData(learners);
        // For example, an empty or null response shows tv_empty, while one learner hides it.
        tvEmpty.setVisibility(learners.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        // On error the empty text shows, but the list keeps whatever rows it already had.
        tvEmpty.setVisibility(View.VISIBLE);
        ToastUtils.show(msg);
    }
}
