package com.project.jifu;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.project.base.app.MyApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The host's part of the start: on a device ARouter finds its route tables by scanning the APK's
 * dex files, which Robolectric has none of. So before MyApp starts, ARouter's own route cache is
 * seeded with the generated tables that exist, and its static state from the previous test's
 * application is cleared (so is the app's last-click time, as each test's clock starts anew). Paths that ARouter could not route are kept in {@link #unrouted}.
 */
public class TestApp extends MyApp {
    public static final List<String> unrouted = new ArrayList<>();

    @Override
    public void onCreate() {
        Set<String> tables = new HashSet<>();
        for (String name : new String[]{"ARouter$$Root$$app", "ARouter$$Providers$$app", "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi"}) {
            try {
                tables.add(Class.forName("com.alibaba.android.arouter.routes." + name).getName());
            } catch (ClassNotFoundException absent) {
                // no route of that kind is built yet
            }
        }
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putString("LAST_VERSION_NAME", BuildConfig.VERSION_NAME)
                .putInt("LAST_VERSION_CODE", BuildConfig.VERSION_CODE)
                .putStringSet("ROUTER_MAP", tables)
                .commit();
        try {
            setStatic(ARouter.class, "hasInit", false);
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            setStatic(com.project.base.utils.AppUtil.class, "lastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        unrouted.clear();
        ARouter.setLogger(new RouteLog());
        super.onCreate();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Keeps the path of each "no route matched" warning. */
    static class RouteLog implements ILogger {
        public void showLog(boolean show) {}
        public void showStackTrace(boolean show) {}
        public void debug(String tag, String message) {}
        public void info(String tag, String message) {}
        public void error(String tag, String message) {}
        public void error(String tag, String message, Throwable e) {}
        public void monitor(String message) {}
        public boolean isMonitorMode() { return false; }
        public String getDefaultTag() { return "ARouter"; }

        public void warning(String tag, String message) {
            int start = message.indexOf("path [");
            if (message.contains("no route") && start >= 0) {
                unrouted.add(message.substring(start + 6, message.indexOf(']', start)));
            }
        }
    }
}
