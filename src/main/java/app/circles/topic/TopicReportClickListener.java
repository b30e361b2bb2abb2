/*
 * Handles a tap on the post-details report control by opening a shared popup from
 * AlertDialogUtils. It passes the activity's topic id, the post's id and the post author's id,
 * each turned into a string.
 */
package app.circles.topic;

import android.view.View;

import com.project.base.utils.AlertDialogUtils;
import com.project.circles.topic.activity.TopicPostDetailsActivity;

/**
 * 作用：帖子详情举报点击事件监听器
 */
public class TopicReportClickListener implements View.OnClickListener {

    public final TopicPostDetailsActivity activity;

    public TopicReportClickListener(TopicPostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both topicPost and topicId are read at click time, so topicPost must be set on the
        // activity before the user can tap. The confirm lambda calls onReportConfirmed, which is
        // empty, so confirming adds no work in this class.
        AlertDialogUtils.showAirSettingPopup(activity, 1, "", "举报", () -> onReportConfirmed(), "8",
                String.valueOf(activity.topicId), String.valueOf(activity.topicPost.getId()),
                String.valueOf(activity.topicPost.getUserId()));
    }

    // 举报回调，无额外处理
    private void onReportConfirmed() {
    }

}
