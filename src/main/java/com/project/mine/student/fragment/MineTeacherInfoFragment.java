/*
 * Renders an HTML introduction, passed in as an argument, inside a WebView, and lets taps on its
 * images open a full-screen image viewer. initData wraps the content in a page with shared header
 * styles, stretches every img tag to full width, collects the image URLs, registers a JavaScript
 * bridge, then loads the page from a string. When loading finishes, the client lifts the
 * network-image block and runs an extra script. The bridge opens the viewer at an index into the
 * collected URLs, so the page and the viewer rely on the same list.
 */
package com.project.mine.student.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.project.base.activity.BigImageActivity;
import com.project.base.base.BaseFragment;
import com.project.base.utils.AppUtil;
import com.project.base.utils.WebViewUtils;
import com.project.mine.R;
import com.project.mine.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情-简介
 */
public class MineTeacherInfoFragment extends BaseFragment {

    @BindView(R2.id.webview)
    public WebView webview;
    public String content;
    public int type;
    public List<String> imageUrls = new ArrayList<>();
    @BindView(R2.id.tv_status)
    public TextView tv_status;

    public static Fragment newInstance(int type, String content) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("content", content);
        Fragment fragment = new MineTeacherInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_teacher_fragment_info;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            content = bundle.getString("content");
        }
        // Only type 3 changes the heading; other types keep the layout text.
        if (type == 3) {
            tv_status.setText("讲师资料");
        }
    }

    @Override
    public void addListener() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // With no content, nothing is set up or loaded and the WebView stays blank.
        if (content != null) {
            // Inserts the style into every img tag, e.g. <img src="a.png"> becomes <img
            // style="height:auto; width:100%" src="a.png">, so images scale to the view width.
            String html = content.replace("<img", "<img style=\"height:auto; width:100%\"");
            String data = "<html>" +
                    "<header>" +
                    WebViewUtils.getHeaderStyle() +
                    "</header>" +
                    "<body>" +
                    html +
                    "</body>" +
                    "</html>";
            //获取webview中的图片链接 放入 imageUrls里面。
            imageUrls = AppUtil.getImageUrls(data);
            // Page scripts can call openImage on an object named imagelistner.
            webview.addJavascriptInterface(new MineTeacherInfoFragment.JsImageBridge(), "imagelistner");
            webview.setHorizontalScrollBarEnabled(false);
            webview.setVerticalScrollBarEnabled(false);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // 把图片加载放到最后来加载渲染
                    view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    view.getSettings().setBlockNetworkImage(false);
                    webview.loadUrl(WebViewUtils.getImageClickScript());

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load the clicked link itself; network
                    // images are blocked and caching is off until that page finishes.
                    view.getSettings().setBlockNetworkImage(true);
                    view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    return false;
                }
            });
            webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    /**
     * Html加载图片点击的时候调用
     */
    public class JsImageBridge {
        @JavascriptInterface
        public void openImage(int img) {
            //跳转图片浏览界面   点击浏览图片使用
            BigImageActivity.startActivityBigImg(getActivity(), imageUrls, img);
        }


    }

}
