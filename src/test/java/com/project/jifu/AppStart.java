/*
 * Runs the app's launcher activity against a BackendServer seeded from start-seed.json, started on
 * the port of UrlPaths.BASE_URL and stopped in a finally block. The app runs twice: first as
 * found, then with firstApp cleared and a stored token and user id "1". run() follows the screens
 * the app opens by itself, up to ten, printing each screen's visible texts and any routes newly
 * added to TestApp.unrouted. texts() walks the view tree depth first to collect those texts.
 */
package com.project.jifu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.base.config.UrlPaths;

import java.net.URI;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.PrefsManager;
import server.BackendServer;

/**
 * The start command (README): runs the app in Robolectric from the manifest's launcher against
 * the backend stand-in with src/test/resources/start-seed.json, follows the screens it opens by
 * itself and prints what each shows. First a fresh install, then a start with a stored session.
 * Not part of the test run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(URI.create(UrlPaths.BASE_URL).getPort());
        try {
            server.seedFile(Paths.get("src/test/resources/start-seed.json"));
            System.out.println("== first start");
            // The second run shares the preferences and server data left by the first, plus the
            // session values set below.
            run();
            System.out.println("== start with a stored session");
            PrefsManager.setFirstApp(false);
            PrefsManager.setToken("stored-token");
            PrefsManager.setUserId("1");
            run();
        } finally {
            server.stop();
        }
    }

    private static void run() throws InterruptedException {
        // setPackage limits the query to this app, and the first activity it resolves is taken as
        // the start screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(BuildConfig.APPLICATION_ID);
        ResolveInfo info = TestApp.getInstance().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent next = launcher.setClassName(BuildConfig.APPLICATION_ID, info.activityInfo.name);
        // The walk stops when no screen was started, when an intent has no component, or after ten
        // screens.
        for (int screens = 0; next != null && next.getComponent() != null && screens < 10; screens++) {
            Activity activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            // Routes recorded before this screen are counted so that only the ones it adds are
            // printed.
            int routes = TestApp.unrouted.size();
            String shown = texts(activity.getWindow().getDecorView(), new ArrayList<>()).toString();
            // Polls at most 100 rounds, each a 20 ms sleep plus idleFor(100). It stops early once
            // the activity or the application has a started intent queued, or a new unrouted route
            // appears, and the text is captured again on every round.
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null && shadowOf(AppTest.app()).peekNextStartedActivity() == null && TestApp.unrouted.size() == routes; i++) {
                Thread.sleep(20);
                AppTest.idleFor(100);
                shown = texts(activity.getWindow().getDecorView(), new ArrayList<>()).toString();
            }
            System.out.println(activity.getClass().getSimpleName() + ": " + shown);
            for (String path : TestApp.unrouted.subList(routes, TestApp.unrouted.size())) {
                System.out.println("  asked for route " + path + " (not built yet)");
            }
            // The activity's own started intent comes first; if there is none, the one started
            // from the application context is used.
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(AppTest.app()).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // An invisible view ends the walk for its whole subtree, so children of a hidden group are
        // never listed.
        if (view.getVisibility() != View.VISIBLE) return out;
        // A TextView with text adds that text, and an ImageView with a drawable adds "[image]";
        // empty text views add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.add("[image]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
