/*
 * Opens WebViewActivity through its ARouter path with an int type and one extra, then checks the
 * title and what the WebView loaded, as recorded by Robolectric's WebView shadow. Types 1 and 3
 * fetch HTML from the store's agreements and aboutUs tables and load it as data. Types 2, 4 and 6
 * load a URL, and type 5 loads the given string as HTML under a fixed title.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.project.jifu.activity.WebViewActivity;

import org.junit.Test;

/** The web page screen by type: agreements and about-us from the server, links, addresses and notices. */
public class WebPageTest extends JifuTest {

    /**
     * Navigating only records the intent; the activity is then built from that intent, so the two
     * steps always go together.
     */
    private WebViewActivity open(int type, String key, String value) {
        ARouter.getInstance().build("/base/activity/WebViewActivity").withInt("type", type).withString(key, value).navigation();
        return start(WebViewActivity.class, nextStarted());
    }

    private static WebView web(WebViewActivity screen) {
        return screen.findViewById(R.id.webview);
    }

    /**
     * The HTML last passed to loadDataWithBaseURL, which stays null until the screen has loaded
     * data; that is why the tests wait.
     */
    private static String page(WebViewActivity screen) {
        return shadowOf(web(screen)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void agreementsAndAboutUsComeFromTheServer() {
        store.add("agreements", record("id", 2, "title", "隐私政策", "agreementDesc", "<p>我们保护你的隐私</p>"));
        store.add("aboutUs", record("title", "关于积服", "details", "<p>一家学习公司</p>"));

        // index 2 matches the seeded agreement's id.
        ARouter.getInstance().build("/base/activity/WebViewActivity").withInt("type", 1).withInt("index", 2).navigation();
        WebViewActivity agreement = start(WebViewActivity.class, nextStarted());
        waitFor("the agreement", () -> shadowOf(web(agreement)).getLastLoadDataWithBaseURL() != null);
        assertTrue(page(agreement).contains("我们保护你的隐私"));
        assertEquals("隐私政策", agreement.tvTitle.getText().toString());

        // open always adds one string extra; for about-us its key and value carry nothing.
        WebViewActivity about = open(3, "unused", "");
        waitFor("about us", () -> shadowOf(web(about)).getLastLoadDataWithBaseURL() != null);
        assertTrue(page(about).contains("一家学习公司"));
        assertEquals("关于积服", about.tvTitle.getText().toString());

        // No agreement has id 3, so the screen shows the server's 记录不存在 toast.
        ARouter.getInstance().build("/base/activity/WebViewActivity").withInt("type", 1).withInt("index", 3).navigation();
        start(WebViewActivity.class, nextStarted());
        waitFor("the missing agreement", () -> "记录不存在".equals(toast()));
    }

    @Test
    public void linksAddressesAndNotices() {
        assertEquals("https://example.org/banner", shadowOf(web(open(2, "linkurl", "https://example.org/banner"))).getLastLoadedUrl());
        assertEquals("https://example.org/page", shadowOf(web(open(4, "url", "https://example.org/page"))).getLastLoadedUrl());

        // Type 5 takes its HTML from the url extra.
        WebViewActivity notice = open(5, "url", "<p>系统维护</p>");
        assertEquals("系统通知", notice.tvTitle.getText().toString());
        assertTrue(page(notice).contains("系统维护"));

        WebViewActivity rules = open(6, "url", "https://example.org/rules");
        assertEquals("云帆用户服务规则", rules.tvTitle.getText().toString());
        assertEquals("https://example.org/rules", shadowOf(web(rules)).getLastLoadedUrl());
    }
}
