/*
 * Reuses the topic-release form for posts inside a topic: the title field is hidden, and only
 * content, pictures and anonymity are sent. Posting and editing share one flow. Whether id is
 * zero, fixed once in initView, picks the request body, the endpoint, the success message and
 * whether points and a notification follow the save. release checks the content before anything is
 * uploaded, and loadForEdit refills the form from the server's copy of the post.
 */
package com.project.circles.topic.activity;

import android.view.View;

import com.lzy.okgo.model.Response;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.ToastUtils;
import com.project.circles.R;
import com.project.circles.bean.TopicPostBean;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 在话题里发帖（extra "isEdit" 为 0，"topicid" 为话题，"userid" 为话题作者），或编辑帖子
 * （"isEdit" 为 1，"topicid" 为帖子）：内容、最多九张图片、匿名，与发起话题的表单相同，只是没有标题。
 */
public class TopicCommentActivity extends CircleReleaseTopicActivity {
    /** 发帖所在的话题 */
    public int topicId;
    /** 话题作者 */
    public int topicUserId;

    @Override
    public void initView() {
        boolean isEdit = getIntent().getIntExtra("isEdit", 0) == 1;
        // The "topicid" extra goes into exactly one of id and topicId, so id stays 0 for a new
        // post, and every later branch relies on that.
        id = isEdit ? getIntent().getIntExtra("topicid", 0) : 0;
        topicId = isEdit ? 0 : getIntent().getIntExtra("topicid", 0);
        topicUserId = getIntent().getIntExtra("userid", 0);
        setTitleText(isEdit ? "编辑帖子" : "发帖");
        edTitle.setVisibility(View.GONE);
        setRightButton("发布", R.color.ThemeColor, v -> release());
    }

    @Override
    public void release() {
        // Empty or whitespace-only content stops here with a toast; otherwise the untrimmed text
        // goes to getCntScanEnd, with uploadImages passed as a method reference.
        if (edittext.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入内容");
        } else {
            getCntScanEnd(edittext.getText().toString(), this::uploadImages);
        }
    }

    @Override
    public void loadForEdit() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        // The post is fetched as a one-item page (page 1, num 1) keyed by its id.
        map.put("page", "1");
        map.put("num", "1");
        map.put("userId", PrefsManager.getUserId());
        HttpManager.getInstance().postRequestUpJson(UrlPaths.selectQzHtCommentPl, this, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<TopicPostBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<TopicPostBean>> response) {
                        TopicPostBean post = response.body().data;
                        // With no data in the answer, the form is left as it is.
                        if (post != null) {
                            edittext.setText(post.getDtHtPlDesc());
                            setAnonymous(post.getCryptonym());
                            showPhotos(pictures(post.getDtHtPlPic()));
                        }
                    }
                });
    }

    @Override
    public void save(String pics) {
        Map<String, String> map = new HashMap<>();
        // A new post names its topic and its author; an edit sends only the post id alongside the
        // edited fields.
        if (id == 0) {
            map.put("dtHtId", String.valueOf(topicId));
            map.put("userId", PrefsManager.getUserId());
        } else {
            map.put("id", String.valueOf(id));
        }
        map.put("dtHtPlDesc", edittext.getText().toString());
        map.put("dtHtPlPic", pics);
        map.put("cryptonym", String.valueOf(anonymousFlag));
        HttpManager.getInstance().postRequestUpJson(id == 0 ? UrlPaths.addQzHtComment : UrlPaths.updateQzHtComment, this,
                new JSONObject(map).toString(), new SaveCallback(id == 0 ? "发帖成功" : "编辑成功"));
    }

    /** A new post earns points and notifies the topic's author, unless the author posted it. */
    @Override
    public void saved(String message) {
        // Compares ids as strings. For example, with topicUserId 42 and the current user "42", an
        // author posting in their own topic earns no points and triggers no message; edits never
        // do.
        if (id == 0 && !PrefsManager.getUserId().equals(String.valueOf(topicUserId))) {
            insertJiFen(PrefsManager.getUserId(), "话题被跟帖", "");
            sendUMengMessage(PrefsManager.getUserId(), "话题被跟帖", "5", "", "", "", String.valueOf(topicId), "", String.valueOf(anonymousFlag), "");
        }
        super.saved(message);
    }
}
