package com.project.jifu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.project.base.config.UrlPaths;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.session.PrefsManager;
import butterknife.internal.DebouncingOnClickListener;
import server.BackendServer;
import server.Store;

/** Screens run in Robolectric against the backend stand-in, started in this JVM for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected Store store;

    @Before
    public void startServer() {
        server = BackendServer.start(URI.create(UrlPaths.BASE_URL).getPort());
        store = server.store();
    }

    /**
     * Lets the requests still in flight answer first, so that none answers into the next test, and
     * drops the connections to this server, so that the next test's requests open new ones.
     */
    @After
    public void stopServer() throws InterruptedException {
        for (int i = 0; i < 400 && !requestsAnswered(); i++) {
            Thread.sleep(5);
        }
        server.stop();
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** No request is in flight: each one sent so far has had its answer (its callback is queued on the main looper). */
    protected static boolean requestsAnswered() {
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /**
     * ButterKnife's click debouncer turns itself back on through a message on the main looper; a
     * test that ends right after a bound click leaves it off for the next test, so it is switched
     * on here.
     */
    @Before
    public void clicksAnswer() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Lets the last click's debouncer message run, so the next test starts with clicks on. */
    @After
    public void settle() {
        idleFor(0);
    }

    /** Runs the main looper until the condition holds: network answers arrive there. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen the activity started last, asserted to be of that type. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + type.getName());
        }
        return intent;
    }

    /** Taps the view and lets its handlers (and ButterKnife's debouncing) run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static boolean asked(String routePath) {
        return TestApp.unrouted.contains(routePath);
    }

    /** Gives the stored user a session token and stores it as the app's own, so requests answer as logged in. */
    protected void keepSession(int userId) {
        store.update("users", userId, record("token", "token-1"));
        PrefsManager.setToken("token-1");
    }

    /** Record of the given fields, as key, value, key, value… */
    protected static Map<String, Object> record(Object... pairs) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            record.put((String) pairs[i], pairs[i + 1]);
        }
        return record;
    }

    /** Whether the app started the main screen since the last look. */
    protected static boolean startedMain() {
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals("com.project.jifu.activity.MainActivity")) return true;
        }
        return false;
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next screen the app started, from any context (ARouter starts from the application). */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * For routes whose screens are not built yet: ARouter routes these paths to {@link Probe}, so a
     * test sees the Intent with its extras.
     */
    protected static void probe(String... paths) {
        java.util.Map<String, java.util.List<String>> groups = new java.util.HashMap<>();
        for (String path : paths) {
            groups.computeIfAbsent(path.split("/")[1], g -> new java.util.ArrayList<>()).add(path);
        }
        for (java.util.List<String> group : groups.values()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(atlas -> {
                for (String path : group) {
                    atlas.put(path, com.alibaba.android.arouter.facade.model.RouteMeta.build(
                            com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, Probe.class, path,
                            path.split("/")[1], null, -1, Integer.MIN_VALUE));
                }
            });
        }
    }

    /** Stands for a routed screen that is not built yet. */
    public static class Probe extends Activity {
    }
}
