/*
 * Follows the app's start path under Robolectric: SplashActivity sends a first-time user to the
 * guide, and otherwise goes to the launch screen when there is no token, or to MainActivity after
 * splash ads from the store when there is one. Ad records built by ad() control the image count,
 * click routes, countdown length and skip button; tests advance time with idleFor and read the
 * skip text and visibility to check the countdown.
 */
package com.project.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.project.base.R;
import com.project.jifu.AppTest;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import app.session.PrefsManager;
import cn.bingoogolapple.bgabanner.BGABanner;

/** The program's start from its launcher: splash, guide, launch screen, splash ads. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideOnceThenTheLaunchScreen() {
        // With no stored flags the splash goes straight to the guide and finishes itself.
        SplashActivity splash = start(SplashActivity.class);
        Intent guideIntent = started(splash, GuidepageActivity.class);
        assertTrue(splash.isFinishing());

        GuidepageActivity guide = start(GuidepageActivity.class, guideIntent);
        BGABanner banner = guide.findViewById(R.id.mForegroundBanner);
        assertEquals(4, banner.getViewPager().getAdapter().getCount());
        assertFalse(visible(guide, R.id.btn_guide_enter));
        // Index 3 is the last of four guide pages; only there is the enter button shown.
        banner.getViewPager().setCurrentItem(3);
        idleFor(0);
        assertTrue(visible(guide, R.id.btn_guide_enter));
        click(guide, R.id.btn_guide_enter);
        started(guide, LaunchActivity.class);
        // Entering clears the first-start flag, which is read back through a new PrefsManager.
        assertFalse(new PrefsManager(app()).isFirstApp());

        // the stored flag: the next start skips the guide, and with no token goes to the launch screen
        SplashActivity again = start(SplashActivity.class);
        Intent launchIntent = started(again, LaunchActivity.class);
        LaunchActivity launch = start(LaunchActivity.class, launchIntent);
        click(launch, R.id.btn_launch_login);
        started(launch, LoginActivity.class);
    }

    @Test
    public void storedSessionShowsTheServersSplashAdsAndSkipGoesToMain() {
        PrefsManager.setFirstApp(false);
        PrefsManager.setToken("token-1");
        // The comma-separated lists pair up by position: image a has type 20 and typeId 7, image b
        // type 21 and typeId 0; countDown 3 with the skip button shown.
        store.add("splashes", ad(2, "http://localhost/a.png,http://localhost/b.png", "20,21", "7,0", "", "", 3, 1));
        // Frames take no time: an image answer redrawn between the countdown's start and its first
        // tick would otherwise move the clock 15 ms and the seconds shown with it.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);

        SplashActivity splash = start(SplashActivity.class);
        waitFor("splash ads", () -> visible(splash, R.id.tv_tiaozhuan));
        assertTrue(visible(splash, R.id.iv_back));
        assertTrue(visible(splash, R.id.iv_back2));
        idleFor(1000);
        // The text counts down by one each second, starting from the ad's countDown value.
        assertEquals("3s 跳过", text(splash, R.id.tv_tiaozhuan));
        idleFor(1000);
        assertEquals("2s 跳过", text(splash, R.id.tv_tiaozhuan));

        // the first image opens its detail route (type 20: news 7)
        click(splash, R.id.iv_back);
        assertEquals(7, nextStarted().getIntExtra("newsId", 0));
        // the second image has no typeName, hdStatus or courseStatus entry of its own: it opens nothing
        click(splash, R.id.iv_back2);
        assertNull(nextStarted());
        // Skip leaves the ads at once for MainActivity and finishes the splash.
        click(splash, R.id.tv_tiaozhuan);
        assertTrue(startedMain());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oneImageByStyleAndTheCountdownEndsInMain() {
        PrefsManager.setFirstApp(false);
        PrefsManager.setToken("token-1");
        // Style 1 with a single image, type 1 and typeId 3, countDown 2 and no skip button.
        store.add("splashes", ad(1, "http://localhost/a.png", "1", "3", "1", "1", 2, 0));

        SplashActivity splash = start(SplashActivity.class);
        waitFor("splash ads", () -> ((ImageView) splash.findViewById(R.id.iv_back)).getVisibility() == View.VISIBLE);
        // The second image view stays gone when the ad has one image.
        assertEquals(View.GONE, splash.findViewById(R.id.iv_back2).getVisibility());
        idleFor(1000);
        assertFalse("hasSkipButton 0 hides the skip text", visible(splash, R.id.tv_tiaozhuan));
        // Three seconds after the ads appear, the two-second countdown has ended in MainActivity.
        idleFor(2000);
        assertTrue(startedMain());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAdsGoOnToMainAfterOneSecond() {
        PrefsManager.setFirstApp(false);
        PrefsManager.setToken("token-1");
        SplashActivity splash = start(SplashActivity.class);
        // With no ad records the splash still sets its timer, then waits one second before
        // MainActivity.
        waitFor("the empty ad list", () -> splash.countDownTimer != null);
        assertFalse(visible(splash, R.id.tv_tiaozhuan));
        assertFalse(startedMain());
        idleFor(1000);
        assertTrue(startedMain());
    }

    /**
     * typeName is always empty and luserId and skipButtonText are fixed, so tests vary only the
     * listed fields.
     */
    private static Map<String, Object> ad(int style, String img, String type, String typeId, String hdStatus,
                                          String courseStatus, int countDown, int hasSkipButton) {
        Map<String, Object> ad = new HashMap<>();
        ad.put("style", style);
        ad.put("img", img);
        ad.put("type", type);
        ad.put("typeId", typeId);
        ad.put("typeName", "");
        ad.put("hdStatus", hdStatus);
        ad.put("courseStatus", courseStatus);
        ad.put("luserId", "9");
        ad.put("countDown", countDown);
        ad.put("hasSkipButton", hasSkipButton);
        ad.put("skipButtonText", "跳过");
        return ad;
    }
}
