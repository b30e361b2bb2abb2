/*
 * Robolectric tests of the app's start and main screen, built on JifuTest. shown() returns the
 * first visible fragment in MainActivity, or null if none is visible, and tab() clicks a tab
 * button and idles so the switch completes. The tests go from splash to MainActivity and through
 * the five tabs. They check that choosing the course tab again reloads it and that back twice
 * leaves through System.exit(0), which a temporary SecurityManager catches. They also check that
 * recreation keeps one fragment per tab and that the update popup appears once a 1.2.0 version row
 * is added.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.project.base.activity.SplashActivity;
import com.project.circles.fragment.CirclesFragment;
import com.project.jifu.activity.MainActivity;
import com.project.jifu.fragment.MainFragment;
import com.project.jifu.fragment.MineFragment;
import com.project.jifu.fragment.NewCourseFragment;
import com.project.jifu.fragment.StudyFragment;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.session.PrefsManager;

/** The app from its start: splash, the main screen with its five tabs, the update popup, back twice to leave. */
public class AppFlowTest extends JifuTest {

    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idleFor(0);
    }

    @Test
    public void fromTheSplashToTheFiveTabsAndBackTwiceToLeave() {
        int me = signIn("小李");
        keepSession(me);
        // Clearing the first-start flag keeps the splash from taking its first-start path, so it
        // goes to MainActivity.
        PrefsManager.setFirstApp(false);
        store.add("columns", record("columnName", "职场", "columnType", 1, "parentId", 0));
        SplashActivity splash = start(SplashActivity.class);
        // countDownTimer is set once the empty ad list has been handled; after one more second of
        // idling the splash has started MainActivity and is finishing.
        waitFor("the empty ad list", () -> splash.countDownTimer != null);
        idleFor(1000);
        Intent toMain = nextStarted();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = start(MainActivity.class, toMain);
        assertTrue(PrefsManager.isLoginState());
        assertTrue(shown(main) instanceof MainFragment);
        tab(main, R.id.rb_course);
        NewCourseFragment course = (NewCourseFragment) shown(main);
        waitFor("the columns", () -> rows(course.rvCourse) == 1);
        tab(main, R.id.rb_circles);
        assertTrue(shown(main) instanceof CirclesFragment);
        tab(main, R.id.rb_study);
        assertTrue(shown(main) instanceof StudyFragment);
        tab(main, R.id.rb_mine);
        assertTrue(shown(main) instanceof MineFragment);

        // choosing a tab again refreshes it
        store.add("columns", record("columnName", "技术", "columnType", 1, "parentId", 0));
        tab(main, R.id.rb_course);
        // Re-choosing the tab keeps the same fragment instance, and that instance then loads the
        // second column.
        assertTrue(shown(main) == course);
        waitFor("the refreshed columns", () -> rows(course.rvCourse) == 2);

        // back once warns, twice leaves
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The manager turns System.exit into a SecurityException carrying the status.
        // checkPermission is left empty so that every other check, including putting the old
        // manager back, is allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            // Reaching the catch proves the second press called exit with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The old manager is restored and MainActivity's static exit flag, set by the first
            // press, is reset so later tests start from a first press again.
            System.setSecurityManager(before);
            MainActivity.setIsExit(false);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedMainScreenKeepsOneFragmentPerTabAndShowsTheChosenOne() {
        keepSession(signIn("小李"));
        // Every tab is visited before recreation so that each fragment has been created, which
        // lets the count check show whether any of them were duplicated.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), R.id.rb_circles);
        tab(main.get(), R.id.rb_study);
        tab(main.get(), R.id.rb_mine);
        tab(main.get(), R.id.rb_course);

        main.recreate();
        idleFor(0);
        List<Fragment> fragments = main.get().getSupportFragmentManager().getFragments();
        for (Class<?> type : Arrays.asList(MainFragment.class, NewCourseFragment.class, CirclesFragment.class,
                StudyFragment.class, MineFragment.class)) {
            // After recreate each of the five fragment types appears exactly once, and only the
            // last chosen course tab is visible.
            assertEquals(type.getSimpleName(), 1, fragments.stream().filter(type::isInstance).count());
        }
        assertEquals(1, fragments.stream().filter(Fragment::isVisible).count());
        assertTrue(shown(main.get()) instanceof NewCourseFragment);
    }

    @Test
    public void theUpdatePopupShowsOnlyForAHigherServerVersion() {
        signIn("小李");
        store.add("versions", record("versionsType", "Android", "versionsNo", "1.0.0", "versionsDesc", "当前版本"));
        start(MainActivity.class);
        idleFor(500);
        // With only the 1.0.0 row stored no popup window is shown.
        assertNull(shadowOf(app()).getLatestPopupWindow());

        store.add("versions", record("versionsType", "Android", "versionsNo", "1.2.0", "versionsDesc", "修复了一些问题"));
        MainActivity main = start(MainActivity.class);
        waitFor("the update popup", () -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow update = shadowOf(app()).getLatestPopupWindow();
        // The popup title shows the version number and the message shows its description;
        // confirm_ok starts an ACTION_VIEW intent.
        assertEquals("1.2.0", ((TextView) update.getContentView().findViewById(R.id.confirm_title)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) update.getContentView().findViewById(R.id.confirm_message)).getText().toString());
        update.getContentView().findViewById(R.id.confirm_ok).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }
}
