/*
 * Shows one event's details and lets the user sign up for it. initView reads eventId from the
 * intent, and initData then fetches the event. A successful reply fills the title, cover image and
 * sign-up button, and hands the event's HTML to initWebView, which renders it and collects its
 * image and video URLs. Page scripts call back through the "imagelistner" bridge to open images
 * full-size or to record which video is active. VideoChromeClient uses that index and the shared
 * customView fields to move full-screen video into video_fullView. Tapping the button opens a
 * sign-up dialog whose input submitSignUp posts.
 */
package com.project.jifu.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.easefun.polyv.cloudclassdemo.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.activity.BigImageActivity;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.AppUtil;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.utils.WebViewUtils;
import com.project.jifu.bean.EventDetailsBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 活动详情页面
 */
@Route(path = "/activity/EventDetailsActivity")
public class EventDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;
    @BindView(R.id.ll_webView)
    LinearLayout ll_webView;


    /**
     * Filled by the router's injector from the "eventId" extra, then read again in initView; it is
     * sent as the id in both the detail request and the sign-up post.
     */
    @Autowired
    int eventId;

    /**
     * Starts as an empty bean and is replaced only when the detail request returns non-null data.
     */
    private EventDetailsBean eventDetails = new EventDetailsBean();

    private VideoChromeClient chromeClient;
    /**
     * URLs pulled from the rendered HTML: openImage passes the image list to the viewer, and
     * getDefaultVideoPoster indexes the video list with videoIndex.
     */
    private List<String> videoUrls = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Set from the page through showVideo; it must be a valid index into videoUrls when
     * getDefaultVideoPoster reads it, or get() throws.
     */
    private int videoIndex = 0;
    /**
     * Holds the full-screen view added by onShowCustomView until onHideCustomView clears it, and
     * customViewCallback is its matching callback; while this is non-null, further show requests
     * are refused.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Event HTML body; initWebView rewrites it before wrapping it in a page.
     */
    private String htmlContent;


    @Override
    public void initView() {
        setTitleText("活动详情");

        // Reads the extra again with 0 as the default, so a launch without it requests event id 0.
        eventId = getIntent().getIntExtra("eventId", 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return com.project.jifu.R.layout.activity_event_details;
    }

    @Override
    public boolean useImmersiveStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        // GET of the event, sending the event id and the current user id.
        OkGo.<LzyResponse<EventDetailsBean>>get(UrlPaths.getActivityLectureById)
                .tag(this)
                .params("id", eventId)
                .params("userid", PrefsManager.getUserId())
                .execute(new JsonCallback<LzyResponse<EventDetailsBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<EventDetailsBean>> response) {
                        // A reply without data leaves the page unchanged, and the web view is then
                        // never set up.
                        if (response.body().data!=null){
                            eventDetails = response.body().data;

                            tvTitle.setText(eventDetails.getTitle());
                            GlideUtils.getInstance().loadBitmap(EventDetailsActivity.this,eventDetails.getImg(),ivImg);

                            // The button shows only when isOpen() is 1; start and end are compared
                            // with System.currentTimeMillis, so they are read as epoch
                            // milliseconds.
                            if (eventDetails.isOpen() == 1) {
                                tvComment.setVisibility(View.VISIBLE);
                                long startTime = eventDetails.getStarttime();
                                long endTime = eventDetails.getEndtime();
                                long nowTime = System.currentTimeMillis();
                                // Strictly between start and end, the label says sign-up has
                                // ended; after end, it says the event has ended; before or exactly
                                // at start, or exactly at end, the user's join state decides.
                                // Example: with start 1000 and end 2000, now 1500 gives sign-up
                                // ended, 2500 gives event ended, and 500 goes to the join check.
                                if (nowTime > startTime && nowTime < endTime) {
                                    tvComment.setText("报名结束");
                                    // Turning off clicking stops taps from reaching onClick, so no
                                    // dialog opens.
                                    tvComment.setClickable(false);
                                } else if (nowTime > endTime) {
                                    tvComment.setText("活动结束");
                                    tvComment.setClickable(false);
                                } else {
                                    // Only this branch sets a background: grey and not clickable
                                    // when already joined, blue and clickable otherwise; the other
                                    // branches keep the layout's background.
                                    if (eventDetails.isJoin() == 1){
                                        tvComment.setClickable(false);
                                        tvComment.setText("已报名");
                                        tvComment.setBackground(getResources().getDrawable(com.project.jifu.R.drawable.bg_shixin_grey));
                                    }else {
                                        tvComment.setClickable(true);
                                        tvComment.setText("立即报名");
                                        tvComment.setBackground(getResources().getDrawable(com.project.jifu.R.drawable.bg_shixin_blue));
                                    }

                                }
                            } else {
                                tvComment.setVisibility(View.GONE);
                            }

                            // initWebView calls replace on this value, so the content must be
                            // non-null at this point.
                            htmlContent = eventDetails.getContent();
                            initWebView();
                        }

                    }
                });
    }

    @OnClick(R.id.tv_comment)
    public void onClick() {
        // The dialog passes back its four input fields. submitSignUp is handed to getCntScanEnd as
        // a callback, so the post happens only when that call runs it, using the field texts read
        // at that moment.
        AlertDialogUtils.showEventSignUpDialog(this, (etName,etPhone, etPid,etEmail) -> {
            getCntScanEnd(etName.getText().toString(), () -> submitSignUp(etName.getText().toString(), etPhone.getText().toString(), etPid.getText().toString(),etEmail.getText().toString()));
        });

    }

    /**
     * Posts the sign-up with the form values. On success it hides the keyboard, shows a success
     * toast and finishes the activity without reading the reply body. On error it passes the
     * response to refreshErrorUI and hides the keyboard.
     */
    private void submitSignUp(String realName, String mobile, String identityNum, String email) {
        OkGo.<LzyResponse<Object>>post(UrlPaths.addActivityLectureUser)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("lectureid", eventId)
                .params("realname", realName)
                .params("phone", mobile)
                .params("idcard", identityNum)
                .params("email", email)
                .execute(new JsonCallback<LzyResponse<Object>>(this) {

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        AppUtil.hideSoftKeyboard(EventDetailsActivity.this);
                        ToastUtils.show("报名成功");
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        refreshErrorUI(false, response);
                        AppUtil.hideSoftKeyboard(EventDetailsActivity.this);
                    }
                });
    }

    /**
     * 初始化WebView信息
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {

        WebSettings s = webView.getSettings();
        // Wide viewport plus overview mode fit the page to the screen width; JavaScript is enabled
        // for the injected click script and the imagelistner bridge.
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setJavaScriptEnabled(true);

        // Every <video and <img tag gets an inline style so media scale to the view width; for
        // example, <img src=a> becomes <img style="height:auto; width:100%" src=a>.
        htmlContent = htmlContent.replace("<video",
                "<video style=\"height:auto; width:100%\"");
        htmlContent = htmlContent.replace("<img",
                "<img style=\"height:auto; width:100%\"");

        String html = "<html><header>" + WebViewUtils.getHeaderStyle() + "</header><body>" + htmlContent + "</body></html>";

        // URLs are extracted from the full wrapped page. If no video array comes back, videoUrls
        // keeps its previous value, which starts as an empty list.
        imageUrls = AppUtil.getImageUrls(html);
        String[] videoImageUrls = AppUtil.getVideoUrls(html);
        if (videoImageUrls != null) {
            videoUrls = Arrays.asList(videoImageUrls);
        }

        // Exposes ImageJsInterface to page scripts under the name imagelistner.
        webView.addJavascriptInterface(new ImageJsInterface(), "imagelistner");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // After each load, caching is allowed and network images are unblocked, then the
                // click-handler script is run in the page by loading it as a URL.
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.getSettings().setBlockNetworkImage(false);
                EventDetailsActivity.this.webView.loadUrl(WebViewUtils.getImageClickScript());

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Before a navigation, network images are blocked and caching is turned off;
                // returning false lets the WebView load the URL itself, and onPageFinished undoes
                // both settings.
                webView.getSettings().setBlockNetworkImage(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                return false;
            }
        });

        chromeClient = new VideoChromeClient();
        webView.setWebChromeClient(chromeClient);
        // Loads the wrapped HTML as UTF-8 text/html with no base URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    }

    /**
     * These methods are called from page JavaScript, which WebView invokes off the main thread.
     */
    private class ImageJsInterface {

        @android.webkit.JavascriptInterface
        public void showVideo(int index) {
            // Only records the index; it is read when the WebView next asks for a video poster.
            videoIndex = index;
        }

        @android.webkit.JavascriptInterface
        public void openImage(int position) {
            // Opens the image viewer over the whole imageUrls list, starting at position.
            BigImageActivity.startActivityBigImg(EventDetailsActivity.this, imageUrls, position);
        }
    }


    /**
     * Supplies the poster and loading views for video, and moves full-screen video into
     * video_fullView while hiding the web content.
     */
    private class VideoChromeClient extends WebChromeClient {

        private View progressView;

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            return AppUtil.getVideoThumbnail(videoUrls.get(videoIndex));
        }

        @Override
        public View getVideoLoadingProgressView() {
            // The loading view is inflated once and reused on later calls.
            if (progressView == null) {
                progressView = LayoutInflater.from(EventDetailsActivity.this).inflate(com.project.jifu.R.layout.video_loading_progress, null);
            }
            return progressView;
        }

        @Override
        public void onHideCustomView() {
            // Nothing to undo when no full-screen view is showing.
            if (customView == null)
                return;
            // Reverses onShowCustomView: back to portrait, the view removed and cleared, the
            // container hidden, the WebView told the view is gone, and the web content shown
            // again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            video_fullView.removeView(customView);
            customView = null;
            video_fullView.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            ll_webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Orientation and web-view visibility change before the check, so a refused second
            // request still leaves the screen in landscape with the web view hidden.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ll_webView.setVisibility(View.INVISIBLE);
            if (customView != null) {
                // Only one full-screen view is kept; a second one is dismissed at once through its
                // own callback.
                callback.onCustomViewHidden();
                return;
            }
            video_fullView.addView(view);
            customView = view;
            customViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the later null assignment make a repeated call do nothing. Any
        // full-screen view is removed and both clients are detached before destroy.
        if (webView != null) {
            video_fullView.removeAllViews();
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }


}
