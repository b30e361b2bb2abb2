/*
 * Shows either a remote page or an HTML fragment in one WebView, and the integer "type" extra read
 * in initView picks the source. Types 2, 4 and 6 open an address through loadUrlPage, and type 5
 * renders markup passed in the intent. Types 1 and 3 first fetch a NameIdBean through
 * fetchDetails, then render one of its HTML fields through loadHtml. loadHtml also collects the
 * fragment's image URLs into imageUrls, which ImageJsBridge reads when a page script reports a
 * tapped picture. Back presses walk the WebView history first, and onDestroy tears the view down.
 */
package com.project.jifu.activity;

import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.okgo.model.Response;
import com.project.base.activity.BigImageActivity;
import com.project.base.base.BaseActivity;
import com.project.base.bean.NameIdBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ToastUtils;
import com.project.base.utils.WebViewUtils;
import com.project.jifu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/base/activity/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private int type;// type: 1 协议, 2 链接地址, 3 关于我们, 4 网页地址, 5 系统通知, 6 用户服务规则
    /**
     * Only read for type 1; it picks the title shown first and is sent as the "id" parameter in
     * fetchDetails.
     */
    private int index;
    /**
     * Image URLs of the last fragment built by loadHtml; openImage passes this list on, so it
     * stays empty for pages opened by address.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_web);
        // A missing extra yields 0, which matches no branch below, so nothing is loaded and the
        // page stays blank.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            index = getIntent().getIntExtra("index", 0);
            // An index other than 1 to 3 leaves the title unset here; on success the title from
            // the fetched details replaces it either way.
            if (1 == index) {
                setTitleText(AppUtil.getAppName(this) + "用户协议");
            } else if (2 == index) {
                setTitleText(AppUtil.getAppName(this) + "隐私政策");
            } else if (3 == index) {
                setTitleText(AppUtil.getAppName(this) + "服务条款");
            }
            // The agreement text arrives asynchronously; fetchDetails renders it and sets the
            // server title once the response comes back.
            fetchDetails(UrlPaths.userAgreementMore);
        } else if (type == 2) {
            loadUrlPage(getIntent().getStringExtra("linkurl"));
        } else if (type == 3) {
            setTitleText("关于我们");
            fetchDetails(UrlPaths.aboutUsDetails);
        } else if (type == 4) {
            loadUrlPage(getIntent().getStringExtra("url"));
        } else if (type == 5) {
            setTitleText("系统通知");
            // For type 5 the "url" extra carries HTML markup rather than an address, so it goes
            // through loadHtml instead of loadUrlPage.
            loadHtml(getIntent().getStringExtra("url"));
        } else if (type == 6) {
            setTitleText("云帆用户服务规则");
            loadUrlPage(getIntent().getStringExtra("url"));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * 加载 HTML 内容
     */
    private void loadHtml(String url) {
        WebSettings settings = webView.getSettings();
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);
        String head = "<header>" + WebViewUtils.getHeaderStyle() + "</header>";
        // Inserts an inline style into every img tag so pictures scale to the view width; for
        // example <img src="a.png"> becomes <img style="height:auto; width:100%" src="a.png">.
        String body = url.replace("<img", "<img style=\"height:auto; width:100%\"");
        String html = "<html>" + head + "<body>" + body + "</body></html>";
        // Taken from the assembled document so that openImage can turn a tapped position back into
        // a URL.
        imageUrls = AppUtil.getImageUrls(html);
        // Page scripts reach openImage and showVideo through the object named imagelistner.
        webView.addJavascriptInterface(new ImageJsBridge(), "imagelistner");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After a page finishes, images are unblocked and cached content is preferred,
                // undoing what shouldOverrideUrlLoading set for a navigation; then the URL from
                // getImageClickScript is loaded into the same view.
                view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                view.getSettings().setBlockNetworkImage(false);
                webView.loadUrl(WebViewUtils.getImageClickScript());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow the link itself; network images and
                // caching stay off until onPageFinished restores them.
                view.getSettings().setBlockNetworkImage(true);
                view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar at 100 percent and shows it again for any lower value, so a
                // following navigation brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // With a null base URL the fragment has no origin to resolve relative links or image paths
        // against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public class ImageJsBridge {
        @JavascriptInterface
        public void openImage(int img) {
            // img is the position of the tapped picture in imageUrls; the whole list and that
            // position are passed to BigImageActivity.
            BigImageActivity.startActivityBigImg(WebViewActivity.this, imageUrls, img);
        }

        @JavascriptInterface
        public void showVideo(int img) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void loadUrlPage(String url) {
        WebSettings settings = webView.getSettings();
        // Below API 19 this first turns automatic image loading off, but the
        // setLoadsImagesAutomatically(true) further down applies on every version.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        } else {
            settings.setLoadsImagesAutomatically(false); //设置不加载图片
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");//设置编码
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(-1);// 设置缓存--默认模式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);// 滚动条风格，滚动条位于内容区域外并覆盖在网页上
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // Mixed-content modes exist only from API 21; compatibility mode lets some insecure
        // subresources load inside an HTTPS page.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Remote debugging of page contents is turned on only for debuggable builds running API 19
        // or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            //允许调试 WebView 内容
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 设置内置的缩放控件
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setLoadsImagesAutomatically(true); // 设置自动加载图片
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link loads into this same view and true is returned, so the pages
                // build the history that onBackPressed walks.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means any certificate error stops that load, so such a page is not
                // shown.
                handler.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited in the WebView and closes the activity only when no
        // history remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching both clients before destroy drops the WebView's references to the anonymous
        // classes that point at this activity; nulling the field makes a second pass skip this
        // block.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 获取系统配置信息
     */
    private void fetchDetails(String url) {
        // Only the agreement request (type 1) carries an "id" parameter, taken from index; the
        // about-us request goes out with an empty map.
        Map<String, String> params = new HashMap<>();
        if (type == 1) {
            params.put("id", String.valueOf(index));
        }
        HttpManager.getInstance().GetRequets(url, WebViewActivity.this, params, new JsonCallback<LzyResponse<NameIdBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<NameIdBean>> response) {
                refreshUI(true);
                // If data is null a no-data toast is shown; otherwise the HTML field that matches
                // type is rendered under the server's title, and a null field leaves the page
                // untouched.
                if (response.body().data != null) {
                    NameIdBean nameIdBean = response.body().data;
                    if (type == 1) {
                        if (nameIdBean.getAgreementDesc() != null) {
                            setTitleText(nameIdBean.getTitle());
                            loadHtml(nameIdBean.getAgreementDesc());
                        }
                    } else if (type == 3) {
                        if (nameIdBean.getDetails() != null) {
                            setTitleText(nameIdBean.getTitle());
                            loadHtml(nameIdBean.getDetails());
                        }
                    }
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void onError(Response<LzyResponse<NameIdBean>> response) {
                // Failures are handed to refreshErrorUI with the response, and nothing is loaded
                // into the WebView.
                refreshErrorUI(false, response);
            }
        });
    }
}
