/*
 * Lists a course's comments page by page and posts new ones. A CommentPresenter does the requests
 * and answers through the CourseDataView callbacks: showCourseList appends and advances page,
 * showMoreCourseList replaces the list when page is 1 and toggles the empty view, and showEmpty
 * handles a posted comment by clearing the input, reloading page 1 and reporting credit and a
 * notice. The input box, send button and anonymous toggle belong to the host activity. They come
 * in through the constructor or, after recreation, are looked up in initView, which also creates
 * the presenter that initData and the listeners use.
 */
package com.project.courses.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.adapter.CourseCommentAdapter;
import com.project.base.base.BaseFragment;
import com.project.base.bean.CourseAllBean;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;

import app.session.PrefsManager;
import app.courses.presenter.CommentPresenter;
import view.CourseDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */
public class CourseCommentFragment extends BaseFragment implements CourseDataView {
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.rv_comment)
    public RecyclerView rv_comment;
    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;
    public CourseCommentAdapter adapter;
    /**
     * The same list object is handed to the adapter on every update; new pages are added to it.
     */
    public List<CourseAllBean> commentList = new ArrayList<>();
    public int type, courseId;
    public int page = 1;
    public int pageSize = 10;
    public CommentPresenter presenter;

    public ClearEditText inputEdit;
    public Button sendButton;
    public ImageView anonymousButton;
    /**
     * 0 or 1, flipped by the anonymous button; sent with the comment and, as a string, with the
     * notice.
     */
    public int anonymous;
    public String ownerId;
    /**
     * 1, 2 or 3 picks the notice text in showEmpty; any other value sends none.
     */
    public int sourceType;

    /**
     * Used when the fragment is recreated; the view fields then stay null until initView fills
     * them.
     */
    public CourseCommentFragment() {
    }

    /** The plain values are kept in the arguments, which a recreated fragment gets back. */
    public CourseCommentFragment(int type, int courseId, ClearEditText inputEdit, Button sendButton, ImageView anonymousButton, String ownerId, int sourceType) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("courseId", courseId);
        args.putString("ownerId", ownerId);
        args.putInt("sourceType", sourceType);
        setArguments(args);
        this.inputEdit = inputEdit;
        this.sendButton = sendButton;
        this.anonymousButton = anonymousButton;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the view exists, so courseId and the rest are set before initView
        // and initData use them.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            courseId = args.getInt("courseId");
            ownerId = args.getString("ownerId");
            sourceType = args.getInt("sourceType");
        }
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Page 1 is what makes showMoreCourseList replace the list instead of appending.
                page = 1;
                presenter.loadComments(String.valueOf(courseId), page, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The next page is requested here; page itself is advanced only once that page arrives.
                presenter.loadMoreComments(String.valueOf(courseId), page + 1, pageSize);
            }
        });
        sendButton.setOnClickListener(view -> {
            // Only a completely empty box is refused; text made of spaces goes through.
            if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                ToastUtils.show("请输入内容!");
            } else {
                // The comment is posted only from the callback, and the text is read again at that
                // moment.
                checkContentScan(inputEdit.getText().toString(), () -> {
                    presenter.addComment(PrefsManager.getUserId(), String.valueOf(courseId), inputEdit.getText().toString(), anonymous);
                });
            }
        });
        anonymousButton.setOnClickListener(view -> {
            if (anonymous == 0) {
                // Turning anonymity on tints the icon with the theme color; turning it off sets
                // the plain drawable back.
                AppUtil.tintImage(anonymousButton, R.color.ThemeColor);
                anonymous = 1;
                ToastUtils.show("匿名发布");
            } else {
                anonymousButton.setImageResource(R.drawable.icon_topic_niming);
                anonymous = 0;
                ToastUtils.show("取消匿名发布");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_comment;
    }

    @Override
    public void initView(View v) {
        // A recreated fragment was given no views: it takes the host's, which exist by now. The live
        // page binds input and send button as bar_edit_text and bar_btn_send, the map as barEditText
        // and barBtnSend.
        if (inputEdit == null) {
            boolean live = getActivity().findViewById(R.id.bar_edit_text) != null;
            inputEdit = getActivity().findViewById(live ? R.id.bar_edit_text : R.id.barEditText);
            sendButton = getActivity().findViewById(live ? R.id.bar_btn_send : R.id.barBtnSend);
            anonymousButton = getActivity().findViewById(R.id.iv_niming);
        }
        // initData and the listeners call the presenter set here.
        presenter = new CommentPresenter<>(this);
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void initData() {
        presenter.loadComments(String.valueOf(courseId), page, pageSize);

        adapter = new CourseCommentAdapter(R.layout.item_comment_course, commentList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_comment.setLayoutManager(manager);
        rv_comment.setAdapter(adapter);
        rv_comment.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void showCourseList(List<CourseAllBean> beans) {
        setLoading(true);
        // Example: with page 1, ten comments arriving are appended and page becomes 2; an empty or
        // null list leaves page and list alone and shows the no-more toast.
        if (beans != null && beans.size() > 0) {
            page++;
            commentList.addAll(beans);
            adapter.setNewData(commentList);
        } else {
            ToastUtils.show("暂无更多数据!");
        }
        // The load-more spinner is stopped whether or not data came.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showMoreCourseList(List<CourseAllBean> beans) {
        setLoading(true);
        if (beans != null && beans.size() != 0) {
            toggleEmptyView(View.VISIBLE, View.GONE);
            // On page 1 the result replaces the list; on later pages it is appended. An empty
            // result shows the empty view only on page 1, so a list already shown stays put.
            if (page == 1) {
                commentList.clear();
            }
            commentList.addAll(beans);
            adapter.setNewData(commentList);
        } else {
            if (page == 1) {
                toggleEmptyView(View.GONE, View.VISIBLE);
            }
        }
        // Stops the refresh spinner in both branches.
        refreshLayout.finishRefreshing();
    }

    private void toggleEmptyView(int viewState, int emptyState) {
        rv_comment.setVisibility(viewState);
        empty_view.setVisibility(emptyState);
    }

    @Override
    public void showEmpty() {
        // Used as the success path of posting: the input is cleared and the list is requested
        // again from page 1.
        inputEdit.setText("");
        AppUtil.hideSoftKeyboard(getActivity());
        ToastUtils.show("评论成功");
        page = 1;
        presenter.loadComments(String.valueOf(courseId), page, pageSize);
        // the course owner commenting on their own course is not reported
        if (!PrefsManager.getUserId().equals(ownerId)) {
            // The credit callback does nothing.
            addUserCredit(PrefsManager.getUserId(), "评论课程", "", () -> {

            });
            // The category string sent matches sourceType, and the anonymous flag goes along as
            // "0" or "1".
            if (sourceType == 1) {
                sendUMengMessage(PrefsManager.getUserId(), "录播课程被评论（讲师）", "1", String.valueOf(courseId), "", "", "", "", String.valueOf(anonymous), "");
            } else if (sourceType == 2) {
                sendUMengMessage(PrefsManager.getUserId(), "直播课程被评论（讲师）", "2", String.valueOf(courseId), "", "", "", "", String.valueOf(anonymous), "");
            } else if (sourceType == 3) {
                sendUMengMessage(PrefsManager.getUserId(), "知识地图被评论（讲师）", "3", String.valueOf(courseId), "", "", "", "", String.valueOf(anonymous), "");
            }
        }
    }

    @Override
    public <T> void showError(Response<T> exception) {
        handleError(false, exception);
    }
}
