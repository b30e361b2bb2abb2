/*
 * Shows one news article with its comments: it gets the article id, asks NewsDetailPresenter for
 * the details and a read record, renders the article HTML in a WebView built at runtime, and lists
 * comments below it. When details arrive, showNewsList stores the HTML and calls initWebView,
 * which widens images and videos, collects their URLs for the JavaScript bridge and loads the
 * page. Once the page reaches full progress, the chrome client requests the comments. Comments are
 * posted from the input bar with an optional anonymous flag, and a comment's menu can follow or
 * unfollow its author through OkGo. A two-finger pinch switches between two font sizes kept in
 * PrefsManager, and HTML5 video can go fullscreen in video_fullView in landscape.
 */
package com.project.jifu.activity.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.activity.BigImageActivity;
import com.project.base.adapter.CommentAdapter;
import com.project.base.base.BaseActivity;
import com.project.base.bean.CourseAllBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.DisplayUtils;
import com.project.base.utils.GlobalOnItemClickManagerUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.utils.WebViewUtils;
import com.project.base.widgets.emotionkeyboardview.EmotionKeyboard;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.base.widgets.emotionkeyboardview.adapter.NoHorizontalScrollerVPAdapter;
import com.project.base.widgets.emotionkeyboardview.fragment.EmotiomComplateFragment;
import com.project.base.widgets.emotionkeyboardview.fragment.FragmentFactory;
import com.project.courses.bean.CourseDetailsBean;
import com.project.jifu.R;

import app.session.PrefsManager;
import presenter.NewsDetailPresenter;
import e.p.news.view.NewsCommentView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/activity/news/NewsDetailsActivity")
public class NewsDetailsActivity extends BaseActivity implements NewsCommentView, View.OnTouchListener {
    /**
     * Article HTML with img and video tags widened to full width; applyFontSize wraps it again, so
     * initWebView must have set it first.
     */
    public String bodyHtml;

    /**
     * 0 or 1, toggled by the iv_niming button and sent with each posted comment.
     */
    public int anonymous;

    @BindView(R.id.bar_btn_send)
    public Button barBtnSend;

    @BindView(R.id.bar_edit_text)
    public ClearEditText barEditText;
    public CommentAdapter commentAdapter;
    public NewsDetailPresenter<NewsDetailsActivity> commentPresenter;
    public String courseDesc;
    public EmotionKeyboard emotionKeyboard;

    /**
     * Follow state of the last comment author whose menu was opened: 1 shows "相互关注", 0 shows
     * "已关注", and any other value shows "关注".
     */
    public int followStatus;

    @BindView(R.id.item_tv_title)
    public TextView itemTvTitle;

    @BindView(R.id.iv_niming)
    public ImageView iv_niming;

    @BindView(R.id.ll_emotion_layout)
    public LinearLayout llEmotionLayout;

    @BindView(R.id.ll_content)
    public LinearLayout ll_content;

    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;

    @BindView(R.id.ll_input)
    public LinearLayout ll_input;

    @BindView(R.id.ll_pinglun)
    public LinearLayout ll_pinglun;

    @BindView(R.id.ll_rv)
    public LinearLayout ll_rv;

    @BindView(R.id.ll_web)
    public LinearLayout ll_web;

    @BindView(R.id.ll_webView)
    public LinearLayout ll_webView;

    @Autowired
    public int newsId;
    /**
     * Finger positions for pinch detection; the old ones are reset to -1 when the fingers lift,
     * which marks that no pinch is in progress.
     */
    public float newX1;
    public float newX2;
    public float newY1;
    public float newY2;

    public String newsTitle;
    public float oldX1;
    public float oldX2;
    public float oldY1;
    public float oldY2;
    public String pageHtml;

    @BindView(R.id.scroll_view)
    public NestedScrollView scroll_view;

    /**
     * 0 when the menu offers follow and report, 1 for anonymous or other authors, where the follow
     * text is empty.
     */
    public int dialogType;

    @BindView(R.id.emotion_button)
    public ImageView emotionButton;
    /**
     * Author id of the comment whose menu was opened last; toggleFollow sends it.
     */
    public int userId;
    public VideoChromeClient chromeClient;

    @BindView(R.id.video_fullView)
    public FrameLayout video_fullView;
    /**
     * Fullscreen video view supplied by the WebView; non-null only while a video is fullscreen,
     * which onKeyDown and onShowCustomView check.
     */
    public View view;
    public WebChromeClient.CustomViewCallback customViewCallback;

    @BindView(R.id.vp_emotionview_layout)
    public NoHorizontalScrollerViewPager vpEmotionviewLayout;
    public WebView webView;

    @BindView(R.id.tv_more)
    public TextView tv_more;

    @BindView(R.id.tv_source)
    public TextView tvSource;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public List<CourseAllBean> list = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Index set from JavaScript through showVideo and used to pick the entry in videoPosterUrls.
     */
    public int videoIndex = 0;
    public List<String> videoPosterUrls = new ArrayList<>();
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Default size, replaced by the stored preference in showNewsList and by "16" or "20" on a
     * pinch.
     */
    public String fontSize = "16";

    /**
     * Views whose touches must not close the input; dispatchTouchEvent rebuilds the list on every
     * event.
     */
    private List<View> getExcludeTouchHideInputViews() {
        List<View> views = new ArrayList<>();
        views.clear();
        views.add(this.barBtnSend);
        views.add(this.emotionButton);
        views.add(this.ll_input);
        views.add(this.llEmotionLayout);
        return views;
    }

    /**
     * Stores the new size so later visits reuse it, then rebuilds the page with a header styled
     * for that size and loads it again.
     */
    private void applyFontSize() {
        PrefsManager.setFontSize(this.fontSize);
        this.webView.reload();
        this.pageHtml = "<html><header>" + WebViewUtils.getHeaderStyle(this.fontSize) + "</header><body>" + this.bodyHtml + "</body></html>";
        this.webView.loadDataWithBaseURL(null, this.pageHtml, "text/html", "utf-8", null);
    }

    /**
     * Registered under the name "imagelistner" in initWebView, so page script calls these methods
     * by index.
     */
    public class JsImageVideoBridge {
        @JavascriptInterface
        public void showVideo(int i) {
            NewsDetailsActivity.this.videoIndex = i;
        }

        @JavascriptInterface
        public void openImage(int i) {
            // The index refers to imageUrls as collected from pageHtml in initWebView.
            BigImageActivity.startActivityBigImg(NewsDetailsActivity.this, NewsDetailsActivity.this.imageUrls, i);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings settings = this.webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // Assumes courseDesc is non-null. Both replacements insert a style attribute into every
        // opening video and img tag.
        this.bodyHtml = this.courseDesc.replace("<video", "<video style=\"height:auto; width:100%\"").replace("<img", "<img style=\"height:auto; width:100%\"");
        this.pageHtml = "<html><header>" + WebViewUtils.getHeaderStyle(this.fontSize) + "</header><body>" + this.bodyHtml + "</body></html>";
        // The URL lists are taken from the final page HTML, so their order follows the tags' order
        // in the page, which is the order the script indices refer to.
        this.imageUrls = AppUtil.getImageUrls(this.pageHtml);
        String[] posters = AppUtil.getVideoUrls(this.pageHtml);
        // A null result keeps the previous list, initially empty.
        if (posters != null) {
            this.videoPosterUrls = Arrays.asList(posters);
        }
        this.webView.addJavascriptInterface(new JsImageVideoBridge(), "imagelistner");
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                webView.getSettings().setCacheMode(1);
                webView.getSettings().setBlockNetworkImage(false);
                NewsDetailsActivity.this.webView.loadUrl(WebViewUtils.getImageClickScript());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.getSettings().setBlockNetworkImage(true);
                webView.getSettings().setCacheMode(2);
                return false;
            }
        });
        this.chromeClient = new VideoChromeClient();
        this.webView.setWebChromeClient(this.chromeClient);
        this.webView.setOnTouchListener(this);
        this.webView.loadDataWithBaseURL(null, this.pageHtml, "text/html", "utf-8", null);
    }

    /**
     * Status 0 or 1 means the author is already followed, so the delete endpoint is called; any
     * other status calls the add endpoint.
     */
    private void toggleFollow() {
        if (this.followStatus != 0 && this.followStatus != 1) {
            requestFollow(UrlPaths.addMyFollowLecturer, this.userId);
        } else {
            requestFollow(UrlPaths.deleteMyFollowLecturer, this.userId);
        }
    }

    @Override
    public void addNewsComment(Object obj) {
        this.barEditText.setText("");
        AppUtil.hideSoftKeyboard(this);
        ToastUtils.show("评论成功");
        this.commentPresenter.loadNewsComments(this.newsId, 1, 5);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DisplayUtils.hideInputOnTouchOutside(this, motionEvent, getExcludeTouchHideInputViews(), this.emotionKeyboard);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * The chrome client does the teardown; this also forces portrait orientation.
     */
    public void hideCustomView() {
        this.chromeClient.onHideCustomView();
        setRequestedOrientation(1);
    }

    @Override
    public void initData() {
        this.commentPresenter = new NewsDetailPresenter<>(this);
        this.commentPresenter.loadNewsDetails(this.newsId);
        this.commentPresenter.addReadRecord(this.newsId);
        this.commentAdapter = new CommentAdapter(R.layout.item_comment_news, this.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.commentAdapter);
        this.recyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick({2131297734, 2131296416, 2131296843})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.bar_btn_send) {
            if (id != R.id.iv_niming) {
                if (id != R.id.tv_more) {
                    return;
                }
                startActivity(new Intent(this, CommentMoreActivity.class).putExtra("newsId", this.newsId));
                return;
            } else if (this.anonymous == 0) {
                AppUtil.tintImage(this.iv_niming, R.color.ThemeColor);
                this.anonymous = 1;
                ToastUtils.show("匿名发布");
                return;
            } else {
                this.iv_niming.setImageResource(R.drawable.icon_topic_niming);
                this.anonymous = 0;
                ToastUtils.show("取消匿名发布");
                return;
            }
        }
        // Empty text shows a prompt. Otherwise the text is handed to getCntScanEnd, and the
        // callback that re-reads the input and posts it with the anonymous flag is passed along
        // instead of being called here.
        String content = this.barEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入内容!");
        } else {
            getCntScanEnd(this.barEditText.getText().toString(), () -> {
                this.commentPresenter.addNewsComment2(this.newsId, this.barEditText.getText().toString(), this.anonymous);
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is null if destroy ran before; the fullscreen container is cleared and the
        // clients are detached before destroy so they no longer receive callbacks.
        if (this.webView != null) {
            this.video_fullView.removeAllViews();
            this.webView.stopLoading();
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is the back key. Fullscreen video is closed first; otherwise, when the
        // emotion keyboard does not take the press, the page is replaced by a blank one, the view
        // record is saved and the activity closes.
        if (i == 4) {
            if (this.view != null) {
                hideCustomView();
                return true;
            }
            EmotionKeyboard emotionKeyboard = this.emotionKeyboard;
            if (emotionKeyboard != null && !emotionKeyboard.interceptBackPress()) {
                this.webView.loadUrl("about:blank");
                loadAddUserWatchRecord(this.newsTitle, "");
                finish();
                return true;
            }
        }
        // Also reached when emotionKeyboard is null, in which case back gets no special handling
        // here.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView and its timers stops page script and media while the activity is in
        // the background.
        this.webView.onPause();
        this.webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
        this.webView.resumeTimers();
        // Orientation 0 is landscape, which onShowCustomView sets for fullscreen video; any other
        // orientation is forced back to portrait (1) on resume.
        if (getRequestedOrientation() != 0) {
            setRequestedOrientation(1);
        }
    }

    // A two-finger pinch switches the article font size between 16 and 20.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP, 2 is ACTION_MOVE and 261 is ACTION_POINTER_DOWN for the second
        // pointer (index 1 shifted into the pointer-index bits, plus 5).
        int action = motionEvent.getAction();
        if (action != 1) {
            if (action != 2) {
                if (action == 261 && motionEvent.getPointerCount() == 2) {
                    this.oldX1 = motionEvent.getX(0);
                    this.oldY1 = motionEvent.getY(0);
                    this.oldX2 = motionEvent.getX(1);
                    this.oldY2 = motionEvent.getY(1);
                }
            } else if (motionEvent.getPointerCount() == 2 && (this.oldX1 != -1.0f || this.oldX2 != -1.0f)) {
                this.newX1 = motionEvent.getX(0);
                this.newY1 = motionEvent.getY(0);
                this.newX2 = motionEvent.getX(1);
                this.newY2 = motionEvent.getY(1);
                // Compares the finger distance of the last recorded event with the current one.
                // For example, 100 px falling to 70 px shrinks it by 30, at least 25, so the font
                // becomes "16"; 100 rising to 130 makes it "20"; a change of 20 does neither.
                float sqrt = (float) Math.sqrt(Math.pow(this.oldX2 - this.oldX1, 2.0d) + Math.pow(this.oldY2 - this.oldY1, 2.0d));
                float sqrt2 = (float) Math.sqrt(Math.pow(this.newX2 - this.newX1, 2.0d) + Math.pow(this.newY2 - this.newY1, 2.0d));
                Log.e("onTouch", "disOld=" + sqrt + "|disNew=" + sqrt2);
                if (sqrt - sqrt2 >= 25.0f) {
                    this.fontSize = "16";
                    this.webView.zoomOut();
                    Toast.makeText(getApplicationContext(), "缩小", Toast.LENGTH_SHORT).show();
                    Log.e("onTouch", "zoomOut");
                    applyFontSize();
                } else if (sqrt2 - sqrt >= 25.0f) {
                    this.fontSize = "20";
                    this.webView.zoomIn();
                    Toast.makeText(getApplicationContext(), "放大", Toast.LENGTH_SHORT).show();
                    Log.e("onTouch", "zoomIn");
                    applyFontSize();
                }
                // The current points become the reference, so each check measures the change since
                // the previous move, not since the pinch began.
                this.oldX1 = this.newX1;
                this.oldX2 = this.newX2;
                this.oldY1 = this.newY1;
                this.oldY2 = this.newY2;
            }
        } else if (motionEvent.getPointerCount() < 2) {
            this.oldX1 = -1.0f;
            this.oldY1 = -1.0f;
            this.oldX2 = -1.0f;
            this.oldY2 = -1.0f;
        }
        // Returning false leaves normal scrolling and clicks to the WebView.
        return false;
    }

    @Override
    public <T> void showError(Response<T> response) {
        refreshErrorUI(false, response);
    }

    @Override
    public void showNewsCommentList(List<CourseAllBean> list) {
        // Null or empty results hide the list and show the empty state; the previous items stay in
        // this.list.
        if (list == null || list.size() == 0) {
            this.ll_rv.setVisibility(View.GONE);
            this.ll_empty.setVisibility(View.VISIBLE);
            return;
        }
        this.ll_rv.setVisibility(View.VISIBLE);
        this.ll_empty.setVisibility(View.GONE);
        // The adapter shares this.list, so its contents are replaced in place before the adapter
        // is refreshed.
        if (this.list.size() != 0) {
            this.list.clear();
        }
        this.list.addAll(list);
        this.commentAdapter.setNewData(this.list);
    }

    @Override
    public void showNewsList(CourseDetailsBean courseDetailsBean) {
        // The loaded state is shown even if the bean is null, in which case no article is
        // rendered.
        refreshUI(true);
        if (courseDetailsBean != null) {
            this.newsTitle = courseDetailsBean.getCourseName();
            this.itemTvTitle.setText(this.newsTitle);
            if (courseDetailsBean.getSourceFrom() != null) {
                this.tvSource.setText("来源：" + courseDetailsBean.getSourceFrom());
            } else {
                this.tvSource.setText("来源：");
            }
            this.courseDesc = courseDetailsBean.getCourseDesc();
            // The stored size is read before initWebView, because the page header is styled with
            // fontSize.
            if (!TextUtils.isEmpty(PrefsManager.getFontSize())) {
                this.fontSize = PrefsManager.getFontSize();
            }
            initWebView();
            loadaddDataMd(courseDetailsBean.getMdValue());
        }
    }

    /**
     * Sends the current user's id and the target id as form parameters; the request is tagged with
     * this activity.
     */
    private void requestFollow(String url, int followUserId) {
        OkGo.<LzyResponse<Integer>>post(url).tag(this).params("userid", PrefsManager.getUserId()).params("followUserid", followUserId).execute(new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // followStatus still holds the value from before the request, so 0 or 1 means this
                // call was an unfollow; a new follow also sends a "被关注" notification about the
                // followed user.
                if (NewsDetailsActivity.this.followStatus == 1 || NewsDetailsActivity.this.followStatus == 0) {
                    ToastUtils.show("取消关注成功");
                } else {
                    ToastUtils.show("关注成功");
                    NewsDetailsActivity.this.sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", "", String.valueOf(followUserId), "", "");
                }
                // Reloads the comments so their follow state is refreshed.
                NewsDetailsActivity.this.commentPresenter.loadNewsComments(NewsDetailsActivity.this.newsId, 1, 5);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A VIEW intent is a deep link whose "id" query parameter becomes newsId; Integer.parseInt
        // throws on a value that is not a number. Other launches read the "newsId" extra,
        // defaulting to 0, which replaces any injected value.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                String queryParameter = data.getQueryParameter("id");
                if (queryParameter != null) {
                    this.newsId = Integer.parseInt(queryParameter);
                }
            }
        } else {
            this.newsId = getIntent().getIntExtra("newsId", 0);
        }
        // Back from the title bar saves the view record before closing, as the back key does.
        setBackClick(view -> {
            loadAddUserWatchRecord(this.newsTitle, "");
            finish();
        });
        // The WebView is created here and not in the layout, so every method using webView depends
        // on initView having run.
        this.webView = new WebView(this);
        this.ll_web.addView(this.webView);
    }

    @Override
    public void initListener() {
        // Connects the emotion panel to the content area, input, and button; commentAdapter comes
        // from initData, which must run before this method.
        this.emotionKeyboard = EmotionKeyboard.with(this).setEmotionView(this.llEmotionLayout).bindToContent(this.ll_content).bindToEditText(this.barEditText).bindToEmotionButton(this.emotionButton).build();
        EmotiomComplateFragment emotiomComplateFragment = (EmotiomComplateFragment) FragmentFactory.getInstance().getFragment(1);
        this.fragments.add(emotiomComplateFragment);
        this.vpEmotionviewLayout.setAdapter(new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), this.fragments));
        GlobalOnItemClickManagerUtils.getInstance(this).setEditText(this.barEditText);
        this.commentAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.iv_more) {
                String followText;
                // Follow is offered only when the author's user status is 1 and the comment is not
                // anonymous (cryptonym not 1).
                if (this.list.get(i).getUserStatus() == 1 && this.list.get(i).getCryptonym() != 1) {
                    this.dialogType = 0;
                    this.followStatus = this.list.get(i).getFollowersStatus();
                    int status = this.followStatus;
                    if (status == 1) {
                        followText = "相互关注";
                    } else {
                        followText = status == 0 ? "已关注" : "关注";
                    }
                } else {
                    this.dialogType = 1;
                    followText = "";
                }
                // userId and followStatus are saved in fields because the dialog's follow action
                // calls toggleFollow, which reads them.
                this.userId = this.list.get(i).getUserId();
                AlertDialogUtils.showAirSettingPopup(this, this.dialogType, followText, "举报", () -> toggleFollow(), "1", String.valueOf(this.newsId), String.valueOf(this.list.get(i).getId()), String.valueOf(this.list.get(i).getUserId()));
            }
        });
    }

    public class VideoChromeClient extends WebChromeClient {
        public View loadingView;

        @Override
        @Nullable
        public Bitmap getDefaultVideoPoster() {
            // Uses the poster URL at the index last reported by the page's showVideo call.
            return AppUtil.getVideoThumbnail(NewsDetailsActivity.this.videoPosterUrls.get(NewsDetailsActivity.this.videoIndex));
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once and reused for every video load.
            if (this.loadingView == null) {
                this.loadingView = LayoutInflater.from(NewsDetailsActivity.this).inflate(R.layout.video_loading_progress, null);
            }
            return this.loadingView;
        }

        @Override
        public void onHideCustomView() {
            // Nothing to undo when no fullscreen view is showing.
            if (NewsDetailsActivity.this.view == null) {
                return;
            }
            NewsDetailsActivity.this.setRequestedOrientation(1);
            NewsDetailsActivity.this.view.setVisibility(View.GONE);
            NewsDetailsActivity.this.video_fullView.removeView(NewsDetailsActivity.this.view);
            NewsDetailsActivity.this.view = null;
            NewsDetailsActivity.this.video_fullView.setVisibility(View.GONE);
            // The WebView is told the custom view is gone only after it has been removed and the
            // article container is ready to show again.
            NewsDetailsActivity.this.customViewCallback.onCustomViewHidden();
            NewsDetailsActivity.this.ll_webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // The comment list and input are shown only once the page reaches 100, and each time
            // that happens the comments are requested again.
            if (i == 100) {
                NewsDetailsActivity.this.commentPresenter.loadNewsComments(NewsDetailsActivity.this.newsId, 1, 5);
                NewsDetailsActivity.this.ll_rv.setVisibility(View.VISIBLE);
                NewsDetailsActivity.this.ll_pinglun.setVisibility(View.VISIBLE);
            } else {
                NewsDetailsActivity.this.ll_rv.setVisibility(View.GONE);
                NewsDetailsActivity.this.ll_pinglun.setVisibility(View.GONE);
            }
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            // Landscape is set and the article hidden before the check, so a second request while
            // fullscreen is refused at once through its callback and keeps the current view.
            NewsDetailsActivity.this.setRequestedOrientation(0);
            NewsDetailsActivity.this.ll_webView.setVisibility(View.INVISIBLE);
            if (NewsDetailsActivity.this.view != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            NewsDetailsActivity.this.video_fullView.addView(view);
            NewsDetailsActivity.this.view = view;
            NewsDetailsActivity.this.customViewCallback = customViewCallback;
            NewsDetailsActivity.this.video_fullView.setVisibility(View.VISIBLE);
        }
    }
}
